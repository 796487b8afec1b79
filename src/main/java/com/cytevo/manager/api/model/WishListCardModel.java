/*
 * Maps one wish list card record between its Java fields and a JSONObject. fromJson copies in only
 * the keys the input carries, using a JsonHelper parser chosen per field type, while toJson writes
 * every field back out through JsonHelper.format. The JSON_ constants are the only source of key
 * names for both directions, so reading and writing stay in step. The three constructors hand
 * their argument straight to ModelBase, and the getters and setters are plain field access with no
 * checks.
 */
package com.cytevo.manager.api.model;

import android.os.Parcel;

import com.cytevo.appbase.base.ModelBase;
import com.cytevo.appbase.helper.JsonHelper;
import com.cytevo.manager.api.enumeration.ConditionEnumServiceEnum;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A card of the wish list (table WishListCard), synced as entity "WishListCard".
 */
public class WishListCardModel extends ModelBase {

    /**
     * Keys are case-sensitive and shared by fromJson and toJson, so changing one string changes
     * both the key accepted on input and the key written on output.
     */
    protected static final String JSON_FK_PHYSICAL_CARD_ID = "fK_PhysicalCard_Id";
    protected static final String JSON_FK_GAME_CARD_ID = "fK_GameCard_Id";
    protected static final String JSON_FK_PRINTING_ID = "fK_Printing_Id";
    protected static final String JSON_CONDITION = "condition";
    protected static final String JSON_FK_LANGUAGE_ID = "fK_Language_Id";
    protected static final String JSON_QUANTITY = "quantity";
    protected static final String JSON_FK_WISH_LIST_FRIENDLY_ID = "fK_WishList_FriendlyId";
    protected static final String JSON_UPDATED_AT = "updatedAt";
    protected static final String JSON_DELETED = "deleted";
    protected static final String JSON_FRIENDLY_ID = "friendlyId";
    protected static final String JSON_VERSION = "version";

    /**
     * Primitive, so it reads 0 until set; fromJson fills it with parseLong, unlike the boxed ids
     * below, which may hold null.
     */
    protected long FK_PhysicalCard_Id;
    protected long FK_GameCard_Id;
    /**
     * Boxed so it can be null when the input gives no value; fromJson fills it with
     * parseNullableLong.
     */
    protected Long FK_Printing_Id;
    /**
     * Filled through JsonHelper.parseEnum with the ConditionEnumServiceEnum class; null on a new
     * instance until the key is read or the setter is called.
     */
    protected ConditionEnumServiceEnum condition;
    protected Long FK_Language_Id;
    /**
     * No range check in the setter or in toJson, so zero or negative counts pass through
     * unchanged.
     */
    protected int quantity;
    protected String FK_WishList_FriendlyId;
    /**
     * Boxed and read with parseNullableInt, so it can stay null.
     */
    protected Integer updatedAt;
    /**
     * Primitive, so false until the key is read or the setter is called.
     */
    protected boolean deleted;
    protected String friendlyId;
    protected String version;

    public WishListCardModel() {
        super();
    }

    public WishListCardModel(JSONObject json) throws JSONException {
        super(json);
    }

    public WishListCardModel(Parcel in) {
        super(in);
    }

    public long getFK_PhysicalCard_Id() {
        return FK_PhysicalCard_Id;
    }

    public void setFK_PhysicalCard_Id(long FK_PhysicalCard_Id) {
        this.FK_PhysicalCard_Id = FK_PhysicalCard_Id;
    }

    public long getFK_GameCard_Id() {
        return FK_GameCard_Id;
    }

    public void setFK_GameCard_Id(long FK_GameCard_Id) {
        this.FK_GameCard_Id = FK_GameCard_Id;
    }

    public Long getFK_Printing_Id() {
        return FK_Printing_Id;
    }

    public void setFK_Printing_Id(Long FK_Printing_Id) {
        this.FK_Printing_Id = FK_Printing_Id;
    }

    public ConditionEnumServiceEnum getCondition() {
        return condition;
    }

    public void setCondition(ConditionEnumServiceEnum condition) {
        this.condition = condition;
    }

