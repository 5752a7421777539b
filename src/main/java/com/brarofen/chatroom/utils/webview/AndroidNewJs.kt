/*
 * Connects a WebView page to native app features. The page calls publicInteraction with a numeric
 * type, an id string that is usually JSON, and an optional extend string. Each call is dispatched
 * on the UI thread to navigation, payment, sharing, media saving, upload or event-bus work.
 * Results go back to the page through OtherInteractionInter, either as evaluateJavascript calls on
 * a window function the page names, or as publicInteraction calls with reply types such as 11, 13,
 * 110 and 55100. Background tasks capture ioTaskGeneration and drop their result once release has
 * bumped it; release also clears the context, activity and callback references. The type-72 input
 * flow needs initOss before startUpLoadTask, which uploads type72FileList one file at a time and
 * then reports the collected URLs.
 */
package com.brarofen.chatroom.utils.webview

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.webkit.JavascriptInterface

import androidx.fragment.app.FragmentActivity

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.network.NetResponseInterceptorUtil
import com.brarofen.android.uitl.AppExecutorUtils
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ProcessUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.ThreadUtils
import com.brarofen.android.uitl.UriUtils
import com.brarofen.android.uitl.bitmap.BitmapUtil
import com.brarofen.android.uitl.bitmap.OnResultCallback
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.selectpic.SelectPicUtils
import com.brarofen.android.uitl.userinfo.UserInfoManager
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.android.widget.dialog.SharedPop
import com.brarofen.chatroom.bean.AuthenticationBean
import com.brarofen.chatroom.bean.CaptainSongBean
import com.brarofen.chatroom.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.EvenTagBean
import com.brarofen.chatroom.bean.H5ParamsBean
import com.brarofen.chatroom.bean.ItemChatRoomInfoBean
import com.brarofen.chatroom.bean.JSCertifyBean
import com.brarofen.chatroom.bean.JoinInRoomBean
import com.brarofen.chatroom.bean.ReportFileBean
import com.brarofen.chatroom.bean.SharedInfoBean
import com.brarofen.chatroom.bean.UrlBean
import com.brarofen.chatroom.bean.WebBase64DataBean
import com.brarofen.chatroom.bean.WebJsInputSoftBean
import com.brarofen.chatroom.bean.WebJsInputSoftOssBean
import com.brarofen.chatroom.bean.WebPostInfo
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.WebUid
import com.brarofen.chatroom.bean.androidjs.Type20Bean
import com.brarofen.chatroom.bean.androidjs.Type24Bean
import com.brarofen.chatroom.bean.androidjs.Type2Bean
import com.brarofen.chatroom.bean.androidjs.Type30Bean
import com.brarofen.chatroom.bean.androidjs.Type33Bean
import com.brarofen.chatroom.bean.androidjs.Type35Bean
import com.brarofen.chatroom.bean.androidjs.Type37Bean
import com.brarofen.chatroom.bean.androidjs.Type46Bean
import com.brarofen.chatroom.bean.androidjs.Type58Bean
import com.brarofen.chatroom.bean.pay.AlipayBean
import com.brarofen.chatroom.bean.pay.AlipayRecharge
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.core.AppForegroundBackgroundObserver
import com.brarofen.chatroom.floatwindow.FloatWindowUtils
import com.brarofen.chatroom.inter.RechargePayResultBack
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.pop.BaseBuyPayPop
import com.brarofen.chatroom.pop.BaseComRechargePop
import com.brarofen.chatroom.pop.BaseHomeRechargePayPop
import com.brarofen.chatroom.pop.common.WebInputCommonDialog
import com.brarofen.yuewan.service.AliYunOssIntentService
import com.brarofen.chatroom.service.AudioPcmFileManager
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.utils.certification.TaskVerifyBack
import com.brarofen.chatroom.utils.certification.TaskVerifyBean
import com.brarofen.chatroom.utils.certification.TaskVerifyHelper
import com.brarofen.chatroom.utils.smoba.SmobaManager
import com.brarofen.cocos.bean.CocosRechargeModel
import com.brarofen.cocos.pop.BaseCocosRechargePayPop
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.commonservice.chartroom.callback.OtherInteractionInter
import com.brarofen.commonservice.im.IMService
import com.brarofen.game.ui.GameWebActivity
import com.brarofen.game.utils.JoinGameUtils
import com.brarofen.pay.IPayCallback
import com.brarofen.pay.PayManager
import com.brarofen.pay.WeChatPayData
import com.brarofen.umen.share.IShareCallback
import com.brarofen.umen.share.ShareManager
import com.brarofen.umen.share.SharePlatform
import com.unity3d.player.UnityPlayerActivity
import com.yalantis.ucrop.util.FileUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Implements RechargePayResultBack so that the recharge pop opened by rechargeDimondWithNum, which
 * receives this instance, can report success through onRechargeSuccess. Almost all state is read
 * and written on the UI thread, because publicInteraction hops there before doing anything. The
 * background tasks only compare ioTaskGeneration and post their results back to the UI thread.
 */
class AndroidNewJs : RechargePayResultBack {
    /**
     * Counter that cancels background work started before release. Each task copies the value when
     * it starts and compares it again before acting. Example: a forwardImage2Im task starts at 0,
     * release makes it 1, and both the IO-thread check and the UI-thread check then see a
     * mismatch, so no message is sent and no toast is shown.
     */
    private var ioTaskGeneration = 0
    /**
     * Queue of files waiting for OSS upload in the type-72 input flow. startUpLoadTask removes
     * entries from index 0, so files upload in insertion order. The queue is cleared whenever a
     * new type-72 call arrives and by release.
     */
    val type72FileList = mutableListOf<ReportFileBean>()
    var mWebJsInputSoftBean: WebJsInputSoftBean? = null
    private var oss: OSSClient? = null
    /**
     * Public URLs of files uploaded in the current type-72 session, each built as imgHost plus the
     * object key. They are sent as uploadImgList in the type-110 success reply and cleared
     * together with type72FileList.
     */
    val mFiles110ListData = mutableListOf<String>()
    /**
     * Host context. After release it is null, which makes publicInteraction ignore every later
     * call from the page.
     */
    var mContext: Context? = null
    var mOtherInteractionInter: OtherInteractionInter? = null
    /**
     * Share info cached from the first successful inviteShareInfo response. openSharedPop reuses
     * it for every later call without another request.
     */
    private var mSharedInfoBean: SharedInfoBean? = null
    /**
     * True when the page lives directly in an activity. finishOrDimissPrePage then finishes that
     * activity; otherwise it asks the host to close the page with a type-11 call. Room jumps also
     * tag the page attribute "window" when this is false.
     */
    private var mParentIsActivity = true
    private var mActivity: Activity? = null
    private val WX_PAY_ERRMSG_1 = "您没有安装微信..."
    private val WX_PAY_ERRMSG_2 = "当前版本不支持支付功能..."
    /**
     * Set only by the five-argument constructor and otherwise left true. It gates startSharePop.
     * Types 52, 55 and 56 use the live ProcessUtil.isMainProcess() check instead.
     */
    private var isMainProcess = true
    /**
     * Copied into event_detail.is_pop in the type-85 reply, so the page can tell the host it runs
     * in.
     */
    private var isPop = 0
    /**
     * Picker mode chosen by selectPhoneAlbum before the storage permission request and read by
     * picsPermissionSuccessBack after the grant. Value 1 opens the avatar picker and 3 opens the
     * album; value 2 opens no picker there.
     */
    private var mSelectType = 1

    /**
     * mActivity is set only when the context is an Activity. With any other context, mActivity
     * stays null and publicInteraction drops every call. isMainProcess keeps its default of true
     * with this constructor.
     */
    constructor(
        context: Context?,
        parentIsActivity: Boolean,
        otherInteractionInter: OtherInteractionInter?,
        isPop: Int
    ) {
        try {
            mContext = context
            mParentIsActivity = parentIsActivity
            mOtherInteractionInter = otherInteractionInter
            if (context is Activity) {
                mActivity = context
            }
            this.isPop = isPop
        } catch (e: Exception) {
        }
    }

    /** Pages that are not pops (isPop 0). */
    constructor(context: Context?, parentIsActivity: Boolean, otherInteractionInter: OtherInteractionInter?) :
            this(context, parentIsActivity, otherInteractionInter, 0)

    /**
     * Same as the four-argument constructor, plus an explicit process flag that later decides
     * whether startSharePop may show the share board.
     */
    constructor(
        context: Context?,
        parentIsActivity: Boolean,
        otherInteractionInter: OtherInteractionInter?,
        isMianProcess: Boolean,
        isPop: Int
    ) {
        try {
            mContext = context
            mParentIsActivity = parentIsActivity
            mOtherInteractionInter = otherInteractionInter
            if (context is Activity) {
                mActivity = context
            }
            isMainProcess = isMianProcess
            this.isPop = isPop
        } catch (e: Exception) {
        }
    }

    /**
     * Forwards with a null extend. Types 1 and 83, the only ones that read extend, then take their
     * no-extend branch: no entrance type is applied, and the cid and pcid come from the cached
     * room details.
     */
    @JavascriptInterface
    public fun publicInteraction(type: Int, id: String?) {
        publicInteraction(type, id, null)
    }

