/*
 * Holds one notification record, made up of type, title, short text, image, date, read flag and
 * one link per platform, plus the sync fields. It converts the record to and from a JSONObject
 * with JsonHelper. fromJson touches only the fields whose keys are present, so it can merge
 * partial data into an existing object, while toJson writes all thirteen keys. Parsing and
 * formatting of the date are left to the parseDate and format helpers of JsonHelper.
 */
package com.cytevo.manager.api.model;

import android.os.Parcel;

import com.cytevo.appbase.base.ModelBase;
import com.cytevo.appbase.helper.JsonHelper;
import com.cytevo.manager.api.enumeration.NotificationTypeEnumServiceEnum;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message from the server (table Notification), synced as entity "Notification".
 */
public class NotificationModel extends ModelBase {

    /**
     * These keys are used in both directions; renaming one changes what fromJson looks for and
     * what toJson emits.
     */
    protected static final String JSON_TYPE = "type";
    protected static final String JSON_IMAGE_URL = "imageUrl";
    protected static final String JSON_TITLE = "title";
    protected static final String JSON_SMALL_DESCRIPTION = "smallDescription";
    protected static final String JSON_DATE = "date";
    protected static final String JSON_UNREAD = "unread";
    protected static final String JSON_WEB_URL = "webUrl";
    protected static final String JSON_IOS_URL = "iosUrl";
    protected static final String JSON_ANDROID_URL = "androidUrl";
    protected static final String JSON_UPDATED_AT = "updatedAt";
    protected static final String JSON_DELETED = "deleted";
    protected static final String JSON_FRIENDLY_ID = "friendlyId";
    protected static final String JSON_VERSION = "version";

    /**
     * Stays null until a type key is parsed with parseEnum into a NotificationTypeEnumServiceEnum
     * constant.
     */
    protected NotificationTypeEnumServiceEnum type;
    protected String imageUrl;
    protected String title;
    protected String smallDescription;
    /**
     * java.util.Date is mutable, and the getter and setter hand out the same instance, so changing
     * a returned date also changes this model.
     */
    protected Date date;
    /**
     * This is a primitive, so on a fresh object whose JSON omits unread the notification is
     * reported as not unread (false).
     */
    protected boolean unread;
    /**
     * There are three separate link fields, one per platform key. None is derived from another,
     * and each stays null unless its own key is present.
     */
    protected String webUrl;
    protected String iosUrl;
    protected String androidUrl;
    protected Integer updatedAt;
    protected boolean deleted;
    protected String friendlyId;
    protected String version;

    public NotificationModel() {
        super();
    }

    public NotificationModel(JSONObject json) throws JSONException {
        super(json);
    }

    public NotificationModel(Parcel in) {
        super(in);
    }

    public NotificationTypeEnumServiceEnum getType() {
        return type;
    }

    public void setType(NotificationTypeEnumServiceEnum type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSmallDescription() {
        return smallDescription;
    }

    public void setSmallDescription(String smallDescription) {
        this.smallDescription = smallDescription;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public boolean getUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getIosUrl() {
        return iosUrl;
    }

    public void setIosUrl(String iosUrl) {
        this.iosUrl = iosUrl;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public Integer getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Integer updatedAt) {
        this.updatedAt = updatedAt;
    }

    public boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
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
        if (JsonHelper.hasKey(json, JSON_TYPE)) setType(JsonHelper.parseEnum(json, JSON_TYPE, NotificationTypeEnumServiceEnum.class));
        if (JsonHelper.hasKey(json, JSON_IMAGE_URL)) setImageUrl(JsonHelper.parseString(json, JSON_IMAGE_URL));
        if (JsonHelper.hasKey(json, JSON_TITLE)) setTitle(JsonHelper.parseString(json, JSON_TITLE));
        if (JsonHelper.hasKey(json, JSON_SMALL_DESCRIPTION)) setSmallDescription(JsonHelper.parseString(json, JSON_SMALL_DESCRIPTION));
        // parseDate turns the JSON value into a Date. The formats it accepts are decided by
        // JsonHelper, not by this class.
        if (JsonHelper.hasKey(json, JSON_DATE)) setDate(JsonHelper.parseDate(json, JSON_DATE));
        // unread and deleted are read with parseBoolean into primitives, while updatedAt, just
        // below, uses parseNullableInt and may be null.
        if (JsonHelper.hasKey(json, JSON_UNREAD)) setUnread(JsonHelper.parseBoolean(json, JSON_UNREAD));
        if (JsonHelper.hasKey(json, JSON_WEB_URL)) setWebUrl(JsonHelper.parseString(json, JSON_WEB_URL));
        if (JsonHelper.hasKey(json, JSON_IOS_URL)) setIosUrl(JsonHelper.parseString(json, JSON_IOS_URL));
        if (JsonHelper.hasKey(json, JSON_ANDROID_URL)) setAndroidUrl(JsonHelper.parseString(json, JSON_ANDROID_URL));
        if (JsonHelper.hasKey(json, JSON_UPDATED_AT)) setUpdatedAt(JsonHelper.parseNullableInt(json, JSON_UPDATED_AT));
        if (JsonHelper.hasKey(json, JSON_DELETED)) setDeleted(JsonHelper.parseBoolean(json, JSON_DELETED));
        if (JsonHelper.hasKey(json, JSON_FRIENDLY_ID)) setFriendlyId(JsonHelper.parseString(json, JSON_FRIENDLY_ID));
        if (JsonHelper.hasKey(json, JSON_VERSION)) setVersion(JsonHelper.parseString(json, JSON_VERSION));
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // Every field goes out on each call, including null links or a null type, and each one is
        // first passed through JsonHelper.format.
        json.put(JSON_TYPE, JsonHelper.format(type));
        json.put(JSON_IMAGE_URL, JsonHelper.format(imageUrl));
        json.put(JSON_TITLE, JsonHelper.format(title));
        json.put(JSON_SMALL_DESCRIPTION, JsonHelper.format(smallDescription));
        // Java picks the format overload from the static type, here Date, so the field's declared
        // type decides how the value is written.
        json.put(JSON_DATE, JsonHelper.format(date));
        json.put(JSON_UNREAD, JsonHelper.format(unread));
        json.put(JSON_WEB_URL, JsonHelper.format(webUrl));
        json.put(JSON_IOS_URL, JsonHelper.format(iosUrl));
        json.put(JSON_ANDROID_URL, JsonHelper.format(androidUrl));
        json.put(JSON_UPDATED_AT, JsonHelper.format(updatedAt));
        json.put(JSON_DELETED, JsonHelper.format(deleted));
        json.put(JSON_FRIENDLY_ID, JsonHelper.format(friendlyId));
        json.put(JSON_VERSION, JsonHelper.format(version));
        return json;
    }
}
