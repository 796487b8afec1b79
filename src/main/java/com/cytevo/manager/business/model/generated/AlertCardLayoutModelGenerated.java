/*
 * Holds the data for one alert card row: a nested AlertCardModel plus card name, current value,
 * expansion name and code, layout id and two hash strings. fromJson copies each key that is
 * present and builds the nested alert from its own JSON object. toJson writes every field back,
 * skipping only the two hash strings when they are null. The static helpers map lists to arrays
 * and back, and the Parcel hooks delegate to ModelBase.
 */
package com.cytevo.manager.business.model.generated;

import android.os.Parcel;

import com.cytevo.appbase.base.ModelBase;
import com.cytevo.appbase.helper.JsonHelper;
import com.cytevo.manager.api.model.AlertCardModel;
import com.cytevo.manager.business.model.AlertCardLayoutModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared abstract, so instances exist only through subclasses; the list helpers below take and
 * return AlertCardLayoutModel.
 */
@SuppressWarnings("all")
public abstract class AlertCardLayoutModelGenerated extends ModelBase {

    /**
     * A nested model, serialized as its own JSON object instead of a flat value; it stays null
     * until set or parsed.
     */
    protected AlertCardModel alertCard;
    protected String cardName;
    /**
     * The only double here, so it is read with parseDouble while layoutId uses parseInt.
     */
    protected double currentValue;
    protected String expansionName;
    protected String expansionCode;
    protected int layoutId;
    protected String blurHash;
    protected String blurHashFullCard;

    // =============================================================================================
    // Constructor
    // =============================================================================================

    public AlertCardLayoutModelGenerated() {
        super();
    }

    public AlertCardLayoutModelGenerated(JSONObject jObj) throws JSONException {
        super(jObj);
    }

    public AlertCardLayoutModelGenerated(Parcel parcel) {
        super(parcel);
    }

    // =============================================================================================
    // Default values
    // =============================================================================================

    @Override
    protected void setDefaultValues() {
        // Adds nothing beyond the base defaults, so every field declared here starts at null, 0 or
        // 0.0.
        super.setDefaultValues();

    }

    public AlertCardModel getAlertCard() {
        return alertCard;
    }

    public void setAlertCard(AlertCardModel v) {
        this.alertCard = v;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String v) {
        this.cardName = v;
    }

    public double getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(double v) {
        this.currentValue = v;
    }

    public String getExpansionName() {
        return expansionName;
    }

    public void setExpansionName(String v) {
        this.expansionName = v;
    }

    public String getExpansionCode() {
        return expansionCode;
    }

    public void setExpansionCode(String v) {
        this.expansionCode = v;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int v) {
        this.layoutId = v;
    }

    public String getBlurHash() {
        return blurHash;
    }

    public void setBlurHash(String v) {
        this.blurHash = v;
    }

    public String getBlurHashFullCard() {
        return blurHashFullCard;
    }

    public void setBlurHashFullCard(String v) {
        this.blurHashFullCard = v;
    }

    // =============================================================================================
    // Constants
    // =============================================================================================

    protected static final String JSON_ALERT_CARD = "alertCard";
    protected static final String JSON_CARD_NAME = "cardName";
    protected static final String JSON_CURRENT_VALUE = "currentValue";
    protected static final String JSON_EXPANSION_NAME = "expansionName";
    protected static final String JSON_EXPANSION_CODE = "expansionCode";
    protected static final String JSON_LAYOUT_ID = "layoutId";
    protected static final String JSON_BLUR_HASH = "blurHash";
    protected static final String JSON_BLUR_HASH_FULL_CARD = "blurHashFullCard";

    // =============================================================================================
    // Json serialization - Json object
    // =============================================================================================

