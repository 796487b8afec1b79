/*
 * Scanner variant for adding cards to a folder. It takes the folder's friendly id as a fragment
 * argument, hides the bottom navigation and the search item, and removes the frame's padding. It
 * sends each recognised id together with that folder id to the add-card screen.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.helper.FirebaseAnalyticsHelper;

public class ScanOnInventoryFragment extends ScanFragment {

    public static final String TAG = "ScanOnInventoryFragment";

    private static final String ARG_FOLDER_FRIENDLY_ID = "folderFriendlyId";

    private String folderFriendlyId;

    public static ScanOnInventoryFragment newInstance(String folderFriendlyId) {
        ScanOnInventoryFragment fragment = new ScanOnInventoryFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, ARG_FOLDER_FRIENDLY_ID, folderFriendlyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void additionalSetup() {
        setBottomNavigationViewVisibility(false);

        // Without arguments, folderFriendlyId stays null and is passed to navigation as null.
        if (getArguments() != null) {
            this.folderFriendlyId = BundleHelper.getString(getArguments(), ARG_FOLDER_FRIENDLY_ID);
        }

        FrameLayout frameLayout = getView().findViewById(R.id.scan_frame_layout);
        frameLayout.setPadding(0, 0, 0, 0);
    }

    @Override
    protected void setupScanListener() {
        // Replaces the default card-detail target so the scanned card is added to the folder from
        // the arguments.
        scanListener = id -> {
            FirebaseAnalyticsHelper.sendEventScanned(id);
            sendSaveCardsScannedAction();
            navigationHelper.navigateToAddCardFragment(getAppCompatActivity(), id, folderFriendlyId);
        };
    }

    @Override
    protected boolean hideSearchOption() {
        return true;
    }
}
