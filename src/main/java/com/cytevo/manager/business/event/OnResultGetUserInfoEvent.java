package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.business.model.ProfileModel;

/** Event posted back on the bus with the result of get user info. */
public class OnResultGetUserInfoEvent extends EventBase {

    private final ProfileModel profile;

    public OnResultGetUserInfoEvent(ActionBase action, ProfileModel profile) {
        super(action);
        this.profile = profile;
    }

    public ProfileModel getProfile() {
        return profile;
    }
}
