/*
 * Extension helpers for capitalization, integer dates and Editable wrapping.
 */
package com.cytevo.manager.helper

import android.text.Editable

fun String.capitalizeWords() = split(" ").joinToString(" ") { it.replaceFirstChar { c -> c.uppercaseChar() } }

/**
 * Splits the digits as yyyyMMdd into dashed form; fewer than eight digits throws.
 */
fun Int.formatDate(): String {
    val strDate = this.toString()
    val yyyy = strDate.substring(0, 4)
    val mm = strDate.substring(4, 6)
    val dd = strDate.substring(6, 8)
    return "$yyyy-$mm-$dd"
}

fun  String.toEditable(): Editable  = Editable.Factory.getInstance().newEditable(this)
