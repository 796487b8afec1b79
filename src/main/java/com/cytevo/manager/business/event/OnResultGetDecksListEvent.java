package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;

/** Event posted back on the bus with the result of get decks list. */
public class OnResultGetDecksListEvent extends EventBase {

    public OnResultGetDecksListEvent(ActionBase action) {
        super(action);
    }
}