    @Override
    public void fromJson(JSONObject jObj) throws JSONException {
        // getJSONObject throws JSONException when the value is not an object, which stops the rest
        // of this parse; a new AlertCardModel replaces any earlier one rather than being merged
        // into it.
        if (JsonHelper.hasKey(jObj, JSON_ALERT_CARD)) setAlertCard(new AlertCardModel(jObj.getJSONObject(JSON_ALERT_CARD)));
        // The remaining keys are copied only when present, so absent keys keep the values already
        // held.
        if (JsonHelper.hasKey(jObj, JSON_CARD_NAME)) setCardName(JsonHelper.parseString(jObj, JSON_CARD_NAME));
        if (JsonHelper.hasKey(jObj, JSON_CURRENT_VALUE)) setCurrentValue(JsonHelper.parseDouble(jObj, JSON_CURRENT_VALUE));
        if (JsonHelper.hasKey(jObj, JSON_EXPANSION_NAME)) setExpansionName(JsonHelper.parseString(jObj, JSON_EXPANSION_NAME));
        if (JsonHelper.hasKey(jObj, JSON_EXPANSION_CODE)) setExpansionCode(JsonHelper.parseString(jObj, JSON_EXPANSION_CODE));
        if (JsonHelper.hasKey(jObj, JSON_LAYOUT_ID)) setLayoutId(JsonHelper.parseInt(jObj, JSON_LAYOUT_ID));
        if (JsonHelper.hasKey(jObj, JSON_BLUR_HASH)) setBlurHash(JsonHelper.parseString(jObj, JSON_BLUR_HASH));
        if (JsonHelper.hasKey(jObj, JSON_BLUR_HASH_FULL_CARD)) setBlurHashFullCard(JsonHelper.parseString(jObj, JSON_BLUR_HASH_FULL_CARD));
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jObj = new JSONObject();

        // alertCard is dereferenced with no null check, so it must be set before toJson is called
        // or a NullPointerException results.
        jObj.put(JSON_ALERT_CARD, getAlertCard().toJson());

        // cardName and both expansion strings are written even when null, unlike the two hash
        // strings below, which are left out when null.
        jObj.put(JSON_CARD_NAME, JsonHelper.format(getCardName()));

        jObj.put(JSON_CURRENT_VALUE, JsonHelper.format(getCurrentValue()));

        jObj.put(JSON_EXPANSION_NAME, JsonHelper.format(getExpansionName()));

        jObj.put(JSON_EXPANSION_CODE, JsonHelper.format(getExpansionCode()));

        jObj.put(JSON_LAYOUT_ID, JsonHelper.format(getLayoutId()));

        if(getBlurHash() != null) jObj.put(JSON_BLUR_HASH, JsonHelper.format(getBlurHash()));

        if(getBlurHashFullCard() != null) jObj.put(JSON_BLUR_HASH_FULL_CARD, JsonHelper.format(getBlurHashFullCard()));

        return jObj;
    }

    /**
     * Converts in list order; an empty list gives an empty array, and a null element raises a
     * NullPointerException.
     */
    public static JSONArray toJsonArray(List<AlertCardLayoutModel> aList) throws JSONException {
        JSONArray jArray = new JSONArray();
        for (int i = 0; i < aList.size(); i++) {
            jArray.put(aList.get(i).toJson());
        }
        return jArray;
    }

    /**
     * A non-object element makes getJSONObject throw JSONException and no list is returned; each
     * object goes through the AlertCardLayoutModel JSON constructor.
     */
    public static List<AlertCardLayoutModel> fromJsonArray(JSONArray jArray) throws JSONException {
        List<AlertCardLayoutModel> aList = new ArrayList<>();
        for (int i = 0; i < jArray.length(); i++) {
            JSONObject jObj = jArray.getJSONObject(i);
            aList.add(new AlertCardLayoutModel(jObj));
        }
        return aList;
    }

    // =============================================================================================
    // Json serialization - Parcelable
    // =============================================================================================


    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes only base class state; neither alertCard nor any other field declared here is
        // added to the parcel by this class.
        super.writeToParcel(out, flags);

    }

    @Override
    public void readFromParcel(Parcel in) {
        // Must read exactly what writeToParcel wrote and in the same order; both stop at the base
        // class.
        super.readFromParcel(in);

    }
}
