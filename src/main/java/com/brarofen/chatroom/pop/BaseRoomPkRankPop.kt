package com.brarofen.chatroom.pop

import android.content.Context
import com.brarofen.chatroom.bean.typebean.TypeId33Type90

/** The singing PK's ranking as pushed with the round (order, nickname, score), for room type [typeid]. */
class BaseRoomPkRankPop(context: Context, val typeid: Int, rankList: List<TypeId33Type90.DataBeanXRank>?) : RoomPlainPop(context) {
    init {
        panel.title("排行榜")
        rankList?.forEach {
            panel.addItem("${it.order}  ${it.user_info?.nickname ?: ""}  ${it.score}")
        }
        panel.sure("知道了") { dismiss() }
    }
}
