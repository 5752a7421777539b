/*
 * Each check reads shared app state at the moment it is called, and each close acts only through
 * that state: the two services found through ARouter, or activities finished from AppManager's
 * list. Games are found in two ways: an activity whose simple class name matches the constant, or
 * a live UnityPlayerActivity.
 */
package com.brarofen.im.meeting.helper

import com.alibaba.android.arouter.launcher.ARouter
import com.brarofen.android.base.AppManager
import com.brarofen.android.widget.windowfloat.FloatWindowManager
import com.brarofen.chatroom.pop.common.DoubleConfirmPop
import com.brarofen.commonservice.chartroom.ChatRoomService
import com.brarofen.commonservice.im.IMService
import com.brarofen.socket.chatroom.RoomSocketService
import com.unity3d.player.UnityPlayerActivity

/**
 * 语音会议、聊天室与游戏三者互斥：进入其中一个前查询当前在哪一个里，并在确认后关掉它。
 * 会议以会议悬浮窗是否显示为准，聊天室以房间长连接是否在房间里为准，H5 游戏以游戏页
 * （GameWebActivity）是否在栈中为准，多进程游戏以 Unity 游戏页是否在栈中为准。
 */

private const val GAME_WEB_ACTIVITY = "GameWebActivity"

fun inMeeting(): Boolean = FloatWindowManager.getInstant().isShowMeeting

/**
 * 当前会议的 id；不在会议中时为空串
 */
fun currentMeetingId(): String = ""

fun closeMeeting() {
    // When the service isn't found, the safe call does nothing.
    ARouter.getInstance().navigation(IMService::class.java)?.closeMeeting()
}

fun inChatRoom(): Boolean = RoomSocketService.getInstance().inRoomSokcet()

fun closeChatRoom() {
    ARouter.getInstance().navigation(ChatRoomService::class.java)?.exitChatRoom()
}

fun inH5Gaming(): Boolean =
    AppManager.getAppManager().activityList.any { it.javaClass.simpleName == GAME_WEB_ACTIVITY }

fun inMultiGaming(): Boolean = AppManager.getAppManager().activityClassIsLive(UnityPlayerActivity::class.java)

fun inGaming(): Boolean = inH5Gaming() || inMultiGaming()

/**
 * 结束游戏页（H5 游戏与 Unity 游戏）
 */
fun closeGameing() {
    AppManager.getAppManager().activityList
        .filter { it.javaClass.simpleName == GAME_WEB_ACTIVITY || it is UnityPlayerActivity }
        .forEach { it.finish() }
}

/**
 * 在前台页面上弹出二次确认框
 */
fun doubleCheckPop(message: String, back: DoubleConfirmPop.DoubleConfirmBack) {
    // The current activity is preferred and the top one is the fallback; with neither, or with a
    // finishing one, no dialog is shown.
    val activity = AppManager.getAppManager().currentActivity ?: AppManager.getAppManager().topActivity ?: return
    if (activity.isFinishing) {
        return
    }
    DoubleConfirmPop(activity, message, back).showPopupWindow()
}
