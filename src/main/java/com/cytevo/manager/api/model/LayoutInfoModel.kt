package com.cytevo.manager.api.model

/**
 * A card's text in one language (LAYOUTINFO_MULA) with its layout, set and image placeholders.
 */
class LayoutInfoModel {
    var id: Long = 0
    var layoutId: Long = 0
    var friendlyId: String? = null
    var languageCode: String? = null
    var topLeft: String? = null
    var topRight: String? = null
    var middleLeft: String? = null
    var middleRight: String? = null
    var middle: String? = null
    var bottomLeft: String? = null
    var bottomRight: String? = null
    var expansionName: String? = null
    var expansionCode: String? = null
    var numberStr: String? = null
    var blurHash: String? = null
    var blurHashFullCard: String? = null
    var groupSymbol: String? = null
}
