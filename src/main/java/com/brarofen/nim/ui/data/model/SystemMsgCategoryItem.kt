package com.brarofen.nim.ui.data.model

/**
 * 系统消息的一类：分类 id 与名称
 */
data class SystemMsgCategoryItem(
    val id: Int = 0,
    val name: String? = null,
)
