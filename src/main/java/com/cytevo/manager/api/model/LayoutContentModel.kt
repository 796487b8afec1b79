package com.cytevo.manager.api.model

/**
 * One cell of a card's detail text (table LAYOUTCONTENT); titleKey is the cell type.
 */
class LayoutContentModel {
    var title: String? = null
    var value: String? = null
    var link: String? = null
    var titleKey: String? = null
}
