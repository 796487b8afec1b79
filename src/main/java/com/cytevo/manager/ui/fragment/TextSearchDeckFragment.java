/*
 * A card search that opens the add-card screen in Add mode, aimed at one deck and one deck part.
 * Both values come in through the arguments and are kept in fields, and each pick, whether a
 * tapped result or an advanced-search result, passes them along with the card's layout id.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.appbase.helper.NavigationHelperBase;

/**
 * Text search whose picked card opens the add-to-deck screen for the deck and deck part given.
 */
public class TextSearchDeckFragment extends TextSearchBaseFragment {

    private static final String ARG_DECK_FRIENDLY_ID = "deckFriendlyId";
    private static final String ARG_DECK_TYPE = "type";

    /**
     * These stay null if the fragment has no arguments, and in that case null is passed on to the
     * add-card screen.
     */
    private String deckFriendlyId;
    private String type;

    public static TextSearchDeckFragment newInstance(String deckFriendlyId, String type) {
        TextSearchDeckFragment fragment = new TextSearchDeckFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, ARG_DECK_FRIENDLY_ID, deckFriendlyId);
        BundleHelper.put(args, ARG_DECK_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        // The arguments are read before super.setup, so the deck fields are already filled for
        // anything the base setup starts.
        if (getArguments() != null) {
            deckFriendlyId = BundleHelper.getString(getArguments(), ARG_DECK_FRIENDLY_ID);
            type = BundleHelper.getString(getArguments(), ARG_DECK_TYPE);
        }
        super.setup(savedInstanceState);
    }

    @Override
    protected void setupItemClickListener() {
        searchListener = layoutInfoModel -> openAddCard(layoutInfoModel.getLayoutId());
    }

    @Override
    protected void setupAdvancedSearchListener() {
        advancedSearchListener = this::openAddCard;
    }

    private void openAddCard(long layoutId) {
        hideKeyBoard();
        // The deck's friendly id and its type are passed together, so the card is added to that
        // deck part.
        navigationHelper.navigateToInventoryAddCardFragment(getAppCompatActivity(), NavigationHelperBase.NavigationMode.Add, layoutId, deckFriendlyId, type);
    }

    @Override
    protected void additionalSetup() {
        // The bottom navigation is hidden while this search is open.
        setBottomNavigationViewVisibility(false);
    }

    @Override
    protected void additionalRecyclerviewSetup() {
    }
}
