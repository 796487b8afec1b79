package com.cytevo.manager.business.model

/**
 * A set symbol in the icon font, coloured by the card's rarity.
 */
class ExpansionIconModel {
    var iconCode: String? = null
    var rarityCode: String? = null
    var rarityColor: Int = 0
    var borderColor: Int = 0
}
