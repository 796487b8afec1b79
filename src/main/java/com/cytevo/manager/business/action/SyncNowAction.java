package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to sync now. */
public class SyncNowAction extends ActionBase {

    public SyncNowAction() {
        super();
    }
}
