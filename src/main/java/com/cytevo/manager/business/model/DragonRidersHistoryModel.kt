package com.cytevo.manager.business.model

/**
 * One row of the rewards history as shown: image, order, points, status and type codes, date.
 */
class DragonRidersHistoryModel {
    var defaultImageUrl: String? = null
    var externalOrderId: String? = null
    var amount: Int = 0
    var status: Int = 0
    var date: String? = null
    var amountIcon: Int = 0
}
