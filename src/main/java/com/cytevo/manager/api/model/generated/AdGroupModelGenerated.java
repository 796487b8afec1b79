/*
 * Maps an ad group between JSON objects and fields: two lists of nested AdModel entries plus a
 * name, id, friendly id and version string. fromJson overwrites only the fields whose keys are
 * present and builds each list element through the AdModel JSON constructor. toJson mirrors this,
 * turning each nested AdModel back into JSON through its own toJson. The static array helpers
 * apply the same conversion to a whole list of AdGroupModel instances. The parcel overrides add
 * nothing beyond what ModelBase does.
 */
package com.cytevo.manager.api.model.generated;

import android.os.Parcel;

import com.cytevo.appbase.base.ModelBase;
import com.cytevo.appbase.helper.JsonHelper;
import com.cytevo.manager.api.model.AdGroupModel;
import com.cytevo.manager.api.model.AdModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdGroupModelGenerated extends ModelBase {

    protected static final String JSON_ADS = "ads";
    protected static final String JSON_FULL_SCREEN_ADS = "fullScreenAds";
    protected static final String JSON_NAME = "name";
    protected static final String JSON_ID = "id";
    protected static final String JSON_FRIENDLY_ID = "friendlyId";
    protected static final String JSON_VERSION = "version";

    /**
     * A null list means the list was never set, and toJson then leaves its key out; an empty list
     * is kept distinct and written as an empty array.
     */
    protected List<AdModel> ads;
    protected List<AdModel> fullScreenAds;
    protected String name;
    /**
     * Primitive long, so it reads 0 until set and toJson always writes it.
     */
    protected long id;
    protected String friendlyId;
    protected String version;

    public AdGroupModelGenerated() {
        super();
    }

    public AdGroupModelGenerated(JSONObject json) throws JSONException {
        super(json);
    }

    public AdGroupModelGenerated(Parcel in) {
        super(in);
    }

    @Override
    protected void setDefaultValues() {
        super.setDefaultValues();
    }

    public List<AdModel> getAds() {
        return ads;
    }

    public void setAds(List<AdModel> ads) {
        this.ads = ads;
    }

    public List<AdModel> getFullScreenAds() {
        return fullScreenAds;
    }

    public void setFullScreenAds(List<AdModel> fullScreenAds) {
        this.fullScreenAds = fullScreenAds;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public void fromJson(JSONObject json) throws JSONException {

        // A present key overwrites its field; an absent key leaves the field as it was, for
        // example a value set earlier through a setter.
        if (JsonHelper.hasKey(json, JSON_ADS)) {
            // getJSONArray throws JSONException if the value is not an array, and getJSONObject
            // throws if any element is not an object; an empty array yields an empty list, not
            // null.
            JSONArray array = json.getJSONArray(JSON_ADS);
            List<AdModel> list_ads = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list_ads.add(new AdModel(array.getJSONObject(i)));
            }
            setAds(list_ads);
        }
        // Parsed the same way as ads, into a separate list, so the two lists never share entries.
        if (JsonHelper.hasKey(json, JSON_FULL_SCREEN_ADS)) {
            JSONArray array = json.getJSONArray(JSON_FULL_SCREEN_ADS);
            List<AdModel> list_fullScreenAds = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list_fullScreenAds.add(new AdModel(array.getJSONObject(i)));
            }
            setFullScreenAds(list_fullScreenAds);
        }
        if (JsonHelper.hasKey(json, JSON_NAME)) {
            setName(JsonHelper.parseString(json, JSON_NAME));
        }
        if (JsonHelper.hasKey(json, JSON_ID)) {
            setId(JsonHelper.parseLong(json, JSON_ID));
        }
        if (JsonHelper.hasKey(json, JSON_FRIENDLY_ID)) {
            setFriendlyId(JsonHelper.parseString(json, JSON_FRIENDLY_ID));
        }
        if (JsonHelper.hasKey(json, JSON_VERSION)) {
            setVersion(JsonHelper.parseString(json, JSON_VERSION));
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();

        // Checking for null here lets an absent list and an empty list round-trip differently:
        // null omits the key, while an empty list writes an empty array.
        if (ads != null) {
            JSONArray array_ads = new JSONArray();
            for (int i = 0; i < ads.size(); i++) {
                array_ads.put(ads.get(i).toJson());
            }
            json.put(JSON_ADS, array_ads);
        }

        if (fullScreenAds != null) {
            JSONArray array_fullScreenAds = new JSONArray();
            for (int i = 0; i < fullScreenAds.size(); i++) {
                array_fullScreenAds.put(fullScreenAds.get(i).toJson());
            }
            json.put(JSON_FULL_SCREEN_ADS, array_fullScreenAds);
        }

        // Name, id and friendlyId are written even when unset; what JsonHelper.format emits for a
        // null string decides the value sent.
        json.put(JSON_NAME, JsonHelper.format(name));
        json.put(JSON_ID, JsonHelper.format(id));
        json.put(JSON_FRIENDLY_ID, JsonHelper.format(friendlyId));

        // Unlike name, version is left out entirely when null.
        if (version != null) {
            json.put(JSON_VERSION, JsonHelper.format(version));
        }

        return json;
    }

    /**
     * The list must not be null, and the output keeps its element order, with each group
     * serialized through its own toJson.
     */
    public static JSONArray toJsonArray(List<AdGroupModel> list) throws JSONException {
        JSONArray array = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            array.put(list.get(i).toJson());
        }
        return array;
    }

    /**
     * If any element is not a JSON object, a JSONException is thrown and no partial list is
     * returned.
     */
    public static List<AdGroupModel> fromJsonArray(JSONArray array) throws JSONException {
        List<AdGroupModel> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(new AdGroupModel(array.getJSONObject(i)));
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
