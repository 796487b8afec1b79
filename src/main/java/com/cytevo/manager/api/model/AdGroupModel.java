package com.cytevo.manager.api.model;

import android.os.Parcel;

import com.cytevo.manager.api.model.generated.AdGroupModelGenerated;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A group of banner and full-screen ads as served by the ad server.
 */
public class AdGroupModel extends AdGroupModelGenerated {

    public AdGroupModel() {
        super();
    }

    public AdGroupModel(JSONObject json) throws JSONException {
        super(json);
    }

    public AdGroupModel(Parcel in) {
        super(in);
    }
}
