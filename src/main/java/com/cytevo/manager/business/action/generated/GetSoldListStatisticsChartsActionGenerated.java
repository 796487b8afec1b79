/*
 * Holds a sold statistics chart type and a timeline on top of ActionBase. The constructor runs the
 * base constructor, then sets the chart type and then the timeline through their setters. Both
 * enum values stay readable and replaceable independently, so one action can be switched to
 * another chart or time range before use.
 */
package com.cytevo.manager.business.action.generated;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.business.enumeration.SoldStatisticsChartTimelineAppEnum;
import com.cytevo.manager.business.enumeration.SoldStatisticsChartTypeAppEnum;

/**
 * @Description Returns chart data for the Sold List Statistics
 * page
 */
public abstract class GetSoldListStatisticsChartsActionGenerated extends ActionBase {

  /**
   * Enum reference stored as given. It may be null, since neither the constructor nor the setter
   * checks it.
   */
  private SoldStatisticsChartTypeAppEnum chartType;
  /**
   * Independent of the chart type. Any pairing of the two enums is accepted, including a null
   * timeline.
   */
  private SoldStatisticsChartTimelineAppEnum timeline;

  public GetSoldListStatisticsChartsActionGenerated(SoldStatisticsChartTypeAppEnum chartType, SoldStatisticsChartTimelineAppEnum timeline) {
    super();
    setChartType(chartType);
    setTimeline(timeline);
  }

  public SoldStatisticsChartTypeAppEnum getChartType() {
    return chartType;
  }

  public void setChartType(SoldStatisticsChartTypeAppEnum chartType) {
    this.chartType = chartType;
  }

  public SoldStatisticsChartTimelineAppEnum getTimeline() {
    return timeline;
  }

  public void setTimeline(SoldStatisticsChartTimelineAppEnum timeline) {
    this.timeline = timeline;
  }
}
