package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get sold list. */
public class GetSoldListAction extends ActionBase {

    public GetSoldListAction() {
        super();
    }
}
