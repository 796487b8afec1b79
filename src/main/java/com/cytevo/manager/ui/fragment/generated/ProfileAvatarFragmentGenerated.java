/*
 * Abstract base for the avatar picker: it hands the fragment_profile_avatar layout to FragmentBase
 * and keeps the fragment registered on busHelper from onResume to onPause.
 */
package com.cytevo.manager.ui.fragment.generated;

import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;

/**
 * Base of the avatar picker.
 */
public abstract class ProfileAvatarFragmentGenerated extends FragmentBase {

    private static final String TAG = "ProfileAvatarFragmentGenerated";

    protected ProfileAvatarFragmentGenerated() {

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

        return R.layout.fragment_profile_avatar;
    }
}
