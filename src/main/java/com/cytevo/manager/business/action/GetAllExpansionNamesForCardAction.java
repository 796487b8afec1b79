package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get all expansion names for card. */
public class GetAllExpansionNamesForCardAction extends ActionBase {

    private final long layoutInfoId;

    public GetAllExpansionNamesForCardAction(long layoutInfoId) {
        super();
        this.layoutInfoId = layoutInfoId;
    }

    public long getLayoutInfoId() {
        return layoutInfoId;
    }
}
