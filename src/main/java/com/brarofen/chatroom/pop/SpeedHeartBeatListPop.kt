package com.brarofen.chatroom.pop

import android.content.Context

/** The speed game's heartbeat list of room [cid]: every team with its score (speed/getRankList). */
class SpeedHeartBeatListPop(context: Context, val cid: Int) : RoomPlainPop(context) {
    init {
        panel.title("心动榜")
        panel.cancel("关闭") { dismiss() }
        showSpeedRank(panel, cid, 50)
    }
}
