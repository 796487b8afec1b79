package com.cytevo.manager.business.model

/**
 * A card added during a mass scan: its name and the friendlyId of the row it created.
 */
class MassScanItemModel(val cardName: String?, val friendlyId: String?)
