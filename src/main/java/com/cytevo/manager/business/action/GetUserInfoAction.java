package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get user info. */
public class GetUserInfoAction extends ActionBase {

    public GetUserInfoAction() {
        super();
    }
}
