package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.api.model.DeckCardModel;

/** Action posted on the bus to update deck card. */
public class UpdateDeckCardAction extends ActionBase {

    private final DeckCardModel deckCard;

    public UpdateDeckCardAction(DeckCardModel deckCard) {
        super();
        this.deckCard = deckCard;
    }

    public DeckCardModel getDeckCard() {
        return deckCard;
    }
}
