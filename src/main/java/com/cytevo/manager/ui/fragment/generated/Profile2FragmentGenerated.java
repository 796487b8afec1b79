/*
 * Abstract base for the bio profile page: it hands the fragment_profile2 layout to FragmentBase
 * and keeps the fragment registered on busHelper from onResume to onPause.
 */
package com.cytevo.manager.ui.fragment.generated;

import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;

/**
 * Base of the profile page with the bio (editing prototype).
 */
public abstract class Profile2FragmentGenerated extends FragmentBase {

    private static final String TAG = "Profile2FragmentGenerated";

    protected Profile2FragmentGenerated() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Subscribed only while resumed.
        if (!busHelper.isRegistered(this)) {
            busHelper.register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Mirrors the guard in onResume, so pausing without a prior registration does nothing.
        if (busHelper.isRegistered(this)) {
            busHelper.unregister(this);
        }
    }

    @Override
    protected int getMainLayoutRes() {

        return R.layout.fragment_profile2;
    }
}
