/*
 * Saves the params of a clicked push in MMKV, later turns them into navigation, and also reports
 * push events. clickNotifyHandle stores the "params" string from the push extras under
 * MK_PUSH_CLICK_INFO. clickPushMsgHandle later reads it back and parses its "module" and "args".
 * It then opens a game, a voice channel, the square tab (through a callback), an H5 page or the
 * home screen. The saved value is removed only when a branch runs to its end, so a call that
 * returns early leaves it for the next call. addReport works separately, reading its own
 * "push_message" entry to build the "push_window" report.
 */
package com.brarofen.yuewan.push

import android.content.Intent
import android.text.TextUtils

import com.brarofen.android.base.AppManager
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.common.bean.JoinInRoomBean
import com.brarofen.common.router.ARouterUtil
import com.brarofen.common.router.yuewan.ModelYue
import com.brarofen.common.utils.LogUtil
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey
import com.brarofen.commonservice.chartroom.ChatRoomService
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity

import java.util.HashMap

import org.json.JSONObject

/**
 * 推送消息点击处理类
 */
object PushClickUtil {

    private const val TAG = "PushClickUtil"
    /**
     * MMKV key that links clickNotifyHandle, which writes the params, to clickPushMsgHandle, which
     * reads and clears them.
     */
    const val MK_PUSH_CLICK_INFO = "MK_PUSH_CLICK_INFO"

    // 推送模块类型
    const val HOME = "home"          // 首页
    /**
     * These, together with HOME, are the values of "module" that clickPushMsgHandle matches; any
     * other value, including a missing one, falls through to the home route.
     */
    const val UNITY = "unity"        // 游戏
    const val CHATROOM = "chatroom"  // 语音频道
    const val SQUARE = "square"      // 广场
    const val WEB = "web"            // H5页面

    // 推送动作类型
    const val PUSH_ACTION_DISMISS = "dismiss"     // 关闭动作
    /**
     * Together with dismiss, these are the pushReturnResult values that addReport documents.
     */
    const val PUSH_ACTION_ARRIVED = "arrived"     // 到达动作
    const val PUSH_ACTION_CLICK = "click"         // 点击动作

    // 回调动作定义
    const val CALLBACK_ACTION_TAB_SQUARE = "callback_action_tab_square"

    /**
     * 设置推送消息内容
     */
    fun setPushMsg(pushInfo: String) {
        val aYueLiaoApplication = MmkvDataUtils.getInstance()
        // Overwrites any earlier push params that have not been handled yet.
        aYueLiaoApplication.writeString(MK_PUSH_CLICK_INFO, pushInfo)
    }

    /**
     * 获取推送消息内容
     */
    fun getPushMsg(): String {
        val aYueLiaoApplication = MmkvDataUtils.getInstance()
        return aYueLiaoApplication.readString(MK_PUSH_CLICK_INFO)
    }

    /**
     * 清除推送消息内容
     */
    fun removePushMsg() {
        MmkvDataUtils.getInstance().removeValueForKey(MK_PUSH_CLICK_INFO)
    }

    /**
     * 处理推送点击，保存推送参数
     */
    fun clickNotifyHandle(extraObj: JSONObject) {
        // 处理推送参数
        val params = extraObj.optString("params")  // 参数
        // An empty or missing "params" (optString gives "") leaves any earlier saved value in
        // place.
        if (params.isNotEmpty()) {
            setPushMsg(params)
        }
    }

