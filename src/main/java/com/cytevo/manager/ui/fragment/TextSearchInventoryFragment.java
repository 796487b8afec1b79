package com.cytevo.manager.ui.fragment;

import android.os.Bundle;

import com.cytevo.appbase.helper.BundleHelper;

/**
 * Card search to add a card to a folder: a tapped card, or one picked by the advanced search, opens
 * the add-card screen for the folder.
 */
public class TextSearchInventoryFragment extends TextSearchFragment {

    private static final String ARG_FOLDER_FRIENDLY_ID = "folderFriendlyId";

    public static TextSearchInventoryFragment newInstance(String folderFriendlyId) {
        TextSearchInventoryFragment fragment = new TextSearchInventoryFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, ARG_FOLDER_FRIENDLY_ID, folderFriendlyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupItemClickListener() {
        String folderFriendlyId = BundleHelper.getString(getArguments(), ARG_FOLDER_FRIENDLY_ID);
        searchListener = card -> navigationHelper.navigateToAddCardFragment(getAppCompatActivity(), card.getLayoutId(), folderFriendlyId);
    }

    @Override
    protected void setupAdvancedSearchListener() {
        String folderFriendlyId = BundleHelper.getString(getArguments(), ARG_FOLDER_FRIENDLY_ID);
        advancedSearchListener = layoutId -> navigationHelper.navigateToAddCardFragment(getAppCompatActivity(), layoutId, folderFriendlyId);
    }
}
