/*
 * Holds one parsed API reply. The JSON constructor fills data through the caller's
 * APIResponseParser, choosing fromJsonObject or fromJsonArray by the type of the "data" member,
 * and reads lastSync and syncValidation from the same envelope. httpCode, etag and
 * serverResultJson are set only through their setters, so whoever builds the wrapper sets them
 * after construction.
 */
package com.cytevo.appbase.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One API reply: the HTTP code and ETag, and from the JSON envelope the parsed "data", the
 * "lastSync" cursor and the server's "syncValidation" counts.
 */
public class APIResponseWrapper<T> {

    private static final String JSON_DATA = "data";
    private static final String JSON_LAST_SYNC = "lastSync";
    private static final String JSON_SYNC_VALIDATION = "syncValidation";

    private T data;
    private int httpCode;
    private String etag;
    private String lastSync;
    private SyncValidation syncValidation;
    private String serverResultJson;

    public APIResponseWrapper() {
    }

    /**
     * The cast to T is unchecked, so a parser returning another type fails only where getData's
     * result is used. When "data" is absent, null or a primitive, neither branch runs and data
     * stays null.
     */
    @SuppressWarnings("unchecked")
    public APIResponseWrapper(JSONObject json, APIResponseParser parser) throws JSONException {
        Object value = json.opt(JSON_DATA);
        if (value instanceof JSONObject) {
            data = (T) parser.fromJsonObject((JSONObject) value);
        } else if (value instanceof JSONArray) {
            data = (T) parser.fromJsonArray((JSONArray) value);
        }
        // isNull is true for a missing key and for JSON null alike; any other value, a number
        // included, is kept as its text.
        if (!json.isNull(JSON_LAST_SYNC)) {
            lastSync = json.get(JSON_LAST_SYNC).toString();
        }
        JSONObject validation = json.optJSONObject(JSON_SYNC_VALIDATION);
        if (validation != null) {
            syncValidation = new SyncValidation(validation);
        }
    }

    public T getData() {
        return data;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public String getLastSync() {
        return lastSync;
    }

    public SyncValidation getSyncValidation() {
        return syncValidation;
    }

    public String getServerResultJson() {
        return serverResultJson;
    }

    public void setServerResultJson(String serverResultJson) {
        this.serverResultJson = serverResultJson;
    }
}
