/*
 * Holds one folder record, with the same seven fields and keys as the deck model, and moves them
 * between the object and a JSONObject through JsonHelper. fromJson applies only the keys it finds,
 * through the setters, and leaves the rest untouched, while toJson emits all seven keys every
 * time. The constructors do no field work here and pass their argument to ModelBase.
 */
package com.cytevo.manager.api.model;

import android.os.Parcel;

import com.cytevo.appbase.base.ModelBase;
import com.cytevo.appbase.helper.JsonHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A folder of the user (table Folder), synced as entity "Folder".
 */
public class FolderModel extends ModelBase {

    /**
     * Each key string feeds both the read in fromJson and the write in toJson, which keeps the two
     * symmetric. Note the fK_ prefix in the key against FK_ in the field name.
     */
    protected static final String JSON_NAME = "name";
    protected static final String JSON_FK_COVER_CARD_ID = "fK_CoverCard_Id";
    protected static final String JSON_ORDER = "order";
    protected static final String JSON_UPDATED_AT = "updatedAt";
    protected static final String JSON_DELETED = "deleted";
    protected static final String JSON_FRIENDLY_ID = "friendlyId";
    protected static final String JSON_VERSION = "version";

    protected String name;
    /**
     * An int with a default of 0. fromJson reads it with parseInt, so a folder whose JSON lacks
     * the key reports cover card id 0.
     */
    protected int FK_CoverCard_Id;
    /**
     * order and updatedAt are wrappers read with the parseNullable helpers, so null is a legal
     * value for both, while deleted defaults to false.
     */
    protected Long order;
    protected Integer updatedAt;
    protected boolean deleted;
    protected String friendlyId;
    protected String version;

    public FolderModel() {
        super();
    }

    public FolderModel(JSONObject json) throws JSONException {
        super(json);
    }

    /**
     * Hands the parcel to ModelBase; this class reads nothing from it itself.
     */
    public FolderModel(Parcel in) {
        super(in);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFK_CoverCard_Id() {
        return FK_CoverCard_Id;
    }

    public void setFK_CoverCard_Id(int FK_CoverCard_Id) {
        this.FK_CoverCard_Id = FK_CoverCard_Id;
    }

    public Long getOrder() {
        return order;
    }

    public void setOrder(Long order) {
        this.order = order;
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
        // The order of these steps does not matter, because each key sets one distinct field. An
        // absent key skips its setter entirely.
        if (JsonHelper.hasKey(json, JSON_NAME)) setName(JsonHelper.parseString(json, JSON_NAME));
        if (JsonHelper.hasKey(json, JSON_FK_COVER_CARD_ID)) setFK_CoverCard_Id(JsonHelper.parseInt(json, JSON_FK_COVER_CARD_ID));
        if (JsonHelper.hasKey(json, JSON_ORDER)) setOrder(JsonHelper.parseNullableLong(json, JSON_ORDER));
        if (JsonHelper.hasKey(json, JSON_UPDATED_AT)) setUpdatedAt(JsonHelper.parseNullableInt(json, JSON_UPDATED_AT));
        if (JsonHelper.hasKey(json, JSON_DELETED)) setDeleted(JsonHelper.parseBoolean(json, JSON_DELETED));
        if (JsonHelper.hasKey(json, JSON_FRIENDLY_ID)) setFriendlyId(JsonHelper.parseString(json, JSON_FRIENDLY_ID));
        if (JsonHelper.hasKey(json, JSON_VERSION)) setVersion(JsonHelper.parseString(json, JSON_VERSION));
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // No field is skipped on output, so a null name or order is still passed to
        // JsonHelper.format and put under its key.
        json.put(JSON_NAME, JsonHelper.format(name));
        json.put(JSON_FK_COVER_CARD_ID, JsonHelper.format(FK_CoverCard_Id));
        json.put(JSON_ORDER, JsonHelper.format(order));
        json.put(JSON_UPDATED_AT, JsonHelper.format(updatedAt));
        json.put(JSON_DELETED, JsonHelper.format(deleted));
        json.put(JSON_FRIENDLY_ID, JsonHelper.format(friendlyId));
        json.put(JSON_VERSION, JsonHelper.format(version));
        return json;
    }
}
