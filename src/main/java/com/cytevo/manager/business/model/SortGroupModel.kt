package com.cytevo.manager.business.model

/**
 * A row of the sort/group sheet: the option's id, label, order column and whether it is selected.
 */
class SortGroupModel @JvmOverloads constructor(
    var id: Int = 0,
    var name: String? = null,
    var dbName: String? = null,
    var defaultSelected: Boolean = false
)
