/*
 * Result handlers for the user-card actions: one base class shows a toast for each answer, and its
 * subclasses only fix the success text. The two trailing classes rely on their parents' default
 * behaviour.
 */
package com.brarofen.chatroom.pop

import android.text.TextUtils
import com.brarofen.android.inter.VapInter
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.abs.GetUsersInter
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.UserCardTimeBean
import com.brarofen.commonnet.CommonObserver

/**
 * 用户资料卡上各操作请求的结果：成功提示 [successText]，失败提示服务器的 error_msg。
 */
open class UserCardActionObserver(private val successText: String) : CommonObserver<ErrorMsgBean>() {
    override fun onNext(t: ErrorMsgBean) {
        super.onNext(t)
        // An error of 0 counts as success.
        if (t.error == 0) {
            BaseToastUtils.getInstance().showToast(successText)
        } else if (!TextUtils.isEmpty(t.error_msg)) {
            BaseToastUtils.getInstance().showToast(t.error_msg)
        }
    }
}

/** 邀请玩狼人杀 */
open class GameWerewolfInviteObserver : UserCardActionObserver("邀请已发送")

/** 邀请上麦 */
open class SendWheatInviteObserver : UserCardActionObserver("邀请已发送")

/** 邀请进车队 */
open class SendFleetInviteObserver : UserCardActionObserver("邀请已发送")

/** 禁言 uid */
open class BanVoiceObserver(val uid: Int) : UserCardActionObserver("已禁言")

/** 踢出房间 */
open class TUserOutRoomObserver(val chatUserInfo: ChatUserInfo?) : UserCardActionObserver("已踢出房间")

/** 队长扣分 */
open class DeductionUserObserver : UserCardActionObserver("已扣分")

/** 资料卡背景 vap 动画的回调：不需要处理播放状态。 */
class UserCardBgVapInter : VapInter

/** vip 等级变化后重取该用户信息（RoomUtils 更新缓存），结果不需再处理。 */
class UsersInfoInter(val userCardTimeBean: UserCardTimeBean) : GetUsersInter()
