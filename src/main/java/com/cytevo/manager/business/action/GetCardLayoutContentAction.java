package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get card layout content. */
public class GetCardLayoutContentAction extends ActionBase {

    private final long layoutId;

    public GetCardLayoutContentAction(long layoutId) {
        super();
        this.layoutId = layoutId;
    }

    public long getLayoutId() {
        return layoutId;
    }
}
