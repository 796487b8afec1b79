/*
 * A card search that opens the screen for a new price alert on the card the user picks. A tapped
 * result and an advanced-search pick both end up in openAddCard.
 */
package com.cytevo.manager.ui.fragment;

/**
 * Text search whose picked card opens the new price alert screen.
 */
public class TextSearchAlertCardFragment extends TextSearchBaseFragment {

    public static TextSearchAlertCardFragment newInstance() {
        return new TextSearchAlertCardFragment();
    }

    @Override
    protected void setupItemClickListener() {
        // A tapped result gives a model, and only its layout id is passed on.
        searchListener = layoutInfoModel -> openAddCard(layoutInfoModel.getLayoutId());
    }

    @Override
    protected void setupAdvancedSearchListener() {
        advancedSearchListener = this::openAddCard;
    }

    private void openAddCard(long layoutId) {
        // The keyboard is hidden before leaving the screen, so it does not stay open over the next
        // screen.
        hideKeyBoard();
        navigationHelper.navigateToAddAlertCardFragment(getAppCompatActivity(), layoutId);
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
