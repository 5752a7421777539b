package com.brarofen.chatroom.pop

import android.content.Context

/**
 * The guard-opening pop whose pages are GuardItemFragment (each page closes it after a purchase).
 * [OpenGuardBack] is what a page is handed from its host.
 */
class XPopOpenGuard(context: Context) : RoomPlainXPop(context) {
    init {
        panel.title("开通守护")
        panel.cancel("关闭") { dismiss() }
    }

    interface OpenGuardBack
}
