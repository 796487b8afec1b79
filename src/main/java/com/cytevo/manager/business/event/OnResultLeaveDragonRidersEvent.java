package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;

/** Event posted back on the bus with the result of leave dragon riders. */
public class OnResultLeaveDragonRidersEvent extends EventBase {

    private final String errorMsg;

    public OnResultLeaveDragonRidersEvent(ActionBase action, String errorMsg) {
        super(action);
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
