package com.cytevo.manager.business.model

/**
 * The layout and game card ids that identify a card added to a deck.
 */
class DeckCardPairIdModel {
    var layoutId: Long = 0
    var gameCardId: Long = 0
}
