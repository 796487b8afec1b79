/*
 * A card search that picks the cover image for the folder or deck named in its arguments. Both
 * kinds of pick open the cover chooser with the folder type and friendly id that were passed in.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.business.repository.CardRepository;

/**
 * Card search to pick the cover image of a folder or deck: a tapped card, or one picked by the
 * advanced search, opens the cover chooser with its printings.
 */
public class TextSearchImageCoverFragment extends TextSearchFragment {

    private static final String ARG_FOLDER_TYPE = "folderType";
    private static final String ARG_FRIENDLY_ID = "friendlyId";

    public static TextSearchImageCoverFragment newInstance(String folderType, String friendlyId) {
        TextSearchImageCoverFragment fragment = new TextSearchImageCoverFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, ARG_FOLDER_TYPE, folderType);
        BundleHelper.put(args, ARG_FRIENDLY_ID, friendlyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupItemClickListener() {
        // The arguments are read once, when the listener is set, and the lambda keeps those
        // values.
        String folderType = BundleHelper.getString(getArguments(), ARG_FOLDER_TYPE);
        String friendlyId = BundleHelper.getString(getArguments(), ARG_FRIENDLY_ID);
        // A tapped result passes its own id to the chooser, not its layout id.
        searchListener = card -> navigationHelper.navigateToCoverCardChooserFragment(getAppCompatActivity(), card.getId(), folderType, friendlyId);
    }

    @Override
    protected void setupAdvancedSearchListener() {
        String folderType = BundleHelper.getString(getArguments(), ARG_FOLDER_TYPE);
        String friendlyId = BundleHelper.getString(getArguments(), ARG_FRIENDLY_ID);
        // The advanced search gives a layout id, which is looked up in the card repository as a
        // layout-info id, so the chooser gets the same kind of id as it does for a tapped result.
        advancedSearchListener = layoutId -> navigationHelper.navigateToCoverCardChooserFragment(getAppCompatActivity(),
                CardRepository.getInstance(getContext()).getLayoutInfoIdFromLayoutId(layoutId), folderType, friendlyId);
    }
}
