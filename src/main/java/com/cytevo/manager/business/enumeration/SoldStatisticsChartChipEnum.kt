/*
 * Pairs each chip's label with the chart time span it selects. getString resolves the label
 * against the given context, and getEnum returns the matching span.
 */
package com.cytevo.manager.business.enumeration

import android.content.Context
import androidx.annotation.StringRes
import com.cytevo.manager.R

/**
 * The timeline chips of the sold-list charts, one per SoldStatisticsChartTimelineAppEnum value.
 */
enum class SoldStatisticsChartChipEnum(@StringRes private val textRes: Int, private val timeline: SoldStatisticsChartTimelineAppEnum) {
    /**
     * Declared in the same order as the timeline constants, from seven days up to ALL.
     */
    SEVEN_DAYS(R.string.seven_days, SoldStatisticsChartTimelineAppEnum.sevenDays),
    ONE_MONTH(R.string.one_month, SoldStatisticsChartTimelineAppEnum.oneMonth),
    THREE_MONTHS(R.string.three_months, SoldStatisticsChartTimelineAppEnum.threeMonths),
    SIX_MONTHS(R.string.six_months, SoldStatisticsChartTimelineAppEnum.sixMonths),
    ONE_YEAR(R.string.one_year, SoldStatisticsChartTimelineAppEnum.oneYear),
    ALL(R.string.all, SoldStatisticsChartTimelineAppEnum.all);

    fun getString(context: Context): String = context.getString(textRes)

    fun getEnum(): SoldStatisticsChartTimelineAppEnum = timeline
}
