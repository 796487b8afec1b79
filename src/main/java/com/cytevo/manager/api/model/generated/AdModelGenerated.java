/*
 * Maps a single ad between JSON and fields: link, image URL, weight, nested image and video media,
 * type, block time, call-to-action strings, background color, precondition, ad version, publish
 * and expire dates, id and friendly id. setDefaultValues presets weight, type, seconds to block,
 * background color, precondition and ad version. fromJson overwrites only the fields whose keys
 * are present, parsing adImage and adVideo through the AdMediaModel JSON constructor. toJson
 * writes most keys unconditionally, but omits imageUrl, adVideo, secondsToBlock and the two dates
 * when they are null. It also serializes adImage without a null check. Static helpers convert
 * lists of AdModel.
 */
package com.cytevo.manager.api.model.generated;

import android.os.Parcel;

import com.cytevo.appbase.base.ModelBase;
import com.cytevo.appbase.helper.JsonHelper;
import com.cytevo.manager.api.enumeration.AdPreconditionEnumServiceEnum;
import com.cytevo.manager.api.enumeration.AdTypeEnumServiceEnum;
import com.cytevo.manager.api.model.AdMediaModel;
import com.cytevo.manager.api.model.AdModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdModelGenerated extends ModelBase {

    protected static final String JSON_LINK = "link";
    protected static final String JSON_IMAGE_URL = "imageUrl";
    protected static final String JSON_WEIGHT = "weight";
    protected static final String JSON_AD_IMAGE = "adImage";
    protected static final String JSON_AD_VIDEO = "adVideo";
    protected static final String JSON_NAME = "name";
    protected static final String JSON_TYPE = "type";
    protected static final String JSON_SECONDS_TO_BLOCK = "secondsToBlock";
    protected static final String JSON_CALL_TO_ACTION_IOS = "callToActionIos";
    protected static final String JSON_CALL_TO_ACTION_ANDROID = "callToActionAndroid";
    protected static final String JSON_CALL_TO_ACTION_LABEL = "callToActionLabel";
    protected static final String JSON_BACKGROUND_COLOR = "backgroundColor";
    protected static final String JSON_PRECONDITION = "precondition";
    protected static final String JSON_AD_VERSION = "adVersion";
    protected static final String JSON_PUBLISH_DATE = "publishDate";
    protected static final String JSON_EXPIRE_DATE = "expireDate";
    protected static final String JSON_ID = "id";
    protected static final String JSON_FRIENDLY_ID = "friendlyId";

    protected String link;
    protected String imageUrl;
    /**
     * Primitive int, so it is never null and always serialized; setDefaultValues sets it to 1.
     */
    protected int weight;
    /**
     * The nested media objects are AdMediaModel instances; toJson requires adImage to be set,
     * while adVideo is optional.
     */
    protected AdMediaModel adImage;
    protected AdMediaModel adVideo;
    protected String name;
    protected AdTypeEnumServiceEnum type;
    /**
     * A boxed Integer, unlike weight and adVersion, so it can hold null; toJson then omits the
     * key. Its default is 5.
     */
    protected Integer secondsToBlock;
    protected String callToActionIos;
    protected String callToActionAndroid;
    protected String callToActionLabel;
    protected String backgroundColor;
    protected AdPreconditionEnumServiceEnum precondition;
    protected int adVersion;
    /**
     * Both dates may be null, and toJson leaves each one out while null.
     */
    protected Date publishDate;
    protected Date expireDate;
    protected long id;
    protected String friendlyId;

    public AdModelGenerated() {
        super();
    }

    public AdModelGenerated(JSONObject json) throws JSONException {
        super(json);
    }

    public AdModelGenerated(Parcel in) {
        super(in);
    }

    @Override
    protected void setDefaultValues() {
        // Sets weight 1, type Banner, secondsToBlock 5, backgroundColor "000000", precondition
        // None and adVersion 2. It runs after the base defaults so these values win.
        super.setDefaultValues();
        setWeight(1);
        setType(AdTypeEnumServiceEnum.Banner);
        setSecondsToBlock(5);
        setBackgroundColor("000000");
        setPrecondition(AdPreconditionEnumServiceEnum.None);
        setAdVersion(2);
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public AdMediaModel getAdImage() {
        return adImage;
    }

    public void setAdImage(AdMediaModel adImage) {
        this.adImage = adImage;
    }

    public AdMediaModel getAdVideo() {
        return adVideo;
    }

    public void setAdVideo(AdMediaModel adVideo) {
        this.adVideo = adVideo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AdTypeEnumServiceEnum getType() {
        return type;
    }

    public void setType(AdTypeEnumServiceEnum type) {
        this.type = type;
    }

    public Integer getSecondsToBlock() {
        return secondsToBlock;
    }

    public void setSecondsToBlock(Integer secondsToBlock) {
        this.secondsToBlock = secondsToBlock;
    }

    public String getCallToActionIos() {
        return callToActionIos;
    }

    public void setCallToActionIos(String callToActionIos) {
        this.callToActionIos = callToActionIos;
    }

    public String getCallToActionAndroid() {
        return callToActionAndroid;
    }

    public void setCallToActionAndroid(String callToActionAndroid) {
        this.callToActionAndroid = callToActionAndroid;
    }

    public String getCallToActionLabel() {
        return callToActionLabel;
    }

    public void setCallToActionLabel(String callToActionLabel) {
        this.callToActionLabel = callToActionLabel;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public AdPreconditionEnumServiceEnum getPrecondition() {
        return precondition;
    }

    public void setPrecondition(AdPreconditionEnumServiceEnum precondition) {
        this.precondition = precondition;
    }

    public int getAdVersion() {
        return adVersion;
    }

    public void setAdVersion(int adVersion) {
        this.adVersion = adVersion;
    }

    public Date getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(Date publishDate) {
        this.publishDate = publishDate;
    }

    public Date getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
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

        // Each key, when present, replaces its field; absent keys keep the current value. For
        // example, with defaults applied, input containing only "weight": 3 leaves type Banner and
        // secondsToBlock 5.
        if (JsonHelper.hasKey(json, JSON_LINK)) {
            setLink(JsonHelper.parseString(json, JSON_LINK));
        }
        if (JsonHelper.hasKey(json, JSON_IMAGE_URL)) {
            setImageUrl(JsonHelper.parseString(json, JSON_IMAGE_URL));
        }
        if (JsonHelper.hasKey(json, JSON_WEIGHT)) {
            setWeight(JsonHelper.parseInt(json, JSON_WEIGHT));
        }
        // getJSONObject throws JSONException if adImage is not an object; the nested object is
        // parsed by AdMediaModel, which keeps its own PNG default when no media type is given.
        if (JsonHelper.hasKey(json, JSON_AD_IMAGE)) {
            setAdImage(new AdMediaModel(json.getJSONObject(JSON_AD_IMAGE)));
        }
        if (JsonHelper.hasKey(json, JSON_AD_VIDEO)) {
            setAdVideo(new AdMediaModel(json.getJSONObject(JSON_AD_VIDEO)));
        }
        if (JsonHelper.hasKey(json, JSON_NAME)) {
            setName(JsonHelper.parseString(json, JSON_NAME));
        }
        if (JsonHelper.hasKey(json, JSON_TYPE)) {
            // parseEnum maps the value to an AdTypeEnumServiceEnum constant; precondition below
            // uses AdPreconditionEnumServiceEnum the same way.
            setType(JsonHelper.parseEnum(json, JSON_TYPE, AdTypeEnumServiceEnum.class));
        }
        if (JsonHelper.hasKey(json, JSON_SECONDS_TO_BLOCK)) {
            // The parsed value goes into the boxed field, which can hold null, unlike the
            // primitive weight and adVersion fields.
            setSecondsToBlock(JsonHelper.parseNullableInt(json, JSON_SECONDS_TO_BLOCK));
        }
        if (JsonHelper.hasKey(json, JSON_CALL_TO_ACTION_IOS)) {
            setCallToActionIos(JsonHelper.parseString(json, JSON_CALL_TO_ACTION_IOS));
        }
        if (JsonHelper.hasKey(json, JSON_CALL_TO_ACTION_ANDROID)) {
            setCallToActionAndroid(JsonHelper.parseString(json, JSON_CALL_TO_ACTION_ANDROID));
        }
        if (JsonHelper.hasKey(json, JSON_CALL_TO_ACTION_LABEL)) {
            setCallToActionLabel(JsonHelper.parseString(json, JSON_CALL_TO_ACTION_LABEL));
        }
        if (JsonHelper.hasKey(json, JSON_BACKGROUND_COLOR)) {
            setBackgroundColor(JsonHelper.parseString(json, JSON_BACKGROUND_COLOR));
        }
        if (JsonHelper.hasKey(json, JSON_PRECONDITION)) {
            setPrecondition(JsonHelper.parseEnum(json, JSON_PRECONDITION, AdPreconditionEnumServiceEnum.class));
        }
        if (JsonHelper.hasKey(json, JSON_AD_VERSION)) {
            setAdVersion(JsonHelper.parseInt(json, JSON_AD_VERSION));
        }
        if (JsonHelper.hasKey(json, JSON_PUBLISH_DATE)) {
            // Dates are parsed by JsonHelper.parseDate and written back with JsonHelper.format, so
            // both must agree on the date text format for a round trip.
            setPublishDate(JsonHelper.parseDate(json, JSON_PUBLISH_DATE));
        }
        if (JsonHelper.hasKey(json, JSON_EXPIRE_DATE)) {
            setExpireDate(JsonHelper.parseDate(json, JSON_EXPIRE_DATE));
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
        // Most keys are written even when their fields are null; the null checks below mark the
        // keys that are dropped instead.
        JSONObject json = new JSONObject();

        json.put(JSON_LINK, JsonHelper.format(link));

        if (imageUrl != null) {
            json.put(JSON_IMAGE_URL, JsonHelper.format(imageUrl));
        }

        json.put(JSON_WEIGHT, JsonHelper.format(weight));
        // No null check: adImage must be set before calling toJson, or adImage.toJson() throws a
        // NullPointerException.
        json.put(JSON_AD_IMAGE, adImage.toJson());

        if (adVideo != null) {
            json.put(JSON_AD_VIDEO, adVideo.toJson());
        }

        json.put(JSON_NAME, JsonHelper.format(name));
        json.put(JSON_TYPE, JsonHelper.format(type));

        // The null check must come before intValue(), because unboxing a null Integer throws; a
        // value of 5 is written as the int 5.
        if (secondsToBlock != null) {
            json.put(JSON_SECONDS_TO_BLOCK, JsonHelper.format(secondsToBlock.intValue()));
        }

        json.put(JSON_CALL_TO_ACTION_IOS, JsonHelper.format(callToActionIos));
        json.put(JSON_CALL_TO_ACTION_ANDROID, JsonHelper.format(callToActionAndroid));
        json.put(JSON_CALL_TO_ACTION_LABEL, JsonHelper.format(callToActionLabel));
        json.put(JSON_BACKGROUND_COLOR, JsonHelper.format(backgroundColor));
        json.put(JSON_PRECONDITION, JsonHelper.format(precondition));
        json.put(JSON_AD_VERSION, JsonHelper.format(adVersion));

        // A null date drops its key rather than writing a null value.
        if (publishDate != null) {
            json.put(JSON_PUBLISH_DATE, JsonHelper.format(publishDate));
        }

        if (expireDate != null) {
            json.put(JSON_EXPIRE_DATE, JsonHelper.format(expireDate));
        }

        json.put(JSON_ID, JsonHelper.format(id));
        json.put(JSON_FRIENDLY_ID, JsonHelper.format(friendlyId));

        return json;
    }

    /**
     * The list must be non-null; entries are written in list order, each through its own toJson,
     * which needs its adImage set.
     */
    public static JSONArray toJsonArray(List<AdModel> list) throws JSONException {
        JSONArray array = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            array.put(list.get(i).toJson());
        }
        return array;
    }

    /**
     * Each element must be a JSON object; otherwise getJSONObject throws and the whole call fails.
     */
    public static List<AdModel> fromJsonArray(JSONArray array) throws JSONException {
        List<AdModel> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(new AdModel(array.getJSONObject(i)));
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
