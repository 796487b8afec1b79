/*
 * Holds one card's price row with its set and printing details, and converts it to and from JSON.
 * fromJson and toJson use the same twenty key constants, so renaming a key here changes both
 * sides. Neither JSON method touches expansionIcon. fromJson sets only the fields whose key is
 * present, while toJson puts every key each time.
 */
package com.cytevo.manager.business.model;

import android.os.Parcel;

import com.cytevo.appbase.base.ModelBase;
import com.cytevo.appbase.helper.JsonHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A card's prices in the seven PRICE<n> columns (currency units) with its set and printing labels.
 */
public class PriceModel extends ModelBase {

    /**
     * These strings are the JSON field names. They are protected so subclasses can reuse them.
     * Changing one means JSON that still uses the old name no longer fills that field.
     */
    protected static final String JSON_LAYOUT_ID = "layoutId";
    protected static final String JSON_PHYSICAL_CARD_ID = "physicalCardId";
    protected static final String JSON_EXPANSION_ID = "expansionId";
    protected static final String JSON_CARD_NAME = "cardName";
    protected static final String JSON_EXPANSION_CODE = "expansionCode";
    protected static final String JSON_EXPANSION_NAME = "expansionName";
    protected static final String JSON_NUMBER_STR = "numberStr";
    protected static final String JSON_RARITY = "rarity";
    /**
     * Read and written as a plain string; nothing here checks its form.
     */
    protected static final String JSON_EXTERNAL_URL = "externalUrl";
    protected static final String JSON_PRINTING_LABEL1 = "printingLabel1";
    protected static final String JSON_PRINTING_LABEL2 = "printingLabel2";
    /**
     * Seven price keys, each mapped to exactly one float field, priceZero through priceSix.
     */
    protected static final String JSON_PRICE_ZERO = "priceZero";
    protected static final String JSON_PRICE_ONE = "priceOne";
    protected static final String JSON_PRICE_TWO = "priceTwo";
    protected static final String JSON_PRICE_THREE = "priceThree";
    protected static final String JSON_PRICE_FOUR = "priceFour";
    protected static final String JSON_PRICE_FIVE = "priceFive";
    protected static final String JSON_PRICE_SIX = "priceSix";
    protected static final String JSON_BLUR_HASH = "blurHash";
    protected static final String JSON_BLUR_HASH_FULL_CARD = "blurHashFullCard";

    /**
     * Ids are primitive longs, so a missing JSON key leaves them at their current value, 0 on a
     * freshly made object, rather than null.
     */
    protected long layoutId;
    protected long physicalCardId;
    protected long expansionId;
    /**
     * Strings start as null and stay as they were when their key is missing from the JSON.
     */
    protected String cardName;
    protected String expansionCode;
    protected String expansionName;
    protected String numberStr;
    protected String rarity;
    protected String externalUrl;
    /**
     * Each label has its own key and may be null.
     */
    protected String printingLabel1;
    protected String printingLabel2;
    /**
     * Prices are floats although JSON is read as double, so large values lose precision. For
     * example, 1234567.89 is held as 1234567.875, because floats in that range step by 0.125.
     */
    protected float priceZero;
    protected float priceOne;
    protected float priceTwo;
    protected float priceThree;
    protected float priceFour;
    protected float priceFive;
    protected float priceSix;
    /**
     * Both hashes are kept as strings and are only passed through JSON here.
     */
    protected String blurHash;
    protected String blurHashFullCard;
    /**
     * Set only through its setter; it has no JSON key.
     */
    protected ExpansionIconModel expansionIcon;

    public PriceModel() {
        super();
    }

    public PriceModel(JSONObject json) throws JSONException {
        super(json);
    }

    /**
     * This class overrides neither writeToParcel nor readFromParcel, so what a Parcel carries is
     * decided by the base.
     */
    public PriceModel(Parcel in) {
        super(in);
    }

    public long getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(long layoutId) {
        this.layoutId = layoutId;
    }

    public long getPhysicalCardId() {
        return physicalCardId;
    }

    public void setPhysicalCardId(long physicalCardId) {
        this.physicalCardId = physicalCardId;
    }

