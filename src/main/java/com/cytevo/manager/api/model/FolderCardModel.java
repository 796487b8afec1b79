/*
 * Holds one card entry of a folder: the ids of the physical card, game card, printing and
 * language, its condition, quantities, purchase data and the friendly id of the folder it belongs
 * to. fromJson sets, through the setters, only the fields whose keys appear, and toJson writes the
 * fifteen keyed fields back. Three more fields, folderName, cardName and layoutId, never touch
 * JSON and are filled only through their setters or the copy constructor. The four numeric ids and
 * the folder friendly id are public as well as having accessors, so code can read or assign them
 * directly.
 */
package com.cytevo.manager.api.model;

import android.os.Parcel;

import com.cytevo.appbase.base.ModelBase;
import com.cytevo.appbase.helper.JsonHelper;
import com.cytevo.manager.api.enumeration.ConditionEnumServiceEnum;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A card in a folder (table FolderCard), synced as entity "FolderCard"; ids public for Kotlin.
 */
public class FolderCardModel extends ModelBase {

    /**
     * These keys are shared by fromJson and toJson. They start with fK_ while the Java fields
     * start with FK_, so a key cannot be derived from a field name by copying or lowercasing it.
     */
    protected static final String JSON_FK_PHYSICAL_CARD_ID = "fK_PhysicalCard_Id";
    protected static final String JSON_FK_GAME_CARD_ID = "fK_GameCard_Id";
    protected static final String JSON_FK_PRINTING_ID = "fK_Printing_Id";
    protected static final String JSON_CONDITION = "condition";
    protected static final String JSON_FK_LANGUAGE_ID = "fK_Language_Id";
    protected static final String JSON_QUANTITY = "quantity";
    protected static final String JSON_TRADE_QUANTITY = "tradeQuantity";
    protected static final String JSON_PRICE_BOUGHT = "priceBought";
    protected static final String JSON_DATE_BOUGHT = "dateBought";
    protected static final String JSON_ALTERED = "altered";
    protected static final String JSON_FK_FOLDER_FRIENDLY_ID = "fK_Folder_FriendlyId";
    protected static final String JSON_UPDATED_AT = "updatedAt";
    protected static final String JSON_DELETED = "deleted";
    protected static final String JSON_FRIENDLY_ID = "friendlyId";
    protected static final String JSON_VERSION = "version";

    /**
     * Public so callers can use the field directly; assigning it that way bypasses
     * setFK_PhysicalCard_Id, which only stores the value anyway.
     */
    public long FK_PhysicalCard_Id;
    public long FK_GameCard_Id;
    public long FK_Printing_Id;
    /**
     * Stays null until a condition key is parsed with parseEnum against ConditionEnumServiceEnum.
     */
    protected ConditionEnumServiceEnum condition;
    public long FK_Language_Id;
    protected int quantity;
    protected int tradeQuantity;
    /**
     * priceBought and dateBought are plain ints read with parseInt. Missing keys leave them at 0,
     * so a sent 0 cannot be told apart from an absent value.
     */
    protected int priceBought;
    protected int dateBought;
    /**
     * Boxed, so null stays distinct from false; fromJson reads it with parseNullableBoolean.
     */
    protected Boolean altered;
    public String FK_Folder_FriendlyId;
    protected Integer updatedAt;
    protected boolean deleted;
    protected String friendlyId;
    protected String version;
    /**
     * folderName, cardName and layoutId have no JSON key. fromJson never sets them and toJson
     * never writes them, so their values are lost on any round trip through JSON.
     */
    protected String folderName;
    protected String cardName;
    protected long layoutId;

    public FolderCardModel() {
        super();
    }

    public FolderCardModel(JSONObject json) throws JSONException {
        super(json);
    }

    public FolderCardModel(Parcel in) {
        super(in);
    }

