package com.cytevo.manager.business.model

/**
 * A plain row of an advanced-search list.
 */
class SimpleAdvSearchItemModel
