package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get expansions query. */
public class GetExpansionsQueryAction extends ActionBase {

    public GetExpansionsQueryAction() {
        super();
    }
}
