package com.cytevo.manager.business.model

/**
 * A card type offered as an advanced-search filter.
 */
class MtgFilterTypeModel {
    var id: Long = 0
    var name: String? = null
}
