package com.cytevo.manager.business.model

/**
 * One point of a sold-list chart: the period (yyyyMMdd dates) and its value in cents.
 */
class DashboardSoldChartValueModel {
    var startDate: Int = 0
    var endDate: Int? = null
    var value: Double = 0.0
}
