package com.cytevo.manager.business.model

import android.content.ContentValues

/**
 * An update applied to every row of a table: the table name and the new values.
 */
class SqlQueryModel(var columnName: String?, var contentValues: ContentValues?)
