package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;

/** Event posted back on the bus with the result of new sold card. */
public class OnResultNewSoldCardEvent extends EventBase {

    private final boolean success;

    public OnResultNewSoldCardEvent(ActionBase action, boolean success) {
        super(action);
        this.success = success;
    }

    public boolean getSuccess() {
        return success;
    }
}
