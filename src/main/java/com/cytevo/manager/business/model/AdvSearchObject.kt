/*
 * Holds the advanced-search choices as mutable properties with no logic of its own. Each numeric
 * criterion comes as two nullable strings, such as level and levelNumber. The map and list filters
 * start as null, so readers must check them before use.
 */
package com.cytevo.manager.business.model

/**
 * The criteria of an advanced card search; maps go from a filter id to its label.
 */
class AdvSearchObject {
    var containingName: String? = null
    var containingText: String? = null
    var pendulum: String? = null
    var pendulumNumber: String? = null
    var level: String? = null
    var levelNumber: String? = null
    var atk: String? = null
    var atkNumber: String? = null
    var def: String? = null
    var defNumber: String? = null
    /**
     * Unlike the maps and lists below, it starts as an empty list rather than null, and its
     * element type is unchecked.
     */
    var rarity: List<*> = emptyList<Any>()
    var legalityModelList: MutableMap<String, String>? = null
    var typeModelList: MutableMap<Long, String>? = null
    var subTypeModelList: MutableMap<Long, String>? = null
    var setsList: MutableMap<Long, String>? = null
    var cardType: MutableList<String>? = null
    var attribute: MutableList<String>? = null
    var icon: MutableList<String>? = null
}
