/*
 * Holds the account's preference record: six notification bit masks, four provider or field ids,
 * app and card language strings, three enum choices and the sync fields updatedAt, deleted,
 * friendlyId and version. fromJson copies only the keys present, each through its setter, so
 * partial input updates just those preferences. toJson writes all nineteen keys. Primitive fields
 * fall back to 0 or false when their key never arrives, while the strings, the enums and updatedAt
 * stay null.
 */
package com.cytevo.manager.api.model;

import android.os.Parcel;

import com.cytevo.appbase.base.ModelBase;
import com.cytevo.appbase.helper.JsonHelper;
import com.cytevo.manager.api.enumeration.AccessEnumServiceEnum;
import com.cytevo.manager.api.enumeration.EmailReportFrequencyEnumServiceEnum;
import com.cytevo.manager.api.enumeration.SyncTypeEnumServiceEnum;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's account preferences (table Preferences), synced as entity "Preferences".
 */
public class PreferencesModel extends ModelBase {

    /**
     * These are the exact keys for both fromJson and toJson. The key
     * cardDBChangesNotificationBitMask keeps a capital DB, so the constant's name and the key's
     * spelling differ; the string, not the constant name, is what gets read and written.
     */
    protected static final String JSON_ALERTS_NOTIFICATION_BIT_MASK = "alertsNotificationBitMask";
    protected static final String JSON_ARTICLES_NOTIFICATION_BIT_MASK = "articlesNotificationBitMask";
    protected static final String JSON_CARD_DBCHANGES_NOTIFICATION_BIT_MASK = "cardDBChangesNotificationBitMask";
    protected static final String JSON_SPOILERS_NOTIFICATION_BIT_MASK = "spoilersNotificationBitMask";
    protected static final String JSON_TRADER_PRO_NOTIFICATION_BIT_MASK = "traderProNotificationBitMask";
    protected static final String JSON_STORE_SELL_REPORT_NOTIFICATION_BIT_MASK = "storeSellReportNotificationBitMask";
    /**
     * The id keys begin with fK_ while the fields begin with FK_. The strings here, not the field
     * names, decide what is read and written.
     */
    protected static final String JSON_FK_PRICES_PROVIDER_ID = "fK_PricesProvider_Id";
    protected static final String JSON_FK_PRICE_FIELD_ID = "fK_PriceField_Id";
    protected static final String JSON_FK_BUY_LIST_PROVIDER_ID = "fK_BuyListProvider_Id";
    protected static final String JSON_FK_STORE_INTEGRATION_PROVIDER_ID = "fK_StoreIntegrationProvider_Id";
    protected static final String JSON_APP_LANGUAGE = "appLanguage";
    protected static final String JSON_CARD_LANGUAGE = "cardLanguage";
    protected static final String JSON_TRADE_LIST_ACCESS = "tradeListAccess";
    protected static final String JSON_EMAIL_REPORT_FREQUENCY = "emailReportFrequency";
    protected static final String JSON_NEXT_SYNC_TYPE = "nextSyncType";
    protected static final String JSON_UPDATED_AT = "updatedAt";
    protected static final String JSON_DELETED = "deleted";
    protected static final String JSON_FRIENDLY_ID = "friendlyId";
    protected static final String JSON_VERSION = "version";

    /**
     * Each mask is a plain int that is stored and written back as a whole value. This class never
     * tests or sets individual bits; it only copies the whole int.
     */
    protected int alertsNotificationBitMask;
    protected int articlesNotificationBitMask;
    protected int cardDBChangesNotificationBitMask;
    protected int spoilersNotificationBitMask;
    protected int traderProNotificationBitMask;
    protected int storeSellReportNotificationBitMask;
    /**
     * The provider and price field ids are longs parsed with parseLong. A missing key leaves 0,
     * which cannot be told apart from a sent 0 after fromJson.
     */
    protected long FK_PricesProvider_Id;
    protected long FK_PriceField_Id;
    protected long FK_BuyListProvider_Id;
    protected long FK_StoreIntegrationProvider_Id;
    /**
     * The language values are plain strings copied as they arrive; no format or list of codes is
     * checked here.
     */
    protected String appLanguage;
    protected String cardLanguage;
    /**
     * The three enum fields are null until parsed with parseEnum against their own enum class, and
     * toJson passes them to JsonHelper.format even when they are null.
     */
    protected AccessEnumServiceEnum tradeListAccess;
    protected EmailReportFrequencyEnumServiceEnum emailReportFrequency;
    protected SyncTypeEnumServiceEnum nextSyncType;
    /**
     * The only nullable number in this class, read with parseNullableInt.
     */
    protected Integer updatedAt;
    /**
     * A primitive that defaults to false, so an object built without the key counts as not
     * deleted.
     */
    protected boolean deleted;
    protected String friendlyId;
    protected String version;

