/*
 * Bottom sheet that lets the user pick card types in the advanced search. It gives the base
 * fragment the query key "t" and a localized hint label, and it keeps the base single-item
 * comparator.
 */
package com.cytevo.manager.ui.bottomsheet;

import com.cytevo.manager.R;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.ui.fragment.AdvSearchSatelliteBaseFragment;

/**
 * The type Adv search type bottom sheet dialog fragment.
 */
public class AdvSearchTypeBottomSheetDialogFragment extends AdvSearchSatelliteBaseFragment {
    public static final String TAG = "AdvSearchTypeBottomSheetDialogFragment";

    public AdvSearchTypeBottomSheetDialogFragment() {
        this(null);
    }

    /**
     * Instantiates a new Adv search type bottom sheet dialog fragment.
     */
    public AdvSearchTypeBottomSheetDialogFragment(OnAdvSearchResult onAdvSearchResult) {
        super(onAdvSearchResult);
    }

    public static AdvSearchTypeBottomSheetDialogFragment newInstance(OnAdvSearchResult onAdvSearchResult) {
        return new AdvSearchTypeBottomSheetDialogFragment(onAdvSearchResult);
    }

    @Override
    public String getQuerySymbol() {
        return "t";
    }

    @Override
    public String getQueryHintDisplayName() {
        return getString(R.string.types);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The card language is read from preferences at each resume, so a language changed
        // elsewhere applies to the next type list request.
        sendGetCardTypesAction(ManagerPreferencesHelper.getInstance().getCardLanguage());
    }
}
