/*
 * Keeps the rewards holder on the bus while it is resumed and passes each balance result to the
 * subclass's abstract handler. sendGetDragonRiderBalanceAction posts a balance request with no
 * parameters and returns it. The leave screen's base uses the same balance action and event types.
 */
package com.cytevo.manager.ui.fragment.generated;

import android.os.Bundle;

import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.GetDragonRiderBalanceAction;
import com.cytevo.manager.business.event.OnResultGetDragonRiderBalanceEvent;

/**
 * Bus-driven base of the rewards home holder (balance header and the home, rewards and history tabs).
 */
public abstract class DRHomeHolderFragmentGenerated extends FragmentBase {

    protected DRHomeHolderFragmentGenerated() {
    }

    @Override
    protected void setup(Bundle state) {
        super.setup(state);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Prevents registering twice when the fragment resumes again.
        if (!busHelper.isRegistered(this)) {
            busHelper.register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering on pause takes this fragment off the bus, so balance results are not
        // handled here while it is paused.
        if (busHelper.isRegistered(this)) {
            busHelper.unregister(this);
        }
    }

    public abstract void HandleOnResultGetDragonRiderBalanceEvent(OnResultGetDragonRiderBalanceEvent event);

    public void onEventMainThread(OnResultGetDragonRiderBalanceEvent event) {
        HandleOnResultGetDragonRiderBalanceEvent(event);
    }

    protected GetDragonRiderBalanceAction sendGetDragonRiderBalanceAction() {
        GetDragonRiderBalanceAction action = new GetDragonRiderBalanceAction();
        busHelper.post(action);
        return action;
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_dr_home_holder;
    }
}
