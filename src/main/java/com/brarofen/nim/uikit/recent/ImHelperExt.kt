/*
 * Defines the helper chat account names and sends two kinds of NIM messages through MsgService: a
 * helper text message flagged in its remote extension, and a custom team invite card built from a
 * ComInviteMsg. Once a helper text is sent, the message is posted on the default EventBus inside
 * an ImEvenTagBean so that a listener can show it, and then the caller's callback runs.
 */
package com.brarofen.nim.uikit.recent

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.brarofen.android.network.NetEnv
import com.brarofen.android.network.SwitchNetEnvUtil
import com.brarofen.commonservice.im.bean.ComInviteMsg
import com.brarofen.nim.bean.ImEvenTagBean
import com.brarofen.nim.custommsg.extension.MyCreateCompInviteAttachment
import org.greenrobot.eventbus.EventBus

const val imHelperId = "-9999"
const val imHelperTestProduct = "brarofen_helper"
const val imHelperTestEnv = "brarofen_broad"
const val EVENT_REFRESH_LOCAL_MSG_TO_BOTTOM = "EVENT_REFRESH_LOCAL_MSG_TO_BOTTOM" // 刷新列表数据
const val imHelperTipMsg = "您好，我是您的专属小助手，请问有什么可以帮助您的？"

/**
 * Matches either helper account name whatever the current environment is, so a null or any other
 * account gives false.
 */
fun isImHelper(account: String?): Boolean {
    return imHelperTestEnv.equals(account) || imHelperTestProduct.equals(account)
}

fun imHelperAccount(): String {
    // Returns brarofen_broad only under the TEST environment and brarofen_helper in every other
    // environment.
    return if (SwitchNetEnvUtil.getCurNetEnv() == NetEnv.TEST) imHelperTestEnv else imHelperTestProduct
}

/**
 * 小助手发消息
 */
fun sendTextMsgImHelper(account: String?, text: String?, sessionType: SessionTypeEnum?, sendSuccess: () -> Unit) {
    val textMessage = MessageBuilder.createTextMessage(account, sessionType, text)
    var remoteExtension = textMessage.remoteExtension
    // Keeps any existing remote extension entries and makes a new map only when the message has
    // none; the getAnswer value of 1 is then added on top.
    if (remoteExtension == null) {
        remoteExtension = HashMap()
    }
    remoteExtension["getAnswer"] = 1
    textMessage.remoteExtension = remoteExtension
    NIMClient.getService(MsgService::class.java).sendMessage(textMessage, false).setCallback(object : RequestCallback<Void> {
        override fun onSuccess(param: Void?) {
            // 发送的消息展示在列表上
            val bean = ImEvenTagBean()
            bean.setMessageStr(EVENT_REFRESH_LOCAL_MSG_TO_BOTTOM)
            bean.setImMessage(textMessage)
            EventBus.getDefault().post(bean)
            sendSuccess()
        }

        // Failures are dropped here, so the EventBus post and sendSuccess happen only when the SDK
        // reports success.
        override fun onFailed(code: Int) {}
        override fun onException(exception: Throwable) {}
    })
}

/**
 * 团邀约消息
 */
fun sendCompInviteMsgToTeam(comInviteMsg: ComInviteMsg) {
    val attachment = MyCreateCompInviteAttachment()
    attachment.cid = comInviteMsg.cid
    attachment.fid = comInviteMsg.fid
    attachment.fleetNum = comInviteMsg.fleetNum
    attachment.title = comInviteMsg.title
    attachment.desc = comInviteMsg.desc

    attachment.nickname = comInviteMsg.nickname
    attachment.avatar = comInviteMsg.avatar
    attachment.vipIconUrl = comInviteMsg.vipIconUrl

    attachment.age = comInviteMsg.age
    attachment.sex = comInviteMsg.sex

    // The teamId becomes the session id of a Team session; the success callback is empty, so this
    // card is not posted on EventBus the way helper texts are.
    val message = MessageBuilder.createCustomMessage(comInviteMsg.teamId, SessionTypeEnum.Team, attachment)
    NIMClient.getService(MsgService::class.java).sendMessage(message, false).setCallback(object : RequestCallback<Void> {
        override fun onSuccess(param: Void?) {

        }

        override fun onFailed(code: Int) {}
        override fun onException(exception: Throwable) {}
    })
}
