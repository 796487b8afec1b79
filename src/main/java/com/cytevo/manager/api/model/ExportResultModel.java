/*
 * Holds a single URL string that is read from and written to JSON under one key, plus a helper
 * that turns a JSON array into a list of these objects.
 */
package com.cytevo.manager.api.model;

import android.os.Parcel;

import com.cytevo.appbase.base.ModelBase;
import com.cytevo.appbase.helper.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of an export request: where the exported file can be downloaded.
 */
public class ExportResultModel extends ModelBase {

    protected static final String JSON_EXPORT_URL = "exportUrl";

    protected String exportUrl;

    public ExportResultModel() {
        super();
    }

    public ExportResultModel(JSONObject json) throws JSONException {
        super(json);
    }

    public ExportResultModel(Parcel in) {
        super(in);
    }

    public String getExportUrl() {
        return exportUrl;
    }

    public void setExportUrl(String exportUrl) {
        this.exportUrl = exportUrl;
    }

    @Override
    public void fromJson(JSONObject json) throws JSONException {
        // An absent key leaves exportUrl unchanged, which is null on a fresh object.
        if (JsonHelper.hasKey(json, JSON_EXPORT_URL)) setExportUrl(JsonHelper.parseString(json, JSON_EXPORT_URL));
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(JSON_EXPORT_URL, JsonHelper.format(exportUrl));
        return json;
    }

    /**
     * Builds one model per array element, in array order. An empty array gives an empty list, and
     * getJSONObject throws JSONException if an element is not an object, which aborts the whole
     * list.
     */
    public static List<ExportResultModel> fromJsonArray(JSONArray array) throws JSONException {
        List<ExportResultModel> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(new ExportResultModel(array.getJSONObject(i)));
        }
        return list;
    }
}
