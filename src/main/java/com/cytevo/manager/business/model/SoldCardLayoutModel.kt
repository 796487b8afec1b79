/*
 * Mutable holder for one sold-list row: a reader fills the fields one by one and the list reads
 * them back, and nothing here computes or checks a value.
 */
package com.cytevo.manager.business.model

import com.cytevo.manager.business.enumeration.ConditionEnumAppEnum

/**
 * A sold card as the sold list shows it; prices in cents, dates yyyyMMdd, earnPercentage in 1/100 %.
 */
class SoldCardLayoutModel {
    var friendlyId: String? = null
    var folderFriendlyId: String? = null
    var folderName: String? = null
    var name: String? = null
    var groupSymbol: String? = null
    var layoutId: Long = 0
    var physicalCardId: Int = 0
    var gameCardId: Long = 0
    var printingId: Int = 0
    var languageId: Int = 0
    var cardLanguageCode: String? = null
    /**
     * Null until a condition is assigned, unlike the numeric fields, which default to 0.
     */
    var condition: ConditionEnumAppEnum? = null
    var altered: Boolean = false
    var quantity: Int = 0
    var priceBought: Int = 0
    /**
     * As yyyyMMdd, an eight-digit date stays under Int's limit of 2147483647, and 0 is the value
     * when it is unset.
     */
    var dateBought: Int = 0
    var priceSold: Int = 0
    var dateSold: Int = 0
    /**
     * An example of the 1/100 % scale: 2550 stands for 25.50 %.
     */
    var earnPercentage: Int = 0
    var priceEarn: Int = 0
    var priceEarnTotal: Int = 0
    var priceSoldTotal: Int = 0
    var priceBoughtTotal: Int = 0
    var cardNumber: Int = 0
    var setCode: String? = null
    var setName: String? = null
    var rarityCode: String? = null
    var blurHash: String? = null
    var blurHashFullCard: String? = null
}
