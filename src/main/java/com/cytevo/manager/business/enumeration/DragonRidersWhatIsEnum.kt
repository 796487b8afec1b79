/*
 * Each page holds a text, an image and arrow flags; JOIN, the first page, has no left arrow and
 * SPEND, the last, has no right arrow.
 */
package com.cytevo.manager.business.enumeration

import com.cytevo.manager.R

/**
 * Pages of the carousel that explains the rewards programme.
 */
enum class DragonRidersWhatIsEnum(val descriptionRes: Int, val imageRes: Int, val hasLeftArrow: Boolean, val hasRightArrow: Boolean) {
    JOIN(R.string.dr_what_is_join, R.drawable.dr_carousel_placeholder, false, true),
    EARN(R.string.dr_what_is_earn, R.drawable.dr_carousel_placeholder, true, true),
    SPEND(R.string.dr_what_is_spend, R.drawable.dr_carousel_placeholder, true, false);
}
