/*
 * Shows one user's home page: a header with avatar, photos, VIP, CP and game badges, and below it
 * a pager of tabs such as profile, guardians, gift wall, posts, achievements and photo wall.
 * initExtra reads the target uid first, then initViews asks the view model for the page data and
 * starts collectors; those collectors call back into initViewPager, updateUserInfoUi,
 * updateFollowUiState and updateUiUserBriefProfile. The tab index fields written by initViewPager
 * are read later by the pager listener, the refresh listener, the EventBus handlers and
 * onActivityResult. EventBus is registered in initViews and unregistered in onDestroy. Results
 * from the edit, visitor and share screens come back through onActivityResult.
 */
package com.brarofen.usercenter.userhome

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.text.InputType
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import com.flyco.roundview.RoundTextView
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.header.MaterialHeader
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.entity.bus.BaseReleaseBean
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.loadCropCircleImg
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.uitl.onPageSelected
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.AdapterViewPager
import com.brarofen.android.widget.GenderView
import com.brarofen.android.widget.dialog.SharedPop
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcActivityUserHomePageBinding
import com.brarofen.usercenter.mine.activity.CommonInfoEditActivity
import com.brarofen.usercenter.mine.entity.SharedInfoBean
import com.brarofen.usercenter.mine.follow.FollowInfo
import com.brarofen.usercenter.userhome.entity.GameIcon
import com.brarofen.usercenter.userhome.entity.ResultEntity
import com.brarofen.usercenter.userhome.entity.UserHomeInfoEntity
import com.brarofen.usercenter.userhome.entity.UserHomePageTab
import com.brarofen.usercenter.userhome.sealed.FollowUiState
import com.brarofen.usercenter.userhome.sealed.GenderUiState
import com.brarofen.usercenter.userhome.sealed.MineUiState
import com.umeng.socialize.UMShareAPI
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import kotlin.math.abs
import kotlinx.coroutines.flow.filterNotNull
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base class supplies the binding and calls the initExtra, initViews and initListener hooks; this
 * class keeps all page state in the fields below and mirrors view model flows into views.
 */
class UserHomePageActivity : BaseBindActivity<UcActivityUserHomePageBinding>() {

    // 页面刷新/加载状态
    sealed class UIState {
        object RefreshAction : UIState()
        object LoadMoreAction : UIState()
        object RefreshOrLoadMoreAction : UIState()
        object LoadSuccess : UIState()
        object LoadError : UIState()
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater) =
        UcActivityUserHomePageBinding.inflate(layoutInflater)

    /**
     * Owns the network calls and flows (profile, follow state, brief profile, errors, events) that
     * observeState collects.
     */
    private val viewModel: UserHomePagerViewModel by viewModels()

    /**
     * Read from ImmersionBar in initViews; the height sizes the fake status bar view so the
     * toolbar sits below the system status bar.
     */
    private var statusBarHeight = 0
    private var actionBarHeight = 0
    private lateinit var immersionBar: ImmersionBar
    /**
     * True once the app bar has collapsed far enough that the toolbar turned white with dark
     * icons; it makes the offset listener switch styles once per crossing instead of on every
     * scroll pixel.
     */
    private var isDark: Boolean = false

    /**
     * Public and lateinit, so it is only used after an isInitialized check; the pager listener
     * shows or dismisses it as the bottom button bar appears or disappears.
     */
    lateinit var tipCompleteUserInfoPop: TipCompleteUserInfoPop
    /**
     * Tab fragments in pager order; index N must match tabTitle[N] and the *Index fields, because
     * setViewPager pairs them by position.
     */
    val subFragments = ArrayList<Fragment>()
    /**
     * Position of the profile tab in subFragments, or -1 when the page has no such tab;
     * guardIndex, dynamicIndex and photoWallIndex follow the same rule.
     */
    private var infoIndex = -1
    private var guardIndex = -1
    private var dynamicIndex = -1
    /**
     * Position of the achievement tab; when it is 0 or more, initViewPager asks the view model for
     * the achievement red dot.
     */
    var achieveIndex = -1//成就Tab index
    private var photoWallIndex = -1

    /**
     * Uid of the profile being viewed, read from the launch intent; a value of 0 or less closes
     * the page in initExtra.
     */
    private var uid: Int = 0

    /**
     * Logged-in uid read from MMKV; isMine is true only when it equals uid, and it switches
     * visitor widgets and the photo-wall publish button.
     */
    private var currUid: Int = 0
    private var isMine = false

    // 照片墙数据状态，控制照片墙发布按钮显示
    private var hasPhotoListData = 0

    /**
     * fromType 来源类型，决定默认选中的tab
     */
    private var fromType = 0
    /**
     * True only when fromType is 99; it selects mode 99 for the photo wall fragment and is
     * required for the "just watched" button.
     */
    private var fromPhotoDetails = false// 来源是照片详情页
    /**
     * Set by the "justWatchShowSwitch" event and cleared when that button is tapped.
     */
    private var needShowJustWatch = false//是否需要展示刚刚看过
    /**
     * Sent with every getUserHomeInfo request, on first load and on pull-to-refresh.
     */
    private var selectIndex = 0

    /**
     * While true, tapping the intro shows a "under review" toast instead of opening the editor.
     */
    var desApply = false

    /**
     * Runs before initViews, so uid, fromType and followInfo are ready when the first request is
     * built.
     */
    override fun initExtra() {
        uid = intent.getIntExtra("BUNDLE_KEY_UID", 0)
        fromType = intent.getIntExtra("BUNDLE_KEY_FROM_TYPE", 0)
        followInfo = intent.getParcelableExtra("BUNDLE_KEY_FOLLOW")
        // Without a positive uid there is no profile to load, so the page closes at once; finish()
        // may still return followInfo to the caller.
        if (uid <= 0) {
            finish()
        }
    }

    // tab 标题
    var tabTitle: MutableList<String> = mutableListOf()


    /**
     * Sets up the status bar, refresh header, ownership flag and default tab, then starts the
     * first load and the observers; observeState runs last so the collectors see this state.
     */
    override fun initViews() {
        super.initViews()
        // The guard keeps a second register call from throwing when the page is set up again while
        // still registered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        immersionBar = ImmersionBar.with(this)
        // Starts with light status bar text over the header image; the app bar listener switches
        // to dark text when the toolbar turns white.
        immersionBar.statusBarDarkFont(false).navigationBarEnable(false).init()
        ApmDotHelper.dotUserPath("个人中心模块", "加入页面：个人主页")
        binding.tvBtnFollow.tag = MineUiState.Mine
        binding.tvBtnChat.tag = MineUiState.Mine

        // 下拉刷新头
        val header: MaterialHeader = binding.swipeRefresh.refreshHeader as MaterialHeader
        header.setProgressBackgroundColorSchemeColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
        header.setColorSchemeColors(ResUtil.getColor(com.brarofen.android.R.color.base_black))

        // 获取状态栏高度
        statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        actionBarHeight = ImmersionBar.getActionBarHeight(this)

        // The fake status bar is made 4dp taller than the real status bar, so the toolbar row
        // below it starts clear of the system bar.
        binding.fakeStatusBar.apply {
            val layoutParams = layoutParams
            layoutParams.height = statusBarHeight + DimensionUtil.dp2px(4F)
            this.layoutParams = layoutParams
        }

        currUid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0)
        // Every owner-only view choice below (visitor counts, photo add button, default tab order)
        // keys off this comparison; e.g. uid 42 with stored uid 42 gives true.
        isMine = uid == currUid

        // 来自照片详情页
        if (fromType == 99) {
            fromPhotoDetails = true
        }

        //默认的显示的tab页
        when (fromType) {
            1 -> selectIndex = 4
            2 -> selectIndex = 3
            3 -> selectIndex = 5
            5 -> selectIndex = 2
            6 -> selectIndex = 6
            99 -> selectIndex = 2
        }
        viewModel.getUserHomeInfo(uid, selectIndex)

