/*
 * Holds one deck card as plain fields and converts it to and from the server's JSON. fromJson
 * reads only the keys present and toJson writes all nine keys. Unlike the alert model, it sets no
 * default values of its own, so type stays null until set or parsed.
 */
package com.cytevo.manager.api.model;

import android.os.Parcel;

import com.cytevo.appbase.base.ModelBase;
import com.cytevo.appbase.helper.JsonHelper;
import com.cytevo.manager.api.enumeration.DeckCardTypeEnumServiceEnum;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A card of a deck (table DeckCard), synced as entity "DeckCard".
 */
public class DeckCardModel extends ModelBase {

    /**
     * Wire key names, matched exactly and case-sensitively by fromJson and toJson. Renaming one
     * breaks both directions for that field.
     */
    protected static final String JSON_FK_GAME_CARD_ID = "fK_GameCard_Id";
    protected static final String JSON_FK_LAYOUT_ID = "fK_Layout_Id";
    protected static final String JSON_TYPE = "type";
    protected static final String JSON_QUANTITY = "quantity";
    /**
     * The deck is referenced by its friendly id string, not by a numeric id.
     */
    protected static final String JSON_FK_DECK_FRIENDLY_ID = "fK_Deck_FriendlyId";
    protected static final String JSON_UPDATED_AT = "updatedAt";
    protected static final String JSON_DELETED = "deleted";
    protected static final String JSON_FRIENDLY_ID = "friendlyId";
    protected static final String JSON_VERSION = "version";

    /**
     * The two foreign keys are primitive longs, so they are 0 until set or parsed.
     */
    protected long FK_GameCard_Id;
    protected long FK_Layout_Id;
    /**
     * Null until set or parsed, because no default is assigned here.
     */
    protected DeckCardTypeEnumServiceEnum type;
    /**
     * The setter accepts any int, including 0 and negatives.
     */
    protected int quantity;
    protected String FK_Deck_FriendlyId;
    /**
     * Nullable, unlike the primitive deleted flag, which defaults to false.
     */
    protected Integer updatedAt;
    protected boolean deleted;
    protected String friendlyId;
    protected String version;

    public DeckCardModel() {
        super();
    }

    public DeckCardModel(JSONObject json) throws JSONException {
        super(json);
    }

    public DeckCardModel(Parcel in) {
        super(in);
    }

    public long getFK_GameCard_Id() {
        return FK_GameCard_Id;
    }

    public void setFK_GameCard_Id(long FK_GameCard_Id) {
        this.FK_GameCard_Id = FK_GameCard_Id;
    }

    public long getFK_Layout_Id() {
        return FK_Layout_Id;
    }

    public void setFK_Layout_Id(long FK_Layout_Id) {
        this.FK_Layout_Id = FK_Layout_Id;
    }

    public DeckCardTypeEnumServiceEnum getType() {
        return type;
    }

    public void setType(DeckCardTypeEnumServiceEnum type) {
        this.type = type;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getFK_Deck_FriendlyId() {
        return FK_Deck_FriendlyId;
    }

    public void setFK_Deck_FriendlyId(String FK_Deck_FriendlyId) {
        this.FK_Deck_FriendlyId = FK_Deck_FriendlyId;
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
     * Each field is set only when its key is present, so partial JSON merges into the current
     * values. For example, {"quantity":4} changes quantity only.
     */
    @Override
    public void fromJson(JSONObject json) throws JSONException {
        if (JsonHelper.hasKey(json, JSON_FK_GAME_CARD_ID)) setFK_GameCard_Id(JsonHelper.parseLong(json, JSON_FK_GAME_CARD_ID));
        if (JsonHelper.hasKey(json, JSON_FK_LAYOUT_ID)) setFK_Layout_Id(JsonHelper.parseLong(json, JSON_FK_LAYOUT_ID));
        // The type code is turned into a DeckCardTypeEnumServiceEnum by JsonHelper.parseEnum.
        if (JsonHelper.hasKey(json, JSON_TYPE)) setType(JsonHelper.parseEnum(json, JSON_TYPE, DeckCardTypeEnumServiceEnum.class));
        if (JsonHelper.hasKey(json, JSON_QUANTITY)) setQuantity(JsonHelper.parseInt(json, JSON_QUANTITY));
        if (JsonHelper.hasKey(json, JSON_FK_DECK_FRIENDLY_ID)) setFK_Deck_FriendlyId(JsonHelper.parseString(json, JSON_FK_DECK_FRIENDLY_ID));
        if (JsonHelper.hasKey(json, JSON_UPDATED_AT)) setUpdatedAt(JsonHelper.parseNullableInt(json, JSON_UPDATED_AT));
        if (JsonHelper.hasKey(json, JSON_DELETED)) setDeleted(JsonHelper.parseBoolean(json, JSON_DELETED));
        if (JsonHelper.hasKey(json, JSON_FRIENDLY_ID)) setFriendlyId(JsonHelper.parseString(json, JSON_FRIENDLY_ID));
        if (JsonHelper.hasKey(json, JSON_VERSION)) setVersion(JsonHelper.parseString(json, JSON_VERSION));
    }

    /**
     * Writes all nine keys regardless of value, so toJson followed by fromJson sets every field.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(JSON_FK_GAME_CARD_ID, JsonHelper.format(FK_GameCard_Id));
        json.put(JSON_FK_LAYOUT_ID, JsonHelper.format(FK_Layout_Id));
        // type may still be null here if it was never set or parsed.
        json.put(JSON_TYPE, JsonHelper.format(type));
        json.put(JSON_QUANTITY, JsonHelper.format(quantity));
        json.put(JSON_FK_DECK_FRIENDLY_ID, JsonHelper.format(FK_Deck_FriendlyId));
        json.put(JSON_UPDATED_AT, JsonHelper.format(updatedAt));
        json.put(JSON_DELETED, JsonHelper.format(deleted));
        json.put(JSON_FRIENDLY_ID, JsonHelper.format(friendlyId));
        json.put(JSON_VERSION, JsonHelper.format(version));
        return json;
    }
}