    /**
     * Copies every field of other, including the three without JSON keys. Strings, the enum and
     * the Integer and Boolean wrappers are immutable, so sharing their references leaves the
     * copies independent. Changing the copy's quantity afterwards, for example, leaves the
     * quantity of other unchanged.
     */
    public FolderCardModel(FolderCardModel other) {
        // Uses the no-argument base constructor, so only the fields assigned below carry over from
        // other, not any state that ModelBase holds.
        super();
        FK_PhysicalCard_Id = other.FK_PhysicalCard_Id;
        FK_GameCard_Id = other.FK_GameCard_Id;
        FK_Printing_Id = other.FK_Printing_Id;
        condition = other.condition;
        FK_Language_Id = other.FK_Language_Id;
        quantity = other.quantity;
        tradeQuantity = other.tradeQuantity;
        priceBought = other.priceBought;
        dateBought = other.dateBought;
        altered = other.altered;
        FK_Folder_FriendlyId = other.FK_Folder_FriendlyId;
        updatedAt = other.updatedAt;
        deleted = other.deleted;
        friendlyId = other.friendlyId;
        version = other.version;
        folderName = other.folderName;
        cardName = other.cardName;
        layoutId = other.layoutId;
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

    public long getFK_Printing_Id() {
        return FK_Printing_Id;
    }

    public void setFK_Printing_Id(long FK_Printing_Id) {
        this.FK_Printing_Id = FK_Printing_Id;
    }

    public ConditionEnumServiceEnum getCondition() {
        return condition;
    }

    public void setCondition(ConditionEnumServiceEnum condition) {
        this.condition = condition;
    }

    public long getFK_Language_Id() {
        return FK_Language_Id;
    }

    public void setFK_Language_Id(long FK_Language_Id) {
        this.FK_Language_Id = FK_Language_Id;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getTradeQuantity() {
        return tradeQuantity;
    }

    public void setTradeQuantity(int tradeQuantity) {
        this.tradeQuantity = tradeQuantity;
    }

    public int getPriceBought() {
        return priceBought;
    }

    public void setPriceBought(int priceBought) {
        this.priceBought = priceBought;
    }

    public int getDateBought() {
        return dateBought;
    }

    public void setDateBought(int dateBought) {
        this.dateBought = dateBought;
    }

    public Boolean getAltered() {
        return altered;
    }

    public void setAltered(Boolean altered) {
        this.altered = altered;
    }

    public String getFK_Folder_FriendlyId() {
        return FK_Folder_FriendlyId;
    }

    public void setFK_Folder_FriendlyId(String FK_Folder_FriendlyId) {
        this.FK_Folder_FriendlyId = FK_Folder_FriendlyId;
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

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public long getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(long layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public void fromJson(JSONObject json) throws JSONException {
        // Each line runs only when its key is present. A JSON holding just quantity therefore
        // updates quantity and leaves the ids, condition and every other field as they were.
        if (JsonHelper.hasKey(json, JSON_FK_PHYSICAL_CARD_ID)) setFK_PhysicalCard_Id(JsonHelper.parseLong(json, JSON_FK_PHYSICAL_CARD_ID));
        if (JsonHelper.hasKey(json, JSON_FK_GAME_CARD_ID)) setFK_GameCard_Id(JsonHelper.parseLong(json, JSON_FK_GAME_CARD_ID));
        if (JsonHelper.hasKey(json, JSON_FK_PRINTING_ID)) setFK_Printing_Id(JsonHelper.parseLong(json, JSON_FK_PRINTING_ID));
        // parseEnum receives the enum class so it can map the JSON value onto a
        // ConditionEnumServiceEnum constant.
        if (JsonHelper.hasKey(json, JSON_CONDITION)) setCondition(JsonHelper.parseEnum(json, JSON_CONDITION, ConditionEnumServiceEnum.class));
        if (JsonHelper.hasKey(json, JSON_FK_LANGUAGE_ID)) setFK_Language_Id(JsonHelper.parseLong(json, JSON_FK_LANGUAGE_ID));
        if (JsonHelper.hasKey(json, JSON_QUANTITY)) setQuantity(JsonHelper.parseInt(json, JSON_QUANTITY));
        if (JsonHelper.hasKey(json, JSON_TRADE_QUANTITY)) setTradeQuantity(JsonHelper.parseInt(json, JSON_TRADE_QUANTITY));
        if (JsonHelper.hasKey(json, JSON_PRICE_BOUGHT)) setPriceBought(JsonHelper.parseInt(json, JSON_PRICE_BOUGHT));
        if (JsonHelper.hasKey(json, JSON_DATE_BOUGHT)) setDateBought(JsonHelper.parseInt(json, JSON_DATE_BOUGHT));
        if (JsonHelper.hasKey(json, JSON_ALTERED)) setAltered(JsonHelper.parseNullableBoolean(json, JSON_ALTERED));
        if (JsonHelper.hasKey(json, JSON_FK_FOLDER_FRIENDLY_ID)) setFK_Folder_FriendlyId(JsonHelper.parseString(json, JSON_FK_FOLDER_FRIENDLY_ID));
        // updatedAt is boxed and read with parseNullableInt, so the key can carry null. deleted,
        // right after it, is primitive and parsed with parseBoolean.
        if (JsonHelper.hasKey(json, JSON_UPDATED_AT)) setUpdatedAt(JsonHelper.parseNullableInt(json, JSON_UPDATED_AT));
        if (JsonHelper.hasKey(json, JSON_DELETED)) setDeleted(JsonHelper.parseBoolean(json, JSON_DELETED));
        if (JsonHelper.hasKey(json, JSON_FRIENDLY_ID)) setFriendlyId(JsonHelper.parseString(json, JSON_FRIENDLY_ID));
        if (JsonHelper.hasKey(json, JSON_VERSION)) setVersion(JsonHelper.parseString(json, JSON_VERSION));
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // Writes all fifteen keyed fields on each call. Ids and counters go out as their current
        // numbers even if they were never set, for example 0 for an id that never arrived.
        json.put(JSON_FK_PHYSICAL_CARD_ID, JsonHelper.format(FK_PhysicalCard_Id));
        json.put(JSON_FK_GAME_CARD_ID, JsonHelper.format(FK_GameCard_Id));
        json.put(JSON_FK_PRINTING_ID, JsonHelper.format(FK_Printing_Id));
        json.put(JSON_CONDITION, JsonHelper.format(condition));
        json.put(JSON_FK_LANGUAGE_ID, JsonHelper.format(FK_Language_Id));
        json.put(JSON_QUANTITY, JsonHelper.format(quantity));
        json.put(JSON_TRADE_QUANTITY, JsonHelper.format(tradeQuantity));
        json.put(JSON_PRICE_BOUGHT, JsonHelper.format(priceBought));
        json.put(JSON_DATE_BOUGHT, JsonHelper.format(dateBought));
        json.put(JSON_ALTERED, JsonHelper.format(altered));
        json.put(JSON_FK_FOLDER_FRIENDLY_ID, JsonHelper.format(FK_Folder_FriendlyId));
        json.put(JSON_UPDATED_AT, JsonHelper.format(updatedAt));
        json.put(JSON_DELETED, JsonHelper.format(deleted));
        json.put(JSON_FRIENDLY_ID, JsonHelper.format(friendlyId));
        json.put(JSON_VERSION, JsonHelper.format(version));
        return json;
    }
}
