/*
 * Base for one page of price movers. setup reads the change type string from the arguments, and
 * while resumed the fragment stays on the bus to receive OnMoversEvent through its abstract
 * handler. Requests go out as GetMoversAction with nine filter values.
 */
package com.cytevo.manager.ui.fragment.generated;

import android.os.Bundle;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.GetMoversAction;
import com.cytevo.manager.business.event.OnMoversEvent;

/**
 * Bus-driven base of a page of price movers (one time frame).
 */
public abstract class MoversFragmentGenerated extends FragmentBase {

    /**
     * Key under which the change type string is stored; changeType stays null without arguments.
     */
    protected static final String ARG_CHANGETYPE = "changeType";

    protected String changeType;

    protected MoversFragmentGenerated() {
    }

    @Override
    protected void setup(Bundle state) {
        super.setup(state);
        if (getArguments() != null) {
            changeType = BundleHelper.getString(getArguments(), ARG_CHANGETYPE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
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

    public abstract void HandleOnMoversEvent(OnMoversEvent event);

    public void onEventMainThread(OnMoversEvent event) {
        HandleOnMoversEvent(event);
    }

    /**
     * All nine values pass straight into the action in the same order. changeType is not added, so
     * the caller supplies timeFrame and the other values itself.
     */
    protected GetMoversAction sendGetMoversAction(String format, String type, String timeFrame, int displayPrice, String orderBy, boolean myCollection, int priceChange, float percentageChange, boolean includeReservedList) {
        GetMoversAction action = new GetMoversAction(format, type, timeFrame, displayPrice, orderBy, myCollection, priceChange, percentageChange, includeReservedList);
        busHelper.post(action);
        return action;
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_movers;
    }
}
