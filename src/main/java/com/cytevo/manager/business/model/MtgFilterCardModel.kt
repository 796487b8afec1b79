package com.cytevo.manager.business.model

/**
 * A card found by the advanced search.
 */
class MtgFilterCardModel {
    var layoutId: Long = 0
    var physicalcardId: Long = 0
    var cardName: String? = null
    var expansion: String? = null
    var number: Int = 0
    var manaCost: String? = null
}
