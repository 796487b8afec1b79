package com.cytevo.manager.business.model

import android.util.Pair

/**
 * The header of a card screen: the card's text cells, image and cost symbols.
 */
class HeaderModel {
    var layoutId: Long = 0
    var topLeft: String? = null
    var topRight: String? = null
    var middleLeft: String? = null
    var bottomLeft: String? = null
    var bottomRight: String? = null
    var fabColorList: List<Pair<Long, Int>>? = null
    var blurHash: String? = null
    var blurHashFullCard: String? = null
}
