/*
 * Receives JPush SDK callbacks and turns them into stored push records, reports and app
 * navigation. Arrived notifications, opened notifications and custom messages each write a JSON
 * record under "push_message" in MmkvDataUtils. They then pass data to PushClickUtil. Registration
 * stores the registration ID and passes it to PushManager. Opening a notification also routes the
 * user by login state. Each callback catches and logs its own exceptions, so a bad payload never
 * reaches the SDK.
 */
package com.brarofen.yuewan.push

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.brarofen.android.base.AppManager
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey
import com.brarofen.common.router.login.ModelLogin
import com.brarofen.common.router.yuewan.ModelYue
import com.brarofen.common.utils.mmkv.MmkvConfigUtils
import com.brarofen.common.utils.mmkv.key.MmkvConfigKey
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity

import org.json.JSONObject

/**
 * 极光推送消息接收处理类
 */
class TxcJPushReceiver : JPushMessageReceiver() {

    companion object {
        private const val TAG = "TxcJPushReceiver"
    }

    override fun onRegister(context: Context, registrationId: String) {
        Log.i(TAG, "JPush register success, registrationId: $registrationId")
        // The same ID is written under a literal key and under the shared config key, then
        // committed through PushManager.
        MmkvConfigUtils.getInstance().writeString("device_token_push", registrationId)
        // 统一写入设备标识符
        MmkvConfigUtils.getInstance().writeString(MmkvConfigKey.CONFIGKEY_DEVICE_TOKEN, registrationId)
        PushManager.commitPushDeviceToken(registrationId)
    }

    /**
     * 通知消息到达
     */
    override fun onNotifyMessageArrived(context: Context, message: NotificationMessage) {
        Log.d(TAG, "Notification arrived: ${message.notificationTitle}")
        try {
            // Missing extras become "{}", so the extra field is an empty object. Extras that are
            // not valid JSON throw below, and then nothing is stored or reported.
            val extras = message.notificationExtras ?: "{}"
            // The record shape is {"msg_id", "body":{"title","text"}, "extra":{...}}, with null
            // fields replaced by empty strings.
            val jsonObject = JSONObject().apply {
                put("msg_id", message.msgId ?: "")
                put("body", JSONObject().apply {
                    put("title", message.notificationTitle ?: "")
                    put("text", message.notificationContent ?: "")
                })
                put("extra", JSONObject(extras))
            }
            MmkvDataUtils.getInstance().writeString("push_message", jsonObject.toString())
            PushClickUtil.addReport("", "arrived")
        } catch (e: Exception) {
            Log.e(TAG, "Handle notification arrived failed: ${e.message}")
        }
    }

    /**
     * 通知消息打开（用户点击了通知）
     */
    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        Log.i(TAG, "Notification opened: ${message.notificationTitle}")
        try {
            val extras = message.notificationExtras ?: "{}"
            val jsonObject = JSONObject().apply {
                put("msg_id", message.msgId ?: "")
                put("body", JSONObject().apply {
                    put("title", message.notificationTitle ?: "")
                    put("text", message.notificationContent ?: "")
                })
                put("extra", JSONObject(extras))
            }
            // This builds the same record as the arrival callback and overwrites any earlier value
            // under the key.
            MmkvDataUtils.getInstance().writeString("push_message", jsonObject.toString())
            PushClickUtil.addReport("", "click")

            val cookie = MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE)
            // A null or empty cookie counts as logged out. The notification extras are then not
            // handled, and the user is sent to phone login.
            if (cookie.isNullOrEmpty()) {
                ModelLogin.routerToPhoneLoginNewTask()
            } else {
                val extrasObj = JSONObject(extras)
                PushClickUtil.clickNotifyHandle(extrasObj)
                // The liveness check and routing run later on the main looper, after this callback
                // returns. If HomeActivity is alive, the stored message is handled in place.
                // Otherwise the app starts from the splash route.
                Handler(Looper.getMainLooper()).post {
                    if (AppManager.getAppManager().activityClassIsLive(HomeActivity::class.java)) {
                        PushClickUtil.clickPushMsgHandle()
                    } else {
                        ModelYue.routerToSplash()
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Handle notification opened failed: ${e.message}")
            // Any failure while parsing or routing still sends the user to the splash route.
            ModelYue.routerToSplash()
        }
    }

    /**
     * 自定义消息（透传消息）
     */
    override fun onMessage(context: Context, customMessage: CustomMessage) {
        Log.d(TAG, "Custom message received: ${customMessage.message}")
        try {
            // A null message returns silently. Whitespace is trimmed before the brace check.
            val message = customMessage.message?.trim() ?: return
            if (!message.startsWith("{")) return

            val jsonResult = JSONObject(message)
            // A payload without an "extra" key is neither stored nor handled.
            if (!jsonResult.has("extra")) return

            // Unlike the notification callbacks, this stores the trimmed raw payload as received.
            MmkvDataUtils.getInstance().writeString("push_message", message)
            // Extra may be a nested object or a JSON string. For example, "{\"a\":1}" is parsed
            // into an object. A blank string or any other type gives null. An invalid string
            // throws after the payload was already stored.
            val extraObj: JSONObject? = when (val extra = jsonResult.opt("extra")) {
                is JSONObject -> extra
                is String -> if (extra.isNotBlank()) JSONObject(extra) else null
                else -> null
            }
            if (extraObj != null) {
                PushClickUtil.clickNotifyHandle(extraObj)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Handle custom message failed: ${e.message}")
        }
    }

    /**
     * 连接状态变化
     */
    override fun onConnected(context: Context, isConnected: Boolean) {
        // Connection changes and command results are only logged and change no state.
        Log.d(TAG, "JPush connected: $isConnected")
    }

    /**
     * 命令执行结果回调
     */
    override fun onCommandResult(context: Context, cmdMessage: CmdMessage?) {
        Log.d(TAG, "onCommandResult: $cmdMessage")
    }

}
