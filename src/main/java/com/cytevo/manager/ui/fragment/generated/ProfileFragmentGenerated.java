/*
 * Abstract base for the profile and plan screen: while registered on busHelper it forwards each
 * OnResultGetUserInfoEvent to the abstract handler a subclass implements, and it supplies the
 * fragment_profile layout.
 */
package com.cytevo.manager.ui.fragment.generated;

import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.event.OnResultGetUserInfoEvent;

/**
 * Base of the profile and plan screen.
 */
public abstract class ProfileFragmentGenerated extends FragmentBase {

    private static final String TAG = "ProfileFragmentGenerated";

    protected ProfileFragmentGenerated() {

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

        if (busHelper.isRegistered(this)) {
            busHelper.unregister(this);
        }
    }

    /**
     * Implemented by the subclass and called only through onEventMainThread, so user-info results
     * reach it only while the fragment is registered.
     */
    public abstract void HandleOnResultGetUserInfoEvent(OnResultGetUserInfoEvent event);

    public void onEventMainThread(OnResultGetUserInfoEvent event) {
        HandleOnResultGetUserInfoEvent(event);
    }

    @Override
    protected int getMainLayoutRes() {

        return R.layout.fragment_profile;
    }
}
