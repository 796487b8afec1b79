/*
 * A card search whose picked card opens the screen for adding it to the wish list. A tapped result
 * and an advanced-search pick both end up in openAddCard.
 */
package com.cytevo.manager.ui.fragment;

/**
 * Text search whose picked card opens the add-to-wish-list screen.
 */
public class TextSearchWishListFragment extends TextSearchBaseFragment {

    public static TextSearchWishListFragment newInstance() {
        return new TextSearchWishListFragment();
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
        navigationHelper.navigateAddWishListCardFragment(getAppCompatActivity(), layoutId);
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
