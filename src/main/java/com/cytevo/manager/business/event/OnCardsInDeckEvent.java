/*
 * Carries the DeckCardLayoutModel entries of a deck along with the action passed to EventBase; the
 * list reference is final and set once, and the getter returns it uncopied.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.business.model.DeckCardLayoutModel;

import java.util.List;

/** Event posted back on the bus: cards in deck. */
public class OnCardsInDeckEvent extends EventBase {

    private final List<DeckCardLayoutModel> cardsInDeck;

    public OnCardsInDeckEvent(ActionBase action, List<DeckCardLayoutModel> cardsInDeck) {
        super(action);
        this.cardsInDeck = cardsInDeck;
    }

    public List<DeckCardLayoutModel> getCardsInDeck() {
        return cardsInDeck;
    }
}
