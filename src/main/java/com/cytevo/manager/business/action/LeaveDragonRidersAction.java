package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to leave dragon riders. */
public class LeaveDragonRidersAction extends ActionBase {

    private final boolean removeMarkOptIn;

    public LeaveDragonRidersAction(boolean removeMarkOptIn) {
        super();
        this.removeMarkOptIn = removeMarkOptIn;
    }

    public boolean getRemoveMarkOptIn() {
        return removeMarkOptIn;
    }
}
