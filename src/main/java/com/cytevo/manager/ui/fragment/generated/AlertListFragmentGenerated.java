package com.cytevo.manager.ui.fragment.generated;

import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.GetCardsInAlertListAction;
import com.cytevo.manager.business.event.OnCardsInAlertListEvent;

/**
 * Bus-driven base of the price alert list: its event, its action and its layout.
 */
public abstract class AlertListFragmentGenerated extends FragmentBase {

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

    public abstract void HandleOnCardsInAlertListEvent(OnCardsInAlertListEvent event);

    public void onEventMainThread(OnCardsInAlertListEvent event) {
        HandleOnCardsInAlertListEvent(event);
    }

    /**
     * The order is the sort column, optionally followed by the direction (see AlertListFragment).
     */
    protected GetCardsInAlertListAction sendGetCardsInAlertListAction(String order) {
        GetCardsInAlertListAction action = new GetCardsInAlertListAction(order);
        busHelper.post(action);
        return (action);
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_alert_list;
    }
}
