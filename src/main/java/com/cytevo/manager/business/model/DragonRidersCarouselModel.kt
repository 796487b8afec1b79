package com.cytevo.manager.business.model

/**
 * One page of a rewards carousel: text and image resources, or a reward's text, image, price, link.
 */
class DragonRidersCarouselModel {
    var descriptionResId: Int = 0
    var imageResId: Int = 0
    var description: String? = null
    var imageUrl: String? = null
    var price: Int = 0
    var link: String? = null
    var hasLeftArrow: Boolean = false
    var hasRightArrow: Boolean = false
}
