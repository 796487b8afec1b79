/*
 * Adds a Parcelable creator to the generated ad type, and otherwise passes each constructor
 * straight to AdModelGenerated.
 */
package com.cytevo.manager.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cytevo.manager.api.model.generated.AdModelGenerated;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ad: its media, link, call to action and weight among the ads of its group.
 */
public class AdModel extends AdModelGenerated {

    /**
     * Android calls this creator when unparcelling. It builds each object through AdModel(Parcel),
     * so objects come back as AdModel, and newArray gives correctly typed arrays.
     */
    public static final Parcelable.Creator<AdModel> CREATOR = new Parcelable.Creator<AdModel>() {
        @Override
        public AdModel createFromParcel(Parcel in) {
            return new AdModel(in);
        }

        @Override
        public AdModel[] newArray(int size) {
            return new AdModel[size];
        }
    };

    public AdModel() {
        super();
    }

    public AdModel(JSONObject json) throws JSONException {
        super(json);
    }

    public AdModel(Parcel in) {
        super(in);
    }
}
