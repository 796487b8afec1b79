package com.cytevo.manager.business.model

/**
 * A row waiting to be synced: its entity name and friendlyId.
 */
class EntityModel(val entityName: String?, val entityId: String?)
