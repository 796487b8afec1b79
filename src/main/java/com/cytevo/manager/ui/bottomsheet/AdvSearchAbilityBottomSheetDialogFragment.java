/*
 * Bottom sheet that lets the user pick abilities in the advanced search. It gives the base
 * fragment the query key "ability", a localized hint label and the ":!" comparator for a single
 * picked item. It asks for the ability list each time it resumes.
 */
package com.cytevo.manager.ui.bottomsheet;

import com.cytevo.manager.R;
import com.cytevo.manager.ui.fragment.AdvSearchSatelliteBaseFragment;

/**
 * The type Adv search ability bottom sheet dialog fragment.
 */
public class AdvSearchAbilityBottomSheetDialogFragment extends AdvSearchSatelliteBaseFragment {
    public static final String TAG = "AdvSearchAbilityBottomSheetDialogFragment";

    /**
     * Android recreates fragments through this no-argument form, so a recreated sheet has a null
     * result listener.
     */
    public AdvSearchAbilityBottomSheetDialogFragment() {
        this(null);
    }

    /**
     * Instantiates a new Adv search ability bottom sheet dialogue fragment.
     */
    public AdvSearchAbilityBottomSheetDialogFragment(OnAdvSearchResult listener) {
        super(listener);
    }

    public static AdvSearchAbilityBottomSheetDialogFragment newInstance(OnAdvSearchResult onAdvSearchResult) {
        return new AdvSearchAbilityBottomSheetDialogFragment(onAdvSearchResult);
    }

    @Override
    public String getQuerySymbol() {
        return "ability";
    }

    @Override
    public String getQueryHintDisplayName() {
        return getString(R.string.ability);
    }

    @Override
    public String getQueryComparatorSymbolForSingleItem() {
        return ":!";
    }

    @Override
    public void onResume() {
        super.onResume();
        sendGetAbilityListAction();
    }
}
