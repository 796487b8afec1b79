package com.cytevo.manager.business.model

/**
 * An advanced-search SQL statement with its bind values in placeholder order.
 */
class AdvSearchQueryBuilder @JvmOverloads constructor(val query: String? = null, val params: Array<String>? = null)
