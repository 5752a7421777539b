/*
 * Shows a tabbed ranking screen whose tabs come from a view model. initViews shows the loader and
 * requests tab data with the init flag set, and initData collects the view model's events. A
 * TabData event either builds the pager and its fragments or, when not initial, only updates the
 * tab dots and passes each tab's bean to its fragment; LoadError shows the retry view. The
 * refreshRedDot override requests data without the init flag, so later responses reuse the
 * fragments built the first time.
 */
package com.brarofen.group.activity

import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.gyf.immersionbar.ImmersionBar
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.collectLastLifecycleFlow
import com.brarofen.android.widget.EmptyStatusView
import com.brarofen.commonnet.DomainManager
import com.brarofen.group.R
import com.brarofen.group.bean.PwRankTabBean
import com.brarofen.group.fragment.ISubTabRedDotRefresh
import com.brarofen.group.fragment.PhotoWallTabFragment
import com.brarofen.group.utils.ARouterUtil
import org.greenrobot.eventbus.EventBus

/**
 * 照片墙排行
 */
class PhotoWallRankActivity : BaseAppActivity(), ITabRedDotRefresh {
    lateinit var tabLayout: SlidingTabLayout
    lateinit var vpOutContent: ViewPager
    lateinit var ivBack: ImageView
    lateinit var pbLoading: View
    lateinit var ivQuestion: ImageView
    lateinit var emptyStatusView: EmptyStatusView
    private val viewModel by viewModels<PhotoWallRankViewModel>()

    /**
     * The same view ids are looked up in initViews whichever layout is chosen here.
     */
    override fun getContentViewId(): Int = if (PlatformUtil.isUseTxcUI()) {
        R.layout.activity_photo_wall_rank_txc
    } else {
        R.layout.activity_photo_wall_rank
    }

    override fun initViews() {
        super.initViews()
        tabLayout = findViewById(R.id.tabLayout)
        vpOutContent = findViewById(R.id.vpOutContent)
        ivBack = findViewById(R.id.ivBack)
        pbLoading = findViewById(R.id.pbLoading)
        ivQuestion = findViewById(R.id.ivQuestion)
        emptyStatusView = findViewById(R.id.emptyStatusView)
        ImmersionBar.with(this).statusBarView(findViewById(R.id.statusBar)).statusBarDarkFont(true)
                .navigationBarColor(R.color.group_white).init()

        pbLoading.visibility = View.VISIBLE
        // Passing true makes the resulting TabData event build the pager rather than only refresh
        // dots.
        viewModel.getRankTabData(true)
    }

    override fun initListener() {
        super.initListener()
        ivBack.setOnClickListener { finish() }
        ivQuestion.setOnClickListener {
            val url = "${DomainManager.fetchDomainUrl("BASE_URL_Y")}modalPhotoWallRule?full_screen=1"
            ARouterUtil.navigationChatRoomService()?.openCommonH5Pop(this, url, null)
        }
        emptyStatusView.setRetryLoadListener {
            // Retry also passes true, so a successful retry builds the tabs and fragments again.
            viewModel.getRankTabData(true)
        }
    }

    override fun initData() {
        super.initData()
        collectLastLifecycleFlow(this, viewModel.event) { event ->
            when (event) {
                is PhotoWallRankViewModel.Event.TabData -> {
                    emptyStatusView.visibility = View.GONE
                    if (event.isInitViewPager) {
                        initTabViewPager(event.tabData.toMutableList())
                    } else {
                        refreshRedDot(event.tabData.toMutableList(), true)
                    }
                    pbLoading.visibility = View.GONE
                }
                PhotoWallRankViewModel.Event.LoadError -> {
                    emptyStatusView.visibility = View.VISIBLE
                    emptyStatusView.showNetErrorView()
                    pbLoading.visibility = View.GONE
                }
            }
        }
    }

    /**
     * A tab shows a dot only when hasReward is exactly 1; any other value hides it. Exceptions
     * here are printed and swallowed.
     */
    private fun refreshRedDot(tabData: MutableList<PwRankTabBean>, isOnlyRefreshedRedDot: Boolean = false) {
        try {
            tabData.forEachIndexed { index, bean ->
                if (bean.hasReward == 1) {
                    tabLayout.showDot(index)
                    tabLayout.setMsgMargin(index, 20f, 4f)
                } else {
                    tabLayout.hideMsg(index)
                }
            }

            if (isOnlyRefreshedRedDot) {
                // tabFragments is null until the pager is built, so this forwarding is skipped
                // before then. Fragment i gets tabData[i], or null when the new list is shorter
                // than the fragment list.
                tabFragments?.forEachIndexed { index, fragment ->
                    (fragment as? ISubTabRedDotRefresh)?.refreshRedDot(tabData.getOrNull(index))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var tabFragments: ArrayList<Fragment>? = null
    private fun initTabViewPager(tabData: MutableList<PwRankTabBean>) {
        tabFragments = arrayListOf<Fragment>().apply {
            tabData.forEach {
                add(PhotoWallTabFragment.newInstance(it))
            }
        }
        // A null rankName becomes an empty title, so titles always match the fragments one to one.
        val titles = tabData.map { it.rankName ?: "" }.toTypedArray()
        tabLayout.setViewPager(vpOutContent, titles, this, tabFragments!!)
        // Keeps every page alive, e.g. 4 tabs give a limit of 3; with one tab the value 0 is below
        // 1, so ViewPager uses its default.
        vpOutContent.offscreenPageLimit = tabFragments!!.size - 1
        refreshRedDot(tabData)
    }

    override fun refreshRedDot() {
        viewModel.getRankTabData(false)
        // Besides reloading this screen's dots, broadcasts the tag string "pwRedDotRefresh" on the
        // default EventBus.
        EventBus.getDefault().post(BaseEvenTagBean().apply { messageStr = "pwRedDotRefresh" })
    }
}
