/*
 * Loads a layout id from the arguments in setup, stays on the bus between onResume and onPause,
 * and passes each prices event to the subclass's abstract handler. sendGetExpansionsPricesAction
 * posts a request for one page of prices for a layout and returns that request.
 */
package com.cytevo.manager.ui.fragment.generated;

import android.os.Bundle;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.GetExpansionsPricesAction;
import com.cytevo.manager.business.event.OnExpansionsPricesEvent;

/**
 * Bus-driven base of the card prices tab: the prices of each printing of the card.
 */
public abstract class CardDetailPricesFragmentGenerated extends FragmentBase {

    protected static final String ARG_LAYOUTID = "layoutId";

    protected long layoutId;

    protected CardDetailPricesFragmentGenerated() {
    }

    @Override
    protected void setup(Bundle state) {
        super.setup(state);
        // Without arguments, layoutId stays 0.
        if (getArguments() != null) {
            layoutId = BundleHelper.getLong(getArguments(), ARG_LAYOUTID);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This guard prevents registering twice when the fragment resumes again.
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

    public abstract void HandleOnExpansionsPricesEvent(OnExpansionsPricesEvent event);

    public void onEventMainThread(OnExpansionsPricesEvent event) {
        HandleOnExpansionsPricesEvent(event);
    }

    /**
     * The page number goes straight into the action. This class keeps no page counter, so the
     * caller decides which page to request.
     */
    protected GetExpansionsPricesAction sendGetExpansionsPricesAction(long layoutId, int page) {
        GetExpansionsPricesAction action = new GetExpansionsPricesAction(layoutId, page);
        busHelper.post(action);
        return action;
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_card_detail_prices;
    }
}
