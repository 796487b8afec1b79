/*
 * Subscribes the advanced search screen to the bus while it is resumed and passes three result
 * event types to abstract handlers that the subclass implements. Requests go the other way:
 * sendGetAdvSearchTotalsAction posts a totals query built from a query string and a user string.
 * Registering in onResume and unregistering in onPause set the window in which the handlers can
 * run.
 */
package com.cytevo.manager.ui.fragment.generated;

import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.GetAdvSearchTotalsAction;
import com.cytevo.manager.business.event.OnAdvancedSearchCardsEvent;
import com.cytevo.manager.business.event.OnAdvancedSearchNumberResultsEvent;
import com.cytevo.manager.business.event.OnResultAdvSearchTotalsEvent;

/**
 * Bus-driven base of the advanced search builder: asks for the number of cards the query finds.
 */
public abstract class AdvancedSearchFragmentGenerated extends FragmentBase {

    protected AdvancedSearchFragmentGenerated() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check stops a repeated onResume from registering this fragment a second
        // time.
        if (!busHelper.isRegistered(this)) {
            busHelper.register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering on pause stops events from reaching the fragment while it is not resumed.
        if (busHelper.isRegistered(this)) {
            busHelper.unregister(this);
        }
    }

    public abstract void HandleOnResultAdvSearchTotalsEvent(OnResultAdvSearchTotalsEvent event);

    public abstract void HandleOnAdvancedSearchCardsEvent(OnAdvancedSearchCardsEvent event);

    public abstract void HandleOnAdvancedSearchNumberResultsEvent(OnAdvancedSearchNumberResultsEvent event);

    public void onEventMainThread(OnResultAdvSearchTotalsEvent event) {
        HandleOnResultAdvSearchTotalsEvent(event);
    }

    public void onEventMainThread(OnAdvancedSearchCardsEvent event) {
        HandleOnAdvancedSearchCardsEvent(event);
    }

    public void onEventMainThread(OnAdvancedSearchNumberResultsEvent event) {
        HandleOnAdvancedSearchNumberResultsEvent(event);
    }

    /**
     * Returns the same action it posted, so the caller can keep a handle on the pending request.
     */
    protected GetAdvSearchTotalsAction sendGetAdvSearchTotalsAction(String query, String userString) {
        GetAdvSearchTotalsAction action = new GetAdvSearchTotalsAction(query, userString);
        busHelper.post(action);
        return action;
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_advanced_search;
    }
}
