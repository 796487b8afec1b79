/*
 * Holds one user device record and converts it to and from JSON through the ModelBase hooks it
 * overrides. fromJson copies each value whose key is present into the matching field through its
 * setter. toJson writes some keys every time and writes the others only when their field is
 * non-null. The static toJsonArray and fromJsonArray apply the same conversion to each element of
 * a list, and build UserDeviceModel instances when reading. The constructors and parcel methods
 * pass straight to ModelBase and add no state of their own.
 */
package com.cytevo.manager.api.model.generated;

import android.os.Parcel;

import com.cytevo.appbase.base.ModelBase;
import com.cytevo.appbase.enumeration.PlatformType;
import com.cytevo.appbase.helper.JsonHelper;
import com.cytevo.manager.api.enumeration.SyncTypeEnumServiceEnum;
import com.cytevo.manager.api.model.UserDeviceModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared abstract, so it is only ever instantiated through a concrete subclass.
 */
public abstract class UserDeviceModelGenerated extends ModelBase {

    /**
     * JSON field names shared by fromJson and toJson, so renaming one changes both the key that is
     * parsed and the key that is written.
     */
    protected final static String JSON_INSTALLATION_ID = "installationId";

    protected final static String JSON_FIREBASE_INSTANCE_ID = "firebaseInstanceId";

    protected final static String JSON_PLATFORM = "platform";

    protected final static String JSON_LAST_OPEN_DATE = "lastOpenDate";

    protected final static String JSON_NEXT_SYNC_TYPE = "nextSyncType";

    protected final static String JSON_NAME = "name";

    protected final static String JSON_DEVICE_MODEL = "deviceModel";

    protected final static String JSON_ENABLED = "enabled";

    protected final static String JSON_DATABASE_REQUEST_DATE = "databaseRequestDate";

    protected final static String JSON_LOG_REQUEST_DATE = "logRequestDate";

    protected final static String JSON_APP_VERSION = "appVersion";

    protected final static String JSON_O_SVERSION = "oSVersion";

    protected final static String JSON_OWNER = "owner";

    protected final static String JSON_UPDATED_AT = "updatedAt";

    protected final static String JSON_DELETED = "deleted";

    protected final static String JSON_FRIENDLY_ID = "friendlyId";

    protected final static String JSON_VERSION = "version";

    protected String installationId;

    protected String firebaseInstanceId;

    protected PlatformType platform;

    protected Date lastOpenDate;

    protected SyncTypeEnumServiceEnum nextSyncType;

    protected String name;

    protected String deviceModel;

    /**
     * Boxed so it can hold null; toJson checks for null before unboxing it and leaves the enabled
     * key out in that case.
     */
    protected Boolean enabled;

    protected Date databaseRequestDate;

    protected Date logRequestDate;

    protected String appVersion;

    protected String oSVersion;

    /**
     * Boxed like enabled, so toJson writes updatedAt only when it is non-null and guards the
     * intValue() call.
     */
    protected Integer updatedAt;

    /**
     * Primitive, so it can never be null and toJson always writes it; setDefaultValues sets it to
     * false.
     */
    protected boolean deleted;

    protected String friendlyId;

    protected String version;

    /**
     * None of the three constructors does anything beyond calling the matching ModelBase
     * constructor.
     */
    public UserDeviceModelGenerated() {
        super();
    }
    public UserDeviceModelGenerated(Parcel parcel) {
        super(parcel);
    }
    public UserDeviceModelGenerated(JSONObject json) throws JSONException {
        super(json);
    }
    
    /**
     * Runs the ModelBase defaults first, then sets platform to Unknown, the next sync to FullSync,
     * enabled to true and deleted to false.
     */
    @Override
    protected void setDefaultValues() {
        super.setDefaultValues();
        setPlatform(PlatformType.Unknown);
        setNextSyncType(SyncTypeEnumServiceEnum.FullSync);
        setEnabled(true);
        setDeleted(false);
    }
    
    public String getInstallationId() {
        return this.installationId;
    }
    
    public void setInstallationId(String installationId) {
        this.installationId = installationId;
    }
    
    
    public String getFirebaseInstanceId() {
        return this.firebaseInstanceId;
    }
    
