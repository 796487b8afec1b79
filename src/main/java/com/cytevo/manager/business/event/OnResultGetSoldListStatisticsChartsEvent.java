/*
 * Concrete event delivering sold-list chart data: three value lists for invested, sold and earned
 * amounts, the chart type, and a dashboard layout, all passed unchanged to the abstract parent.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.business.enumeration.SoldStatisticsChartTypeAppEnum;
import com.cytevo.manager.business.event.generated.OnResultGetSoldListStatisticsChartsEventGenerated;
import com.cytevo.manager.business.model.DashboardSoldChartValueModel;
import com.cytevo.manager.business.model.DashboardSoldLayoutModel;

import java.util.List;

public class OnResultGetSoldListStatisticsChartsEvent extends OnResultGetSoldListStatisticsChartsEventGenerated {

	/**
	 * The three lists share one element type, so swapping two of them here still compiles; the
	 * order must match the parent's invested, sold, earned order.
	 */
	public OnResultGetSoldListStatisticsChartsEvent(ActionBase actionBase, List<DashboardSoldChartValueModel> investedArray, List<DashboardSoldChartValueModel> soldArray, List<DashboardSoldChartValueModel> earnedArray, SoldStatisticsChartTypeAppEnum chartType, DashboardSoldLayoutModel dashboardSoldLayout) {
		super(actionBase, investedArray, soldArray, earnedArray, chartType, dashboardSoldLayout);
	}
	
}
