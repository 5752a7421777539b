/*
 * Maps each message style to the integer the server sends for it, 1 to 7 in declaration order.
 */
package com.brarofen.nim.ui.sysmsg

/**
 * 系统消息的样式（服务端的 s_type）：纯文字、带标题、带链接、带图，以及点击弹窗的图文
 */
enum class SystemMsgType(val value: Int) {
    MSG_TEXT(1),
    MSG_TEXT_TITLE(2),
    MSG_TEXT_LINK(3),
    MSG_TEXT_TITLE_LINK(4),
    MSG_TEXT_TITLE_IMAGE(5),
    MSG_TEXT_TITLE_IMAGE_POP(6),
    MSG_TEXT_TITLE_IMAGE_LINK(7),
}
