/*
 * Shows one group's detail screen, and its layout changes to match the tab the user is on.
 * setUpView reads the group id, cid and optional confession JSON from the intent and asks
 * GroupDetailsViewModel for the group details. observeState collects the view model's events: a
 * BuilderPage event first builds the tab pager from the returned tabs and then fills the header,
 * while the follow and publish-check events update buttons or open the photo-wall publish page.
 * The tab listener, the zoom toggle and the IMapPageCallback methods all share the fragments list
 * and the isPwZoom, isPwDataEmpty and curBtnPublishType flags. EventBus messages drive the
 * upload-progress bar between registration in setUpView and removal in onDestroy.
 */
package com.brarofen.group.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.collectLastLifecycleFlow
import com.brarofen.android.uitl.glide.GlideApp
import com.brarofen.android.uitl.hideLoading
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.onPageSelected
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.showLoading
import com.brarofen.android.widget.AdapterViewPager
import com.brarofen.group.R
import com.brarofen.group.bean.EvenReleseBean
import com.brarofen.group.bean.GroupDetailsBean
import com.brarofen.group.bean.GroupEvenTagBean
import com.brarofen.group.databinding.ActivityGroupsDetailBinding
import com.brarofen.group.fragment.AchieveWallTabFragment
import com.brarofen.group.fragment.ConfessionWallFragment
import com.brarofen.group.fragment.GroupDetailsItemFragment
import com.brarofen.group.fragment.IMapPageCallback
import com.brarofen.group.fragment.MapPhotoWallFragment
import com.brarofen.group.utils.UploadAttachmentsAndPublishUtils
import com.brarofen.group.utils.WebPageStartUtils
import com.brarofen.group.view.PageStatusView
import com.brarofen.post.activity.JavaReleaseDynamicsActivity
import com.brarofen.post.utils.SvgaUtil
import com.umeng.socialize.UMShareAPI
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupDetailsActivity : BaseBindingActivity<ActivityGroupsDetailBinding>(),
    AppBarLayout.OnOffsetChangedListener, IMapPageCallback {

    /**
     * Every request goes through this view model, and its results come back only as events
     * collected in observeState.
     */
    private val viewModel by viewModels<GroupDetailsViewModel>()

    /**
     * Read from the "group_id" extra in setUpView, falling back to 1, and passed to every follow,
     * publish and management call.
     */
    private var groupId = 1
    /**
     * Read from the "cid" extra, falling back to 0, and used for the detail request, the
     * publish-permission check and the map and confession tabs.
     */
    private var cid = 0
    /**
     * Last group payload from BuilderPage, or null until it arrives. The follow buttons do nothing
     * while it is null, and FollowSuccess changes its isFollow in place.
     */
    private var groupData: GroupDetailsBean.DataBean? = null
    /**
     * Records whether the last payload had notices, so leaving full-screen zoom shows rlNotifys
     * again only when there is something in it.
     */
    private var isHasNotify = false
    /**
     * True while the photo wall is in full-screen mode. The rlPwZoom click flips it and switches
     * every header view to match.
     */
    private var isPwZoom = false
    /**
     * When non-empty, initViewPager opens on the confession tab and hands this JSON to
     * ConfessionWallFragment.
     */
    private var confessionBeanJson: String? = null

    /**
     * Tab titles, kept index-aligned with fragments. addReport uses them as the "type" value for a
     * page position.
     */
    private val tableTiles = ArrayList<String>()
    /**
     * Rebuilt by initViewPager, one entry per server tab and in the same order, so a pager
     * position maps directly to a fragment.
     */
    private var fragments = ArrayList<Fragment>()

    override fun setUpView() {
        setUpUI()
        // The UI is configured before the extras are read because setUpUI only depends on screen
        // metrics and the UI mode.
        groupId = intent.getIntExtra("group_id", 1)
        cid = intent.getIntExtra("cid", 0)
        confessionBeanJson = intent.getStringExtra("confessionBeanJson")

        // The isRegistered check stops EventBus from rejecting a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // With no network the request is skipped and the status view shows its no-network page,
        // whose retry callbacks are set in setUpListener.
        if (NetworkUtil.isAvailable(this)) {
            viewModel.getGroupDetail(groupId, cid)
        } else {
            binding.psvPage.noNetOnTheCurrentPage()
        }
    }

    /**
     * Status bar height plus action bar height, saved so that leaving full-screen zoom can put
     * cdLayout back at the margin it had before zoom set it to 0.
     */
    private var cdLayoutMarginTop = 0

    private fun setUpUI() {
        toggleStatusBar(true)
        // The statusBar spacer is sized to the real status bar height, so content laid out below
        // it starts beneath the status bar.
        val height = ImmersionBar.getStatusBarHeight(this)
        binding.statusBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            this.height = height
        }
        cdLayoutMarginTop = height + ImmersionBar.getActionBarHeight(this)
        binding.cdLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
            this.topMargin = cdLayoutMarginTop
        }
        // Under the alternate UI mode only icons, padding, corner radii and colours change. Layout
        // and behaviour stay the same.
        if (PlatformUtil.isUseTxcUI()) {
            binding.ivBack.setImageResource(R.drawable.group_ic_back_white_txc)
            binding.ivBack.setPadding(
                DimensionUtil.dp2px(11f), DimensionUtil.dp2px(11f),
                DimensionUtil.dp2px(11f), DimensionUtil.dp2px(11f)
            )
            binding.ivBack.updateLayoutParams<ConstraintLayout.LayoutParams> {
                marginStart = DimensionUtil.dp2px(3f)
            }
            binding.tvBtnFollow.delegate.cornerRadius = 25
            binding.tvBtnToolbarFollow.delegate.cornerRadius = 25
            binding.tvBtnFollow.delegate.backgroundColor =
                ResUtil.getColor(R.color.group_bg_50c4ff)
            binding.ivPublishIc.setImageResource(R.drawable.group_ic_publish_txc)
            binding.ivPwZoomBg.setImageResource(R.drawable.group_ic_pw_scale_txc)
            binding.ivPwZoomIc.setImageResource(R.drawable.group_ic_pw_zoom_out_txc)
            binding.ivSwitchPwData.setBackgroundResource(R.drawable.group_ic_pw_switch_data_txc)
            binding.ivSwitchPwData.text = ""

        }


    }

    /**
     * Does nothing before the pager exists, because getMapPhotoWallFragment returns null while
     * fragments is empty.
     */
    private fun setPhotoWallFullScreenMode(isFullScreen: Boolean) {
        getMapPhotoWallFragment()?.let { mapFragment ->
            mapFragment.setFullScreenMode(isFullScreen)
        }
    }

    override fun setUpListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        // Picks the floating controls for each tab type, sets curBtnPublishType for the publish
        // button, and runs the photo-wall auto-move only while that tab is showing.
        binding.vpContent.onPageSelected { position ->
            when (val curTabFragment = getCurTabFragment(position)) {
                is MapPhotoWallFragment -> {
                    binding.ivPublishIc.isVisible = true
                    // The zoom control stays hidden while the photo wall has reported empty data
                    // through isPwDataEmpty.
                    binding.rlPwZoom.isVisible = !isPwDataEmpty
                    binding.ivSwitchPwData.isVisible = true
                    curBtnPublishType = 1
                    curTabFragment.resumeAutoMove()
                }

                is GroupDetailsItemFragment -> {
                    // The publish icon on these tabs follows the lowest permission bit that
                    // initViewPager decodes from userAuth.
                    binding.ivPublishIc.isVisible = isVisiblePublishIc
                    binding.rlPwZoom.isVisible = false
                    binding.ivSwitchPwData.isVisible = false
                    curBtnPublishType = 2
                    getMapPhotoWallFragment()?.pauseAutoMove()
                }

                else -> {
                    // Any other tab type, including the blank Fragment made for unknown tab ids,
                    // hides every floating control and the guide overlay, and sets
                    // curBtnPublishType to 0, under which the publish click does nothing.
                    binding.ivPublishIc.isVisible = false
                    binding.rlPwZoom.isVisible = false
                    binding.ivSwitchPwData.isVisible = false
                    binding.rlPwGuidePic.isVisible = false
                    curBtnPublishType = 0
                    getMapPhotoWallFragment()?.pauseAutoMove()
                }
            }
            // Reports each page switch with the new position's tab title.
            addReport("switch", position)
        }

        binding.rlPwZoom.setOnClickListener {
            // Leaving full screen: each view hidden on entry is shown again, and cdLayout gets
            // back its saved top margin.
            if (isPwZoom) {
                isPwZoom = false
                binding.ivPwZoomIc.setImageResource(
                    if (PlatformUtil.isUseTxcUI()) R.drawable.group_ic_pw_zoom_out_txc
                    else R.drawable.group_ic_pw_zoom_out
                )
                binding.rlTopbar.isVisible = true
                binding.cdLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    this.topMargin = cdLayoutMarginTop
                }
                binding.tabLayout.isVisible = true
                binding.gpToolbar.isVisible = true
                // Must come before the header views are shown, so the AppBarLayout scroll flags
                // and dragging are enabled again and the bar expands.
                toggleAppBarScrolling(true)
                binding.rlGroupFollow.isVisible = true
                binding.tvGroupDesc.isVisible = true
                binding.rlScroll.isVisible = true
                toggleStatusBar(true)
                // Swiping between tabs is turned back on. Entering full screen turns it off so the
                // user stays on the photo wall.
                binding.vpContent.setScanScroll(true)
                setPhotoWallFullScreenMode(false)
                // Notices are shown again only if the loaded payload had any, so an empty notice
                // bar is never revealed.
                if (isHasNotify) {
                    binding.rlNotifys.isVisible = true
                }
                addReport("full_scree", binding.vpContent.currentItem)
            } else {
                // Entering full screen hides the top bar, tabs, toolbar group and header, zeroes
                // cdLayout's margin, collapses the app bar and hides the system status bar.
                isPwZoom = true
                binding.ivPwZoomIc.setImageResource(
                    if (PlatformUtil.isUseTxcUI()) R.drawable.group_ic_pw_zoom_in_txc
                    else R.drawable.group_ic_pw_zoom_in
                )
                binding.rlTopbar.isVisible = false
                binding.cdLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    this.topMargin = 0
                }
                binding.tabLayout.isVisible = false
                binding.gpToolbar.isVisible = false
                toggleAppBarScrolling(false)
                binding.rlGroupFollow.isVisible = false
                binding.tvGroupDesc.isVisible = false
                binding.rlScroll.isVisible = false
                toggleStatusBar(false)
                binding.vpContent.setScanScroll(false)
                setPhotoWallFullScreenMode(true)
                if (isHasNotify) {
                    binding.rlNotifys.isVisible = false
                }
                addReport("shrink_screen", binding.vpContent.currentItem)
            }
        }

        // Throttles clicks to at most one per second. With clicks at 0 ms, 500 ms and 1200 ms
        // after the first accepted one, only the first and the third reach the fragment, because
        // lastClickTime is updated only on accepted clicks.
        binding.ivSwitchPwData.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime >= 1000) {
                    lastClickTime = currentTime
                    getMapPhotoWallFragment()?.switchPwData()
                }
            }
        })

        binding.ivMore.setOnClickListener {
            // Opens group management for this group. The button is only visible when the payload
            // reports the user as a manager.
            val intent = Intent(this, LibGroupManageActivity::class.java)
            intent.putExtra("groupId", groupId)
            startActivity(intent)
        }

        binding.ivPublishIc.setOnClickListener {
            // curBtnPublishType is set by the page listener: 1 for the photo wall, 2 for the group
            // item tabs, 0 for anything else.
            when (curBtnPublishType) {
                1 -> {
                    // Uploading to the photo wall needs a follow. If the payload is loaded and
                    // isFollow is 0, a toast is shown and the click returns before the report. If
                    // groupData is still null, the permission check runs anyway.
                    groupData?.let {
                        if (it.isFollow == 0) {
                            BaseToastUtils.getInstance().showToast("关注本厅才可以上传~")
                            return@setOnClickListener
                        }
                    }
                    // The answer comes back as a CheckPublishResult event, which either opens
                    // PhotoWallPublishActivity or shows the server message.
                    viewModel.checkUserCanPublish(cid)
                }

                2 -> {
                    //发布图文采用java页面使用
                    val i = Intent(this, JavaReleaseDynamicsActivity::class.java)
                    i.putExtra("group_id", groupId)
                    // Marks the release page as opened from this group screen, with the value 2.
                    i.putExtra("release_from", 2)
                    startActivity(i)
                }
            }
            // Reached for types 0 and 2, and for type 1 when the follow check passes.
            addReport("upload", binding.vpContent.currentItem)
        }
        // Both follow buttons share the same toggle. They do nothing until groupData is loaded,
        // and the loading dialog they show is hidden by FollowSuccess or FollowFailure.
        binding.tvBtnToolbarFollow.setOnClickListener {
            if (groupData?.isFollow == 1) {
                showLoading()
                viewModel.followGroup(false, groupId)
            } else if (groupData != null) {
                showLoading()
                viewModel.followGroup(true, groupId)
            }
        }
        binding.tvBtnFollow.setOnClickListener {
            if (groupData?.isFollow == 1) {
                showLoading()
                viewModel.followGroup(false, groupId)
            } else if (groupData != null) {
                showLoading()
                viewModel.followGroup(true, groupId)
            }
        }
        // Ends the current upload task and posts tag 5036. This activity's own BaseEvenTagBean
        // subscriber handles that tag by hiding the upload bar.
        binding.rlUploadStatus.tvUploadClose.setOnClickListener {//关闭运行中任务
            UploadAttachmentsAndPublishUtils.getInstance().finishCurrentTask()
            EventBus.getDefault().post(BaseEvenTagBean(5036))
        }
        binding.rlUploadStatus.tvUploadTryAgain.setOnClickListener {
            // Restarts the current task, whose progress comes back through the EvenReleseBean
            // subscriber.
            UploadAttachmentsAndPublishUtils.getInstance().reLoadCurrentTask(this)
        }

        binding.rlNotifyOne.setOnClickListener {
            // Each notice row opens the link of the notice at its index. It needs a non-empty url
            // and a non-negative targetType, so notices without a link ignore the tap.
            val noticeOne = groupData?.groupNotice?.getOrNull(0) ?: return@setOnClickListener
            val url = noticeOne.url
            val targetType = noticeOne.targetType
            if (url.isNullOrEmpty() || targetType < 0) {
                return@setOnClickListener
            }
            WebPageStartUtils.startWebPage(this, url, targetType)
        }
        binding.rlNotifyTwo.setOnClickListener {
            val noticeTwo = groupData?.groupNotice?.getOrNull(1) ?: return@setOnClickListener
            val url = noticeTwo.url
            val targetType = noticeTwo.targetType
            if (url.isNullOrEmpty() || targetType < 0) {
                return@setOnClickListener
            }
            WebPageStartUtils.startWebPage(this, url, targetType)
        }
        binding.appbarLayout.addOnOffsetChangedListener(this)
        // Both retry paths check connectivity again with the application context before asking for
        // the details once more.
        binding.psvPage.setPageStatusListener(object : PageStatusView.PageStatusInter {

            override fun regetDataByNoNet() {
                if (NetworkUtil.isAvailable(AppContext.mAppContext)) {
                    viewModel.getGroupDetail(groupId, cid)
                } else {
                    binding.psvPage.noNetOnTheCurrentPage()
                }
            }

            override fun regetDataByNoData() {
                if (NetworkUtil.isAvailable(AppContext.mAppContext)) {
                    viewModel.getGroupDetail(groupId, cid)
                } else {
                    binding.psvPage.noNetOnTheCurrentPage()
                }
            }
        })
        // 点击隐藏pwguide
        binding.rlPwGuidePic.setOnClickListener { it.isVisible = false }
    }

    /**
     * Fades the collapsed-toolbar title, follow button and cover in as the app bar scrolls. With
     * totalScrollRange 400 and verticalOffset -100, the fraction is 0.25. Fully expanded gives 0
     * and fully collapsed gives 1.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val fraction = -verticalOffset * 1f / appBarLayout.totalScrollRange
        binding.tvToolbarTitle.alpha = fraction
        binding.tvBtnToolbarFollow.alpha = fraction
        binding.ivToolbarCover.alpha = fraction
    }

    override fun observeState() {
        // collectLastLifecycleFlow delivers the view model's events here, and each branch matches
        // one event type.
        collectLastLifecycleFlow(viewModel.event) {
            when (it) {
                is GroupDetailsViewModel.Event.BuilderPage -> {
                    groupData = it.data
                    // The pager is built before buildPage so that tableTiles is filled when
                    // buildPage sends its report. A payload with no tabs keeps whatever pager
                    // already exists.
                    if (!it.data?.groupTabs.isNullOrEmpty()) {
                        initViewPager(it.data!!)
                    }
                    buildPage(it.data)
                }

                is GroupDetailsViewModel.Event.FollowSuccess -> {
                    hideLoading()
                    // The cached payload is updated in place, so the next button tap sends the
                    // opposite request without reloading.
                    groupData?.isFollow = if (it.follow) 1 else 0
                    setBtnFollowUi(it.follow)
                    // Tells other screens about the change: tag 5022, value 1 for follow or 0 for
                    // unfollow, and value1 set to this group id.
                    EventBus.getDefault()
                        .post(GroupEvenTagBean(5022).apply {
                            value = if (it.follow) 1 else 0
                            value1 = groupId
                        })
                    addReport(
                        if (it.follow) "subscribe_group" else "unsubscribe_group",
                        binding.vpContent.currentItem
                    )
                }

                GroupDetailsViewModel.Event.FollowFailure -> hideLoading()

                is GroupDetailsViewModel.Event.CheckPublishResult -> {
                    if (it.canPublish) {
                        val intent = Intent(this, PhotoWallPublishActivity::class.java)
                        intent.putExtra("group_id", groupId)
                        // Uses request code -1. Any result still passes through onActivityResult
                        // to UMShareAPI.
                        startActivityForResult(intent, -1)
                    } else {
                        // Falls back to a generic "cannot publish right now" toast when the server
                        // sends no message.
                        BaseToastUtils.getInstance().showToast(it.message ?: "暂时无法发布")
                    }
                }
            }
        }
    }

    /**
     * Fills the header from the payload. A null payload with no tabs built shows the no-data page
     * and sends no report. A null payload after tabs exist leaves the header as it is and only
     * reports.
     */
    private fun buildPage(mGroupData: GroupDetailsBean.DataBean?) {
        groupData = mGroupData
        if (mGroupData == null && fragments.isEmpty()) {
            binding.psvPage.noDataOnTheCurrentPage()
            return
        }
        groupData?.let {
            binding.psvPage.hideLayout()
            // Any non-zero isGroupManager value shows the management button.
            binding.ivMore.isVisible = it.isGroupManager != 0
            binding.tvGroupDesc.text = it.groupDesc
            val roomInfoDto = it.roomInfoVo
            // The same cover loads into the header image, the blurred top background and the
            // collapsed-toolbar cover.
            binding.ivHeadImg.loadCropRectImg(roomInfoDto?.cover)
            binding.ivHeaderTopBg.loadCropRectImg(roomInfoDto?.cover)
            binding.ivToolbarCover.loadCropRectImg(roomInfoDto?.cover)
            binding.tvGroupTitle.text = roomInfoDto?.title
            binding.tvToolbarTitle.text = roomInfoDto?.title
            binding.tvGroupInfo.text =
                "在线 ${roomInfoDto?.number ?: 0} 成员 ${it.members} 作品 ${it.posts}"
            // The wave animation and the host label only appear when the room has an anchor name.
            // Otherwise the text reads that there is no host.
            if (roomInfoDto?.anchor.isNullOrEmpty()) {
                binding.gifLoading.isVisible = false
                binding.tvHostInfo.text = "暂无主持"
            } else {
                binding.gifLoading.isVisible = true
                GlideApp.with(binding.gifLoading.context)
                    .load(R.drawable.group_ic_gp_pw_wave)
                    .into(binding.gifLoading)
                binding.tvHostInfo.text = "[主持]${roomInfoDto?.anchor}"
            }
            setBtnFollowUi(it.isFollow == 1)
            val noticeList = it.groupNotice
            if (noticeList.isNullOrEmpty()) {
                binding.rlNotifys.isVisible = false
                isHasNotify = false
            } else {
                // Only the first two notices are shown. A missing or empty notice text becomes an
                // empty label.
                noticeList.getOrNull(0)?.let {
                    binding.tvNotifyOne.text = it.groupNotice?.takeIf { it.isNotEmpty() } ?: ""
                    binding.rlNotifyOne.isVisible = true
                }
                noticeList.getOrNull(1)?.let {
                    binding.tvNotifyTwo.text = it.groupNotice?.takeIf { it.isNotEmpty() } ?: ""
                    binding.tvNotifyTwo.isVisible = true
                }
                binding.rlNotifys.isVisible = true
                isHasNotify = true
                // The notice branch reports and returns here, so the report below runs once for
                // every other path through this method.
                addReport("", binding.vpContent.currentItem)
                return
            }

        }
        addReport("", binding.vpContent.currentItem)
    }

    /**
     * Drives both follow buttons together, so the header button and the collapsed-toolbar button
     * always show the same state and colours under either UI mode.
     */
    private fun setBtnFollowUi(follow: Boolean) {
        val bgFollowDelegate = binding.tvBtnFollow.delegate
        val bgToolbarFollowDelegate = binding.tvBtnToolbarFollow.delegate
        if (follow) {
            binding.tvBtnFollow.text = "已关注"
            binding.tvBtnToolbarFollow.text = "已关注"
            bgFollowDelegate.backgroundColor =
                ResUtil.getColor(if (PlatformUtil.isUseTxcUI()) R.color.group_bg_b3000000 else R.color.group_transparent)
            bgFollowDelegate.setStrokeColor(ResUtil.getColor(if (PlatformUtil.isUseTxcUI()) R.color.group_transparent else R.color.group_white))
            bgToolbarFollowDelegate.backgroundColor =
                ResUtil.getColor(if (PlatformUtil.isUseTxcUI()) R.color.group_bg_b3000000 else R.color.group_transparent)
            bgToolbarFollowDelegate.setStrokeColor(ResUtil.getColor(if (PlatformUtil.isUseTxcUI()) R.color.group_transparent else R.color.group_white))
        } else {
            binding.tvBtnFollow.text = "关注"
            binding.tvBtnToolbarFollow.text = "关注"
            bgFollowDelegate.backgroundColor =
                ResUtil.getColor(if (PlatformUtil.isUseTxcUI()) R.color.group_bg_50c4ff else R.color.group_bg_ff6691)
            bgFollowDelegate.setStrokeColor(ResUtil.getColor(if (PlatformUtil.isUseTxcUI()) R.color.group_bg_50c4ff else R.color.group_bg_ff6691))
            bgToolbarFollowDelegate.backgroundColor =
                ResUtil.getColor(if (PlatformUtil.isUseTxcUI()) R.color.group_bg_50c4ff else R.color.group_bg_ff6691)
            bgToolbarFollowDelegate.setStrokeColor(ResUtil.getColor(if (PlatformUtil.isUseTxcUI()) R.color.group_bg_50c4ff else R.color.group_bg_ff6691))
        }
    }

    /**
     * Set in initViewPager from the lowest userAuth bit and reused each time the user returns to a
     * GroupDetailsItemFragment tab.
     */
    private var isVisiblePublishIc = false
    /**
     * Starts at 1, so the publish button acts as photo-wall upload until the first page-selected
     * event sets it.
     */
    private var curBtnPublishType = 1

    /**
     * Decodes tab permissions from userAuth and builds one fragment per server tab. It then
     * attaches the pager and sets the floating controls for whichever tab opens first.
     */
    private fun initViewPager(mGroupData: GroupDetailsBean.DataBean) {
        val userAuth = mGroupData.userAuth
        var allowGift = 0
        var allowRemark = 0
        // 取权限二进制的最低两位
        try {
            // The last character of the binary string is bit 0 (allowGift) and the one before it
            // is bit 1 (allowRemark). userAuth 6 gives "110", so allowGift is 0 and allowRemark is
            // 1. userAuth 1 gives "1", so allowRemark stays 0.
            val result = Integer.toBinaryString(userAuth)
            for (i in result.indices) {
                try {
                    if (i == result.length - 1) {
                        allowGift = result[i].toString().toInt()
                    } else if (i == result.length - 2) {
                        allowRemark = result[i].toString().toInt()
                    }
                } catch (e: Exception) {
                    break
                }
            }
        } catch (e: Exception) {

        }
        isVisiblePublishIc = allowGift == 1
        binding.ivPublishIc.isVisible = isVisiblePublishIc
        val groupTabList = mGroupData.groupTabs
        tableTiles.clear()
        fragments.clear()
        for (tab in groupTabList) {
            // Tab ids 1 to 5 choose the fragment type, with 3 and 4 being the same item fragment
            // for types 1 and 2. Unknown ids get a blank Fragment so titles and positions stay
            // aligned.
            val fragment = when (tab.tabId) {
                1 -> MapPhotoWallFragment.getInstance(cid)
                2 -> ConfessionWallFragment.getInstance(cid, confessionBeanJson)
                3 -> GroupDetailsItemFragment.getInstance(1, groupId, allowGift, allowRemark)
                4 -> GroupDetailsItemFragment.getInstance(2, groupId, allowGift, allowRemark)
                5 -> AchieveWallTabFragment.getInstance(2, groupId)
                else -> Fragment()
            }
            fragments.add(fragment)
            tableTiles.add(tab.tabName ?: "")
        }
        binding.vpContent.apply {
            // Keeps every page except the current one alive off-screen, so tab switches don't
            // rebuild fragments. Only the visible fragment is resumed, because of the adapter
            // behaviour flag.
            offscreenPageLimit = fragments.size - 1
            adapter = AdapterViewPager(
                supportFragmentManager, fragments, tableTiles.toTypedArray(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            )
        }
        binding.tabLayout.setViewPager(binding.vpContent)
        // An incoming confession JSON makes the pager open on the confession tab, if the server
        // sent one.
        if (!confessionBeanJson.isNullOrEmpty()) {
            val mapIndex = getConfessionFragmentIndex()
            if (mapIndex != -1) {
                binding.vpContent.currentItem = mapIndex
            }
        }
        // Sets the controls for the opening tab directly, because this code does not wait for the
        // page listener to run for the initial page.
        if (getCurTabFragment() is MapPhotoWallFragment) {
            binding.ivPublishIc.isVisible = true
            binding.ivSwitchPwData.isVisible = true
        } else {
            binding.ivPublishIc.isVisible = false
            binding.ivSwitchPwData.isVisible = false
            binding.ivPwZoomIc.isVisible = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Tags later report events with the page name "group" each time this screen comes to the
        // front.
        ReportEvenUtils.setPageName("group")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(messager: BaseEvenTagBean?) {
        if (messager != null) {
            // Tag 5036 is also posted by this activity's own close button.
            if (messager.tag == 5036) {//隐藏上传状态
                binding.rlUploadStatus.root.isVisible = false
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(messager: EvenReleseBean?) {
        if (messager != null) {
            // Only events with layout_type 1 are handled. Start, progress and failure keep the
            // close button visible, and only failure and success show retry.
            if (messager.evenCode == 5015 && messager.layout_type == 1) {//动态发布中
                binding.rlUploadStatus.root.isVisible = true
                binding.rlUploadStatus.tvUploadStatus.text = "发布中"
                binding.rlUploadStatus.tvUploadProgress.text = "0%"
                binding.rlUploadStatus.tvUploadClose.isVisible = true
                binding.rlUploadStatus.tvUploadTryAgain.isVisible = false
                binding.rlUploadStatus.tvUploadProgress.setTextColor(resources.getColor(R.color.group_bg_4f9eff))
            } else if (messager.evenCode == 5016 && messager.layout_type == 1) {//动态发布中进度
                binding.rlUploadStatus.root.isVisible = true
                binding.rlUploadStatus.tvUploadStatus.text = "发布中"
                binding.rlUploadStatus.tvUploadClose.isVisible = true
                binding.rlUploadStatus.tvUploadTryAgain.isVisible = false
                // The reported progress value is divided by ten before the percent sign is added.
                binding.rlUploadStatus.tvUploadProgress.text = "${messager.currentProgressValues / 10}%"
            } else if (messager.evenCode == 5017 && messager.layout_type == 1) {//动态发布失败--可重新发布
                binding.rlUploadStatus.root.isVisible = true
                binding.rlUploadStatus.tvUploadStatus.text = "发布失败"
                binding.rlUploadStatus.tvUploadProgress.text = ""
                binding.rlUploadStatus.tvUploadClose.isVisible = true
                binding.rlUploadStatus.tvUploadTryAgain.isVisible = true
                binding.rlUploadStatus.tvUploadProgress.setTextColor(resources.getColor(R.color.group_bg_ff6691))
            } else if (messager.evenCode == 5019 && messager.layout_type == 1) {//动态发布成功
                binding.rlUploadStatus.root.isVisible = true
                binding.rlUploadStatus.tvUploadStatus.text = "发布成功"
                binding.rlUploadStatus.tvUploadProgress.text = "100%"
                binding.rlUploadStatus.tvUploadProgress.setTextColor(resources.getColor(R.color.group_bg_2ddb83))
                binding.rlUploadStatus.tvUploadClose.isVisible = false
                binding.rlUploadStatus.tvUploadTryAgain.isVisible = true
                // After success the bar hides itself one second later.
                binding.rlUploadStatus.root.postDelayed({
                    binding.rlUploadStatus.root.isVisible = false
                }, 1000)
            }
        }
    }

    /**
     * Returns the first photo-wall fragment, or null when the payload had no tab with id 1 or the
     * pager is not built yet.
     */
    fun getMapPhotoWallFragment(): MapPhotoWallFragment? {
        return fragments.filterIsInstance<MapPhotoWallFragment>().firstOrNull()
    }

    /**
     * Gives -1 when no confession tab exists, and initViewPager then keeps the default page.
     */
    private fun getConfessionFragmentIndex(): Int {
        return fragments.indexOfFirst { it is ConfessionWallFragment }
    }

    /**
     * The default -1 means the pager's current page. Any other value is looked up directly, and an
     * out-of-range index gives null.
     */
    private fun getCurTabFragment(tabIndex: Int = -1): Fragment? {
        return if (tabIndex == -1) {
            fragments.getOrNull(binding.vpContent.currentItem)
        } else {
            fragments.getOrNull(tabIndex)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the offset and status listeners and unregisters from EventBus, so later
        // callbacks and posts do not reach this finished activity.
        binding.appbarLayout.removeOnOffsetChangedListener(this)
        binding.psvPage.setPageStatusListener(null)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Locks or unlocks the collapsing header for full-screen zoom. It sets whether the
     * AppBarLayout behaviour can be dragged, and it changes the children's scroll flags.
     */
    private fun toggleAppBarScrolling(enable: Boolean) {
        // 控制整个AppBarLayout的拖拽行为
        (binding.appbarLayout.layoutParams as? CoordinatorLayout.LayoutParams)
            ?.behavior
            ?.let { behavior ->
                if (behavior is AppBarLayout.Behavior) {
                    behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                            return enable
                        }
                    })
                }
            }

        // 批量设置子View滚动标志
        for (i in 0 until binding.appbarLayout.childCount) {
            val child = binding.appbarLayout.getChildAt(i)
            (child.layoutParams as? AppBarLayout.LayoutParams)?.apply {
                // The tab bar and the upload-status bar keep their own flags. Setting layoutParams
                // again makes the new scrollFlags take effect.
                if (child.id != R.id.tabLayout && child.id != R.id.rlUploadStatus) {
                    scrollFlags = if (enable) {
                        AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    } else {
                        AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
                    }
                    child.layoutParams = this
                }
            }
        }

        // 按开关展开或收起AppBarLayout
        binding.appbarLayout.setExpanded(enable, false)
    }

    /**
     * Showing the bar restores light status-bar text and a white navigation bar. Hiding it is used
     * only for photo-wall full screen.
     */
    private fun toggleStatusBar(isShow: Boolean) {
        if (isShow) {
            ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.group_white)
                .hideBar(BarHide.FLAG_SHOW_BAR) // 显示状态栏
                .init()
        } else {
            ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR) // 隐藏状态栏
                .init()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the share SDK so its share callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Sends one analytics event. "action" is left out when it is empty, group id and name come
     * from the room info when loaded, and "type" is the title of the tab at position, or null if
     * that position has none. Any exception is printed and swallowed.
     */
    fun addReport(action: String, position: Int) {
        try {
            val map = HashMap<String, String?>()
            if (!TextUtils.isEmpty(action)) map["action"] = action
            groupData?.let {
                val roomInfo = it.roomInfoVo
                if (roomInfo != null) {
                    map["group_id"] = roomInfo.id.toString()
                    val title = roomInfo.title
                    map["group_name"] = if (TextUtils.isEmpty(title)) "" else title
                }
            }
            map["type"] = tableTiles.getOrNull(position)
            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Last empty-data state reported by the photo wall. It is used when that tab is selected
     * again.
     */
    private var isPwDataEmpty = false

    /**
     * Called by the photo-wall fragment. The zoom control updates at once only if the photo wall
     * is showing, and the next page-selected event applies it otherwise.
     */
    override fun isPwDataEmpty(isDataEmpty: Boolean) {
        isPwDataEmpty = isDataEmpty
        if (getCurTabFragment() is MapPhotoWallFragment) {
            binding.rlPwZoom.isVisible = !isPwDataEmpty
        }
    }

    /**
     * Plays the guide animation only while the photo wall is the current tab. The overlay hides in
     * the callback passed to SvgaUtil, or when the user taps it.
     */
    override fun showPwGuideAnim() {
        val curTab = fragments.getOrNull(binding.vpContent.currentItem)
        if (curTab is MapPhotoWallFragment) {
            binding.rlPwGuidePic.isVisible = true
            val parser = SVGAParser.shareParser()
            binding.svgaPwGuide.apply {
                //播放指定动画
                SvgaUtil.loadSvgaAssets("group_pw_guide.svga", parser, this) {
                    binding.rlPwGuidePic.isVisible = false
                }
            }
        }
    }
}
