/*
 * Gives the delete-account reason step its layout and keeps it registered on the bus from onResume
 * to onPause. It declares no handlers and posts no requests, so anything it does on the bus comes
 * from the subclass.
 */
package com.cytevo.manager.ui.fragment.generated;

import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;

/**
 * Base of the delete-account step that asks for the reason.
 */
public abstract class DeleteAccountHelpUsFragmentGenerated extends FragmentBase {

    private static final String TAG = "DeleteAccountHelpUsFragmentGenerated";

    protected DeleteAccountHelpUsFragmentGenerated() {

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

        return R.layout.fragment_delete_account_help_us;
    }
}
