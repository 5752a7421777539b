/*
 * Runs the settings screen: it picks a layout by platform code, sends every row to one shared
 * click handler, and routes each row to another activity, a web page opened through the routed
 * chat-room service, a logout popup or a background task. Intent extras read in initExtra decide
 * which rows appear and carry the IM switch value. initViews must fill the view fields before
 * initListener attaches listeners to them. initData registers for EventBus events and measures the
 * cache size on a worker thread, posting the result to the main-thread handler; cache clearing
 * uses the same handler to show and dismiss a progress dialog.
 */
package com.brarofen.usercenter.setting.activity

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.brarofen.android.agc.RemoteConfigHelper
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.game.BaseGameAsset
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.DomainManager
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.entity.CertifyCheckBean
import com.brarofen.usercenter.mine.entity.MineTabItemBean
import com.brarofen.usercenter.mine.follow.FollowManagerActivity
import com.brarofen.usercenter.mine.follow.TxcFollowFansManagerActivity
import com.brarofen.usercenter.mine.game.GameLabelSelectActivity
import com.brarofen.usercenter.setting.bindaccount.BindAccountManagerActivity
import com.brarofen.usercenter.setting.popwindow.LoginOutPop
import com.brarofen.usercenter.util.CacheDataManager
import com.brarofen.yuewan.utils.CocosResHelper
import com.brarofen.usercenter.util.PublicUtils
import com.brarofen.usercenter.util.Unity3DResHelper
import com.brarofen.usercenter.util.UrlConfig

import java.util.Calendar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 设置
 */
class BrarofenSettingActivity : BaseAppActivity(), LoginOutPop.BasePopupBack {
    /**
     * View references assigned in initViews; reading any of them before that throws
     * UninitializedPropertyAccessException, so no code that runs earlier may touch them.
     */
    private lateinit var set_pwd: TextView
    private lateinit var set_zh: TextView
    private lateinit var tv_baohu: TextView
    private lateinit var set_about: TextView
    private lateinit var rl_back_room: RelativeLayout
    private lateinit var btn_tczh: TextView
    private lateinit var set_hmd: TextView
    private lateinit var tv_info_clear: TextView
    private lateinit var set_consume: TextView
    private lateinit var set_rz: TextView
    private lateinit var tv_yinsi_xieyi: TextView
    private lateinit var tv_yinsi_xieyi2: TextView
    private lateinit var tv_info_collect_list: TextView
    private lateinit var tv_info_share_list: TextView
    private lateinit var tv_permission_set: TextView
    private lateinit var set_pf: TextView
    private lateinit var set_zhuxiao: TextView
    private lateinit var hc_number: TextView
    private lateinit var tv_device_manage: TextView
    private lateinit var set_message: TextView
    private lateinit var set_personalise: TextView
    private lateinit var set_follow_manager: TextView
    private lateinit var set_bind_game: TextView
    private lateinit var ivRedDot: View
    private lateinit var rl_clear: RelativeLayout
    private lateinit var rl_set_about: RelativeLayout
    private lateinit var set_invisible_visitor: TextView

    /**
     * Read from MMKV under the current-uid key with default 0 and forwarded to the blacklist
     * screen as the "uid" extra.
     */
    private var uid = 0
    private var isteacher = 0

    /**
     * im开关
     * @parm -1 ：关
     */
    private var imSwitch: Int = 0
    /**
     * Entries supplied by the caller: jumpPage 400 with a non-empty jumpUrl controls tv_info_clear
     * and 401 controls set_consume; a null list leaves tv_info_clear hidden and set_consume at its
     * layout visibility.
     */
    private var settingsFunction: List<MineTabItemBean?>? = null
    /**
     * Decides at startup whether the red dot is shown; nothing in this class changes it
     * afterwards.
     */
    private var isSettingUnRead = false

    /**
     * Platform code "164" gets the txc layout and all other codes the default one; both layouts
     * need every view id looked up in initViews.
     */
    override fun getContentViewId(): Int {
        return if (PlatformUtil.getPlatform() == "164") {
            R.layout.uc_activity_setting_txc
        } else {
            R.layout.uc_activity_setting
        }
    }

