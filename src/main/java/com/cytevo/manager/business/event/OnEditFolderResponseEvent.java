package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;

/** Event posted back on the bus: edit folder response. */
public class OnEditFolderResponseEvent extends EventBase {

    private final boolean success;

    public OnEditFolderResponseEvent(ActionBase action, boolean success) {
        super(action);
        this.success = success;
    }

    public boolean getSuccess() {
        return success;
    }
}
