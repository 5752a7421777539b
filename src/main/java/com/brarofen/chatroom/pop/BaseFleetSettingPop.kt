package com.brarofen.chatroom.pop

import android.content.Context

/** The room's fleet settings entry, opened from the room menu for room [cid]. */
class BaseFleetSettingPop(context: Context, val cid: Int) : RoomPlainPop(context) {
    init {
        panel.title("车队设置")
        panel.content("房间 $cid")
        panel.cancel("关闭") { dismiss() }
    }
}
