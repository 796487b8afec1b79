package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.api.model.DeckCardModel;

/** Action posted on the bus to add deck card or update quantity. */
public class AddDeckCardOrUpdateQuantityAction extends ActionBase {

    private final DeckCardModel deckCard;

    public AddDeckCardOrUpdateQuantityAction(DeckCardModel deckCard) {
        super();
        this.deckCard = deckCard;
    }

    public DeckCardModel getDeckCard() {
        return deckCard;
    }
}
