package com.cytevo.manager.business.model

/**
 * A tile of the Lists screen: name, images, item count and, for alerts, the reached alerts.
 */
class ListsModel {
    var name: String? = null
    var icon: Int = 0
    var folderImage: Int = 0
    var quantity: Int = 0
    var activeAlert: ActiveAlert? = null
}
