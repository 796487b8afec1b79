package com.cytevo.manager.api.model;

import android.os.Parcel;

import com.cytevo.manager.api.model.generated.UserDeviceModelGenerated;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This installation of the app (table UserDevice), synced as entity "UserDevice".
 */
public class UserDeviceModel extends UserDeviceModelGenerated {

    public UserDeviceModel() {
        super();
    }

    public UserDeviceModel(JSONObject json) throws JSONException {
        super(json);
    }

    public UserDeviceModel(Parcel in) {
        super(in);
    }
}
