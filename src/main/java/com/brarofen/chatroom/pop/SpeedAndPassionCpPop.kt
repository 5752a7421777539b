package com.brarofen.chatroom.pop

import android.content.Context

/** The speed game's round ranking pushed at its end (speed/getRankList, the top ten teams). */
class SpeedAndPassionCpPop(context: Context, val cid: Int) : RoomPlainPop(context) {
    init {
        panel.title("速配CP榜")
        panel.sure("知道了") { dismiss() }
        showSpeedRank(panel, cid, 10)
    }
}
