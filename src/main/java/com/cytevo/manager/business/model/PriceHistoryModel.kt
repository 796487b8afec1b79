package com.cytevo.manager.business.model

/**
 * The prices of a card on one date; prices line up with columnPrices and are in cents.
 */
class PriceHistoryModel {
    var date: String? = null
    var columnPrices: List<String>? = null
    var prices: List<Int?>? = null
}
