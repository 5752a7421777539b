/*
 * Builds the lower part of a user-centre screen: two fixed cards, a banner and two grids of
 * function entries that are loaded from the server. Construction sizes the cards, attaches the
 * adapters and banner, and wires the click handlers. The host then calls setMineBottomInfo to
 * supply user details and banner items, and calls onResume to fetch the entry lists. The response
 * fills both grids, keeps the settings entries for the settings page, and posts a tag-7019
 * EventBus event carrying the combined red-dot state. Every entry tap goes through itemClick,
 * which routes by jumpType and then jumpPage to web pages, activities, router services or further
 * requests.
 */
package com.brarofen.usercenter.dian.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.lifecycle.LifecycleOwner

import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcMineBottomItemLayout2Binding
import com.brarofen.usercenter.dian.adapter.CapMineItemAdapter
import com.brarofen.usercenter.dian.adapter.NormalMineItemAdapter
import com.brarofen.usercenter.dian.view.model.MineBottomInfo
import com.brarofen.usercenter.mine.activity.GuanLiActivity
import com.brarofen.usercenter.mine.activity.MyMusicListActivity
import com.brarofen.usercenter.mine.activity.ServicesListActivity
import com.brarofen.usercenter.mine.adapter.ComMineBannerAdapter
import com.brarofen.usercenter.mine.entity.IndexInfoBean
import com.brarofen.usercenter.mine.entity.JoinInRoomBean
import com.brarofen.usercenter.mine.entity.MineTabItemBean
import com.brarofen.usercenter.mine.entity.MineTabItemData
import com.brarofen.usercenter.mine.entity.UCenterCPRoomBean
import com.brarofen.usercenter.mine.entity.UCenterPetRoomBean
import com.brarofen.usercenter.mine.popwindow.BaseEditCodeGiftPop
import com.brarofen.usercenter.mine.popwindow.BaseEditCodePop
import com.brarofen.usercenter.setting.activity.BrarofenSettingActivity
import com.brarofen.usercenter.userhome.UserHomePageActivity
import com.brarofen.usercenter.util.PageActivitySkipUtils
import com.brarofen.usercenter.util.UrlConfig
import com.brarofen.usercenter.xflavor.FlavorServiceSingleton
import com.youth.banner.indicator.CircleIndicator

import java.io.Serializable

import org.greenrobot.eventbus.EventBus

/**
 * A FrameLayout that inflates its own content. Its data comes from two sources: setMineBottomInfo,
 * pushed by the host, and flushUCenterList, pulled on each onResume.
 */
