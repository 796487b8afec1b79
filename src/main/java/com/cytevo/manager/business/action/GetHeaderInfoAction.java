package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get header info. */
public class GetHeaderInfoAction extends ActionBase {

    private final long layoutId;

    public GetHeaderInfoAction(long layoutId) {
        super();
        this.layoutId = layoutId;
    }

    public long getLayoutId() {
        return layoutId;
    }
}
