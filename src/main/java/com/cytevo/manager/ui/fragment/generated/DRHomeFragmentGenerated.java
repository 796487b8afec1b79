/*
 * Supplies the rewards home layout and keeps the fragment on the bus between onResume and onPause,
 * but declares no event handlers or requests of its own.
 */
package com.cytevo.manager.ui.fragment.generated;

import android.os.Bundle;

import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;

/**
 * Base of the rewards home tab (carousel and FAQ links).
 */
public abstract class DRHomeFragmentGenerated extends FragmentBase {

    protected DRHomeFragmentGenerated() {
    }

    /**
     * Reads no arguments; only the base setup runs.
     */
    @Override
    protected void setup(Bundle state) {
        super.setup(state);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This guard avoids a second registration when the fragment resumes again.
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
        return R.layout.fragment_dr_home;
    }
}
