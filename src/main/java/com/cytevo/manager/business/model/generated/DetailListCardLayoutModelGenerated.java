/*
 * Holds one card's entry in a detail list and converts it to and from org.json objects. Every
 * field is a reference type and can be null. fromJson sets only the fields whose keys are present,
 * and toJson leaves out every field that is null, so an untouched instance produces an empty
 * object. The static helpers map whole arrays in index order and create DetailListCardLayoutModel
 * instances when reading. Construction from a Parcel or a JSONObject, and parcel handling, are
 * handed to ModelBase.
 */
package com.cytevo.manager.business.model.generated;

import android.os.Parcel;

import com.cytevo.appbase.base.ModelBase;
import com.cytevo.appbase.helper.JsonHelper;
import com.cytevo.manager.business.enumeration.ConditionEnumAppEnum;
import com.cytevo.manager.business.model.DetailListCardLayoutModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class generated to represent and convert JSON data.
 */
public abstract class DetailListCardLayoutModelGenerated extends ModelBase {

    /**
     * Each key is used for both reading and writing, so changing a value changes both directions
     * of the JSON format.
     */
    protected static final String JSON_FOLDER_NAME = "folderName";
    protected static final String JSON_LAYOUT_ID = "layoutId";
    protected static final String JSON_PHYSICAL_CARD_ID = "physicalCardId";
    protected static final String JSON_RARITY_ID = "rarityId";
    protected static final String JSON_PRINTING_ID = "printingId";
    protected static final String JSON_QUANTITY = "quantity";
    protected static final String JSON_TRADE_QUANTITY = "tradeQuantity";
    protected static final String JSON_LANGUAGE_ID = "languageId";
    protected static final String JSON_CONDITION = "condition";
    protected static final String JSON_BLUR_HASH = "blurHash";
    protected static final String JSON_BLUR_HASH_FULL_CARD = "blurHashFullCard";

    protected String folderName;
    /**
     * The ids are boxed Longs so a missing id stays null instead of becoming 0, and toJson leaves
     * them out while they are null.
     */
    protected Long layoutId;
    protected Long physicalCardId;
    protected Long rarityId;
    protected Long printingId;
    /**
     * The two quantities are boxed Integers, unlike the primitive counts of a deck layout, so a
     * card with no quantity can be told apart from one with a quantity of 0.
     */
    protected Integer quantity;
    protected Integer tradeQuantity;
    protected Long languageId;
    /**
     * Condition is held as the enumeration type rather than as text; it is parsed and formatted
     * through JsonHelper's enum methods.
     */
    protected ConditionEnumAppEnum condition;
    protected String blurHash;
    protected String blurHashFullCard;


    public DetailListCardLayoutModelGenerated() {
    }

    public DetailListCardLayoutModelGenerated(Parcel in) {
        super(in);
    }

    public DetailListCardLayoutModelGenerated(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }

