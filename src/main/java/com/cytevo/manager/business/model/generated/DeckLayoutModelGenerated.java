/*
 * Holds one deck layout's values and converts them to and from org.json objects. fromJson assigns
 * a field only when its key is present, so missing keys leave whatever the instance already held.
 * toJson writes the three counts, the name and the folder id without any null check, and writes
 * the other fields only when they are non-null. The static array helpers apply these conversions
 * to each element in index order, building DeckLayoutModel instances when reading. Construction
 * from a Parcel or a JSONObject, and parcel reading and writing, are handed to ModelBase.
 */
package com.cytevo.manager.business.model.generated;

import android.os.Parcel;

import com.cytevo.appbase.base.ModelBase;
import com.cytevo.appbase.helper.JsonHelper;
import com.cytevo.manager.business.model.DeckLayoutModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class generated to represent and convert JSON data.
 */
public abstract class DeckLayoutModelGenerated extends ModelBase {

    /**
     * Each key is used by both fromJson and toJson, so changing a value changes what is read and
     * what is written.
     */
    protected static final String JSON_NAME = "name";
    protected static final String JSON_MANA_COST = "manaCost";
    protected static final String JSON_SIDEBOARD_MANA_COST = "sideboardManaCost";
    protected static final String JSON_CARD_QUANTITY = "cardQuantity";
    protected static final String JSON_SIDEBOARD_QUANTITY = "sideboardQuantity";
    protected static final String JSON_EXTRA_DECK_QUANTITY = "extraDeckQuantity";
    protected static final String JSON_FOLDER_FRIENDLY_ID = "folderFriendlyId";
    protected static final String JSON_LAYOUT_ID = "layoutId";
    protected static final String JSON_ORDER = "order";
    protected static final String JSON_BLUR_HASH = "blurHash";
    protected static final String JSON_BLUR_HASH_FULL_CARD = "blurHashFullCard";

    protected String name;
    protected String manaCost;
    protected String sideboardManaCost;
    /**
     * The counts are primitives, so they start at 0 and cannot hold an absent value; on a new
     * instance a missing key leaves the count at 0.
     */
    protected int cardQuantity;
    protected int sideboardQuantity;
    protected int extraDeckQuantity;
    protected String folderFriendlyId;
    /**
     * The two ids are boxed so they can be absent; toJson skips their keys while they are null.
     */
    protected Long layoutId;
    protected Long order;
    protected String blurHash;
    protected String blurHashFullCard;


    public DeckLayoutModelGenerated() {
    }

    public DeckLayoutModelGenerated(Parcel in) {
        super(in);
    }

    public DeckLayoutModelGenerated(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }

