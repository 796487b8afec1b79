package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.api.model.DeckCardModel;

/** Action posted on the bus to add a new deck card. */
public class NewDeckCardAction extends ActionBase {

    private final DeckCardModel newDeckCard;

    public NewDeckCardAction(DeckCardModel newDeckCard) {
        super();
        this.newDeckCard = newDeckCard;
    }

    public DeckCardModel getNewDeckCard() {
        return newDeckCard;
    }
}
