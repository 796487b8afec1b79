package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to delete deck. */
public class DeleteDeckAction extends ActionBase {

    private final String deckFriendlyId;

    public DeleteDeckAction(String deckFriendlyId) {
        super();
        this.deckFriendlyId = deckFriendlyId;
    }

    public String getDeckFriendlyId() {
        return deckFriendlyId;
    }
}
