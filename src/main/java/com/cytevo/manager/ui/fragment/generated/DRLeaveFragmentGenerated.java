/*
 * Takes a leave type string from the arguments in setup and, while resumed, listens for two
 * results: the current balance and the outcome of leaving. The subclass implements both abstract
 * handlers and drives the two requests: a balance request with no parameters, and a leave request
 * that carries one boolean flag. Both send methods return the action they post.
 */
package com.cytevo.manager.ui.fragment.generated;

import android.os.Bundle;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.GetDragonRiderBalanceAction;
import com.cytevo.manager.business.action.LeaveDragonRidersAction;
import com.cytevo.manager.business.event.OnResultGetDragonRiderBalanceEvent;
import com.cytevo.manager.business.event.OnResultLeaveDragonRidersEvent;

/**
 * Bus-driven base of the leave screen: shows the unspent balance, then posts the leave request.
 */
public abstract class DRLeaveFragmentGenerated extends FragmentBase {

    /**
     * Bundle key for the leave type; it is read as a string, so the field stays null when the
     * fragment has no arguments.
     */
    protected static final String ARG_DRLEAVETYPE = "dRLeaveType";

    protected String dRLeaveType;

    protected DRLeaveFragmentGenerated() {
    }

    @Override
    protected void setup(Bundle state) {
        super.setup(state);
        if (getArguments() != null) {
            dRLeaveType = BundleHelper.getString(getArguments(), ARG_DRLEAVETYPE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This guard prevents a second registration when the fragment resumes again.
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

    public abstract void HandleOnResultGetDragonRiderBalanceEvent(OnResultGetDragonRiderBalanceEvent event);

    public abstract void HandleOnResultLeaveDragonRidersEvent(OnResultLeaveDragonRidersEvent event);

    public void onEventMainThread(OnResultGetDragonRiderBalanceEvent event) {
        HandleOnResultGetDragonRiderBalanceEvent(event);
    }

    public void onEventMainThread(OnResultLeaveDragonRidersEvent event) {
        HandleOnResultLeaveDragonRidersEvent(event);
    }

    protected GetDragonRiderBalanceAction sendGetDragonRiderBalanceAction() {
        GetDragonRiderBalanceAction action = new GetDragonRiderBalanceAction();
        busHelper.post(action);
        return action;
    }

    /**
     * removeMarkOptIn is passed to the action constructor as given; this class sets no default for
     * it.
     */
    protected LeaveDragonRidersAction sendLeaveDragonRidersAction(boolean removeMarkOptIn) {
        LeaveDragonRidersAction action = new LeaveDragonRidersAction(removeMarkOptIn);
        busHelper.post(action);
        return action;
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_dr_leave;
    }
}
