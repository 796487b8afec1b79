package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get the card shown by the new price alert screen. */
public class GetAlertCardLayoutAction extends ActionBase {

    private final long layoutId;

    public GetAlertCardLayoutAction(long layoutId) {
        super();
        this.layoutId = layoutId;
    }

    public long getLayoutId() {
        return layoutId;
    }
}