    public void setFirebaseInstanceId(String firebaseInstanceId) {
        this.firebaseInstanceId = firebaseInstanceId;
    }
    
    
    public PlatformType getPlatform() {
        return this.platform;
    }
    
    public void setPlatform(PlatformType platform) {
        this.platform = platform;
    }
    
    
    public Date getLastOpenDate() {
        return this.lastOpenDate;
    }
    
    public void setLastOpenDate(Date lastOpenDate) {
        this.lastOpenDate = lastOpenDate;
    }
    
    
    public SyncTypeEnumServiceEnum getNextSyncType() {
        return this.nextSyncType;
    }
    
    public void setNextSyncType(SyncTypeEnumServiceEnum nextSyncType) {
        this.nextSyncType = nextSyncType;
    }
    
    
    /**
     * Optional user descriptive friendly name
     */
    public String getName() {
        return this.name;
    }
    
    /**
     * @see UserDeviceModel#getName()
     */
    public void setName(String name) {
        this.name = name;
    }
    
    
    public String getDeviceModel() {
        return this.deviceModel;
    }
    
    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }
    
    
    /**
     * Indicates if the current device is currently enabled
     */
    public Boolean getEnabled() {
        return this.enabled;
    }
    
    /**
     * @see UserDeviceModel#getEnabled()
     */
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
    
    
    /**
     * Indicates the date of the latest user database request
     */
    public Date getDatabaseRequestDate() {
        return this.databaseRequestDate;
    }
    
    /**
     * @see UserDeviceModel#getDatabaseRequestDate()
     */
    public void setDatabaseRequestDate(Date databaseRequestDate) {
        this.databaseRequestDate = databaseRequestDate;
    }
    
    
    /**
     * Indicates the date of the latest logs request
     */
    public Date getLogRequestDate() {
        return this.logRequestDate;
    }
    
    /**
     * @see UserDeviceModel#getLogRequestDate()
     */
    public void setLogRequestDate(Date logRequestDate) {
        this.logRequestDate = logRequestDate;
    }
    
    
    public String getAppVersion() {
        return this.appVersion;
    }
    
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
    
    
    public String getOSVersion() {
        return this.oSVersion;
    }
    
    public void setOSVersion(String oSVersion) {
        this.oSVersion = oSVersion;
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
     * Each key is read only when JsonHelper.hasKey reports it, so a partial object updates just
     * those fields and leaves the rest as they were; for example {"name":"Tablet"} changes name
     * alone. Values go through the setters, so a subclass that overrides a setter also sees the
     * parsed values.
     */
    @Override
    public void fromJson(JSONObject json) throws JSONException {
        if (JsonHelper.hasKey(json, JSON_INSTALLATION_ID)) {
            this.setInstallationId(JsonHelper.parseString(json, JSON_INSTALLATION_ID));
        }
        if (JsonHelper.hasKey(json, JSON_FIREBASE_INSTANCE_ID)) {
            this.setFirebaseInstanceId(JsonHelper.parseString(json, JSON_FIREBASE_INSTANCE_ID));
        }
        if (JsonHelper.hasKey(json, JSON_PLATFORM)) {
            this.setPlatform(JsonHelper.<PlatformType>parseEnum(json, JSON_PLATFORM, PlatformType.class));
        }
        if (JsonHelper.hasKey(json, JSON_LAST_OPEN_DATE)) {
            this.setLastOpenDate(JsonHelper.parseDate(json, JSON_LAST_OPEN_DATE));
        }
        if (JsonHelper.hasKey(json, JSON_NEXT_SYNC_TYPE)) {
            this.setNextSyncType(JsonHelper.<SyncTypeEnumServiceEnum>parseEnum(json, JSON_NEXT_SYNC_TYPE, SyncTypeEnumServiceEnum.class));
        }
        if (JsonHelper.hasKey(json, JSON_NAME)) {
            this.setName(JsonHelper.parseString(json, JSON_NAME));
        }
        if (JsonHelper.hasKey(json, JSON_DEVICE_MODEL)) {
            this.setDeviceModel(JsonHelper.parseString(json, JSON_DEVICE_MODEL));
        }
        if (JsonHelper.hasKey(json, JSON_ENABLED)) {
            // enabled is read with the nullable parser and deleted with the plain one, matching
            // the Boolean and primitive boolean field types.
            this.setEnabled(JsonHelper.parseNullableBoolean(json, JSON_ENABLED));
        }
        if (JsonHelper.hasKey(json, JSON_DATABASE_REQUEST_DATE)) {
            this.setDatabaseRequestDate(JsonHelper.parseDate(json, JSON_DATABASE_REQUEST_DATE));
        }
        if (JsonHelper.hasKey(json, JSON_LOG_REQUEST_DATE)) {
            this.setLogRequestDate(JsonHelper.parseDate(json, JSON_LOG_REQUEST_DATE));
        }
        if (JsonHelper.hasKey(json, JSON_APP_VERSION)) {
            this.setAppVersion(JsonHelper.parseString(json, JSON_APP_VERSION));
        }
        if (JsonHelper.hasKey(json, JSON_O_SVERSION)) {
            this.setOSVersion(JsonHelper.parseString(json, JSON_O_SVERSION));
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
        // Put without a null check, like platform, lastOpenDate, nextSyncType, deleted and
        // friendlyId, so this key is written whatever the field holds.
        json.put(JSON_INSTALLATION_ID, JsonHelper.format(this.installationId));
        if (firebaseInstanceId != null) {
            json.put(JSON_FIREBASE_INSTANCE_ID, JsonHelper.format(this.firebaseInstanceId));
        }
        json.put(JSON_PLATFORM, JsonHelper.format(this.platform));
        json.put(JSON_LAST_OPEN_DATE, JsonHelper.format(this.lastOpenDate));
        json.put(JSON_NEXT_SYNC_TYPE, JsonHelper.format(this.nextSyncType));
        if (name != null) {
            json.put(JSON_NAME, JsonHelper.format(this.name));
        }
        if (deviceModel != null) {
            json.put(JSON_DEVICE_MODEL, JsonHelper.format(this.deviceModel));
        }
        // The null check also guards booleanValue(), since unboxing null would throw
        // NullPointerException.
        if (enabled != null) {
            json.put(JSON_ENABLED, JsonHelper.format(this.enabled.booleanValue()));
        }
        if (databaseRequestDate != null) {
            json.put(JSON_DATABASE_REQUEST_DATE, JsonHelper.format(this.databaseRequestDate));
        }
        if (logRequestDate != null) {
            json.put(JSON_LOG_REQUEST_DATE, JsonHelper.format(this.logRequestDate));
        }
        if (appVersion != null) {
            json.put(JSON_APP_VERSION, JsonHelper.format(this.appVersion));
        }
        if (oSVersion != null) {
            json.put(JSON_O_SVERSION, JsonHelper.format(this.oSVersion));
        }
        // Guards intValue() in the same way; a null updatedAt just leaves the key out.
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
     * Keeps list order, with element i becoming array entry i. A null list or a null element
     * throws NullPointerException, and an empty list yields an empty array.
     */
    public static JSONArray toJsonArray(List<UserDeviceModel> iterable) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for(int position = 0; position < iterable.size(); position++) {
            jsonArray.put(iterable.get(position).toJson());
        }
        return jsonArray;
    }
    
    /**
     * Builds each element through the UserDeviceModel JSON constructor, in array order.
     * getJSONObject throws JSONException when an entry is not a JSON object, and that aborts the
     * whole call without returning a partial list.
     */
    public static List<UserDeviceModel> fromJsonArray(JSONArray jsonArray) throws JSONException {
        List<UserDeviceModel> list = new ArrayList<UserDeviceModel>();
        for(int counter = 0; counter < jsonArray.length(); counter++) {
            list.add(new UserDeviceModel(jsonArray.getJSONObject(counter)));
        }
        return list;
    }
    
    /**
     * Adds nothing to the parcel beyond what ModelBase writes; the fields declared here reach a
     * parcel only if ModelBase handles them.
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
