/*
 * Carries a deck with nullable per-category counts and answers whether a chart has data to draw.
 * All three checks go through anyCards, so a null count and a zero count are treated alike.
 */
package com.cytevo.manager.business.model

/**
 * A deck with the counts its dashboard charts show: mana value curve, colours, types and rarities.
 */
class DashboardDeckLayoutModel {
    var deckLayout: DeckLayoutModel? = null
    var cmc0: Int? = null
    var cmc1: Int? = null
    var cmc2: Int? = null
    var cmc3: Int? = null
    var cmc4: Int? = null
    var cmc5: Int? = null
    var cmc6: Int? = null
    var cmc7plus: Int? = null
    var whiteCostCount: Int? = null
    var blueCostCount: Int? = null
    var blackCostCount: Int? = null
    var redCostCount: Int? = null
    var greenCostCount: Int? = null
    var artifactCount: Int? = null
    var creatureCount: Int? = null
    var enchantmentCount: Int? = null
    var instantCount: Int? = null
    var landCount: Int? = null
    var planesWalkerCount: Int? = null
    var sorceryCount: Int? = null
    var tribalCount: Int? = null
    var commonCount: Int? = null
    var uncommonCount: Int? = null
    var rareCount: Int? = null
    var mythicCount: Int? = null

    /**
     * Looks only at the eight card-type counts; colour, mana value and rarity counts play no part.
     */
    fun hasMtgChartData(): Boolean = anyCards(creatureCount, planesWalkerCount, instantCount, sorceryCount,
        artifactCount, enchantmentCount, tribalCount, landCount)

    /**
     * Looks only at the cmc3, cmc4 and cmc5 slots. For example, null, 0 and 2 gives true because
     * the last is above zero.
     */
    fun hasYugiohExtraDeckCards(): Boolean = anyCards(cmc3, cmc4, cmc5)

    fun hasYugiohMainDeckCards(): Boolean = anyCards(cmc0, cmc1, cmc2)

    /**
     * True as soon as one count is non-null and positive. No arguments, or all null or zero, gives
     * false.
     */
    private fun anyCards(vararg counts: Int?): Boolean = counts.any { it != null && it > 0 }
}
