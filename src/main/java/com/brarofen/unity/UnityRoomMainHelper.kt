/*
 * Dispatches messages that the Unity side sends to the Android main process. One listener,
 * registered under key 1 with UnityBridgeHelper, parses each JSON payload and switches on a
 * numeric type to do one of several things: log a path, share, pay, leave or restart the Unity
 * screen, post events, or open a helper activity. Share and pay outcomes go back to Unity through
 * main2Unity as a GsonUtil-serialized ReturnResult, whose backType repeats the incoming type and
 * whose CommonData holds 0 on success or another code otherwise. The isRestarting flag and
 * mainHandler together control the delayed Unity restart. Nothing arrives until register has been
 * called, and unRegister removes the listener by the same key.
 */
package com.brarofen.unity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.brarofen.android.base.AppManager
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.chatroom.bean.EvenTagBean
import com.brarofen.chatroom.bean.pay.AlipayBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.core.ActivityLifecycleCallbacksImpl
import com.brarofen.chatroom.mmkv.MmkvCocosUtils
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey
import com.brarofen.chatroom.pop.BaseRoomRechargeTipsPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.game.utils.WebGameCallNativeMethodUtils
import com.brarofen.pay.IPayCallback
import com.brarofen.pay.PayManager
import com.brarofen.pay.WeChatPayData
import com.brarofen.umen.share.IShareCallback
import com.brarofen.umen.share.ShareManager
import com.brarofen.umen.share.SharePlatform
import com.brarofen.unity.bean.CommonData
import com.brarofen.unity.bean.ReturnResult
import com.unity3d.player.bridge.UnityBridgeHelper
import com.unity3d.player.bridge.UnityDataListener

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

object UnityRoomMainHelper {
    /**
     * Set to true when a type-4 message with a positive backRoomId starts a restart. It is cleared
     * when the delayed restart runs or when the user backs out of the loading pop. While it is
     * true, further restart requests are ignored entirely, including their finishActivity call.
     */
    private var isRestarting: Boolean = false

