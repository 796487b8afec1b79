/*
 * Adds only constructors to its generated base: an empty one, one that builds from a JSON object
 * and may throw JSONException, and one that builds from a Parcel, each passing its argument
 * straight to the base.
 */
package com.cytevo.manager.business.model;

import android.os.Parcel;

import com.cytevo.manager.business.model.generated.AddCardLayoutModelGenerated;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the add-card screen shows and edits for one card.
 */
public class AddCardLayoutModel extends AddCardLayoutModelGenerated {

    public AddCardLayoutModel() {
        super();
    }

    public AddCardLayoutModel(JSONObject json) throws JSONException {
        super(json);
    }

    public AddCardLayoutModel(Parcel in) {
        super(in);
    }
}
