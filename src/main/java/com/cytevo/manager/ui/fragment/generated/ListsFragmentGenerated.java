/*
 * Feeds the lists home screen from the bus. Registered between onResume and onPause, it forwards
 * five events to abstract handlers: list counts, active alerts and three sync states. It can
 * request the counts and the active alerts with actions that take no arguments; no request for the
 * sync events is sent from here.
 */
package com.cytevo.manager.ui.fragment.generated;

import android.os.Bundle;
import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.GetActiveAlertsAction;
import com.cytevo.manager.business.action.GetListsCountsAction;
import com.cytevo.manager.business.event.OnActiveAlertsEvent;
import com.cytevo.manager.business.event.OnListsCountsEvent;
import com.cytevo.manager.business.event.OnSyncFinishedEvent;
import com.cytevo.manager.business.event.OnSyncInProgressEvent;
import com.cytevo.manager.business.event.OnSyncProgressUpdateEvent;

/**
 * Bus-driven base of the lists home: list counts, active alerts and sync state.
 */
public abstract class ListsFragmentGenerated extends FragmentBase {

    /**
     * There are no arguments to read, so setup only defers to the base.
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
        // Guarded so that a pause with no earlier registration does not try to unregister.
        if (busHelper.isRegistered(this)) {
            busHelper.unregister(this);
        }
    }

    public abstract void HandleOnListsCountsEvent(OnListsCountsEvent event);

    public void onEventMainThread(OnListsCountsEvent event) {
        HandleOnListsCountsEvent(event);
    }

    public abstract void HandleOnSyncFinishedEvent(OnSyncFinishedEvent event);

    /**
     * Sync events are handled separately for in-progress, progress update and finished, so the
     * subclass must implement each of them.
     */
    public void onEventMainThread(OnSyncFinishedEvent event) {
        HandleOnSyncFinishedEvent(event);
    }

    public abstract void HandleOnSyncProgressUpdateEvent(OnSyncProgressUpdateEvent event);

    public void onEventMainThread(OnSyncProgressUpdateEvent event) {
        HandleOnSyncProgressUpdateEvent(event);
    }

    public abstract void HandleOnActiveAlertsEvent(OnActiveAlertsEvent event);

    public void onEventMainThread(OnActiveAlertsEvent event) {
        HandleOnActiveAlertsEvent(event);
    }

    public abstract void HandleOnSyncInProgressEvent(OnSyncInProgressEvent event);

    public void onEventMainThread(OnSyncInProgressEvent event) {
        HandleOnSyncInProgressEvent(event);
    }

    /**
     * Each call posts a new action and returns it, so repeated calls post repeated requests.
     */
    protected GetListsCountsAction sendGetListsCountsAction() {
        GetListsCountsAction action = new GetListsCountsAction();
        busHelper.post(action);
        return action;
    }

    /**
     * Same pattern as the counts request, with no arguments.
     */
    protected GetActiveAlertsAction sendGetActiveAlertsAction() {
        GetActiveAlertsAction action = new GetActiveAlertsAction();
        busHelper.post(action);
        return action;
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_lists;
    }
}
