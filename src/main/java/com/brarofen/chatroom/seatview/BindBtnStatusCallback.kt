package com.brarofen.chatroom.seatview

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.brarofen.chatroom.R
import com.brarofen.chatroom.utils.smoba.SmobaCallBack

/**
 * The type 1023 room's bind button once the server tells whether the user's game account is
 * bound: not bound shows "绑定" and opens the bind page; bound with a match id shows "房间" and
 * opens the match room (at once when autoShow); bound without a match id shows "换绑", which asks
 * before unbinding.
 */
class BindBtnStatusCallback(
    private val bindView: View,
    private val seatView: Type1023SeatView,
    private val autoShow: Boolean
) : SmobaCallBack {

    override fun isBind(isBind: Boolean) {
        val tvBind = bindView.findViewById<TextView>(R.id.tv_team_bind)
        if (!isBind) {
            tvBind?.text = "绑定"
            bindView.setOnClickListener { seatView.getServerTimestamp(2) }
        } else if (!TextUtils.isEmpty(seatView.mSaibaoMatchId)) {
            tvBind?.text = "房间"
            bindView.setOnClickListener { seatView.getServerTimestamp(3) }
            if (autoShow) seatView.getServerTimestamp(3)
        } else {
            tvBind?.text = "换绑"
            bindView.setOnClickListener { seatView.showBindSwitchConfirm() }
        }
    }
}
