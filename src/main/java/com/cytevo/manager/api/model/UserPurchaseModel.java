/*
 * Packs a store purchase into JSON. Callers fill it through setters, since there are no getters,
 * and toJson writes all ten keys on every call. fromJson reads the same keys back and touches only
 * the fields whose key is present. It converts the four enum fields with parseEnum and reads the
 * rest as strings or a boolean. The receipt is held as one string and is never parsed by this
 * class.
 */
package com.cytevo.manager.api.model;

import android.os.Parcel;

import com.cytevo.appbase.base.ModelBase;
import com.cytevo.appbase.helper.JsonHelper;
import com.cytevo.manager.api.enumeration.BillingActiveStatusEnumServiceEnum;
import com.cytevo.manager.api.enumeration.PurchaseStoreServiceEnum;
import com.cytevo.manager.api.enumeration.PurchaseTypeEnumServiceEnum;
import com.cytevo.manager.api.enumeration.SubscriptionPaymentStatusServiceEnum;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A store purchase reported to the server; receipt is the store's original purchase JSON.
 */
public class UserPurchaseModel extends ModelBase {

    /**
     * fromJson and toJson both use each of these keys, so renaming one changes reading and writing
     * at once.
     */
    protected static final String JSON_ACTIVE_STATUS = "activeStatus";
    protected static final String JSON_AUTO_RENEWING = "autoRenewing";
    protected static final String JSON_ORDER_ID = "orderId";
    protected static final String JSON_PACKAGE_NAME = "packageName";
    protected static final String JSON_TOKEN = "token";
    protected static final String JSON_PRODUCT_ID = "productId";
    protected static final String JSON_PURCHASE_TYPE = "purchaseType";
    protected static final String JSON_RECEIPT = "receipt";
    protected static final String JSON_STORE = "store";
    protected static final String JSON_STATUS = "status";

    /**
     * Four of the fields are service enums; each is read with parseEnum and its matching class,
     * and stays null until it is set.
     */
    protected BillingActiveStatusEnumServiceEnum activeStatus;
    /**
     * autoRenewing is a primitive, so a purchase where it was never set reports false rather than
     * null.
     */
    protected boolean autoRenewing;
    protected String orderId;
    protected String packageName;
    protected String token;
    protected String productId;
    protected PurchaseTypeEnumServiceEnum purchaseType;
    /**
     * The receipt is kept as raw text and is not parsed here; toJson writes it back as the value
     * of a single key.
     */
    protected String receipt;
    protected PurchaseStoreServiceEnum store;
    protected SubscriptionPaymentStatusServiceEnum status;

    public UserPurchaseModel() {
        super();
    }

    public UserPurchaseModel(JSONObject json) throws JSONException {
        super(json);
    }

    public UserPurchaseModel(Parcel in) {
        super(in);
    }

    /**
     * The setters store values unchanged, with no checks. fromJson calls the same setters, so a
     * rule added to one of them also applies to parsed input.
     */
    public void setActiveStatus(BillingActiveStatusEnumServiceEnum activeStatus) {
        this.activeStatus = activeStatus;
    }

    public void setAutoRenewing(boolean autoRenewing) {
        this.autoRenewing = autoRenewing;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseType(PurchaseTypeEnumServiceEnum purchaseType) {
        this.purchaseType = purchaseType;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public void setStore(PurchaseStoreServiceEnum store) {
        this.store = store;
    }

    public void setStatus(SubscriptionPaymentStatusServiceEnum status) {
        this.status = status;
    }

    /**
     * An absent key leaves its field as it was. If the same model is parsed again, earlier values
     * survive for any keys the new JSON lacks.
     */
    @Override
    public void fromJson(JSONObject json) throws JSONException {
        if (JsonHelper.hasKey(json, JSON_ACTIVE_STATUS)) setActiveStatus(JsonHelper.parseEnum(json, JSON_ACTIVE_STATUS, BillingActiveStatusEnumServiceEnum.class));
        if (JsonHelper.hasKey(json, JSON_AUTO_RENEWING)) setAutoRenewing(JsonHelper.parseBoolean(json, JSON_AUTO_RENEWING));
        if (JsonHelper.hasKey(json, JSON_ORDER_ID)) setOrderId(JsonHelper.parseString(json, JSON_ORDER_ID));
        if (JsonHelper.hasKey(json, JSON_PACKAGE_NAME)) setPackageName(JsonHelper.parseString(json, JSON_PACKAGE_NAME));
        if (JsonHelper.hasKey(json, JSON_TOKEN)) setToken(JsonHelper.parseString(json, JSON_TOKEN));
        if (JsonHelper.hasKey(json, JSON_PRODUCT_ID)) setProductId(JsonHelper.parseString(json, JSON_PRODUCT_ID));
        if (JsonHelper.hasKey(json, JSON_PURCHASE_TYPE)) setPurchaseType(JsonHelper.parseEnum(json, JSON_PURCHASE_TYPE, PurchaseTypeEnumServiceEnum.class));
        if (JsonHelper.hasKey(json, JSON_RECEIPT)) setReceipt(JsonHelper.parseString(json, JSON_RECEIPT));
        if (JsonHelper.hasKey(json, JSON_STORE)) setStore(JsonHelper.parseEnum(json, JSON_STORE, PurchaseStoreServiceEnum.class));
        if (JsonHelper.hasKey(json, JSON_STATUS)) setStatus(JsonHelper.parseEnum(json, JSON_STATUS, SubscriptionPaymentStatusServiceEnum.class));
    }

    /**
     * Creates a new JSONObject on each call, with the keys in a fixed order. Null enums and
     * strings are passed to JsonHelper.format as they are.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(JSON_ACTIVE_STATUS, JsonHelper.format(activeStatus));
        json.put(JSON_AUTO_RENEWING, JsonHelper.format(autoRenewing));
        json.put(JSON_ORDER_ID, JsonHelper.format(orderId));
        json.put(JSON_PACKAGE_NAME, JsonHelper.format(packageName));
        json.put(JSON_TOKEN, JsonHelper.format(token));
        json.put(JSON_PRODUCT_ID, JsonHelper.format(productId));
        json.put(JSON_PURCHASE_TYPE, JsonHelper.format(purchaseType));
        json.put(JSON_RECEIPT, JsonHelper.format(receipt));
        json.put(JSON_STORE, JsonHelper.format(store));
        json.put(JSON_STATUS, JsonHelper.format(status));
        return json;
    }
}
