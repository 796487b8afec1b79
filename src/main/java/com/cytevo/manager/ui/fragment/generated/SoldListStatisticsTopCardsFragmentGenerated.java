/*
 * Abstract base for one top-sold-cards page. setup turns the int "type" argument into a
 * SoldStatisticsTopCardTypeAppEnum. The subclass requests top cards for a type and count through
 * sendGetSoldStatisticsTopCardsAction. Each result event received while the fragment is registered
 * on busHelper goes to the abstract handler. The layout is
 * fragment_sold_list_statistics_top_cards.
 */
package com.cytevo.manager.ui.fragment.generated;

import android.os.Bundle;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.GetSoldStatisticsTopCardsAction;
import com.cytevo.manager.business.enumeration.SoldStatisticsTopCardTypeAppEnum;
import com.cytevo.manager.business.event.OnResultGetSoldStatisticsTopCardsEvent;

/**
 * Bus-driven base of one top-sold-cards page; the page's time span comes in the "type" argument.
 */
public abstract class SoldListStatisticsTopCardsFragmentGenerated extends FragmentBase {

    protected static final String ARG_TYPE = "type";

    /**
     * Stays null when the arguments lack the "type" key; otherwise it holds whatever fromValue
     * maps the stored int to.
     */
    protected SoldStatisticsTopCardTypeAppEnum type;

    @Override
    protected void setup(Bundle state) {
        super.setup(state);
        // The containsKey check means a missing key leaves type unset instead of mapping some
        // default int to a type.
        if (getArguments() != null && getArguments().containsKey(ARG_TYPE)) {
            type = SoldStatisticsTopCardTypeAppEnum.fromValue(BundleHelper.getInt(getArguments(), ARG_TYPE));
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

    public abstract void HandleOnResultGetSoldStatisticsTopCardsEvent(OnResultGetSoldStatisticsTopCardsEvent event);

    public void onEventMainThread(OnResultGetSoldStatisticsTopCardsEvent event) {
        HandleOnResultGetSoldStatisticsTopCardsEvent(event);
    }

    /**
     * count is passed through unchanged, and the returned action lets the caller keep the request
     * it posted.
     */
    protected GetSoldStatisticsTopCardsAction sendGetSoldStatisticsTopCardsAction(SoldStatisticsTopCardTypeAppEnum topCardType, int count) {
        GetSoldStatisticsTopCardsAction action = new GetSoldStatisticsTopCardsAction(topCardType, count);
        busHelper.post(action);
        return (action);
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_sold_list_statistics_top_cards;
    }
}
