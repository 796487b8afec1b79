package com.cytevo.manager.api.model

/**
 * A card language of the card database (table CARDLANGUAGE).
 */
class CardLanguageModel {
    var id: Long = 0
    var code: String? = null
    var name: String? = null
}
