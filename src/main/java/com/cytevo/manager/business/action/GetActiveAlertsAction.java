package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to count the active alerts by threshold. */
public class GetActiveAlertsAction extends ActionBase {

    public GetActiveAlertsAction() {
        super();
    }
}
