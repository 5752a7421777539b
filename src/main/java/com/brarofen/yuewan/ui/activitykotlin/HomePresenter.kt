/*
 * Drives the home screen: on construction it registers with EventBus, reads the launch extras,
 * logs into the IM module and starts a batch of network requests whose results are mostly stored
 * as flags and values in the MMKV stores. It also starts background downloads for the splash image
 * and the wolf game loading art. Later, the view calls in for header info, splash refresh and
 * upgrade checks, while other screens reach it by posting BannerEvent, EvenHomePop and tag events
 * that lead to room jumps, payment or logout. A main-looper Handler delays some of this work, and
 * onDestroy must clear it and undo the EventBus registration.
 */
package com.brarofen.yuewan.ui.activitykotlin

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.bytedance.hume.readapk.HumeSDK
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import com.lzy.okserver.download.DownloadListener
import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.AppUpgradeBean
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.network.NetResponseInterceptorUtil
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.CommonConfigUtils
import com.brarofen.android.uitl.DeviceUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.common.bean.JoinCocosRoomBean
import com.brarofen.common.bean.JoinInRoomBean
import com.brarofen.common.bean.event.EvenHomePop
import com.brarofen.common.bean.event.EvenTagBean
import com.brarofen.common.router.ARouterUtil
import com.brarofen.common.router.yuewan.ModelYue
import com.brarofen.common.utils.AppInfoUtil
import com.brarofen.common.utils.DownloadImageUtils
import com.brarofen.common.utils.PublicUtils
import com.brarofen.common.utils.ReportAppUtils
import com.brarofen.common.utils.mmkv.MmkvCocosUtils
import com.brarofen.common.utils.mmkv.MmkvConfigUtils
import com.brarofen.common.utils.mmkv.MmkvDataUtils
import com.brarofen.common.utils.mmkv.MmkvInfoUtils
import com.brarofen.common.utils.mmkv.key.MmkvConfigKey
import com.brarofen.common.utils.mmkv.key.MmkvDataKey
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Net
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonservice.im.IMService
import com.brarofen.pay.PayManager
import com.brarofen.pay.WeChatPayData
import com.brarofen.yuewan.YueWanApp
import com.brarofen.yuewan.entity.AlipayBean
import com.brarofen.yuewan.entity.AlipayRecharge
import com.brarofen.yuewan.entity.AppParaBean
import com.brarofen.yuewan.entity.BannerEvent
import com.brarofen.yuewan.entity.ChannelChatBean
import com.brarofen.yuewan.entity.HomeUserInfoBean
import com.brarofen.yuewan.entity.IndexBaseData
import com.brarofen.yuewan.entity.NewSplashBean
import com.brarofen.yuewan.entity.WolfGameLoadingEntity
import com.brarofen.yuewan.service.YueWanService
import com.brarofen.yuewan.utils.HomePopUtils
import com.brarofen.yuewan.utils.LoginOutUtils
import com.brarofen.yuewan.utils.NetUtils

import java.io.File
import java.lang.ref.WeakReference
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import timber.log.Timber

/**
 * Keeps a strong reference to the view and calls mView.obtainHomeActivity() at each use instead of
 * caching the activity, so each callback works with whatever activity the view returns at that
 * moment.
 */
class HomePresenter(val mView: HomeContract.View) : HomeContract.Presenter {

    /**
     * Read from the "fromlogin" launch extra in initExtra and passed to HomePopUtils when the home
     * pop-ups are built.
     */
    private var ifFromLogin = false
    /**
     * Gate for showHomePop. HomePopUtils sets it through ifOpenYouth, so once it reports false,
     * later showHomePop calls do nothing until it reports true again.
     */
    private var allowShowPop = true
    /**
     * Raw push payload from the "pushmsg" extra; when it is non-empty, initOther parses it as JSON
     * in jumpPush.
     */
    private var pushmsg: String? = ""

    /**
     * Share-link launch data. initOther opens a chat room only when fromShared is true, the type
     * id is not the -1 default and the channel is non-empty.
     */
    private var fromShared = false
    private var fromSharedChannel: String? = ""
    private var fromSharedTypeid = -1

    /**
     * Fixed base names used both as OkDownload task tags and as file names under
     * filesDir/cocosLoading. These three name the live files whose paths are saved in MMKV.
     */
    private val wolfLoadingPicName = "e512cdef-b0a0-48c3-953c-d6e6360cc54b"
    private val wolfLoadingProgressBarName = "e512cdef-b0a0-48c3-953c-d6e6360cc54c"
    private val wolfLoadingProgressBgName = "e512cdef-b0a0-48c3-953c-d6e6360cc54d"

    /**
     * Staging counterparts of the live names. Each download writes to its "-cache" file first and
     * is renamed onto the live name only after it finishes, so a failed or partial download never
     * overwrites the live file.
     */
    private val wolfLoadingPicNameCache = "e512cdef-b0a0-48c3-953c-d6e6360cc54b-cache"
    private val wolfLoadingProgressBarNameCache = "e512cdef-b0a0-48c3-953c-d6e6360cc54c-cache"
    private val wolfLoadingProgressBgNameCache = "e512cdef-b0a0-48c3-953c-d6e6360cc54d-cache"

    /**
     * Created on the main looper at the start of init, before initOther runs, because initOther
     * posts its 15 second delayed task through it.
     */
    private val mHandler: Handler


    /**
     * Order matters here: initExtra fills the launch fields that initOther reads, and mHandler
     * must exist before initOther posts to it. The EventBus registration made here is undone in
     * onDestroy.
     */
    init {
        mHandler = PresenterHandler(Looper.getMainLooper())
        EventBus.getDefault().register(this)
        initExtra()
        loginIm()
        initOther()
        onParseIntent()

        // Each of these requests is subscribed on its own, and none of them reads another's
        // result.
        getAppPara()
        getSocketResultMap()
        getWolfGameLoadingInfo()
        AppInfoUtil.checkLoginVideoDownload()

        ARouterUtil.navigationChatRoomService()?.startGlobalSocket()

        updateSplashInfo()
    }


    /**
     * Does nothing when the intent is null. Absent extras fall back to false, -1 or null, which
     * leave the share jump and the push handling in initOther inactive. It also resets
     * cocos_back_type to 0, which flushHeaderIcon later overwrites with the server value.
     */
    private fun initExtra() {
        val intent = mView.obtainHomeActivity()?.getIntent()
        if (intent != null) {
            ifFromLogin = intent.getBooleanExtra("fromlogin", false)
            pushmsg = intent.getStringExtra("pushmsg")

            fromShared = intent.getBooleanExtra("fromshared", false)
            fromSharedTypeid = intent.getIntExtra("typeid", -1)
            fromSharedChannel = intent.getStringExtra("channel")


            // Both writes sit inside the prepareMac callback and read DeviceUtils.getNewMac() when
            // that callback runs. The UUID2 write below sits outside the callback.
            ReportUtils.prepareMac {
                MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_UDID, DeviceUtils.getNewMac())
                NetUtils.addOddsMac(DeviceUtils.getNewMac())
            }

            MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_UUID2, ReportUtils.getUDID())


