package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get card layout info. */
public class GetCardLayoutInfoAction extends ActionBase {

    private final long layoutId;

    public GetCardLayoutInfoAction(long layoutId) {
        super();
        this.layoutId = layoutId;
    }

    public long getLayoutId() {
        return layoutId;
    }
}