    public Long getFK_Language_Id() {
        return FK_Language_Id;
    }

    public void setFK_Language_Id(Long FK_Language_Id) {
        this.FK_Language_Id = FK_Language_Id;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getFK_WishList_FriendlyId() {
        return FK_WishList_FriendlyId;
    }

    public void setFK_WishList_FriendlyId(String FK_WishList_FriendlyId) {
        this.FK_WishList_FriendlyId = FK_WishList_FriendlyId;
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
        // Each line is guarded by hasKey, so a missing key leaves its field as it was instead of
        // resetting it; for example, input holding only quantity 3 changes quantity to 3 and keeps
        // the other ten fields.
        if (JsonHelper.hasKey(json, JSON_FK_PHYSICAL_CARD_ID)) setFK_PhysicalCard_Id(JsonHelper.parseLong(json, JSON_FK_PHYSICAL_CARD_ID));
        if (JsonHelper.hasKey(json, JSON_FK_GAME_CARD_ID)) setFK_GameCard_Id(JsonHelper.parseLong(json, JSON_FK_GAME_CARD_ID));
        if (JsonHelper.hasKey(json, JSON_FK_PRINTING_ID)) setFK_Printing_Id(JsonHelper.parseNullableLong(json, JSON_FK_PRINTING_ID));
        // The enum class is passed explicitly so the helper knows which enum to map the stored
        // value into.
        if (JsonHelper.hasKey(json, JSON_CONDITION)) setCondition(JsonHelper.parseEnum(json, JSON_CONDITION, ConditionEnumServiceEnum.class));
        if (JsonHelper.hasKey(json, JSON_FK_LANGUAGE_ID)) setFK_Language_Id(JsonHelper.parseNullableLong(json, JSON_FK_LANGUAGE_ID));
        if (JsonHelper.hasKey(json, JSON_QUANTITY)) setQuantity(JsonHelper.parseInt(json, JSON_QUANTITY));
        if (JsonHelper.hasKey(json, JSON_FK_WISH_LIST_FRIENDLY_ID)) setFK_WishList_FriendlyId(JsonHelper.parseString(json, JSON_FK_WISH_LIST_FRIENDLY_ID));
        if (JsonHelper.hasKey(json, JSON_UPDATED_AT)) setUpdatedAt(JsonHelper.parseNullableInt(json, JSON_UPDATED_AT));
        if (JsonHelper.hasKey(json, JSON_DELETED)) setDeleted(JsonHelper.parseBoolean(json, JSON_DELETED));
        if (JsonHelper.hasKey(json, JSON_FRIENDLY_ID)) setFriendlyId(JsonHelper.parseString(json, JSON_FRIENDLY_ID));
        if (JsonHelper.hasKey(json, JSON_VERSION)) setVersion(JsonHelper.parseString(json, JSON_VERSION));
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // A new object is built on each call and put runs for all eleven fields; whether a null
        // field leaves a key behind depends on what JsonHelper.format returns, since org.json's
        // put with a null value removes the key.
        JSONObject json = new JSONObject();
        json.put(JSON_FK_PHYSICAL_CARD_ID, JsonHelper.format(FK_PhysicalCard_Id));
        json.put(JSON_FK_GAME_CARD_ID, JsonHelper.format(FK_GameCard_Id));
        json.put(JSON_FK_PRINTING_ID, JsonHelper.format(FK_Printing_Id));
        json.put(JSON_CONDITION, JsonHelper.format(condition));
        json.put(JSON_FK_LANGUAGE_ID, JsonHelper.format(FK_Language_Id));
        json.put(JSON_QUANTITY, JsonHelper.format(quantity));
        json.put(JSON_FK_WISH_LIST_FRIENDLY_ID, JsonHelper.format(FK_WishList_FriendlyId));
        json.put(JSON_UPDATED_AT, JsonHelper.format(updatedAt));
        json.put(JSON_DELETED, JsonHelper.format(deleted));
        json.put(JSON_FRIENDLY_ID, JsonHelper.format(friendlyId));
        json.put(JSON_VERSION, JsonHelper.format(version));
        return json;
    }
}
