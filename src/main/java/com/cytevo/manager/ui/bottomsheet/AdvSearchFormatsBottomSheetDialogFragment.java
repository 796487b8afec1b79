/*
 * Bottom sheet that lets the user pick formats in the advanced search. It supplies the query key
 * "formats" and a localized hint label, and it fetches the formats list on resume. It does not
 * override the single-item comparator, so whatever the base fragment returns applies here.
 */
package com.cytevo.manager.ui.bottomsheet;

import com.cytevo.manager.R;
import com.cytevo.manager.ui.fragment.AdvSearchSatelliteBaseFragment;

/**
 * The type Adv search formats bottom sheet dialog fragment.
 */
public class AdvSearchFormatsBottomSheetDialogFragment extends AdvSearchSatelliteBaseFragment {
    public static final String TAG = "AdvSearchFormatsBottomSheetDialogFragment";

    public AdvSearchFormatsBottomSheetDialogFragment() {
        // The no-argument form that Android uses for recreation passes a null listener.
        this(null);
    }

    /**
     * Instantiates a new Adv search formats bottom sheet dialogue fragment.
     */
    public AdvSearchFormatsBottomSheetDialogFragment(OnAdvSearchResult onAdvSearchResult) {
        super(onAdvSearchResult);
    }

    public static AdvSearchFormatsBottomSheetDialogFragment newInstance(OnAdvSearchResult onAdvSearchResult) {
        return new AdvSearchFormatsBottomSheetDialogFragment(onAdvSearchResult);
    }

    @Override
    public String getQuerySymbol() {
        return "formats";
    }

    @Override
    public String getQueryHintDisplayName() {
        return getString(R.string.formats);
    }

    @Override
    public void onResume() {
        super.onResume();
        sendGetFormatsListAction();
    }
}
