package com.cytevo.manager.api.model

/**
 * One printing of a card (table LAYOUT) with the labels of its two printings.
 */
class LayoutModel {
    var id: Long = 0
    var FK_LayoutInfo_Id: Long = 0
    var FK_PhysicalCard_Id: Long = 0
    var FK_GameCard_Id: Long = 0
    var FK_Expansion_Id: Long = 0
    var FK_Rarity_Id: Long = 0
    var printingLabel1: String? = null
    var printingLabel2: String? = null
    var blurHash: String? = null
    var blurHashFullCard: String? = null
}
