/*
 * Each grouping has a stored id, a label resource and its ordering data. fromInt finds a constant
 * by id, and getValuesOrdered sorts the constants by label.
 */
package com.cytevo.manager.business.enums

import android.content.Context
import androidx.annotation.StringRes
import com.cytevo.manager.R

/**
 * Groupings of the card lists: ORDER BY lead (groupOrderAux) and fixed header order (specificListOrder).
 */
enum class GroupEnum(val id: Int, @StringRes private val nameRes: Int, val groupOrderAux: String, val specificListOrder: List<String>) {
    NONE(0, R.string.none, "", emptyList()),
    /**
     * Each non-empty groupOrderAux ends in ", ", so further sort columns must follow it; NONE and
     * ENERGY_TYPE add nothing.
     */
    NAME(1, R.string.name, "CARDNAME_LETTER, ", emptyList()),
    SETS(2, R.string.sets, "expansion_RELEASEDATE, expansion_name, ", emptyList()),
    TYPE(3, R.string.type, "TYPE, ", emptyList()),
    ENERGY_TYPE(4, R.string.energy_type, "",
        listOf("{Li}", "{Fi}", "{Wa}", "{Ps}", "{Da}", "{Fg}", "{Co}", "{Me}", "{Gr}", "{Fa}", "{Dr}", "{M}", "{@}")),
    HP(5, R.string.hp, "HP, ", emptyList());

    fun getNameString(context: Context): String = context.getString(nameRes)

    companion object {
        // An unknown id falls back to the first constant, NONE, rather than failing.
        fun fromInt(id: Int): GroupEnum = values().firstOrNull { it.id == id } ?: values()[0]

        fun getValuesOrdered(context: Context): List<GroupEnum> = values().sortedBy { it.getNameString(context) }
    }
}
