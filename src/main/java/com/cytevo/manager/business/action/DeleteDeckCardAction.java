package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to delete deck card. */
public class DeleteDeckCardAction extends ActionBase {

    private final String deckCardFriendlyId;

    public DeleteDeckCardAction(String deckCardFriendlyId) {
        super();
        this.deckCardFriendlyId = deckCardFriendlyId;
    }

    public String getDeckCardFriendlyId() {
        return deckCardFriendlyId;
    }
}
