/*
 * Maps one media entry between JSON and fields: name, media type, media URL, id and friendly id.
 * setDefaultValues presets the type to PNG. fromJson then overwrites only the keys that are
 * present, and toJson always writes all five keys. Static helpers convert whole lists of
 * AdMediaModel in either direction. AdModel uses this type for its nested image and video objects.
 */
package com.cytevo.manager.api.model.generated;

import android.os.Parcel;

import com.cytevo.appbase.base.ModelBase;
import com.cytevo.appbase.helper.JsonHelper;
import com.cytevo.manager.api.enumeration.MediaTypeEnumServiceEnum;
import com.cytevo.manager.api.model.AdMediaModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdMediaModelGenerated extends ModelBase {

    protected static final String JSON_NAME = "name";
    protected static final String JSON_MEDIA_TYPE = "mediaType";
    protected static final String JSON_MEDIA_URL = "mediaUrl";
    protected static final String JSON_ID = "id";
    protected static final String JSON_FRIENDLY_ID = "friendlyId";

    protected String name;
    /**
     * Holds a constant of MediaTypeEnumServiceEnum; setDefaultValues sets it to PNG.
     */
    protected MediaTypeEnumServiceEnum mediaType;
    protected String mediaUrl;
    protected long id;
    protected String friendlyId;

    public AdMediaModelGenerated() {
        super();
    }

    public AdMediaModelGenerated(JSONObject json) throws JSONException {
        super(json);
    }

    public AdMediaModelGenerated(Parcel in) {
        super(in);
    }

    @Override
    protected void setDefaultValues() {
        super.setDefaultValues();
        // Runs after the base defaults, so PNG replaces any value ModelBase may have set for this
        // field.
        setMediaType(MediaTypeEnumServiceEnum.PNG);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MediaTypeEnumServiceEnum getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaTypeEnumServiceEnum mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFriendlyId() {
        return friendlyId;
    }

    public void setFriendlyId(String friendlyId) {
        this.friendlyId = friendlyId;
    }

    @Override
    public void fromJson(JSONObject json) throws JSONException {

        if (JsonHelper.hasKey(json, JSON_NAME)) {
            setName(JsonHelper.parseString(json, JSON_NAME));
        }
        // parseEnum maps the JSON value to a MediaTypeEnumServiceEnum constant; without the key,
        // the field keeps its current value, such as PNG from the defaults.
        if (JsonHelper.hasKey(json, JSON_MEDIA_TYPE)) {
            setMediaType(JsonHelper.parseEnum(json, JSON_MEDIA_TYPE, MediaTypeEnumServiceEnum.class));
        }
        if (JsonHelper.hasKey(json, JSON_MEDIA_URL)) {
            setMediaUrl(JsonHelper.parseString(json, JSON_MEDIA_URL));
        }
        if (JsonHelper.hasKey(json, JSON_ID)) {
            setId(JsonHelper.parseLong(json, JSON_ID));
        }
        if (JsonHelper.hasKey(json, JSON_FRIENDLY_ID)) {
            setFriendlyId(JsonHelper.parseString(json, JSON_FRIENDLY_ID));
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // No null checks here: each of the five keys is always emitted, and JsonHelper.format
        // decides how a null name, URL or type is represented.
        JSONObject json = new JSONObject();

        json.put(JSON_NAME, JsonHelper.format(name));
        json.put(JSON_MEDIA_TYPE, JsonHelper.format(mediaType));
        json.put(JSON_MEDIA_URL, JsonHelper.format(mediaUrl));
        json.put(JSON_ID, JsonHelper.format(id));
        json.put(JSON_FRIENDLY_ID, JsonHelper.format(friendlyId));

        return json;
    }

    /**
     * The list must be non-null; each element is serialized in order by its own toJson.
     */
    public static JSONArray toJsonArray(List<AdMediaModel> list) throws JSONException {
        JSONArray array = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            array.put(list.get(i).toJson());
        }
        return array;
    }

    /**
     * Builds each AdMediaModel through its JSONObject constructor; a non-object element throws
     * JSONException.
     */
    public static List<AdMediaModel> fromJsonArray(JSONArray array) throws JSONException {
        List<AdMediaModel> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(new AdMediaModel(array.getJSONObject(i)));
        }
        return list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }
}
