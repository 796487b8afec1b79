/*
 * Reads an int folder type and an int folder position from the arguments in setup, keeps the
 * holder on the bus while it is resumed, and forwards decks list results to the subclass's
 * abstract handler. It declares no send method, so no request is posted from this class.
 */
package com.cytevo.manager.ui.fragment.generated;

import android.os.Bundle;
import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.event.OnResultGetDecksListEvent;

/**
 * Base of the dashboard tabs (inventory, decks, sold): the starting tab and folder position.
 */
public abstract class DashboardHolderFragmentGenerated extends FragmentBase {

    protected static final String ARG_FOLDERTYPE = "folderType";
    protected static final String ARG_FOLDERPOSITION = "folderPosition";

    protected int folderType;
    protected int folderPosition;

    @Override
    protected void setup(Bundle state) {
        super.setup(state);
        // Both keys are read as ints; with no arguments, folderType and folderPosition stay 0.
        if (getArguments() != null) {
            folderType = BundleHelper.getInt(getArguments(), ARG_FOLDERTYPE);
            folderPosition = BundleHelper.getInt(getArguments(), ARG_FOLDERPOSITION);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This guard stops a second registration when the fragment resumes again.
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

    public abstract void HandleOnResultGetDecksListEvent(OnResultGetDecksListEvent event);

    public void onEventMainThread(OnResultGetDecksListEvent event) {
        HandleOnResultGetDecksListEvent(event);
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_dashboard_holder;
    }
}
