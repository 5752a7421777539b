package com.brarofen.chatroom.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import com.brarofen.chatroom.R

/**
 * The room menu of the leyuan rooms: the room menu with the caller's roles and names; the fleet
 * settings entry shows only where the room is a fleet room.
 */
class BaseLYRoomSetPop(
    cid: Int, typeid: Int, context: Context, back: BaseRoomSetBack, tag: Int, ifHost: Boolean,
    isFav: Boolean, ifIsCurrentHost: Boolean, isRoomManager: Boolean, roomName: String,
    wanfaDesc: String?, val receiveLeaderVoice: Boolean
) : BaseRoomSetPop(cid, typeid, 0, context, back, tag, ifHost, isFav, ifIsCurrentHost, isRoomManager, false,
    roomName, wanfaDesc, false, false, null) {

    fun setShowFleetSetting(show: Boolean) {
        findViewById<TextView>(R.id.tv_fleet_setting)?.visibility = if (show) View.VISIBLE else View.GONE
    }
}