    /**
     * This override adds no defaults of its own, so reference fields start as null and the counts
     * start at 0.
     */
    @Override
    protected void setDefaultValues() {
        super.setDefaultValues();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getManaCost() {
        return manaCost;
    }

    public void setManaCost(String manaCost) {
        this.manaCost = manaCost;
    }

    public String getSideboardManaCost() {
        return sideboardManaCost;
    }

    public void setSideboardManaCost(String sideboardManaCost) {
        this.sideboardManaCost = sideboardManaCost;
    }

    public int getCardQuantity() {
        return cardQuantity;
    }

    public void setCardQuantity(int cardQuantity) {
        this.cardQuantity = cardQuantity;
    }

    public int getSideboardQuantity() {
        return sideboardQuantity;
    }

    public void setSideboardQuantity(int sideboardQuantity) {
        this.sideboardQuantity = sideboardQuantity;
    }

    public int getExtraDeckQuantity() {
        return extraDeckQuantity;
    }

    public void setExtraDeckQuantity(int extraDeckQuantity) {
        this.extraDeckQuantity = extraDeckQuantity;
    }

    public String getFolderFriendlyId() {
        return folderFriendlyId;
    }

    public void setFolderFriendlyId(String folderFriendlyId) {
        this.folderFriendlyId = folderFriendlyId;
    }

    public Long getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(Long layoutId) {
        this.layoutId = layoutId;
    }

    public Long getOrder() {
        return order;
    }

    public void setOrder(Long order) {
        this.order = order;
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
     * This method only assigns fields whose key is present, so calling it on a populated instance
     * merges the new values in. For example, input holding only {"order":3} changes order and
     * leaves name and the counts as they were.
     */
    @Override
    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (JsonHelper.hasKey(jsonObject, JSON_NAME))
            setName(JsonHelper.parseString(jsonObject, JSON_NAME));
        if (JsonHelper.hasKey(jsonObject, JSON_MANA_COST))
            setManaCost(JsonHelper.parseString(jsonObject, JSON_MANA_COST));
        if (JsonHelper.hasKey(jsonObject, JSON_SIDEBOARD_MANA_COST))
            setSideboardManaCost(JsonHelper.parseString(jsonObject, JSON_SIDEBOARD_MANA_COST));
        // The int counts go through parseInt into the primitive setters, while layoutId and order
        // below go through parseNullableLong into the boxed fields.
        if (JsonHelper.hasKey(jsonObject, JSON_CARD_QUANTITY))
            setCardQuantity(JsonHelper.parseInt(jsonObject, JSON_CARD_QUANTITY));
        if (JsonHelper.hasKey(jsonObject, JSON_SIDEBOARD_QUANTITY))
            setSideboardQuantity(JsonHelper.parseInt(jsonObject, JSON_SIDEBOARD_QUANTITY));
        if (JsonHelper.hasKey(jsonObject, JSON_EXTRA_DECK_QUANTITY))
            setExtraDeckQuantity(JsonHelper.parseInt(jsonObject, JSON_EXTRA_DECK_QUANTITY));
        if (JsonHelper.hasKey(jsonObject, JSON_FOLDER_FRIENDLY_ID))
            setFolderFriendlyId(JsonHelper.parseString(jsonObject, JSON_FOLDER_FRIENDLY_ID));
        if (JsonHelper.hasKey(jsonObject, JSON_LAYOUT_ID))
            setLayoutId(JsonHelper.parseNullableLong(jsonObject, JSON_LAYOUT_ID));
        if (JsonHelper.hasKey(jsonObject, JSON_ORDER))
            setOrder(JsonHelper.parseNullableLong(jsonObject, JSON_ORDER));
        if (JsonHelper.hasKey(jsonObject, JSON_BLUR_HASH))
            setBlurHash(JsonHelper.parseString(jsonObject, JSON_BLUR_HASH));
        if (JsonHelper.hasKey(jsonObject, JSON_BLUR_HASH_FULL_CARD))
            setBlurHashFullCard(JsonHelper.parseString(jsonObject, JSON_BLUR_HASH_FULL_CARD));
    }

    /**
     * The result is a new object on each call, so changing it does not affect this model. With
     * every optional field null, the result still holds five keys: name, the three counts and
     * folderFriendlyId.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        final JSONObject jsonObject = new JSONObject();

        // The name is put without a null check, unlike manaCost below, so the key is written
        // whatever JsonHelper.format returns for a null name.
        jsonObject.put(JSON_NAME, JsonHelper.format(this.name));

        if (this.manaCost != null)
            jsonObject.put(JSON_MANA_COST, JsonHelper.format(this.manaCost));

        if (this.sideboardManaCost != null)
            jsonObject.put(JSON_SIDEBOARD_MANA_COST, JsonHelper.format(this.sideboardManaCost));

        // The counts are always written; an instance that never had them set writes 0 for each.
        jsonObject.put(JSON_CARD_QUANTITY, JsonHelper.format(this.cardQuantity));

        jsonObject.put(JSON_SIDEBOARD_QUANTITY, JsonHelper.format(this.sideboardQuantity));

        jsonObject.put(JSON_EXTRA_DECK_QUANTITY, JsonHelper.format(this.extraDeckQuantity));

        // The folder id is put without a null check, like the name.
        jsonObject.put(JSON_FOLDER_FRIENDLY_ID, JsonHelper.format(this.folderFriendlyId));

        // The boxed values are unboxed only inside the null check, so a null layoutId or order is
        // skipped rather than unboxed.
        if (this.layoutId != null)
            jsonObject.put(JSON_LAYOUT_ID, JsonHelper.format(this.layoutId.longValue()));

        if (this.order != null)
            jsonObject.put(JSON_ORDER, JsonHelper.format(this.order.longValue()));

        if (this.blurHash != null)
            jsonObject.put(JSON_BLUR_HASH, JsonHelper.format(this.blurHash));

        if (this.blurHashFullCard != null)
            jsonObject.put(JSON_BLUR_HASH_FULL_CARD, JsonHelper.format(this.blurHashFullCard));

        return jsonObject;
    }

    /**
     * The output keeps the list's order, and an empty list gives an empty array. A JSONException
     * from any element's toJson propagates out, so no partial array is returned.
     */
    public static JSONArray toJsonArray(List<DeckLayoutModel> list) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            jsonArray.put(list.get(i).toJson());
        }
        return jsonArray;
    }

    /**
     * An empty array gives an empty list. getJSONObject throws JSONException when an element is
     * not an object, so one bad entry fails the whole call.
     */
    public static List<DeckLayoutModel> fromJsonArray(JSONArray jsonArray) throws JSONException {
        List<DeckLayoutModel> list = new ArrayList<DeckLayoutModel>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // Each element becomes a new DeckLayoutModel through its JSONObject constructor, in
            // array order.
            list.add(new DeckLayoutModel(jsonArray.getJSONObject(i)));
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
