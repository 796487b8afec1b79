package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;

/** Event posted back on the bus: delete deck card mass scan response. */
public class OnDeleteDeckCardMassScanResponseEvent extends EventBase {

    public OnDeleteDeckCardMassScanResponseEvent(ActionBase action) {
        super(action);
    }
}
