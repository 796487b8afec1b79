/*
 * Bundles a layout id with a page number for one prices request. Neither value is range-checked,
 * so a zero or negative page reaches the reader unchanged.
 */
package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get expansions prices. */
public class GetExpansionsPricesAction extends ActionBase {

    private final long layoutId;
    private final int page;

    public GetExpansionsPricesAction(long layoutId, int page) {
        super();
        this.layoutId = layoutId;
        this.page = page;
    }

    public long getLayoutId() {
        return layoutId;
    }

    public int getPage() {
        return page;
    }
}
