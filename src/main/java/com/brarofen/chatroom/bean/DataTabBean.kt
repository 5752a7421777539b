/*
 * One tab, keyed by type id and name, whose game entries may be null.
 */
package com.brarofen.chatroom.bean

data class DataTabBean(
    val typeId: Int,
    val typeName: String,
    val data: List<DataGameBean>? = null
)
