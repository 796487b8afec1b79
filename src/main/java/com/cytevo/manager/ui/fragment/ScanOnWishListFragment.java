/*
 * Scanner variant for the wish list: it removes the frame's padding, hides the bottom navigation
 * and the search item, and opens the add-wish-list screen for each recognised id.
 */
package com.cytevo.manager.ui.fragment;

import android.widget.FrameLayout;

import com.cytevo.manager.R;
import com.cytevo.manager.helper.FirebaseAnalyticsHelper;

public class ScanOnWishListFragment extends ScanFragment {

    public static final String TAG = "ScanOnWishListFragment";

    public static ScanOnWishListFragment newInstance() {
        return new ScanOnWishListFragment();
    }

    @Override
    protected void additionalSetup() {
        FrameLayout frameLayout = getView().findViewById(R.id.scan_frame_layout);
        frameLayout.setPadding(0, 0, 0, 0);

        setBottomNavigationViewVisibility(false);
    }

    @Override
    protected void setupScanListener() {
        // Overrides the default card-detail target, passing the plain id to the wish-list add
        // screen.
        scanListener = id -> {
            FirebaseAnalyticsHelper.sendEventScanned(id);
            sendSaveCardsScannedAction();
            navigationHelper.navigateAddWishListCardFragment(getAppCompatActivity(), id);
        };
    }

    @Override
    protected boolean hideSearchOption() {
        return true;
    }
}
