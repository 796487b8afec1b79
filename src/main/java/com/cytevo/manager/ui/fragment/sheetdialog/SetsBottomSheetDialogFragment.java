/*
 * Lists card sets in a bottom sheet for the advanced search and hands the picked set back to a
 * caller. Each resume requests the set list, and the resulting event is turned into clickable
 * rows. A tap passes the chosen ExpansionModel to the OnSetsResult callback and then closes the
 * sheet.
 */
package com.cytevo.manager.ui.fragment.sheetdialog;

import android.os.Bundle;
import android.view.View;

import com.cytevo.manager.R;
import com.cytevo.manager.api.model.ExpansionModel;
import com.cytevo.manager.business.event.OnResultGetExpansionListEvent;
import com.cytevo.manager.ui.adapter.wrapper.ExpansionItemWrapper;
import com.cytevo.manager.ui.fragment.AdvSearchSatelliteBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SetsBottomSheetDialogFragment extends AdvSearchSatelliteBaseFragment {

    public static final String TAG = "AdvSearchSetsBottomSheetDialogFragment";

    private final OnSetsResult onSetsResult;

    /**
     * Without a callback, choosing a set only dismisses the sheet.
     */
    public SetsBottomSheetDialogFragment() {
        this(null);
    }

    public SetsBottomSheetDialogFragment(OnSetsResult onSetsResult) {
        super(null);
        this.onSetsResult = onSetsResult;
    }

    public static SetsBottomSheetDialogFragment newInstance(OnSetsResult onSetsResult) {
        return new SetsBottomSheetDialogFragment(onSetsResult);
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
    }

    /**
     * Progress is hidden whether or not an event arrived; a null event leaves the current rows
     * unchanged.
     */
    @Override
    public void HandleOnResultGetExpansionListEvent(OnResultGetExpansionListEvent event) {
        binding.progress.setVisibility(View.GONE);

        if (event != null) {
            List adapterModels = new ArrayList<>();
            for (ExpansionModel model : event.getExpansionList()) {
                // The callback runs before dismiss. The row position is not used.
                adapterModels.add(new ExpansionItemWrapper(model, (selectedModel, position) -> {
                    if (onSetsResult != null) {
                        onSetsResult.onResult(selectedModel);
                    }
                    dismiss();
                }));
            }
            updateAdapter(adapterModels);
        }
    }

    @Override
    public String getQueryHintDisplayName() {
        return getString(R.string.sets);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting on every resume refreshes the list each time the sheet returns to the
        // foreground.
        sendGetExpansionListAction();
    }

    @Override
    public String getQuerySymbol() {
        return "e";
    }

    /**
     * Receives the set the user tapped.
     */
    public interface OnSetsResult {

        void onResult(ExpansionModel expansionModel);

    }

}
