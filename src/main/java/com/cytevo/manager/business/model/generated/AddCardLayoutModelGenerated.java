/*
 * Holds the data for one card entry being added: layout and corner text, ids for card, expansion,
 * printing and language, plus condition, quantities, prices and dates. Values come in through the
 * setters or through fromJson, which copies only the keys present in a JSON object. They go out
 * through toJson, which always writes every numeric, boolean and condition field but skips null
 * strings. setDefaultValues supplies the starting condition, quantity and flags. The static array
 * helpers apply toJson, or the AddCardLayoutModel JSON constructor, to one element at a time, and
 * the Parcel hooks only delegate to ModelBase.
 */
package com.cytevo.manager.business.model.generated;

import android.os.Parcel;

import com.cytevo.appbase.base.ModelBase;
import com.cytevo.appbase.helper.JsonHelper;
import com.cytevo.manager.business.enumeration.ConditionEnumAppEnum;
import com.cytevo.manager.business.model.AddCardLayoutModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared abstract, so it is only ever used through subclasses; the array helpers below take and
 * return AddCardLayoutModel lists built on the JSON shape defined here.
 */
@SuppressWarnings("all")
public abstract class AddCardLayoutModelGenerated extends ModelBase {

    /**
     * Primitive fields start at Java zero values (0, 0L, false) and references at null; only
     * condition and quantity get non-zero starting values, in setDefaultValues.
     */
    protected int layoutId;
    protected String blurhash;
    protected String blurhashFullCard;
    protected String bottomRight;
    protected String middleLeft;
    protected String topLeft;
    protected String topRight;
    protected String middleRight;
    protected String numberStr;
    protected long physicalCardId;
    protected long gameCardId;
    protected long layoutInfoId;
    protected long expansionId;
    protected String expansionCode;
    protected String expansionName;
    protected String printingLabel1;
    protected String printingLabel2;
    protected long printingId;
    /**
     * Held as an enum rather than a raw string: fromJson parses it by enum class, and toJson
     * writes it without the null check that the string fields get.
     */
    protected ConditionEnumAppEnum condition;
    protected long languageId;
    protected boolean altered;
    protected int quantity;
    protected int tradeQuantity;
    protected int priceBought;
    protected int dateBought;
    protected int priceSold;
    protected int dateSold;
    protected int price;
    protected boolean higher;

    // =============================================================================================
    // Constructor
    // =============================================================================================

    public AddCardLayoutModelGenerated() {
        // No constructor in this class assigns a field; starting values come only from
        // setDefaultValues, and JSON values only from fromJson.
        super();
    }

    public AddCardLayoutModelGenerated(JSONObject jObj) throws JSONException {
        // Delegates entirely to ModelBase; this constructor copies no JSON key itself, since that
        // mapping lives in fromJson below.
        super(jObj);
    }

    public AddCardLayoutModelGenerated(Parcel parcel) {
        // Delegates to ModelBase; readFromParcel in this class reads nothing beyond the base, so
        // the fields declared here get no values from the parcel through this class.
        super(parcel);
    }

    // =============================================================================================
    // Default values
    // =============================================================================================

    @Override
    protected void setDefaultValues() {
        // Base defaults run first, and the assignments below are then laid on top of them.
        super.setDefaultValues();

        // A new entry starts as one NearMint copy with altered and higher off; ids, prices, dates
        // and trade quantity stay 0 and all strings stay null.
        setCondition(ConditionEnumAppEnum.NearMint);
        setAltered(false);
        setQuantity(1);
        setHigher(false);
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int v) {
        this.layoutId = v;
    }

    public String getBlurhash() {
        return blurhash;
    }

    public void setBlurhash(String v) {
        this.blurhash = v;
    }

    public String getBlurhashFullCard() {
        return blurhashFullCard;
    }

    public void setBlurhashFullCard(String v) {
        this.blurhashFullCard = v;
    }

    public String getBottomRight() {
        return bottomRight;
    }

    public void setBottomRight(String v) {
        this.bottomRight = v;
    }

    public String getMiddleLeft() {
        return middleLeft;
    }

    public void setMiddleLeft(String v) {
        this.middleLeft = v;
    }

