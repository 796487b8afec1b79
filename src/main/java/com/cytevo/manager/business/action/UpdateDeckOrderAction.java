/*
 * Describes a reorder request: the full deck list, the deck to move and the index to move it to.
 * The list is kept by reference, so the reader sees the caller's live list.
 */
package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.business.model.DeckLayoutModel;

import java.util.List;

/** Action posted on the bus to update deck order. */
public class UpdateDeckOrderAction extends ActionBase {

    private final List<DeckLayoutModel> allDecks;
    /**
     * Nothing here checks that this deck is an element of allDecks, or that the index lies within
     * the list's size.
     */
    private final DeckLayoutModel deckToOrder;
    private final int moveToIndex;

    public UpdateDeckOrderAction(List<DeckLayoutModel> allDecks, DeckLayoutModel deckToOrder, int moveToIndex) {
        super();
        this.allDecks = allDecks;
        this.deckToOrder = deckToOrder;
        this.moveToIndex = moveToIndex;
    }

    public List<DeckLayoutModel> getAllDecks() {
        return allDecks;
    }

    public DeckLayoutModel getDeckToOrder() {
        return deckToOrder;
    }

    public int getMoveToIndex() {
        return moveToIndex;
    }
}
