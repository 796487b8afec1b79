/*
 * Delivers a list of DeckLayoutModel decks along with the action passed to EventBase; the list is
 * kept by reference with no copy or null check.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.business.model.DeckLayoutModel;

import java.util.List;

/** Event posted back on the bus: decks. */
public class OnDecksEvent extends EventBase {

    private final List<DeckLayoutModel> decks;

    public OnDecksEvent(ActionBase action, List<DeckLayoutModel> decks) {
        super(action);
        this.decks = decks;
    }

    public List<DeckLayoutModel> getDecks() {
        return decks;
    }
}
