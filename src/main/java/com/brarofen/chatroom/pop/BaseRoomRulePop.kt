package com.brarofen.chatroom.pop

import android.content.Context

/** A room's rules ([title], [desc]) from the room menu. */
class BaseRoomRulePop(context: Context, val typeid: Int, title: String?, desc: String?) : RoomPlainPop(context) {
    init {
        panel.title(title)
        panel.content(desc)
        panel.sure("知道了") { dismiss() }
    }
}
