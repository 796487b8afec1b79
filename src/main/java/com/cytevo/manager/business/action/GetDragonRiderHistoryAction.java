package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get dragon rider history. */
public class GetDragonRiderHistoryAction extends ActionBase {

    public GetDragonRiderHistoryAction() {
        super();
    }
}
