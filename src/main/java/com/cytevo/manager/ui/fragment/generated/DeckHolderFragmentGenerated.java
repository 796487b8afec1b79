/*
 * Reads the deck this holder screen shows from its argument bundle in setup and names the layout
 * the base inflates. Subclasses can use the deck from setup onward; with no arguments it stays
 * null.
 */
package com.cytevo.manager.ui.fragment.generated;

import android.os.Bundle;
import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.model.DeckLayoutModel;

/**
 * Base of a deck's tab holder: the deck it shows.
 */
public abstract class DeckHolderFragmentGenerated extends FragmentBase {

    /**
     * Bundle key the caller must use for the deck so that setup can find it.
     */
    protected static final String ARG_DECK = "deck";

    protected DeckLayoutModel deck;

    @Override
    protected void setup(Bundle state) {
        super.setup(state);
        if (getArguments() != null) {
            deck = BundleHelper.getParcelable(getArguments(), ARG_DECK);
        }
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_deck_holder;
    }
}
