package com.cytevo.manager.api.model

import java.util.Date

/**
 * A card set (table EXPANSION), optionally with the number of one card in it.
 */
class ExpansionModel {
    var id: Long = 0
    var name: String? = null
    var code: String? = null
    var block: String? = null
    var blockCode: String? = null
    var numberStr: String? = null
    var releaseDate: Date? = null
}
