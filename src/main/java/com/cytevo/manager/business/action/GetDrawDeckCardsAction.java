package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get draw deck cards. */
public class GetDrawDeckCardsAction extends ActionBase {

    private final String deckFriendlyId;

    public GetDrawDeckCardsAction(String deckFriendlyId) {
        super();
        this.deckFriendlyId = deckFriendlyId;
    }

    public String getDeckFriendlyId() {
        return deckFriendlyId;
    }
}
