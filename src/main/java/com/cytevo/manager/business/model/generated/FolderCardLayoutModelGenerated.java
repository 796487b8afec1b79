/*
 * Holds one folder card layout record as a set of boxed, nullable fields and maps them to and from
 * org.json objects under the key names declared at the top. fromJson copies only the keys that
 * JsonHelper reports as present, so a partial object updates only those fields, and toJson writes
 * back only non-null fields, plus the folder card friendly id. The nested prices value is
 * delegated to PriceModel in both directions. The static array helpers loop over these
 * single-object methods and always produce the concrete FolderCardLayoutModel subclass. The parcel
 * constructor, setDefaultValues and both parcel methods only call ModelBase and add nothing of
 * their own.
 */
package com.cytevo.manager.business.model.generated;

import android.os.Parcel;

import com.cytevo.appbase.base.ModelBase;
import com.cytevo.appbase.helper.JsonHelper;
import com.cytevo.manager.business.enumeration.ConditionEnumAppEnum;
import com.cytevo.manager.business.model.FolderCardLayoutModel;
import com.cytevo.manager.business.model.PriceModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base that FolderCardLayoutModel extends; the static array helpers are typed to that
 * subclass, so lists built here hold only FolderCardLayoutModel instances.
 */
public abstract class FolderCardLayoutModelGenerated extends ModelBase {
    /**
     * Key names shared by fromJson and toJson; renaming one changes the JSON format in both
     * directions at once, so parsed and written objects stay in step.
     */
    protected static final String JSON_NAME = "name";
    protected static final String JSON_GAME_CARD_ID = "gameCardId";
    protected static final String JSON_SET_CODE = "setCode";
    protected static final String JSON_MANA_COST = "manaCost";
    protected static final String JSON_EXTENDED_TYPE = "extendedType";
    protected static final String JSON_LAYOUT_ID = "layoutId";
    protected static final String JSON_LAYOUT_INFO_ID = "layoutInfoId";
    protected static final String JSON_PHYSICAL_CARD_ID = "physicalCardId";
    protected static final String JSON_RARITY_ID = "rarityId";
    protected static final String JSON_PRINTING_ID = "printingId";
    protected static final String JSON_ALTERED = "altered";
    protected static final String JSON_QUANTITY = "quantity";
    protected static final String JSON_FOLDER_CARD_FRIENDLY_ID = "folderCardFriendlyId";
    protected static final String JSON_FOLDER_FRIENDLY_ID = "folderFriendlyId";
    protected static final String JSON_FOLDER_NAME = "folderName";
    protected static final String JSON_LANGUAGE_ID = "languageId";
    protected static final String JSON_LANGUAGE_CODE = "languageCode";
    protected static final String JSON_PRICE_BOUGHT = "priceBought";
    protected static final String JSON_DATE_BOUGHT = "dateBought";
    protected static final String JSON_WIN_VALUE = "winValue";
    protected static final String JSON_WIN_PERCENTAGE = "winPercentage";
    protected static final String JSON_TRADE_QUANTITY = "tradeQuantity";
    protected static final String JSON_CONDITION = "condition";
    protected static final String JSON_PRICES = "prices";
    protected static final String JSON_BLUR_HASH = "blurHash";
    protected static final String JSON_BLUR_HASH_FULL_CARD = "blurHashFullCard";

    /**
     * Every field is a boxed type or object reference, so each starts as null; fromJson and toJson
     * use null to mean absent, and toJson omits those keys.
     */
    protected String name;
    protected Long gameCardId;
    protected String setCode;
    protected String manaCost;
    protected String extendedType;
    protected Long layoutId;
    protected Long layoutInfoId;
    protected Long physicalCardId;
    protected Long rarityId;
    protected Long printingId;
    protected Boolean altered;
    protected Integer quantity;
    protected String folderCardFriendlyId;
    protected String folderFriendlyId;
    protected String folderName;
    protected Long languageId;
    protected String languageCode;
    protected Float priceBought;
    protected Integer dateBought;
    protected Float winValue;
    protected Float winPercentage;
    protected Integer tradeQuantity;
    protected ConditionEnumAppEnum condition;
    protected PriceModel prices;
    protected String blurHash;
    protected String blurHashFullCard;

