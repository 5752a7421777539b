/*
 * Shows the two names of a newly formed speed-game team.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import com.brarofen.chatroom.bean.typebean.TypeId33Type104

/** The speed game's team is made: both players. */
class SpeedGameCpInviteSuccessPop(context: Context, data: TypeId33Type104.DataBean?) : RoomPlainPop(context) {
    init {
        panel.title("组队成功")
        // A null data gives only the separator, " ❤ ", between two empty names.
        panel.content(speedPair(data?.user_info, data?.teammate_info))
        panel.sure("知道了") { dismiss() }
    }
}
