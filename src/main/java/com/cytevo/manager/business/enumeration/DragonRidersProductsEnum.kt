package com.cytevo.manager.business.enumeration

/**
 * Pages of the rewards landing carousel that present the rewards on offer.
 */
enum class DragonRidersProductsEnum(val descriptionRes: Int, val imageRes: Int, val hasLeftArrow: Boolean, val hasRightArrow: Boolean) {
    ;
}
