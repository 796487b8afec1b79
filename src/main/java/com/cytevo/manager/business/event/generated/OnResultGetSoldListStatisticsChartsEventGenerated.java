/*
 * Abstract event base bundling everything one sold-statistics chart needs: three value lists
 * (invested, sold, earned), the chart type enum and a dashboard layout model. The constructor
 * fills every field through its setter in declaration order, and each field can be read or
 * replaced afterwards through public accessors.
 */
package com.cytevo.manager.business.event.generated;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.business.enumeration.SoldStatisticsChartTypeAppEnum;
import com.cytevo.manager.business.model.DashboardSoldChartValueModel;
import com.cytevo.manager.business.model.DashboardSoldLayoutModel;

import java.util.List;

public abstract class OnResultGetSoldListStatisticsChartsEventGenerated extends EventBase {
	
	/**
	 * The three lists share one element type; nothing here checks that they are non-null or have
	 * matching lengths.
	 */
	private List<DashboardSoldChartValueModel> investedArray;
	private List<DashboardSoldChartValueModel> soldArray;
	private List<DashboardSoldChartValueModel> earnedArray;
	/**
	 * Selects which chart these values belong to; stored as given, null included.
	 */
	private SoldStatisticsChartTypeAppEnum chartType;
	private DashboardSoldLayoutModel dashboardSoldLayout;

	public OnResultGetSoldListStatisticsChartsEventGenerated(ActionBase actionBase, List<DashboardSoldChartValueModel> investedArray, List<DashboardSoldChartValueModel> soldArray, List<DashboardSoldChartValueModel> earnedArray, SoldStatisticsChartTypeAppEnum chartType, DashboardSoldLayoutModel dashboardSoldLayout) {
		// The action goes to the base class first, since Java requires the super call before any
		// setter runs.
		super(actionBase);
		// Each setter keeps the caller's object by reference, so the lists are not copied and
		// later changes by the caller show through the getters.
		setInvestedArray(investedArray);
		setSoldArray(soldArray);
		setEarnedArray(earnedArray);
		setChartType(chartType);
		setDashboardSoldLayout(dashboardSoldLayout);
	}

	public List<DashboardSoldChartValueModel> getInvestedArray() {
		return investedArray;
	}

	public void setInvestedArray(List<DashboardSoldChartValueModel> investedArray) {
		this.investedArray = investedArray;
	}

	public List<DashboardSoldChartValueModel> getSoldArray() {
		return soldArray;
	}

	public void setSoldArray(List<DashboardSoldChartValueModel> soldArray) {
		this.soldArray = soldArray;
	}

	public List<DashboardSoldChartValueModel> getEarnedArray() {
		return earnedArray;
	}

	public void setEarnedArray(List<DashboardSoldChartValueModel> earnedArray) {
		this.earnedArray = earnedArray;
	}

	public SoldStatisticsChartTypeAppEnum getChartType() {
		return chartType;
	}

	public void setChartType(SoldStatisticsChartTypeAppEnum chartType) {
		this.chartType = chartType;
	}

	public DashboardSoldLayoutModel getDashboardSoldLayout() {
		return dashboardSoldLayout;
	}

	/**
	 * Replaces only the layout reference; the chart value lists are left untouched.
	 */
	public void setDashboardSoldLayout(DashboardSoldLayoutModel dashboardSoldLayout) {
		this.dashboardSoldLayout = dashboardSoldLayout;
	}
}
