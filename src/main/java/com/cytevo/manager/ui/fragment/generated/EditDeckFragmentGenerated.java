/*
 * Reads the deck being edited from the arguments in setup and sends edits as EditDeckAction on the
 * bus. It does not register itself on the bus and declares no event handlers, so it only posts.
 */
package com.cytevo.manager.ui.fragment.generated;

import android.os.Bundle;
import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.EditDeckAction;
import com.cytevo.manager.business.model.DeckLayoutModel;

/**
 * Bus-driven base of the deck edit screen (name and cover).
 */
public abstract class EditDeckFragmentGenerated extends FragmentBase {

    protected static final String ARG_DECKLAYOUT = "deckLayout";

    protected DeckLayoutModel deckLayout;

    @Override
    protected void setup(Bundle state) {
        super.setup(state);
        if (getArguments() != null) {
            deckLayout = BundleHelper.getParcelable(getArguments(), ARG_DECKLAYOUT);
        }
    }

    /**
     * Posts an EditDeckAction built from editDeck and returns it. editDeck is passed in and need
     * not be the deckLayout argument.
     */
    protected EditDeckAction sendEditDeckAction(DeckLayoutModel editDeck) {
        EditDeckAction action = new EditDeckAction(editDeck);
        busHelper.post(action);
        return action;
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_edit_deck;
    }
}
