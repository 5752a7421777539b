package com.brarofen.chatroom.pop

import android.content.Context

/** The room's notice (its description) with a close button. */
class BaseNotifyPop(context: Context) : RoomPlainPop(context) {
    init {
        panel.title("房间公告")
        panel.sure("知道了") { dismiss() }
    }

    fun setData(desc: String?) {
        panel.content(if (desc.isNullOrEmpty()) "暂无公告" else desc)
    }
}