        observeState()
    }

    /**
     * Errors and one-off UI events are collected once the page is started; profile, follow and
     * info flows are collected only while resumed, so their views update only while the page is in
     * front.
     */
    private fun observeState() {
        lifecycleScope.launchWhenStarted {
            // filterNotNull drops the empty starting value, so ErrorCollector only sees real
            // errors.
            viewModel.error.filterNotNull().collect(
                ErrorCollector(this@UserHomePageActivity)
            )
        }
        lifecycleScope.launchWhenStarted {
            viewModel.uiEvent.collect(
                UiEventCollector(this@UserHomePageActivity)
            )
        }
        // LiveData observer bound to this activity's lifecycle; any state other than RefreshAction
        // is ignored here.
        viewModel.uiState.observe(this@UserHomePageActivity) {
            if (it is UIState.RefreshAction) {
                binding.swipeRefresh.finishRefresh()
            }
        }
        lifecycleScope.launchWhenResumed {
            viewModel.userBriefProfile.collect(
                UserBriefProfileCollector(this@UserHomePageActivity)
            )
        }
        lifecycleScope.launchWhenResumed {
            viewModel.userIsFollowed.collect(
                UserIsFollowedCollector(this@UserHomePageActivity)
            )
        }
        lifecycleScope.launchWhenResumed {
            viewModel.userInfoEntity.collect(
                UserInfoCollector(this@UserHomePageActivity)
            )
        }
    }

    /**
     * Builds the tab pager once from the server tab list or, when that list is null or empty, from
     * fixed per-platform defaults, then selects the start tab and sets the bottom bar, margin and
     * report for it. The index fields it writes are read by every later handler, so it must run
     * before tab switches, refresh or upload events rely on them.
     */
    fun initViewPager(tabs: List<UserHomePageTab>?, showAchitveTab: Boolean) {

        // 动态
        val postFragment: Fragment =
            if (ARouterUtil.navigationCommonGroupService() != null) {
                ARouterUtil.navigationCommonGroupService()!!
                    .obtainPostListFragment(if (uid == currUid && uid > 0) 3 else 6, uid)
            } else {
                when (PlatformUtil.getPlatform()) {
                    "4" -> {
                        ARouterUtil.navigationDiandianGroupService()?.obtainPostListFragment(
                            if (uid == currUid && uid > 0) 3 else 6,
                            uid
                        ) ?: UserHomePageDynamicFragment()
                    }
                    "14" -> {
                        ARouterUtil.navigationBraroFenJunGroupService()?.obtainPostListFragment(
                            if (uid == currUid && uid > 0) 3 else 6,
                            uid
                        )?: UserHomePageDynamicFragment()
                    }
                    "24"->{
                        ARouterUtil.navigationBraroFenGroupService()?.obtainPostListFragment(
                            if (uid == currUid && uid > 0) 3 else 6,
                            uid
                        ) ?: UserHomePageDynamicFragment()
                    }
                    "64"->{
                        ARouterUtil.navigationMusicGroupService()?.obtainPostListFragment(
                            if (uid == currUid && uid > 0) 3 else 6,
                            uid
                        ) ?: UserHomePageDynamicFragment()
                    }
                    "104" -> {
                        ARouterUtil.navigationWolfGroupService()?.obtainPostListFragment(
                            if (uid == currUid && uid > 0) 3 else 6,
                            uid
                        )
                    }
                    "114" -> {
                        ARouterUtil.navigationOverSeasGroupService()?.obtainPostListFragment(
                            if (uid == currUid && uid > 0) 3 else 6,
                            uid
                        )
                    }
                    "124" -> {
                        ARouterUtil.navigationLeYuanGroupService()?.obtainPostListFragment(
                            if (uid == currUid && uid > 0) 3 else 6,
                            uid
                        )
                    }
                    "144" ->{
                        ARouterUtil.navigationNewWolfGroupService()?.obtainPostListFragment(
                            if (uid == currUid && uid > 0) 3 else 6,
                            uid
                        )
                    }
                    "154" -> {
                        ARouterUtil.navigationYJLDGroupService()?.obtainPostListFragment(
                            if (uid == currUid && uid > 0) 3 else 6,
                            uid
                        )
                    }
                    "164"->{
                        ARouterUtil.navigationTxcGroupService()?.obtainPostListFragment(
                            if (uid == currUid && uid > 0) 3 else 6,
                            uid
                        )
                    }
                    else -> {
                        UserHomePageDynamicFragment()
                    }
                }
            } ?: UserHomePageDynamicFragment()

        // photoWall
        val photoWallFragment = if (ARouterUtil.navigationCommonGroupService() != null) {
            val photoMode = if (isMine) 101 else 102
            ARouterUtil.navigationCommonGroupService()!!.obtainPhotoWallListFragment(
                uid,
                isMine,
                if (fromPhotoDetails) 99 else photoMode
            )
        } else {
            Fragment()
        }

        //默认选中的tab
        var selectTab = -1
        if (!tabs.isNullOrEmpty()) {
            // Each server tab adds its title, and adds a fragment only for values 1 to 6; when
            // several tabs are flagged selected, the last one wins because the loop overwrites
            // selectTab.
            tabs.forEachIndexed { index, userHomePageTab ->
                if (userHomePageTab.selected) {
                    selectTab = index
                }
                when (userHomePageTab.value) {
                    1 -> {
                        subFragments.add(
                            UserHomePageInfoFragment.getInstance(
                                uid
                            )
                        )
                        infoIndex = index
                    }
                    2 -> {
                        subFragments.add(photoWallFragment)
                        photoWallIndex = index
                    }
                    3 -> {
                        subFragments.add(
                            UserHomePageGuardFragment.getInstance(
                                uid
                            )
                        )
                        guardIndex = index
                    }
                    // The gift wall tab records no index field, so it never shows the bottom
                    // button bar.
                    4 -> subFragments.add(
                        UserHomePageGiftWallCategoryFragment.getInstance(
                            uid
                        )
                    )
                    5 -> {
                        subFragments.add(postFragment)
                        dynamicIndex = index
                    }
                    6 -> {
                        subFragments.add(
                            UserHomePageAchieveFragment.getInstance(
                                uid,
                                viewModel.isMyself
                            )
                        )
                        achieveIndex = index
                    }
                }
                tabTitle.add(userHomePageTab.name)
            }
        } else {
            // tab为空就用默认的
            if (isMine) {
                if (PlatformUtil.getPlatform() == "164") {//动态 资料 礼物墙 守护神
                    subFragments.add(postFragment)
                    subFragments.add(UserHomePageInfoFragment.getInstance(uid)) // 资料
                    subFragments.add(UserHomePageGiftWallCategoryFragment.getInstance(uid)) // 礼物墙
                    subFragments.add(UserHomePageGuardFragment.getInstance(uid)) // 守护神
                    if (showAchitveTab) {
                        subFragments.add(
                            UserHomePageAchieveFragment.getInstance(
                                uid,
                                viewModel.isMyself
                            )
                        ) // 成就
                    }
                    // These indexes are written to match the add order just above; changing one
                    // list means changing the indexes and titles with it.
                    infoIndex = 1  // 资料
                    guardIndex = 3 // 守护
                    dynamicIndex = 0 // 动态
                    achieveIndex = 4 // 成就
                    tabTitle = if (showAchitveTab) {
                        arrayListOf("动态", "资料", "礼物墙", "守护神", "成就") as MutableList<String>
                    } else {
                        arrayListOf("动态", "资料", "礼物墙", "守护神") as MutableList<String>
                    }
                } else {
                    // 默认为自己时的情况 资料 守护神 礼物墙 动态 ？成就 （4/5）
                    subFragments.add(UserHomePageInfoFragment.getInstance(uid)) // 资料
                    subFragments.add(UserHomePageGuardFragment.getInstance(uid)) // 守护
                    subFragments.add(UserHomePageGiftWallCategoryFragment.getInstance(uid)) // 礼物墙
                    subFragments.add(postFragment) // 动态
                    if (showAchitveTab) {
                        subFragments.add(
                            UserHomePageAchieveFragment.getInstance(
                                uid,
                                viewModel.isMyself
                            )
                        ) // 成就
                    }
                    infoIndex = 0  // 资料
                    guardIndex = 1 // 守护
                    dynamicIndex = 3 // 动态
                    achieveIndex = 4 // 成就
                    tabTitle = if (showAchitveTab) {
                        if (PlatformUtil.getPlatform() == "4") {
                            // The photo wall goes after the achievement tab, so its index is 5
                            // here and 4 in the branch without achievements.
                            subFragments.add(photoWallFragment) // 照片墙
                            photoWallIndex = 5 // 照片墙
                            arrayListOf(
                                "资料",
                                "守护神",
                                "礼物墙",
                                "动态",
                                "成就",
                                "照片墙"
                            ) as MutableList<String>
                        } else {
                            arrayListOf(
                                "资料",
                                "守护神",
                                "礼物墙",
                                "动态",
                                "成就"
                            ) as MutableList<String>
                        }
                    } else {
                        if (PlatformUtil.getPlatform() == "4") {
                            subFragments.add(photoWallFragment) // 照片墙
                            photoWallIndex = 4 // 照片墙
                            arrayListOf(
                                "资料",
                                "守护神",
                                "礼物墙",
                                "动态",
                                "照片墙"
                            ) as MutableList<String>
                        } else {
                            arrayListOf("资料", "守护神", "礼物墙", "动态") as MutableList<String>
                        }
                    }

                }
            } else {
                if (PlatformUtil.getPlatform() == "164") {//动态 资料 礼物墙 守护神
                    subFragments.add(postFragment)
                    subFragments.add(UserHomePageInfoFragment.getInstance(uid)) // 资料
                    subFragments.add(UserHomePageGiftWallCategoryFragment.getInstance(uid)) // 礼物墙
                    subFragments.add(UserHomePageGuardFragment.getInstance(uid)) // 守护神
                    if (showAchitveTab) {
                        subFragments.add(
                            UserHomePageAchieveFragment.getInstance(
                                uid,
                                viewModel.isMyself
                            )
                        ) // 成就
                    }
                    infoIndex = 1  // 资料
                    guardIndex = 3 // 守护
                    dynamicIndex = 0 // 动态
                    achieveIndex = 4 // 成就
                    tabTitle = if (showAchitveTab) {
                        arrayListOf("动态", "资料", "礼物墙", "守护神", "成就") as MutableList<String>
                    } else {
                        arrayListOf("动态", "资料", "礼物墙", "守护神") as MutableList<String>
                    }
                } else {// 他人主页 守护神 礼物墙 动态 资料 ？成就
                    subFragments.add(UserHomePageGuardFragment.getInstance(uid)) // 守护
                    subFragments.add(UserHomePageGiftWallCategoryFragment.getInstance(uid)) // 礼物墙
                    subFragments.add(postFragment) // 动态
                    subFragments.add(UserHomePageInfoFragment.getInstance(uid)) // 资料
                    if (showAchitveTab) {
                        subFragments.add(
                            UserHomePageAchieveFragment.getInstance(
                                uid,
                                viewModel.isMyself
                            )
                        ) // 成就
                    }
                    infoIndex = 3  // 资料
                    guardIndex = 0 // 守护
                    dynamicIndex = 2 // 动态
                    achieveIndex = 4 // 成就
                    tabTitle = if (showAchitveTab) {
                        if (PlatformUtil.getPlatform() == "4") {
                            subFragments.add(photoWallFragment) // 照片墙
                            photoWallIndex = 5 // 照片墙
                            arrayListOf("守护神", "礼物墙", "动态", "资料", "成就", "照片墙")
                        } else {
                            arrayListOf(
                                "守护神",
                                "礼物墙",
                                "动态",
                                "资料",
                                "成就"
                            ) as MutableList<String>
                        }
                    } else {
                        if (PlatformUtil.getPlatform() == "4") {
                            subFragments.add(photoWallFragment) // 照片墙
                            photoWallIndex = 4 // 照片墙
                            arrayListOf(
                                "守护神",
                                "礼物墙",
                                "动态",
                                "资料",
                                "照片墙"
                            ) as MutableList<String>
                        } else {
                            arrayListOf("守护神", "礼物墙", "动态", "资料") as MutableList<String>
                        }
                    }
                }
            }

        }


        // Keeps up to four tabs on each side of the current one alive, so swiping back does not
        // rebuild them.
        binding.viewPager.offscreenPageLimit = 4
        // Only the visible tab fragment is moved to resumed; the others stop at started, so
        // resume-driven work runs for one tab at a time.
        binding.tabLayout.setFragmentLifecycleBehavior(FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        binding.tabLayout.setViewPager(
            binding.viewPager,
            tabTitle.toTypedArray(),
            supportFragmentManager,
            subFragments
        )
        // Falls back to the first tab when no server tab was flagged as selected or when the
        // defaults were used.
        if (selectTab < 0) {
            selectTab = 0
        }
        binding.tabLayout.setCurrentTab(selectTab)

        // The bottom bar (edit/follow and post/chat buttons) shows only on the profile, guardian
        // and photo wall tabs; the pager listener repeats this rule on every switch.
        binding.llBottomBtn.visibility =
            if (selectTab == infoIndex || selectTab == guardIndex || selectTab == photoWallIndex) View.VISIBLE else View.GONE

        binding.flPhotoAdd.visibility =
            if (selectTab == photoWallIndex && isMine && hasPhotoListData == 0)
                View.VISIBLE else View.GONE

        var mLayoutParams = binding.viewPager.layoutParams as LinearLayout.LayoutParams
        // Leaves 60dp under the pager while the bottom bar is visible and none otherwise.
        mLayoutParams.bottomMargin =
            if (binding.llBottomBtn.visibility == View.VISIBLE) DimensionUtil.dp2px(60F) else 0
        binding.viewPager.layoutParams = mLayoutParams

        if (achieveIndex >= 0) {
            refreshAchieveRedDot()
        }
        // Reports the first tab title as the first view; onResume sends the same report again.
        if (tabTitle.isNotEmpty())
            addReport("", tabTitle[0])
    }

    // 更新用户信息
    fun updateUserInfoUi(userHomeInfoEntity: UserHomeInfoEntity) {
        // 通知子页面数据已加载
        subFragments.forEach {
            if (it is OnLoadDataSuccess) {
                it.onLoadSuccess(userHomeInfoEntity)
            }
        }

        binding.vpIndicator.visibility =
            if (userHomeInfoEntity.image_photo.size > 1) View.VISIBLE else View.GONE

        // photo
        val fragments = java.util.ArrayList<Fragment>()
        userHomeInfoEntity.image_photo.apply {
            for (i in indices) {
                fragments.add(ImageFragment.getInstance(i, this as ArrayList<String>, uid))
            }
        }
        val adapter = AdapterViewPager(supportFragmentManager, fragments)
        // Keeping every photo page alive lets the indicator and swipes work without reloading
        // images.
        binding.vpUserPreview.offscreenPageLimit = adapter.count
        binding.vpUserPreview.adapter = adapter
        binding.vpIndicator.setViewPager(binding.vpUserPreview)

        // 头像
        binding.includeUserInfo.ivAvatar.loadCropCircleImg(
            userHomeInfoEntity.user_photo,
            R.color.uc_color_F2F2F2
        )
        // 房主头像标志
        binding.includeUserInfo.ivRoomCaptainTag.visibility =
            if (userHomeInfoEntity.isCaptain) View.VISIBLE else View.GONE

        //游戏出口
        binding.includeUserInfo.rlGameExportLabel.visibility =
            if (userHomeInfoEntity.isEAthlete) View.VISIBLE else View.GONE

        //Vip标识
        if (!TextUtils.isEmpty(userHomeInfoEntity.vipWealthUrl)) {
            val layoutParams = binding.includeUserInfo.ivVipWealthIcon.layoutParams
            // Width follows the icon's aspect ratio from the server; e.g. a 40px high icon with
            // ratio 2.5 becomes 100px wide.
            layoutParams.width =
                (layoutParams.height * userHomeInfoEntity.vipWealthRatio).toInt()
            binding.includeUserInfo.ivVipWealthIcon.layoutParams = layoutParams
            binding.includeUserInfo.ivVipWealthIcon.loadCropRectImg(userHomeInfoEntity.vipWealthUrl)
        }
        binding.includeUserInfo.ivVipWealthIcon.visibility =
            if (TextUtils.isEmpty(userHomeInfoEntity.vipWealthUrl)) View.GONE else View.VISIBLE
        // The level icon hides only when a VIP wealth icon exists and the show type is 1; in every
        // other case both icons can be visible.
        binding.includeUserInfo.ivLevel.visibility =
            if (!TextUtils.isEmpty(userHomeInfoEntity.vipWealthUrl) && userHomeInfoEntity.vipWealthShowType == 1) View.GONE else View.VISIBLE
        binding.includeUserInfo.ivLevel.loadCropRectImg(
            userHomeInfoEntity.vip_icon,
            R.drawable.uc_sp_user_home_ph_avatar
        )

        // 用户昵称
        binding.toolbarUserName.text = userHomeInfoEntity.nick_name
        binding.includeUserInfo.tvUserName.text = userHomeInfoEntity.nick_name

        // 所在城市
        binding.includeUserInfo.tvCity.text = userHomeInfoEntity.city

        // 年龄
        binding.includeUserInfo.genderView.setAge(userHomeInfoEntity.age)

        // 粉丝数量
        binding.includeUserInfo.tvUserFans.text = userHomeInfoEntity.fans_num.toString()

        // 获赞数量
        binding.includeUserInfo.tvUserLikes.text = userHomeInfoEntity.like_num.toString()

        binding.includeUserInfo.tvUserId.text = userHomeInfoEntity.uid

        // vip相关
        if (userHomeInfoEntity.vip_user_id > 0) {
            binding.includeUserInfo.llUserId.visibility = View.GONE
            binding.includeUserInfo.flVip.visibility = View.VISIBLE

            // vid id
            binding.includeUserInfo.tvVipId.text = userHomeInfoEntity.vip_user_id.toString()

            if (userHomeInfoEntity.vip_user_level == 2 && !TextUtils.isEmpty(userHomeInfoEntity.vip_pic)
            ) {
                // SVVIP
                binding.includeUserInfo.flBgVip.visibility = View.GONE
                binding.includeUserInfo.ivVipId.visibility = View.GONE
                binding.includeUserInfo.ivSuperVip.visibility = View.VISIBLE
                GlideTools.loadImageCenterCrop(
                    this@UserHomePageActivity,
                    userHomeInfoEntity.vip_pic,
                    binding.includeUserInfo.ivSuperVip,
                    0,
                    0
                )
            } else {
                // VVIP
                binding.includeUserInfo.flBgVip.visibility = View.VISIBLE
                binding.includeUserInfo.ivVipId.visibility = View.VISIBLE
                binding.includeUserInfo.ivSuperVip.visibility = View.GONE

                if (userHomeInfoEntity.vip_user_level == 1) {
                    binding.includeUserInfo.flBgVip.setBackgroundResource(R.drawable.uc_bg_vipid_hao)
                    binding.includeUserInfo.ivVipId.setBackgroundResource(R.drawable.uc_ic_vipid_hao)
                } else {
                    binding.includeUserInfo.flBgVip.setBackgroundResource(R.drawable.uc_bg_vipid_liang)
                    binding.includeUserInfo.ivVipId.setBackgroundResource(R.drawable.uc_ic_vipid_liang)
                }
            }
        } else {
            // no vip
            binding.includeUserInfo.llUserId.visibility = View.VISIBLE
            binding.includeUserInfo.flVip.visibility = View.GONE
        }

        // Follow and chat buttons stay hidden until the first profile arrives, so they cannot be
        // tapped before their tags and texts are set.
        binding.tvBtnFollow.visibility = View.VISIBLE
        binding.tvBtnChat.visibility = View.VISIBLE

        // CP相关
        userHomeInfoEntity.cpInfo?.apply {
            binding.includeUserInfo.rlCpHeaders.visibility = View.VISIBLE
            binding.includeUserInfo.tvCpLevel.changeOutColor(
                DimensionUtil.dp2px(1F),
                ColorUtils.parseColor("#C5568D")
            )
            binding.includeUserInfo.tvCpLevel.text = " $grade "
            binding.includeUserInfo.ivLeftHeader.loadCropRectImg(
                currentAvatar,
                com.brarofen.android.R.color.base_transparent
            )
            binding.includeUserInfo.ivRightHeader.loadCropRectImg(
                cpAvatar,
                com.brarofen.android.R.color.base_transparent
            )
            binding.includeUserInfo.ivCpBg.loadCropRectImg(
                bgImg,
                com.brarofen.android.R.color.base_transparent
            )
        } ?: run {
            binding.includeUserInfo.rlCpHeaders.visibility = View.GONE
        }

        // 刷新底部按钮状态
        updateUiBottomBtn(userHomeInfoEntity.isMine)

        // 刷新 性别状态
        updateUiGender(userHomeInfoEntity.isGenderUiState)

        // Visitor widgets show only on one's own page; the unread badge shows when guess is above
        // 0 and caps at "99+", e.g. 150 gives "99+" and 7 gives "7".
        if (!isMine) {
            binding.includeUserInfo.tvVisitor.visibility = View.GONE
            binding.includeUserInfo.tvVisitorCount.visibility = View.GONE
            binding.includeUserInfo.tvVisitorUnreadCount.visibility = View.GONE
            binding.includeUserInfo.vClickVisited.visibility = View.GONE
        } else {
            binding.includeUserInfo.tvVisitor.visibility = View.VISIBLE
            binding.includeUserInfo.tvVisitorCount.visibility = View.VISIBLE
            binding.includeUserInfo.vClickVisited.visibility = View.VISIBLE
            if (userHomeInfoEntity.guess > 0) {
                binding.includeUserInfo.tvVisitorUnreadCount.visibility = View.VISIBLE
                binding.includeUserInfo.tvVisitorUnreadCount.text =
                    if (userHomeInfoEntity.guess > 99) "99+" else userHomeInfoEntity.guess.toString()
            } else {
                binding.includeUserInfo.tvVisitorUnreadCount.visibility = View.GONE
            }
            // Counts are stored in view tags so the visitor click can pass them on without a new
            // request; the visible count text is guess_num.
            binding.includeUserInfo.tvVisitorUnreadCount.tag = userHomeInfoEntity.guess_num
            binding.includeUserInfo.tvVisitorCount.tag = userHomeInfoEntity.foot_num
            binding.includeUserInfo.tvVisitorCount.text = userHomeInfoEntity.guess_num.toString()
        }

        updateUserReGameLabel(userHomeInfoEntity.gameList)
    }

    /**
     * Rebuilds the game label row from up to three labels, or hides the row for a null or empty
     * list.
     */
    private fun updateUserReGameLabel(gameLabels: List<GameIcon>?) {
        binding.includeUserInfo.llGameLabels.apply {
            if (!gameLabels.isNullOrEmpty()) {
                visibility = View.VISIBLE
                removeAllViews()
                // Width budget is the screen width minus 85dp and 15dp, minus another 68.5dp when
                // the CP header is visible; e.g. a 360dp screen without CP leaves 260dp.
                val visableMaxWidth = DimensionUtil.screenWidth() - DimensionUtil.dp2px(85F) -
                        (if (binding.includeUserInfo.rlCpHeaders.visibility == View.VISIBLE) DimensionUtil.dp2px(68.5f) else 0) -
                        DimensionUtil.dp2px(15F)
                availableWidth = visableMaxWidth
                gameLabels.take(3).forEach { gameLabel ->
                    val childView = LayoutInflater.from(context).inflate(R.layout.uc_user_item_game_label, this, false)
                    val labelTextView = childView.findViewById<RoundTextView>(R.id.tvGameLabel)
                    val gameIc = childView.findViewById<ImageView>(R.id.ivGameIc)
                    var labelText = gameLabel.grading
                    // Official games get a suffix after the grading text; the label view only
                    // turns visible when the final text is not empty.
                    if (gameLabel.isOfficial) {
                        labelText += "|官方认证"
                    }
                    if (labelText != null && labelText.isNotEmpty()) {
                        labelTextView.visibility = View.VISIBLE
                        labelTextView.text = labelText
                    }
                    gameIc.loadCropRectImg(gameLabel.appIcon, R.color.uc_transparent)
                    // Server colors fall back to the given defaults when parseColorSafely cannot
                    // read them.
                    labelTextView.setTextColor(ColorUtils.parseColorSafely(gameLabel.fontColor, "#333333"))
                    labelTextView.delegate.backgroundColor = ColorUtils.parseColorSafely(gameLabel.bgColor, "#0d000000")
                    val layoutParams = childView.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.marginEnd = DimensionUtil.dp2px(4f)
                    addView(childView, layoutParams)
                }

            } else {
                visibility = View.GONE
            }
        }
    }

    // 更新性别UI
    private fun updateUiGender(uiState: GenderUiState) {
        when (uiState) {
            GenderUiState.Boy -> binding.includeUserInfo.genderView.setGender(GenderView.Gender.BOY)
            GenderUiState.Girl -> binding.includeUserInfo.genderView.setGender(GenderView.Gender.GIRL)
        }
    }

    // 更新底部按钮
    private fun updateUiBottomBtn(uiState: MineUiState) {
        when (uiState) {
            MineUiState.Mine -> {
                binding.tvBtnFollow.tag = MineUiState.Mine
                binding.tvBtnChat.tag = MineUiState.Mine
                binding.tvBtnFollow.text = "编辑资料"
                binding.tvBtnChat.text = "发布动态"
                binding.includeUserInfo.tvUserIntro.isEnabled = true
            }
            // The follow button text is not set here; updateFollowUiState sets it from the follow
            // state.
            MineUiState.NotMine -> {
                binding.includeUserInfo.tvUserIntro.isEnabled = false
                binding.tvBtnFollow.tag = MineUiState.NotMine
                binding.tvBtnChat.tag = MineUiState.NotMine
                binding.tvBtnChat.text = "私聊"
            }
        }
    }

    /**
     * Page name depends on whether the viewer owns the page, and the first tab title is reported
     * on every resume.
     */
    override fun onResume() {
        super.onResume()
        ReportEvenUtils.setPageName(if (uid == currUid) "homepage" else "visit_homepage")
        if (tabTitle.isNotEmpty())
            addReport("", tabTitle[0])
    }

    override fun initListener() {

        // 下拉刷新
        binding.swipeRefresh.setOnRefreshListener {
            // 先刷新资料
            viewModel.getUserHomeInfo(uid, selectIndex)
            // 后刷新内部的页面
            try {
                // vp刷新
                val curSelTabIndex = binding.tabLayout.currentTab
                // Post and photo wall tabs are refreshed by an EventBus tag bean with value 100;
                // any other tab is refreshed by its onRefresh when it implements
                // OnLoadDataSuccess.
                if (curSelTabIndex == dynamicIndex || curSelTabIndex == photoWallIndex) {
                    //通知动态刷新和照片墙刷新
                    val bean = BaseEvenTagBean(100)
                    EventBus.getDefault().post(bean)
                } else {
                    (subFragments[curSelTabIndex] as? OnLoadDataSuccess)?.onRefresh()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 头部照片滑动
        binding.vpUserPreview.onPageSelected { index ->
            addReport("switch", "picture_slide")
        }

        // tab切换
        binding.viewPager.onPageSelected { position ->
            val mLayoutParams = binding.viewPager.layoutParams as LinearLayout.LayoutParams
            mLayoutParams.bottomMargin =
                if (position != infoIndex && position != guardIndex) 0 else DimensionUtil.dp2px(60F)
            binding.viewPager.layoutParams = mLayoutParams
            // 底部按钮状态
            binding.llBottomBtn.visibility =
                if (position == infoIndex || position == guardIndex || position == photoWallIndex) View.VISIBLE else View.GONE
            // The size check skips the report when a position has no title.
            if (position < tabTitle.size)
                addReport("switch", tabTitle[position])

            binding.flPhotoAdd.visibility =
                if (position == photoWallIndex && isMine && hasPhotoListData != 0)
                    View.VISIBLE else View.GONE

            // "Just watched" shows only when opened from photo details, the event has asked for
            // it, and the photo wall tab is the current one.
            if (fromPhotoDetails && needShowJustWatch && position == photoWallIndex) {
                binding.tvJustWatched.visibility =
                    if (fromPhotoDetails) View.VISIBLE
                    else View.GONE
            } else {
                binding.tvJustWatched.visibility = View.GONE
            }

            // The tip is dismissed whenever the bottom bar hides, and shown again only while the
            // view model's five seconds have not finished and it still allows the tip.
            if (::tipCompleteUserInfoPop.isInitialized) {
                if (binding.llBottomBtn.visibility != View.VISIBLE) {
                    tipCompleteUserInfoPop.dismiss()
                } else if (!viewModel.isFiveSecondsCompleted && viewModel.isAllowShowCompleteInfoTipPop) {
                    if (binding.llBottomBtn.visibility == View.VISIBLE && !tipCompleteUserInfoPop.isShowing) {
                        showInfoCompeltePop()
                    }
                }
            }
        }
        // 上传动态的关闭按钮
        binding.includeDynamicUpload.tvUploadClose.setOnClickListener {
            ApmDotHelper.dotUserPath("个人中心模块", "点击关闭上传动态")
            when (PlatformUtil.getPlatform()) {
                "4" -> ARouterUtil.navigationDiandianGroupService()?.uploadClose()
                "164"->ARouterUtil.navigationTxcGroupService()?.uploadClose()
                "114"->ARouterUtil.navigationOverSeasGroupService()?.uploadClose()
                "64"->ARouterUtil.navigationMusicGroupService()?.uploadClose()
                "14"->ARouterUtil.navigationBraroFenJunGroupService()?.uploadClose()
                "104" -> ARouterUtil.navigationWolfGroupService()?.uploadClose()
                "144" -> ARouterUtil.navigationNewWolfGroupService()?.uploadClose()
                "154" -> ARouterUtil.navigationYJLDGroupService()?.uploadClose()
                "124" -> ARouterUtil.navigationLeYuanGroupService()?.uploadClose()
                "24"->ARouterUtil.navigationBraroFenGroupService()?.uploadClose()
            }
            binding.includeDynamicUpload.rootView.visibility = View.GONE
        }
        // 上传失败的再次上传按钮
        binding.includeDynamicUpload.tvUploadTryAgain.setOnClickListener {
            ApmDotHelper.dotUserPath("个人中心模块", "点击再次上传动态")
            when (PlatformUtil.getPlatform()) {
                "4" -> ARouterUtil.navigationDiandianGroupService()?.uploadTrayAgain()
                "164"->ARouterUtil.navigationTxcGroupService()?.uploadTrayAgain()
                "114"->ARouterUtil.navigationOverSeasGroupService()?.uploadTrayAgain()
                "64"->ARouterUtil.navigationMusicGroupService()?.uploadTrayAgain()
                "14"->ARouterUtil.navigationBraroFenJunGroupService()?.uploadTrayAgain()
                "104" -> ARouterUtil.navigationWolfGroupService()?.uploadTrayAgain()
                "144" -> ARouterUtil.navigationNewWolfGroupService()?.uploadTrayAgain()
                "154" -> ARouterUtil.navigationYJLDGroupService()?.uploadTrayAgain()
                "124" -> ARouterUtil.navigationLeYuanGroupService()?.uploadTrayAgain()
                "24"->ARouterUtil.navigationBraroFenGroupService()?.uploadTrayAgain()
            }
        }
        //AppBarLayout 滑动
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val delta = DimensionUtil.dp2px(46f) - abs(verticalOffset.toFloat())
            if (delta <= 0 && !isDark) {
                isDark = true
                binding.ivBack.setImageDrawable(ResUtil.getDrawable(com.brarofen.android.R.drawable.com_ic_black_back))
                binding.ivMore.setImageDrawable(ResUtil.getDrawable(R.drawable.uc_ic_user_home_more_black))
                immersionBar.statusBarDarkFont(true).init()
                binding.rlToolbarInner.setBackgroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                binding.toolbarUserName.visibility = View.VISIBLE
                binding.fakeStatusBar.setBackgroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
            }
            if (delta > 0 && isDark) {
                isDark = false
                binding.ivBack.setImageDrawable(ResUtil.getDrawable(com.brarofen.android.R.drawable.com_ic_white_back))
                binding.ivMore.setImageDrawable(ResUtil.getDrawable(R.drawable.uc_ic_user_home_more_white))
                immersionBar.statusBarDarkFont(false).init()
                binding.rlToolbarInner.setBackgroundColor(ResUtil.getColor(R.color.uc_color_00000000))
                binding.toolbarUserName.visibility = View.INVISIBLE
                binding.fakeStatusBar.setBackgroundColor(ResUtil.getColor(R.color.uc_color_00000000))
            }
        })


        // Binds simple click handlers in one map; the follow and chat buttons hand the clicked
        // view on so their handlers can read its tag.
        mapOf<View, (View)->Unit>(
            binding.ivBack to { finish()},
            binding.tvBtnFollow to { it -> clickBtnLeft(it) },
            binding.tvBtnChat to { it -> clickBtnRight(it) },
            binding.ivMore to { getComSharedInfo() },
            binding.includeUserInfo.tvUserIntro to {
                if (!desApply) {
                    // Opens the intro editor with the current brief profile; its result comes back
                    // with request code 901, where a non-empty text is saved.
                    CommonInfoEditActivity.launchActivity(
                        this,
                        viewModel.curUserBriefProfile,
                        "个人简介",
                        "修改个人简介",
                        "用一句话介绍下自己吧，限制30字以内",
                        48,
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                        100,
                        30,
                        "内容不可超过30个字符",
                        "输入内容不能为空~",
                        901
                    )

                } else {
                    BaseToastUtils.getInstance().showToast("个人资料审核中")
                }
            }
        ).forEach { (view, clickAction) ->
            view.setOnClickListener { clickAction(it) }
        }
        binding.flPhotoAdd.setOnClickListener {
            ApmDotHelper.dotUserPath("个人中心模块", "点击跳入照片墙发布页面")
            ARouterUtil.navigationCommonGroupService()?.startPhotoWallPublishActivity()
        }
        //CP入口
        binding.includeUserInfo.rlCpHeaders.setOnClickListener(object : NoDoubleClickListener() {
            public override fun onNoDoubleClick(v: View) {
                ApmDotHelper.dotUserPath("个人中心模块", "点击CP进房")
                if (viewModel.cPInfoEntity != null) {
                    CommonServiceFactory.getInstance()
                        .createService(ApiUserCenterService::class.java).getCPRoomInfo(uid)
                        .compose(RxUtil.io_main()).subscribe(CpRoomJoinObserver(
                                this@UserHomePageActivity
                            )
                        )
                }
            }
        })
        // Hides the unread badge right away, then opens the visitor list with the counts kept in
        // view tags, falling back to 0 when a tag is not an Int; the result comes back under 902.
        binding.includeUserInfo.vClickVisited.setOnClickListener {
            binding.includeUserInfo.tvVisitorUnreadCount.visibility = View.GONE
            ApmDotHelper.dotUserPath("个人中心模块", "点击进入访客页面")
            // 未读访客数量
            // 访客数量
            val guess_num = if (binding.includeUserInfo.tvVisitorUnreadCount.tag is Int)
                binding.includeUserInfo.tvVisitorUnreadCount.tag as Int else 0
            val foot_num = if (binding.includeUserInfo.tvVisitorCount.tag is Int)
                binding.includeUserInfo.tvVisitorCount.tag as Int else 0

            val intent = Intent(this, VisitorRecordActivity::class.java)
            intent.putExtra("guess_num", guess_num)
            intent.putExtra("foot_num", foot_num)
            startActivityForResult(intent, 902, null)
        }
        // Tells listeners the "just watched" button was tapped, hides it until a new event allows
        // it, and collapses the app bar.
        binding.tvJustWatched.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                val bean = BaseEvenTagBean()
                bean.messageStr = "clickJustWatch"
                EventBus.getDefault().post(bean)
                needShowJustWatch = false
                binding.tvJustWatched.visibility = View.GONE
                binding.appBarLayout.setExpanded(false)
            }
        })

    }

    /**
     * Posted to the follow button so it runs after pending layout; the visibility check is
     * repeated at run time because the tab may have changed since it was posted.
     */
    fun showInfoCompeltePop() {
        binding.tvBtnFollow.post {
            if (binding.llBottomBtn.visibility != View.VISIBLE) {
                // 底部按钮不可见时不展示
                return@post
            }
            // Starts the view model's five-second countdown before showing the tip anchored to the
            // follow button.
            viewModel.handleAction(UserHomePagerViewModel.UiAction.CompleteInfoTipPopFiveSecondsCountDown)
            tipCompleteUserInfoPop.showPopupWindow(binding.tvBtnFollow)
        }
    }

    // 左边/编辑按钮被点击
    private fun clickBtnLeft(view: View) {
        when (view.tag) {
            MineUiState.Mine -> {
                ApmDotHelper.dotUserPath("个人中心模块", "点击进入编辑资料页面")
                //点击编辑资料标识需要刷新资料Tab
                if (subFragments.size > 3) {
                    val fragment = subFragments[3]
                    if (fragment is UserHomePageInfoFragment) {
                        fragment.setNeedRefresh(true)
                    }
                }
                viewModel.editProfile(this@UserHomePageActivity)
            }
            MineUiState.NotMine -> {
                // 取消关注 or 关注
                if (binding.tvBtnFollow.text == "已关注") {
                    addReport("unsubscribe", "")
                    ApmDotHelper.dotUserPath("个人中心模块", "点击取消关注")
                    viewModel.cancelFollowUser(uid)
                } else {
                    addReport("subscribe", "")
                    ApmDotHelper.dotUserPath("个人中心模块", "点击关注")
                    viewModel.followUser(uid)
                }
            }
            else -> {

            }
        }
    }

    // 右边/动态/私聊 按钮被点击
    private fun clickBtnRight(view: View) {
        when (view.tag) {
            MineUiState.Mine -> {
                //跳转发动态页面
                addReport("create_dynamic", "")
                ApmDotHelper.dotUserPath("个人中心模块", "点击跳入广场发布页面")
                viewModel.dynamicReleasePage()
            }

            MineUiState.NotMine -> {
                if (uid != 0) {
                    addReport("private_letter", "")
                    ApmDotHelper.dotUserPath("个人中心模块", "点击跳入私信页面，uid = $uid")
                    ARouterUtil.navigationImService()?.startP2PMessageActivity(false, uid.toString())
                }
            }
            else -> {

            }
        }
    }

    /**
     * 1008
     */
    private fun getComSharedInfo() {
        CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService::class.java)
            .getComShareInfo(1008)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<SharedInfoBean>() {
                override fun onNext(sharedInfoBean: SharedInfoBean) {
                    super.onNext(sharedInfoBean)
                    showSharePop(sharedInfoBean.data);
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    showSharePop(null)
                }
            })
    }

    /**
     * 生成分享弹框
     */
    private fun showSharePop(comInfo: SharedInfoBean.DataBean?) {
        addReport("share", "")
        // 默认数据
        val defaultTitle = viewModel.generateShareTitle()
        val defaultDes = viewModel.generateShareDes()
        val defaultIcon = viewModel.userAvatar
        // title:分享标题
        // content:分享内容
        // icon:icon标
        val title = if (!TextUtils.isEmpty(comInfo?.title)) comInfo?.title else defaultTitle
        val content = if (!TextUtils.isEmpty(comInfo?.content)) comInfo?.content else defaultDes
        val iconUrl = if (!TextUtils.isEmpty(comInfo?.icon)) comInfo?.icon else defaultIcon

        SharedPop.Builder(this@UserHomePageActivity)
            .setWebUrl(viewModel.generateShareUrl(uid))
            .setTitle(title)
            .setCoverImage(iconUrl)
            .setCoverDescText(content)
            .setIsShowBottomLayout(!viewModel.isMyself)
            .setCanShortLine(!TextUtils.isEmpty(viewModel.generateShareCopyContent()),
                object : SharedPop.OnClickListener {
                    override fun onClick() {
                        try {
                            val shareContent = viewModel.generateShareCopyContent()
                            if (!TextUtils.isEmpty(shareContent)) {
                                val mClipboardManager =
                                    getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                                val mClipData = ClipData.newPlainText(
                                    PlatformUtil.getAppName(),
                                    shareContent
                                )
                                mClipboardManager.setPrimaryClip(mClipData)
                                BaseToastUtils.getInstance().showToast("复制成功")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            .setCanAttention(
                intArrayOf(R.drawable.uc_ic_follow, R.drawable.uc_ic_followed),
                viewModel.getIsFollowCurUser()
            ) {
                if (it) {
                    addReport("unsubscribe", "")
                    viewModel.cancelFollowUser(uid)
                } else {
                    addReport("subscribe", "")
                    viewModel.followUser(uid)
                }
            }
            .setShareListener(
                ShareErrorListener()
            )
            .setCanReport(!viewModel.isMyself, SharedPop.OnClickListener {
                addReport("report", "")
                viewModel.actionReport()
            })
            .setCanPullBlack(SharedPop.OnClickListener {
                addReport("block", "")
                viewModel.addBlackList(this.uid)
            })
            .show()

    }

    /**
     * Restyles the follow button and posts a "followChanged" bean with tag 1 for followed and 0
     * for not followed, so other screens can sync.
     */
    fun updateFollowUiState(uiState: FollowUiState) {
        when (uiState) {
            is FollowUiState.Followed -> {
                binding.tvBtnFollow.delegate
                    .setGradientStartColor(ResUtil.getColor(R.color.uc_color_806590FF))
                binding.tvBtnFollow.delegate
                    .setGradientEndColor(ResUtil.getColor(R.color.uc_color_804579FF))
                binding.tvBtnFollow.text = "已关注"

                // 通知其他页面刷新 关注状态
                val bean = BaseEvenTagBean()
                bean.messageStr = "followChanged"
                bean.tag = 1
                EventBus.getDefault().post(bean)

            }
            is FollowUiState.NotFollow -> {
                binding.tvBtnFollow.delegate
                    .setGradientStartColor(ResUtil.getColor(R.color.uc_color_6590FF))
                binding.tvBtnFollow.delegate
                    .setGradientEndColor(ResUtil.getColor(R.color.uc_color_4579FF))
                binding.tvBtnFollow.text = "关注"

                // 通知其他页面刷新 关注状态
                val bean = BaseEvenTagBean()
                bean.messageStr = "followChanged"
                bean.tag = 0
                EventBus.getDefault().post(bean)
            }
        }
    }

    /**
     * EventBus 事件监听
     * 1，刷新关注状态
     * 2，控制照片墙发布按钮显示/隐藏
     * 3，刷新成就红点
     * 4，控制"刚刚看过"显示/隐藏
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(messageEvent: BaseEvenTagBean) {
        // A "followAdd" event from elsewhere marks this user as followed in the view model.
        if (messageEvent.messageStr == "followAdd") {
            viewModel.updateFollowState(true)
        } else if (messageEvent.messageStr == "photoDataIsEmpty") {
            // Stores the photo list flag and re-evaluates the photo add button for the current
            // tab.
            hasPhotoListData = messageEvent.value
            binding.flPhotoAdd.visibility =
                if (binding.viewPager.currentItem == photoWallIndex && isMine && hasPhotoListData != 0)
                    View.VISIBLE else View.GONE
        } else if (messageEvent.messageStr == "EVENT_ACHIEVE_REFRESH_RED_DOT") {//成就刷新事件
            refreshAchieveRedDot()
        } else if (messageEvent.messageStr == "justWatchShowSwitch") {
            // A value of 1 turns the "just watched" request on; any other value turns it off.
            needShowJustWatch = messageEvent.value == 1
            if (fromPhotoDetails && binding.viewPager.currentItem == photoWallIndex && needShowJustWatch) {
                binding.tvJustWatched.visibility = View.VISIBLE
            } else {
                binding.tvJustWatched.visibility = View.GONE
            }
        }
    }

    /**
     * EventBus 动态事件监听
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(releaseBean: BaseReleaseBean?) {
        // A null event is ignored, and so is any event whose layout_type is not 1.
        releaseBean?.run {
            if (layout_type == 1) {
                when (evenCode) {
                    5015 -> {
                        //开始上传
                        binding.includeDynamicUpload.rootView.visibility = View.VISIBLE
                        binding.includeDynamicUpload.tvUploadStatus.text = "发布中"
                        binding.includeDynamicUpload.tvUploadProgress.text = "0%"
                        binding.includeDynamicUpload.tvUploadProgress.visibility = View.VISIBLE
                        binding.includeDynamicUpload.tvUploadClose.visibility = View.VISIBLE
                        binding.includeDynamicUpload.tvUploadTryAgain.visibility = View.GONE
                        binding.includeDynamicUpload.tvUploadProgress.setTextColor(
                            ResUtil.getColor(R.color.uc_color_4f9eff)
                        )
                    }
                    // Progress events reuse the same strip; the raw progress value is divided by
                    // ten before the percent sign is added.
                    5016 -> {
                        //上传中(进度传递)
                        binding.includeDynamicUpload.rootView.visibility = View.VISIBLE
                        binding.includeDynamicUpload.tvUploadStatus.text = "发布中"
                        binding.includeDynamicUpload.tvUploadClose.visibility = View.VISIBLE
                        binding.includeDynamicUpload.tvUploadProgress.visibility = View.VISIBLE
                        binding.includeDynamicUpload.tvUploadTryAgain.visibility = View.GONE
                        binding.includeDynamicUpload.tvUploadProgress.text = "${currentProgressValues / 10}%"
                    }
                    5017 -> {
                        //上传失败
                        binding.includeDynamicUpload.rootView.visibility = View.VISIBLE
                        binding.includeDynamicUpload.tvUploadStatus.text = "发布失败"
                        binding.includeDynamicUpload.tvUploadProgress.text =
                            ""
                        binding.includeDynamicUpload.tvUploadProgress.visibility = View.GONE
                        binding.includeDynamicUpload.tvUploadClose.visibility = View.VISIBLE
                        binding.includeDynamicUpload.tvUploadTryAgain.visibility = View.VISIBLE
                        binding.includeDynamicUpload.tvUploadProgress.setTextColor(
                            ResUtil.getColor(R.color.uc_color_ff6691)
                        )
                        binding.includeDynamicUpload.rootView.visibility = View.GONE
                    }
                    // Success shows "100%", hides the strip after 1000ms, and posts the same value
                    // 100 bean as pull-to-refresh so the post list reloads.
                    5019 -> {
                        //上传成功
                        binding.includeDynamicUpload.rootView.visibility = View.VISIBLE
                        binding.includeDynamicUpload.tvUploadStatus.text = "发布成功"
                        binding.includeDynamicUpload.tvUploadProgress.text = "100%"
                        binding.includeDynamicUpload.tvUploadProgress.visibility = View.VISIBLE
                        binding.includeDynamicUpload.tvUploadProgress.setTextColor(
                            ResUtil.getColor(R.color.uc_color_2ddb83)
                        )
                        binding.includeDynamicUpload.tvUploadClose.visibility = View.GONE
                        binding.includeDynamicUpload.tvUploadTryAgain.visibility = View.GONE
                        binding.includeDynamicUpload.rootView.postDelayed(
                            { binding.includeDynamicUpload.rootView.visibility = View.GONE }, 1000
                        )
                        //动态附带刷新
                        val bean = BaseEvenTagBean(100)
                        EventBus.getDefault().post(bean)
                    }
                    // Asks the profile tab to reload; it assumes infoIndex points at a tab.
                    6000 -> {
                        //资料信息刷新
                        (subFragments[infoIndex] as? OnLoadDataSuccess)?.onRefresh()
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Request 901 carries the edited intro, 902 the visitor counts, and 1000 a list of profile
     * change events; any other code is passed to the share SDK so share callbacks finish.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 901) {
            val valueStr = data?.getStringExtra("result") ?: ""
            // An empty result, as when the editor is closed without saving, saves nothing.
            if (valueStr.isNotEmpty() && uid != 0) {
                viewModel.savePersonalBriefProfile(uid, valueStr)
            }
        } else if (requestCode == 902) {
            // The visitor screen returns the new count; on one's own page the unread badge stays
            // hidden and the count text is replaced.
            val guossNumInt = data?.getIntExtra("guess_num", 0) ?: 0
            if (!isMine) {
                binding.includeUserInfo.tvVisitor.visibility = View.GONE
                binding.includeUserInfo.tvVisitorCount.visibility = View.GONE
                binding.includeUserInfo.tvVisitorUnreadCount.visibility = View.GONE
                binding.includeUserInfo.vClickVisited.visibility = View.GONE
            } else {
                binding.includeUserInfo.tvVisitor.visibility = View.VISIBLE
                binding.includeUserInfo.tvVisitorCount.visibility = View.VISIBLE
                binding.includeUserInfo.tvVisitorUnreadCount.visibility = View.GONE
                binding.includeUserInfo.vClickVisited.visibility = View.VISIBLE
                binding.includeUserInfo.tvVisitorCount.text = guossNumInt.toString()
            }
        } else if (requestCode == 1000) {
            val result = data?.getParcelableArrayListExtra<ResultEntity>("result")
            if (result?.isNotEmpty() == true) {
                result.forEach {
                    // Each change event updates only its own view, so the header matches the edit
                    // without a full reload; unknown event types are ignored.
                    when (it.eventType) {
                        "GENDER_EVENT" -> {
                            // A value of 1 shows the boy icon; any other value shows the girl
                            // icon.
                            updateUiGender(if (it.intValue == 1) GenderUiState.Boy else GenderUiState.Girl)
                        }
                        "BIRTHDAY_UPDATE_EVENT" -> {
                            binding.includeUserInfo.genderView.setAge(it.intValue)
                            //年龄修改刷新Fragemnt
                            (subFragments[infoIndex] as? OnLoadDataSuccess)?.onRefresh()
                        }
                        "NICK_NAME_EVENT" -> {
                            binding.includeUserInfo.tvUserName.text = it.stringValue
                        }

                        "PROFILE_UPDATE_EVENT" -> {
                            // Passing true also writes the new intro to the view model, so a later
                            // edit starts from it.
                            updateUiUserBriefProfile(MineUiState.Mine, it.stringValue, true)
                        }
                        "AVATAR_UPDATE_EVENT" -> {
                            binding.includeUserInfo.ivAvatar.loadCropCircleImg(
                                it.stringValue,
                                R.color.uc_color_F2F2F2
                            )
                        }

                        "SUB_FRAGMENT_UPDATE" -> {
                            // Only the fragment at position 0 is updated, and only when it is the
                            // profile fragment.
                            val upDateFragment = subFragments.getOrNull(0)
                            if (upDateFragment is UserHomePageInfoFragment) {
                                upDateFragment.updateUserInfo()
                            }
                        }
                        else -> {

                        }
                    }
                }
            }
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Unregisters so EventBus no longer holds this destroyed page or delivers events to its views.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 注销EventBus
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        ApmDotHelper.dotUserPath("个人中心模块", "离开页面：个人主页")
    }

    // 更新资料
    fun updateUiUserBriefProfile(
        uiState: MineUiState,
        editContent: String,
        isUpdateViewModelData: Boolean = false
    ) {
        when (uiState) {
            MineUiState.Mine -> {
                SpanUtils.with(binding.includeUserInfo.tvUserIntro)
                    .append(editContent)
                    .appendSpace(10)
                    .appendImage(R.drawable.uc_ic_user_home_edit, ImageSpan.ALIGN_CENTER)
                    .create()
            }
            MineUiState.NotMine -> {
                SpanUtils.with(binding.includeUserInfo.tvUserIntro)
                    .append(editContent)
                    .create()
            }
        }
        if (isUpdateViewModelData) {
            viewModel.setCurrentUserBriefProfile(editContent)
        }
    }

    /**
     * Sends an analytics event when reporting is allowed; action and type are added only when not
     * empty, and the viewed uid is always added. Any exception is printed and dropped so tracking
     * cannot break the page.
     */
    private fun addReport(action: String, type: String) {
        try {
            if (ReportUtils.isAppCanReport()) {
                val mapParams: MutableMap<String, String> = HashMap()
                if (!TextUtils.isEmpty(action)) {
                    mapParams["action"] = action // 埋点行为
                }
                if (!TextUtils.isEmpty(type)) {
                    mapParams["type"] = type
                }
                mapParams["homepage_user_id"] = uid.toString()
                ReportEvenUtils.reportEven(mapParams)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Puts the request code into the launch intent for screens started through this two-argument
     * form.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        intent.putExtra("requestCode", requestCode)
        super.startActivityForResult(intent, requestCode)
    }

    /**
     * Follow info the caller sent in; finish compares it with the current follow state.
     */
    private var followInfo: FollowInfo? = null

    /**
     * 关闭页面的时候将关注状态返回进去
     */
    override fun finish() {
        // Sets RESULT_OK with a copy of followInfo only when the follow state changed on this
        // page; otherwise no result is set. Nothing happens when the caller sent no follow info.
        followInfo?.run {
            val followUiState = viewModel.getIsFollowCurUser()
            if (isFollow != followUiState) {
                val data = Intent()
                data.putExtra("BUNDLE_KEY_FOLLOW", copy(isFollow = followUiState))
                setResult(Activity.RESULT_OK, data)
            }
        }
        super.finish()
    }

    /**
     * Called after the pager is built when an achievement tab index exists, and again on the
     * achievement refresh event.
     */
    private fun refreshAchieveRedDot() {
        viewModel.refreshAchieveRedDot()
    }
}
