/*
 * Supplies the help and support layout and registers the fragment on the bus only between onResume
 * and onPause, checking isRegistered first each time. No handlers or requests are declared here,
 * so the subclass provides all behaviour.
 */
package com.cytevo.manager.ui.fragment.generated;

import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;

/**
 * Base of the help and support screen.
 */
public abstract class HelpAndSupportFragmentGenerated extends FragmentBase {

    private static final String TAG = "HelpAndSupportFragmentGenerated";

    protected HelpAndSupportFragmentGenerated() {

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

        return R.layout.fragment_help_and_support;
    }
}
