/*
 * Runs the app's main screen: five fragments sit in a pager that the user cannot swipe, and five
 * bottom tabs switch between them. A tab tap goes from onClick to clickBottomTab, which changes
 * the page and calls homeSubscriptChange to redraw every tab icon and label. The pager's
 * page-selected callback then posts the index on EventBus, pauses or resumes the group fragment,
 * sets silent mode and shows or hides the red dot on the "mine" tab. The views bound in initViews
 * must exist before initListener and initData use them. The presenter is created in initData.
 * Flags such as hasJoinGame and isInitHomePop make the entry action and the home pop run once per
 * intent, and onNewIntent resets them.
 */
package com.brarofen.yuewan.ui.activitykotlin

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.MessageQueue
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tencent.connect.common.AssistActivity
import com.brarofen.android.base.AppManager
import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.CommonConfigUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.SystemUtil
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.NoScrollViewPager
import com.brarofen.android.widget.dialogfragment.ClipBoardPermissionDialogFragment
import com.brarofen.android.widget.dialogfragment.CommonMutiSureTextDialogFragment
import com.brarofen.common.bean.JoinInRoomBean
import com.brarofen.common.bean.event.EvenHomePop
import com.brarofen.common.bean.event.EvenTagBean
import com.brarofen.common.pop.BaseSureTextPop
import com.brarofen.common.router.ARouterUtil
import com.brarofen.common.router.group.ModelGroup
import com.brarofen.common.utils.AppInfoUtil
import com.brarofen.common.utils.PublicUtils
import com.brarofen.common.utils.SvgnImageUtils
import com.brarofen.common.utils.extensionfile.onOnlyPageSelected
import com.brarofen.common.utils.mmkv.MmkvDataUtils
import com.brarofen.common.utils.mmkv.key.MmkvDataKey
import com.brarofen.commonlist.fragment.HomeNewChatRoomFragment
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.yuewan.R
import com.brarofen.yuewan.adapter.HomeAdapter
import com.brarofen.yuewan.entity.ClipboardPermissionsBean
import com.brarofen.yuewan.service.YueWanService
import com.brarofen.yuewan.ui.fragment.HomeMatchFragment
import com.brarofen.yuewan.ui.popupwindow.BaseFirstRegisterPop
import com.umeng.socialize.UMShareAPI

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Besides being the activity, it is the view for HomePresenter and the callback target for the
 * first-register pop and the two confirm dialogs.
 */
class HomeActivity : BaseAppActivity(), View.OnClickListener, HomeContract.View, BaseFirstRegisterPop.ClickFirstRegisterItem, BaseSureTextPop.BaseSureBack, CommonMutiSureTextDialogFragment.BaseSureBack {

    /**
     * Set by the first back press; the handler's message 0 clears it 1000 ms later, so a second
     * press in that window exits.
     */
    var isExit = false

    /**
     * Keeps onWindowFocusChanged from queueing the home pop again; initData and onNewIntent reset
     * it to false.
     */
    var isInitHomePop = false
    /**
     * Starts at -1, so the first tap on any tab counts as a change. clickBottomTab compares
     * against it to tell a new tab from a repeat tap.
     */
    var selectPosition = -1
    /**
     * Set only by updateTabIndex. The next page-selected callback reports it as "1" and clears it.
     */
    var isUpdateTabIndex = false
    /**
     * Read from the intent only in market builds. Otherwise it stays false and onResume never
     * joins a room directly.
     */
    var directJoinGame = false
    var joinInRoomBean: JoinInRoomBean? = null
    /**
     * Makes the entry step in onResume run once until onNewIntent clears it.
     */
    var hasJoinGame = false

    /**
     * Last red-dot state from event 7019. It is applied again whenever the pager leaves tab 4.
     */
    var showRedDotCenter = false

    /**
     * Only message 0 is handled. Returning false lets Handler go on to its own handleMessage as
     * usual.
     */
    private var mHandler: Handler? =
        Handler(Looper.getMainLooper()) {
            if (it.what == 0) {
                isExit = false
            }
            return@Handler false
        }

    override fun getContentViewId(): Int {
        return R.layout.activity_home_kt
    }

