/*
 * Carries a type and value pair of strings out to JSON. The two-string constructor or the setters
 * fill it, toJson writes both keys, and toJsonArray turns a list into one array for a request
 * body. fromJson reads the same keys back, but the class offers no getters.
 */
package com.cytevo.manager.api.model;

import android.os.Parcel;

import com.cytevo.appbase.base.ModelBase;
import com.cytevo.appbase.helper.JsonHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One claim (type and value) the app asks the server to store on the user's account.
 */
public class UserClaimDTOModel extends ModelBase {

    protected static final String JSON_TYPE = "type";
    protected static final String JSON_VALUE = "value";

    protected String type;
    protected String value;

    public UserClaimDTOModel() {
        super();
    }

    public UserClaimDTOModel(JSONObject json) throws JSONException {
        super(json);
    }

    public UserClaimDTOModel(Parcel in) {
        super(in);
    }

    /**
     * Sets the fields directly instead of going through fromJson, so a claim can be built without
     * any JSON.
     */
    public UserClaimDTOModel(String type, String value) {
        super();
        this.type = type;
        this.value = value;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void fromJson(JSONObject json) throws JSONException {
        if (JsonHelper.hasKey(json, JSON_TYPE)) setType(JsonHelper.parseString(json, JSON_TYPE));
        if (JsonHelper.hasKey(json, JSON_VALUE)) setValue(JsonHelper.parseString(json, JSON_VALUE));
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // Both keys are always written, even when a field was never set.
        JSONObject json = new JSONObject();
        json.put(JSON_TYPE, JsonHelper.format(type));
        json.put(JSON_VALUE, JsonHelper.format(value));
        return json;
    }

    /**
     * Keeps the list's order, and an empty list gives an empty array.
     */
    public static JSONArray toJsonArray(List<UserClaimDTOModel> list) throws JSONException {
        JSONArray array = new JSONArray();
        for (UserClaimDTOModel item : list) {
            array.put(item.toJson());
        }
        return array;
    }
}
