package com.brarofen.chatroom.pop

import android.content.Context

/** What a guard is, behind the guard page's question mark. */
class XpopOpenGuardDescription(context: Context) : RoomPlainXPop(context) {
    init {
        panel.title("守护说明")
        panel.content("开通守护后，在守护期内获得专属守护座位与守护标识；到期前可续费。")
        panel.sure("知道了") { dismiss() }
    }
}
