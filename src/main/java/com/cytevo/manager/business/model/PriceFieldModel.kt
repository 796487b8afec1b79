package com.cytevo.manager.business.model

/**
 * A price column of the price database (table PRICEFIELD): provider, PRICE<n> index and text keys.
 */
class PriceFieldModel {
    var providerId: Int = 0
    var priceIndex: Int = 0
    var typeKey: String? = null
    var nameKey: String? = null
    var labelKey: String? = null
}
