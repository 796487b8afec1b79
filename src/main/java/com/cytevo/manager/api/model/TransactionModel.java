/*
 * Reads rewards-history entries from JSON into a model that exposes its values only through
 * getters. fromJson fills the fields, and fromJsonArray builds one model per array element, in
 * order. The nested product object is unpacked into the small Product holder, and the two numeric
 * codes are each wrapped in a Value.
 */
package com.cytevo.manager.api.model;

import android.os.Parcel;

import com.cytevo.appbase.base.ModelBase;
import com.cytevo.appbase.helper.JsonHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of the rewards-programme history: product, status and type codes, date.
 */
public class TransactionModel extends ModelBase {

    /**
     * The last two keys are looked up inside the nested product object, not at the top level of
     * the entry.
     */
    protected static final String JSON_PRODUCT = "product";
    protected static final String JSON_DESCRIPTION = "description";
    protected static final String JSON_SIMPLE_STATUS = "simpleStatus";
    protected static final String JSON_DATE = "date";
    protected static final String JSON_TYPE = "type";
    protected static final String JSON_DEFAULT_IMAGE_URL = "defaultImageUrl";
    protected static final String JSON_GOLD_AWARDED = "goldAwarded";

    protected Product product;
    protected String description;
    protected Value simpleStatus;
    protected Date date;
    protected Value type;

    public TransactionModel(JSONObject json) throws JSONException {
        super(json);
    }

    public TransactionModel(Parcel in) {
        super(in);
    }

    public Product getProduct() {
        return product;
    }

    public String getDescription() {
        return description;
    }

    public Value getSimpleStatus() {
        return simpleStatus;
    }

    public Date getDate() {
        return date;
    }

    public Value getType() {
        return type;
    }

    @Override
    public void fromJson(JSONObject json) throws JSONException {
        // If product is present but is not an object, getJSONObject throws JSONException. A
        // product object with neither inner key still yields a Product with a null image URL and
        // 0.0 gold.
        if (JsonHelper.hasKey(json, JSON_PRODUCT)) {
            JSONObject productJson = json.getJSONObject(JSON_PRODUCT);
            product = new Product();
            if (JsonHelper.hasKey(productJson, JSON_DEFAULT_IMAGE_URL)) product.defaultImageUrl = JsonHelper.parseString(productJson, JSON_DEFAULT_IMAGE_URL);
            if (JsonHelper.hasKey(productJson, JSON_GOLD_AWARDED)) product.goldAwarded = JsonHelper.parseDouble(productJson, JSON_GOLD_AWARDED);
        }
        if (JsonHelper.hasKey(json, JSON_DESCRIPTION)) description = JsonHelper.parseString(json, JSON_DESCRIPTION);
        // simpleStatus and type keep the raw integer from the JSON inside a Value. Nothing here
        // maps the number to a name, so callers compare getValue() against the codes themselves.
        if (JsonHelper.hasKey(json, JSON_SIMPLE_STATUS)) simpleStatus = new Value(JsonHelper.parseInt(json, JSON_SIMPLE_STATUS));
        if (JsonHelper.hasKey(json, JSON_DATE)) date = JsonHelper.parseDate(json, JSON_DATE);
        if (JsonHelper.hasKey(json, JSON_TYPE)) type = new Value(JsonHelper.parseInt(json, JSON_TYPE));
    }

    public static List<TransactionModel> fromJsonArray(JSONArray array) throws JSONException {
        List<TransactionModel> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(new TransactionModel(array.getJSONObject(i)));
        }
        return list;
    }

    /**
     * Product is filled only through its protected fields and has no setters, so code outside the
     * package can read it only through its getters.
     */
    public static class Product {

        protected String defaultImageUrl;
        protected double goldAwarded;

        public String getDefaultImageUrl() {
            return defaultImageUrl;
        }

        public double getGoldAwarded() {
            return goldAwarded;
        }
    }

    public static class Value {

        /**
         * This field is final, so a Value never changes after it is constructed.
         */
        protected final int value;

        public Value(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
