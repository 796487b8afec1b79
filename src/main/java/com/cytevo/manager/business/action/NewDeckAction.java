package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.api.model.DeckModel;

/** Action posted on the bus to add a new deck. */
public class NewDeckAction extends ActionBase {

    private final DeckModel newDeck;

    public NewDeckAction(DeckModel newDeck) {
        super();
        this.newDeck = newDeck;
    }

    public DeckModel getNewDeck() {
        return newDeck;
    }
}
