/*
 * Registers the rewards catalogue screen on the bus while it is resumed, posts a rewards request
 * with no parameters via sendGetDragonRiderRewardsAction, and hands each rewards result to the
 * subclass's abstract handler.
 */
package com.cytevo.manager.ui.fragment.generated;

import android.os.Bundle;

import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.GetDragonRiderRewardsAction;
import com.cytevo.manager.business.event.OnResultGetDragonRiderRewardsEvent;

/**
 * Bus-driven base of the rewards catalogue tab.
 */
public abstract class DRRewardsFragmentGenerated extends FragmentBase {

    protected DRRewardsFragmentGenerated() {
    }

    /**
     * Only the base setup runs; this tab takes no arguments.
     */
    @Override
    protected void setup(Bundle state) {
        super.setup(state);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is skipped when already registered, so resuming again adds no second
        // subscription.
        if (!busHelper.isRegistered(this)) {
            busHelper.register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the bus on pause means rewards results that arrive while the fragment is paused
        // are not passed to the handler.
        if (busHelper.isRegistered(this)) {
            busHelper.unregister(this);
        }
    }

    public abstract void HandleOnResultGetDragonRiderRewardsEvent(OnResultGetDragonRiderRewardsEvent event);

    public void onEventMainThread(OnResultGetDragonRiderRewardsEvent event) {
        HandleOnResultGetDragonRiderRewardsEvent(event);
    }

    protected GetDragonRiderRewardsAction sendGetDragonRiderRewardsAction() {
        GetDragonRiderRewardsAction action = new GetDragonRiderRewardsAction();
        busHelper.post(action);
        return action;
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_dr_rewards;
    }
}
