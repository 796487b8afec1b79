/*
 * Keeps the dashboard deck screen on the bus from onResume to onPause, posts a dashboard decks
 * request with no parameters through sendGetDashboardDecksAction, and forwards each decks result
 * to the subclass's abstract handler.
 */
package com.cytevo.manager.ui.fragment.generated;

import android.os.Bundle;
import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.GetDashboardDecksAction;
import com.cytevo.manager.business.event.OnDashboardDecksEvent;

/**
 * Bus-driven base of the collection dashboard's deck charts.
 */
public abstract class DashboardDeckFragmentGenerated extends FragmentBase {

    /**
     * No arguments are read; only the base setup runs.
     */
    @Override
    protected void setup(Bundle state) {
        super.setup(state);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This guard keeps a repeated resume from registering the fragment twice.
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

    public abstract void HandleOnDashboardDecksEvent(OnDashboardDecksEvent event);

    public void onEventMainThread(OnDashboardDecksEvent event) {
        HandleOnDashboardDecksEvent(event);
    }

    /**
     * The request takes no parameters, and the posted action is returned to the caller.
     */
    protected GetDashboardDecksAction sendGetDashboardDecksAction() {
        GetDashboardDecksAction action = new GetDashboardDecksAction();
        busHelper.post(action);
        return action;
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_dashboard_deck;
    }
}
