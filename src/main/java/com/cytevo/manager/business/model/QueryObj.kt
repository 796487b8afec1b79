package com.cytevo.manager.business.model

/**
 * One term of a typed search query, its SQL (syntax) and its separator to the next term.
 */
class QueryObj {
    var str: String = ""
    var userString: String = ""
    var separator: String = ""
    var syntax: Syntax? = null

    class Syntax {
        var tag: String? = null
        var compare: String? = null
        var value: String? = null
        var queryStr: String? = null
        var isNegate: Boolean = false
        var isExact: Boolean = false
    }
}
