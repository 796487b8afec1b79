/*
 * Scanner variant for adding cards to a deck. newInstance stores the deck's friendly id and type
 * as fragment arguments. additionalSetup reads them back while it hides the bottom navigation and
 * removes the frame's padding. Each recognised id is sent with both values to the inventory
 * add-card screen, and the search item is hidden.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.helper.FirebaseAnalyticsHelper;

public class ScanOnDeckFragment extends ScanFragment {

    private static final String ARG_DECK_FRIENDLY_ID = "deckFriendlyId";
    private static final String ARG_DECK_TYPE = "type";

    public static final String TAG = "ScanOnDeckFragment";

    private String deckFriendlyId;
    private String type;

    /**
     * Both values go through the arguments Bundle so they are read back in additionalSetup rather
     * than kept in fields.
     */
    public static ScanOnDeckFragment newInstance(String deckFriendlyId, String type) {
        ScanOnDeckFragment fragment = new ScanOnDeckFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, ARG_DECK_FRIENDLY_ID, deckFriendlyId);
        BundleHelper.put(args, ARG_DECK_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void additionalSetup() {
        setBottomNavigationViewVisibility(false);

        // Without arguments, deckFriendlyId and type stay null and the listener passes null on to
        // navigation.
        if (getArguments() != null) {
            this.deckFriendlyId = BundleHelper.getString(getArguments(), ARG_DECK_FRIENDLY_ID);
            this.type = BundleHelper.getString(getArguments(), ARG_DECK_TYPE);
        }

        FrameLayout frameLayout = getView().findViewById(R.id.scan_frame_layout);
        frameLayout.setPadding(0, 0, 0, 0);
    }

    @Override
    protected void setupScanListener() {
        // The fields are read when a scan fires, so they hold the values loaded in
        // additionalSetup.
        scanListener = id -> {
            FirebaseAnalyticsHelper.sendEventScanned(id);
            sendSaveCardsScannedAction();
            navigationHelper.navigateToInventoryAddCardFragment(getAppCompatActivity(), id, deckFriendlyId, type);
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (toolbar != null) {
            toolbar.setOnMenuItemClickListener(null);
            toolbar = null;
        }
    }

    @Override
    protected boolean hideSearchOption() {
        return true;
    }
}
