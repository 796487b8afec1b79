package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;

/** Event posted back on the bus: new deck card mass scan response. */
public class OnNewDeckCardMassScanResponseEvent extends EventBase {

    public OnNewDeckCardMassScanResponseEvent(ActionBase action) {
        super(action);
    }
}
