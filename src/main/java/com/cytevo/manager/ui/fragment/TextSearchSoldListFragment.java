/*
 * A card search whose picked card opens the screen for recording a sale. A tapped result and an
 * advanced-search pick both end up in openAddCard.
 */
package com.cytevo.manager.ui.fragment;

/**
 * Text search whose picked card opens the sell-a-card screen.
 */
public class TextSearchSoldListFragment extends TextSearchBaseFragment {

    public static TextSearchSoldListFragment newInstance() {
        return new TextSearchSoldListFragment();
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
        hideKeyBoard();
        // The second argument is null because a card picked from search has no folder card behind
        // it, unlike a pick made from a folder.
        navigationHelper.navigateToAddSoldCardFragment(getAppCompatActivity(), layoutId, null);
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