    /**
     * Empty instance with all fields null until setters or fromJson fill them.
     */
    public FolderCardLayoutModelGenerated() {
        super();
    }

    /**
     * Passes the JSON object to ModelBase; this class does no parsing of its own here.
     */
    public FolderCardLayoutModelGenerated(JSONObject json) throws JSONException {
        super(json);
    }

    /**
     * Parcel constructor; reading is left entirely to ModelBase, since this class's readFromParcel
     * only calls super.
     */
    public FolderCardLayoutModelGenerated(Parcel in) {
        super(in);
    }

    /**
     * Adds no defaults for the fields declared here, so they stay null after the base class runs.
     */
    @Override
    protected void setDefaultValues() {
        super.setDefaultValues();
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getGameCardId() {
        return this.gameCardId;
    }

    public void setGameCardId(Long gameCardId) {
        this.gameCardId = gameCardId;
    }

    public String getSetCode() {
        return this.setCode;
    }

    public void setSetCode(String setCode) {
        this.setCode = setCode;
    }

    public String getManaCost() {
        return this.manaCost;
    }

    public void setManaCost(String manaCost) {
        this.manaCost = manaCost;
    }

    public String getExtendedType() {
        return this.extendedType;
    }

    public void setExtendedType(String extendedType) {
        this.extendedType = extendedType;
    }

    public Long getLayoutId() {
        return this.layoutId;
    }

    public void setLayoutId(Long layoutId) {
        this.layoutId = layoutId;
    }

    public Long getLayoutInfoId() {
        return this.layoutInfoId;
    }

    public void setLayoutInfoId(Long layoutInfoId) {
        this.layoutInfoId = layoutInfoId;
    }

    public Long getPhysicalCardId() {
        return this.physicalCardId;
    }

    public void setPhysicalCardId(Long physicalCardId) {
        this.physicalCardId = physicalCardId;
    }

    public Long getRarityId() {
        return this.rarityId;
    }

    public void setRarityId(Long rarityId) {
        this.rarityId = rarityId;
    }

    public Long getPrintingId() {
        return this.printingId;
    }

    public void setPrintingId(Long printingId) {
        this.printingId = printingId;
    }

    public Boolean getAltered() {
        return this.altered;
    }

    public void setAltered(Boolean altered) {
        this.altered = altered;
    }

    public Integer getQuantity() {
        return this.quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getFolderCardFriendlyId() {
        return this.folderCardFriendlyId;
    }

    public void setFolderCardFriendlyId(String folderCardFriendlyId) {
        this.folderCardFriendlyId = folderCardFriendlyId;
    }

    public String getFolderFriendlyId() {
        return this.folderFriendlyId;
    }

    public void setFolderFriendlyId(String folderFriendlyId) {
        this.folderFriendlyId = folderFriendlyId;
    }

    public String getFolderName() {
        return this.folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public Long getLanguageId() {
        return this.languageId;
    }

    public void setLanguageId(Long languageId) {
        this.languageId = languageId;
    }

    public String getLanguageCode() {
        return this.languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public Float getPriceBought() {
        return this.priceBought;
    }

    public void setPriceBought(Float priceBought) {
        this.priceBought = priceBought;
    }

    public Integer getDateBought() {
        return this.dateBought;
    }

    public void setDateBought(Integer dateBought) {
        this.dateBought = dateBought;
    }

    public Float getWinValue() {
        return this.winValue;
    }

    public void setWinValue(Float winValue) {
        this.winValue = winValue;
    }

    public Float getWinPercentage() {
        return this.winPercentage;
    }

    public void setWinPercentage(Float winPercentage) {
        this.winPercentage = winPercentage;
    }

    public Integer getTradeQuantity() {
        return this.tradeQuantity;
    }

    public void setTradeQuantity(Integer tradeQuantity) {
        this.tradeQuantity = tradeQuantity;
    }

    /**
     * Holds a ConditionEnumAppEnum constant, which fromJson reads through JsonHelper.parseEnum and
     * toJson writes through JsonHelper.format.
     */
    public ConditionEnumAppEnum getCondition() {
        return this.condition;
    }

    public void setCondition(ConditionEnumAppEnum condition) {
        this.condition = condition;
    }

    /**
     * Returns the stored PriceModel reference itself, so changes made through it show up in this
     * model and in later toJson output.
     */
    public PriceModel getPrices() {
        return this.prices;
    }

    public void setPrices(PriceModel prices) {
        this.prices = prices;
    }

    public String getBlurHash() {
        return this.blurHash;
    }

    public void setBlurHash(String blurHash) {
        this.blurHash = blurHash;
    }

    public String getBlurHashFullCard() {
        return this.blurHashFullCard;
    }

    public void setBlurHashFullCard(String blurHashFullCard) {
        this.blurHashFullCard = blurHashFullCard;
    }

    /**
     * Update in place: each key is checked on its own, and a key that is missing leaves the
     * current field value untouched. For example, an object holding only quantity changes quantity
     * and keeps name, prices and every other field as they were.
     */
    @Override
    public void fromJson(JSONObject json) throws JSONException {
        if (JsonHelper.hasKey(json, JSON_NAME)) {
            this.setName(JsonHelper.parseString(json, JSON_NAME));
        }

        // Numeric ids go through parseNullableLong into a Long field, which can hold null, unlike
        // a primitive long.
        if (JsonHelper.hasKey(json, JSON_GAME_CARD_ID)) {
            this.setGameCardId(JsonHelper.parseNullableLong(json, JSON_GAME_CARD_ID));
        }

        if (JsonHelper.hasKey(json, JSON_SET_CODE)) {
            this.setSetCode(JsonHelper.parseString(json, JSON_SET_CODE));
        }

        if (JsonHelper.hasKey(json, JSON_MANA_COST)) {
            this.setManaCost(JsonHelper.parseString(json, JSON_MANA_COST));
        }

        if (JsonHelper.hasKey(json, JSON_EXTENDED_TYPE)) {
            this.setExtendedType(JsonHelper.parseString(json, JSON_EXTENDED_TYPE));
        }

        if (JsonHelper.hasKey(json, JSON_LAYOUT_ID)) {
            this.setLayoutId(JsonHelper.parseNullableLong(json, JSON_LAYOUT_ID));
        }

        if (JsonHelper.hasKey(json, JSON_LAYOUT_INFO_ID)) {
            this.setLayoutInfoId(JsonHelper.parseNullableLong(json, JSON_LAYOUT_INFO_ID));
        }

        if (JsonHelper.hasKey(json, JSON_PHYSICAL_CARD_ID)) {
            this.setPhysicalCardId(JsonHelper.parseNullableLong(json, JSON_PHYSICAL_CARD_ID));
        }

        if (JsonHelper.hasKey(json, JSON_RARITY_ID)) {
            this.setRarityId(JsonHelper.parseNullableLong(json, JSON_RARITY_ID));
        }

        if (JsonHelper.hasKey(json, JSON_PRINTING_ID)) {
            this.setPrintingId(JsonHelper.parseNullableLong(json, JSON_PRINTING_ID));
        }

        // The nullable Boolean keeps three states, true, false and null, and only the non-null
        // ones are written back by toJson.
        if (JsonHelper.hasKey(json, JSON_ALTERED)) {
            this.setAltered(JsonHelper.parseNullableBoolean(json, JSON_ALTERED));
        }

        // quantity, dateBought and tradeQuantity are read as nullable ints and stored as Integer.
        if (JsonHelper.hasKey(json, JSON_QUANTITY)) {
            this.setQuantity(JsonHelper.parseNullableInt(json, JSON_QUANTITY));
        }

        if (JsonHelper.hasKey(json, JSON_FOLDER_CARD_FRIENDLY_ID)) {
            this.setFolderCardFriendlyId(JsonHelper.parseString(json, JSON_FOLDER_CARD_FRIENDLY_ID));
        }

        if (JsonHelper.hasKey(json, JSON_FOLDER_FRIENDLY_ID)) {
            this.setFolderFriendlyId(JsonHelper.parseString(json, JSON_FOLDER_FRIENDLY_ID));
        }

        if (JsonHelper.hasKey(json, JSON_FOLDER_NAME)) {
            this.setFolderName(JsonHelper.parseString(json, JSON_FOLDER_NAME));
        }

        if (JsonHelper.hasKey(json, JSON_LANGUAGE_ID)) {
            this.setLanguageId(JsonHelper.parseNullableLong(json, JSON_LANGUAGE_ID));
        }

        if (JsonHelper.hasKey(json, JSON_LANGUAGE_CODE)) {
            this.setLanguageCode(JsonHelper.parseString(json, JSON_LANGUAGE_CODE));
        }

        if (JsonHelper.hasKey(json, JSON_PRICE_BOUGHT)) {
            this.setPriceBought(JsonHelper.parseNullableFloat(json, JSON_PRICE_BOUGHT));
        }

        if (JsonHelper.hasKey(json, JSON_DATE_BOUGHT)) {
            this.setDateBought(JsonHelper.parseNullableInt(json, JSON_DATE_BOUGHT));
        }

        if (JsonHelper.hasKey(json, JSON_WIN_VALUE)) {
            this.setWinValue(JsonHelper.parseNullableFloat(json, JSON_WIN_VALUE));
        }

        if (JsonHelper.hasKey(json, JSON_WIN_PERCENTAGE)) {
            this.setWinPercentage(JsonHelper.parseNullableFloat(json, JSON_WIN_PERCENTAGE));
        }

        if (JsonHelper.hasKey(json, JSON_TRADE_QUANTITY)) {
            this.setTradeQuantity(JsonHelper.parseNullableInt(json, JSON_TRADE_QUANTITY));
        }

        // Converts the stored value to a ConditionEnumAppEnum constant through JsonHelper, given
        // the enum class explicitly.
        if (JsonHelper.hasKey(json, JSON_CONDITION)) {
            this.setCondition(JsonHelper.<ConditionEnumAppEnum>parseEnum(json, JSON_CONDITION, ConditionEnumAppEnum.class));
        }

        // Uses org.json getJSONObject directly, which throws JSONException when the value is not a
        // JSON object; the method then stops there, and fields already set above keep their new
        // values.
        if (JsonHelper.hasKey(json, JSON_PRICES)) {
            this.setPrices(new PriceModel(json.getJSONObject(JSON_PRICES)));
        }

        if (JsonHelper.hasKey(json, JSON_BLUR_HASH)) {
            this.setBlurHash(JsonHelper.parseString(json, JSON_BLUR_HASH));
        }

        if (JsonHelper.hasKey(json, JSON_BLUR_HASH_FULL_CARD)) {
            this.setBlurHashFullCard(JsonHelper.parseString(json, JSON_BLUR_HASH_FULL_CARD));
        }
    }

    /**
     * Builds a new object on each call; a field is written only when it is non-null, except the
     * folder card friendly id, which is put unconditionally.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();

        // String fields are passed through JsonHelper.format before being stored under their key.
        if (this.name != null) {
            json.put(JSON_NAME, JsonHelper.format(this.name));
        }

        // The null check must come before longValue(), because unboxing a null Long throws
        // NullPointerException; the same pattern guards every intValue() and booleanValue() call
        // below.
        if (this.gameCardId != null) {
            json.put(JSON_GAME_CARD_ID, JsonHelper.format(this.gameCardId.longValue()));
        }

        if (this.setCode != null) {
            json.put(JSON_SET_CODE, JsonHelper.format(this.setCode));
        }

        if (this.manaCost != null) {
            json.put(JSON_MANA_COST, JsonHelper.format(this.manaCost));
        }

        if (this.extendedType != null) {
            json.put(JSON_EXTENDED_TYPE, JsonHelper.format(this.extendedType));
        }

        if (this.layoutId != null) {
            json.put(JSON_LAYOUT_ID, JsonHelper.format(this.layoutId.longValue()));
        }

        if (this.layoutInfoId != null) {
            json.put(JSON_LAYOUT_INFO_ID, JsonHelper.format(this.layoutInfoId.longValue()));
        }

        if (this.physicalCardId != null) {
            json.put(JSON_PHYSICAL_CARD_ID, JsonHelper.format(this.physicalCardId.longValue()));
        }

        if (this.rarityId != null) {
            json.put(JSON_RARITY_ID, JsonHelper.format(this.rarityId.longValue()));
        }

        if (this.printingId != null) {
            json.put(JSON_PRINTING_ID, JsonHelper.format(this.printingId.longValue()));
        }

        if (this.altered != null) {
            json.put(JSON_ALTERED, JsonHelper.format(this.altered.booleanValue()));
        }

        if (this.quantity != null) {
            json.put(JSON_QUANTITY, JsonHelper.format(this.quantity.intValue()));
        }

        // Always written, even when null
        json.put(JSON_FOLDER_CARD_FRIENDLY_ID, JsonHelper.format(this.folderCardFriendlyId));

        // The folder friendly id and folder name are guarded like the other fields, unlike the
        // folder card friendly id just above.
        if (this.folderFriendlyId != null) {
            json.put(JSON_FOLDER_FRIENDLY_ID, JsonHelper.format(this.folderFriendlyId));
        }

        if (this.folderName != null) {
            json.put(JSON_FOLDER_NAME, JsonHelper.format(this.folderName));
        }

        if (this.languageId != null) {
            json.put(JSON_LANGUAGE_ID, JsonHelper.format(this.languageId.longValue()));
        }

        if (this.languageCode != null) {
            json.put(JSON_LANGUAGE_CODE, JsonHelper.format(this.languageCode));
        }

        // Float fields are handed to JsonHelper.format still boxed, without calling floatValue(),
        // unlike the Long, Integer and Boolean fields.
        if (this.priceBought != null) {
            json.put(JSON_PRICE_BOUGHT, JsonHelper.format(this.priceBought));
        }

        if (this.dateBought != null) {
            json.put(JSON_DATE_BOUGHT, JsonHelper.format(this.dateBought.intValue()));
        }

        if (this.winValue != null) {
            json.put(JSON_WIN_VALUE, JsonHelper.format(this.winValue));
        }

        if (this.winPercentage != null) {
            json.put(JSON_WIN_PERCENTAGE, JsonHelper.format(this.winPercentage));
        }

        if (this.tradeQuantity != null) {
            json.put(JSON_TRADE_QUANTITY, JsonHelper.format(this.tradeQuantity.intValue()));
        }

        // The enum constant is passed to JsonHelper.format as it is, mirroring parseEnum in
        // fromJson.
        if (this.condition != null) {
            json.put(JSON_CONDITION, JsonHelper.format(this.condition));
        }

        // The nested prices object is produced by PriceModel.toJson, so any JSONException it
        // throws leaves this method without a result.
        if (this.prices != null) {
            json.put(JSON_PRICES, this.prices.toJson());
        }

        if (this.blurHash != null) {
            json.put(JSON_BLUR_HASH, JsonHelper.format(this.blurHash));
        }

        if (this.blurHashFullCard != null) {
            json.put(JSON_BLUR_HASH_FULL_CARD, JsonHelper.format(this.blurHashFullCard));
        }

        // Passing this output back to fromJson on another instance restores every non-null field;
        // fields that were null have no key, so the target keeps its own values for them.
        return json;
    }

    /**
     * Converts each list element with its own toJson and keeps list order, so index i of the list
     * becomes index i of the array. An empty list gives an empty array.
     */
    public static JSONArray toJsonArray(List<FolderCardLayoutModel> array) throws JSONException {
        JSONArray json = new JSONArray();

        // A null element would throw NullPointerException at toJson, and the array built so far is
        // then discarded.
        for (int i = 0; i < array.size(); i++) {
            json.put(array.get(i).toJson());
        }

        return json;
    }

    /**
     * Builds a new ArrayList in array order; an empty JSONArray gives an empty list.
     */
    public static List<FolderCardLayoutModel> fromJsonArray(JSONArray json) throws JSONException {
        List<FolderCardLayoutModel> array = new ArrayList<>();

        for (int i = 0; i < json.length(); i++) {
            // getJSONObject throws JSONException for an element that is not a JSON object, so one
            // bad element fails the whole conversion and no partial list is returned.
            array.add(new FolderCardLayoutModel(json.getJSONObject(i)));
        }

        return array;
    }

    /**
     * Only the base class writes to the parcel; this class adds no data of its own for its fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Mirrors writeToParcel: reading is left entirely to ModelBase, which keeps the order of reads
     * and writes the same on both sides.
     */
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

}