    /**
     * This override adds no defaults, so every field starts as null until fromJson or a setter
     * assigns it.
     */
    @Override
    protected void setDefaultValues() {
        super.setDefaultValues();
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public Long getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(Long layoutId) {
        this.layoutId = layoutId;
    }

    public Long getPhysicalCardId() {
        return physicalCardId;
    }

    public void setPhysicalCardId(Long physicalCardId) {
        this.physicalCardId = physicalCardId;
    }

    public Long getRarityId() {
        return rarityId;
    }

    public void setRarityId(Long rarityId) {
        this.rarityId = rarityId;
    }

    public Long getPrintingId() {
        return printingId;
    }

    public void setPrintingId(Long printingId) {
        this.printingId = printingId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getTradeQuantity() {
        return tradeQuantity;
    }

    public void setTradeQuantity(Integer tradeQuantity) {
        this.tradeQuantity = tradeQuantity;
    }

    public Long getLanguageId() {
        return languageId;
    }

    public void setLanguageId(Long languageId) {
        this.languageId = languageId;
    }

    public ConditionEnumAppEnum getCondition() {
        return condition;
    }

    public void setCondition(ConditionEnumAppEnum condition) {
        this.condition = condition;
    }

    public String getBlurHash() {
        return blurHash;
    }

    public void setBlurHash(String blurHash) {
        this.blurHash = blurHash;
    }

    public String getBlurHashFullCard() {
        return blurHashFullCard;
    }

    public void setBlurHashFullCard(String blurHashFullCard) {
        this.blurHashFullCard = blurHashFullCard;
    }

    /**
     * This method only assigns fields whose key is present, so it can merge partial input into an
     * existing instance. For example, {"quantity":2} changes quantity and leaves folderName, the
     * ids and condition as they were.
     */
    @Override
    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (JsonHelper.hasKey(jsonObject, JSON_FOLDER_NAME))
            setFolderName(JsonHelper.parseString(jsonObject, JSON_FOLDER_NAME));
        if (JsonHelper.hasKey(jsonObject, JSON_LAYOUT_ID))
            setLayoutId(JsonHelper.parseNullableLong(jsonObject, JSON_LAYOUT_ID));
        if (JsonHelper.hasKey(jsonObject, JSON_PHYSICAL_CARD_ID))
            setPhysicalCardId(JsonHelper.parseNullableLong(jsonObject, JSON_PHYSICAL_CARD_ID));
        if (JsonHelper.hasKey(jsonObject, JSON_RARITY_ID))
            setRarityId(JsonHelper.parseNullableLong(jsonObject, JSON_RARITY_ID));
        if (JsonHelper.hasKey(jsonObject, JSON_PRINTING_ID))
            setPrintingId(JsonHelper.parseNullableLong(jsonObject, JSON_PRINTING_ID));
        // The quantities go through parseNullableInt to match their boxed Integer fields, while
        // the ids use parseNullableLong.
        if (JsonHelper.hasKey(jsonObject, JSON_QUANTITY))
            setQuantity(JsonHelper.parseNullableInt(jsonObject, JSON_QUANTITY));
        if (JsonHelper.hasKey(jsonObject, JSON_TRADE_QUANTITY))
            setTradeQuantity(JsonHelper.parseNullableInt(jsonObject, JSON_TRADE_QUANTITY));
        if (JsonHelper.hasKey(jsonObject, JSON_LANGUAGE_ID))
            setLanguageId(JsonHelper.parseNullableLong(jsonObject, JSON_LANGUAGE_ID));
        // The enumeration class is passed to JsonHelper.parseEnum so the stored value becomes a
        // ConditionEnumAppEnum constant.
        if (JsonHelper.hasKey(jsonObject, JSON_CONDITION))
            setCondition(JsonHelper.parseEnum(jsonObject, JSON_CONDITION, ConditionEnumAppEnum.class));
        if (JsonHelper.hasKey(jsonObject, JSON_BLUR_HASH))
            setBlurHash(JsonHelper.parseString(jsonObject, JSON_BLUR_HASH));
        if (JsonHelper.hasKey(jsonObject, JSON_BLUR_HASH_FULL_CARD))
            setBlurHashFullCard(JsonHelper.parseString(jsonObject, JSON_BLUR_HASH_FULL_CARD));
    }

    /**
     * Each field is guarded by its own null check, so the number of keys in the result equals the
     * number of non-null fields. For example, an instance with only layoutId 7 and quantity 1 set
     * gives an object with just those two keys.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        final JSONObject jsonObject = new JSONObject();

        if (this.folderName != null)
            jsonObject.put(JSON_FOLDER_NAME, JsonHelper.format(this.folderName));

        if (this.layoutId != null)
            jsonObject.put(JSON_LAYOUT_ID, JsonHelper.format(this.layoutId.longValue()));

        if (this.physicalCardId != null)
            jsonObject.put(JSON_PHYSICAL_CARD_ID, JsonHelper.format(this.physicalCardId.longValue()));

        if (this.rarityId != null)
            jsonObject.put(JSON_RARITY_ID, JsonHelper.format(this.rarityId.longValue()));

        if (this.printingId != null)
            jsonObject.put(JSON_PRINTING_ID, JsonHelper.format(this.printingId.longValue()));

        // The quantities are unboxed with intValue only after the null check, so an absent
        // quantity is skipped rather than unboxed.
        if (this.quantity != null)
            jsonObject.put(JSON_QUANTITY, JsonHelper.format(this.quantity.intValue()));

        if (this.tradeQuantity != null)
            jsonObject.put(JSON_TRADE_QUANTITY, JsonHelper.format(this.tradeQuantity.intValue()));

        if (this.languageId != null)
            jsonObject.put(JSON_LANGUAGE_ID, JsonHelper.format(this.languageId.longValue()));

        // The enum value is passed to JsonHelper.format directly, so the text written is whatever
        // format produces for a ConditionEnumAppEnum.
        if (this.condition != null)
            jsonObject.put(JSON_CONDITION, JsonHelper.format(this.condition));

        if (this.blurHash != null)
            jsonObject.put(JSON_BLUR_HASH, JsonHelper.format(this.blurHash));

        if (this.blurHashFullCard != null)
            jsonObject.put(JSON_BLUR_HASH_FULL_CARD, JsonHelper.format(this.blurHashFullCard));

        return jsonObject;
    }

    /**
     * The output keeps the list's order, and an empty list gives an empty array. If any element's
     * toJson throws, the exception propagates and no array is returned.
     */
    public static JSONArray toJsonArray(List<DetailListCardLayoutModel> list) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            jsonArray.put(list.get(i).toJson());
        }
        return jsonArray;
    }

    /**
     * An empty array gives an empty list. getJSONObject throws JSONException for a non-object
     * element, which ends the whole conversion.
     */
    public static List<DetailListCardLayoutModel> fromJsonArray(JSONArray jsonArray) throws JSONException {
        List<DetailListCardLayoutModel> list = new ArrayList<DetailListCardLayoutModel>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // Each element is built through the DetailListCardLayoutModel JSONObject constructor
            // and added at the same position it had in the array.
            list.add(new DetailListCardLayoutModel(jsonArray.getJSONObject(i)));
        }
        return list;
    }


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
    }

    @Override
    public void readFromParcel(Parcel parcel) {
        super.readFromParcel(parcel);
    }
}
