package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;

/** Event posted back on the bus with the result of get add card. */
public class OnResultGetAddCardEvent extends EventBase {

    public OnResultGetAddCardEvent(ActionBase action) {
        super(action);
    }
}
