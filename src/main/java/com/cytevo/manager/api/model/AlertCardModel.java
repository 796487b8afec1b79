/*
 * Holds one price alert as plain fields and converts it to and from the server's JSON. fromJson
 * reads only the keys present, toJson writes every key, and setDefaultValues sets the default
 * status. The JSON key constants below are the only link between the fields and the wire names.
 */
package com.cytevo.manager.api.model;

import android.os.Parcel;

import com.cytevo.appbase.base.ModelBase;
import com.cytevo.appbase.helper.JsonHelper;
import com.cytevo.manager.api.enumeration.ActiveStatusEnumServiceEnum;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A price alert on a card (table AlertCard), synced as entity "AlertCard"; new alerts are active.
 */
public class AlertCardModel extends ModelBase {

    /**
     * Wire key names, matched exactly and case-sensitively by both fromJson and toJson. A renamed
     * key breaks both reading and writing of that field.
     */
    protected static final String JSON_FK_PHYSICAL_CARD_ID = "fK_PhysicalCard_Id";
    protected static final String JSON_FK_CARD_PRINTING_ID = "fK_CardPrinting_Id";
    protected static final String JSON_START_DATE = "startDate";
    protected static final String JSON_LOWER_THRESHOLD = "lowerThreshold";
    protected static final String JSON_HIGHER_THRESHOLD = "higherThreshold";
    protected static final String JSON_NOTIFIED_DATE = "notifiedDate";
    protected static final String JSON_ACTIVE_STATUS = "activeStatus";
    protected static final String JSON_UPDATED_AT = "updatedAt";
    protected static final String JSON_DELETED = "deleted";
    protected static final String JSON_FRIENDLY_ID = "friendlyId";
    protected static final String JSON_VERSION = "version";

    /**
     * The two foreign keys are primitive longs, so they are 0 until set or parsed.
     */
    protected long FK_PhysicalCard_Id;
    protected long FK_CardPrinting_Id;
    protected int startDate;
    /**
     * Both thresholds are nullable and are parsed with parseNullableInt, so either one may be left
     * null.
     */
    protected Integer lowerThreshold;
    protected Integer higherThreshold;
    protected int notifiedDate;
    /**
     * Set to Active by setDefaultValues; a parsed activeStatus code replaces it.
     */
    protected ActiveStatusEnumServiceEnum activeStatus;
    /**
     * Nullable, unlike startDate and notifiedDate, which are plain ints that default to 0.
     */
    protected Integer updatedAt;
    protected boolean deleted;
    protected String friendlyId;
    protected String version;

    public AlertCardModel() {
        super();
    }

    public AlertCardModel(JSONObject json) throws JSONException {
        super(json);
    }

    public AlertCardModel(Parcel in) {
        super(in);
    }

    public long getFK_PhysicalCard_Id() {
        return FK_PhysicalCard_Id;
    }

    public void setFK_PhysicalCard_Id(long FK_PhysicalCard_Id) {
        this.FK_PhysicalCard_Id = FK_PhysicalCard_Id;
    }

    public long getFK_CardPrinting_Id() {
        return FK_CardPrinting_Id;
    }

    public void setFK_CardPrinting_Id(long FK_CardPrinting_Id) {
        this.FK_CardPrinting_Id = FK_CardPrinting_Id;
    }

    public int getStartDate() {
        return startDate;
    }

    public void setStartDate(int startDate) {
        this.startDate = startDate;
    }

    public Integer getLowerThreshold() {
        return lowerThreshold;
    }

    public void setLowerThreshold(Integer lowerThreshold) {
        this.lowerThreshold = lowerThreshold;
    }

    public Integer getHigherThreshold() {
        return higherThreshold;
    }

    public void setHigherThreshold(Integer higherThreshold) {
        this.higherThreshold = higherThreshold;
    }

    public int getNotifiedDate() {
        return notifiedDate;
    }

    public void setNotifiedDate(int notifiedDate) {
        this.notifiedDate = notifiedDate;
    }

