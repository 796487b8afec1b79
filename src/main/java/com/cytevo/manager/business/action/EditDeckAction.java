/*
 * Wraps one DeckLayoutModel for the bus handler; the reference is stored as given, so edits to
 * that object after posting are visible through the getter.
 */
package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.business.model.DeckLayoutModel;

/** Action posted on the bus to edit deck. */
public class EditDeckAction extends ActionBase {

    private final DeckLayoutModel editDeck;

    public EditDeckAction(DeckLayoutModel editDeck) {
        super();
        this.editDeck = editDeck;
    }

    public DeckLayoutModel getEditDeck() {
        return editDeck;
    }
}
