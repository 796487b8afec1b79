package com.cytevo.manager.api.model

/**
 * A card rarity (table RARITY); order is its place in the rarity list.
 */
class RarityModel {
    var id: Long = 0
    var code: String? = null
    var name: String? = null
    var order: String? = null
}