    override fun initExtra() {
        super.initExtra()
        isteacher = intent.getIntExtra("isteacher", 0)
        imSwitch = intent.getIntExtra("imSwitch", 0)
        // The as? cast yields null when the extra is missing or is not a List, which then hides
        // the entries driven by this list.
        settingsFunction = intent.getSerializableExtra("settingsFunction") as? List<MineTabItemBean?>
        isSettingUnRead = intent.getBooleanExtra("isSettingUnRead", false)
        uid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0)
    }

    override fun initViews() {
        super.initViews()
        set_pwd = findViewById(R.id.set_pwd)
        set_zh = findViewById(R.id.set_zh)
        tv_baohu = findViewById(R.id.tv_baohu)
        set_about = findViewById(R.id.set_about)
        rl_back_room = findViewById(R.id.rl_back_room)
        btn_tczh = findViewById(R.id.btn_tczh)
        set_hmd = findViewById(R.id.set_hmd)
        tv_info_clear = findViewById(R.id.tv_info_clear)
        set_consume = findViewById(R.id.set_consume)
        set_rz = findViewById(R.id.set_rz)
        tv_yinsi_xieyi = findViewById(R.id.tv_yinsi_xieyi)
        tv_yinsi_xieyi2 = findViewById(R.id.tv_yinsi_xieyi2)
        tv_info_collect_list = findViewById(R.id.tv_info_collect_list)
        tv_info_share_list = findViewById(R.id.tv_info_share_list)
        tv_permission_set = findViewById(R.id.tv_permission_set)
        rl_clear = findViewById(R.id.rl_clear)
        set_pf = findViewById(R.id.set_pf)
        set_zhuxiao = findViewById(R.id.set_zhuxiao)
        hc_number = findViewById(R.id.hc_number)
        tv_device_manage = findViewById(R.id.tv_device_manage)
        set_message = findViewById(R.id.set_message)
        set_personalise = findViewById(R.id.set_personalise)
        set_follow_manager = findViewById(R.id.set_follow_manager)
        set_bind_game = findViewById(R.id.set_bind_game)
        // The About label is the fixed prefix followed by the app name, so it follows whichever
        // app name PlatformUtil reports.
        set_about.text = "关于" + PlatformUtil.getAppName()
        ivRedDot = findViewById(R.id.ivRedDot)
        rl_set_about = findViewById(R.id.rl_set_about)
        set_invisible_visitor = findViewById(R.id.set_invisible_visitor)
        // The change-password row is hidden only for platform code "64".
        if ("64" == PlatformUtil.getPlatform()) {
            set_pwd.visibility = View.GONE
        }
        // set_pf is hidden only when both the platform code is "24" and the channel code is
        // "2009"; either one alone keeps it visible.
        if ("24" == PlatformUtil.getPlatform()
                && "2009" == AppUtil.getUMChannelCode()) {
            set_pf.visibility = View.GONE
        }
        ivRedDot.visibility = if (isSettingUnRead) View.VISIBLE else View.GONE
        // 默认隐藏，仅在下发了对应入口时显示
        tv_info_clear.visibility = View.GONE
        // Every entry is scanned with no early exit, so repeated 400 or 401 entries just set the
        // same visibility again; each element must be non-null because of the !! unwraps. Example:
        // [{400, non-empty url}, {401, empty url}] shows tv_info_clear and leaves set_consume
        // untouched.
        if (settingsFunction != null) {
            for (i in settingsFunction!!.indices) {
                if (400 == settingsFunction!![i]!!.jumpPage
                        && !TextUtils.isEmpty(settingsFunction!![i]!!.jumpUrl)) {
                    tv_info_clear.visibility = View.VISIBLE
                } else if (401 == settingsFunction!![i]!!.jumpPage
                        && !TextUtils.isEmpty(settingsFunction!![i]!!.jumpUrl)) {
                    set_consume.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Every row is sent to this activity's onClick, so a new row needs both a listener here and a
     * matching id branch there.
     */
    override fun initListener() {
        super.initListener()
        set_pwd.setOnClickListener(this)
        set_zh.setOnClickListener(this)
        tv_baohu.setOnClickListener(this)
        rl_back_room.setOnClickListener(this)
        btn_tczh.setOnClickListener(this)
        set_hmd.setOnClickListener(this)
        tv_info_clear.setOnClickListener(this)
        set_consume.setOnClickListener(this)
        set_rz.setOnClickListener(this)
        tv_yinsi_xieyi.setOnClickListener(this)
        tv_yinsi_xieyi2.setOnClickListener(this)
        tv_info_collect_list.setOnClickListener(this)
        tv_info_share_list.setOnClickListener(this)
        tv_permission_set.setOnClickListener(this)
        rl_clear.setOnClickListener(this)
        set_pf.setOnClickListener(this)
        set_zhuxiao.setOnClickListener(this)
        tv_device_manage.setOnClickListener(this)
        set_message.setOnClickListener(this)
        set_personalise.setOnClickListener(this)
        set_follow_manager.setOnClickListener(this)
        set_bind_game.setOnClickListener(this)
        rl_set_about.setOnClickListener(this)
        set_invisible_visitor.setOnClickListener(this)
    }

    override fun initData() {
        super.initData()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // imSwitch 0 or above shows the message row and -1 hides it; visibility is decided once
        // here, and later imMsgSwitch events only change the value handed to MsgSettingActivity.
        set_message.visibility = if (imSwitch >= 0) View.VISIBLE else View.GONE
        // The size is computed off the main thread and handed to the handler as message 0, because
        // only the main thread may set hc_number's text.
        Thread { //拿到程序缓存
            val msg = Message()
            msg.what = 0
            msg.obj = CacheDataManager.getTotalCacheSize(this@BrarofenSettingActivity)
            handler.sendMessage(msg)
        }.start()
    }

    /**
     * 上次点击的按钮id
     */
    private var lastClickViewId: Int = 0

    /**
     * 上次点击的时间
     */
    private var lastClickTime: Long = 0
    /**
     * Created with the no-arg Handler, so it runs on the looper of the thread that builds the
     * activity, the main thread; what 0 shows the measured size, 1 shows the progress dialog, and
     * 2 dismisses it, resets the label, toasts and reports.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            try {
                when (msg.what) {
                    0 -> {
                        //拿到程序缓存
                        val cacheSize: String? = msg.obj as String
                        hc_number.text = cacheSize
                    }
                    1 -> CommonDialog.show(this@BrarofenSettingActivity, "", false)
                    2 -> {
                        CommonDialog.cancelDialog()
                        hc_number.text = "0.0MB"
                        toastShort("清理完成")
                        addReport("ClearRescourse")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // A null view maps to id 0, which matches no branch below but still takes part in the
        // double-click check.
        val id = if (v != null) v.id else 0
        val currentTime = Calendar.getInstance().timeInMillis
        // 双击判断
        if (lastClickViewId == id
                && currentTime - lastClickTime < NoDoubleClickListener.MIN_CLICK_DELAY_TIME) {
            return
        }
        lastClickTime = currentTime
        lastClickViewId = id
        if (id == R.id.tv_baohu) {
            addReport("open_youth_mode")
            val intent = Intent(this, YouthActivity::class.java)
            // A negative request code means no onActivityResult callback is delivered, so this
            // behaves like a plain startActivity; the same pattern is used for the other screens
            // below.
            startActivityForResult(intent, -1, null)
        } else if (id == R.id.set_pwd) { // 修改密码
            startAmendtActivity()
        } else if (id == R.id.set_zh) { // 帐号绑定
            val intent = Intent(this, BindAccountManagerActivity::class.java)
            startActivityForResult(intent, -1, null)
        } else if (id == R.id.rl_set_about) { // 关于
            val intent = Intent(this, AboutActivity::class.java)
            startActivityForResult(intent, -1, null)
        } else if (id == R.id.rl_back_room) {
            finish()
        } else if (id == R.id.btn_tczh) { // 退出登录
            // The popup is created on first use and then reused; passing this as the callback
            // makes its confirm action call sure().
            if (baseTuiChuPop == null) {
                baseTuiChuPop = LoginOutPop(this, this)
            }
            if (baseTuiChuPop != null) {
                baseTuiChuPop!!.showPopupWindow()
            }
        } else if (id == R.id.set_hmd) { //黑名单
            val intent = Intent(this, BlacklistActivity::class.java)
            intent.putExtra("uid", uid)
            startActivityForResult(intent, -1, null)
        } else if (id == R.id.tv_info_clear) {
            // Every matching 400 entry opens its own web page, so two matching entries open two
            // pages in a row.
            if (settingsFunction != null) {
                for (i in settingsFunction!!.indices) {
                    if (400 == settingsFunction!![i]!!.jumpPage
                            && !TextUtils.isEmpty(settingsFunction!![i]!!.jumpUrl)) {
                        val chatRoomService = ARouterUtil.navigationChatRoomService()
                        chatRoomService?.startWebActivity(settingsFunction!![i]!!.jumpUrl, false)
                    }
                }
            }
        } else if (id == R.id.set_consume) { //消费记录
            // Same scan as above, for the 401 entry.
            if (settingsFunction != null) {
                for (i in settingsFunction!!.indices) {
                    if (401 == settingsFunction!![i]!!.jumpPage
                            && !TextUtils.isEmpty(settingsFunction!![i]!!.jumpUrl)) {
                        val chatRoomService = ARouterUtil.navigationChatRoomService()
                        chatRoomService?.startWebActivity(settingsFunction!![i]!!.jumpUrl, false)
                    }
                }
            }
        } else if (id == R.id.set_rz) { //身份认证
            clickAlipay()
        } else if (id == R.id.tv_yinsi_xieyi) { //隐私协议
            val chatRoomService = ARouterUtil.navigationChatRoomService()
            // The address is built from the domain stored under "BASE_URL_Y" plus the platform
            // code and the channel code as query parameters.
            chatRoomService?.startWebActivity(DomainManager.fetchDomainUrl(
                    "BASE_URL_Y") + "tuwanrules2?platform=" + PlatformUtil.getPlatform() + "&umencode=" + AppUtil.getUMChannelCode(), false)
        } else if (id == R.id.tv_yinsi_xieyi2) { //未成年人保护及个人信息保护指引
            val chatRoomService = ARouterUtil.navigationChatRoomService()
            chatRoomService?.startWebActivity(UrlConfig.ChildPrivacyAgreementUrl, false)
        } else if (id == R.id.tv_info_collect_list) { //个人信息收集清单
            val chatRoomService = ARouterUtil.navigationChatRoomService()
            chatRoomService?.startWebActivity(UrlConfig.InfoCollectListUrl, false)
        } else if (id == R.id.tv_info_share_list) { //个人信息共享清单
            val chatRoomService = ARouterUtil.navigationChatRoomService()
            chatRoomService?.startWebActivity(UrlConfig.InfoShareListUrl, false)
        } else if (id == R.id.tv_permission_set) { //应用权限管理
            val intent = Intent(this, PermissionSettingActivity::class.java)
            startActivityForResult(intent, -1, null)
        } else if (id == R.id.rl_clear) { //清除缓存
            // Clearing runs on a new worker thread; the dialog and the finished state reach the UI
            // through handler messages 1 and 2.
            Thread {
                clearCache()
            }.start()
        } else if (id == R.id.set_pf) { //应用评分
            addReport("app_rating")
            try {
                // Opens the store listing for this package through a market URI; NEW_TASK lets the
                // store start in its own task.
                val mUri = Uri.parse("market://details?id=" + this.packageName)
                val intent = Intent(Intent.ACTION_VIEW, mUri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (e: Exception) {
                // 没有可用的应用市场时忽略
            }
        } else if (id == R.id.set_zhuxiao) { // 账号注销
            addReport("cancellation_app")
            val chatRoomService = ARouterUtil.navigationChatRoomService()
            // The account cancellation page receives the platform code as a query parameter, and
            // the action is reported before it opens.
            chatRoomService?.startWebActivity("https://y.vendor.example/cancelaccount?platform="
                    + PlatformUtil.getPlatform(), false)
        } else if (id == R.id.set_personalise) { // 个性化推荐
            addReport("turnoff_pr")
            val chatRoomService = ARouterUtil.navigationChatRoomService()
            chatRoomService?.startWebActivity("https://y.vendor.example/indiset?platform="
                    + PlatformUtil.getPlatform(), false)
        } else if (id == R.id.set_message) { // 消息提醒
            // When isUseNewWolfUiUMenCode() is true the tap does nothing; otherwise the current
            // imSwitch, possibly updated by an EventBus event, is passed on.
            if (!PlatformUtil.isUseNewWolfUiUMenCode()) {
                val intent = Intent(this, MsgSettingActivity::class.java)
                intent.putExtra("imSwitch", imSwitch)
                startActivityForResult(intent, -1, null)
            }
        } else if (id == R.id.set_invisible_visitor) { // 隐身访客
            // Platforms other than "164" always get the native screen; on "164" the RN page is
            // used only when the remote flag rn_invisibleVisitor is true and the RN service
            // resolves, and anything else falls back to the native screen.
            if ("164" != PlatformUtil.getPlatform()) {
                val intent = Intent(this, InvisibleVisitorSetActivity::class.java)
                startActivityForResult(intent, -1, null)
            } else {
                val isUseRn = RemoteConfigHelper.getBoolean("rn_invisibleVisitor", false)
                if (ARouterUtil.navigationCommonRnService() == null || !isUseRn) {
                    val intent = Intent(this, InvisibleVisitorSetActivity::class.java)
                    startActivityForResult(intent, -1, null)
                } else {
                    ARouterUtil.navigationCommonRnService()?.startRnInvisibleVisitor()
                }
            }
        } else if (id == R.id.tv_device_manage) { // 设备管理
            val intent = Intent(this, DeviceManageActivity::class.java)
            startActivityForResult(intent, -1, null)
        } else if (id == R.id.set_follow_manager) { // 关注列表管理
            // isUseTxcUI() chooses between the two follow-management screens.
            if (PlatformUtil.isUseTxcUI()) {
                val intent = Intent(this, TxcFollowFansManagerActivity::class.java)
                startActivityForResult(intent, -1, null)
            } else {
                val intent = Intent(this, FollowManagerActivity::class.java)
                startActivityForResult(intent, -1, null)
            }
        } else if (id == R.id.set_bind_game) {
            // 绑定游戏
            val intent = Intent(this, GameLabelSelectActivity::class.java)
            startActivityForResult(intent, -1, null)
        }
    }

    /**
     * Steps run in order: message 1 shows the dialog, then the app cache, Cocos, Unity3D and game
     * web resources are cleared, then message 2 reports completion; if a step throws, the
     * remaining steps and message 2 are skipped and the exception is only printed.
     */
    private fun clearCache() {
        try {
            var msg = Message()
            msg.what = 1
            handler.sendMessage(msg)
            CacheDataManager.clearAllCache(this@BrarofenSettingActivity)
            CocosResHelper.checkCocosRes(true)
            Unity3DResHelper.clearUnity3DRes()
            BaseGameAsset.clearAllGameWebSource()
            msg = Message()
            msg.what = 2
            handler.sendMessage(msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * @Description 实名认证
     */
    private fun clickAlipay() {
        // Shows a dialog and calls cardCheck(1) with work on IO and results on the main thread.
        // error 0 toasts that verification is done, 1 opens the ID-card form with userType 1, 2
        // opens data.url when present and non-empty, and any other code just dismisses the dialog.
        CommonDialog.show(this@BrarofenSettingActivity, "", false, null)
        CommonServiceFactory.getInstance()
                .createService(ApiUserCenterService::class.java)
                .cardCheck(1)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<CertifyCheckBean>() {
                    override fun onNext(certifyCheckBean: CertifyCheckBean) {
                        super.onNext(certifyCheckBean)
                        // Results that arrive after the activity started finishing are ignored, so
                        // no dialog or screen is touched during teardown.
                        if (!isFinishing) {
                            CommonDialog.cancelDialog()
                            val error = certifyCheckBean.error
                            if (error == 0) {
                                toastShort("实名认证已完成")
                            } else if (1 == error) {
                                //未实名验证，回调到身份证填写界面
                                val intent = Intent(this@BrarofenSettingActivity, UserIDCardFilledActivity::class.java)
                                intent.putExtra("userType", 1)
                                startActivityForResult(intent, -1, null)
                            } else if (2 == error) {

                                if (certifyCheckBean.data != null) {
                                    //跳转到webview
                                    val url = certifyCheckBean.data.url
                                    if (!url.isNullOrEmpty()) {
                                        val chatRoomService = ARouterUtil.navigationChatRoomService()
                                        chatRoomService?.startWebActivity(certifyCheckBean.data.url, false)
                                    }
                                }
                            }
                        }
                    }

                    // On failure only the dialog is dismissed; this method shows no message of its
                    // own.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (!isFinishing) {
                            CommonDialog.cancelDialog()
                        }
                    }
                })
    }

    /**
     * 退出登录点击回调
     */
    override fun sure() {
        // Called by LoginOutPop when the user confirms; the report is sent before logOutAccount
        // runs.
        addReport("logout")
        PublicUtils.logOutAccount(this)
    }

    /**
     * Lazily created logout popup, kept for reuse across taps on btn_tczh.
     */
    private var baseTuiChuPop: LoginOutPop? = null
    override fun onResume() {
        super.onResume()
        // The page view is reported on every resume, including returns from child screens, but
        // only when reporting is enabled.
        if (ReportUtils.isAppCanReport()) {
            ReportEvenUtils.setPageNameAndReport("setting")
        }
    }

    /**
     * @Subscribe 注解该方法为订阅方法
     * 用于通信信息的接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(baseEvenTagBean: BaseEvenTagBean?) {
        if (baseEvenTagBean != null) {
            // Delivered on the main thread; null events and any messageStr other than
            // "imMsgSwitch" are ignored.
            if ("imMsgSwitch" == baseEvenTagBean.messageStr) {
                imSwitch = baseEvenTagBean.value
            }
        }
    }

    override fun onDestroy() {
        // Unregisters from EventBus and drops handler messages that are already queued, so pending
        // cache-size or clear messages are not handled after destroy.
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Maps the platform code to its login service and calls routerToAmend(0); a code with no
     * branch, or a service that resolves to null, makes the tap do nothing.
     */
    private fun startAmendtActivity() {
        if ("4" == PlatformUtil.getPlatform()) {
            val service = ARouterUtil.navigationDianDianLoginService()
            if (service != null) {
                service.routerToAmend(0)
            }
        } else if ("164" == PlatformUtil.getPlatform()) {
            val service = ARouterUtil.navigationTxcLoginService()
            service?.routerToAmend(0)
        } else if ("114" == PlatformUtil.getPlatform()) {
            val service = ARouterUtil.navigationOverSeasLoginService()
            if (service != null) {
                service.routerToAmend(0)
            }
        } else if ("64" == PlatformUtil.getPlatform()) {
            val service = ARouterUtil.navigationMusicLoginService()
            if (service != null) {
                service.routerToAmend(0)
            }
        } else if ("14" == PlatformUtil.getPlatform()) {
            val service = ARouterUtil.navigationBraroFenJunLoginService()
            if (service != null) {
                service.routerToAmend(0)
            }
        } else if (PlatformUtil.getPlatform() == "104") {
            val service = ARouterUtil.navigationDianDianWolfLoginService()
            if (service != null) {
                service.routerToAmend(0)
            }
        } else if (PlatformUtil.getPlatform() == "144") {
            val service = ARouterUtil.navigationNewWolfLoginService()
            if (service != null) {
                service.routerToAmend(0)
            }
        } else if (PlatformUtil.getPlatform() == "154") {
            val service = ARouterUtil.navigationYJLDLoginService()
            if (service != null) {
                service.routerToAmend(0)
            }
        } else if (PlatformUtil.getPlatform() == "124") {
            val service = ARouterUtil.navigationLeYuanLoginService()
            if (service != null) {
                service.routerToAmend(0)
            }
        } else if (PlatformUtil.getPlatform() == "24") {
            val service = ARouterUtil.navigationBraroFenLoginService()
            if (service != null) {
                service.routerToAmend(0)
            }
        }
    }

    /**
     * 设置页面行为的自定义事件上报
     *
     * @param action  action名称
     */
    private fun addReport(action: String) {
        // Sends a one-entry map under the key "action" when reporting is enabled; any exception is
        // printed instead of escaping into click handling.
        try {
            if (ReportUtils.isAppCanReport()) {
                val bundle = HashMap<String, Any>()
                bundle["action"] = action
                ReportEvenUtils.reportEven(bundle)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
