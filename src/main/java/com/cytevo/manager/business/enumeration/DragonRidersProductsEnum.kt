package com.cytevo.manager.business.enumeration

import com.cytevo.manager.R

/**
 * Pages of the rewards landing carousel that present the rewards on offer.
 */
enum class DragonRidersProductsEnum(val descriptionRes: Int, val imageRes: Int, val hasLeftArrow: Boolean, val hasRightArrow: Boolean) {
    PLAYMATS(R.string.dr_products_playmats, R.drawable.dr_carousel_placeholder, false, true),
    SLEEVES(R.string.dr_products_sleeves, R.drawable.dr_carousel_placeholder, true, true),
    DECK_BOXES(R.string.dr_products_deck_boxes, R.drawable.dr_carousel_placeholder, true, false);
}
