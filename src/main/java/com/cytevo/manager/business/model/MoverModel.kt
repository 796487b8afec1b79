package com.cytevo.manager.business.model

/**
 * A card whose price moved: its set, current price and change (in currency units and percent).
 */
class MoverModel {
    var layoutId: Long = 0
    var cardName: String? = null
    var expansionCode: String? = null
    var expansionName: String? = null
    var rarityCode: String? = null
    var numberStr: String? = null
    var changePrice: Float = 0f
    var currentPrice: Float = 0f
    var percentage: Float = 0f
    var blurHash: String? = null
    var blurHashFullCard: String? = null
}