    /**
     * Runs on the main looper. In this object the only task posted to it is the delayed restart,
     * so removeCallbacksAndMessages(null) here cancels just that pending restart.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * A null or empty payload becomes an empty JSONObject, so every opt* call returns its default
     * (empty string, 0, false). A non-empty string that is not valid JSON makes the JSONObject
     * constructor throw, and nothing in this lambda catches that. Type values not listed in the
     * when do nothing.
     */
    private val unityListerInMain = UnityDataListener { type, json ->
        val jsonObject = if (json.isNullOrEmpty()) {
            JSONObject()
        } else {
            JSONObject(json)
        }
        when (type) {
            102 -> {
                // An empty or missing content field skips the logging call.
                val gamePkg = jsonObject.optString("content")
                if (gamePkg.isNotEmpty()) {
                    ApmDotHelper.dotUserPath("游戏模块", "Unity游戏：${gamePkg}")
                }
            }
            28 -> {//分享
                // A fresh result is built for each request, and its backType of 28 lets Unity
                // match the reply to this share request.
                val backResult = ReturnResult()
                backResult.backType = type
                val mActivity = AppManager.getAppManager().topActivity
                // Only values 1 to 4 set a platform. Any other value leaves sharePlatform null, so
                // the branch below is skipped and Unity gets no reply.
                val popType = jsonObject.optInt("type")
                val shareUrl = jsonObject.optString("webUrl")
                val share = jsonObject.optString("cover")
                val title = jsonObject.optString("title")
                val desc = jsonObject.optString("desc")
                var sharePlatform: SharePlatform? = null

                // 1微信好友、2微信朋友圈、3QQ好友、4微博
                when (popType) {
                    1 -> // 微信好友
                        sharePlatform = SharePlatform.WE_CHAT
                    2 -> // 微信朋友圈
                        sharePlatform = SharePlatform.WE_CHAT_CIRCLE
                    3 -> // QQ好友
                        sharePlatform = SharePlatform.QQ
                    4 -> // 微博
                        sharePlatform = SharePlatform.SINA
                }
                // If there is no top activity, or it is finishing, or the platform is unknown,
                // nothing is shared and no reply is sent.
                if (mActivity != null && !mActivity.isFinishing && sharePlatform != null) {

                    // This is the image-only path. When title and shareUrl both pass
                    // isStrNullOrEmptyOrNull and cover is non-empty, cover is treated as a local
                    // file path, and the image is decoded and shared as a bitmap instead of a
                    // card.
                    if (isStrNullOrEmptyOrNull(title) && isStrNullOrEmptyOrNull(shareUrl) && !share.isNullOrEmpty()) {
                        val bitmap = try {
                            // decodeFile returns null for a file it cannot decode, and the try
                            // turns any thrown exception into null too. Either way, the user gets
                            // a toast and Unity gets code -1.
                            BitmapFactory.decodeFile(share)
                        } catch (e: Exception) {
                            null
                        }
                        if (bitmap != null) {
                            sharePic(mActivity, bitmap, sharePlatform, backResult)
                        } else {
                            BaseToastUtils.getInstance().showToast("分享失败 ~")
                            backResult.data = CommonData(-1)
                            UnityBridgeHelper.main2Unity(GsonUtil.toJson(backResult))
                        }
                        // Returning from the lambda here stops the card share below from also
                        // running for an image-only request.
                        return@UnityDataListener
                    }
                    // This is the card share using title, cover, link and description. If building
                    // or starting the share throws, the exception is only printed and Unity
                    // receives no reply.
                    try {
                        ShareManager.Builder(mActivity).setTitle(title).setCoverImage(share)
                                .setWebUrl(shareUrl).setCoverDescText(desc)
                                .setSharePlatform(sharePlatform)
                                .build().shareCoverCard(object : IShareCallback {
                            override fun onResult() {
                                backResult.data = CommonData(0)
                                UnityBridgeHelper.main2Unity(GsonUtil.toJson(backResult))
                            }

                            // A toast is shown only for error 901, and its text is chosen by
                            // platform. Unity gets -1 for every failure code.
                            override fun onFailure(errorCode: Int) {
                                // 901: 未安装对应的分享客户端
                                if (errorCode == 901) {
                                    if (SharePlatform.QQ == sharePlatform) {
                                        BaseToastUtils.getInstance().showToast("请安装QQ后重试 ~")
                                    } else if (SharePlatform.WE_CHAT == sharePlatform || SharePlatform.WE_CHAT_CIRCLE == sharePlatform) {
                                        BaseToastUtils.getInstance().showToast("请安装微信后重试 ~")
                                    } else if (SharePlatform.SINA == sharePlatform) {
                                        BaseToastUtils.getInstance().showToast("请安装微博后重试 ~")
                                    }
                                }
                                backResult.data = CommonData(-1)
                                UnityBridgeHelper.main2Unity(GsonUtil.toJson(backResult))
                            }

                            override fun onError() {
                                backResult.data = CommonData(-1)
                                UnityBridgeHelper.main2Unity(GsonUtil.toJson(backResult))
                            }
                        })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            19 -> {//充值
                val mActivity = AppManager.getAppManager().topActivity
                // The type field picks the pay channel: 1 WeChat, 2 Alipay, 3 coin. Any other
                // value makes pay do nothing. payPoint is passed on as aid, and the raw json field
                // is passed as the last argument.
                val payType = jsonObject.optInt("type")
                val payPoint = jsonObject.optString("payPoint")
                val typeId = jsonObject.optInt("typeId")
                val nameJs = jsonObject.optString("json")
                // Without a live top activity, no payment request is made and Unity gets no reply.
                if (mActivity != null && !mActivity.isFinishing) {
                    val payResult = ReturnResult()
                    payResult.backType = type
                    pay(payResult, mActivity, payType, payPoint, typeId, nameJs)
                }
            }
            // The stored room and theme keys are reset to -1 or an empty string first, whichever
            // route follows. A restart then overwrites only LAST_GAME_ROOM_FID.
            4 -> {//退出unity
                // 清除上一个房间相关信息
                MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_LAST_GAME_ROOM_FID, -1)
                MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_LAST_GAME_ROOM_CID, -1)
                MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_ROOM_TYPE, -1)
                MmkvCocosUtils.getInstance().writeString(MmkvCocosKey.COCOSKEY_ROOM_AREA, "")
                MmkvCocosUtils.getInstance().writeString(MmkvCocosKey.COCOSKEY_TRANSPARA, "")
                MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_FOLLOW_UID, -1)
                MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_ENTRANCE_TYPE, -1)
                MmkvCocosUtils.getInstance().writeString(MmkvCocosKey.COCOSKEY_GAME_MODES, "")
                MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_GAME_PCID, -1)
                MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.LOAD_THEME_ID, -1)
                MmkvCocosUtils.getInstance().writeString(MmkvCocosKey.LOAD_THEME_IMG_PATH, "")

                val routeType = jsonObject.optString("routeType")
                // backRoomId defaults to 0, so only a positive value takes the restart path. For
                // example, backRoomId 123 finishes Unity and later relaunches it with
                // LAST_GAME_ROOM_FID set to 123.
                val backRoomId = jsonObject.optInt("backRoomId")
                if (backRoomId > 0) {
                    // 重启unity并进入后端指定房间
                    if (!isRestarting) {
                        isRestarting = true
                        // The Unity activity is told to finish before the lifecycle callback is
                        // registered. The next activity to resume, typically the one uncovered by
                        // that finish, then hosts the loading pop.
                        UnityBridgeHelper.callUnityActivity(type, "finishActivity")
                        // 移除所有和unity相关的延迟重启操作
                        mainHandler.removeCallbacksAndMessages(null)
                        val application = AppContext.mAppContext.applicationContext as Application
                        // 返回和去重启loading
                        application.registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacksImpl() {
                            override fun onActivityResumed(activity: Activity) {
                                application.unregisterActivityLifecycleCallbacks(this)
                                val reJoinGameLoadingPop = ReJoinGameLoadingPop(activity)
                                // Backing out cancels the pending restart and clears the flag, so
                                // a later message with a positive backRoomId can start a new
                                // restart.
                                reJoinGameLoadingPop.onBackClick = {
                                    mainHandler.removeCallbacksAndMessages(null)
                                    isRestarting = false
                                }
                                reJoinGameLoadingPop.showPopupWindow()

                                // After 4000 ms, the target room is stored, UnityActivity is
                                // launched, the flag is cleared and the pop is dismissed. The room
                                // must be written before startUnityActivity so the new Unity
                                // launch finds it.
                                mainHandler.postDelayed({
                                    // 重启unity
                                    MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_LAST_GAME_ROOM_FID, backRoomId)
                                    startUnityActivity()
                                    isRestarting = false
                                    reJoinGameLoadingPop.dismiss()
                                }, 4000L)
                            }
                        })
                    }
                } else {
                    // An empty routeType, the literal string "null", or "chatRoom" all return to a
                    // chat room, but only when channelName is present and is not the string
                    // "null". tableId defaults to -1 when it is absent.
                    if (routeType.isNullOrEmpty() || routeType == "null" || routeType == "chatRoom") {
                        val typeId = jsonObject.optInt("typeId")
                        val channelName = jsonObject.optString("channelName")
                        val ifShowFloatingWindow = jsonObject.optBoolean("ifShowFloatingWindow")
                        val tableId = jsonObject.optInt("tableId", -1)
                        if (!channelName.isNullOrEmpty() && channelName != "null") {
                            WebGameCallNativeMethodUtils.backAndroidRoom(null, channelName, typeId, ifShowFloatingWindow, tableId)
                        }
                    } else if (routeType == "imP2PMessage") {
                        // 进入IM私聊
                        val userId = jsonObject.optString("userId")
                        // userId may be an empty string if the field is missing, since optString
                        // returns its default rather than null.
                        ARouterUtil.navigationImService().startP2PMessageActivity(false, userId)
                    } else if (routeType == "logout") {
                        logoutAccount()
                    }
                    // For every route that is not a restart, including unrecognized routeType
                    // values, Unity is finished after the routing call has been made.
                    UnityBridgeHelper.callUnityActivity(type, "finishActivity")
                }
            }
            // Two EventBus events are posted in this fixed order, and nothing is sent back to
            // Unity.
            30000 -> {
                EventBus.getDefault().post(EvenTagBean(6603))
                EventBus.getDefault().post(EvenTagBean(5044))
            }
            // NEW_TASK is required because the start comes from the application context rather
            // than an activity. Only methodType is passed here.
            30001 -> {
                val intent = Intent(AppContext.mAppContext, UnityTransHelperActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("methodType", type)
                AppContext.mAppContext.startActivity(intent)
            }
            30002 -> {
                val intent = Intent(AppContext.mAppContext, UnityTransHelperActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // Unlike 30001, this also forwards the raw json string unchanged, which may be
                // null or empty.
                intent.putExtra("methodType", type)
                intent.putExtra("json", json)
                AppContext.mAppContext.startActivity(intent)
            }
        }
    }

    /**
     * The user sees a toast before the logout event is posted. This runs for routeType "logout",
     * after which Unity is finished.
     */
    private fun logoutAccount() {
        // 账号在其他设备登录，退出当前账号
        BaseToastUtils.getInstance().showToast("你的账号正在其他设备登录，当前账号已退出")
        EventBus.getDefault().post(EvenTagBean(5004))
    }

    @JvmStatic
    fun startUnityActivity() {
        // The chat room service lookup may return null, and the safe call then skips re-adding the
        // listener but still launches Unity. CLEAR_TASK together with NEW_TASK removes the
        // existing task's activities before UnityActivity starts.
        ARouterUtil.navigationChatRoomService()?.addUnityDataRoomMainHelperListener()
        val intent = Intent(AppContext.mAppContext, UnityActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("examine", AppUtil.examine);//是否是审核包
        AppContext.mAppContext.startActivity(intent)
    }

    @JvmStatic
    fun register() {
        // unRegister removes the listener by this same key 1, so both calls must use matching
        // keys.
        UnityBridgeHelper.addMainListener(1, unityListerInMain)
    }

    @JvmStatic
    fun unRegister() {
        UnityBridgeHelper.removeMainListener(1)
    }

    /**
     * @param curActivity 当前Activity
     * @param bitmap      要分享的Bitmap
     */
    private fun sharePic(curActivity: Activity, bitmap: Bitmap, sharePlatform: SharePlatform, returnResult: ReturnResult) {
        // The reply rules match the card share: 0 on result, -1 on failure or error, and a
        // platform-specific toast only for code 901.
        ShareManager.Builder(curActivity).setBitmap(bitmap).setSharePlatform(sharePlatform)
                .build().shareBitmap(object : IShareCallback {
                    override fun onResult() {
                        returnResult.data = CommonData(0)
                        UnityBridgeHelper.main2Unity(GsonUtil.toJson(returnResult))
                    }

                    override fun onFailure(errorCode: Int) {
                        // 901: 未安装对应的分享客户端
                        if (errorCode == 901) {
                            if (SharePlatform.QQ == sharePlatform) {
                                BaseToastUtils.getInstance().showToast("请安装QQ后重试 ~")
                            } else if (SharePlatform.WE_CHAT == sharePlatform || SharePlatform.WE_CHAT_CIRCLE == sharePlatform) {
                                BaseToastUtils.getInstance().showToast("请安装微信后重试 ~")
                            } else if (SharePlatform.SINA == sharePlatform) {
                                BaseToastUtils.getInstance().showToast("请安装微博后重试 ~")
                            }
                        }
                        returnResult.data = CommonData(-1)
                        UnityBridgeHelper.main2Unity(GsonUtil.toJson(returnResult))
                    }

                    override fun onError() {
                        returnResult.data = CommonData(-1)
                        UnityBridgeHelper.main2Unity(GsonUtil.toJson(returnResult))
                    }
                })
    }

    /**
     * 执行支付
     * @param curActivity 当前Activity
     * @param type        支付类型，1微信,2支付宝,3DD
     */
    private fun pay(returnResult: ReturnResult, curActivity: Activity, type: Int, aid: String, typeId: Int, s: String) {
        // Each channel sends its request off the main thread, and RxUtil.io_main handles the
        // response. Every outcome except the insufficient-balance pop sends exactly one reply to
        // Unity through returnResult.
        when (type) {
            // For WeChat, code 0 passes response.data to PayManager.payWeChat, and the SDK
            // callback decides the reply: 0 on success, or the SDK's errorCode and message on
            // failure.
            1 -> CommonServiceFactory.getInstance().createService(ChatRoomService::class.java).wechatPay("json", aid, typeId, s, 1)
                    .compose(RxUtil.io_main())
                    .subscribe(object : CommonObserver<BaseResp<WeChatPayData>>() {
                        override fun onNext(response: BaseResp<WeChatPayData>) {
                            super.onNext(response)
                            if (response.code == 0) {
                                PayManager.payWeChat(curActivity, response.data, object : IPayCallback {
                                    override fun onSuccess() {
                                        returnResult.data = CommonData(0, "支付成功")
                                        UnityBridgeHelper.main2Unity(GsonUtil.toJson(returnResult))
                                    }

                                    override fun onFailure(errorCode: Int, message: String) {
                                        returnResult.data = CommonData(errorCode, message)
                                        UnityBridgeHelper.main2Unity(GsonUtil.toJson(returnResult))
                                    }
                                })
                            } else if (response.code == 8) {
                                // 余额不足
                                if (response.data != null) {
                                    if (!curActivity.isFinishing) {
                                        val baseRoomRechargeTipsPop = BaseRoomRechargeTipsPop(curActivity)
                                        baseRoomRechargeTipsPop.updateContent(response.message, response.data.money)
                                        baseRoomRechargeTipsPop.showPopupWindow()
                                    }
                                } else {
                                    returnResult.data = CommonData(response.code, "支付成功")
                                    UnityBridgeHelper.main2Unity(GsonUtil.toJson(returnResult))
                                }

                            } else {
                                // Any other server code is forwarded to Unity as the result code.
                                returnResult.data = CommonData(response.code, "支付成功")
                                UnityBridgeHelper.main2Unity(GsonUtil.toJson(returnResult))
                            }
                        }

                        // A network or parsing error replies -1 with the exception's message,
                        // which may be null.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            returnResult.data = CommonData(-1, e.message)
                            UnityBridgeHelper.main2Unity(GsonUtil.toJson(returnResult))
                        }
                    })
            // For Alipay, the status is read from error instead of code, and data is a string. The
            // !! throws if data is null when error is 0.
            2 -> CommonServiceFactory.getInstance().createService(ChatRoomService::class.java).aliapppayGame("json", aid, typeId, s, 1)
                    .compose(RxUtil.io_main())
                    .subscribe(object : CommonObserver<AlipayBean>() {
                        override fun onNext(response: AlipayBean) {
                            super.onNext(response)
                            if (response.error == 0) {
                                val payInfo = response.data!!
                                PayManager.payAli(curActivity, payInfo, object : IPayCallback {
                                    override fun onSuccess() {
                                        returnResult.data = CommonData(0, "支付成功")
                                        UnityBridgeHelper.main2Unity(GsonUtil.toJson(returnResult))
                                    }

                                    override fun onFailure(errorCode: Int, message: String) {
                                        returnResult.data = CommonData(errorCode, message)
                                        UnityBridgeHelper.main2Unity(GsonUtil.toJson(returnResult))
                                    }
                                })
                            } else if (response.error == 8) {
                                // 余额不足
                                var sum = ""
                                if (!TextUtils.isEmpty(response.data)) {
                                    try {
                                        val jsonObject = JSONObject(response.data)
                                        sum = jsonObject.optString("money")
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                if (!curActivity.isFinishing) {
                                    val baseRoomRechargeTipsPop = BaseRoomRechargeTipsPop(curActivity)
                                    baseRoomRechargeTipsPop.updateContent(response.error_msg, sum)
                                    baseRoomRechargeTipsPop.showPopupWindow()
                                }
                            } else {
                                // Any other error value is forwarded to Unity as the result code.
                                returnResult.data = CommonData(response.error, "支付成功")
                                UnityBridgeHelper.main2Unity(GsonUtil.toJson(returnResult))
                            }
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            returnResult.data = CommonData(-1, e.message)
                            UnityBridgeHelper.main2Unity(GsonUtil.toJson(returnResult))
                        }
                    })
            // For coin payment, only aid is sent, and typeId and the json string are not used.
            // Code 0 replies success. Any other code replies with that code and the server
            // message, falling back to "支付失败" when the message is null.
            3 -> CommonServiceFactory.getInstance().createService(ChatRoomService::class.java).ddCoinPay(aid).compose(RxUtil.io_main())
                    .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                        override fun onNext(response: BaseResp<RespNoData>) {
                            super.onNext(response)
                            if (response.code == 0) {
                                returnResult.data = CommonData(0, "支付成功")
                                UnityBridgeHelper.main2Unity(GsonUtil.toJson(returnResult))
                            } else {
                                val msg: String = response.message ?: "支付失败"
                                returnResult.data = CommonData(response.code, msg)
                                UnityBridgeHelper.main2Unity(GsonUtil.toJson(returnResult))
                            }
                        }

                        // Unlike the other channels, an error here replies -1 with a fixed "支付失败"
                        // text rather than the exception message.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            returnResult.data = CommonData(-1, "支付失败")
                            UnityBridgeHelper.main2Unity(GsonUtil.toJson(returnResult))
                        }
                    })
        }
    }
}
