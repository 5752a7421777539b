package com.brarofen.chatroom.views

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.abs.GetUsersInter
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.bean.EmptyBean
import com.brarofen.chatroom.bean.message.ChatMessageBean
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Recall ("撤销") of a room message from the long-click pop. Once the current user's info has
 * loaded, the recall is sent when the user wrote the message or is a room admin / patrol;
 * otherwise a toast says so. The server then tells the room (socket 37/49) to mark the message.
 */
class ChexiaoUserInfoCallback(
    private val sessionid: String,
    private val uid: String,
    private val chatMessageBean: ChatMessageBean,
    private val roomMessageView: RoomMessageView
) : GetUsersInter() {

    override fun getUserInfoSuccess(chatUserInfo: ChatUserInfo) {
        super.getUserInfoSuccess(chatUserInfo)
        val isSender = chatUserInfo.uid.toString() == uid
        if (!isSender && !roomMessageView.ifAdminUser() && !roomMessageView.ifSpeAdminUser()
            && !roomMessageView.ifOperateUser()) {
            BaseToastUtils.getInstance().showToast("没有撤销该消息的权限")
            return
        }
        if (chatMessageBean.isIfBeCheXiao) {
            BaseToastUtils.getInstance().showToast("消息已被撤销")
            return
        }
        val cid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID)
        CommonServiceFactory.getInstance()
            .createService(ChatRoomService::class.java)
            .reportMsgRecall(cid, sessionid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<EmptyBean>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("撤销失败")
                }
            })
    }

    override fun getUserInfoFailure() {
        super.getUserInfoFailure()
        BaseToastUtils.getInstance().showToast("撤销失败")
    }
}
