/*
 * Bottom sheet that lets the user pick rarities in the advanced search. It gives the base fragment
 * the query key "rarity", a localized hint label and the ":!" comparator for a single picked item.
 */
package com.cytevo.manager.ui.bottomsheet;

import com.cytevo.manager.R;
import com.cytevo.manager.ui.fragment.AdvSearchSatelliteBaseFragment;

/**
 * The type Adv search rarity bottom sheet dialog fragment.
 */
public class AdvSearchRarityBottomSheetDialogFragment extends AdvSearchSatelliteBaseFragment {
    public static final String TAG = "AdvSearchRarityBottomSheetDialogFragment";

    public AdvSearchRarityBottomSheetDialogFragment() {
        this(null);
    }

    /**
     * Instantiates a new Adv search rarity bottom sheet dialogue fragment.
     */
    public AdvSearchRarityBottomSheetDialogFragment(OnAdvSearchResult onAdvSearchResult) {
        super(onAdvSearchResult);
    }

    public static AdvSearchRarityBottomSheetDialogFragment newInstance(OnAdvSearchResult onAdvSearchResult) {
        return new AdvSearchRarityBottomSheetDialogFragment(onAdvSearchResult);
    }

    @Override
    public String getQuerySymbol() {
        return "rarity";
    }

    @Override
    public String getQueryHintDisplayName() {
        return getString(R.string.rarity);
    }

    @Override
    public String getQueryComparatorSymbolForSingleItem() {
        return ":!";
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs after the base resume on every resume, so the rarity list is requested again
        // each time the sheet becomes visible, not only once.
        sendGetRarityListAction();
    }
}
