/*
 * Reads cid and the solo flag from its arguments, sets the title from the flag and lets
 * showSongRank fill in every returned row.
 */
package com.brarofen.chatroom.pop.popfragment

import android.os.Bundle
import com.brarofen.chatroom.pop.RoomPlainDialogFragment
import com.brarofen.chatroom.pop.RoomPlainPanel
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonServiceFactory

/** Today's singing ranking of room [cid] (ktv/todaySongRank); the title tells solo from chorus. */
class ChorusSongsRankDialogFragment : RoomPlainDialogFragment() {

    override fun onPanel(panel: RoomPlainPanel, args: Bundle) {
        // The flag only picks the title; the same request is sent for solo and for chorus.
        panel.title(if (args.getBoolean("isSingleChorus")) "独唱榜" else "合唱榜")
        panel.cancel("关闭") { dismissAllowingStateLoss() }
        // Int.MAX_VALUE as the limit means no row is cut off.
        showSongRank(panel, CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getHiSingingTodaySongRank("" + args.getInt("cid")), Int.MAX_VALUE)
    }

    companion object {
        @JvmStatic
        fun getInstance(cid: Int, isSingleChorus: Boolean): ChorusSongsRankDialogFragment {
            val fragment = ChorusSongsRankDialogFragment()
            fragment.arguments = Bundle().apply {
                putInt("cid", cid)
                putBoolean("isSingleChorus", isSingleChorus)
            }
            return fragment
        }
    }
}
