/*
 * Keeps the dashboard folder screen on the bus while it is resumed, posts a folders request with
 * no parameters via sendGetDashboardFoldersAction, and passes each folders result to the
 * subclass's abstract handler. It matches the deck dashboard base and differs only in its action,
 * event and layout.
 */
package com.cytevo.manager.ui.fragment.generated;

import android.os.Bundle;
import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.GetDashboardFoldersAction;
import com.cytevo.manager.business.event.OnDashboardFoldersEvent;

/**
 * Bus-driven base of the collection dashboard's folder charts.
 */
public abstract class DashboardFolderFragmentGenerated extends FragmentBase {

    /**
     * Base setup only; nothing is read from the arguments.
     */
    @Override
    protected void setup(Bundle state) {
        super.setup(state);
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
        // Unregisters only when registered, matching the guarded register call in onResume.
        if (busHelper.isRegistered(this)) {
            busHelper.unregister(this);
        }
    }

    public abstract void HandleOnDashboardFoldersEvent(OnDashboardFoldersEvent event);

    public void onEventMainThread(OnDashboardFoldersEvent event) {
        HandleOnDashboardFoldersEvent(event);
    }

    protected GetDashboardFoldersAction sendGetDashboardFoldersAction() {
        GetDashboardFoldersAction action = new GetDashboardFoldersAction();
        busHelper.post(action);
        return action;
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_dashboard_folder;
    }
}
