package com.cytevo.appbase.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the "data" member of a reply into the caller's model, whether it is an object or an array.
 */
public abstract class APIResponseParser {

    public abstract Object fromJsonObject(JSONObject jsonObject) throws JSONException;

    public abstract Object fromJsonArray(JSONArray jsonArray) throws JSONException;
}
