package com.cytevo.manager.business.model

/**
 * The formatted totals shown above the sold-list charts.
 */
class DashboardSoldLayoutModel {
    var quantitySoldCards: String? = null
    var totalSold: String? = null
    var totalEarnings: String? = null
    var plusOrMinus: String? = null
    var win: String? = null
}
