/*
 * A general card search in which a picked card opens its detail view. Subclasses replace the two
 * listeners to send the pick somewhere else.
 */
package com.cytevo.manager.ui.fragment;

/**
 * Card search: a tapped card opens its detail.
 */
public class TextSearchFragment extends TextSearchBaseFragment {

    public static TextSearchFragment newInstance() {
        return new TextSearchFragment();
    }

    @Override
    protected void setupItemClickListener() {
        // A tapped result has both a layout id and a friendly id, and both are passed to the
        // detail view.
        searchListener = card -> navigationHelper.navigateToCardDetailHolderFragment(getAppCompatActivity(), card.getLayoutId(), card.getFriendlyId());
    }

    @Override
    protected void setupAdvancedSearchListener() {
        // The advanced search gives only a layout id, so the friendly id is passed as null.
        advancedSearchListener = layoutId -> navigationHelper.navigateToCardDetailHolderFragment(getAppCompatActivity(), layoutId, null);
    }

    @Override
    protected void additionalSetup() {
    }

    @Override
    protected void additionalRecyclerviewSetup() {
    }
}
