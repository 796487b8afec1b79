package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get ability list. */
public class GetAbilityListAction extends ActionBase {

    public GetAbilityListAction() {
        super();
    }
}
