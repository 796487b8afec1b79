package com.cytevo.manager.utils.chart.formatters

import com.cytevo.appbase.helper.StringHelper
import com.cytevo.manager.helper.ManagerPreferencesHelper
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Labels a bar with its amount in the marketplace currency, e.g. "$12.5"; empty bars get no label.
 */
class BarChartValueFormatter : ValueFormatter() {

    private val currency = ManagerPreferencesHelper.getInstance().marketplaceCurrency

    override fun getFormattedValue(value: Float): String =
        if (value == 0f) "" else String.format(currency, StringHelper.simplifyNumber(value.toDouble()))
}
