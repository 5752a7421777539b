package com.brarofen.nim.ui.data.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 一条系统消息：样式 s_type（见 SystemMsgType）、标题、内容、图、链接与发出时间 created_at（yyyy-MM-dd HH:mm:ss）；
 * jump_type 为 0 时链接在网页打开，为 1 时在 h5 弹窗打开，为 2 时按 ext 里的参数跳转
 */
data class MsgContent(
    val s_type: Int = 0,
    val title: String? = null,
    val content: String? = null,
    val icon: String = "",
    val pic: String = "",
    val link: String? = null,
    val link_text: String? = null,
    val t_subtype_text: String? = null,
    val created_at: String? = null,
    val jump_type: Int = 0,
    val ext: String? = null,
) : MultiItemEntity {
    override val itemType: Int
        get() = s_type
}
