/*
 * Gives every model one serialization path: a Parcel holds the toJson text as one string, read
 * back through fromJson, so subclasses override setDefaultValues, fromJson and toJson. Field
 * initializers in a subclass run after these constructors return, overwriting what
 * setDefaultValues or fromJson stored.
 */
package com.cytevo.appbase.base;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the models that map to JSON and travel in a Parcel, as their JSON: each constructor starts from the
 * default values.
 */
public abstract class ModelBase implements Parcelable {

    public ModelBase() {
        setDefaultValues();
    }

    public ModelBase(JSONObject json) throws JSONException {
        setDefaultValues();
        fromJson(json);
    }

    public ModelBase(Parcel in) {
        setDefaultValues();
        readFromParcel(in);
    }

    protected void setDefaultValues() {
    }

    public void fromJson(JSONObject json) throws JSONException {
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            // The JSONException is rethrown unchecked because writeToParcel cannot declare it.
            dest.writeString(toJson().toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void readFromParcel(Parcel in) {
        String json = in.readString();
        try {
            // A null string leaves the model at its default values.
            if (json != null) fromJson(new JSONObject(json));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
