package com.cytevo.manager.business.model

/**
 * A symbol of the icon font: its text, one or two colours and a font size (-1 for the default).
 */
class ManaIconModel @JvmOverloads constructor(
    val text: String,
    val firstColor: String?,
    val secondColor: String? = null,
    val fontSize: Int = -1
) {
    constructor(text: String, firstColor: String?, fontSize: Int) : this(text, firstColor, null, fontSize)
}
