package com.brarofen.chatroom.pop

import android.content.Context

/** Confirms sending the event gift [giftTitle] to [userName]; sure sends it ([onSure]). */
class BaseSevenLovePop(context: Context, val giftId: Int, giftTitle: String?, userName: String?, private val onSure: () -> Unit) : RoomPlainPop(context) {
    init {
        panel.title("赠送确认")
        panel.content("确定将 ${giftTitle ?: ""} 送给 ${userName ?: ""} 吗？")
        panel.cancel(null) { dismiss() }
        panel.sure(null) {
            onSure()
            dismiss()
        }
    }
}
