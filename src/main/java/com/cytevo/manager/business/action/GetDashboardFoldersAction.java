package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get dashboard folders. */
public class GetDashboardFoldersAction extends ActionBase {

    public GetDashboardFoldersAction() {
        super();
    }
}