    private lateinit var viewTopSpace: View
    private lateinit var vpHomeVP: NoScrollViewPager

    private lateinit var rlTabChatRoom: RelativeLayout
    private lateinit var ivTabChatRoom: SVGAImageView
    private lateinit var tvTabChatRoom: TextView

    private lateinit var rlTabSquare: RelativeLayout
    private lateinit var ivTabSquare: SVGAImageView
    private lateinit var tvTabSquare: TextView

    private lateinit var rlTabMatch: RelativeLayout
    private lateinit var ivTabMatch: SVGAImageView
    private lateinit var tvTabMatch: TextView

    private lateinit var rlTabIm: RelativeLayout
    private lateinit var ivTabIm: SVGAImageView
    private lateinit var tvTabIm: TextView
    private lateinit var tvTabImUnread: TextView

    private lateinit var rlTabCenter: RelativeLayout
    private lateinit var ivTabCenter: SVGAImageView
    private lateinit var tvTabCenter: TextView

    private lateinit var flRedDot: FrameLayout

    /**
     * Page index 0. Tab ids map to indices in onClick by the order in mFragmentList.
     */
    var mHomeChatFragment = HomeNewChatRoomFragment().apply {
        setHideMode(1)
    }

    /**
     * Page index 1. The pager callback drives its onResume and onPause by hand.
     */
    var mHomeGroupFragment: Fragment = ModelGroup.routerToHomeGroup()

    var mHomeMatchFragment = HomeMatchFragment()

    /**
     * If the IM service is missing, an empty Fragment is used, so the list still has five pages
     * and tab indices 0–4 stay valid.
     */
    var mHomeSessionFragment =
        ARouterUtil.navigationImService()?.obtainHomeNimSessionFragment() ?: Fragment()
    /**
     * Same fallback for page 4 when the user-center service is absent.
     */
    var mHomeCenterFragment =
        ARouterUtil.navigationCommonUserCenterService()?.obtainUserCenterFragment() ?: Fragment()
    var mFragmentList =
        arrayListOf<Fragment>(
            mHomeChatFragment,
            mHomeGroupFragment,
            mHomeMatchFragment,
            mHomeSessionFragment,
            mHomeCenterFragment
        )
    /**
     * Null until initData, so every use goes through ?. and does nothing before then.
     */
    var mPresenter: HomePresenter? = null

    override fun initViews() {
        super.initViews()
        if (PublicUtils.isApplicationMarket()) {
            intent.let {
                directJoinGame = it.getBooleanExtra("directJoinGame", false)
                var serializableExtra = it.getSerializableExtra("joinInRoomBean")
                // as? gives null when the extra is missing or of another type; onResume then takes
                // the non-direct path.
                joinInRoomBean = serializableExtra as? JoinInRoomBean
            }
        }

        ARouterUtil.navigationChatRoomService()?.addUnityDataRoomMainHelperListener()
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        viewTopSpace = findViewById(R.id.view_top_space)
        vpHomeVP = findViewById(R.id.vp_home_viewpager)

        rlTabChatRoom = findViewById(R.id.rl_home_chatroom)
        ivTabChatRoom = findViewById(R.id.iv_home_chatroom)
        tvTabChatRoom = findViewById(R.id.tv_home_chatroom)

        rlTabSquare = findViewById(R.id.rl_home_square)
        ivTabSquare = findViewById(R.id.iv_home_square)
        tvTabSquare = findViewById(R.id.tv_home_square)

        rlTabMatch = findViewById(R.id.rl_home_match)
        ivTabMatch = findViewById(R.id.iv_home_match)
        tvTabMatch = findViewById(R.id.tv_home_match)

        rlTabIm = findViewById(R.id.rl_home_im)
        ivTabIm = findViewById(R.id.iv_home_im)
        tvTabIm = findViewById(R.id.tv_home_im)
        tvTabImUnread = findViewById(R.id.tv_home_im_unread)

        rlTabCenter = findViewById(R.id.rl_home_center)
        ivTabCenter = findViewById(R.id.iv_home_center)
        tvTabCenter = findViewById(R.id.tv_home_center)

        flRedDot = findViewById(R.id.flRedDot)
    }

