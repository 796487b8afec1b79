package com.cytevo.manager.business.model

import com.cytevo.manager.business.enumeration.ConditionEnumAppEnum

/**
 * A wish-list card as the wish list shows it, with prices, set icon and group symbol.
 */
class WishListCardLayoutModel {
    var wishListCardFriendlyId: String? = null
    var name: String? = null
    var groupSymbol: String? = null
    var layoutId: Long = 0
    var layoutInfoId: Long = 0
    var physicalCardId: Long = 0
    var rarityId: Long = 0
    var languageId: Long? = null
    var printingId: Long = 0
    var quantity: Int? = null
    var condition: ConditionEnumAppEnum? = null
    var expansionIcon: ExpansionIconModel? = null
    var prices: PriceModel? = null
    var blurHash: String? = null
    var blurHashFullCard: String? = null
}