    public String getTopLeft() {
        return topLeft;
    }

    public void setTopLeft(String v) {
        this.topLeft = v;
    }

    public String getTopRight() {
        return topRight;
    }

    public void setTopRight(String v) {
        this.topRight = v;
    }

    public String getMiddleRight() {
        return middleRight;
    }

    public void setMiddleRight(String v) {
        this.middleRight = v;
    }

    public String getNumberStr() {
        return numberStr;
    }

    public void setNumberStr(String v) {
        this.numberStr = v;
    }

    public long getPhysicalCardId() {
        return physicalCardId;
    }

    public void setPhysicalCardId(long v) {
        this.physicalCardId = v;
    }

    public long getGameCardId() {
        return gameCardId;
    }

    public void setGameCardId(long v) {
        this.gameCardId = v;
    }

    public long getLayoutInfoId() {
        return layoutInfoId;
    }

    public void setLayoutInfoId(long v) {
        this.layoutInfoId = v;
    }

    public long getExpansionId() {
        return expansionId;
    }

    public void setExpansionId(long v) {
        this.expansionId = v;
    }

    public String getExpansionCode() {
        return expansionCode;
    }

    public void setExpansionCode(String v) {
        this.expansionCode = v;
    }

    public String getExpansionName() {
        return expansionName;
    }

    public void setExpansionName(String v) {
        this.expansionName = v;
    }

    public String getPrintingLabel1() {
        return printingLabel1;
    }

    public void setPrintingLabel1(String v) {
        this.printingLabel1 = v;
    }

    public String getPrintingLabel2() {
        return printingLabel2;
    }

    public void setPrintingLabel2(String v) {
        this.printingLabel2 = v;
    }

    public long getPrintingId() {
        return printingId;
    }

    public void setPrintingId(long v) {
        this.printingId = v;
    }

    public ConditionEnumAppEnum getCondition() {
        return condition;
    }

    /**
     * No null check, so a null passed here is stored and later handed to JsonHelper.format by
     * toJson.
     */
    public void setCondition(ConditionEnumAppEnum v) {
        this.condition = v;
    }

    public long getLanguageId() {
        return languageId;
    }

    public void setLanguageId(long v) {
        this.languageId = v;
    }

    public boolean getAltered() {
        return altered;
    }

