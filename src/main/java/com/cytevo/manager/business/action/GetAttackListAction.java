package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get attack list. */
public class GetAttackListAction extends ActionBase {

    public GetAttackListAction() {
        super();
    }
}
