package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;

/** Event posted back on the bus: delete folder card mass scan response. */
public class OnDeleteFolderCardMassScanResponseEvent extends EventBase {

    private final boolean success;

    public OnDeleteFolderCardMassScanResponseEvent(ActionBase action, boolean success) {
        super(action);
        this.success = success;
    }

    public boolean getSuccess() {
        return success;
    }
}
