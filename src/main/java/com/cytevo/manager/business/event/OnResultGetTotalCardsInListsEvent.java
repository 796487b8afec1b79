package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;

/** Event posted back on the bus with the result of get total cards in lists. */
public class OnResultGetTotalCardsInListsEvent extends EventBase {

    private final int totalCards;

    public OnResultGetTotalCardsInListsEvent(ActionBase action, int totalCards) {
        super(action);
        this.totalCards = totalCards;
    }

    public int getTotalCards() {
        return totalCards;
    }
}
