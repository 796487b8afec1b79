package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get add card. */
public class GetAddCardAction extends ActionBase {

    private final long layoutId;

    public GetAddCardAction(long layoutId) {
        super();
        this.layoutId = layoutId;
    }

    public long getLayoutId() {
        return layoutId;
    }
}
