/*
 * Inventory screen variant for picking cards from a folder to add to a deck. newInstance packs the
 * deck id and type into the arguments, and setup reads them back after the base setup. The folder
 * click listener then passes both, with the tapped folder, to the folder-list add-to-deck screen,
 * which uses its own layout.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.helper.NavigationHelper;

/**
 * Concrete Inventory Fragment in case of Select/Add cards
 * from folder to a Deck.
 */

public class InventoryFragmentAddToDeck extends InventoryFragment {
    public static final String TAG = "InventoryFragmentAddToDeck";

    protected static final String ARG_DECKFRIENDLYID = "deckFriendlyId";
    protected static final String ARG_DECK_TYPE = "type";

    protected String deckFriendlyId;
    protected String type;

    public InventoryFragmentAddToDeck() {
        // Swiping is turned off in the constructor, so the flag is already false when any setup
        // logic reads it.
        isSwipable = false;
    }

    public static InventoryFragmentAddToDeck newInstance(String deckFriendlyId, String type) {
        InventoryFragmentAddToDeck fragment = new InventoryFragmentAddToDeck();
        Bundle args = new Bundle();
        BundleHelper.put(args, ARG_DECKFRIENDLYID, deckFriendlyId);
        BundleHelper.put(args, ARG_DECK_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // Without arguments, for example when the fragment is built directly rather than through
        // newInstance, both fields stay null and are forwarded as null on navigation.
        if (getArguments() != null) {
            deckFriendlyId = BundleHelper.getString(getArguments(), ARG_DECKFRIENDLYID);
            type = BundleHelper.getString(getArguments(), ARG_DECK_TYPE);
        }
    }

    @Override
    protected void setupClickListener() {
        // Replaces the base folder listener, so tapping a folder continues the add-to-deck flow
        // with the id and type read in setup.
        navigateToFolderListener = folderModel ->
                NavigationHelper.getInstance().navigateToFolderListAddToDeckFragment(getAppCompatActivity(), folderModel, deckFriendlyId, type);
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_inventory_add_to_deck;
    }
}