    public ActiveStatusEnumServiceEnum getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(ActiveStatusEnumServiceEnum activeStatus) {
        this.activeStatus = activeStatus;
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

    /**
     * Each field is set only when its key is present, so the call merges rather than replaces. For
     * example, {"lowerThreshold":5} changes lowerThreshold and leaves the other ten fields as they
     * were.
     */
    @Override
    public void fromJson(JSONObject json) throws JSONException {
        if (JsonHelper.hasKey(json, JSON_FK_PHYSICAL_CARD_ID)) setFK_PhysicalCard_Id(JsonHelper.parseLong(json, JSON_FK_PHYSICAL_CARD_ID));
        if (JsonHelper.hasKey(json, JSON_FK_CARD_PRINTING_ID)) setFK_CardPrinting_Id(JsonHelper.parseLong(json, JSON_FK_CARD_PRINTING_ID));
        if (JsonHelper.hasKey(json, JSON_START_DATE)) setStartDate(JsonHelper.parseInt(json, JSON_START_DATE));
        if (JsonHelper.hasKey(json, JSON_LOWER_THRESHOLD)) setLowerThreshold(JsonHelper.parseNullableInt(json, JSON_LOWER_THRESHOLD));
        if (JsonHelper.hasKey(json, JSON_HIGHER_THRESHOLD)) setHigherThreshold(JsonHelper.parseNullableInt(json, JSON_HIGHER_THRESHOLD));
        if (JsonHelper.hasKey(json, JSON_NOTIFIED_DATE)) setNotifiedDate(JsonHelper.parseInt(json, JSON_NOTIFIED_DATE));
        // The status code is turned into an ActiveStatusEnumServiceEnum by JsonHelper.parseEnum.
        if (JsonHelper.hasKey(json, JSON_ACTIVE_STATUS)) setActiveStatus(JsonHelper.parseEnum(json, JSON_ACTIVE_STATUS, ActiveStatusEnumServiceEnum.class));
        if (JsonHelper.hasKey(json, JSON_UPDATED_AT)) setUpdatedAt(JsonHelper.parseNullableInt(json, JSON_UPDATED_AT));
        if (JsonHelper.hasKey(json, JSON_DELETED)) setDeleted(JsonHelper.parseBoolean(json, JSON_DELETED));
        if (JsonHelper.hasKey(json, JSON_FRIENDLY_ID)) setFriendlyId(JsonHelper.parseString(json, JSON_FRIENDLY_ID));
        if (JsonHelper.hasKey(json, JSON_VERSION)) setVersion(JsonHelper.parseString(json, JSON_VERSION));
    }

    /**
     * Unlike fromJson, this writes all eleven keys whatever their values. Passing the result back
     * through fromJson therefore sets every field.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(JSON_FK_PHYSICAL_CARD_ID, JsonHelper.format(FK_PhysicalCard_Id));
        json.put(JSON_FK_CARD_PRINTING_ID, JsonHelper.format(FK_CardPrinting_Id));
        json.put(JSON_START_DATE, JsonHelper.format(startDate));
        json.put(JSON_LOWER_THRESHOLD, JsonHelper.format(lowerThreshold));
        json.put(JSON_HIGHER_THRESHOLD, JsonHelper.format(higherThreshold));
        json.put(JSON_NOTIFIED_DATE, JsonHelper.format(notifiedDate));
        json.put(JSON_ACTIVE_STATUS, JsonHelper.format(activeStatus));
        json.put(JSON_UPDATED_AT, JsonHelper.format(updatedAt));
        json.put(JSON_DELETED, JsonHelper.format(deleted));
        json.put(JSON_FRIENDLY_ID, JsonHelper.format(friendlyId));
        json.put(JSON_VERSION, JsonHelper.format(version));
        return json;
    }

    /**
     * The base defaults are applied first, and Active is then set on top of them.
     */
    @Override
    protected void setDefaultValues() {
        super.setDefaultValues();
        setActiveStatus(ActiveStatusEnumServiceEnum.Active);
    }
}
