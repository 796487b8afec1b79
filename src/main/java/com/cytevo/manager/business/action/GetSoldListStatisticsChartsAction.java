/*
 * Builds a concrete sold-list statistics chart action from a chart type enum and a timeline enum.
 * The constructor forwards both, in that order, to the generated parent, which keeps them for
 * later reads through its getters.
 */
package com.cytevo.manager.business.action;

import com.cytevo.manager.business.action.generated.GetSoldListStatisticsChartsActionGenerated;
import com.cytevo.manager.business.enumeration.SoldStatisticsChartTimelineAppEnum;
import com.cytevo.manager.business.enumeration.SoldStatisticsChartTypeAppEnum;

/**
 * @see GetSoldListStatisticsChartsActionGenerated
 */
public class GetSoldListStatisticsChartsAction extends GetSoldListStatisticsChartsActionGenerated {

  public GetSoldListStatisticsChartsAction(SoldStatisticsChartTypeAppEnum chartType, SoldStatisticsChartTimelineAppEnum timeline) {
    super(chartType, timeline);
  }
}