    override fun initListener() {
        super.initListener()
        rlTabChatRoom.setOnClickListener(this)
        rlTabSquare.setOnClickListener(this)
        rlTabMatch.setOnClickListener(this)
        rlTabIm.setOnClickListener(this)
        rlTabCenter.setOnClickListener(this)
    }

    override fun initData() {
        super.initData()
        isInitHomePop = false
        // Runs on every initData, before the pager and presenter are set up.
        AppManager.getAppManager().killAll(HomeActivity::class.java, AssistActivity::class.java)
        ARouterUtil.navigationLoginService()?.finishAuthActivity()
        ARouterUtil.navigationChatRoomService()?.setAppStatusNormal()
        AppInfoUtil.setInitRandomPara()
        AppInfoUtil.setInitTabData()
        // Uses vpHomeVP, so initViews must already have bound it.
        initViewPager()
        mPresenter = HomePresenter(this)
        ARouterUtil.navigationChatRoomService()?.registerRoomEvenBus(this)
        getClipboardPermissions() //获取剪切板权限
    }

    /**
     * If permission is already stored, the clipboard is checked at once. Otherwise, when the pop
     * is allowed, the server is asked and the dialog is shown only when error is 0 and isOpen is
     * true. Confirm stores both flags and checks the clipboard. Cancel stores only
     * ClickClipboardPop. In any other case nothing happens.
     */
    private fun getClipboardPermissions() {
        if (AppInfoUtil.hasClipboardPermissions()) {
            checkClipboard()
            return
        }
        if (AppInfoUtil.allowOpenApplyClipboardPermissionsPop())
        {
            CommonServiceFactory.getInstance().createService(YueWanService::class.java)
                .checkClipboardPermissions()
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<ClipboardPermissionsBean>() {
                    override fun onNext(response: ClipboardPermissionsBean) {
                        super.onNext(response)
                        if (response.error == 0 && response.data.isOpen) {
                            ClipBoardPermissionDialogFragment(
                                this@HomeActivity,
                                false,
                                true,
                                object : ClipBoardPermissionDialogFragment.ClickCallBack {
                                    override fun onCancelClick() {
                                        MmkvConfigUtils.getInstance().writeBoolean("ClickClipboardPop", true)
                                    }

                                    override fun onConfirmClick() {
                                        MmkvConfigUtils.getInstance()
                                            .writeBoolean("HasClipboardPermissions", true)
                                        MmkvConfigUtils.getInstance()
                                            .writeBoolean("ClickClipboardPop", true)
                                        checkClipboard()
                                    }
                                }
                            ).showDialog("")
                        }
                    }
                })
        }
    }

    /**
     * Runs 500 ms later on the main handler and does nothing if the stored invite password is
     * empty. After onDestroy the handler is null, so nothing is posted.
     */
    private fun checkClipboard() {
        mHandler?.postDelayed(Runnable {
            var password = AppInfoUtil.getPasswordInvite()
            if (!TextUtils.isEmpty(password)) {
                ARouterUtil.navigationImService()
                    ?.openHomeH5Pop(this@HomeActivity, password, null)
            }
        }, 500)
    }

    /**
     * Maps the five tab containers to pager indices 0 to 4; clicks on other views are ignored.
     */
    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.rl_home_chatroom -> clickBottomTab(0)
            R.id.rl_home_square -> clickBottomTab(1)
            R.id.rl_home_match -> clickBottomTab(2)
            R.id.rl_home_im -> clickBottomTab(3)
            R.id.rl_home_center -> clickBottomTab(4)
        }
    }

    override fun getHomeViewPager(): View {
        return vpHomeVP
    }

    /**
     *  底部切换
     */
    private var lastClickTime = 0L
    /**
     * A new position switches the page with no animation and redraws the tabs. A repeat tap posts
     * 5001 on tab 0 or 5010 on tab 1. On tab 3, two taps under 300 ms apart post
     * scroll_to_un_read. For example, taps at 1000 and 1250 differ by 250, so the event fires and
     * lastClickTime stays 1000. A third tap at 1400 differs by 400, so 1400 is stored. Repeat taps
     * on tabs 2 and 4 do nothing.
     */
    private fun clickBottomTab(position: Int) {
        if (selectPosition != position) {
            selectPosition = position
            vpHomeVP.setCurrentItem(position, false)
            homeSubscriptChange(position)
        } else {
            when (position) {
                0 -> {
                    EventBus.getDefault().post(EvenTagBean(5001))
                }
                1 -> {
                    EventBus.getDefault().post(EvenTagBean(5010))
                }
                3 -> {
                    var time = SystemClock.uptimeMillis()
                    if (time - lastClickTime < 300) {
                        val eventBean = BaseEvenTagBean().apply {
                            messageStr = "scroll_to_un_read"
                        }
                        EventBus.getDefault().post(eventBean)
                        // Returning here skips the leaveWebRtc event below for this double-tap.
                        return
                    } else lastClickTime = time
                }
            }
        }
        // Every tab except 0 posts leaveWebRtc, on repeat taps as well as on switches.
        if (position != 0) sendLeaveWebRtEvent()
    }

    private fun initViewPager() {
        vpHomeVP.setScanScroll(false)
        // A limit of 6 is above the five pages, so every fragment stays attached and is not
        // rebuilt when tabs change.
        vpHomeVP.offscreenPageLimit = 6
        vpHomeVP.adapter = HomeAdapter(supportFragmentManager, mFragmentList)
        vpHomeVP.currentItem = 0
        vpHomeVP.onOnlyPageSelected {
            var index = it.toInt()
            val baseEvenTagBean = BaseEvenTagBean(5050)
            baseEvenTagBean.value = index
            // "1" marks a switch that came from updateTabIndex. The flag is cleared right away, so
            // later switches report "0".
            baseEvenTagBean.messageStr = if (isUpdateTabIndex) "1" else "0"
            isUpdateTabIndex = false
            EventBus.getDefault().post(baseEvenTagBean)

            // All pages stay attached, so the group fragment is told by hand when page 1 is shown
            // or left.
            if (index == 1) {
                mHomeGroupFragment.onResume()
            } else {
                mHomeGroupFragment.onPause()
            }
            //如果是闷声模式，只要切换页面不是首页，打开扬声
            if (CommonConfigUtils.ifIsSilent) {
                // The first argument is true only when the new page is index 0.
                AppUtil.changeSilentModel(
                    index == 0,
                    this@HomeActivity
                )
            }
            // The red dot is hidden while tab 4 is showing and restored from showRedDotCenter on
            // any other tab.
            if (index == 4) { //我的
                isVisibleRedDot(false)
            } else {
                isVisibleRedDot(showRedDotCenter)
            }
        }
        // The listener is attached after currentItem is set to 0, so no callback fires for the
        // first page. Its tab state is drawn here instead.
        homeSubscriptChange(0)
    }

    /**
     * 我的页面红点
     */
    private fun isVisibleRedDot(isVisible: Boolean) {
        if (isVisible) {
            flRedDot.visibility = View.VISIBLE
            if (flRedDot.childCount == 0) {
                val svgaImageView = SVGAImageView(this)
                flRedDot.addView(svgaImageView)
                SVGAParser.shareParser().decodeFromAssets("red_dot.svga", object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        val drawable = SVGADrawable(videoItem)
                        svgaImageView.setImageDrawable(drawable)
                        svgaImageView.startAnimation()
                    }
                    override fun onError() {

                    }
                })
            }
        }else{
            flRedDot.removeAllViews()
            flRedDot.visibility = View.GONE
        }

    }

    /**
     * Each of the five tabs gets the animated SVGA icon and the highlighted label if it matches
     * position, and its static png and normal label if not. Then per-page extras run. For example,
     * position 2 hides the top space, animates the match icon, sets its background and sets the
     * label to "推荐". Positions above 4 leave every tab unselected and set no background.
     */
    private fun homeSubscriptChange(position: Int) {
        selectPosition = position
        // The top space is hidden only on the match page.
        viewTopSpace.visibility = if (position == 2) View.GONE else View.VISIBLE
        when (position) {
            0 -> {
                SvgnImageUtils.getInstance().loadHomeTabSvgn(
                    SVGAParser.shareParser(),
                    ivTabChatRoom,
                    position
                )
                SvgnImageUtils.getInstance().loadHomeTabTextColor(tvTabChatRoom, true)
            }
            else -> {
                SvgnImageUtils.getInstance().loadHomeTabPng(ivTabChatRoom, 0)
                SvgnImageUtils.getInstance().loadHomeTabTextColor(tvTabChatRoom, false)
            }
        }
        when (position) {
            1 -> {
                SvgnImageUtils.getInstance().loadHomeTabSvgn(
                    SVGAParser.shareParser(),
                    ivTabSquare,
                    position
                )
                SvgnImageUtils.getInstance().loadHomeTabTextColor(tvTabSquare, true)
            }
            else -> {
                SvgnImageUtils.getInstance().loadHomeTabPng(ivTabSquare, 1)
                SvgnImageUtils.getInstance().loadHomeTabTextColor(tvTabSquare, false)
            }
        }
        when (position) {
            2 -> {
                SvgnImageUtils.getInstance().loadHomeTabSvgn(
                    SVGAParser.shareParser(),
                    ivTabMatch,
                    position
                )
                SvgnImageUtils.getInstance().loadHomeTabTextColor(tvTabMatch, true)
            }
            else -> {
                SvgnImageUtils.getInstance().loadHomeTabPng(ivTabMatch, 2)
                SvgnImageUtils.getInstance().loadHomeTabTextColor(tvTabMatch, false)
            }
        }
        when (position) {
            3 -> {
                SvgnImageUtils.getInstance().loadHomeTabSvgn(
                    SVGAParser.shareParser(),
                    ivTabIm,
                    position
                )
                SvgnImageUtils.getInstance().loadHomeTabTextColor(tvTabIm, true)
            }
            else -> {
                SvgnImageUtils.getInstance().loadHomeTabPng(ivTabIm, 3)
                SvgnImageUtils.getInstance().loadHomeTabTextColor(tvTabIm, false)
            }
        }
        when (position) {
            4 -> {
                SvgnImageUtils.getInstance().loadHomeTabSvgn(
                    SVGAParser.shareParser(),
                    ivTabCenter,
                    position
                )
                SvgnImageUtils.getInstance().loadHomeTabTextColor(tvTabCenter, true)
            }
            else -> {
                SvgnImageUtils.getInstance().loadHomeTabPng(ivTabCenter, 4)
                SvgnImageUtils.getInstance().loadHomeTabTextColor(tvTabCenter, false)
            }
        }
        when (position) {
            0 -> {
                viewTopSpace.background = ResUtil.getDrawable(com.brarofen.android.R.color.base_white)
                // The chat list is refreshed only when the network is available; the single-radio
                // refresh always runs.
                if (NetworkUtil.isAvailable(this)) {
                    mHomeChatFragment.reflushFragment()
                }
                mHomeChatFragment.reflushSingleRaidoFragment()
            }
            2 -> {
                viewTopSpace.background = ResUtil.getDrawable(com.brarofen.common.R.color.bg_12ff6691)
                tvTabMatch.text = "推荐"
            }
            1, 3, 4 -> {
                viewTopSpace.background = ResUtil.getDrawable(com.brarofen.android.R.color.base_white)
            }
        }
    }

    /**
     * Only "match" has an effect. performClick goes through onClick to clickBottomTab(2), and the
     * page-selected callback consumes the flag.
     */
    override fun updateTabIndex(str: String?) {
        if ("match" == str) {
            isUpdateTabIndex = true
            rlTabMatch.performClick()
        }
    }

    /**
     * 刷新切换至IM tab
     */
    override fun changePagerToIm() {
        // Same path as a user tap. If tab 3 is already selected, it counts as a repeat tap for the
        // double-tap check.
        rlTabIm.performClick()
    }

    /**
     *刷新切换至我的tab
     */
    override fun jumpToTeachersPager() {
        rlTabCenter.performClick()
    }

    override fun clickFirstRegisterItem(typeid: Int, value: Int) {
        mPresenter?.clickFirstRegisterItem(typeid, value)
    }

    /**
     * Runs on the UI thread. A count of 10 or more widens the badge to 23dp and 1 to 9 uses 18dp.
     * -1 leaves the text unchanged, and 99 or more shows "99". Visibility changes only when
     * visiable is 0 or 1, and the badge is hidden when num is 0. For example, 150 gives width 23dp
     * and text "99".
     */
    override fun updataImUnReaderNum(visiable: Int, num: Int) {
        runOnUiThread {
            if (num > 0) {
                if (num >= 10) {
                    val lp = tvTabImUnread.layoutParams
                    lp.width = DimensionUtil.dp2px(23f)
                    tvTabImUnread.layoutParams = lp
                } else {
                    val lp = tvTabImUnread.layoutParams
                    lp.width = DimensionUtil.dp2px(18f)
                    tvTabImUnread.layoutParams = lp
                }
            }
            if (num != -1) {
                tvTabImUnread.text = if (num >= 99) "99" else num.toString()
            }
            if (visiable == 0 || visiable == 1) {
                tvTabImUnread.visibility = if (num == 0) View.GONE else View.VISIBLE
            }
        }
    }

    override fun jumpToChatRoom(cid: Int) {
        PublicUtils.onClickBannerJumpRoom(this, cid)
    }

    /**
     * Confirm on either sure-text callback opens the authentication screen; clickNo does nothing.
     */
    override fun clickSure() {
        ARouterUtil.navigationCommonUserCenterService()
            ?.startAuthenticationActivity()
    }

    override fun clickNo() {

    }

    /**
     * Stores today's date as yyyyMMdd under the room-pop key. It clears the bundle without calling
     * super, so no view or fragment state is saved for restore.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        MmkvDataUtils.getInstance().writeString(
            MmkvDataKey.DATAKEY_TIME_ROOM_POP,
            TimeUtils.getBeijingNowTime("yyyyMMdd")
        )
        outState.clear()
    }

    /**
     * setIntent makes later reads, such as jumpUrl in onResume, see the new extras. Clearing both
     * flags re-runs the entry step and allows the home pop on the next focus.
     */
    override fun onNewIntent(intent: Intent?) {
        super.setIntent(intent)
        isInitHomePop = false
        hasJoinGame = false
        mPresenter?.onParseIntent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every result to the share SDK first.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        // Request 2222 with result 102 jumps to the IM tab, unless tab 4 is selected.
        if (requestCode == 2222 && 102 == resultCode && selectPosition != 4) {
            selectPosition = 3
            vpHomeVP.setCurrentItem(3, false)
            homeSubscriptChange(3)
        }

        // success posts EvenHomePop(7) and both fail and cancel post 8. Other or missing values
        // only reach the code above.
        data?.extras?.let {
            when (it.getString("pay_result")) {
                "success" -> {
                    toastShort(this@HomeActivity, getString(com.brarofen.common.R.string.toast_pay_success))
                    EventBus.getDefault().post(EvenHomePop(7))
                }
                "fail" -> {
                    toastShort(this@HomeActivity, getString(com.brarofen.common.R.string.toast_pay_fail))
                    EventBus.getDefault().post(EvenHomePop(8))
                }
                "cancel" -> {
                    toastShort(this@HomeActivity, getString(com.brarofen.common.R.string.toast_pay_cancel))
                    EventBus.getDefault().post(EvenHomePop(8))
                }
            }
        }
    }

    /**
     * The first back press shows a toast, sets isExit, queues the reset for 1000 ms and returns
     * false without calling super, so the activity stays. A second press in time finishes every
     * app task whose top activity name contains "CocosActivity", releases AppManager and lets
     * super handle the key. Any exception in the task loop is swallowed, so exit goes on.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isExit) {
                isExit = true
                toastShort(this@HomeActivity, getString(com.brarofen.common.R.string.toast_exit_app))
                mHandler?.sendEmptyMessageDelayed(0, 1000)
            } else {
                try {
                    var manager =
                        getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    var appTasks = manager.appTasks
                    if (appTasks != null && appTasks.size > 0) {
                        var size = appTasks.size
                        for (index in 0 until size) {
                            var info = appTasks[index].taskInfo
                            var className = info.topActivity!!.className
                            if (className.contains("CocosActivity")) {
                                appTasks[index].finishAndRemoveTask()
                            }
                        }
                    }
                } catch (e: Exception) {
                }
                AppManager.getAppManager().release()
                ARouterUtil.navigationLoginService()?.finishAuthActivity()
                return super.onKeyDown(keyCode, event)
            }
        } else {
            return super.onKeyDown(keyCode, event)
        }
        return false
    }

    /**
     * Message notifications are turned off while this screen is resumed and back on in onPause.
     */
    override fun onResume() {
        super.onResume()
        mPresenter?.flushHeaderIcon()
        ARouterUtil.navigationImService()?.changeMessageNotification(false)

        if (!hasJoinGame) {
            hasJoinGame = true
            var goWeb = intent.getStringExtra("jumpUrl")
            // Entry priority: a direct room join with entrance type 23, then the jumpUrl web page,
            // then the promotion check. The report name is "small_room" for typeid 5 and "room"
            // for the rest.
            if (directJoinGame && joinInRoomBean != null) {
                joinInRoomBean?.setEntrance_type(23)
                ARouterUtil.navigationChatRoomService()
                    ?.jumpChatRoomActivity(this, null, GsonUtil.toJson(joinInRoomBean))
                var eventName = if (joinInRoomBean?.typeid == 5) "small_room" else "room"
                mPresenter?.addReport(eventName, "direct")
            } else if (!TextUtils.isEmpty(goWeb)) {
                ARouterUtil.navigationChatRoomService()?.startWebActivity(goWeb!!, false)
            } else {
                mPresenter?.checkDirectEntryPromotion()
            }
        }
        // On every resume, any open settings activity is found and finished.
        if (ARouterUtil.navigationCommonUserCenterService() != null) {
            val activity =
                AppManager.getAppManager()
                    .findActivity(ARouterUtil.navigationCommonUserCenterService()!!.obtainSettingActivityClazz())
            activity?.finish()
        }
    }

    /**
     * Leaving the screen always posts leaveWebRtc, as non-zero tab clicks do.
     */
    override fun onPause() {
        super.onPause()
        ARouterUtil.navigationImService()?.changeMessageNotification(true)
        sendLeaveWebRtEvent()
    }

    /**
     * Acts only in the main process, on gaining focus and before the pop has run. The idle handler
     * returns false, so it runs once when the queue is idle, then shows the pop and loads game
     * assets. Channel "600" loads them and any other channel unzips them.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        try {

            if (SystemUtil.inMainProcess(AppContext.mAppContext) && hasFocus && !isInitHomePop) {
                Looper.myQueue().addIdleHandler(MessageQueue.IdleHandler {
                    mPresenter?.showHomePop()
                    isInitHomePop = true
                    if ("600" == AppUtil.getUMChannelCode()) {
                        ARouterUtil.navigationChatRoomService()?.loadGameAssest(this, 2, false)
                    } else {
                        ARouterUtil.navigationChatRoomService()?.unZipGameAssest(this, 2)
                    }
                    false
                })
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Tag 5053 is re-posted as 5010, the same event as a repeat tap on the square tab. Tag 7019
     * stores value 1 as "show" and applies it at once unless tab 4 is showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(evenTagBean: BaseEvenTagBean?) {
        if (evenTagBean != null) {
            if (evenTagBean.tag == 5053) {
                EventBus.getDefault().post(EvenTagBean(5010))
            } else if (evenTagBean.tag == 7019) {
                showRedDotCenter = evenTagBean.value == 1
                if (vpHomeVP.currentItem != 4) isVisibleRedDot(showRedDotCenter)
            }
        }
    }

    /**
     * Posted on switches away from tab 0 and on pause.
     */
    fun sendLeaveWebRtEvent() {
        val baseEvenTagBean = BaseEvenTagBean()
        baseEvenTagBean.messageStr = "leaveWebRtc"
        EventBus.getDefault().post(baseEvenTagBean)
    }


    /**
     * Pending messages are removed and the handler is set to null, so a queued clipboard check or
     * isExit reset can't run. Later ?. calls become no-ops. The presenter is destroyed first.
     */
    override fun onDestroy() {
        mPresenter?.onDestroy()
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Gives the presenter or services the concrete activity.
     */
    override fun obtainHomeActivity(): HomeActivity {
        return this
    }
}
