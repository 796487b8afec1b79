/*
 * Adds nothing of its own. Each constructor passes straight to the matching AdMediaModelGenerated
 * constructor: empty, from a JSON object, or from a Parcel.
 */
package com.cytevo.manager.api.model;

import android.os.Parcel;

import com.cytevo.manager.api.model.generated.AdMediaModelGenerated;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An image or video of an ad.
 */
public class AdMediaModel extends AdMediaModelGenerated {

    public AdMediaModel() {
        super();
    }

    public AdMediaModel(JSONObject json) throws JSONException {
        super(json);
    }

    public AdMediaModel(Parcel in) {
        super(in);
    }
}
