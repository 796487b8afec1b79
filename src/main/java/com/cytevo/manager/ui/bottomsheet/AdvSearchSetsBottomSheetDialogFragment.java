/*
 * Bottom sheet that lets the user pick sets in the advanced search. It hands the base fragment the
 * query key "e" and a localized hint label, and it requests the expansion list each time it
 * resumes. It keeps the base fragment's single-item comparator because it does not override it.
 */
package com.cytevo.manager.ui.bottomsheet;

import android.os.Bundle;

import com.cytevo.manager.R;
import com.cytevo.manager.ui.fragment.AdvSearchSatelliteBaseFragment;

/**
 * The type Adv search sets bottom dialog fragment.
 */
public class AdvSearchSetsBottomSheetDialogFragment extends AdvSearchSatelliteBaseFragment {
    public static final String TAG = "AdvSearchSetsBottomSheetDialogFragment";

    public AdvSearchSetsBottomSheetDialogFragment() {
        this(null);
    }

    /**
     * Instantiates a new Adv search sets bottom sheet dialog fragment.
     */
    public AdvSearchSetsBottomSheetDialogFragment(OnAdvSearchResult onAdvSearchResult) {
        super(onAdvSearchResult);
    }

    public static AdvSearchSetsBottomSheetDialogFragment newInstance(OnAdvSearchResult onAdvSearchResult) {
        return new AdvSearchSetsBottomSheetDialogFragment(onAdvSearchResult);
    }

    @Override
    protected void setup(final Bundle initialState) {
        super.setup(initialState);
    }

    @Override
    public String getQuerySymbol() {
        return "e";
    }

    @Override
    public String getQueryHintDisplayName() {
        return getString(R.string.sets);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets are loaded through the expansion-list action. The call is placed in onResume, so it
        // repeats on every return to the foreground.
        sendGetExpansionListAction();
    }
}