class MineBottomItemsLayout2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set to true once a bottom entry named "设置" arrives with a red dot. Nothing in this class
     * sets it back to false, and it is passed to the settings page as an extra.
     */
    private var isSettingUnRead = false

    /**
     * Declared above the init block because property initializers and init blocks run in source
     * order, and setUpView reads the binding. Inflating with attach set to true adds the layout as
     * this view's child.
     */
    private val binding =
        UcMineBottomItemLayout2Binding.inflate(LayoutInflater.from(context), this, true)

    private val capMineItemAdapter = CapMineItemAdapter()

    private val norMineItemAdapter = NormalMineItemAdapter()

    /**
     * Must stay above the init block: if its "= null" initializer ran after initBanner, it would
     * wipe out the adapter built there.
     */
    private var bannerBossAdapter: ComMineBannerAdapter? = null

    /**
     * Null until the host calls setMineBottomInfo. While it is null, the captain card only shows a
     * loading toast and the settings page receives 0 for its flags.
     */
    private var mineBottomInfo: MineBottomInfo? = null

    /**
     * Replaced on every successful refresh, and null when the response has no settings list. It is
     * forwarded to the settings page only when it is non-empty.
     */
    private var settingsFunction: MutableList<MineTabItemBean>? = null

    /**
     * True when any top or bottom entry carries a red dot, or when isSettingUnRead is set.
     */
    private var hasOtherUnRead = false

    init {
        setUpView()
        setUpListener()
    }

    private fun setUpView() {
        // Uses the stretched layout only for portrait screens narrower than 3:4. For example,
        // 1080×2340 gives about 0.46, so it takes this branch, while a 1536×2048 tablet gives 0.75
        // and uses the fixed 167 dp cards instead.
        if (DimensionUtil.screenWidth() < DimensionUtil.screenHeight() && !(DimensionUtil.screenWidth() * 1.0 / DimensionUtil.screenHeight() >= 0.75)) {
            with(binding.rlItemNobleStatus) {
                layoutParams = (layoutParams as RelativeLayout.LayoutParams).apply {
                    // Each card takes half of the width left after 40 dp of margins, with a height
                    // of 0.36 of that half. At 1080 px wide with 40 dp = 120 px: (1080 − 120) / 2
                    // = 480, and 480 × 0.36 = 172.8, which becomes 172 px.
                    height = ((DimensionUtil.screenWidth() - DimensionUtil.dp2px(40f)) / 2 * 0.36).toInt()
                }
            }
            with(binding.rlCaptainApply) {
                layoutParams = (layoutParams as RelativeLayout.LayoutParams).apply {
                    height =
                        ((DimensionUtil.screenWidth() - DimensionUtil.dp2px(40f)) / 2 * 0.36).toInt()
                }
            }
        } else {
            // Wide or near-square screens get fixed 167 dp cards with the same 0.36 height ratio.
            // At 501 px wide, the height is 180 px.
            with(binding.rlItemNobleStatus) {
                layoutParams = (layoutParams as RelativeLayout.LayoutParams).apply {
                    width = DimensionUtil.dp2px(167f)
                    height = (0.36 * width).toInt()
                }
            }
            with(binding.rlCaptainApply) {
                layoutParams = (layoutParams as RelativeLayout.LayoutParams).apply {
                    width = DimensionUtil.dp2px(167f)
                    height = (0.36 * width).toInt()
                }
            }
        }
        // This runs only when the IM router service is available. hasOtherUnRead is still false
        // during construction, so the event posted here always carries value 0 until a refresh
        // posts the real state.
        ARouterUtil.navigationImService()?.let {
            it.loginQiYuKf()
            BaseEvenTagBean().apply {
                tag = 7019
                value = if (hasOtherUnRead) 1 else 0
                EventBus.getDefault().post(this)
            }
        }
        // The entry label is built from the app name at runtime.
        binding.tvEntryName.text = "入驻${PlatformUtil.getAppName()}"

        binding.rvListCaptainItems.adapter = capMineItemAdapter
        binding.rvListNormItem.adapter = norMineItemAdapter

        initBanner()
    }

    /**
     * The banner observes the host's lifecycle, so the context must be a LifecycleOwner. Any other
     * context makes the cast throw while the view is being built.
     */
    private fun initBanner() {
        bannerBossAdapter = ComMineBannerAdapter(null, context)
        binding.bannerBoss.addBannerLifecycleObserver(context as LifecycleOwner)
            .setBannerRound(DimensionUtil.dp2px(5f).toFloat()).isAutoLoop(true)
            .setLoopTime(3500L)
            .setAdapter(bannerBossAdapter)
            .setIndicator(CircleIndicator(context))
            .setOnBannerListener { data, position ->
                if (data != null) {
                    // Banner items are expected to be MineBannerBean; any other type fails this
                    // cast. A tap does nothing when the chat-room service is unavailable.
                    val bannerBean = data as IndexInfoBean.DataBean.MineBannerBean
                    if (ARouterUtil.navigationChatRoomService() != null) {
                        ARouterUtil.navigationChatRoomService()!!.startWebActivity(bannerBean.jump_url, false)

                    }
                }
            }
    }

    private fun setUpListener() {

        binding.rlCaptainApply.setOnClickListener {
            applyCaptain()
        }

        // Both grids use the same itemClick routing. A position that no longer maps to an item is
        // ignored.
        capMineItemAdapter.setOnItemClickListener { _, _, position ->
            val item = capMineItemAdapter.getItemOrNull(position) ?: return@setOnItemClickListener
            itemClick(item, position)
        }

        norMineItemAdapter.setOnItemClickListener { _, _, position ->
            val item = norMineItemAdapter.getItemOrNull(position) ?: return@setOnItemClickListener
            itemClick(item, position)
        }

        // The tap is reported first. The web page opens only after setMineBottomInfo has supplied
        // a nobleRightsWebUrl, but the page it opens is UrlConfig.JueweiUrl.
        binding.rlItemNobleStatus.setOnClickListener {
            addReport("privilege")
            if (mineBottomInfo?.nobleRightsWebUrl != null) {
                ARouterUtil.navigationChatRoomService()?.startWebActivity(
                    UrlConfig.JueweiUrl,
                    false,
                    true
                )
            }
        }

    }


    /**
     * Public so the host can open settings directly, and it is also reached through jumpPage 109.
     */
    fun goSettingPage() {
        context?.startActivity(Intent(context, BrarofenSettingActivity::class.java).apply {
            // The teacher flag is sent as 1 or 0. When no info has been set yet, both this extra
            // and imSwitch fall back to 0.
            putExtra("isteacher", mineBottomInfo?.run { if (isTeacher) 1 else 0 } ?: 0)
            putExtra("imSwitch", mineBottomInfo?.isImSwitch ?: 0)
            putExtra("isSettingUnRead", isSettingUnRead)
            this@MineBottomItemsLayout2.settingsFunction?.let {
                if (it.isNotEmpty())
                    // toMutableList produces an ArrayList, which is why the cast to Serializable
                    // succeeds.
                    putExtra("settingsFunction", it as Serializable)
            }
        })
    }


    /**
     * 提现
     */
    private fun withDraw() {
        context?.run {
            // The dialog is shown on this context, and then the withdrawals page is opened.
            CommonDialog.show(this, "", false, null)
            PageActivitySkipUtils.jumpToWithdrawalsActivity(this)
        }
    }

    /**
     * 主播认证
     */
    private fun captainAuthenticate() {
        context?.startActivity(Intent(context, ServicesListActivity::class.java))
    }

    /**
     * 申请队长
     */
    private fun applyCaptain() {
        // A tap that comes before setMineBottomInfo shows a loading toast and goes no further.
        if (context == null || mineBottomInfo == null) {
            context?.toastShort(ResUtil.getResString(R.string.uc_toast_loading))
            return
        }

        // Missing avatar or name values are sent as empty strings.
        PageActivitySkipUtils.jumpToServicesListActivity(
            context,
            mineBottomInfo?.userAvatar ?: "",
            mineBottomInfo?.userName ?: ""
        )

    }


    /**
     * Stores the info that later taps rely on and switches the card row and banner on or off.
     * Calling it again replaces the earlier info and banner data.
     */
    fun setMineBottomInfo(mineBottomInfo: MineBottomInfo) {
        this.mineBottomInfo = mineBottomInfo
        if (mineBottomInfo.isShowNobleRightsCaptainApplyLayout) {
            // 显示按钮入口
            binding.rlNobleRightsCaptainApplyLayout.visibility = View.VISIBLE
        } else
            binding.rlNobleRightsCaptainApplyLayout.visibility = View.GONE

        if (!mineBottomInfo.bannerList.isNullOrEmpty()) {
            binding.slBanner.visibility = View.VISIBLE
            // bannerBossAdapter is already set, because initBanner runs during construction.
            bannerBossAdapter?.updateData(mineBottomInfo.bannerList)
        } else {
            binding.slBanner.visibility = View.GONE
        }
    }

    /**
     * Any exception from reporting is caught and printed, so a failed report never interrupts the
     * click that triggered it.
     */
    private fun addReport(action: String) {
        try {
            if (ReportUtils.isAppCanReport()) {
                ReportEvenUtils.reportEven(hashMapOf<String, String>().apply {
                    put("action", action)
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removes the unread listener before detaching so the IM service does not keep calling into
     * this view.
     */
    override fun onDetachedFromWindow() {
        ARouterUtil.navigationImService()?.removeQiYuUnreadCountChangeListener()
        super.onDetachedFromWindow()
    }

    /**
     * The host has to call this itself. Each call fires a new request for the entry lists.
     */
    fun onResume() {
        flushUCenterList()
    }

    /**
     * The request runs on an IO thread and its result is delivered on the main thread through
     * RxUtil.io_main, so the view updates in onNext happen on the UI thread.
     */
    private fun flushUCenterList() {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
            .mineTabItemList()
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<MineTabItemData>>() {
                override fun onNext(response: BaseResp<MineTabItemData>) {
                    super.onNext(response)
                    val activity =
                        context as? Activity ?: return
                    if (activity.isDestroyed) return
                    response.data?.let {
                        val topData = it.captainFunction?.toMutableList()
                        val normData = it.bottomFunction?.toMutableList()
                        settingsFunction = it.settingsFunction?.toMutableList()

                        // An empty or missing top list hides the captain section entirely.
                        if (topData.isNullOrEmpty()) {
                            binding.slCapLayout.visibility = View.GONE
                        } else {
                            binding.slCapLayout.visibility = View.VISIBLE
                            capMineItemAdapter.setNewInstance(topData)
                        }

                        // An empty bottom list still shows the section, but falls back to the
                        // default settings entry through itemErrorHandle.
                        if (normData.isNullOrEmpty()) {
                            binding.slNormalLayout.visibility = View.VISIBLE
                            itemErrorHandle()
                        } else {
                            binding.slNormalLayout.visibility = View.VISIBLE
                            norMineItemAdapter.setNewInstance(normData)
                        }

                        // For example, one top entry with a red dot makes redDotVisible true, so
                        // hasOtherUnRead becomes true and the event carries value 1.
                        var redDotVisible = false
                        topData?.forEach { itt ->
                            if (itt.isRedDot)
                                redDotVisible = true
                        }
                        normData?.forEach { itt ->
                            if (itt.isRedDot)
                                redDotVisible = true
                            // Only bottom-list entries are checked for the settings red dot.
                            if (itt.isRedDot && "设置" == itt.name)
                                this@MineBottomItemsLayout2.isSettingUnRead = true
                        }
                        hasOtherUnRead = redDotVisible || this@MineBottomItemsLayout2.isSettingUnRead
                        // Posted on every successful refresh, even when the unread state has not
                        // changed.
                        BaseEvenTagBean().apply {
                            tag = 7019
                            value = if (hasOtherUnRead) 1 else 0
                            EventBus.getDefault().post(this)
                        }

                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A failed request keeps whatever entries are already shown, or adds the
                    // fallback when the grid is empty.
                    itemErrorHandle()
                }

            })
    }


    private fun itemErrorHandle() {
        // The fallback is added only to an empty grid, so an error after a successful load leaves
        // the earlier entries in place.
        if (norMineItemAdapter.data.isEmpty())
            // The single fallback entry has jumpPage 109, which itemClick routes to goSettingPage.
            norMineItemAdapter.setNewInstance(
                arrayOf<MineTabItemBean>(
                    MineTabItemBean(
                        "设置",
                        3,
                        jumpPage = 109,
                        drawable = R.drawable.uc_ic_mine_setting
                    )
                ).toMutableList()
            )
    }

    private fun itemClick(item: MineTabItemBean, adapterPosition: Int) {
        // Entries with jumpType 1 or 4 are always treated as web links and return before jumpPage
        // is checked. An empty URL makes the tap do nothing.
        if (item.jumpType == 1 || item.jumpType == 4) {
            val jumpUrl = item.jumpUrl
            if (!jumpUrl.isNullOrEmpty()) {
                // Only the entry with this name passes the extra true flag to startWebActivity.
                if ("贵族权益" == item.name) {
                    ARouterUtil.navigationChatRoomService()?.startWebActivity(
                        item.jumpUrl, false, true
                    )
                } else {
                    ARouterUtil.navigationChatRoomService()
                        ?.startWebActivity(item.jumpUrl, false)
                }
            }
            return
        }

        // A jumpPage value that matches no branch makes the tap do nothing.
        when (item.jumpPage) {
            2 -> {
                //我的收藏
                if (ARouterUtil.navigationCommonGroupService() != null) {
                    // The common-group service is preferred. The other router is used only when
                    // that service is missing, and both receive the same arguments.
                    ARouterUtil.navigationCommonGroupService()
                        ?.startCollectionMyInvation(2, "我的收藏")
                } else {
                    ARouterUtil.navigationBraroFenYuewanService()
                        ?.routerToCollectionMyInvation(2, "我的收藏")
                }
            }

            100 -> {
                //管理员
                context?.startActivity(Intent(context, GuanLiActivity::class.java))
            }

            101 -> {
                //客服
                context?.let {
                    ARouterUtil.navigationImService()?.launchQiYuKfPage(it, "我的客服")
                }
            }

            104 -> {
                //商城
                FlavorServiceSingleton.getInstance().allJumpShopActivity(context)
            }

            107 -> {
                //宠物
                CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                    .getPetRoomInfo()
                    .compose(RxUtil.io_main())
                    .subscribe(object : CommonObserver<UCenterPetRoomBean>() {
                        // The room is entered only when error is 0 and data is present. Any other
                        // response is ignored without a message.
                        override fun onNext(value: UCenterPetRoomBean) {
                            super.onNext(value)
                            if (value.error == 0 && value.data != null) {
                                val joinInRoomBean = JoinInRoomBean(
                                    value.data!!.typeid,
                                    value.data!!.channel,
                                    0,
                                    true
                                )
                                // The entry's own jumpUrl is passed to the room as directH5Url,
                                // together with entrance type 101.
                                joinInRoomBean.directH5Url = item.jumpUrl
                                joinInRoomBean.entrance_type = 101
                                ARouterUtil.navigationChatRoomService()?.jumpChatRoomActivity(
                                    context,
                                    null,
                                    GsonUtil.toJson(joinInRoomBean)
                                )
                            }
                        }
                    })
                // Runs right after the request is subscribed, so the report is sent whether or not
                // the room request succeeds.
                addReport("pet")
            }

            121 -> {
                //主播认证
                captainAuthenticate()
            }

            108 -> {
                //编辑资料
                val curuid = MmkvDataUtils.getInstance()
                    .readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0)

                context?.startActivity(Intent(
                    context,
                    UserHomePageActivity::class.java
                ).apply {
                    putExtra("BUNDLE_KEY_UID", curuid)
                    putExtra("BUNDLE_KEY_FROM_TYPE", 1)
                })

            }

            109 -> {
                //设置
                goSettingPage()
            }

            110 -> {
                //邀请码填写
                addReport("invitation")
                BaseEditCodePop(context) { data ->
                    if ((data?.data?.size ?: 0) > 0) {
                        BaseEditCodeGiftPop(context, data).showPopupWindow()
                    }
                }.showPopupWindow()
            }

            114 -> {
                //相册集
                val uid = MmkvDataUtils.getInstance()
                    .readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0)
                // Does nothing when the common-group service is unavailable.
                ARouterUtil.navigationCommonGroupService()?.startPhotoWallRecordActivity(uid)
            }

            112 -> {
                //我的钱包
                withDraw()
            }

            113 -> {
                //我的信息
                val curuid = MmkvDataUtils.getInstance()
                    .readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0)

                context?.startActivity(Intent(
                    context,
                    UserHomePageActivity::class.java
                ).apply {
                    putExtra("BUNDLE_KEY_UID", curuid)
                    putExtra("BUNDLE_KEY_FROM_TYPE", 5)
                })
            }

            120 -> {
                //我的音乐
                addReport("music_list")
                context?.startActivity(Intent(context, MyMusicListActivity::class.java))
            }
            124 -> {
                CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                    .getCPRoomInfo(MmkvDataUtils.getInstance().readInt("currentUid"))
                    .compose(RxUtil.io_main())
                    .subscribe(object : CommonObserver<UCenterCPRoomBean>() {
                        override fun onNext(value: UCenterCPRoomBean) {
                            super.onNext(value)
                            if (value.error == 0) {
                                value.data?.let {
                                    // When isOwn is 1, the user enters the room and the CP page
                                    // URL and live state are passed along. Otherwise the returned
                                    // URL is opened as a web page, if there is one. A non-zero
                                    // error is ignored.
                                    if (it.isOwn == 1) {
                                        //跳房间
                                        val joinInRoomBean =
                                            JoinInRoomBean(it.typeid, it.channel, 0, true)
                                        joinInRoomBean.cpH5url = it.url
                                        joinInRoomBean.live = it.live

                                        ARouterUtil.navigationChatRoomService()
                                            ?.jumpChatRoomActivity(
                                                context,
                                                null,
                                                GsonUtil.toJson(joinInRoomBean)
                                            )
                                    } else {
                                        if (!it.url.isNullOrEmpty()) {
                                            ARouterUtil.navigationChatRoomService()
                                                ?.startWebActivity(it.url, false)
                                        }
                                    }
                                }
                            }
                        }
                    })
            }
            128 -> {
                //未成年人客服
                context?.let {
                    // Opens the same launcher as branch 101, with a different page title.
                    ARouterUtil.navigationImService()?.launchQiYuKfPage(
                        it,
                        "未成年人客服"
                    )
                }
            }
        }
    }

}
