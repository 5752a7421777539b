package com.brarofen.usercenter.shop.entity

import java.io.Serializable

/**
 * A shop tab: type is the goods kind ("car", "role", ...), navid the tab id, typeid the id the
 * red dot is reported with; twoNavList holds its second-level tabs.
 */
data class NavSub(
    val navid: String = "",
    val title: String = "",
    val type: String = "",
    val typeid: Int = 0,
    var reddot: Boolean = false,
    val twoNavList: List<NavSub>? = null
) : Serializable
