/*
 * Groups a url and an icon with a list of confession messages.
 */
package com.brarofen.group.bean

data class ConfessionListBean(
    val url: String? = null,
    val icon: String? = null,
    val list: MutableList<ConfessionMsgBean>? = null
)
