package com.brarofen.chatroom.pop

import android.content.Context

/** The host's drive (departure) times, one a row, shown beside the host seat. */
class BaseHostDriveTimeInfoPop(context: Context) : RoomPlainPop(context) {
    init {
        panel.title("主播开车时间")
    }

    fun showData(driveTimes: List<String?>) {
        panel.clearItems()
        for (time in driveTimes) {
            panel.addItem(time)
        }
        if (driveTimes.isEmpty()) {
            panel.content("暂无")
        }
    }
}
