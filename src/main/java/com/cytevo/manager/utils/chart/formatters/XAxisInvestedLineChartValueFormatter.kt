package com.cytevo.manager.utils.chart.formatters

import com.cytevo.manager.business.model.DashboardSoldChartValueModel
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * X labels of the invested totals line chart: the date of the purchase or sale at that index.
 */
class XAxisInvestedLineChartValueFormatter(private val values: MutableList<DashboardSoldChartValueModel>?) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String = chartDateLabel(values, Math.round(value), "dd/MM/yy")
}
