package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get game card id from layout id. */
public class GetGameCardIdFromLayoutIdAction extends ActionBase {

    private final long layoutId;

    public GetGameCardIdFromLayoutIdAction(long layoutId) {
        super();
        this.layoutId = layoutId;
    }

    public long getLayoutId() {
        return layoutId;
    }
}