    public void setAltered(boolean v) {
        this.altered = v;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Stored as given with no range check; for example 0 or a negative count is kept and written
     * out unchanged by toJson.
     */
    public void setQuantity(int v) {
        this.quantity = v;
    }

    public int getTradeQuantity() {
        return tradeQuantity;
    }

    public void setTradeQuantity(int v) {
        this.tradeQuantity = v;
    }

    public int getPriceBought() {
        return priceBought;
    }

    public void setPriceBought(int v) {
        this.priceBought = v;
    }

    public int getDateBought() {
        return dateBought;
    }

    public void setDateBought(int v) {
        this.dateBought = v;
    }

    public int getPriceSold() {
        return priceSold;
    }

    public void setPriceSold(int v) {
        this.priceSold = v;
    }

    public int getDateSold() {
        return dateSold;
    }

    public void setDateSold(int v) {
        this.dateSold = v;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int v) {
        this.price = v;
    }

    public boolean getHigher() {
        return higher;
    }

    public void setHigher(boolean v) {
        this.higher = v;
    }

    // =============================================================================================
    // Constants
    // =============================================================================================

    protected static final String JSON_LAYOUT_ID = "layoutId";
    /**
     * Each key is shared by fromJson and toJson, so renaming one changes the JSON name in both
     * directions at once.
     */
    protected static final String JSON_BLURHASH = "blurhash";
    protected static final String JSON_BLURHASH_FULL_CARD = "blurhashFullCard";
    protected static final String JSON_BOTTOM_RIGHT = "bottomRight";
    protected static final String JSON_MIDDLE_LEFT = "middleLeft";
    protected static final String JSON_TOP_LEFT = "topLeft";
    protected static final String JSON_TOP_RIGHT = "topRight";
    protected static final String JSON_MIDDLE_RIGHT = "middleRight";
    protected static final String JSON_NUMBER_STR = "numberStr";
    protected static final String JSON_PHYSICAL_CARD_ID = "physicalCardId";
    protected static final String JSON_GAME_CARD_ID = "gameCardId";
    protected static final String JSON_LAYOUT_INFO_ID = "layoutInfoId";
    protected static final String JSON_EXPANSION_ID = "expansionId";
    protected static final String JSON_EXPANSION_CODE = "expansionCode";
    protected static final String JSON_EXPANSION_NAME = "expansionName";
    protected static final String JSON_PRINTING_LABEL1 = "printingLabel1";
    protected static final String JSON_PRINTING_LABEL2 = "printingLabel2";
    protected static final String JSON_PRINTING_ID = "printingId";
    protected static final String JSON_CONDITION = "condition";
    protected static final String JSON_LANGUAGE_ID = "languageId";
    protected static final String JSON_ALTERED = "altered";
    protected static final String JSON_QUANTITY = "quantity";
    protected static final String JSON_TRADE_QUANTITY = "tradeQuantity";
    protected static final String JSON_PRICE_BOUGHT = "priceBought";
    protected static final String JSON_DATE_BOUGHT = "dateBought";
    protected static final String JSON_PRICE_SOLD = "priceSold";
    protected static final String JSON_DATE_SOLD = "dateSold";
    protected static final String JSON_PRICE = "price";
    protected static final String JSON_HIGHER = "higher";

    // =============================================================================================
    // Json serialization - Json object
    // =============================================================================================

    @Override
    public void fromJson(JSONObject jObj) throws JSONException {
        // Each key is applied only when present, so a missing key leaves the field as it was; e.g.
        // parsing {"quantity":3} onto an object holding the defaults gives quantity 3 with
        // condition still NearMint and layoutId still 0.
        if (JsonHelper.hasKey(jObj, JSON_LAYOUT_ID)) setLayoutId(JsonHelper.parseInt(jObj, JSON_LAYOUT_ID));
        if (JsonHelper.hasKey(jObj, JSON_BLURHASH)) setBlurhash(JsonHelper.parseString(jObj, JSON_BLURHASH));
        if (JsonHelper.hasKey(jObj, JSON_BLURHASH_FULL_CARD)) setBlurhashFullCard(JsonHelper.parseString(jObj, JSON_BLURHASH_FULL_CARD));
        if (JsonHelper.hasKey(jObj, JSON_BOTTOM_RIGHT)) setBottomRight(JsonHelper.parseString(jObj, JSON_BOTTOM_RIGHT));
        if (JsonHelper.hasKey(jObj, JSON_MIDDLE_LEFT)) setMiddleLeft(JsonHelper.parseString(jObj, JSON_MIDDLE_LEFT));
        if (JsonHelper.hasKey(jObj, JSON_TOP_LEFT)) setTopLeft(JsonHelper.parseString(jObj, JSON_TOP_LEFT));
        if (JsonHelper.hasKey(jObj, JSON_TOP_RIGHT)) setTopRight(JsonHelper.parseString(jObj, JSON_TOP_RIGHT));
        if (JsonHelper.hasKey(jObj, JSON_MIDDLE_RIGHT)) setMiddleRight(JsonHelper.parseString(jObj, JSON_MIDDLE_RIGHT));
        if (JsonHelper.hasKey(jObj, JSON_NUMBER_STR)) setNumberStr(JsonHelper.parseString(jObj, JSON_NUMBER_STR));
        // The id keys go through parseLong to match their long fields, while layoutId, quantities,
        // prices and dates go through parseInt.
        if (JsonHelper.hasKey(jObj, JSON_PHYSICAL_CARD_ID)) setPhysicalCardId(JsonHelper.parseLong(jObj, JSON_PHYSICAL_CARD_ID));
        if (JsonHelper.hasKey(jObj, JSON_GAME_CARD_ID)) setGameCardId(JsonHelper.parseLong(jObj, JSON_GAME_CARD_ID));
        if (JsonHelper.hasKey(jObj, JSON_LAYOUT_INFO_ID)) setLayoutInfoId(JsonHelper.parseLong(jObj, JSON_LAYOUT_INFO_ID));
        if (JsonHelper.hasKey(jObj, JSON_EXPANSION_ID)) setExpansionId(JsonHelper.parseLong(jObj, JSON_EXPANSION_ID));
        if (JsonHelper.hasKey(jObj, JSON_EXPANSION_CODE)) setExpansionCode(JsonHelper.parseString(jObj, JSON_EXPANSION_CODE));
        if (JsonHelper.hasKey(jObj, JSON_EXPANSION_NAME)) setExpansionName(JsonHelper.parseString(jObj, JSON_EXPANSION_NAME));
        if (JsonHelper.hasKey(jObj, JSON_PRINTING_LABEL1)) setPrintingLabel1(JsonHelper.parseString(jObj, JSON_PRINTING_LABEL1));
        if (JsonHelper.hasKey(jObj, JSON_PRINTING_LABEL2)) setPrintingLabel2(JsonHelper.parseString(jObj, JSON_PRINTING_LABEL2));
        if (JsonHelper.hasKey(jObj, JSON_PRINTING_ID)) setPrintingId(JsonHelper.parseLong(jObj, JSON_PRINTING_ID));
        // The text is mapped onto ConditionEnumAppEnum by JsonHelper.parseEnum, so how an unknown
        // name is handled depends on that helper.
        if (JsonHelper.hasKey(jObj, JSON_CONDITION)) setCondition(JsonHelper.parseEnum(jObj, JSON_CONDITION, ConditionEnumAppEnum.class));
        if (JsonHelper.hasKey(jObj, JSON_LANGUAGE_ID)) setLanguageId(JsonHelper.parseLong(jObj, JSON_LANGUAGE_ID));
        if (JsonHelper.hasKey(jObj, JSON_ALTERED)) setAltered(JsonHelper.parseBoolean(jObj, JSON_ALTERED));
        if (JsonHelper.hasKey(jObj, JSON_QUANTITY)) setQuantity(JsonHelper.parseInt(jObj, JSON_QUANTITY));
        if (JsonHelper.hasKey(jObj, JSON_TRADE_QUANTITY)) setTradeQuantity(JsonHelper.parseInt(jObj, JSON_TRADE_QUANTITY));
        if (JsonHelper.hasKey(jObj, JSON_PRICE_BOUGHT)) setPriceBought(JsonHelper.parseInt(jObj, JSON_PRICE_BOUGHT));
        if (JsonHelper.hasKey(jObj, JSON_DATE_BOUGHT)) setDateBought(JsonHelper.parseInt(jObj, JSON_DATE_BOUGHT));
        if (JsonHelper.hasKey(jObj, JSON_PRICE_SOLD)) setPriceSold(JsonHelper.parseInt(jObj, JSON_PRICE_SOLD));
        if (JsonHelper.hasKey(jObj, JSON_DATE_SOLD)) setDateSold(JsonHelper.parseInt(jObj, JSON_DATE_SOLD));
        if (JsonHelper.hasKey(jObj, JSON_PRICE)) setPrice(JsonHelper.parseInt(jObj, JSON_PRICE));
        if (JsonHelper.hasKey(jObj, JSON_HIGHER)) setHigher(JsonHelper.parseBoolean(jObj, JSON_HIGHER));
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // A new JSONObject is built on each call, so separate calls share no output state.
        JSONObject jObj = new JSONObject();

        // Numeric and boolean fields are written unconditionally, even at 0 or false, so a reader
        // sees an unset id as a real 0.
        jObj.put(JSON_LAYOUT_ID, JsonHelper.format(getLayoutId()));

        // Strings are written only when non-null, so a null is left out of the output; reading
        // that output back with fromJson then leaves the target's field unchanged instead of
        // clearing it.
        if(getBlurhash() != null) jObj.put(JSON_BLURHASH, JsonHelper.format(getBlurhash()));

        if(getBlurhashFullCard() != null) jObj.put(JSON_BLURHASH_FULL_CARD, JsonHelper.format(getBlurhashFullCard()));

        if(getBottomRight() != null) jObj.put(JSON_BOTTOM_RIGHT, JsonHelper.format(getBottomRight()));

        if(getMiddleLeft() != null) jObj.put(JSON_MIDDLE_LEFT, JsonHelper.format(getMiddleLeft()));

        if(getTopLeft() != null) jObj.put(JSON_TOP_LEFT, JsonHelper.format(getTopLeft()));

        if(getTopRight() != null) jObj.put(JSON_TOP_RIGHT, JsonHelper.format(getTopRight()));

        if(getMiddleRight() != null) jObj.put(JSON_MIDDLE_RIGHT, JsonHelper.format(getMiddleRight()));

        if(getNumberStr() != null) jObj.put(JSON_NUMBER_STR, JsonHelper.format(getNumberStr()));

        jObj.put(JSON_PHYSICAL_CARD_ID, JsonHelper.format(getPhysicalCardId()));

        jObj.put(JSON_GAME_CARD_ID, JsonHelper.format(getGameCardId()));

        jObj.put(JSON_LAYOUT_INFO_ID, JsonHelper.format(getLayoutInfoId()));

        jObj.put(JSON_EXPANSION_ID, JsonHelper.format(getExpansionId()));

        if(getExpansionCode() != null) jObj.put(JSON_EXPANSION_CODE, JsonHelper.format(getExpansionCode()));

        if(getExpansionName() != null) jObj.put(JSON_EXPANSION_NAME, JsonHelper.format(getExpansionName()));

        if(getPrintingLabel1() != null) jObj.put(JSON_PRINTING_LABEL1, JsonHelper.format(getPrintingLabel1()));

        if(getPrintingLabel2() != null) jObj.put(JSON_PRINTING_LABEL2, JsonHelper.format(getPrintingLabel2()));

        jObj.put(JSON_PRINTING_ID, JsonHelper.format(getPrintingId()));

        // Written with no null check, unlike the strings above; a null condition reaches
        // JsonHelper.format as is.
        jObj.put(JSON_CONDITION, JsonHelper.format(getCondition()));

        jObj.put(JSON_LANGUAGE_ID, JsonHelper.format(getLanguageId()));

        jObj.put(JSON_ALTERED, JsonHelper.format(getAltered()));

        jObj.put(JSON_QUANTITY, JsonHelper.format(getQuantity()));

        jObj.put(JSON_TRADE_QUANTITY, JsonHelper.format(getTradeQuantity()));

        jObj.put(JSON_PRICE_BOUGHT, JsonHelper.format(getPriceBought()));

        jObj.put(JSON_DATE_BOUGHT, JsonHelper.format(getDateBought()));

        jObj.put(JSON_PRICE_SOLD, JsonHelper.format(getPriceSold()));

        jObj.put(JSON_DATE_SOLD, JsonHelper.format(getDateSold()));

        jObj.put(JSON_PRICE, JsonHelper.format(getPrice()));

        jObj.put(JSON_HIGHER, JsonHelper.format(getHigher()));

        return jObj;
    }

    /**
     * Converts in list order with one toJson call per element; an empty list gives an empty array,
     * and a null list or a null element stops the loop with a NullPointerException.
     */
    public static JSONArray toJsonArray(List<AddCardLayoutModel> aList) throws JSONException {
        JSONArray jArray = new JSONArray();
        for (int i = 0; i < aList.size(); i++) {
            jArray.put(aList.get(i).toJson());
        }
        return jArray;
    }

    /**
     * Every element must be a JSON object, because getJSONObject throws JSONException otherwise,
     * and then no partial list is returned; each object becomes a new AddCardLayoutModel through
     * its JSON constructor.
     */
    public static List<AddCardLayoutModel> fromJsonArray(JSONArray jArray) throws JSONException {
        List<AddCardLayoutModel> aList = new ArrayList<>();
        for (int i = 0; i < jArray.length(); i++) {
            JSONObject jObj = jArray.getJSONObject(i);
            aList.add(new AddCardLayoutModel(jObj));
        }
        return aList;
    }

    // =============================================================================================
    // Json serialization - Parcelable
    // =============================================================================================


    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes only base class state; none of the fields declared in this class are added to the
        // parcel here.
        super.writeToParcel(out, flags);

    }

    @Override
    public void readFromParcel(Parcel in) {
        // Reads must match writeToParcel item for item and in the same order, and like it this
        // stops at the base class.
        super.readFromParcel(in);

    }
}
