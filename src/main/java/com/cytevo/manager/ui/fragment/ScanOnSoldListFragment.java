/*
 * Scanner variant for the sold list: it hides the bottom navigation and the search item, removes
 * the frame's padding, and opens the add-sold-card screen for each recognised id.
 */
package com.cytevo.manager.ui.fragment;

import android.widget.FrameLayout;

import com.cytevo.manager.R;
import com.cytevo.manager.helper.FirebaseAnalyticsHelper;

public class ScanOnSoldListFragment extends ScanFragment {

    public static final String TAG = "ScanOnSoldListFragment";

    public static ScanOnSoldListFragment newInstance() {
        return new ScanOnSoldListFragment();
    }

    @Override
    protected void additionalSetup() {
        setBottomNavigationViewVisibility(false);
        FrameLayout frameLayout = getView().findViewById(R.id.scan_frame_layout);
        frameLayout.setPadding(0, 0, 0, 0);
    }

    @Override
    protected void setupScanListener() {
        // Like the default handler, it converts the id to Long and passes null as the extra
        // argument, but it targets the sold-card screen.
        scanListener = id -> {
            FirebaseAnalyticsHelper.sendEventScanned(id);
            sendSaveCardsScannedAction();
            navigationHelper.navigateToAddSoldCardFragment(getAppCompatActivity(), Long.valueOf(id), null);
        };
    }

    @Override
    protected boolean hideSearchOption() {
        return true;
    }
}
