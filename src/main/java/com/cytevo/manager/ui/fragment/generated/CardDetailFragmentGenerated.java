/*
 * Reads a layout id from the fragment arguments during setup, keeps the fragment on the bus from
 * onResume to onPause, and forwards info and content result events to two abstract handlers. Three
 * send methods post info, content and header requests for a layout id, and each returns the action
 * it posted. The send methods take the id as a parameter instead of reading the stored field.
 */
package com.cytevo.manager.ui.fragment.generated;

import android.os.Bundle;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.GetCardLayoutContentAction;
import com.cytevo.manager.business.action.GetCardLayoutInfoAction;
import com.cytevo.manager.business.action.GetHeaderInfoAction;
import com.cytevo.manager.business.event.OnCardLayoutContentEvent;
import com.cytevo.manager.business.event.OnCardLayoutInfoEvent;

/**
 * Bus-driven base of the card detail tab: the card's info per language and its content rows.
 */
public abstract class CardDetailFragmentGenerated extends FragmentBase {

    /**
     * Bundle key under which whoever creates this fragment stores the layout id as a long.
     */
    protected static final String ARG_LAYOUTID = "layoutId";

    protected long layoutId;

    protected CardDetailFragmentGenerated() {
    }

    @Override
    protected void setup(Bundle state) {
        super.setup(state);
        // If there are no arguments, layoutId keeps its default of 0.
        if (getArguments() != null) {
            layoutId = BundleHelper.getLong(getArguments(), ARG_LAYOUTID);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This guard keeps a repeated onResume from registering the fragment twice.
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

    public abstract void HandleOnCardLayoutInfoEvent(OnCardLayoutInfoEvent event);

    public abstract void HandleOnCardLayoutContentEvent(OnCardLayoutContentEvent event);

    public void onEventMainThread(OnCardLayoutInfoEvent event) {
        HandleOnCardLayoutInfoEvent(event);
    }

    public void onEventMainThread(OnCardLayoutContentEvent event) {
        HandleOnCardLayoutContentEvent(event);
    }

    protected GetCardLayoutInfoAction sendGetCardLayoutInfoAction(long layoutId) {
        GetCardLayoutInfoAction action = new GetCardLayoutInfoAction(layoutId);
        busHelper.post(action);
        return action;
    }

    protected GetCardLayoutContentAction sendGetCardLayoutContentAction(long layoutId) {
        GetCardLayoutContentAction action = new GetCardLayoutContentAction(layoutId);
        busHelper.post(action);
        return action;
    }

    /**
     * Each of the three requests is posted on its own and returns its own action; none waits for
     * another.
     */
    protected GetHeaderInfoAction sendGetHeaderInfoAction(long layoutId) {
        GetHeaderInfoAction action = new GetHeaderInfoAction(layoutId);
        busHelper.post(action);
        return action;
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_card_detail;
    }
}
