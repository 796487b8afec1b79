/*
 * Bottom sheet that lets the user pick artists in the advanced search. It gives the base fragment
 * the short query key "a", a localized hint label and the ":!" single-item comparator, then
 * requests the artist list on every resume.
 */
package com.cytevo.manager.ui.bottomsheet;

import com.cytevo.manager.R;
import com.cytevo.manager.ui.fragment.AdvSearchSatelliteBaseFragment;

/**
 * The type Adv search artist bottom sheet dialog fragment.
 */
public class AdvSearchArtistBottomSheetDialogFragment extends AdvSearchSatelliteBaseFragment {
    public static final String TAG = "AdvSearchArtistBottomSheetDialogFragment";

    public AdvSearchArtistBottomSheetDialogFragment() {
        this(null);
    }

    /**
     * Instantiates a new Adv search artist bottom sheet dialogue fragment.
     */
    public AdvSearchArtistBottomSheetDialogFragment(OnAdvSearchResult onAdvSearchResult) {
        super(onAdvSearchResult);
    }

    public static AdvSearchArtistBottomSheetDialogFragment newInstance(OnAdvSearchResult onAdvSearchResult) {
        return new AdvSearchArtistBottomSheetDialogFragment(onAdvSearchResult);
    }

    @Override
    public String getQuerySymbol() {
        return "a";
    }

    @Override
    public String getQueryHintDisplayName() {
        // getString needs the fragment to be attached to a context, so this label can only be read
        // while the sheet is attached.
        return getString(R.string.artist);
    }

    @Override
    public String getQueryComparatorSymbolForSingleItem() {
        return ":!";
    }

    @Override
    public void onResume() {
        super.onResume();
        sendGetArtistListAction();
    }
}
