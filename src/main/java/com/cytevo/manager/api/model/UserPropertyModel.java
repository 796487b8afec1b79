package com.cytevo.manager.api.model;

import android.os.Parcel;

import com.cytevo.manager.api.model.generated.UserPropertyModelGenerated;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A key/value property of the user (table USERPROPERTY), synced as entity "UserProperty".
 */
public class UserPropertyModel extends UserPropertyModelGenerated {

    public UserPropertyModel() {
        super();
    }

    public UserPropertyModel(JSONObject json) throws JSONException {
        super(json);
    }

    public UserPropertyModel(Parcel in) {
        super(in);
    }
}
