/*
 * Each sort order has a stored id, a label resource and the column alias it sorts by.
 */
package com.cytevo.manager.business.enums

import android.content.Context
import androidx.annotation.StringRes
import com.cytevo.manager.R

/**
 * Sort orders of the card lists; dbName is the select alias the list queries order by.
 */
enum class SortEnum(val id: Int, @StringRes private val nameRes: Int, val dbName: String) {
    NAME(0, R.string.name, "lim_CARDNAME"),
    PRICE(1, R.string.price, "CURRENTVALUE"),
    PRICE_PAID(2, R.string.price_paid, "priceBought"),
    PROFIT_AMOUNT(3, R.string.profit_amount, "WINVALUE"),
    PROFIT_PERCENTAGE(4, R.string.profit_percentage, "WINPERCENTAGE"),
    DATE_BOUGHT(5, R.string.date_bought, "dateBought"),
    DATE_SOLD(6, R.string.date_sold, "DATESOLD");

    fun getNameString(context: Context): String = context.getString(nameRes)

    companion object {
        // An id with no match, such as 9, falls back to values()[0], which is NAME.
        fun fromInt(id: Int): SortEnum = values().firstOrNull { it.id == id } ?: values()[0]

        // This sorts by the label in the context's language, so the menu order can change with the
        // locale.
        fun getValuesOrdered(context: Context): List<SortEnum> = values().sortedBy { it.getNameString(context) }
    }
}
