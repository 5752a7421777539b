/*
 * Lists the speed game's teams: the close button is set first, then each team from the answer
 * becomes one row pairing the two nicknames.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import com.brarofen.chatroom.bean.activityroom.SpeedContestantsData

/** The speed game's teams of room [cid] (speed/teamUserList). */
class SpeedGameContestantsPop(context: Context, val cid: Int) : RoomPlainPop(context) {
    init {
        panel.title("参赛选手")
        panel.cancel("关闭") { dismiss() }
        speedCall<SpeedContestantsData>({ it.getGameContestantsList(cid) }) { data, msg ->
            val list = data?.list
            // The server's message is shown only when the answer carried no data. A successful
            // answer with an empty list shows the no-players text instead.
            if (list.isNullOrEmpty()) {
                panel.content(if (data == null && !msg.isNullOrEmpty()) msg else "暂无选手")
                return@speedCall
            }
            for (team in list) {
                // Rows have no action, so they are not tappable.
                panel.addItem(speedPair(team.user_info, team.teammate_info))
            }
        }
    }
}
