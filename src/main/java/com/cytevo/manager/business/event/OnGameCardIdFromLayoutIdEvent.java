package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;

/** Event posted back on the bus: game card id from layout id. */
public class OnGameCardIdFromLayoutIdEvent extends EventBase {

    private final long gameCardId;

    public OnGameCardIdFromLayoutIdEvent(ActionBase action, long gameCardId) {
        super(action);
        this.gameCardId = gameCardId;
    }

    public long getGameCardId() {
        return gameCardId;
    }
}
