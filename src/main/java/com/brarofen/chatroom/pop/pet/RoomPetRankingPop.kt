/*
 * A dialog fragment that reads cid from its arguments, requests the ranking and fills its panel
 * with numbered rows; an awards button appears only when the answer carries awards. Build it
 * through getInstance so cid is set.
 */
package com.brarofen.chatroom.pop.pet

import android.os.Bundle
import com.brarofen.chatroom.bean.RoomPetRanking
import com.brarofen.chatroom.pop.RoomPlainDialogFragment
import com.brarofen.chatroom.pop.RoomPlainPanel
import com.brarofen.chatroom.service.ChatRoomService

/** The room pet ranking of room [cid] (pet/getRankList), with its awards (RoomPetRankingAwardsPop). */
class RoomPetRankingPop : RoomPlainDialogFragment() {

    override fun onPanel(panel: RoomPlainPanel, args: Bundle) {
        panel.title("厅宠榜")
        panel.cancel("关闭") { dismissAllowingStateLoss() }
        // A failed request gives null here, so it falls into the empty-list branch and shows 暂无数据.
        petCall<RoomPetRanking>(ChatRoomService.create().getPetRankList(args.getInt("cid"), 1)) { ranking ->
            val list = ranking?.list
            if (list.isNullOrEmpty()) {
                panel.content("暂无数据")
            } else {
                // Rows are numbered from 1, so the first item reads "1  name  score"; a null name
                // prints as empty.
                list.forEachIndexed { index, item -> panel.addItem("${index + 1}  ${item.name ?: ""}  ${item.score}") }
            }
            val awards = ranking?.awards
            if (!awards.isNullOrEmpty()) {
                // The awards pop opens only while the fragment is attached to an activity.
                panel.sure("榜单奖励") { activity?.let { RoomPetRankingAwardsPop(it, awards).showPopupWindow() } }
            }
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(cid: Int): RoomPetRankingPop {
            val pop = RoomPetRankingPop()
            pop.arguments = Bundle().apply { putInt("cid", cid) }
            return pop
        }
    }
}