    /**
     * Central dispatcher for page calls. It returns at once when the context or activity is
     * missing or the activity is destroyed. Otherwise it runs the handler on the UI thread,
     * because WebView invokes JavascriptInterface methods on a background thread. After the
     * handler, the type and id are forwarded to mOtherInteractionInter, including types with no
     * branch here. Type 4 skips that forward, as does type 75 when mContext is null, and so does
     * any branch that throws.
     */
    @JavascriptInterface
    public fun publicInteraction(type: Int, id: String?, extend: String?) {
        if (mContext == null || mActivity == null || mActivity!!.isDestroyed) {
            return
        }
        mActivity!!.runOnUiThread {
            try {
                when (type) {
                    1 -> skipToChatRoom(id, extend)
                    2 -> jumpDiamondActivity(id)
                    // Type 3 converts the id with toInt. A non-numeric id throws, the outer catch
                    // swallows it, and the host forward is skipped.
                    3 -> id?.apply {
                        if (isNotEmpty()) {
                            // 跳转用户资料
                            ARouterUtil.navigationCommonUserCenterService()?.startUserCenterActivity(this.toInt())
                        }
                    }

                    // Returns from the UI block so that the album request is not also forwarded to
                    // the host.
                    4 -> {
                        selectPhoneAlbum(id)
                        return@runOnUiThread
                    }
                    5 -> popRechargeOpen()
                    // Casts mContext to FragmentActivity. A context of another kind throws
                    // ClassCastException into the outer catch.
                    6 -> ARouterUtil.navigationImService()?.showRecentContactChatPop(mContext as FragmentActivity?, id, 0)
                    8 -> saveImgToAlbum(id)
                    10 -> shareAction(id)
                    11 -> finishOrDimissPrePage()
                    13 -> rechargeDimondWithNum(id)
                    14 -> skipToP2PPage(id)
                    15 -> ARouterUtil.startComplaintsActivity()
                    16 -> skipToTencentQQ(id)
                    17 -> getShareData(id)
                    18 -> if (!TextUtils.isEmpty(id)) {
                        BaseToastUtils.getInstance().showToast(id)
                    }

                    20 -> skipToChatRoomAndEnterTeam(id)
                    // After the web page opens, the room float window is shown when the host is
                    // the chat room screen, so the room stays reachable while the new page covers
                    // it.
                    22 -> {
                        if (!TextUtils.isEmpty(id)) {
                            ARouterUtil.startWebActivity(mContext, id)
                            if (mContext is CommonChatRoomActivity) {
                                FloatWindowUtils.getInstance().showRoomFloat()
                            }
                        }
                    }
                    24 -> {
                        // Parsing is done here, but joinGameTable returns on a null bean or null
                        // data, so malformed JSON that Gson maps to null does nothing.
                        val type24Bean = GsonUtil.fromJson(id, Type24Bean::class.java)
                        joinGameTable(type24Bean)
                    }
                    26 -> {
                        skipToTeacherDymicPage(id)
                    }
                    27 -> {
                        skipToTeacherSingleDymic(id)
                    }
                    28 -> {
                        ARouterUtil.startLeaderApproveActivity()
                    }
                    30 -> skipToChatRoomOrLittleRoom(id)
                    31 -> ARouterUtil.loginOutAccount(mActivity)
                    33 -> startSharePop(id)
                    34 -> {
                        base64HandleAction(id)
                    }
                    35 -> {
                        clipDataToKeyboard(id)
                    }
                    36 -> EventBus.getDefault().post(BaseEvenTagBean(5053))

                    37 -> sendGiftToPointUser(id)
                    38 -> {
                        skipToFllowList()
                    }
                    39 -> {
                        skipToFriendsList()
                    }
                    46 -> popBuyPayOpen(id)
                    48 -> eventRefreshYue()
                    49 -> {
                        wolfSignSuccess()
                    }
                    52 -> {
                        if (!TextUtils.isEmpty(id)) {
                            // Uses the live process check, so the H5 pop opens only from the main
                            // process; elsewhere the call is just forwarded.
                            if (ProcessUtil.isMainProcess()) {
                                ARouterUtil.navigationChatRoomService()?.openCommonH5Pop(mActivity, id, null)
                            }
                        }
                    }
                    53 -> {
                        EventBus.getDefault().post(BaseEvenTagBean(6634))
                    }
                    54 -> {
                        mContext?.let { SmobaManager.saiBaoBindAccount(it) }
                    }
                    55 -> {
                        // In the main process the risk verification runs here. In any other
                        // process the request is handed to the Unity player with code 30001, and
                        // type 56 does the same with code 30002 and the id.
                        if (ProcessUtil.isMainProcess()) {
                            riskCertifyInit()
                        } else {
                            UnityPlayerActivity.unity2MainStatic(30001)
                        }
                    }
                    56 -> {
                        if (ProcessUtil.isMainProcess()) {
                            riskCertifyInitByName(id)
                        } else {
                            UnityPlayerActivity.unity2MainStatic(30002, id)
                        }
                    }
                    57 -> {
                        // Posts the user-detail event only for a parsed uid above 0. A missing
                        // data object or a uid of 0 posts nothing, and a parse error is printed
                        // and skipped.
                        if (!id.isNullOrEmpty()) {
                            try {
                                val webUid = GsonUtil.fromJson(id, WebUid::class.java)
                                if (webUid?.data != null && webUid.data!!.uid > 0) {
                                    EventBus.getDefault().post(BaseEvenTagBean().apply {
                                        messageStr = "showNewUserDetailPop"
                                        value = webUid.data!!.uid
                                    })
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    58 -> {
                        joinCpRoom(id)
                    }
                    60 -> {
                        if (id != null) {
                            try {
                                // optBoolean returns false when the key is missing, so any JSON
                                // without "mute" counts as an unmute request.
                                val mute = JSONObject(id).optBoolean("mute")
                                if (mute) {
                                    AudioHelper.getInstance().muteAllAudioFromGroup("声网", true)
                                } else {
                                    // 延迟恢复，仅在房间悬浮窗显示时取消静音
                                    ThreadUtils.runOnUiThread({
                                        if (FloatWindowUtils.getInstance().ifShowing()) {
                                            AudioHelper.getInstance().muteAllAudioFromGroup("声网", false)
                                        }
                                    }, 1000L)
                                }
                                // Worked example: mute true gives volume 0. Mute false with no
                                // stored value (-1) gives 70. Mute false with a stored 40 gives
                                // 40. The volume is applied right away, while the unmute above is
                                // delayed.
                                val audioVolume = MmkvDataUtils.getInstance().readInt("AudioVolume", -1)
                                val volume = if (mute) 0 else if (audioVolume == -1) 70 else audioVolume
                                AudioHelper.getInstance().adjustAudioMixingLocalVolume("", volume)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    63 -> {
                        if (id != null) {
                            try {
                                val jsonobj = JSONObject(id)
                                // A missing data object gives -1, and a missing key gives 0 from
                                // optInt; both fail the check below. Example:
                                // {"data":{"tabId":2,"subTabId":1}} posts switchTabIndex with tag
                                // 2 and value 1.
                                val tab_id = jsonobj.optJSONObject("data")?.optInt("tabId") ?: -1
                                val sub_tabId = jsonobj.optJSONObject("data")?.optInt("subTabId") ?: -1
                                if (tab_id > 0) {
                                    EventBus.getDefault().post(
                                        BaseEvenTagBean().apply {
                                            messageStr = "switchTabIndex"
                                            tag = tab_id
                                            value = sub_tabId
                                        }
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    65 -> {
                        BGMNetPlayManager.getInstance().pausePlayingMusic()
                    }
                    66 -> {
                        BGMNetPlayManager.getInstance().resumePlayingMusic()
                    }
                    67 -> {
                        BGMNetPlayManager.getInstance().stopPlayingMusic()
                    }
                    72 -> {
                        // Both lists are cleared before the new input dialog opens, so files and
                        // URLs from an earlier session cannot leak into this session's type-110
                        // reply.
                        type72FileList.clear()
                        mFiles110ListData.clear()
                        if (!id.isNullOrEmpty()) {
                            try {
                                val inputBean = GsonUtil.fromJson(id, WebJsInputSoftBean::class.java)
                                if (inputBean != null) {
                                    // The dialog is added through a fragment transaction with
                                    // commitAllowingStateLoss, so committing after the activity
                                    // saved its state does not throw. The text callback is
                                    // attached right after the commit and is bound to this bridge
                                    // instance.
                                    val webInputCommonDialog = WebInputCommonDialog.newInstance(inputBean)
                                    mActivity!!.apply {
                                        val fg = (this as FragmentActivity).supportFragmentManager.beginTransaction()
                                        fg.add(webInputCommonDialog, "WebInputCommonDialog")
                                        fg.commitAllowingStateLoss()
                                        webInputCommonDialog.setOnTextCallBackListener(
                                                InputTextCallback(inputBean, this@AndroidNewJs)
                                        )
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    73 -> {
                        try {
                            if (id != null && mContext != null) {
                                val jsonObject = JSONObject(id)
                                // Both keys default to an empty string. Only lineupCode is
                                // required to open the copy pop; an empty lineupId is passed
                                // through as is.
                                val lineupId = jsonObject.optString("mLineupId", "") ?: ""
                                val lineupCode = jsonObject.optString("lineupCode", "") ?: ""
                                if (!TextUtils.isEmpty(lineupCode)) {
                                    ARouterUtil.navigationCommonGroupService()?.showCopyLineupCodePop(mContext, lineupId, lineupCode)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    75 -> {
                        // Returns before the forward, so the host never sees a type-75 call made
                        // without a context.
                        if (mContext == null) {
                            return@runOnUiThread
                        }
                        try {
                            ARouterUtil.navigationChatRoomService()!!.openJccHelperApplyForPop(mContext)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    76 -> {
                        if (ARouterUtil.navigationImService() != null) {
                            ARouterUtil.navigationImService()!!.launchQiYuKfPage(mActivity, "我的客服")
                        }
                    }
                    77 -> {
                        ARouterUtil.navigationCommonUserCenterService()?.jumpToWithdrawRecordActivity(mContext)
                    }
                    78 -> {
                        ARouterUtil.navigationCommonUserCenterService()?.jumpToShop()
                    }
                    80 -> {
                        try {
                            if (id != null && mContext != null) {
                                val jsonobj = JSONObject(id)
                                // A missing data object or missing status both give 0, which is
                                // then passed to the room volume handling.
                                val status = jsonobj.optJSONObject("data")?.optInt("status") ?: 0
                                AudioHelper.getInstance().roomVolumeProcessing(status)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    81 -> {
                        ARouterUtil.navigationChatRoomService()?.startGameHotPanelActivity(mActivity, 0)
                    }
                    82 -> {
                        // Only requires a non-null id; its content is ignored and a fixed message
                        // event is posted.
                        if (id != null) {
                            try {
                                val event = BaseEvenTagBean()
                                event.messageStr = "shwoKingGamePlayerIcon"
                                EventBus.getDefault().post(event)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    83 -> {
                        clickCaptainSong(id, extend)
                    }
                    // Replies with the core report parameters. The map's event_detail gains
                    // "is_pop" set from isPop; if the value there is not a HashMap, the cast fails
                    // and the map is sent unchanged. The result is wrapped as {"data":{...}} and
                    // passed to window.<callbackName>. Example: with isPop 1, event_detail
                    // contains "is_pop":1. Without a data object in id nothing is called.
                    85 -> {// 回传上报公共参数
                        if (id != null) {
                            val json = JSONObject()
                            val detailsMap = ReportEvenUtils.getCoreEvensMap()
                            try {
                                val value = detailsMap["event_detail"] as HashMap<String, Any?>?
                                val map = value ?: hashMapOf()
                                map["is_pop"] = isPop
                                detailsMap["event_detail"] = map
                            } catch (e: Exception) {

                            }
                            json.put("data", JSONObject(detailsMap))
                            val jsonObj = JSONObject(id)
                            jsonObj.optJSONObject("data")?.apply {
                                mOtherInteractionInter?.evaluateJavascript("window.${this.optString("callbackName")}($json);")
                            }
                        }
                    }
                    86 -> {// 回传当前用户信息
                        if (id != null) {
                            val jsonObj = JSONObject(id)
                            jsonObj.optJSONObject("data")?.apply {
                                // The current user object is serialized with Gson and placed
                                // straight into the call, so the page receives it as a JavaScript
                                // object literal.
                                mOtherInteractionInter?.evaluateJavascript("window.${this.optString("callbackName")}(" + GsonUtil.toJson(UserInfoManager.get()) + ");")
                            }
                        }
                    }
                    87 -> {// 回传网页可见状态与前后台状态
                        if (id != null) {
                            val jsonObj = JSONObject(id)
                            jsonObj.optJSONObject("data")?.apply {
                                // Example: a visible page while the app is in the background gives
                                // {"isShow":true,"isBack":true}. isShow falls back to false only
                                // when the host interface is null, and in that case the evaluate
                                // call below is skipped anyway.
                                val p = "window.${this.optString("callbackName")}(" + """
                                {
                                "isShow":${mOtherInteractionInter?.isWebViewVisible() ?: false},
                                "isBack":${!AppForegroundBackgroundObserver.isAppForeground()}
                                }
                                """.trimIndent() + ");"
                                mOtherInteractionInter?.evaluateJavascript(p)
                            }
                        }
                    }
                    89->{//跳转约赛列表页
                        if (!id.isNullOrEmpty()){
                            try {
                                val data = JSONObject(id).optJSONObject("data")
                                if (data!=null){
                                    val uid =  data.optInt("uid")
                                    // Platform "164" with a non-null service starts the RN
                                    // tournament screen. Every other case opens the native
                                    // competition list with the same uid, which is 0 when the key
                                    // is missing.
                                    if(PlatformUtil.getPlatform() == "164" &&  ARouterUtil.navigationTxcYueWanService() != null){
                                        ARouterUtil.navigationCommonRnService().startRnTournament(uid)
                                    }
                                    else{
                                        ARouterUtil.navigationCommonGroupService()?.startCompetitionListActivity(uid)
                                    }
                                }
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        }
                    }
                    91 -> directShare2WxAndQq(id)
                    92 -> forwardImage2Im(id)
                    3000 -> {
                        ARouterUtil.navigationCommonUserCenterService()?.showGameGlodRechargePop(mActivity)
                    }
                }
                // Reached after every branch that neither returns early nor throws, so the host
                // can react to any type, including ones this class does not handle.
                mOtherInteractionInter?.publicInteraction(type, id)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 王者，事件：直接分享到微信或者qq
     * {
     *   "type":种类1,
     *   "data":{
     *     "callbackName":jswebview用于执行回调的方法名
     *     "cover":封面,
     *     "webUrl":网页链接,
     *     "title":分享的标题,
     *     ,desc":描述,
     *     "type":分享的平台，
     *    }
     * }
     */
    private fun directShare2WxAndQq(id: String?) {
        // Shares a web card straight to one platform and reports {"result":true|false} to
        // window.<callbackName>, which defaults to "91". Page type 1 maps to WeChat, 2 to WeChat
        // moments, 3 and 4 to QQ, and any other value to WeChat. Once the data object has parsed,
        // every path reports a result. A missing id, missing data object or invalid JSON only
        // prints or returns.
        if (id.isNullOrEmpty() || mContext == null) return
        try {
            val obj = JSONObject(id).optJSONObject("data") ?: return
            val callbackName = obj.optString("callbackName", "91")
            val cover = obj.optString("cover", "")
            val webUrl = obj.optString("webUrl", "")
            val type = obj.optInt("type", 1)
            val title = obj.optString("title", "")
            val desc = obj.optString("desc", "")
            val platform = when (type) {
                1 -> SharePlatform.WE_CHAT
                2 -> SharePlatform.WE_CHAT_CIRCLE
                3 -> SharePlatform.QQ
                4 -> SharePlatform.QQ
                else -> { SharePlatform.WE_CHAT }
            }

            val builder = ShareManager.Builder(mContext)
                .setWebUrl(webUrl)
                .setTitle(title)
                .setCoverDescText(desc)
                .setSharePlatform(platform)

            // A non-empty cover that does not start with http is treated as base64. Only the part
            // after the last comma is decoded, so "data:image/png;base64,AAAA" decodes "AAAA",
            // while a string with no comma is decoded whole. Decoding runs on the compute thread,
            // and the share itself runs back on the UI thread.
            if (cover.isNotEmpty() && !cover.startsWith("http")) {
                val base64 = cover.split(",").lastOrNull() ?: cover
                AppExecutorUtils.runOnComputeThread {
                    try {
                        val bytes = Base64.decode(base64, Base64.DEFAULT)
                        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                        ThreadUtils.runOnUiThread {
                            // The activity may have finished during decoding, so the share is
                            // abandoned and the page is told it failed.
                            if (mActivity == null || mActivity!!.isFinishing
                                || mActivity!!.isDestroyed) {
                                nativeCallJS(callbackName, mapOf("result" to false))
                                return@runOnUiThread
                            }
                            // decodeByteArray returns null for bytes that are not an image, and
                            // that case is also reported as a failure.
                            if (bitmap != null) {
                                builder
                                    .setBitmap(bitmap)
                                    .build()
                                    .shareBitmap(object : IShareCallback {
                                        override fun onResult() {
                                            nativeCallJS(callbackName, mapOf("result" to true))
                                        }
                                        override fun onFailure(errorCode: Int) {
                                            nativeCallJS(callbackName, mapOf("result" to false))
                                        }
                                        override fun onError() {
                                            nativeCallJS(callbackName, mapOf("result" to false))
                                        }
                                    })
                            } else {
                                nativeCallJS(callbackName, mapOf("result" to false))
                            }
                        }
                    } catch (e: Exception) {
                        // Invalid base64 makes Base64.decode throw IllegalArgumentException. The
                        // failure is reported from the UI thread like every other result.
                        ThreadUtils.runOnUiThread {
                            nativeCallJS(callbackName, mapOf("result" to false))
                        }
                    }
                }
            } else {
                // An http cover, or an empty one, is handed to the share card as an image address
                // without decoding.
                builder.setCoverImage(cover)
                    .build()
                    .shareCoverCard(object : IShareCallback {
                        override fun onResult() {
                            nativeCallJS(callbackName, mapOf("result" to true))
                        }
                        override fun onFailure(errorCode: Int) {
                            nativeCallJS(callbackName, mapOf("result" to false))
                        }
                        override fun onError() {
                            nativeCallJS(callbackName, mapOf("result" to false))
                        }
                    })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 王者，事件：转发图片到IM
     * {
     *   "type":场景
     *   "data":{
     *     "callbackName":jswebview用于执行回调的方法名
     *     "url":图片地址,
     *     "sharedUid":转发到的联系人,
     *     "groupId":转发的群聊,
     *    }
     * }
     */
    private fun forwardImage2Im(id: String?) {
        // Sends an image to an IM contact or group and reports {"result":success} to
        // window.<callbackName>, which defaults to "92". An http url is sent directly. Any other
        // url is decoded as base64, written under externalCacheDir/braroFenFiles/webFiles, and the
        // file path is sent.
        if (id.isNullOrEmpty() || mContext == null) return
        try {
            val obj = JSONObject(id).optJSONObject("data") ?: return
            val callbackName = obj.optString("callbackName", "92")
            val url = obj.optString("url", "")
            var sharedUid = obj.optString("sharedUid", "")
            val groupId = obj.optString("groupId", "")
            // Example: sharedUid "" with groupId "g1" sends to group g1. When both are set,
            // sharedUid wins and groupId is ignored. When both are empty, failure is reported at
            // once.
            val isGroup = sharedUid.isEmpty() && groupId.isNotEmpty()
            if (isGroup) {
                sharedUid = groupId
            }
            if (sharedUid.isEmpty()) {
                nativeCallJS(callbackName, mapOf("result" to false))
                return
            }
            if (url.startsWith("http")) {
                // If the IM service is not available, nothing is sent and the page gets no
                // callback.
                ARouterUtil.navigationImService()?.sendImageMessage(sharedUid, isGroup, url, object : IMService.IImSendCallback {
                    override fun onSendResult(success: Boolean) {
                        nativeCallJS(callbackName, mapOf("result" to success))
                    }
                })
                return
            }
            // Data-URL prefixes are dropped as in directShare2WxAndQq: only the text after the
            // last comma is decoded.
            val base64 = url.split(",").lastOrNull() ?: url
            val generation = (ioTaskGeneration)
            val uid = sharedUid
            AppExecutorUtils.runOnIoThread {
                // Checked before decoding, and again on the UI thread, because release may run
                // while the file is being written.
                if (generation != ioTaskGeneration) return@runOnIoThread
                try {
                    val bytes = Base64.decode(base64, Base64.DEFAULT)
                    val cacheDir = File(AppContext.mAppContext.externalCacheDir, "braroFenFiles/webFiles")
                    if (!cacheDir.exists()) cacheDir.mkdirs()
                    val file = File(cacheDir, "share_img_${System.currentTimeMillis()}.jpg")
                    file.writeBytes(bytes)

                    ThreadUtils.runOnUiThread {
                        if (generation != ioTaskGeneration) return@runOnUiThread

                        // The file is already written by now, but a closed activity still counts
                        // as a failure and no message is sent.
                        if (mActivity == null || mActivity!!.isFinishing
                            || mActivity!!.isDestroyed) {
                            nativeCallJS(callbackName, mapOf("result" to false))
                            return@runOnUiThread
                        }
                        ARouterUtil.navigationImService()?.sendImageMessage(uid, isGroup, file.absolutePath, object : IMService.IImSendCallback {
                            override fun onSendResult(success: Boolean) {
                                nativeCallJS(callbackName, mapOf("result" to success))
                            }
                        })
                    }
                } catch (e: Exception) {
                    // Decode and write errors are both reported to the page as a failure from the
                    // UI thread.
                    ThreadUtils.runOnUiThread {
                        nativeCallJS(callbackName, mapOf("result" to false))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds window.<callbackName>(<json>); and runs it through the host. Example:
     * nativeCallJS("onShare", mapOf("result" to true)) evaluates window.onShare({"result":true});.
     * Nothing happens when the host interface is null, for example after release.
     */
    fun nativeCallJS(callbackName: String, param: Map<String, Any>) {
        try {
            val jsonObject = JSONObject(param)
            val p = "window.${callbackName}($jsonObject);"
            if (mOtherInteractionInter != null) {
                mOtherInteractionInter!!.evaluateJavascript(p)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 点击队长好歌，解析歌曲数据并初始化录音分段参数
     * 数据示例:
     * {
     * "data":{
     * "open_voice_sec":360,/开放时间
     *"section_max_sec":90,/分段长度
     *"id":"1",/ID 上麦需要
     *"duration":240 /歌曲总时长/
     * }
     */
    private fun clickCaptainSong(id: String?, extend: String?) {
        // Prepares segmented recording for a chosen song. With the sample data in the comment
        // above, it passes open_voice_sec 360 and section_max_sec 90 to initData, then duration
        // 240 and id "1" to setExtendData. A missing or unparsable data object stops it before
        // anything is set.
        if (id.isNullOrEmpty()) return
        val captainSongData = GsonUtil.fromJson(id, CaptainSongBean::class.java)?.data ?: return
        var cid: Int
        var pcid: Int
        // Without extend, cid and pcid come from the room details cached in MMKV. With extend,
        // they come from its JSON and default to -1 when a key is missing. A cache that parses to
        // null throws, and the exception reaches the catch in publicInteraction.
        if (extend.isNullOrEmpty()) {
            val roomDetailsDataJson = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS)
            val roomDetailsData = GsonUtil.fromJson(roomDetailsDataJson, WebRoomDetailsBean::class.java)
            cid = roomDetailsData.data.cid
            pcid = roomDetailsData.data.pcid
        } else {
            val data = JSONObject(extend)
            cid = data.optInt("cid", -1)
            pcid = data.optInt("pcid", -1)
        }
        AudioPcmFileManager.getInstance().initData(true, cid, pcid, captainSongData.open_voice_sec, captainSongData.section_max_sec)
        AudioPcmFileManager.getInstance().setExtendData(3, captainSongData.duration, captainSongData.id)
    }

    private fun wolfSignSuccess() {
        // Announces a successful game sign-up through a string-tagged event rather than a numeric
        // code.
        EventBus.getDefault().post(BaseEvenTagBean().apply {
            messageStr = "gameSigndSuccess"
        })
    }

    private fun eventRefreshYue() {
        // Posts both the numeric 5080 event and the "refreshShoppingPage" string event, so
        // listeners keyed either way refresh.
        EventBus.getDefault().post(BaseEvenTagBean(5080))
        EventBus.getDefault().post(BaseEvenTagBean("refreshShoppingPage"))
    }

    /**
     * 商城购买逻辑
     */
    private fun popBuyPayOpen(id: String?) {
        // Opens the purchase flow described by a Type46Bean. It returns quietly on empty input or
        // on a bean or data that is null. Any exception, including a bad extend for the Cocos
        // model, is printed and swallowed.
        try {
            if (id.isNullOrEmpty()) return
            val bean = GsonUtil.fromJson(id, Type46Bean::class.java)

            if (null == bean || null == bean.data) {
                return
            }
            // On platform "124" the Cocos recharge pop is built from the extend JSON instead of
            // the generic buy pop, and the method returns.
            if (PlatformUtil.getPlatform() == "124") {
                //CoCos换个支付逻辑
                val cocosRcgModel = GsonUtil.fromJson(bean.data.extend, CocosRechargeModel::class.java)
                val payPop = BaseCocosRechargePayPop(mContext, null)
                payPop.setData(cocosRcgModel)
                payPop.showPopupWindow()
                return
            }
            // The pop shows the bean's price. Its callback picks the order request: payType 1 goes
            // to WeChat, 2 to Alipay, and any other value does nothing. Both requests receive the
            // bean's aid, type and extend.
            BaseBuyPayPop(mContext, 0, 2000, bean.data.price, false)
            { payType, payChannel, price, inputProductName ->
                when (payType) {
                    1 -> {
                        //微信支付
                        weChatPay(bean.data.aid, bean.data.type, bean.data.extend)
                    }
                    2 -> {
                        //支付宝支付
                        serviceAlipay(bean.data.aid, bean.data.type, bean.data.extend)
                    }
                    else -> {
                    }
                }
            }.showPopupWindow()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun skipToFriendsList() {
        // Each platform code routes to its own module's friends list. A code not listed here, or a
        // module whose service is null, leads to no navigation.
        if (PlatformUtil.getPlatform() == "104") {
            ARouterUtil.navigationYueWanWolfService()?.routerToFriendsList()
        } else if (PlatformUtil.getPlatform() == "124") {
            ARouterUtil.navigationYueWanLeYuanService()?.routerToFriendsList()
        } else if (PlatformUtil.getPlatform() == "144") {
            ARouterUtil.navigationYueWanNewWolfService()?.routerToFriendsList()
        } else if (PlatformUtil.getPlatform() == "154") {
            ARouterUtil.navigationYueWanYJLDService()?.routerToFriendsList()
        } else if (PlatformUtil.getPlatform() == "174") {
            ARouterUtil.navigationYueWanYJWolfService()?.routerToFriendsList()
        }
    }

    private fun skipToFllowList() {
        // Same platform-to-module mapping as skipToFriendsList, but it opens the follow list.
        if (PlatformUtil.getPlatform() == "104") {
            ARouterUtil.navigationYueWanWolfService()?.routerToFllowList()
        } else if (PlatformUtil.getPlatform() == "124") {
            ARouterUtil.navigationYueWanLeYuanService()?.routerToFllowList()
        } else if (PlatformUtil.getPlatform() == "144") {
            ARouterUtil.navigationYueWanNewWolfService()?.routerToFllowList()
        } else if (PlatformUtil.getPlatform() == "154") {
            ARouterUtil.navigationYueWanYJLDService()?.routerToFllowList()
        } else if (PlatformUtil.getPlatform() == "174") {
            ARouterUtil.navigationYueWanYJWolfService()?.routerToFllowList()
        }
    }

    /**
     * Posts event 5070 with the target uid in value and the gift id in value2. A null bean or null
     * data posts nothing, and parse errors are swallowed without logging.
     */
    private fun sendGiftToPointUser(id: String?) {
        try {
            if (id.isNullOrEmpty()) return
            val type37Bean = GsonUtil.fromJson(id, Type37Bean::class.java)
            if (null != type37Bean && null != type37Bean.data) {
                val eventTagBean = EvenTagBean(5070)
                eventTagBean.value = type37Bean.data.uid
                eventTagBean.value2 = type37Bean.data.giftId
                EventBus.getDefault().post(eventTagBean)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Copies the data string of a Type35Bean to the clipboard. An empty data string copies
     * nothing. The label is fixed, and a null context throws into the catch here.
     */
    private fun clipDataToKeyboard(id: String?) {
        try {
            if (id.isNullOrEmpty()) return
            val type35Bean = GsonUtil.fromJson(id, Type35Bean::class.java)
            if (null != type35Bean && !TextUtils.isEmpty(type35Bean.data)) {
                val cm = mContext!!
                        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val mClipData = ClipData.newPlainText("点点开黑", type35Bean.data)
                cm.setPrimaryClip(mClipData)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Saves base64 content sent by the page. All three of type, extension and content must be
     * non-null. "image" and "video", matched exactly in lower case, go to the album after both
     * storage permissions are granted; a refusal does nothing. Every other type is written as a
     * file in the app cache.
     */
    private fun base64HandleAction(id: String?) {
        try {
            if (id.isNullOrEmpty()) return
            val bean = GsonUtil.fromJson(id, WebBase64DataBean::class.java)
            val data = bean.data
            if (null != data.type && null != data.extension && null != data.content) {
                if (data.type == "image" || data.type == "video") {//图片和视频类型需要存入相册
                    val permissions: MutableList<String> = ArrayList()
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                    XXPermissions.with(mActivity!!).permission(permissions).interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE)).request { _, all ->
                        if (all) {
                            handleBase64StringToAlbum(data.type, data.extension, data.content)
                        }
                    }
                } else {
                    handleBase64String(data.type, data.extension, data.content)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startSharePop(id: String?) {
        //只有主进程才可以显示分享弹出框
        if (!isMainProcess) return
        try {
            if (id.isNullOrEmpty()) return
            val type33Bean = GsonUtil.fromJson(id, Type33Bean::class.java)
            if (type33Bean?.data != null) {
                val webUrl = type33Bean.data!!.webUrl
                val cover = type33Bean.data!!.cover
                val title = type33Bean.data!!.title
                val desc = type33Bean.data!!.desc
                startShare(webUrl, cover, title, desc,type33Bean.data!!.copyContent)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Enters a room described by a Type30Bean. It needs the chat room service, a parsed bean and
     * its data. The fourth argument true and the third argument 0 match the other direct jumps in
     * this class, while the team join passes 3. All exceptions are swallowed silently.
     */
    private fun skipToChatRoomOrLittleRoom(id: String?) {
        try {
            if (id.isNullOrEmpty()) return
            val type30Bean = GsonUtil.fromJson(id, Type30Bean::class.java)
            if (null == ARouterUtil.navigationChatRoomService() || null == type30Bean || null == type30Bean.data) {
                return
            }
            if (!mParentIsActivity) {
                ReportEvenUtils.setPageAttribute("window")
            }
            val joinInRoomBean = JoinInRoomBean(type30Bean.data!!.getFleet_typeid(), type30Bean.data!!.getFleet_channel_name(), 0, true)
            // Only room type 5 carries the live value; other types keep the bean's default.
            if (type30Bean.data!!.getFleet_typeid() == 5) {
                //麦序房
                joinInRoomBean.live = type30Bean.data!!.getLive()
            }
            joinInRoomBean.entrance_type = type30Bean.data!!.entrance_type
            ARouterUtil.navigationChatRoomService()!!.jumpChatRoomActivity(mContext, null, GsonUtil.toJson(joinInRoomBean))
        } catch (e: Exception) {
        }
    }

    /**
     * 加入cp房
     */
    private fun joinCpRoom(id: String?) {
        // Enters a room from a Type58Bean with its typeid, channel, cpH5url and live value. Unlike
        // the other room jumps, the entrance type is fixed at 28 rather than taken from the page.
        try {
            if (id.isNullOrEmpty()) return
            val type58 = GsonUtil.fromJson(id, Type58Bean::class.java)
            if (null == ARouterUtil.navigationChatRoomService() || null == type58 || null == type58.data) {
                return
            }
            if (!mParentIsActivity) {
                ReportEvenUtils.setPageAttribute("window")
            }
            val joinInRoomBean = JoinInRoomBean(type58.data!!.typeid, type58.data!!.channel, 0, true)
            joinInRoomBean.cpH5url = type58.data!!.cpH5url
            joinInRoomBean.live = type58.data!!.live
            joinInRoomBean.entrance_type = 28
            ARouterUtil.navigationChatRoomService()!!.jumpChatRoomActivity(mContext, null, GsonUtil.toJson(joinInRoomBean))
        } catch (e: Exception) {
        }
    }

    /**
     * 跳老师单条动态
     */
    private fun skipToTeacherSingleDymic(id: String?) {
        // Opens a post detail from a WebPostInfo. The room float window is shown for any non-empty
        // id, even when the data object is missing and no post opens.
        try {
            if (!TextUtils.isEmpty(id)) {
                val webPostInfo = GsonUtil.fromJson(id, WebPostInfo::class.java)
                if (webPostInfo?.data != null) {
                    val userInfo = webPostInfo.data!!.userInfo
                    ARouterUtil.startPostDetail(webPostInfo.data!!.postId, userInfo)
                }
                if (mContext is CommonChatRoomActivity) {
                    FloatWindowUtils.getInstance().showRoomFloat()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 跳老师动态页面
     */
    private fun skipToTeacherDymicPage(id: String?) {
        // The parse error is caught locally, so for any non-empty id the float-window step below
        // still runs, even when no user space opens because the uid is missing or not above 0.
        if (!TextUtils.isEmpty(id)) {
            var  webUid:WebUid? = null
            try {
                webUid = GsonUtil.fromJson(id, WebUid::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (webUid?.data != null && webUid.data!!.uid > 0) {
                ARouterUtil.startUserSpaceActivity(webUid.data!!.uid)
            }
            if (mContext is CommonChatRoomActivity) {
                FloatWindowUtils.getInstance().showRoomFloat()
            }
        }
    }

    /**
     * Joins a team through a server request before entering its room. It needs a non-empty
     * channel_name. A loading dialog is shown first and cancelled in both onNext and onError, so
     * it is always dismissed once the request ends.
     */
    private fun skipToChatRoomAndEnterTeam(id: String?) {
        try {
            if (id.isNullOrEmpty()) return
            val type20Bean = GsonUtil.fromJson(id, Type20Bean::class.java)
            if (type20Bean == null || type20Bean.data == null || TextUtils.isEmpty(type20Bean.data!!.channel_name)) {
                return
            }
            CommonDialog.show(mContext, "", false, null)
            CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)
                    .addTeamInPop("json", type20Bean.data!!.cid, type20Bean.data!!.fid, type20Bean.data!!.fleet_num, type20Bean.data!!.token, type20Bean.data!!.entrance_type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : CommonObserver<ErrorMsgBean>() {
                        override fun onNext(errorMsgBean: ErrorMsgBean) {
                            super.onNext(errorMsgBean)
                            CommonDialog.cancelDialog()
                            // Only error 0 enters the room and then closes or dismisses the
                            // current page. Any other code shows the server message, or a fixed
                            // text when the message is empty, and keeps the page open.
                            if (errorMsgBean.error == 0) {
                                if (null != ARouterUtil.navigationChatRoomService()) {
                                    if (!mParentIsActivity) {
                                        ReportEvenUtils.setPageAttribute("window")
                                    }
                                    val joinInRoomBean = JoinInRoomBean(type20Bean.data!!.typeid, type20Bean.data!!.channel_name, 3, true)
                                    joinInRoomBean.entrance_type = type20Bean.data!!.entrance_type
                                    ARouterUtil.navigationChatRoomService()!!.jumpChatRoomActivity(mContext, null, GsonUtil.toJson(joinInRoomBean))
                                }
                                finishOrDimissPrePage()
                            } else {
                                BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(errorMsgBean.error_msg)) "加入车队失败" else errorMsgBean.error_msg)
                            }
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            CommonDialog.cancelDialog()
                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun skipToTencentQQ(id: String?) {
        try {
            if (id.isNullOrEmpty()) return
            // Checks the QQ package first, so the deep link is never fired on a device without QQ;
            // a toast is shown instead.
            if (checkApkExist(mContext!!, "com.tencent.mobileqq")) {
                val intent = Intent()
                // The id is appended as the last k parameter of the already percent-encoded inner
                // URL. It is not encoded here, so the page must supply a value that is safe in a
                // URL.
                intent.data = Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + id)
                mContext!!.startActivity(intent)
            } else {
                BaseToastUtils.getInstance().showToast("本机未安装QQ应用")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens an IM conversation. An id of the form {"data":{"groupId":"..."}} opens that team chat.
     * Any other id, including JSON with no groupId, is passed as the contact for a one-to-one
     * chat. Nothing happens when the IM service is null.
     */
    private fun skipToP2PPage(id: String?) {
        if (id.isNullOrEmpty()) return
        ARouterUtil.navigationImService()?.apply {
            var groupId: String? = null
            if (id.startsWith("{")) {
                groupId = kotlin.runCatching {
                    val jsonobj = JSONObject(id)
                    jsonobj.optJSONObject("data")?.optString("groupId")
                }.getOrNull()
            }
            if (!groupId.isNullOrEmpty()) {
                startTeamMessageActivity(0, groupId)
            } else {
                // When the current screen is already the one-to-one chat screen, CLEAR_TOP and
                // SINGLE_TOP are passed, so the existing chat screen is reused instead of stacking
                // a second one.
                if (mActivity?.javaClass?.simpleName == "P2PMessageActivity") {
                    startP2PMessageActivity(false, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, id)
                } else {
                    startP2PMessageActivity(false, id)
                }
            }
        }
    }

    private fun rechargeDimondWithNum(id: String?) {
        try {
            if (id.isNullOrEmpty()) return

            // The id is an amount in hundredths. Example: "1999" becomes 19.99, and "5" becomes
            // 0.05 after HALF_UP rounding to two places. A non-numeric id throws
            // NumberFormatException, which is printed here.
            val longValue = id.toLong()
            val price = BigDecimal(longValue * 1.0 / 100).setScale(2, BigDecimal.ROUND_HALF_UP).toFloat()
            // The recharge mode is 2003 or 2001 depending on userWolfRechargeMode. Passing this as
            // the result callback makes onRechargeSuccess notify the page.
            val payPop = BaseHomeRechargePayPop(mContext, null, this, 0,
                    if (PlatformUtil.userWolfRechargeMode()) 2003 else 2001)
            payPop.setData(price, 0f)
            payPop.showPopupWindow()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun shareAction(id: String?) {
        try {
            if (id.isNullOrEmpty()) return
            // Only "2" opens the share board with type 2. Any other number opens the invite board
            // with type 1, and so does a non-numeric id, through the catch.
            if (id.toInt() == 2) {
                openSharedPop(id.toInt(), "分享")
            } else {
                //邀请
                openSharedPop(1, "邀请")
            }
        } catch (e: Exception) {
            openSharedPop(1, "邀请")
        }
    }

    private fun saveImgToAlbum(id: String?) {
        if (id.isNullOrEmpty()) return
        // The id is an image URL. The picture is downloaded and saved only after both storage
        // permissions are granted. The cast throws when the context is not a FragmentActivity.
        XXPermissions.with((mContext as FragmentActivity)).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE).interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE)).request { _, all ->
                    if (all) {
                        savePicture(id)
                    }
                }
    }

    private fun popRechargeOpen() {
        try {
            // The recharge mode is chosen the same way as in rechargeDimondWithNum, but no result
            // callback is passed, so this pop never reaches onRechargeSuccess.
            val payPop = BaseComRechargePop(mContext, null,
                    if (PlatformUtil.userWolfRechargeMode()) 2003 else 2001)
            payPop.showPopupWindow()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun selectPhoneAlbum(id: String?) {
        // An empty id or "1" selects 1, "2" selects 2 and "3" selects 3. Any other id keeps the
        // previous mode, which starts at 1.
        if (TextUtils.isEmpty(id) || "1" == id) {
            mSelectType = 1
        } else if ("2" == id) {
            mSelectType = 2

        } else if ("3" == id) {
            mSelectType = 3
        }
        try {
            if (mActivity == null || mActivity!!.isDestroyed) {
                return
            }
            val permissions: MutableList<String> = ArrayList()
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            // The picker opens only from the permission callback, and only if every permission is
            // granted. A refusal leaves the page without a reply.
            XXPermissions.with(mContext as FragmentActivity).permission(permissions).interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE)).request { _, all ->
                if (all) {
                    picsPermissionSuccessBack()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts the async room lookup and immediately closes or dismisses the page, so the page goes
     * away before the room info arrives. A non-numeric id throws before either step.
     */
    private fun skipToChatRoom(id: String?, extend: String?) {
        try {
            if (id.isNullOrEmpty()) return
            onClickBannerJumpRoom(id.toInt(), extend)
            finishOrDimissPrePage()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun jumpDiamondActivity(id: String?) {
        // Only an empty string opens the diamond page with no price. Null or any other id is
        // parsed as a Type2Bean, and the price falls back to 0 when parsing fails.
        if (id != null && id.isEmpty()) {
            ARouterUtil.startDiamondActivity()
        } else {
            var price = 0
            try {
                val type2Bean = GsonUtil.fromJson(id, Type2Bean::class.java)
                price = type2Bean.price
            } catch (e: Exception) {
            }
            ARouterUtil.startDiamondActivity(price)
        }
    }

    private fun savePicture(id: String?) {
        if (TextUtils.isEmpty(id)) {
            BaseToastUtils.getInstance().showToast("图片地址错误")
            return
        }
        // Both callbacks are empty, so the page and the user get no feedback from this call when
        // the download or save finishes.
        BitmapUtil.saveImageRes2AlbumByNetUrl(id, object : OnResultCallback {
            override fun onSuccess() {
            }

            override fun onFailure() {
            }
        })
    }

    /**
     * Decodes a data URL on the IO thread, writes it as <uuid>.<extension> under
     * externalCacheDir/braroFenFiles/webFiles, and toasts the path or a failure on the UI thread.
     * Both the start and the toast are skipped once release has changed ioTaskGeneration.
     */
    private fun handleBase64String(fileType: String, extension: String, base64Str: String) {
        val generation = ioTaskGeneration
        AppExecutorUtils.runOnIoThread {
            if (generation != ioTaskGeneration) return@runOnIoThread

            var out: FileOutputStream? = null
            var filePath: String? = null
            try {
                // Base64解码，并写入文件
                val cacheDir = File(AppContext.mAppContext.externalCacheDir, "braroFenFiles")
                val fileDir = File(cacheDir, "webFiles")
                if (!fileDir.exists()) {
                    fileDir.mkdirs()
                }

                // Example: "data:text/plain;base64,SGk=" splits into the prefix and "SGk=", and
                // index 1 is decoded. Input without a comma has no index 1, so it throws and ends
                // in the failure toast.
                val base64Split = base64Str.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                //Base64原始格式=[data:image/png;base64, => 这个字符前缀是固定的,需要除去
                val bytes = Base64.decode(base64Split[1], Base64.DEFAULT)
                val bos = ByteArrayOutputStream() //利用ByteArrayOutputStream生成图片
                val unique = java.lang.String.format("%s/%s.%s", fileDir.absoluteFile, UUID.randomUUID().toString(), extension)
                // Compares canonical parents, so an extension with path separators that would
                // place the file outside webFiles is rejected. Example: "png" passes, while "../x"
                // resolves one level up and throws.
                if (File(unique).canonicalFile.parentFile != fileDir.canonicalFile) {
                    throw IOException("invalid extension: $extension")
                }
                bos.write(bytes)
                out = FileOutputStream(unique)
                bos.writeTo(out)
                out.flush()
                filePath = unique
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The stream is closed in finally, so it is released even when the write fails
                // after opening.
                if (out != null) {
                    try {
                        out.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }

            // Copied into a val so the UI lambda captures a fixed value.
            val savedPath = filePath

            ThreadUtils.runOnUiThread {
                if (generation != ioTaskGeneration) return@runOnUiThread
                if (savedPath != null) {
                    BaseToastUtils.getInstance().showToast("保存成功 \n 文件路径：$savedPath")
                } else {
                    BaseToastUtils.getInstance().showToast("保存失败")
                }
            }
        }
    }

    /**
     * File types are matched here ignoring case. Video needs a live activity for its content
     * resolver, and with no activity nothing is saved and no toast is shown.
     */
    private fun handleBase64StringToAlbum(fileType: String, extension: String, base64Str: String) {
        // 保存到相册
        try {
            if (fileType.equals("image", ignoreCase = true)) {
                saveBase64ImgToAlbum(base64Str)
            } else if (fileType.equals("video", ignoreCase = true)) {
                mActivity?.let { saveBase64VideoToMediaStore(it, base64Str) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            BaseToastUtils.getInstance().showToast("保存失败")
        }
    }

    private fun saveBase64ImgToAlbum(base64Str: String) {
        // Only the exact PNG data-URL prefix is removed; any other prefix reaches base64ToBitmap
        // unchanged. The bitmap is saved as JPEG, and a null path from the save gives the failure
        // toast.
        val decodedByte = BitmapUtil.base64ToBitmap(base64Str.replace("data:image/png;base64,", ""))
        val filePath = BitmapUtil.saveBitmap2Album(decodedByte, Bitmap.CompressFormat.JPEG)
        if (null != filePath) {
            BaseToastUtils.getInstance().showToast("保存成功，请在相册中查看哦~")
        } else {
            BaseToastUtils.getInstance().showToast("保存失败")
        }
    }


    //base64转成视频
    fun saveBase64VideoToMediaStore(context: Context, base64String: String): Boolean {
        // Inserts a new video row into MediaStore and writes the decoded bytes into it, decoding
        // only the text after the last comma. It returns false when the insert yields no URI or
        // anything throws, with a failure toast for the thrown case, and true after the write.
        try {
            // 提取Base64数据（去掉MIME类型和逗号）
            val videoBytes = Base64.decode(base64String.split(",").last(), Base64.DEFAULT)

            // 准备MediaStore插入数据
            val contentValues = ContentValues().apply {
                put(MediaStore.Video.Media.DISPLAY_NAME, "${UUID.randomUUID()}.mp4")
                put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                // DATE_ADDED is stored in seconds, hence the millisecond clock divided by 1000.
                put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
                put(MediaStore.Video.Media.DATA, "")
            }

            val contentResolver = context.contentResolver

            // 插入数据到MediaStore
            val uri = contentResolver.insert(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                contentValues
            ) ?: return false

            // 写入视频内容
            contentResolver.openOutputStream(uri)?.use { out ->
                out.write(videoBytes)
            }

            BaseToastUtils.getInstance().showToast("视频已保存，请在相册中查看哦~")
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            BaseToastUtils.getInstance().showToast("保存失败")
            return false
        }
    }


    /**
     * Looks up the room by id and then enters it. A response without data and a network error both
     * show the same failure toast. The jump is made only when the chat room service is available.
     */
    private fun onClickBannerJumpRoom(id: Int, extend: String?) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .getRoomInfo(id, "json")
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<ItemChatRoomInfoBean>() {
                    override fun onNext(response: ItemChatRoomInfoBean) {
                        super.onNext(response)
                        if (response.data != null) {
                            if (null != ARouterUtil.navigationChatRoomService()) {
                                if (!mParentIsActivity) {
                                    ReportEvenUtils.setPageAttribute("window")
                                }
                                val joinInRoomBean = JoinInRoomBean(response.data.typeid, response.data.channel_name, 0, true)
                                // extend may carry {"entrance_type":n}. Only values above 0
                                // replace the default, and malformed JSON is printed and ignored.
                                if (!TextUtils.isEmpty(extend)) {
                                    try {
                                        val jsonObject = JSONObject(extend)
                                        val entranceType = jsonObject.optInt("entrance_type", -1)
                                        if (entranceType > 0) {
                                            joinInRoomBean.entrance_type = entranceType
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                // When the page is hosted in the game web activity, the room is
                                // told to finish that activity.
                                if (mContext is GameWebActivity) {
                                    joinInRoomBean.ifNeesFinishAcctivity = true
                                }
                                ARouterUtil.navigationChatRoomService()!!.jumpChatRoomActivity(mContext, null, GsonUtil.toJson(joinInRoomBean))
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast("聊天室详情获取失败")
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("聊天室详情获取失败")
                    }
                })
    }

    /**
     * Runs after storage permission is granted. Mode 1 picks one avatar image and hands its local
     * path to the page through loadUrl. Mode 3 picks one image or video and uploads it through
     * AliYunOssIntentService. Mode 2 and cancelled pickers do nothing.
     */
    fun picsPermissionSuccessBack() {
        if (mActivity == null || mActivity!!.isDestroyed) {
            return
        }
        if (mSelectType == 1) {
            SelectPicUtils.selectPicByAvator(mActivity, null, object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    if (result.size > 0) {
                        val media = result[0]
                        val path = SelectPicUtils.getResultPicPath(media, mContext)
                        if (mOtherInteractionInter != null) {
                            mOtherInteractionInter!!.loadUrl(path)
                        }
                    }
                }

                override fun onCancel() {}
            })
        } else if (mSelectType == 3) {
            SelectPicUtils.selectAlbum(mActivity, null, object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    if (result.size > 0) {
                        val media = result[0]
                        if (FileUtils.isHasVideo(media.mimeType)) {
                            // 200 * 1024 * 1024 is 209,715,200 bytes; anything larger is refused
                            // with a toast before upload.
                            if (media.size > 200 * 1024 * 1024) {
                                //最大200M
                                BaseToastUtils.getInstance().showToast("视频大小超过200M限制~")
                                return
                            }
                            // Videos go through getRealPath to resolve content URIs, while images
                            // use the picker's own result path.
                            val path = getRealPath(media)
                            uploadFileToAliYunOss(path, 2)
                        } else if (PictureMimeType.isHasImage(media.mimeType)) {
                            val path = SelectPicUtils.getResultPicPath(media, mContext)
                            uploadFileToAliYunOss(path, 1)
                        }
                    }
                }

                override fun onCancel() {}
            })
        }
    }

    /**
     * Hands the file path and media type (1 image, 2 video, as chosen by the caller) to
     * AliYunOssIntentService through intent extras. The upload result does not come back through
     * this class.
     */
    private fun uploadFileToAliYunOss(uploadPath: String?, mediaType: Int) {
        val intent = Intent()
        intent.setClass(mContext!!, AliYunOssIntentService::class.java)
        intent.putExtra("UPLOAD_MEDIA_TYPE", 1)
        intent.putExtra("UPLOAD_MEDIA_TYPE", mediaType)
        intent.putExtra("UPLOAD_PATH_KEY", uploadPath)
        mContext!!.startService(intent)
    }

    private fun weChatPay(price: String, typeid: Int, extend: String?) {
        //微信支付
        val service = CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
        // Orders without extend use the plain request; orders with extend pass it along. A null
        // request ends the call before any subscription.
        val request = if (TextUtils.isEmpty(extend)) {
            service.wxpay1("json", "" + price, typeid, 1)
        } else {
            //下单带参数
            service.wxpayGame("json", "" + price, typeid, extend, 1)
        } ?: return
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<AlipayRecharge>() {
                    override fun onNext(result: AlipayRecharge) {
                        super.onNext(result)
                        CommonDialog.cancelDialog()
                        // A response claimed by the shared interceptor is not handled further
                        // here.
                        if (NetResponseInterceptorUtil.intercept(result)) {
                            return
                        }
                        // Error 0 starts the WeChat payment. Error 8 opens the recharge tips pop
                        // with the money field, or just toasts when data or context is missing.
                        // Any other code toasts the server message or a fixed text.
                        if (result.error == 0) {
                            paywx(result.data)
                        } else if (result.error == 8) {
                            //下单的时候就检测ucoin
                            if (result.data == null || mContext == null) {
                                BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(result.error_msg)) "支付失败" else result.error_msg)
                                return
                            }
                            ARouterUtil.navigationChatRoomService()?.showRechargeTipsPop(mContext, result.error_msg, result.data.money)
                        } else {
                            BaseToastUtils.getInstance().showToast(if (!TextUtils.isEmpty(result.error_msg)) result.error_msg else "支付失败")
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        CommonDialog.cancelDialog()
                    }
                })
    }

    /**
     * Starts the WeChat payment with the server's signed fields. On success the page is told
     * through a type-13 call carrying H5ParamsBean(20, empty UrlBean), the same payload as payV2
     * and onRechargeSuccess.
     */
    private fun paywx(data: AlipayRecharge.DataBean) {
        if (mActivity == null) return
        PayManager.payWeChat(mActivity!!, WeChatPayData(data.noncestr, data.appid, data.sign, data.partnerid, data.prepayid, data.timestamp, data.packageX), object : IPayCallback {

            override fun onSuccess() {
//             充值成功
                if (mOtherInteractionInter != null) {
                    val urlBean = UrlBean()
                    val h5ParamsBean = H5ParamsBean(20, urlBean)
                    mOtherInteractionInter!!.publicInteraction(13, GsonUtil.toJson(h5ParamsBean))
                }
            }

            override fun onFailure(errorCode: Int, message: String) {
                // Only codes 9001 and 9002 show their fixed messages; any other failure is silent.
                when (errorCode) {
                    9001 -> {
                        BaseToastUtils.getInstance()
                                .showToast(WX_PAY_ERRMSG_1)
                    }
                    9002 -> {
                        BaseToastUtils.getInstance()
                                .showToast(WX_PAY_ERRMSG_2)
                    }
                }
            }
        })
    }

    /**
     * Mirrors weChatPay for Alipay, with the same request choice and error handling. Error 8
     * differs because data here is a JSON string whose money field is parsed.
     */
    private fun serviceAlipay(price: String, typeid: Int, extend: String?) {
        val service = CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
        val request = if (TextUtils.isEmpty(extend)) {
            service.aliapppay1("json", "" + price, typeid, 1)
        } else {
            service.aliapppayGame("json", "" + price, typeid, extend, 1)
        } ?: return
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<AlipayBean>() {
                    override fun onNext(result: AlipayBean) {
                        super.onNext(result)
                        CommonDialog.cancelDialog()
                        if (NetResponseInterceptorUtil.intercept(result)) {
                            return
                        }
                        if (result.error == 0) {
                            payV2(result.data)
                        } else if (result.error == 8) {
                            //下单的时候就检测ucoin
                            val money: String = if (!TextUtils.isEmpty(result.data)) {
                                try {
                                    JSONObject(result.data).optString("money")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ""
                                }
                            } else {
                                ""
                            }
                            if (mContext != null) {
                                ARouterUtil.navigationChatRoomService()?.showRechargeTipsPop(mContext, result.error_msg, money)
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(result.error_msg)) "支付失败" else result.error_msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        CommonDialog.cancelDialog()
                    }
                })
    }

    /**
     * 支付宝支付
     */
    fun payV2(orderInfo: String?) {
        // orderInfo must be non-null, since the !! throws before the payment starts. A null
        // activity returns quietly. Any failure shows the same toast whatever its code.
        if (mActivity == null) return
        PayManager.payAli(mActivity!!, orderInfo!!, object : IPayCallback {
            override fun onSuccess() {
                BaseToastUtils.getInstance().showToast("支付成功")
                if (mOtherInteractionInter != null) {
                    val urlBean = UrlBean()
                    val h5ParamsBean = H5ParamsBean(20, urlBean)
                    mOtherInteractionInter!!.publicInteraction(13, GsonUtil.toJson(h5ParamsBean))
                }
            }

            override fun onFailure(errorCode: Int, message: String) {
                BaseToastUtils.getInstance().showToast("支付失败")
            }
        })
    }

    /**
     * Sends the same type-13 notice as the payment successes and posts event 6620. Both happen
     * only while the host interface is set, so after release nothing is sent or posted.
     */
    override fun onRechargeSuccess(tag: Int) {
        if (mOtherInteractionInter != null) {
            val urlBean = UrlBean()
            val h5ParamsBean = H5ParamsBean(20, urlBean)
            mOtherInteractionInter!!.publicInteraction(13, GsonUtil.toJson(h5ParamsBean))
            EventBus.getDefault().post(EvenTagBean(6620))
        }
    }

    /**
     * Opens the share board. The first successful inviteShareInfo response is cached, and later
     * calls reuse it whatever type they pass. The loading dialog is cancelled on both success and
     * error, and a nonzero error shows nothing further.
     */
    private fun openSharedPop(type: Int, tital: String) {
        if (mSharedInfoBean != null && mSharedInfoBean!!.data != null) {
            val data = mSharedInfoBean!!.data!!
            val qqurl = data.qqurl
            val pic = data.pic
            val title = data.title
            val content = data.content
            startShare(qqurl, pic, title, content,data?.copyContent?:"")
            return
        }
        CommonDialog.show(mContext, "", false, null)
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .inviteShareInfo("json", type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : CommonObserver<SharedInfoBean>() {
                    override fun onNext(sharedInfoBean: SharedInfoBean) {
                        super.onNext(sharedInfoBean)
                        CommonDialog.cancelDialog()
                        if (sharedInfoBean.error == 0) {
                            mSharedInfoBean = sharedInfoBean
                            if (mSharedInfoBean != null && mSharedInfoBean!!.data != null) {
                                val data = mSharedInfoBean!!.data
                                val qqurl = data!!.qqurl
                                val pic = data.pic
                                val title = data.title
                                val content = data.content
                                startShare(qqurl, pic, title, content,data?.copyContent?:"")
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        CommonDialog.cancelDialog()
                    }
                })
    }

    /**
     * Returns false for a null or empty name or a package the system does not know. The flag also
     * matches packages that are uninstalled but still have a data directory.
     */
    fun checkApkExist(context: Context, packageName: String?): Boolean {
        if (packageName == null || "" == packageName) return false
        return try {
            //GET_UNINSTALLED_PACKAGES代表已删除，但还有安装目录的
            context.packageManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun getShareData(activityId: String?) {
        // An id that is not an integer throws here, before the loading dialog, and the exception
        // reaches the catch in publicInteraction.
        if (activityId.isNullOrEmpty()) return
        val activityId = activityId.toInt()
        CommonDialog.show(mContext, "", false, null)
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .getShareContent(activityId)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<SharedInfoBean>() {
                override fun onNext(response: SharedInfoBean) {
                    super.onNext(response)
                    CommonDialog.cancelDialog()
                    // Only error 0 with data shows the share board. Other responses just close the
                    // dialog.
                    if (response.error == 0) {
                        response.data?.let {
                            val qqurl = it.qqurl
                            val pic = it.pic
                            val title = it.title
                            val content = it.content
                            startShare(qqurl, pic, title, content,it?.copyContent?:"")
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                }
            })
    }

    /**
     * Shows the share board. The copy line appears only when copyContent is not empty, and its
     * click copies that text to the clipboard with a toast. The share listener uses the default
     * adapter, so share results are not reported to the page.
     */
    private fun startShare(url: String, cover: String, title: String, desc: String,copyContent: String = "") {
        SharedPop.Builder(mContext)
                .setWebUrl(url)
                .setCoverImage(cover)
                .setTitle(title)
                .setCoverDescText(desc)
                .setBoardTitle("分享")
                .setCanShortLine(!TextUtils.isEmpty(copyContent), object : SharedPop.OnClickListener {
                    override fun onClick() {
                        // 复制分享文案到剪贴板
                        val cm = mContext?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
                        cm.setPrimaryClip(ClipData.newPlainText("", copyContent))
                        BaseToastUtils.getInstance().showToast("复制成功")
                    }
                })
                .setShareListener(object : SharedPop.AdapterShareListener() {
                }).show()
    }


    /**
     * Needs the chat room service and bean data. A null or empty gameArea becomes "", joinType is
     * fixed at 1, and a missing entrance_type becomes 0. The activity may be null after release,
     * and it is passed along as it is.
     */
    private fun joinGameTable(type24Bean: Type24Bean?) {
        if (null == ARouterUtil.navigationChatRoomService() ||
                null == type24Bean || null == type24Bean.data) {
            return
        }
        val activity = mActivity
        val joinGameBean = JoinGameBean.configGameEntryParams(type24Bean.data!!.fid, type24Bean.data!!.cid, type24Bean.data!!.gameId, type24Bean.data!!.gameType).gameArea(if (type24Bean.data!!.gameArea == null || type24Bean.data!!.gameArea!!.isEmpty()) "" else type24Bean.data!!.gameArea).joinType(1).entranceType(
            type24Bean.data?.entrance_type ?: 0
            )
        JoinGameUtils.joinGame(activity, joinGameBean)
    }

    private fun finishOrDimissPrePage() {
        // An activity host finishes its live activity. A non-activity host gets a type-11 call,
        // the same code the page uses to request a close.
        if (mParentIsActivity) {
            if (mActivity != null && !mActivity!!.isDestroyed) {
                mActivity!!.finish()
            }
        } else {
            if (mOtherInteractionInter != null) {
                mOtherInteractionInter!!.publicInteraction(11, "")
            }
        }
    }

    private fun riskCertifyInit() {
        // Runs the risk verification with the fixed scene -10000 and sends the outcome to the host
        // as type 55100. The JSON holds 1 or 0 for success, the verify id, the type id and the
        // error code and message.
        TaskVerifyHelper.initVerify(mActivity, -10000, object : TaskVerifyBack { override fun onResponse(taskVerifyBean: TaskVerifyBean) {
            val jsCertifyBean = JSCertifyBean(if (taskVerifyBean.isSuccess()) 1 else 0, taskVerifyBean.verifyId, taskVerifyBean.getTypeid())
            jsCertifyBean.riskErrorNo = taskVerifyBean.errorCode
            jsCertifyBean.riskErrorMsg = taskVerifyBean.errorMsg
            mOtherInteractionInter?.let {
                it.publicInteraction(55100, GsonUtil.toJson(jsCertifyBean))
            }
        } })
    }

    /**
     * Checks the identity input before verifying. A null bean toasts 数据异常, an empty name or id
     * card toasts its own prompt, and parse errors are swallowed. Valid input runs the same
     * verification and 55100 reply as riskCertifyInit, with the name and id card passed along.
     */
    private fun riskCertifyInitByName(id: String?) {
        try {
            val authenticationBean = GsonUtil.fromJson(id, AuthenticationBean::class.java)
            if (authenticationBean == null) {
                BaseToastUtils.getInstance().showToast("数据异常")
                return
            }
            if (authenticationBean.name.isNullOrEmpty()) {
                BaseToastUtils.getInstance().showToast("请输入姓名")
                return
            }
            if (authenticationBean.idCard.isNullOrEmpty()) {
                BaseToastUtils.getInstance().showToast("请输入身份证号")
                return
            }
            TaskVerifyHelper.initVerify(mActivity, -10000, object : TaskVerifyBack { override fun onResponse(taskVerifyBean: TaskVerifyBean) {
                val jsCertifyBean = JSCertifyBean(if (taskVerifyBean.isSuccess()) 1 else 0, taskVerifyBean.verifyId, taskVerifyBean.typeid)
                jsCertifyBean.riskErrorNo = taskVerifyBean.errorCode
                jsCertifyBean.riskErrorMsg = taskVerifyBean.errorMsg
                mOtherInteractionInter?.let {
                    it.publicInteraction(55100, GsonUtil.toJson(jsCertifyBean))
                }
            } }, authenticationBean.name, authenticationBean.idCard)
        } catch (_: Exception) {

        }
    }

    /**
     * Builds the type-110 reply. Example on success:
     * {"type":110,"data":{"inputValue":textString,"extraDate":...,"status":1,"uploadImgList":"[\"url1\"]"}}.
     * uploadImgList is a JSON string rather than an array, and it is left out when no file was
     * uploaded. Failure sends an empty inputValue and status 0.
     */
    private fun send110TypeCallJs(isSuccess: Boolean) {
        val data = JSONObject()
        if (!isSuccess) {
            data.put("inputValue", "")
            data.put("extraDate", mWebJsInputSoftBean?.extraDate ?: "")
            data.put("status", 0)
        } else {
            data.put("inputValue", textString)
            data.put("extraDate", mWebJsInputSoftBean?.extraDate ?: "")
            data.put("status", 1)
            if (mFiles110ListData.isNotEmpty()) {
                data.put("uploadImgList", GsonUtil.toJson(mFiles110ListData.toTypedArray()))
            }
        }
        val message = JSONObject()
        message.put("type", 110)
        message.put("data", data)

        val jsonStr = message.toString()
        mOtherInteractionInter?.publicInteraction(110, jsonStr)
    }

    /**
     * Text entered in the type-72 dialog, set from outside this class and sent as inputValue in
     * the success reply.
     */
    var textString = ""

    /**
     * Builds the OSS client from the STS credentials and endpoint sent by the page. It must run
     * before startUpLoadTask; until then oss is null and upLoadMediaFile does nothing and sends no
     * reply.
     */
    fun initOss(ossTokenBean: WebJsInputSoftOssBean) {
        val stsTokenCredentialProvider = OSSStsTokenCredentialProvider(ossTokenBean.accessKeyId, ossTokenBean.accessKeySecret, ossTokenBean.stsToken)
        val conf: ClientConfiguration = ClientConfiguration()
        conf.setConnectionTimeout(15 * 1000) // 连接超时，默认15秒
        conf.setSocketTimeout(15 * 1000) // socket超时，默认15秒
        conf.setMaxConcurrentRequest(8) // 最大并发请求数，默认5个
        conf.setMaxErrorRetry(2) // 失败后最大重试次数，默认2次
        OSSLog.enableLog()
        oss = OSSClient(mContext, ossTokenBean.endpoint, stsTokenCredentialProvider, conf)
    }

    /**
     * Takes the next queued file and uploads it. Each success comes back here through the UI
     * thread, so the queue drains one file at a time. Once it is empty, the success reply is sent
     * with all collected URLs. An empty queue replies at once.
     */
    fun startUpLoadTask() {
        if (type72FileList.size > 0) {
            val reportFileBean = type72FileList.removeAt(0)
            val filePath = reportFileBean.imageFile.filePath
            upLoadMediaFile(filePath)
        } else {
            send110TypeCallJs(true)
        }
    }

    /**
     * 上传文件
     */
    private fun upLoadMediaFile(filePath: String) {
        // Keeps the text after the last dot as the suffix. Example: "/a/b/img.jpg" gives "jpg",
        // and the key becomes the page's oss.fileName prefix plus "<currentData>_<uuid>.jpg".
        val path = filePath.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        var postfix = ""
        if (path.size > 0) {
            postfix = path[path.size - 1]
        }
        val currentData = TimeUtil.getCurrentData()
        val uuid = UUID.randomUUID()
        val fileName = "$currentData" + "_" + uuid + if (!TextUtils.isEmpty(postfix)) ".$postfix" else ""
        if (oss != null) {
            // Bucket and key prefix come from the current input bean. A null bean or oss section
            // turns the prefix into the text "null".
            val upload = PutObjectRequest(mWebJsInputSoftBean?.oss?.bucket, (mWebJsInputSoftBean?.oss?.fileName + fileName), filePath)
            oss!!.asyncPutObject(upload, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest, result: PutObjectResult?) {
                    // The OSS callback runs off the UI thread. The URL is recorded there, and the
                    // next step is posted to the UI thread. If the activity was cleared by
                    // release, the chain stops without a reply.
                    mFiles110ListData.add("${mWebJsInputSoftBean?.oss?.imgHost}${request.objectKey}")
                    mActivity?.runOnUiThread {
                        startUpLoadTask()
                    }
                }

                // The first failed file ends the session. Files still queued are not uploaded, and
                // a status-0 reply is sent.
                override fun onFailure(request: PutObjectRequest, clientException: ClientException, serviceException: ServiceException) {
                    BaseToastUtils.getInstance().showToast("图片资源上传失败")
                    send110TypeCallJs(false)
                }
            })
        }
    }

    companion object {
        /**
         * Content-scheme paths are turned into a file through UriUtils. When that fails, or the
         * path is not a content URI, realPath is used and may be null.
         */
        private fun getRealPath(localMedia: LocalMedia): String {
            //如果是Content类型的地址 media.getRealPath()可能会返回null
            return if (localMedia.path != null && localMedia.path!!.contains("content://")) {
                val resultFile = UriUtils.uri2File(Uri.parse(localMedia.path))
                resultFile?.absolutePath ?: localMedia.realPath
            } else {
                localMedia.realPath
            }
        }
    }

    /**
     * 释放网页资源，一键断开所有异步回调
     */
    public fun release() {
        // 让正在执行的线程失效
        ioTaskGeneration++
        // 清空Activity/Context引用，释放界面资源
        mContext = null
        mActivity = null
        // 清空会话回调接口，阻断返回网页通信
        mOtherInteractionInter = null
        // 清空缓存数据
        mSharedInfoBean = null
        // Dropping the client stops new uploads. A callback from an upload already in flight can
        // still run, but its UI-thread step is skipped because mActivity is now null.
        oss = null
        mWebJsInputSoftBean = null
        type72FileList.clear()
        mFiles110ListData.clear()
    }
}
