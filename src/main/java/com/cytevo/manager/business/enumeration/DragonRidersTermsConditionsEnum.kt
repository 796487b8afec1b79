package com.cytevo.manager.business.enumeration

/**
 * Terms the user must tick before joining the rewards programme; link fills the placeholder of the text.
 */
enum class DragonRidersTermsConditionsEnum(val descriptionRes: Int, val linkPlaceholderResId: Int, val link: String?, private val checked: Boolean) {
    ;

    fun isChecked(): Boolean = checked
}
