package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get expansion. */
public class GetExpansionAction extends ActionBase {

    private final long expansionId;

    public GetExpansionAction(long expansionId) {
        super();
        this.expansionId = expansionId;
    }

    public long getExpansionId() {
        return expansionId;
    }
}
