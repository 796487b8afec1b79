/*
 * Registers the points history screen on the bus while it is resumed, posts a history request with
 * no parameters through sendGetDragonRiderHistoryAction, and forwards each history result to the
 * subclass's abstract handler.
 */
package com.cytevo.manager.ui.fragment.generated;

import android.os.Bundle;

import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.GetDragonRiderHistoryAction;
import com.cytevo.manager.business.event.OnResultGetDragonRiderHistoryEvent;

/**
 * Bus-driven base of the points history tab.
 */
public abstract class DRHistoryFragmentGenerated extends FragmentBase {

    protected DRHistoryFragmentGenerated() {
    }

    /**
     * Adds nothing to the base setup; no arguments are read.
     */
    @Override
    protected void setup(Bundle state) {
        super.setup(state);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is skipped when already registered, so returning to the screen does not
        // register it twice.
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

    public abstract void HandleOnResultGetDragonRiderHistoryEvent(OnResultGetDragonRiderHistoryEvent event);

    public void onEventMainThread(OnResultGetDragonRiderHistoryEvent event) {
        HandleOnResultGetDragonRiderHistoryEvent(event);
    }

    /**
     * No paging or filter is passed; the request has no parameters.
     */
    protected GetDragonRiderHistoryAction sendGetDragonRiderHistoryAction() {
        GetDragonRiderHistoryAction action = new GetDragonRiderHistoryAction();
        busHelper.post(action);
        return action;
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_dr_history;
    }
}
