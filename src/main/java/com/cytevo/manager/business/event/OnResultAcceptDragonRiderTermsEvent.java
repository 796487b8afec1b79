package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;

/** Event posted back on the bus with the result of accept dragon rider terms. */
public class OnResultAcceptDragonRiderTermsEvent extends EventBase {

    private final String errorMsg;

    public OnResultAcceptDragonRiderTermsEvent(ActionBase action, String errorMsg) {
        super(action);
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
