/*
 * Shows a ranking panel whose rows come from the shared showSongRank helper, capped by a limit
 * carried in the arguments.
 */
package com.brarofen.chatroom.pop.popfragment

import android.content.Context
import android.os.Bundle
import com.brarofen.chatroom.pop.RoomPlainDialogFragment
import com.brarofen.chatroom.pop.RoomPlainPanel
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonServiceFactory

/**
 * The room's all-time singing ranking at a song's end (ktv/totalSongRank), the first [limit] rows
 * of room [cid].
 */
class ChorusRoomRankDialogFragment() : RoomPlainDialogFragment() {

    /**
     * The context parameter is not used; cid and limit go into arguments so they survive
     * recreation through the no-argument constructor.
     */
    constructor(context: Context?, cid: Int, limit: Long) : this() {
        arguments = Bundle().apply {
            putInt("cid", cid)
            putLong("limit", limit)
        }
    }

    override fun onPanel(panel: RoomPlainPanel, args: Bundle) {
        panel.title("排行榜")
        panel.sure("知道了") { dismissAllowingStateLoss() }
        // Without a stored limit it defaults to 10; toInt keeps only the low 32 bits of a larger
        // Long.
        val limit = args.getLong("limit", 10L).toInt()
        // The room id is sent as a string.
        showSongRank(panel, CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getHiSingingTotalSongRank("" + args.getInt("cid")), limit)
    }
}
