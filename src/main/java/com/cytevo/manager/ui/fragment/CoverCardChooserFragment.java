/*
 * Lets the user pick a cover card for a folder from a vertical list whose items snap to the
 * centre. On each resume it requests the cover cards for layoutInfoId, and each reply replaces the
 * adapter's data with wrappers that pair every layout with the folderType and folderFriendlyId
 * taken from the arguments. No request id is stored here, so every OnCoverCardsEvent that reaches
 * this fragment replaces the list.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.api.model.LayoutModel;
import com.cytevo.manager.business.event.OnCoverCardsEvent;
import com.cytevo.manager.ui.adapter.CoverChooserAdapter;
import com.cytevo.manager.ui.adapter.wrapper.CoverChooserWrapper;
import com.cytevo.manager.ui.controller.CenterZoomLayoutManager;
import com.cytevo.manager.ui.fragment.generated.CoverCardChooserFragmentGenerated;

import java.util.ArrayList;
import java.util.List;

public class CoverCardChooserFragment extends CoverCardChooserFragmentGenerated {
    public static final String TAG = "CoverCardChooserFragment";

    private CoverChooserAdapter mAdapter;

    public static CoverCardChooserFragment newInstance(long argLayoutInfoId, String argFolderType, String argFolderFriendlyId) {
        CoverCardChooserFragment fragment = new CoverCardChooserFragment();
        Bundle args = new Bundle();
        // These three keys are the arguments read back for the request and for building each
        // wrapper.
        BundleHelper.put(args, "layoutInfoId", argLayoutInfoId);
        BundleHelper.put(args, "folderType", argFolderType);
        BundleHelper.put(args, "folderFriendlyId", argFolderFriendlyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // The bottom navigation is hidden directly on its view.
        getBottomNavigationView().setVisibility(View.GONE);
        setupToolbar();
        setupRecyclerView();
    }

    private void setupToolbar() {
        Toolbar toolbar = getView().findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> getAppCompatActivity().onBackPressed());
    }

    private void setupRecyclerView() {
        mAdapter = new CoverChooserAdapter();
        // CenterZoomLayoutManager lays the list out vertically, unreversed; the last false is
        // passed as given.
        CenterZoomLayoutManager linearLayoutManager = new CenterZoomLayoutManager(getAppCompatActivity(),
                RecyclerView.VERTICAL, false, false);
        RecyclerView rvCoverCardChooser = getView().findViewById(R.id.rv_cover_chooser);
        rvCoverCardChooser.setLayoutManager(linearLayoutManager);
        rvCoverCardChooser.setAdapter(mAdapter);
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        // The snap helper settles scrolling with the nearest item centred.
        linearSnapHelper.attachToRecyclerView(rvCoverCardChooser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is requested again on every resume.
        sendGetCoverCardsAction(layoutInfoId);
    }

    @Override
    public void HandleOnCoverCardsEvent(OnCoverCardsEvent event) {
        LogHelper.getInstance().debug(TAG, "OnCoverCardsEvent");
        // A fresh list is built for each reply, one wrapper per layout in the event, so the
        // adapter never mixes old and new entries.
        List coverChooserWrapper = new ArrayList<>();
        for (LayoutModel model : event.getCoverCardsLayout())
            coverChooserWrapper.add(new CoverChooserWrapper(model, folderType, folderFriendlyId));
        mAdapter.updateAndNotifyDataSet(coverChooserWrapper);
    }
}
