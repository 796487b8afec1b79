package com.cytevo.manager.business.model

/**
 * One term to accept before joining the rewards programme, with its link and ticked state.
 */
class DragonRidersTermsConditionsModel {
    var descriptionResId: Int = 0
    var linkPlaceholderResId: Int = 0
    var link: String? = null
    var isChecked: Boolean = false
}
