package com.cytevo.manager.business.enumeration

import com.cytevo.manager.R
import com.cytevo.manager.utils.FirebaseUtils

/**
 * Terms the user must tick before joining the rewards programme; link fills the placeholder of the text.
 */
enum class DragonRidersTermsConditionsEnum(val descriptionRes: Int, val linkPlaceholderResId: Int, val link: String?, private val checked: Boolean) {
    TERMS_CONDITIONS(R.string.dr_terms_accept, R.string.dr_terms_conditions, FirebaseUtils.termsConditions, false),
    MARKETING_TERMS(R.string.dr_terms_accept, R.string.dr_marketing_terms, FirebaseUtils.marketingTerms, false);

    fun isChecked(): Boolean = checked
}
