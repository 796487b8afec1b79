/*
 * Abstract base for the sold statistics tab. A subclass asks for chart data by chart type and
 * timeline through sendGetSoldListStatisticsChartsAction. Each
 * OnResultGetSoldListStatisticsChartsEvent that arrives while the fragment is registered on
 * busHelper goes to the abstract handler. The layout is fragment_sold_list_statistics.
 */
package com.cytevo.manager.ui.fragment.generated;

import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.GetSoldListStatisticsChartsAction;
import com.cytevo.manager.business.enumeration.SoldStatisticsChartTimelineAppEnum;
import com.cytevo.manager.business.enumeration.SoldStatisticsChartTypeAppEnum;
import com.cytevo.manager.business.event.OnResultGetSoldListStatisticsChartsEvent;

/**
 * Bus-driven base of the sold statistics tab: the charts request, its result and the layout.
 */
public abstract class SoldListStatisticsFragmentGenerated extends FragmentBase {

    /**
     * Registers on each resume unless already registered, so repeated resumes do not subscribe
     * twice.
     */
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

    public abstract void HandleOnResultGetSoldListStatisticsChartsEvent(OnResultGetSoldListStatisticsChartsEvent event);

    public void onEventMainThread(OnResultGetSoldListStatisticsChartsEvent event) {
        HandleOnResultGetSoldListStatisticsChartsEvent(event);
    }

    /**
     * Returns the posted action so the caller can hold on to the request it sent.
     */
    protected GetSoldListStatisticsChartsAction sendGetSoldListStatisticsChartsAction(SoldStatisticsChartTypeAppEnum chartType, SoldStatisticsChartTimelineAppEnum timeline) {
        GetSoldListStatisticsChartsAction action = new GetSoldListStatisticsChartsAction(chartType, timeline);
        busHelper.post(action);
        return (action);
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_sold_list_statistics;
    }
}