            //不是cocos界面回退
            MmkvConfigUtils.getInstance().writeInt("cocos_back_type", 0)
        }

    }


    /**
     * The callback holds the view only through a weak reference, so registering it with the IM
     * service does not keep the view reachable.
     */
    private fun loginIm() {
        ARouterUtil.navigationImService()?.moduleImLogin(ImLoginCallback(mView))
    }


    /**
     * Hands the activity and its launch intent to the IM service's checkNotifyMsg. It is skipped
     * when the activity is null or already destroyed.
     */
    override fun onParseIntent() {
        if (mView.obtainHomeActivity() != null
                && !mView.obtainHomeActivity().isDestroyed) {
            ARouterUtil.navigationImService()
                    ?.checkNotifyMsg(mView.obtainHomeActivity(), mView.obtainHomeActivity().getIntent())
        }
    }


    /**
     * Queues initHomePop on the pager's UI thread message queue instead of running it inline, and
     * does nothing while allowShowPop is false.
     */
    fun showHomePop() {
        if (allowShowPop) {
            mView.getHomeViewPager().post {
                initHomePop()
            }
        }
    }


    /**
     * Runs once from init, after initExtra. The share jump and the push jump happen at once, while
     * the gift data fetch and the video file download wait 15 seconds on mHandler and are dropped
     * if onDestroy clears the handler first.
     */
    private fun initOther() {
        //上传mac地址
        ReportAppUtils.reportMac()

        // The join request is serialized to a JSON string with GsonUtil before it is handed to the
        // chat room service; the later room jumps in this class follow the same pattern.
        if (fromShared && fromSharedTypeid != -1 && !TextUtils.isEmpty(fromSharedChannel)) {
            ARouterUtil.navigationChatRoomService()?.jumpChatRoomActivity(mView.obtainHomeActivity(), null, GsonUtil.toJson(JoinInRoomBean(fromSharedTypeid, fromSharedChannel, 0, true)))
        }


        if (!TextUtils.isEmpty(pushmsg)) {
            jumpPush(pushmsg)
        }

        // 15 * 1000 ms gives a delay of 15 seconds.
        mHandler.postDelayed({
            getGiftData()
            ARouterUtil.navigationChatRoomService()?.downloadAllVideoFiles(mView.obtainHomeActivity())

        }, 15 * 1000)

        //上报抖音
        ReportAppUtils.reportDouYin(2)

        //上报华为渠道
        ReportAppUtils.reportHuaWei()
    }


    /**
     * Expects pushmsg to be JSON with an "extra" object holding an int "typeid" and a string
     * "value". A parse error, a missing key or a non-numeric value for type 3 is caught and
     * nothing opens. Type ids other than 1, 2, 3 and 6 are ignored.
     */
    private fun jumpPush(pushmsg: String?) {

        try {
            val jsonObject = JSONObject(pushmsg)
            val extra = jsonObject.getJSONObject("extra")
            val typeid = extra.getInt("typeid")
            val value = extra.getString("value")


            // Type 1 opens the value in the chat room service's web activity. Type 2 hands it to
            // the system as an ACTION_VIEW intent. Type 3 passes the trimmed value as an Int to
            // routerToTeacherPager. Type 6 passes it as an Int to the banner room jump after a 1
            // second delay on mHandler.
            when (typeid) {
                1 -> {
                    if (!TextUtils.isEmpty(value)) {
                        //打开连接
                        ARouterUtil.navigationChatRoomService()?.startWebActivity(value, false)
                    }
                }
                2 -> {
                    if (!TextUtils.isEmpty(value)) {
                        val intent = Intent()
                        intent.action = "android.intent.action.VIEW"
                        val content_url = Uri.parse(value)
                        intent.data = content_url
                        // FLAG_ACTIVITY_NEW_TASK starts the viewer as its own task.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        mView.obtainHomeActivity().startActivity(intent)
                    }
                }
                3 -> {
                    //打开老师页
                    ModelYue.routerToTeacherPager(Integer.parseInt(value.trim()))
                }
                6 -> {
                    //一键语音房
                    mHandler.postDelayed({ PublicUtils.onClickBannerJumpRoom(mView.obtainHomeActivity(), Integer.parseInt(value.trim())) }, 1000)
                }
            }
        } catch (e: Exception) {

        }

    }


    /**
     * Called from the delayed task in initOther. It caches uid, playvip, avatar and nickname under
     * the gift keys, and when userinfo is null nothing is written, so earlier values stay.
     */
    private fun getGiftData() {
        CommonServiceFactory.getInstance()
                .createService(YueWanService::class.java)
                .mGetIndexBaseData()
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<IndexBaseData>() {
                    override fun onNext(result: IndexBaseData) {
                        if (result.userinfo != null) {
                            MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_GIFT_UID, result.userinfo.uid)
                            MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_GIFT_PLAY_VIP, result.userinfo.playvip)
                            MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_GIFT_AVATAR, result.userinfo.avatar)
                            MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_GIFT_NIKE_NAME, result.userinfo.nickname)
                        }
                    }
                })

    }


    /**
     * Fetches app parameters for the channel reported by HumeSDK and copies them into several MMKV
     * stores (config, info, data and cocos). Each key lives in one specific store, so a reader
     * must use the same store it is written to here. The view's tab index is updated on every
     * outcome: with tabto on success, and with an empty string when data is null or the request
     * fails.
     */
    private fun getAppPara() {
        val channel = HumeSDK.getChannel(AppContext.mAppContext)
        CommonServiceFactory.getInstance()
                .createService(YueWanService::class.java)
                .getAppPara(channel)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<AppParaBean>() {
                    override fun onNext(appParaBean: AppParaBean) {
                        if (appParaBean.data != null) {

                            //音频初始化模式
                            MmkvConfigUtils.getInstance().writeInt("brarofen_audio_init_model", appParaBean.data.audio_init_model)
                            // The audio library is initialized only for mode 1, while the mode
                            // itself is stored for every value.
                            if (appParaBean.data.audio_init_model == 1) {
                                //初始化音频库
                                ARouterUtil.navigationChatRoomService()?.initAgro(mView.obtainHomeActivity())
                            }

                            //静音
                            if (appParaBean.data.is_silent > 0) {
                                // Any positive is_silent calls AppUtil.changeSilentModel(true,
                                // ...), but only the value 1 also sets
                                // CommonConfigUtils.ifIsSilent. For example, is_silent 2 changes
                                // the silent model and leaves that flag as it was.
                                if (appParaBean.data.is_silent == 1) {
                                    CommonConfigUtils.ifIsSilent = true
                                }
                                AppUtil.changeSilentModel(true, mView.obtainHomeActivity())
                            }

                            // The tab index goes to the view before the flags are written. Most of
                            // the booleans that follow are true when the server int equals 1, but
                            // userRebuildGiftPop, isWebCrashHandle and useVapHeads are true only
                            // when it equals 0.
                            mView.updateTabIndex(appParaBean.data.tabto)

                            //礼物队列的总数
                            MmkvInfoUtils.getInstance().writeInt(MmkvInfoKey.INFOKEY_GIFT_QUEUE_NUM, appParaBean.data.getGift_queue_num())
                            //通用开关参数
                            //列表页是否使用新的通用样式
                            MmkvInfoUtils.getInstance().writeBoolean("useNewCommonList", appParaBean.data.isUseNewCommonList())

                            //使用新版本个人中心
                            MmkvInfoUtils.getInstance().writeBoolean("useNewUCenterFragment", appParaBean.data.isUseNewUCenterFragment())

                            //cocos 回退关后台
                            MmkvInfoUtils.getInstance().writeInt("forbidCocosHideTask", appParaBean.data.forbid_cocos_hide_task)
                            //禁用房间前台服务
                            MmkvInfoUtils.getInstance().writeInt("forbidRoomFrontService", appParaBean.data.forbid_room_front_service)

                            //是否使用返回充值价格模式
                            MmkvConfigUtils.getInstance().writeBoolean("ReturnToRechargeMode", appParaBean.data.getPay_type() == 1)

                            //充值页展示的充值方式
                            MmkvDataUtils.getInstance().writeInt("serviceRechargeType", appParaBean.data.getRechargeType())


                            //im重试登录
                            MmkvInfoUtils.getInstance().writeInt("imUseRetryLogin", appParaBean.data.im_use_retry_login)

                            //房间麦位展示模式
                            MmkvDataUtils.getInstance().writeInt("roomSeatViewMode", appParaBean.data.room_seat_view_mode)

                            //是否使用重构的用户中心
                            MmkvConfigUtils.getInstance().writeBoolean("useReconsBrarofenCenter", appParaBean.data.use_recons_brarofen_center == 1)

                            //是否集成远程module
                            MmkvConfigUtils.getInstance().writeBoolean("useNimRemoteModule", 1 == appParaBean.data.use_new_nim_remote_module)
                            //新的消息免打扰
                            MmkvConfigUtils.getInstance().writeBoolean("useNimNewMsgDisturb", 1 == appParaBean.data.getUse_nim_new_msg_disturb())
                            //im后台发送自己的消息
                            MmkvConfigUtils.getInstance().writeBoolean("nimBackSendSelfMsg", 1 == appParaBean.data.getNim_background_send_self_msg())
                            //重构送礼弹窗
                            MmkvConfigUtils.getInstance().writeBoolean("userRebuildGiftPop", 0 == appParaBean.data.getUse_rebuild_gift_pop_flag1())
                            //Nim刷新问题处理
                            MmkvConfigUtils.getInstance().writeBoolean("useNimRefreshProblem", 1 == appParaBean.data.getUse_nim_refresh_problem())

                            //是否启用房主能操作全麦和闭麦
                            MmkvConfigUtils.getInstance().writeBoolean("roomHostCanMuteAll", 1 == appParaBean.data.getHost_mute())

                            //是否开启h5崩溃收集
                            MmkvConfigUtils.getInstance().writeBoolean("isWebCrashHandle", 0 == appParaBean.data.isWebCrashHandle)

                            //是否支持unity服务
                            MmkvConfigUtils.getInstance().writeBoolean("isSupportUnityService", appParaBean.data.isSupportUnityService())

                            //兼容老版本java代码
                            MmkvInfoUtils.getInstance().writeInt("brarofenGroundUseOldJava", appParaBean.data.getDiandian_ground_use_old_java())

                            //是否使用新用户系统
                            MmkvConfigUtils.getInstance().writeBoolean("user_new_system", appParaBean.data.getUser_new_system() == 1)

                            //cocos游戏权限
                            if (appParaBean.data.getCocosPermission() > 0) {
                                // Written only for positive values, so zero or a negative value
                                // leaves the earlier stored permission in place. The listPreload
                                // write below follows the same rule.
                                MmkvInfoUtils.getInstance().writeInt("cocos_permission", appParaBean.data.getCocosPermission())
                            }

                            //列表页预加载条数
                            if (appParaBean.data.getListPreload() > 0) {
                                MmkvInfoUtils.getInstance().writeInt("listPreload", appParaBean.data.getListPreload())
                            }
                            //使用新充值
                            MmkvDataUtils.getInstance()
                                    .writeBoolean("useNewRecharge", appParaBean.data.getUse_new_recharge() == 1)
                            //房间内存优化
                            MmkvDataUtils.getInstance()
                                    .writeBoolean("memoryOptimize", appParaBean.data.getUser_memory_optimize() == 1)
                            //首页底部button控制
                            if (appParaBean.data.getButton() != null) {
                                // Bottom tab resources are versioned. A server version of 0 resets
                                // the stored version to 0, a version above the stored one starts
                                // the zip download, and an equal or lower one changes nothing. For
                                // example, stored 3 with server 5 downloads, while stored 5 with
                                // server 3 does nothing.
                                val curTabVer = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_BOTTOM_TAB_VERSION)
                                if (appParaBean.data.getButton().getVer() == 0) {
                                    MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_BOTTOM_TAB_VERSION, 0)
                                } else if (curTabVer < appParaBean.data.getButton().getVer()) {
                                    //重新下载资源
                                    Thread(Runnable {
                                        // Runs on a plain Thread, so it is not tied to mHandler
                                        // and clearing the handler in onDestroy does not stop it.
                                        DownloadImageUtils.downloadFile(appParaBean.data.getButton().getZip(),
                                                appParaBean.data.getButton().getVer(), appParaBean.data.getButton().getColor_selected(), appParaBean.data.getButton().getColor_normal(),
                                                appParaBean.data.getButton().getStime(), appParaBean.data.getButton().getEtime())
                                    }).start()

                                }
                            }

                            //OOM检测
                            MmkvConfigUtils.getInstance().writeBoolean("isCheck_oom", appParaBean.data.isCheck_oom())

                            //游戏双任务控制
                            MmkvCocosUtils.getInstance().writeBoolean("use_wolf_double_task", 1 == appParaBean.data.getUse_wolf_double_task())

                            //VAP处理
                            MmkvCocosUtils.getInstance().writeBoolean("useVapHeads", 0 == appParaBean.data.getUse_vap_heads())

                            //清理unity资源
                            MmkvConfigUtils.getInstance().writeBoolean("use_clear_unity_res", if (appParaBean.data.getUse_clear_unity_res() == 1) true else false)

                            //剪切板
                            if (appParaBean.data.isHasClipboardPermissions) {
                                // Only a true value is ever written, so once set, this flag is not
                                // cleared by this method.
                                MmkvConfigUtils.getInstance().writeBoolean("HasClipboardPermissions", true)
                            }

                            //是否使用新房间
                            MmkvConfigUtils.getInstance().writeBoolean("tag_user_new_room", appParaBean.data.isUserNewRoom)

                        } else {
                            // The same empty fallback is used in onError, so each response leads
                            // to exactly one updateTabIndex call.
                            mView.updateTabIndex("")
                        }
                    }

                    // Prints the stack trace and skips all flag writes, which leaves the values
                    // from earlier launches in the stores.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        mView.updateTabIndex("")
                    }
                })
    }


    private fun getSocketResultMap() {
        CommonServiceFactory.getInstance()
                .createService(YueWanService::class.java)
                .getSocketResul()
                .compose(RxUtil.io_main())
                .subscribe(SocketResultObserver())
    }


    /**
     * Refreshes the signed-in user's profile into MMKV. Writes run when the activity is null or
     * not finishing, and are skipped only when it is finishing. An error of -1 shows the server
     * message, or a fixed fallback when that is empty, and logs the user out; other non-zero
     * errors do nothing.
     */
    override fun flushHeaderIcon() {

        CommonServiceFactory.getInstance()
                .createService(YueWanService::class.java)
                .getHomeUserInfo("json")
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<HomeUserInfoBean>() {
                    override fun onNext(homeUserInfoBean: HomeUserInfoBean) {
                        if (mView.obtainHomeActivity() == null
                                || !mView.obtainHomeActivity().isFinishing) {
                            if (homeUserInfoBean.getError() == 0 && homeUserInfoBean.getData() != null) {
                                // A non-positive uid is not stored, so the previous current uid
                                // remains. Registration time, avatar, VIP and nickname are written
                                // without a check.
                                if (homeUserInfoBean.getData().getUid() > 0) {
                                    MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_UID, homeUserInfoBean.getData().getUid())
                                }
                                MmkvDataUtils.getInstance().writeLong(MmkvDataKey.DATAKEY_REGISTER_TIME, homeUserInfoBean.getData().getCreatetime())

                                MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_CURENT_AVATOR, homeUserInfoBean.getData().getAvatar())
                                MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_VIP, homeUserInfoBean.getData().getPlayvip())
                                MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_USER_NAME, homeUserInfoBean.getData().getNickname())
                                // isteacher becomes a boolean that is true only for the value 1.
                                MmkvDataUtils.getInstance().writeBoolean(MmkvDataKey.DATAKEY_IFISTEACHER, homeUserInfoBean.getData().getIsteacher() == 1)

                                // This switch, like removeTaskRemoved below, is only ever set to
                                // true here, so a zero value does not turn it back off.
                                if (homeUserInfoBean.getData().getThumbnailswitch() > 0) {
                                    //缩略图开关
                                    MmkvConfigUtils.getInstance().writeBoolean("THUMBNAIL_SWITCH", true)
                                }

                                //新注册用户标识
                                MmkvDataUtils.getInstance().writeInt("newUser", homeUserInfoBean.getData().getIsNewUser())

                                //cocos界面回退类型
                                MmkvConfigUtils.getInstance().writeInt("cocos_back_type", homeUserInfoBean.getData().getCocos_back_type())

                                //是否关闭Net的catch
                                if (homeUserInfoBean.getData().isCloseCatch()) {
                                    // Turns the Net catch off. Nothing in this class turns it back
                                    // on.
                                    Net.setStartCatch(false)
                                }

                                //是否移除taskRemoved处理
                                if (homeUserInfoBean.getData().isRemoveTaskRemoved()) {
                                    MmkvConfigUtils.getInstance().writeBoolean("removeTaskRemoved", true)
                                }

                            } else if (homeUserInfoBean.getError() == -1) {
                                BaseToastUtils.getInstance().showToast(if (!TextUtils.isEmpty(homeUserInfoBean.getError_msg())) homeUserInfoBean.getError_msg() else "登录状态失效，请重新登录")
                                LoginOutUtils.loginout(mView.obtainHomeActivity())
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                })

    }


    /**
     * Builds the home pop-ups through HomePopUtils, passing the activity's fragment manager and
     * the activity itself three times. The trailing lambda hands checkAppUpgrade to the utility,
     * which decides when the upgrade check runs.
     */
    private fun initHomePop() {
        HomePopUtils.getInstance().initHomePop(ifFromLogin, mView.obtainHomeActivity().supportFragmentManager, mView.obtainHomeActivity(), mView.obtainHomeActivity(), object : HomePopUtils.InterFinishAllPops {
            override fun finishAllPops() {
                // After the extra is removed, a later read of this intent no longer sees the login
                // flag. The ifFromLogin field in this instance does not change.
                mView.obtainHomeActivity().getIntent().removeExtra("fromlogin")
            }

            override fun ifOpenYouth(open: Boolean) {
                // Stores the flag that showHomePop checks before it queues the pop-ups again.
                allowShowPop = open
            }
        }) { checkAppUpgrade() }

    }


    /**
     * Sends the version code as a string and stores the splash data in the config store. The game
     * URL is stored first, apart from the image checks, and an empty string is stored if reading
     * it throws.
     */
    override fun updateSplashInfo() {
        CommonServiceFactory.getInstance().createService(YueWanService::class.java)
                .getNewSplashInfo("" + AppUtil.getVersionCode(mView.obtainHomeActivity()))
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<NewSplashBean>() {
                    override fun onNext(splashBean: NewSplashBean) {
                        super.onNext(splashBean)
                        if (splashBean.exts != null) {
                            if (splashBean.exts.getGame() != null) {
                                try {
                                    MmkvConfigUtils.getInstance().writeString(MmkvConfigKey.CONFIGKEY_STATUS_INFO_SPLASH_GAME_URL, splashBean.exts.getGame().getUrl())
                                } catch (e: Exception) {
                                    MmkvConfigUtils.getInstance().writeString(MmkvConfigKey.CONFIGKEY_STATUS_INFO_SPLASH_GAME_URL, "")
                                }
                            }
                        }
                        // Any one of these resets the splash: a non-zero error, missing data, an
                        // empty image URL or MD5, or a non-positive display time. The new values
                        // are written only when all checks pass.
                        if (splashBean.error != 0 || splashBean.data == null || splashBean.data.getIp3x() == null || splashBean.data.getIp3x().length <= 0
                                || splashBean.data.getIp3x_md5() == null || splashBean.data.getIp3x_md5().length <= 0 || splashBean.time <= 0) {
                            DownloadImageUtils.resetSplashInfo()
                        } else {

                            MmkvConfigUtils.getInstance().writeString(MmkvConfigKey.CONFIGKEY_SPLASH_PIC, splashBean.data.getIp3x())
                            MmkvConfigUtils.getInstance().writeString(MmkvConfigKey.CONFIGKEY_SPLASH_PIC_MD5, splashBean.data.getIp3x_md5())
                            MmkvConfigUtils.getInstance().writeInt(MmkvConfigKey.CONFIGKEY_SPLASH_TIME, splashBean.time)
                            // countdown and jump become booleans that are true only for 1, and a
                            // null jump URL is stored as an empty string.
                            MmkvConfigUtils.getInstance().writeBoolean(MmkvConfigKey.CONFIGKEY_SPLASH_SHOW_DOWN_BTN, splashBean.countdown == 1)
                            MmkvConfigUtils.getInstance().writeBoolean(MmkvConfigKey.CONFIGKEY_SPLASH_SHOW_JUMP_BTN, splashBean.jump == 1)
                            MmkvConfigUtils.getInstance().writeString(MmkvConfigKey.CONFIGKEY_SPLASH_SHOW_JUMP_URL, if (splashBean.url != null) splashBean.url else "")

                            // The image is downloaded only when DownloadImageUtils.equalFileMd5
                            // reports no match for the new MD5.
                            if (!DownloadImageUtils.equalFileMd5(splashBean.data.getIp3x_md5())) {
                                DownloadImageUtils.downloadImage(YueWanApp.getInstance(), splashBean.data.getIp3x())
                            }
                        }
                    }

                })
    }


    /**
     * Shows the update dialog only when isUpdate is 1. A forced update (force 1) shows it on every
     * check, and any other force value shows it at most once per Beijing calendar day.
     */
    override fun checkAppUpgrade() {

        CommonServiceFactory.getInstance()
                .createService(YueWanService::class.java)
                .appUpgrade()
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<AppUpgradeBean>() {
                    override fun onNext(appUpgradeBean: AppUpgradeBean) {
                        super.onNext(appUpgradeBean)
                        if (appUpgradeBean.getError() == 0) {
                            val data = appUpgradeBean.getData()
                            if (data != null) {
                                if (data.isUpdate == 1) {
                                    //是否要更新  0--不 1--更新
                                    val force = data.force
                                    //强制更新
                                    if (force == 1) {
                                        ARouterUtil.navigationCommonUserCenterService()?.appUpdataDialog(GsonUtil.toJson(appUpgradeBean))

                                    } else {
                                        //推荐更新，每天一次
                                        val nowTime = MmkvConfigUtils.getInstance().readString("last_upgrade_time")
                                        // The day is kept as a yyyyMMdd string. Comparing it with
                                        // the stored one makes the dialog appear on the first
                                        // qualifying check after the date changes, and the stored
                                        // day is written before the dialog is shown.
                                        val beijingTime = TimeUtils.getBeijingNowTime("yyyyMMdd")
                                        if (TextUtils.isEmpty(nowTime) || nowTime != beijingTime) {
                                            MmkvConfigUtils.getInstance().writeString("last_upgrade_time", beijingTime)
                                            ARouterUtil.navigationCommonUserCenterService()?.appUpdataDialog(GsonUtil.toJson(appUpgradeBean))
                                        }
                                    }
                                }
                            }
                        }
                    }

                })
    }

    /**
     * Routes by type id the same way jumpPush does, but the value arrives as an Int and is turned
     * into text first. Type 6 opens the room at once rather than after a delay, and it swallows
     * any exception. Other type ids are ignored.
     */
    override fun clickFirstRegisterItem(typeid: Int, inValue: Int) {
        val channel = "" + inValue
        when (typeid) {
            1 -> {
                if (!TextUtils.isEmpty(channel)) {
                    //打开连接
                    ARouterUtil.navigationChatRoomService()?.startWebActivity(channel, false)
                }
            }
            2 -> {
                if (!TextUtils.isEmpty(channel)) {
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    val content_url = Uri.parse(channel)
                    intent.data = content_url
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    mView.obtainHomeActivity().startActivity(intent)
                }
            }
            3 -> {
                //打开老师页
                ModelYue.routerToTeacherPager(Integer.parseInt(channel.trim()))
            }
            6 -> {
                try {
                    PublicUtils.onClickBannerJumpRoom(mView.obtainHomeActivity(), Integer.parseInt(channel.trim()))
                } catch (e: Exception) {
                }
            }
        }
    }


    /**
     * Tag 1 goes to the WeChat order path and tag 2 to the Alipay one; other tags are ignored.
     * EvenHomePop events of type 1 also arrive here.
     */
    override fun clickRechargePay(tag: Int, price: Float, actid: Int, fromtype: Int) {
        when (tag) {
            1 -> weChatPay(price, actid, fromtype)
            2 -> serviceAlipay(price, actid, fromtype)
        }
    }

    private fun weChatPay(price: Float, actid: Int, fromtype: Int) {
        val serviceWx = CommonServiceFactory.getInstance().createService(YueWanService::class.java)
                .let {
                    // A fromtype of 1 sends the price as text along with the integer chosen by
                    // PlatformUtil.userWolfRechargeMode(). Any other fromtype sends actid both as
                    // text and as an int.
                    if (fromtype == 1) it.wxpay1("json", "" + price, if (PlatformUtil.userWolfRechargeMode()) 2003 else 2001, 4, actid, 1)
                    else it.wxpay2("json", "" + actid, 2116, 4, actid, 1)
                }
        serviceWx.compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<AlipayRecharge>() {
                    override fun onNext(result: AlipayRecharge) {
                        // The common dialog is dismissed before anything else, so every outcome
                        // closes it, including an intercepted response.
                        CommonDialog.cancelDialog()
                        // A true result from NetResponseInterceptorUtil.intercept stops processing
                        // here, so none of the branches below run.
                        if (NetResponseInterceptorUtil.intercept(result)) return
                        if (result.getError() == 0) {
                            paywx(result.data)
                        } else {
                            // Error 8 shows the recharge tips pop with the server message and the
                            // returned money, and falls back to a toast when data is null or the
                            // activity is finishing. Every other error posts EvenHomePop(3) and
                            // shows the server message, or a fixed fallback when that is empty.
                            if (result.getError() == 8) {
                                if (result.getData() != null && !mView.obtainHomeActivity().isFinishing) {
                                    ARouterUtil.navigationChatRoomService()?.showRechargeTipsPop(mView.obtainHomeActivity(), result.error_msg, result.data.money)
                                } else {
                                    //提示错误就结束显示
                                    BaseToastUtils.getInstance().showToast(if (!TextUtils.isEmpty(result.getError_msg())) result.getError_msg() else "支付失败")
                                }
                            } else {
                                // The EvenHomePop subscriber in this class acts only on types 1, 4
                                // and 5, so this type 3 event has no effect on this presenter.
                                val even = EvenHomePop(3)
                                EventBus.getDefault().post(even)
                                BaseToastUtils.getInstance().showToast(if (!TextUtils.isEmpty(result.getError_msg())) result.getError_msg() else "支付失败")
                            }
                        }
                    }

                    // On failure, the same type 3 event is posted and the dialog is closed, with
                    // no toast.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        val even = EvenHomePop(3)
                        EventBus.getDefault().post(even)
                        CommonDialog.cancelDialog()
                    }
                })
    }


    /**
     * Copies the order fields into WeChatPayData in the constructor's argument order: noncestr,
     * appid, sign, partnerid, prepayid, timestamp, packageX. The arguments must stay in this order
     * to match the constructor.
     */
    private fun paywx(data: AlipayRecharge.DataBean) {
        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        PayManager.payWeChat(mView.obtainHomeActivity(),
                WeChatPayData(data.noncestr, data.appid, data.sign, data.partnerid, data.prepayid, data.timestamp, data.packageX),
                PayWxCallback()
        )
    }

    /**
     * Mirrors weChatPay with the Alipay endpoints, except that data arrives as a string. On
     * success that string is the order info passed to payV2, and on error 8 it is parsed as JSON
     * for its money field.
     */
    private fun serviceAlipay(price: Float, actid: Int, fromtype: Int) {
        CommonServiceFactory.getInstance()
                .createService(YueWanService::class.java)
                .let {
                    if (fromtype == 1) it.aliapppay1("json", "" + price, if (PlatformUtil.userWolfRechargeMode()) 2003 else 2001, 4, actid, 1)
                    else it.aliapppay2("json", "" + actid, 2116, 4, actid, 1)
                }.compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<AlipayBean>() {
                    override fun onNext(result: AlipayBean) {
                        super.onNext(result)
                        CommonDialog.cancelDialog()
                        if (NetResponseInterceptorUtil.intercept(result)) return
                        if (result.getError() == 0) {
                            payV2(result.data)
                        } else {
                            if (result.getError() == 8) {
                                var money = ""

                                // A missing or unparsable data string leaves money empty, and the
                                // pop still shows. When the activity is finishing, nothing is
                                // shown and no toast appears.
                                if (!TextUtils.isEmpty(result.data)) {
                                    try {
                                        val jsonObject = JSONObject(result.data)
                                        money = jsonObject.optString("money")
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                }
                                if (!mView.obtainHomeActivity().isFinishing) {
                                    ARouterUtil.navigationChatRoomService()?.showRechargeTipsPop(mView.obtainHomeActivity(), result.getError_msg(), money)
                                }
                            } else {
                                val even = EvenHomePop(3)
                                EventBus.getDefault().post(even)

                                BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(result.getError_msg())) "支付失败" else result.getError_msg())
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        val even = EvenHomePop(3)
                        EventBus.getDefault().post(even)
                        CommonDialog.cancelDialog()
                    }
                })
    }


    /**
     * orderInfo must be non-null, because the !! throws a NullPointerException before PayManager
     * is reached.
     */
    fun payV2(orderInfo: String?) {
        PayManager.payAli(mView.obtainHomeActivity(), orderInfo!!, PayAliCallback())
    }

    /**
     * Undoes what init set up: the IM observer, the home pop state, the EventBus registration and
     * every pending mHandler task, including the delayed gift fetch and the push room jump. All
     * steps share one try, so an exception in one step skips the steps after it.
     */
    override fun onDestroy() {

        try {
            val im = ARouterUtil.navigationImService()
            if (im != null) {
                im.unRegisterObserver()
            }
            HomePopUtils.getInstance().onDestroy()

            EventBus.getDefault().unregister(this)

            mHandler.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
        }

    }


    /**
     * Banner taps: type 1002 opens the balance screen, type 1001 with id 1 opens the room given by
     * value, and everything else is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(bannerEvent: BannerEvent) {
        run {
            when (bannerEvent.type) {
                1002 -> {
                    ARouterUtil.navigationCommonUserCenterService()?.startBalanceActivity()
                }
                1001 -> {
                    when (bannerEvent.id) {
                        1 -> PublicUtils.onClickBannerJumpRoom(mView.obtainHomeActivity(), bannerEvent.value)
                        else -> {}
                    }
                }
                else -> {}
            }
        }
    }


    /**
     * Type 1 starts a payment with the event's tag, price, actid and fromtype. Type 4 opens a chat
     * room with tag, and type 5 calls jumpToTeachersPager. A null event or any other type does
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(evenHomePop: EvenHomePop?) {
        if (evenHomePop != null && evenHomePop.type == 1) {
            clickRechargePay(evenHomePop.tag, evenHomePop.price, evenHomePop.actid, evenHomePop.fromtype)
        } else if (evenHomePop != null && evenHomePop.type == 4) {
            mView.jumpToChatRoom(evenHomePop.tag)
        } else if (evenHomePop != null && evenHomePop.type == 5) {
            mView.jumpToTeachersPager()
        }
    }

    /**
     * Handles tag 5004 the same way as the BaseEvenTagBean subscriber below, by logging the user
     * out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EvenTagBean?) {
        if (event != null && event.tag == 5004) {
            LoginOutUtils.loginout(mView.obtainHomeActivity())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BaseEvenTagBean?) {
        if (event != null && event.tag == 5004) {
            LoginOutUtils.loginout(mView.obtainHomeActivity())
        }
    }





    /**
     * Runs only for the listed UM channel codes. It stays stopped while in_valid_net is false, and
     * this method only ever sets that key to false. It also stops once the hours since the first
     * recorded attempt reach douyin_valid_hours. Otherwise it asks the server for a game or room
     * to open directly.
     */
    fun checkDirectEntryPromotion() {
        //渠道UM判断
        val channelList = setOf("101", "600", "660", "667", "668")

        // getUMChannelCode() must not return null, because the !! throws otherwise.
        if (AppUtil.getUMChannelCode()!!.isNotEmpty() && channelList.contains(AppUtil.getUMChannelCode())) {

            val inValidNet = MmkvConfigUtils.getInstance().readBoolean("in_valid_net", true)

            if (!inValidNet) {
                return
            }

            // For example, with douyin_valid_hours at 24, the first call stores the current time.
            // A call 30 hours later computes a gap of 30, which is at least 24, so it returns. A
            // stored value of 0 or less turns this time limit off.
            val validHours = MmkvConfigUtils.getInstance().readInt("douyin_valid_hours")
            val lastHours = MmkvConfigUtils.getInstance().readString("DirectEntryPromotionHours")
            val nowHours = TimeUtils.getBeijingNowTime("yyyy-MM-dd HH:mm:ss")

            if (validHours > 0) {
                if (lastHours != null && lastHours.isNotEmpty() && TimeUtils.calGapHours(lastHours, nowHours) >= validHours) {
                    //间隔时间过了有效时长
                    return
                }
            }

            // The start time is written only when none exists, so the window is measured from the
            // first attempt and this code never moves it forward.
            if (lastHours == null || lastHours.isEmpty()) {
                MmkvConfigUtils.getInstance().writeString("DirectEntryPromotionHours", nowHours)
            }


            CommonServiceFactory.getInstance()
                    .createService(YueWanService::class.java)
                    .getChannelChat("json")
                    .compose(RxUtil.io_main())
                    .subscribe(object : CommonObserver<ChannelChatBean>() {
                        override fun onNext(channelChatBean: ChannelChatBean) {

                            // An error or missing data marks the feature invalid, which blocks
                            // every later call through in_valid_net.
                            if (channelChatBean.error != 0 || channelChatBean.data == null) {
                                //暂时无效
                                MmkvConfigUtils.getInstance().writeBoolean("in_valid_net", false)
                                return
                            }
                            // The hour limit from the response is saved before the branch, so the
                            // next call's time check uses it.
                            MmkvConfigUtils.getInstance().writeInt("douyin_valid_hours", channelChatBean.data.getHours())
                            //先进游戏,再进房间
                            if (channelChatBean.data.getGame() != null && channelChatBean.data.getGame().getFid() > 0) {

                                // A game with a positive fid takes priority over the room. The
                                // game check runs with entrance type 23, and the method returns
                                // without sending a report.
                                val chatRoomBean = JoinCocosRoomBean(channelChatBean.data.getGame().getFid(),
                                        channelChatBean.data.getGame().getCid(), channelChatBean.data.getGame().getGameId(), "")

                                chatRoomBean.setEntrance_type(23)
                                // navigationChatRoomService()!! throws when the service is null,
                                // unlike the ?. calls elsewhere in this class.
                                ARouterUtil.navigationChatRoomService()!!.onGameInfoCheck(mView.obtainHomeActivity(), GsonUtil.toJson(chatRoomBean), null, -1, true)
                                return
                            } else if (channelChatBean.data.getChat() != 1 || channelChatBean.data.getInfo() == null || TextUtils.isEmpty(channelChatBean.data.getInfo().getChannel())) {
                                //暂时无效
                                MmkvConfigUtils.getInstance().writeBoolean("in_valid_net", false)
                                return
                            } else {
                                //有直接进入的房间

                                if (channelChatBean.data.getInfo().uid > 0) {
                                    // Only a positive uid replaces the stored current uid.
                                    MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_UID, channelChatBean.data.getInfo().uid)
                                }

                                // Opens the room from info's typeid and channel, then reports
                                // "small_room" for typeid 5 and "room" otherwise, both with the
                                // action "direct".
                                val chatRoomBean = JoinInRoomBean(channelChatBean.data.getInfo().getTypeid(), channelChatBean.data.getInfo().getChannel(), 0, true)
                                chatRoomBean.setEntrance_type(23)
                                ARouterUtil.navigationChatRoomService()!!.jumpChatRoomActivity(mView.obtainHomeActivity(), null, GsonUtil.toJson(chatRoomBean))
                                val type = if (5 == channelChatBean.data.getInfo().getTypeid()) "small_room" else "room"
                                addReport(type, "direct")
                            }
                        }
                    })
        }

    }


    /**
     * Fetches the loading art for the wolf game. An error code, a missing or empty screen image,
     * or a non-positive id wipes all three live files and resets cur_wolf_loading_id to -1.
     * Otherwise the downloads start, and the new id is stored right away, before they finish.
     */
    private fun getWolfGameLoadingInfo() {
        CommonServiceFactory.getInstance()
                .createService(YueWanService::class.java)
                .getWolfGameLoadingInfo()
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<WolfGameLoadingEntity>>() {
                    override fun onNext(response: BaseResp<WolfGameLoadingEntity>) {
                        super.onNext(response)
                        if (response.code != 0 || response.data.screenImg == null || response.data.screenImg.isEmpty() || response.data.id <= 0) {
                            deleteWolfGameLoading(mView.obtainHomeActivity())
                            return
                        }

                        // Only the screen image is required here; the other URLs may be null or
                        // empty and are checked in handleWolfGameLoading.
                        val url = response.data.screenImg
                        val progressBarUrl = response.data.progressBar
                        val miniAnim = response.data.miniAnimation
                        val miniBgUrl = response.data.progressBg
                        val progressSvgaUrl = response.data.progressSvga

                        handleWolfGameLoading(mView.obtainHomeActivity(), url, progressBarUrl, miniAnim, miniBgUrl, progressSvgaUrl)
                        MmkvDataUtils.getInstance().writeInt("cur_wolf_loading_id", response.data.id)
                    }
                })
    }

    /**
     * @param type 0 全部（并重置 cur_wolf_loading_id）， 1 干掉 全屏图片 wolfLoadingPicName， 2 干掉 进度条（前景）wolfLoadingProgressBarName
     * 3 干掉 进度条（背景）wolfLoadingProgressBgName
     */
    private fun deleteWolfGameLoading(context: Context, type: Int = 0) {
        val wolfPicFile = File(context.filesDir, "cocosLoading/$wolfLoadingPicName.png")
        if (type == 0 || type == 1) {
            if (wolfPicFile.exists()) {
                wolfPicFile.delete()
            }
        }

        val progressBarFile = File(context.filesDir, "cocosLoading/$wolfLoadingProgressBarName.png")
        if (type == 0 || type == 2) {
            if (progressBarFile.exists()) {
                progressBarFile.delete()
            }
        }

        val progressBgFile = File(context.filesDir, "cocosLoading/$wolfLoadingProgressBgName.png")
        if (type == 0 || type == 3) {
            if (progressBgFile.exists()) {
                progressBgFile.delete()
            }
        }

        // Only the full wipe resets the id, so the single-slot deletes used before each rename
        // leave it alone.
        if (type == 0) {
            MmkvDataUtils.getInstance().writeInt("cur_wolf_loading_id", -1)
        }
    }

    /**
     * Uses the same type-to-slot mapping as deleteWolfGameLoading, but works on the "-cache"
     * staging files and never touches MMKV.
     */
    private fun deleteWolfGameLoadingDownCache(context: Context, type: Int = 0) {
        val wolfPicFile = File(context.filesDir, "cocosLoading/$wolfLoadingPicNameCache.png")
        if (type == 0 || type == 1) {
            if (wolfPicFile.exists()) {
                wolfPicFile.delete()
            }
        }

        val progressBarFile = File(context.filesDir, "cocosLoading/$wolfLoadingProgressBarNameCache.png")
        if (type == 0 || type == 2) {
            if (progressBarFile.exists()) {
                progressBarFile.delete()
            }
        }

        val progressBgFile = File(context.filesDir, "cocosLoading/$wolfLoadingProgressBgNameCache.png")
        if (type == 0 || type == 3) {
            if (progressBgFile.exists()) {
                progressBgFile.delete()
            }
        }
    }

    /**
     * Stages each image through its cache file. Tasks under the cache tags are removed and old
     * cache files deleted, then each image downloads to its cache name and is renamed onto the
     * live name when done. The screen image is always requested, the progress bar and background
     * only when their URLs are non-empty, and a slot with an empty URL keeps its old live file.
     */
    private fun handleWolfGameLoading(context: Context, url: String, progressBarUrl: String?, miniAnimUrl: String?,
                                      progressBgUrl: String?, progressSvgaUrl: String?) {
        var file = File(context.filesDir, "cocosLoading")
        if (!file.exists()) {
            file.mkdirs()
        }

        // Clears any task registered under each cache tag before the requests below reuse those
        // same tags.
        OkDownload.getInstance().removeTask(wolfLoadingPicNameCache)
        OkDownload.getInstance().removeTask(wolfLoadingProgressBarNameCache)
        OkDownload.getInstance().removeTask(wolfLoadingProgressBgNameCache)

        deleteWolfGameLoadingDownCache(context)


        OkDownload.request(wolfLoadingPicNameCache, OkGo.get(url))
                .folder(file.absolutePath)
                .fileName("$wolfLoadingPicNameCache.png")
                .save()
                .register(object : DownloadListener(wolfLoadingPicNameCache) {
                    override fun onStart(progress: Progress) {
                    }

                    override fun onProgress(progress: Progress) {
                    }

                    // A failed download deletes only this slot's cache file, so the live file and
                    // its saved path stay as they were.
                    override fun onError(progress: Progress) {
                        deleteWolfGameLoadingDownCache(context, 1)
                    }

                    override fun onFinish(t: File?, progress: Progress) {
                        t?.let {
                            try {
                                // The old live file is deleted first because java.io.File.renameTo
                                // is not guaranteed to replace an existing target. The path key is
                                // written only when the rename succeeds.
                                deleteWolfGameLoading(context, 1)
                                val filePath = File(context.filesDir, "cocosLoading/$wolfLoadingPicName.png")
                                if (it.renameTo(filePath)) {
                                    MmkvDataUtils.getInstance().writeString("cur_wolf_loading_pic_path", filePath.absolutePath)
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    }

                    override fun onRemove(progress: Progress) {
                    }

                })
                .start()


        // The progress bar and background follow the same stage-then-rename steps as the screen
        // image, each with its own tag, cache file, live file and MMKV path key.
        if (!TextUtils.isEmpty(progressBarUrl)) {
            OkDownload.request(wolfLoadingProgressBarNameCache, OkGo.get(progressBarUrl))
                    .folder(file.absolutePath)
                    .fileName("$wolfLoadingProgressBarNameCache.png")
                    .save()
                    .register(object : DownloadListener(wolfLoadingProgressBarNameCache) {
                        override fun onStart(progress: Progress) {
                        }

                        override fun onProgress(progress: Progress) {
                        }

                        override fun onError(progress: Progress) {
                            deleteWolfGameLoadingDownCache(context, 2)
                        }

                        override fun onFinish(t: File?, progress: Progress) {
                            t?.let {
                                try {
                                    deleteWolfGameLoading(context, 2)
                                    val filePath = File(context.filesDir, "cocosLoading/$wolfLoadingProgressBarName.png")

                                    if (it.renameTo(filePath)) {
                                        MmkvDataUtils.getInstance().writeString("cur_wolf_loading_progressbar_path", filePath.absolutePath)
                                    }

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }
                        }

                        override fun onRemove(progress: Progress) {

                        }

                    })
                    .start()
        }

        if (!TextUtils.isEmpty(progressBgUrl)) {
            OkDownload.request(wolfLoadingProgressBgNameCache, OkGo.get(progressBgUrl))
                    .folder(file.absolutePath)
                    .fileName("$wolfLoadingProgressBgNameCache.png")
                    .save()
                    .register(object : DownloadListener(wolfLoadingProgressBgNameCache) {
                        override fun onStart(progress: Progress) {
                        }

                        override fun onProgress(progress: Progress) {
                        }

                        override fun onError(progress: Progress) {
                            deleteWolfGameLoadingDownCache(context, 3)
                        }

                        override fun onFinish(t: File?, progress: Progress) {
                            t?.let {
                                try {
                                    deleteWolfGameLoading(context, 3)
                                    val filePath = File(context.filesDir, "cocosLoading/$wolfLoadingProgressBgName.png")
                                    if (it.renameTo(filePath)) {
                                        MmkvDataUtils.getInstance().writeString("cur_wolf_loading_progress_bg_path", filePath.absolutePath)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        override fun onRemove(progress: Progress) {
                        }

                    })
                    .start()
        }


        // The mini animation and SVGA URLs are not downloaded here; the URLs themselves go into
        // the path keys, and an empty URL leaves the previous value.
        if (!TextUtils.isEmpty(miniAnimUrl)) {
            MmkvDataUtils.getInstance().writeString("cur_wolf_loading_mini_anim_path", miniAnimUrl)
        }

        if (!TextUtils.isEmpty(progressSvgaUrl)) {
            MmkvDataUtils.getInstance().writeString("cur_wolf_loading_progress_svga_path", progressSvgaUrl)
        }
    }

    /**
     * Sends a report event under pageName with a single "action" parameter. Any exception is
     * printed and does not reach the caller.
     */
    fun addReport(pageName: String, action: String) {
        try {

            val params = HashMap<String, Any>()
            params["action"] = action
            ReportEvenUtils.reportEven(pageName, params)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * A nested class rather than an inner one, so it holds no reference to the presenter, and it
     * keeps the view only weakly. Once the view is collected, unread-count updates are dropped.
     */
    class ImLoginCallback(iHomeView: HomeContract.View) : IMService.OnImLoginCallBack {

        private val iHomeView: WeakReference<HomeContract.View> = WeakReference(iHomeView)


        override fun loginSuccess() {
            // Registered on each successful login. The count is forwarded with 1 as the first
            // argument of updataImUnReaderNum.
            ARouterUtil.navigationImService()?.addOnNimUnreadNumChangedCallBack { count ->
                iHomeView.get()?.updataImUnReaderNum(1, count)
            }
            ARouterUtil.navigationImService()?.syncDistubAndAnnounceData()
        }

        /**
         * A login failure is only logged with its code and message; nothing here retries the login
         * or updates the view.
         */
        override fun loginError(errorCode: Int, errorMsg: String?) {
            Timber.e("errorCode = $errorCode" + "errorMsg = $errorMsg")
        }
    }


}
