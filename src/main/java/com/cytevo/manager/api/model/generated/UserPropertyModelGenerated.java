/*
 * Holds one user property and converts it to and from JSON through the ModelBase hooks it
 * overrides. A property has a key, a string or number value, an optional extra detail, a type and
 * a group. fromJson copies only the keys that are present, through the setters. toJson always
 * writes key, type, deleted and friendlyId, and writes the other keys only when their field is
 * non-null. Static helpers convert lists element by element into UserPropertyModel objects and
 * back.
 */
package com.cytevo.manager.api.model.generated;

import android.os.Parcel;

import com.cytevo.appbase.base.ModelBase;
import com.cytevo.appbase.helper.JsonHelper;
import com.cytevo.manager.api.enumeration.UserPropertyTypeEnumServiceEnum;
import com.cytevo.manager.api.model.UserPropertyModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class UserPropertyModelGenerated extends ModelBase {

    /**
     * Public constants that can be seen outside the package, unlike the protected JSON_ names
     * below, which hold the JSON field names.
     */
    public final static String PREFERENCES_APP_LANGUAGE = "PreferencesAppLanguage";

    public final static String PREFERENCES_CARD_LANGUAGE = "PreferencesCardLanguage";

    public final static String PREFERENCES_PRICES_PROVIDER_ID = "PreferencesPricesProviderId";

    public final static String PREFERENCES_PRICE_FIELD_ID = "PreferencesPriceFieldId";

    public final static String PREFERENCES_EMAIL_REPORT_FREQUENCY = "PreferencesEmailReportFrequency";

    public final static String SCANS_COUNT = "ScansCount";

    public final static String NUMBER_OF_CARDS_SCANNED = "NumberOfCardsScanned";

    public final static String STARTUP_POLL_TYPE_OF_USER = "StartupPollTypeOfUser";

    public final static String STARTUP_POLL_USER_NUMBER_OF_CARDS = "StartupPollUserNumberOfCards";

    /**
     * JSON field names shared by fromJson and toJson; editing one changes both the parsed and the
     * written key.
     */
    protected final static String JSON_KEY = "key";

    protected final static String JSON_STRING_VALUE = "stringValue";

    protected final static String JSON_NUMBER_VALUE = "numberValue";

    protected final static String JSON_EXTRA = "extra";

    protected final static String JSON_TYPE = "type";

    protected final static String JSON_GROUP = "group";

    protected final static String JSON_OWNER = "owner";

    protected final static String JSON_UPDATED_AT = "updatedAt";

    protected final static String JSON_DELETED = "deleted";

    protected final static String JSON_FRIENDLY_ID = "friendlyId";

    protected final static String JSON_VERSION = "version";

    protected String key;

    protected String stringValue;

    /**
     * Boxed Long so it can be null; toJson checks for null before calling longValue() and leaves
     * the key out in that case.
     */
    protected Long numberValue;

    protected String extra;

    protected UserPropertyTypeEnumServiceEnum type;

    protected String group;

    protected Integer updatedAt;

    /**
     * Primitive, so it is never null and is always written by toJson.
     */
    protected boolean deleted;

    protected String friendlyId;

    protected String version;

    /**
     * None of the three constructors does more than call the matching ModelBase constructor.
     */
    public UserPropertyModelGenerated() {
        super();
    }
    public UserPropertyModelGenerated(Parcel parcel) {
        super(parcel);
    }
    public UserPropertyModelGenerated(JSONObject json) throws JSONException {
        super(json);
    }
    
    /**
     * After the ModelBase defaults, type becomes Other and deleted becomes false; a later fromJson
     * call that carries a type key replaces Other with the parsed value.
     */
    @Override
    protected void setDefaultValues() {
        super.setDefaultValues();
        setType(UserPropertyTypeEnumServiceEnum.Other);
        setDeleted(false);
    }
    
    /**
     * The key identifying this property
     */
    public String getKey() {
        return this.key;
    }
    
    /**
     * @see UserPropertyModel#getKey()
     */
    public void setKey(String key) {
        this.key = key;
    }
    
    
    /**
     * The String value of the property
     */
    public String getStringValue() {
        return this.stringValue;
    }
    
    /**
     * @see UserPropertyModel#getStringValue()
     */
    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }
    
    
    /**
     * The Number value of the property
     */
    public Long getNumberValue() {
        return this.numberValue;
    }
    
    /**
     * @see UserPropertyModel#getNumberValue()
     */
    public void setNumberValue(Long numberValue) {
        this.numberValue = numberValue;
    }
    
    
    /**
     * Optional value to specify additional detail
     */
    public String getExtra() {
        return this.extra;
    }
    
    /**
     * @see UserPropertyModel#getExtra()
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }
    
    
    /**
     * The type of the property
     */
    public UserPropertyTypeEnumServiceEnum getType() {
        return this.type;
    }
    
    /**
     * @see UserPropertyModel#getType()
     */
    public void setType(UserPropertyTypeEnumServiceEnum type) {
        this.type = type;
    }
    
    
    /**
     * Optional group of the property
     */
    public String getGroup() {
        return this.group;
    }
    
    /**
     * @see UserPropertyModel#getGroup()
     */
    public void setGroup(String group) {
        this.group = group;
    }
    
    
    public Integer getUpdatedAt() {
        return this.updatedAt;
    }
    
    public void setUpdatedAt(Integer updatedAt) {
        this.updatedAt = updatedAt;
    }
    
    
    public boolean getDeleted() {
        return this.deleted;
    }
    
    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
    
    
    public String getFriendlyId() {
        return this.friendlyId;
    }
    
    public void setFriendlyId(String friendlyId) {
        this.friendlyId = friendlyId;
    }
    
    
    public String getVersion() {
        return this.version;
    }
    
    public void setVersion(String version) {
        this.version = version;
    }
    
    
    /**
     * A key missing from the object leaves its field untouched, so {"stringValue":"en"} changes
     * only stringValue and keeps key, type and the rest.
     */
    @Override
    public void fromJson(JSONObject json) throws JSONException {
        if (JsonHelper.hasKey(json, JSON_KEY)) {
            this.setKey(JsonHelper.parseString(json, JSON_KEY));
        }
        if (JsonHelper.hasKey(json, JSON_STRING_VALUE)) {
            this.setStringValue(JsonHelper.parseString(json, JSON_STRING_VALUE));
        }
        if (JsonHelper.hasKey(json, JSON_NUMBER_VALUE)) {
            // The nullable long parser matches the boxed Long field, while deleted below uses the
            // plain boolean parser for its primitive field.
            this.setNumberValue(JsonHelper.parseNullableLong(json, JSON_NUMBER_VALUE));
        }
        if (JsonHelper.hasKey(json, JSON_EXTRA)) {
            this.setExtra(JsonHelper.parseString(json, JSON_EXTRA));
        }
        if (JsonHelper.hasKey(json, JSON_TYPE)) {
            this.setType(JsonHelper.<UserPropertyTypeEnumServiceEnum>parseEnum(json, JSON_TYPE, UserPropertyTypeEnumServiceEnum.class));
        }
        if (JsonHelper.hasKey(json, JSON_GROUP)) {
            this.setGroup(JsonHelper.parseString(json, JSON_GROUP));
        }
        if (JsonHelper.hasKey(json, JSON_UPDATED_AT)) {
            this.setUpdatedAt(JsonHelper.parseNullableInt(json, JSON_UPDATED_AT));
        }
        if (JsonHelper.hasKey(json, JSON_DELETED)) {
            this.setDeleted(JsonHelper.parseBoolean(json, JSON_DELETED));
        }
        if (JsonHelper.hasKey(json, JSON_FRIENDLY_ID)) {
            this.setFriendlyId(JsonHelper.parseString(json, JSON_FRIENDLY_ID));
        }
        if (JsonHelper.hasKey(json, JSON_VERSION)) {
            this.setVersion(JsonHelper.parseString(json, JSON_VERSION));
        }
    }
    
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // key is put without a null check, as are type, deleted and friendlyId, so these keys
        // appear in every output.
        json.put(JSON_KEY, JsonHelper.format(this.key));
        if (stringValue != null) {
            json.put(JSON_STRING_VALUE, JsonHelper.format(this.stringValue));
        }
        // The null check also guards the longValue() unboxing, which would throw
        // NullPointerException on null.
        if (numberValue != null) {
            json.put(JSON_NUMBER_VALUE, JsonHelper.format(this.numberValue.longValue()));
        }
        if (extra != null) {
            json.put(JSON_EXTRA, JsonHelper.format(this.extra));
        }
        json.put(JSON_TYPE, JsonHelper.format(this.type));
        if (group != null) {
            json.put(JSON_GROUP, JsonHelper.format(this.group));
        }
        if (updatedAt != null) {
            json.put(JSON_UPDATED_AT, JsonHelper.format(this.updatedAt.intValue()));
        }
        json.put(JSON_DELETED, JsonHelper.format(this.deleted));
        json.put(JSON_FRIENDLY_ID, JsonHelper.format(this.friendlyId));
        if (version != null) {
            json.put(JSON_VERSION, JsonHelper.format(this.version));
        }
        return json;
    }
    
    /**
     * Keeps list order; a null list or null element throws NullPointerException, and an empty list
     * gives an empty array.
     */
    public static JSONArray toJsonArray(List<UserPropertyModel> iterable) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for(int position = 0; position < iterable.size(); position++) {
            jsonArray.put(iterable.get(position).toJson());
        }
        return jsonArray;
    }
    
    /**
     * Creates each element with the UserPropertyModel JSON constructor in array order; a
     * non-object entry makes getJSONObject throw JSONException and no list is returned.
     */
    public static List<UserPropertyModel> fromJsonArray(JSONArray jsonArray) throws JSONException {
        List<UserPropertyModel> list = new ArrayList<UserPropertyModel>();
        for(int counter = 0; counter < jsonArray.length(); counter++) {
            list.add(new UserPropertyModel(jsonArray.getJSONObject(counter)));
        }
        return list;
    }
    
    /**
     * Writes only what ModelBase writes; this class adds none of its own fields to the parcel.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
    }
    
    @Override
    public void readFromParcel(Parcel parcel) {
        super.readFromParcel(parcel);
    }

}
