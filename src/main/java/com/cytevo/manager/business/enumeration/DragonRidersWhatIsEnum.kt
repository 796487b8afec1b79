package com.cytevo.manager.business.enumeration

/**
 * Pages of the carousel that explains the rewards programme.
 */
enum class DragonRidersWhatIsEnum(val descriptionRes: Int, val imageRes: Int, val hasLeftArrow: Boolean, val hasRightArrow: Boolean) {
    ;
}
