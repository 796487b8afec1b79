package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get expansion list. */
public class GetExpansionListAction extends ActionBase {

    public GetExpansionListAction() {
        super();
    }
}
