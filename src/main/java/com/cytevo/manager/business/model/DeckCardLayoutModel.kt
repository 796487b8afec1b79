package com.cytevo.manager.business.model

import com.cytevo.manager.business.enumeration.DeckCardTypeEnumAppEnum

/**
 * A card of a deck as the deck screens show it; type is its card type for grouping.
 */
class DeckCardLayoutModel {
    var deckCardFriendlyId: String? = null
    var deckCardType: DeckCardTypeEnumAppEnum? = null
    var name: String? = null
    var manaCost: String? = null
    var extendedType: String? = null
    var creaturePower: String? = null
    var type: String? = null
    var layoutInfoId: Long = 0
    var layoutId: Long? = null
    var gameCardId: Long = 0
    var expansionId: Long = 0
    var rarityId: Long = 0
    var quantity: Int = 0
    var blurHash: String? = null
    var blurHashFullCard: String? = null
}