    /**
     * 调转到相应页面
     */
    fun clickPushMsgHandle(handleCallback: ((String) -> Unit)? = null) {
        val pushParams = getPushMsg()
        // With nothing saved there is nothing to do.
        if (pushParams.isEmpty()) return
        // The saved string must be a JSON object; the constructor throws JSONException otherwise,
        // and this method does not catch it.
        val paramsObj = JSONObject(pushParams)
        // optString yields "" when "module" is absent, which matches no branch and goes to the
        // else route.
        val module = paramsObj.optString("module")  // 模块名称
        // args is null when the key is absent or is not an object; the UNITY, CHATROOM and WEB
        // branches then return early.
        val args = paramsObj.optJSONObject("args")  // 参数
        when(module) {
            // Home needs no navigation, but the params are still cleared below.
            HOME -> {
                // 首页不需要处理
            }
            // Each early return in this branch (no args, not logged in, no current activity) skips
            // removePushMsg.
            UNITY -> {
                // 游戏模块
                (args ?: return).let { it ->
                    // 判断是否登录
                    if (checkIsLogin()) {
                    } else {
                        return
                    }
                    val activity = AppManager.getAppManager().currentActivity ?: return//当前界面是否存在
                    // optInt gives 0 for missing keys; isCheckRunGame gets true only when gameMode
                    // is 1, so a gameMode of 2 or a missing one gives false.
                    val gameMode = it.optInt("gameMode")
                    val fid = it.optInt("fid")
                    val gameType = it.optInt("gameType")
                    val gameArea = it.optString("gameArea")
                    val playersType = it.optInt("playersType")
                    val entranceType = it.optInt("entranceType")
                    // If the router returns no service, nothing opens, but the params are still
                    // cleared.
                    ARouterUtil.navigationChatRoomService()?.joinGame(
                        activity, JoinGameBean.configGameEntryParams(
                            fid, 0, gameType, playersType
                        )
                            .isCheckRunGame(gameMode == 1)
                            .entranceType(entranceType)
                            .gameArea(gameArea))
                }
            }
            CHATROOM -> {
                // 语音频道
                (args ?: return).let { it ->
                    // 判断是否登录
                    if (checkIsLogin()) {
                    } else {
                        return
                    }
                    val activity = AppManager.getAppManager().currentActivity ?: return//当前界面是否存在

                    val typeId = it.optInt("typeId")
                    val channelName = it.optString("channelName")
                    val entranceType = it.optInt("entranceType")

                    // The bean is serialized with Gson and passed as the third argument of
                    // jumpChatRoomActivity; the entrance type is set after construction.
                    val jionData = JoinInRoomBean(
                        typeId, channelName, 0, true
                    ).apply {
                        setEntrance_type(entranceType)
                    }
                    ARouterUtil.navigationChatRoomService()?.jumpChatRoomActivity(activity, null, GsonUtil.toJson(jionData))
                }
            }
            SQUARE -> {
                // 广场模块
                if (checkIsLogin()) {
                } else {
                    return
                }
                val currentActivity = AppManager.getAppManager().currentActivity
                // The tab switch is left to the caller: handleCallback receives
                // CALLBACK_ACTION_TAB_SQUARE only while HomeActivity is current; with no callback
                // the params are cleared without any action.
                if (currentActivity == null || currentActivity !is HomeActivity) return
                handleCallback?.invoke(CALLBACK_ACTION_TAB_SQUARE)
            }
            WEB -> {
                if (checkIsLogin()) {
                } else {
                    return
                }
                // Login is checked before args here, so a logged-out user keeps the params even
                // when args is absent.
                if (args == null) return
                // An absent "url" yields "", which is passed on to startWebActivity as is.
                val url = args.optString("url")
                val chatRoomService: ChatRoomService? = ARouterUtil.navigationChatRoomService()
                chatRoomService?.startWebActivity(url, false)
            }
            else -> {
                // 默认跳转到首页
                ModelYue.routerToHomeActivityWithFlag(Intent.FLAG_ACTIVITY_NEW_TASK, "")
            }
        }
        // Reached only after a branch finishes without returning early, so each handled push is
        // acted on once.
        removePushMsg()
    }

    /**
     * 检查用户是否已登录
     */
    private fun checkIsLogin(): Boolean {
        try {
            // Logged in means a non-empty value under INFOKEY_COOKIE in the info store; any
            // exception while reading it counts as logged out.
            val token: String? = MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE)
            return !token.isNullOrEmpty()
        } catch (e: Exception) {
            LogUtil.e(TAG, "Failed to check login status: ${e.message}")
            return false
        }
    }

    /**
     * 添加推送上报事件
     * @param pushReturnResult 必填，推送返回结果：arrived/dismiss/click
     * @param pushAction 可选，默认为null
     */
    fun addReport(pushReturnResult: String, pushAction: String? = null) {
        try {
            // The message comes from "push_message" in the data store, not from the click params;
            // when it is empty, no report is sent.
            val message = MmkvDataUtils.getInstance().readString("push_message")
            if (TextUtils.isEmpty(message)) return
            
            val jObject = JSONObject(message)
            val msgId = jObject.optString("msg_id")
            // getJSONObject throws when "body" is missing or is not an object; the catch below
            // then drops the report, as it does for invalid JSON.
            val pushMainTitle = jObject.getJSONObject("body").optString("title")
            val pushContent = jObject.getJSONObject("body").optString("text")
            
            val param = HashMap<String, String>()
            param["push_maintitle"] = pushMainTitle  // 主标题
            // The subtitle is always sent empty.
            param["push_subtitle"] = ""              // 副标题
            param["push_content"] = pushContent      // 内容
            param["push_d"] = msgId                  // 消息id
            param["push_return_result"] = pushReturnResult // 推送返回结果
            
            // 如果pushAction不为空，则添加到参数中
            if (!pushAction.isNullOrEmpty()) {
                // push_action is left out of the map entirely when it is null or empty, rather
                // than being sent as an empty value.
                param["push_action"] = pushAction
            }
            
            ReportEvenUtils.reportEven("push_window", param)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
