package com.cytevo.manager.business.model

/**
 * The number of cards or items in each of the user's lists.
 */
class ListsCountsModel {
    var folderCardsCount: Int = 0
    var decksCount: Int = 0
    var wishlistCardsCount: Int = 0
    var tradelistCardsCount: Int = 0
    var alertCardsCount: Int = 0
    var soldCardsCount: Int = 0
}
