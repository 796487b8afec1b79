/*
 * Carries a single marketing flag fixed at construction. Its getter keeps the field's "is" prefix,
 * so it is named getIsJoinMarketing.
 */
package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to manage marketing. */
public class ManageMarketingAction extends ActionBase {

    private final boolean isJoinMarketing;

    public ManageMarketingAction(boolean isJoinMarketing) {
        super();
        this.isJoinMarketing = isJoinMarketing;
    }

    public boolean getIsJoinMarketing() {
        return isJoinMarketing;
    }
}
