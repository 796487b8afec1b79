package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get layout and game card ids. */
public class GetLayoutAndGameCardIdsAction extends ActionBase {

    private final long layoutInfoId;

    public GetLayoutAndGameCardIdsAction(long layoutInfoId) {
        super();
        this.layoutInfoId = layoutInfoId;
    }

    public long getLayoutInfoId() {
        return layoutInfoId;
    }
}
