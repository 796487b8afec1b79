package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get cover cards. */
public class GetCoverCardsAction extends ActionBase {

    private final long layoutInfoId;

    public GetCoverCardsAction(long layoutInfoId) {
        super();
        this.layoutInfoId = layoutInfoId;
    }

    public long getLayoutInfoId() {
        return layoutInfoId;
    }
}