    public PreferencesModel() {
        super();
    }

    public PreferencesModel(JSONObject json) throws JSONException {
        super(json);
    }

    /**
     * Passes the parcel to ModelBase; this class reads no field from the parcel itself.
     */
    public PreferencesModel(Parcel in) {
        super(in);
    }

    /**
     * The getters and setters below store and return values unchanged, with no range or null
     * checks, so any int is accepted as a mask.
     */
    public int getAlertsNotificationBitMask() {
        return alertsNotificationBitMask;
    }

    public void setAlertsNotificationBitMask(int alertsNotificationBitMask) {
        this.alertsNotificationBitMask = alertsNotificationBitMask;
    }

    public int getArticlesNotificationBitMask() {
        return articlesNotificationBitMask;
    }

    public void setArticlesNotificationBitMask(int articlesNotificationBitMask) {
        this.articlesNotificationBitMask = articlesNotificationBitMask;
    }

    public int getCardDBChangesNotificationBitMask() {
        return cardDBChangesNotificationBitMask;
    }

    public void setCardDBChangesNotificationBitMask(int cardDBChangesNotificationBitMask) {
        this.cardDBChangesNotificationBitMask = cardDBChangesNotificationBitMask;
    }

    public int getSpoilersNotificationBitMask() {
        return spoilersNotificationBitMask;
    }

    public void setSpoilersNotificationBitMask(int spoilersNotificationBitMask) {
        this.spoilersNotificationBitMask = spoilersNotificationBitMask;
    }

    public int getTraderProNotificationBitMask() {
        return traderProNotificationBitMask;
    }

    public void setTraderProNotificationBitMask(int traderProNotificationBitMask) {
        this.traderProNotificationBitMask = traderProNotificationBitMask;
    }

    public int getStoreSellReportNotificationBitMask() {
        return storeSellReportNotificationBitMask;
    }

    public void setStoreSellReportNotificationBitMask(int storeSellReportNotificationBitMask) {
        this.storeSellReportNotificationBitMask = storeSellReportNotificationBitMask;
    }

    public long getFK_PricesProvider_Id() {
        return FK_PricesProvider_Id;
    }

    public void setFK_PricesProvider_Id(long FK_PricesProvider_Id) {
        this.FK_PricesProvider_Id = FK_PricesProvider_Id;
    }

    public long getFK_PriceField_Id() {
        return FK_PriceField_Id;
    }

    public void setFK_PriceField_Id(long FK_PriceField_Id) {
        this.FK_PriceField_Id = FK_PriceField_Id;
    }

    public long getFK_BuyListProvider_Id() {
        return FK_BuyListProvider_Id;
    }

    public void setFK_BuyListProvider_Id(long FK_BuyListProvider_Id) {
        this.FK_BuyListProvider_Id = FK_BuyListProvider_Id;
    }

    public long getFK_StoreIntegrationProvider_Id() {
        return FK_StoreIntegrationProvider_Id;
    }

    public void setFK_StoreIntegrationProvider_Id(long FK_StoreIntegrationProvider_Id) {
        this.FK_StoreIntegrationProvider_Id = FK_StoreIntegrationProvider_Id;
    }

    public String getAppLanguage() {
        return appLanguage;
    }

    public void setAppLanguage(String appLanguage) {
        this.appLanguage = appLanguage;
    }

    public String getCardLanguage() {
        return cardLanguage;
    }

    public void setCardLanguage(String cardLanguage) {
        this.cardLanguage = cardLanguage;
    }

