package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get lists counts. */
public class GetListsCountsAction extends ActionBase {

    public GetListsCountsAction() {
        super();
    }
}
