package com.cytevo.manager.utils.chart.formatters

import com.cytevo.manager.business.model.DashboardSoldChartValueModel
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * X labels of the variation bar charts: the start date of each bucket. Bar groups are one
 * granularity step wide, so the label position divided by the step is the bucket index.
 */
class XAxisBarChartValueFormatter(private val values: MutableList<DashboardSoldChartValueModel>?) : ValueFormatter() {

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        val step = axis?.granularity ?: 0f
        return chartDateLabel(values, Math.round(if (step > 0f) value / step else value), "dd/MM")
    }
}

/**
 * The start date of values[index] (stored as yyyyMMdd, or as a bare year for yearly buckets) in the
 * given pattern; "" outside the list.
 */
internal fun chartDateLabel(values: List<DashboardSoldChartValueModel>?, index: Int, pattern: String): String {
    val date = values?.getOrNull(index)?.startDate ?: return ""
    if (date < 10000) return date.toString()
    val parsed = SimpleDateFormat("yyyyMMdd", Locale.US).parse(date.toString()) ?: return ""
    return SimpleDateFormat(pattern, Locale.getDefault()).format(parsed)
}
