package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;

/** Event posted back on the bus: sync progress update. */
public class OnSyncProgressUpdateEvent extends EventBase {

    public OnSyncProgressUpdateEvent(ActionBase action) {
        super(action);
    }
}
