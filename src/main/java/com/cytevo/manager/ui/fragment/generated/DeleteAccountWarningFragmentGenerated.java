/*
 * Supplies the layout of the delete-account warning step and registers it on the bus on resume,
 * then unregisters it on pause, with isRegistered checks on both sides. It has no handlers or
 * requests of its own, so the subclass adds any behaviour.
 */
package com.cytevo.manager.ui.fragment.generated;

import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;

/**
 * Base of the first delete-account step, the warning.
 */
public abstract class DeleteAccountWarningFragmentGenerated extends FragmentBase {

    private static final String TAG = "DeleteAccountWarningFragmentGenerated";

    protected DeleteAccountWarningFragmentGenerated() {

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

    @Override
    protected int getMainLayoutRes() {

        return R.layout.fragment_delete_account_warning;
    }
}
