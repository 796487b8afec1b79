package com.cytevo.manager.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Closes the soft keyboard of the activity's window, if it is open.
 */
fun hideKeyboard(activity: Activity?) {
    val window = activity?.window ?: return
    val view = activity.currentFocus ?: window.decorView
    val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    manager?.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Opens a web page in a browser Custom Tab.
 */
fun launchChromeUrl(url: String, context: Context) {
    CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url))
}
