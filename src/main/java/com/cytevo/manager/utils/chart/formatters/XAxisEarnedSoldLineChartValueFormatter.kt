package com.cytevo.manager.utils.chart.formatters

import com.cytevo.manager.business.model.DashboardSoldChartValueModel
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * X labels of the sold and earned totals line chart: the sale date of the point at that index.
 */
class XAxisEarnedSoldLineChartValueFormatter(private val values: MutableList<DashboardSoldChartValueModel>?) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String = chartDateLabel(values, Math.round(value), "dd/MM/yy")
}
