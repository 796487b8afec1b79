package com.cytevo.manager.business.action.generated;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to save startup poll user type. */
public abstract class SaveStartupPollUserTypeActionGenerated extends ActionBase {

    private String userType;

    public SaveStartupPollUserTypeActionGenerated(String userType) {
        super();
        this.userType = userType;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