    public long getExpansionId() {
        return expansionId;
    }

    public void setExpansionId(long expansionId) {
        this.expansionId = expansionId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getExpansionCode() {
        return expansionCode;
    }

    public void setExpansionCode(String expansionCode) {
        this.expansionCode = expansionCode;
    }

    public String getExpansionName() {
        return expansionName;
    }

    public void setExpansionName(String expansionName) {
        this.expansionName = expansionName;
    }

    public String getNumberStr() {
        return numberStr;
    }

    public void setNumberStr(String numberStr) {
        this.numberStr = numberStr;
    }

    public String getRarity() {
        return rarity;
    }

    public void setRarity(String rarity) {
        this.rarity = rarity;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public String getPrintingLabel1() {
        return printingLabel1;
    }

    public void setPrintingLabel1(String printingLabel1) {
        this.printingLabel1 = printingLabel1;
    }

    public String getPrintingLabel2() {
        return printingLabel2;
    }

    public void setPrintingLabel2(String printingLabel2) {
        this.printingLabel2 = printingLabel2;
    }

    public float getPriceZero() {
        return priceZero;
    }

    public void setPriceZero(float priceZero) {
        this.priceZero = priceZero;
    }

    public float getPriceOne() {
        return priceOne;
    }

    public void setPriceOne(float priceOne) {
        this.priceOne = priceOne;
    }

    public float getPriceTwo() {
        return priceTwo;
    }

    public void setPriceTwo(float priceTwo) {
        this.priceTwo = priceTwo;
    }

    public float getPriceThree() {
        return priceThree;
    }

    public void setPriceThree(float priceThree) {
        this.priceThree = priceThree;
    }

    public float getPriceFour() {
        return priceFour;
    }

    public void setPriceFour(float priceFour) {
        this.priceFour = priceFour;
    }

    public float getPriceFive() {
        return priceFive;
    }

    public void setPriceFive(float priceFive) {
        this.priceFive = priceFive;
    }

    public float getPriceSix() {
        return priceSix;
    }

    public void setPriceSix(float priceSix) {
        this.priceSix = priceSix;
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

    public ExpansionIconModel getExpansionIcon() {
        return expansionIcon;
    }

    public void setExpansionIcon(ExpansionIconModel expansionIcon) {
        this.expansionIcon = expansionIcon;
    }

    /**
     * Each line checks its key first, so a missing key leaves the field as it was rather than
     * resetting it. Calling fromJson twice merges the second object over the first. For example,
     * JSON holding only cardName changes cardName and keeps every price and id.
     */
    @Override
    public void fromJson(JSONObject json) throws JSONException {
        if (JsonHelper.hasKey(json, JSON_LAYOUT_ID)) setLayoutId(JsonHelper.parseLong(json, JSON_LAYOUT_ID));
        if (JsonHelper.hasKey(json, JSON_PHYSICAL_CARD_ID)) setPhysicalCardId(JsonHelper.parseLong(json, JSON_PHYSICAL_CARD_ID));
        if (JsonHelper.hasKey(json, JSON_EXPANSION_ID)) setExpansionId(JsonHelper.parseLong(json, JSON_EXPANSION_ID));
        if (JsonHelper.hasKey(json, JSON_CARD_NAME)) setCardName(JsonHelper.parseString(json, JSON_CARD_NAME));
        if (JsonHelper.hasKey(json, JSON_EXPANSION_CODE)) setExpansionCode(JsonHelper.parseString(json, JSON_EXPANSION_CODE));
        if (JsonHelper.hasKey(json, JSON_EXPANSION_NAME)) setExpansionName(JsonHelper.parseString(json, JSON_EXPANSION_NAME));
        if (JsonHelper.hasKey(json, JSON_NUMBER_STR)) setNumberStr(JsonHelper.parseString(json, JSON_NUMBER_STR));
        if (JsonHelper.hasKey(json, JSON_RARITY)) setRarity(JsonHelper.parseString(json, JSON_RARITY));
        if (JsonHelper.hasKey(json, JSON_EXTERNAL_URL)) setExternalUrl(JsonHelper.parseString(json, JSON_EXTERNAL_URL));
        if (JsonHelper.hasKey(json, JSON_PRINTING_LABEL1)) setPrintingLabel1(JsonHelper.parseString(json, JSON_PRINTING_LABEL1));
        if (JsonHelper.hasKey(json, JSON_PRINTING_LABEL2)) setPrintingLabel2(JsonHelper.parseString(json, JSON_PRINTING_LABEL2));
        // Parsed as a double and cast down to float; this line and the six below narrow the same
        // way and can round the value.
        if (JsonHelper.hasKey(json, JSON_PRICE_ZERO)) setPriceZero((float) JsonHelper.parseDouble(json, JSON_PRICE_ZERO));
        if (JsonHelper.hasKey(json, JSON_PRICE_ONE)) setPriceOne((float) JsonHelper.parseDouble(json, JSON_PRICE_ONE));
        if (JsonHelper.hasKey(json, JSON_PRICE_TWO)) setPriceTwo((float) JsonHelper.parseDouble(json, JSON_PRICE_TWO));
        if (JsonHelper.hasKey(json, JSON_PRICE_THREE)) setPriceThree((float) JsonHelper.parseDouble(json, JSON_PRICE_THREE));
        if (JsonHelper.hasKey(json, JSON_PRICE_FOUR)) setPriceFour((float) JsonHelper.parseDouble(json, JSON_PRICE_FOUR));
        if (JsonHelper.hasKey(json, JSON_PRICE_FIVE)) setPriceFive((float) JsonHelper.parseDouble(json, JSON_PRICE_FIVE));
        if (JsonHelper.hasKey(json, JSON_PRICE_SIX)) setPriceSix((float) JsonHelper.parseDouble(json, JSON_PRICE_SIX));
        if (JsonHelper.hasKey(json, JSON_BLUR_HASH)) setBlurHash(JsonHelper.parseString(json, JSON_BLUR_HASH));
        if (JsonHelper.hasKey(json, JSON_BLUR_HASH_FULL_CARD)) setBlurHashFullCard(JsonHelper.parseString(json, JSON_BLUR_HASH_FULL_CARD));
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // Ids go out through format like every other field, so their JSON form is whatever format
        // gives for a long.
        json.put(JSON_LAYOUT_ID, JsonHelper.format(layoutId));
        json.put(JSON_PHYSICAL_CARD_ID, JsonHelper.format(physicalCardId));
        json.put(JSON_EXPANSION_ID, JsonHelper.format(expansionId));
        json.put(JSON_CARD_NAME, JsonHelper.format(cardName));
        json.put(JSON_EXPANSION_CODE, JsonHelper.format(expansionCode));
        json.put(JSON_EXPANSION_NAME, JsonHelper.format(expansionName));
        json.put(JSON_NUMBER_STR, JsonHelper.format(numberStr));
        json.put(JSON_RARITY, JsonHelper.format(rarity));
        json.put(JSON_EXTERNAL_URL, JsonHelper.format(externalUrl));
        json.put(JSON_PRINTING_LABEL1, JsonHelper.format(printingLabel1));
        json.put(JSON_PRINTING_LABEL2, JsonHelper.format(printingLabel2));
        // The seven prices are passed as floats, keeping any rounding that fromJson's cast already
        // applied.
        json.put(JSON_PRICE_ZERO, JsonHelper.format(priceZero));
        json.put(JSON_PRICE_ONE, JsonHelper.format(priceOne));
        json.put(JSON_PRICE_TWO, JsonHelper.format(priceTwo));
        json.put(JSON_PRICE_THREE, JsonHelper.format(priceThree));
        json.put(JSON_PRICE_FOUR, JsonHelper.format(priceFour));
        json.put(JSON_PRICE_FIVE, JsonHelper.format(priceFive));
        json.put(JSON_PRICE_SIX, JsonHelper.format(priceSix));
        json.put(JSON_BLUR_HASH, JsonHelper.format(blurHash));
        json.put(JSON_BLUR_HASH_FULL_CARD, JsonHelper.format(blurHashFullCard));
        // Returns a new object each time, so later calls do not change one already handed out.
        return json;
    }
}
