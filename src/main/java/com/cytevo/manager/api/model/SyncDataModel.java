/*
 * Wraps an arbitrary JSON record without reading any of its keys. fromJson keeps the object and
 * toJson hands it back. The two static helpers convert whole lists and arrays one item at a time,
 * keeping their order.
 */
package com.cytevo.manager.api.model;

import android.os.Parcel;

import com.cytevo.appbase.base.ModelBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One record of the sync exchange, kept as the JSON object the server sent or will receive.
 */
public class SyncDataModel extends ModelBase {

    /**
     * The field has the same name as the fromJson parameter, which is why the assignment there
     * needs this.json.
     */
    protected JSONObject json;

    public SyncDataModel(JSONObject json) throws JSONException {
        super(json);
    }

    public SyncDataModel(Parcel in) {
        super(in);
    }

    @Override
    public void fromJson(JSONObject json) throws JSONException {
        // Stores the reference, not a copy. Later changes to the caller's object show up in this
        // model, and changes made through toJson show up in the caller's object.
        this.json = json;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // Falls back to a new empty object when nothing has been stored, so toJsonArray never puts
        // a null element.
        return json != null ? json : new JSONObject();
    }

    public static JSONArray toJsonArray(List<SyncDataModel> list) throws JSONException {
        JSONArray array = new JSONArray();
        for (SyncDataModel item : list) {
            array.put(item.toJson());
        }
        return array;
    }

    public static List<SyncDataModel> fromJsonArray(JSONArray array) throws JSONException {
        List<SyncDataModel> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(new SyncDataModel(array.getJSONObject(i)));
        }
        return list;
    }
}
