/*
 * Returns an error message and a boolean marketing result with the requesting action that
 * EventBase holds.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;

/** Event posted back on the bus with the result of manage marketing. */
public class OnResultManageMarketingEvent extends EventBase {

    private final String errorMsg;
    /**
     * A primitive, so it has no unset state: it is simply whatever true or false the sender
     * passed.
     */
    private final boolean marketingResult;

    public OnResultManageMarketingEvent(ActionBase action, String errorMsg, boolean marketingResult) {
        super(action);
        this.errorMsg = errorMsg;
        this.marketingResult = marketingResult;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean getMarketingResult() {
        return marketingResult;
    }
}