    public AccessEnumServiceEnum getTradeListAccess() {
        return tradeListAccess;
    }

    public void setTradeListAccess(AccessEnumServiceEnum tradeListAccess) {
        this.tradeListAccess = tradeListAccess;
    }

    public EmailReportFrequencyEnumServiceEnum getEmailReportFrequency() {
        return emailReportFrequency;
    }

    public void setEmailReportFrequency(EmailReportFrequencyEnumServiceEnum emailReportFrequency) {
        this.emailReportFrequency = emailReportFrequency;
    }

    public SyncTypeEnumServiceEnum getNextSyncType() {
        return nextSyncType;
    }

    public void setNextSyncType(SyncTypeEnumServiceEnum nextSyncType) {
        this.nextSyncType = nextSyncType;
    }

    public Integer getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Integer updatedAt) {
        this.updatedAt = updatedAt;
    }

    public boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getFriendlyId() {
        return friendlyId;
    }

    public void setFriendlyId(String friendlyId) {
        this.friendlyId = friendlyId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public void fromJson(JSONObject json) throws JSONException {
        // Each statement is guarded by hasKey. For input holding only appLanguage, only
        // setAppLanguage runs, and the other eighteen fields keep their values.
        if (JsonHelper.hasKey(json, JSON_ALERTS_NOTIFICATION_BIT_MASK)) setAlertsNotificationBitMask(JsonHelper.parseInt(json, JSON_ALERTS_NOTIFICATION_BIT_MASK));
        if (JsonHelper.hasKey(json, JSON_ARTICLES_NOTIFICATION_BIT_MASK)) setArticlesNotificationBitMask(JsonHelper.parseInt(json, JSON_ARTICLES_NOTIFICATION_BIT_MASK));
        if (JsonHelper.hasKey(json, JSON_CARD_DBCHANGES_NOTIFICATION_BIT_MASK)) setCardDBChangesNotificationBitMask(JsonHelper.parseInt(json, JSON_CARD_DBCHANGES_NOTIFICATION_BIT_MASK));
        if (JsonHelper.hasKey(json, JSON_SPOILERS_NOTIFICATION_BIT_MASK)) setSpoilersNotificationBitMask(JsonHelper.parseInt(json, JSON_SPOILERS_NOTIFICATION_BIT_MASK));
        if (JsonHelper.hasKey(json, JSON_TRADER_PRO_NOTIFICATION_BIT_MASK)) setTraderProNotificationBitMask(JsonHelper.parseInt(json, JSON_TRADER_PRO_NOTIFICATION_BIT_MASK));
        if (JsonHelper.hasKey(json, JSON_STORE_SELL_REPORT_NOTIFICATION_BIT_MASK)) setStoreSellReportNotificationBitMask(JsonHelper.parseInt(json, JSON_STORE_SELL_REPORT_NOTIFICATION_BIT_MASK));
        // The four id fields are read with parseLong to match their long type. Changing one of
        // them to int would require parseInt here and a new setter signature.
        if (JsonHelper.hasKey(json, JSON_FK_PRICES_PROVIDER_ID)) setFK_PricesProvider_Id(JsonHelper.parseLong(json, JSON_FK_PRICES_PROVIDER_ID));
        if (JsonHelper.hasKey(json, JSON_FK_PRICE_FIELD_ID)) setFK_PriceField_Id(JsonHelper.parseLong(json, JSON_FK_PRICE_FIELD_ID));
        if (JsonHelper.hasKey(json, JSON_FK_BUY_LIST_PROVIDER_ID)) setFK_BuyListProvider_Id(JsonHelper.parseLong(json, JSON_FK_BUY_LIST_PROVIDER_ID));
        if (JsonHelper.hasKey(json, JSON_FK_STORE_INTEGRATION_PROVIDER_ID)) setFK_StoreIntegrationProvider_Id(JsonHelper.parseLong(json, JSON_FK_STORE_INTEGRATION_PROVIDER_ID));
        // appLanguage and cardLanguage are separate settings, each read from its own key.
        if (JsonHelper.hasKey(json, JSON_APP_LANGUAGE)) setAppLanguage(JsonHelper.parseString(json, JSON_APP_LANGUAGE));
        if (JsonHelper.hasKey(json, JSON_CARD_LANGUAGE)) setCardLanguage(JsonHelper.parseString(json, JSON_CARD_LANGUAGE));
        // parseEnum receives each target class so that the value becomes a constant of that
        // particular enum.
        if (JsonHelper.hasKey(json, JSON_TRADE_LIST_ACCESS)) setTradeListAccess(JsonHelper.parseEnum(json, JSON_TRADE_LIST_ACCESS, AccessEnumServiceEnum.class));
        if (JsonHelper.hasKey(json, JSON_EMAIL_REPORT_FREQUENCY)) setEmailReportFrequency(JsonHelper.parseEnum(json, JSON_EMAIL_REPORT_FREQUENCY, EmailReportFrequencyEnumServiceEnum.class));
        if (JsonHelper.hasKey(json, JSON_NEXT_SYNC_TYPE)) setNextSyncType(JsonHelper.parseEnum(json, JSON_NEXT_SYNC_TYPE, SyncTypeEnumServiceEnum.class));
        // updatedAt alone uses parseNullableInt, which matches its Integer type.
        if (JsonHelper.hasKey(json, JSON_UPDATED_AT)) setUpdatedAt(JsonHelper.parseNullableInt(json, JSON_UPDATED_AT));
        if (JsonHelper.hasKey(json, JSON_DELETED)) setDeleted(JsonHelper.parseBoolean(json, JSON_DELETED));
        if (JsonHelper.hasKey(json, JSON_FRIENDLY_ID)) setFriendlyId(JsonHelper.parseString(json, JSON_FRIENDLY_ID));
        if (JsonHelper.hasKey(json, JSON_VERSION)) setVersion(JsonHelper.parseString(json, JSON_VERSION));
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // All nineteen keys are written on each call, so a toJson result always carries the full
        // set of preferences even when fromJson filled only part of it.
        json.put(JSON_ALERTS_NOTIFICATION_BIT_MASK, JsonHelper.format(alertsNotificationBitMask));
        json.put(JSON_ARTICLES_NOTIFICATION_BIT_MASK, JsonHelper.format(articlesNotificationBitMask));
        json.put(JSON_CARD_DBCHANGES_NOTIFICATION_BIT_MASK, JsonHelper.format(cardDBChangesNotificationBitMask));
        json.put(JSON_SPOILERS_NOTIFICATION_BIT_MASK, JsonHelper.format(spoilersNotificationBitMask));
        json.put(JSON_TRADER_PRO_NOTIFICATION_BIT_MASK, JsonHelper.format(traderProNotificationBitMask));
        json.put(JSON_STORE_SELL_REPORT_NOTIFICATION_BIT_MASK, JsonHelper.format(storeSellReportNotificationBitMask));
        json.put(JSON_FK_PRICES_PROVIDER_ID, JsonHelper.format(FK_PricesProvider_Id));
        json.put(JSON_FK_PRICE_FIELD_ID, JsonHelper.format(FK_PriceField_Id));
        json.put(JSON_FK_BUY_LIST_PROVIDER_ID, JsonHelper.format(FK_BuyListProvider_Id));
        json.put(JSON_FK_STORE_INTEGRATION_PROVIDER_ID, JsonHelper.format(FK_StoreIntegrationProvider_Id));
        json.put(JSON_APP_LANGUAGE, JsonHelper.format(appLanguage));
        json.put(JSON_CARD_LANGUAGE, JsonHelper.format(cardLanguage));
        // The enums go through JsonHelper.format as they are, nulls included.
        json.put(JSON_TRADE_LIST_ACCESS, JsonHelper.format(tradeListAccess));
        json.put(JSON_EMAIL_REPORT_FREQUENCY, JsonHelper.format(emailReportFrequency));
        json.put(JSON_NEXT_SYNC_TYPE, JsonHelper.format(nextSyncType));
        json.put(JSON_UPDATED_AT, JsonHelper.format(updatedAt));
        json.put(JSON_DELETED, JsonHelper.format(deleted));
        json.put(JSON_FRIENDLY_ID, JsonHelper.format(friendlyId));
        json.put(JSON_VERSION, JsonHelper.format(version));
        return json;
    }
}
