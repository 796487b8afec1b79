package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get new user device. */
public class GetNewUserDeviceAction extends ActionBase {

    private final String firebaseInstance;

    public GetNewUserDeviceAction(String firebaseInstance) {
        super();
        this.firebaseInstance = firebaseInstance;
    }

    public String getFirebaseInstance() {
        return firebaseInstance;
    }
}
