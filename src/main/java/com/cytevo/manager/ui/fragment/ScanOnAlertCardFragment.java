/*
 * Scanner variant used when adding an alert card: it removes the scan frame's padding, hides the
 * bottom navigation and the search item, and sends each recognised id to the add-alert screen.
 */
package com.cytevo.manager.ui.fragment;

import android.widget.FrameLayout;

import com.cytevo.manager.R;
import com.cytevo.manager.helper.FirebaseAnalyticsHelper;

public class ScanOnAlertCardFragment extends ScanFragment {

    public static final String TAG = "ScanOnAlertCardFragment";

    public static ScanOnAlertCardFragment newInstance() {
        return new ScanOnAlertCardFragment();
    }

    @Override
    protected void additionalSetup() {
        FrameLayout frameLayout = getView().findViewById(R.id.scan_frame_layout);
        frameLayout.setPadding(0, 0, 0, 0);

        setBottomNavigationViewVisibility(false);
    }

    @Override
    protected void setupScanListener() {
        // Overrides the default target so a recognised card opens the add-alert screen with the
        // plain id.
        scanListener = id -> {
            FirebaseAnalyticsHelper.sendEventScanned(id);
            sendSaveCardsScannedAction();
            navigationHelper.navigateToAddAlertCardFragment(getAppCompatActivity(), id);
        };
    }

    @Override
    protected boolean hideSearchOption() {
        return true;
    }
}
