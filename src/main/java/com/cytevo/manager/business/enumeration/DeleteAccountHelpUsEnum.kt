package com.cytevo.manager.business.enumeration

import android.content.Context
import androidx.annotation.StringRes
import com.cytevo.manager.R
import com.cytevo.manager.helper.FirebaseAnalyticsHelper

/**
 * Reasons offered when the user deletes the account; the chosen one is sent as an analytics event.
 */
enum class DeleteAccountHelpUsEnum(val id: Int, @StringRes private val textRes: Int, private val eventName: String) {
    OTHER(1, R.string.other, "delete_account_other");

    fun getString(context: Context): String = context.getString(textRes)

    fun sendEvent() = FirebaseAnalyticsHelper.sendEventsToFirebase(eventName)
}
