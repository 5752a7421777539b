package com.brarofen.chatroom.pop

import android.content.Context
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.activityroom.ActivitySpeedBaseData
import com.brarofen.commonnet.model.RespNoData

/**
 * An invitation to team up in the speed game from [teammate]: accept (operate 1) or refuse
 * (operate 2) through speed/teamOperate. [currentUid] is the inviter's uid.
 */
class SpeedGameCpInvitePop(context: Context, val inviteId: Int, teammate: ActivitySpeedBaseData.GameUserInfo) : RoomPlainPop(context) {
    val currentUid: Int? = teammate.uid

    init {
        panel.title("组队邀请")
        panel.content((teammate.nickname ?: "") + " 邀请你组成CP")
        panel.cancel("拒绝") { operate(2) }
        panel.sure("接受") { operate(1) }
    }

    private fun operate(operate: Int) {
        speedCall<RespNoData>({ it.sendSpeedTeamOperate(inviteId, operate) }) { _, msg ->
            if (!msg.isNullOrEmpty()) BaseToastUtils.getInstance().showToast(msg)
        }
        dismiss()
    }
}
