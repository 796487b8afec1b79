/*
 * Bottom sheet that lets the user pick attack values in the advanced search. It supplies the query
 * key "attack", a localized hint label and the ":!" single-item comparator to the shared base
 * fragment.
 */
package com.cytevo.manager.ui.bottomsheet;

import com.cytevo.manager.R;
import com.cytevo.manager.ui.fragment.AdvSearchSatelliteBaseFragment;

/**
 * The type Adv search attack bottom sheet dialog fragment.
 */
public class AdvSearchAttackBottomSheetDialogFragment extends AdvSearchSatelliteBaseFragment {
    public static final String TAG = "AdvSearchAttackBottomSheetDialogFragment";

    public AdvSearchAttackBottomSheetDialogFragment() {
        this(null);
    }

    /**
     * Instantiates a new Adv search attack bottom sheet dialogue fragment.
     */
    public AdvSearchAttackBottomSheetDialogFragment(OnAdvSearchResult onAdvSearchResult) {
        super(onAdvSearchResult);
    }

    public static AdvSearchAttackBottomSheetDialogFragment newInstance(OnAdvSearchResult onAdvSearchResult) {
        return new AdvSearchAttackBottomSheetDialogFragment(onAdvSearchResult);
    }

    @Override
    public String getQuerySymbol() {
        return "attack";
    }

    @Override
    public String getQueryHintDisplayName() {
        return getString(R.string.attack);
    }

    @Override
    public String getQueryComparatorSymbolForSingleItem() {
        return ":!";
    }

    @Override
    public void onResume() {
        // The base resume logic runs before the request. Because the request sits in onResume, the
        // attack list is fetched again whenever the sheet returns to the foreground.
        super.onResume();
        sendGetAttackListAction();
    }
}
