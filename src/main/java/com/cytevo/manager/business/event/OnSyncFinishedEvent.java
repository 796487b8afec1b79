package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;

/** Event posted back on the bus: sync finished. */
public class OnSyncFinishedEvent extends EventBase {

    public OnSyncFinishedEvent(ActionBase action) {
        super(action);
    }
}
