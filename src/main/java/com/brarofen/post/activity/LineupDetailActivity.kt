/*
 * Shows the detail page for one lineup, whose id comes from the launching intent. The id drives a
 * view-model request whose flow is collected into a collector that calls back into
 * lineupDetailSuccess or lineupDetailFail. On success each module of the bean fills its own
 * section, and sections whose module is missing are hidden. A posted task then measures the main
 * heroes block, and the scroll listener and the jump to comments use that height. Pull-to-refresh
 * reloads both the detail and the comments. EventBus is registered for the activity's lifetime so
 * certain events reset the bottom bar.
 */
package com.brarofen.post.activity

import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.group.R
import com.brarofen.group.bean.LineupDetailBean
import com.brarofen.group.databinding.ActivityJavaLineupDetailCommentBinding
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.brarofen.group.bean.EvenReleseBean

/**
 * 阵容详情
 */

class LineupDetailActivity : BaseBindActivity<ActivityJavaLineupDetailCommentBinding>(),
    OnRefreshListener {
    private val viewModel: LineupDetailViewModel by viewModels()
    /**
     * Built with a string template in initExtra, so a missing extra becomes the text "null" rather
     * than staying empty.
     */
    private var mLineupId: String = ""
    private var scrollComment = false
    /**
     * Stays null until the first successful load. lineupDetailFail uses it to decide between the
     * error view and keeping old content, and addReport reads the author from it.
     */
    private var mLineupDetailBean: LineupDetailBean? = null
    private var mHeroWidth = 0
    private var mEquipWidth = 0
    /**
     * Zero until the post in lineupDetailSuccess runs, so scroll thresholds are measured from the
     * top before then.
     */
    private var lineupMainHeroesLayoutHeight = 0
    override fun onCreateViewBinding(layoutInflater: LayoutInflater): ActivityJavaLineupDetailCommentBinding {
        return ActivityJavaLineupDetailCommentBinding.inflate(layoutInflater)
    }

    override fun setBarType(): Int {
        return TYPE_BAR_BLACK
    }

    override fun initExtra() {
        super.initExtra()
        // Loading state and the empty overlay stay visible until a successful load hides the
        // overlay.
        binding.pageStatusView.showLoadingView()
        binding.clEmptyParent.visibility = View.VISIBLE
        mLineupId = "${intent.getStringExtra("lineupId")}"
        scrollComment = intent.getBooleanExtra("scrollComment", false)
        // Fits five heroes across after horizontal insets, using integer division. For example, a
        // 1080 px screen at density 3 gives (1080 - 120 - 108) / 5 = 170 px.
        mHeroWidth =
            (DimensionUtil.screenWidth() - DimensionUtil.dp2px(40f) - DimensionUtil.dp2px(
                36f
            )) / 5
        // The remaining width after a 168 dp gutter and one hero is split into three. With the
        // numbers above, (1080 - 504 - 170) / 3 = 135 px after truncation.
        mEquipWidth =
            (DimensionUtil.screenWidth() - DimensionUtil.dp2px(168f) - mHeroWidth) / 3
        //初始化用于进行评论相关的数据
        binding.layoutComment.setDetailId(mLineupId, 1)
        // The bottom bar is reset before being given the id, and the same reset runs again when
        // the subscribed events arrive.
        binding.bottomLayout.resetLayout()
        binding.bottomLayout.setDetailId(mLineupId, 1)
    }

    override fun initListener() {
        super.initListener()
        // Reads mLineupId, so the id must already have been read from the intent.
        binding.layoutLineupTop.setData(mLineupId)
        binding.refreshLayout.setOnRefreshListener(this)
        //注册页面生命周期监听
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Lifecycle brings a newly added observer up to the current state, so this fires even
            // though the observer is added after creation began. The isRegistered check avoids
            // registering twice, which EventBus rejects.
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
                if (!EventBus.getDefault().isRegistered(this@LineupDetailActivity)) {
                    EventBus.getDefault().register(this@LineupDetailActivity)
                }
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                reportPageName()
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                // Dropping focus from the comment input when the page is left keeps the keyboard
                // from lingering.
                binding.bottomLayout.clearEditFocus()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                if (EventBus.getDefault().isRegistered(this@LineupDetailActivity)) {
                    EventBus.getDefault().unregister(this@LineupDetailActivity)
                }
            }
        })
        // lifecycleScope cancels this collection when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.lineupDetailFlow.collect(LineupDetailEvenCollector(this@LineupDetailActivity))
        }
        binding.pageStatusView.setRetryLoadListener {
            // autoRefresh triggers onRefresh, so a retry reloads both the detail and the comments.
            binding.refreshLayout.autoRefresh()
        }
        binding.nestScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            Log.e("lineup_dev", "scrollY $scrollY")
            // The lineup code shows once the scroll passes the main heroes block. The sticky
            // comment title shows only after scrollY exceeds the computed comment offset. For
            // example, with an offset of 900 it is hidden at 900 and shown at 901.
            binding.layoutLineupTop.setLineUpCodeShow(scrollY - lineupMainHeroesLayoutHeight > 0)
            binding.flCommentTitle.visibility =
                if (scrollY - getCommentHeight() <= 0) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

        })
        binding.bottomLayout.setOnChildClickListener {
            // The reply button jumps to the comments, and the share button hands the id to the top
            // layout.
            if (it.id == R.id.flReplayPost) {
                setScrollComment()
            } else if (it.id == R.id.flSharedPost) {
                binding.layoutLineupTop.postFunction(mLineupId)
            }
        }
    }


    override fun initData() {
        super.initData()
        viewModel.getLineupDetailInfo(mLineupId)
    }

    internal fun lineupDetailSuccess(bean: LineupDetailBean) {
        // The result can arrive after the user has left, so the method returns before touching
        // views.
        if (isFinishing || isDestroyed) {
            return
        }
        mLineupDetailBean = bean
        binding.refreshLayout.finishRefresh()
        bean.data?.moduleInfoMap?.lineup_base_info?.let {
            binding.lineupMainHeroesLayout.setHeroesData(it, mLineupId)
            if (it.videoInfoList.isNullOrEmpty()) {
                binding.lineupVideoLayout.visibility = View.GONE
            } else {
                binding.lineupVideoLayout.visibility = View.VISIBLE
                binding.lineupVideoLayout.setHeroesData(
                    it, mLineupId
                )
            }
            binding.layoutLineupTop.setLineupCodeData(
                it.lineupCode,
                it.lineupName
            )
        }
        // Plain let, not ?.let, so the block runs for null too and can hide the section.
        bean.data?.moduleInfoMap?.lineup_dragon_road.let {
            if (it == null) {
                binding.lineupDragonRoadInfoLayout.visibility = View.GONE
            } else {
                binding.lineupDragonRoadInfoLayout.visibility = View.VISIBLE
                binding.lineupDragonRoadInfoLayout.setData(it, mHeroWidth)
            }
        }
        bean.data?.moduleInfoMap?.lineup_main_c_hero_info.let {
            if (it == null) {
                binding.equipmentMainC.visibility = View.GONE
            } else {
                binding.equipmentMainC.setEquipmentData(it, mHeroWidth, mEquipWidth)
                binding.equipmentMainC.visibility = View.VISIBLE
            }
        }

        bean.data?.moduleInfoMap?.lineup_main_t_hero_info.let {
            if (it == null) {
                binding.equipmentMainT.visibility = View.GONE
            } else {
                binding.equipmentMainT.setEquipmentData(it, mHeroWidth, mEquipWidth)
                binding.equipmentMainT.visibility = View.VISIBLE
            }
        }
        // The condition layout receives the whole bean rather than one module.
        binding.lineupConditionLayout.setData(bean)
        binding.clEmptyParent.visibility = View.GONE

        // Filled only when present, and its visibility is left as it is.
        bean.data?.moduleInfoMap?.lineup_other_hero_info.let {
            if (it != null) {
                binding.lineupOtherHeroesLayout.setOtherHeroData(it, mHeroWidth, mEquipWidth)
            }
        }
        // Hidden when the module is null or its equipment list is empty, although setData still
        // runs for an empty list.
        bean.data?.moduleInfoMap?.lineup_rob_equip_order_info.run {
            this?.let {
                binding.lineupRobEquipOrderInfoLayout.setData(this)
                if (this.equipmentList.isEmpty()) {
                    binding.lineupRobEquipOrderInfoLayout.visibility = View.GONE
                } else {
                    binding.lineupRobEquipOrderInfoLayout.visibility = View.VISIBLE
                }
            } ?: run { binding.lineupRobEquipOrderInfoLayout.visibility = View.GONE }
        }
        bean.data?.moduleInfoMap?.lineup_hex_buff_info.run {
            this?.let {
                binding.lineupHexBuffInfoLayout.setData(this, mEquipWidth)
            }
        }
        // The count module feeds both the bottom bar and the comment header total.
        bean.data?.moduleInfoMap?.lineup_count_info.run {
            this?.let {
                binding.bottomLayout.setLineUpData(this)
                binding.layoutComment.setCommentTotalCount(this.commentCount)
            }
        }

        // Posting defers this until after layout, so measuredHeight is real. The jump to comments
        // waits for it, because getCommentHeight depends on that height.
        binding.lineupMainHeroesLayout.post {
            lineupMainHeroesLayoutHeight = binding.lineupMainHeroesLayout.measuredHeight
            if (scrollComment) {
                setScrollComment()
            }
        }
    }

    private fun setScrollComment() {
        binding.nestScrollView.scrollY = getCommentHeight()
    }


    /**
     * Sums the measured heights of the sections above the comments plus a margin in dp. The margin
     * is 5 as a base, plus 5 for each of five smaller sections and 15 for video or conditions when
     * their height is above zero. For example, with only both equipment blocks present it is 15
     * dp.
     */
    private fun getCommentHeight(): Int {
        val equipmentMainC = binding.equipmentMainC.measuredHeight
        val equipmentMainT = binding.equipmentMainT.measuredHeight
        val lineupOtherHeroesLayout = binding.lineupOtherHeroesLayout.measuredHeight
        val lineupRobEquipOrderInfoLayout = binding.lineupRobEquipOrderInfoLayout.measuredHeight
        val lineupHexBuffInfoLayout = binding.lineupHexBuffInfoLayout.measuredHeight
        val lineupVideoLayout = binding.lineupVideoLayout.measuredHeight
        val lineupConditionLayout = binding.lineupConditionLayout.measuredHeight
        var topMargin = 5
        if (equipmentMainC > 0) {
            topMargin += 5
        }
        if (equipmentMainT > 0) {
            topMargin += 5
        }
        if (lineupOtherHeroesLayout > 0) {
            topMargin += 5
        }
        if (lineupRobEquipOrderInfoLayout > 0) {
            topMargin += 5
        }
        if (lineupHexBuffInfoLayout > 0) {
            topMargin += 5
        }
        if (lineupVideoLayout > 0) {
            topMargin += 15
        }
        if (lineupConditionLayout > 0) {
            topMargin += 15
        }
        return lineupMainHeroesLayoutHeight + equipmentMainC + equipmentMainT + lineupOtherHeroesLayout + lineupRobEquipOrderInfoLayout + lineupHexBuffInfoLayout + lineupVideoLayout + lineupConditionLayout + DimensionUtil.dp2px((topMargin).toFloat())
    }

    internal fun lineupDetailFail(errorMsg: String?) {
        if (isFinishing || isDestroyed) {
            return
        }
        binding.refreshLayout.finishRefresh()
        toastShort(errorMsg ?: "网络异常")
        // If a bean was shown earlier, stale content stays visible and only a toast reports the
        // failure.
        if (mLineupDetailBean == null) {
            binding.pageStatusView.showNetErrorView()
            binding.clEmptyParent.visibility = View.VISIBLE
        } else {
            binding.clEmptyParent.visibility = View.GONE
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.getLineupDetailInfo(mLineupId)
        // Comments reload alongside the detail so counts and list stay in step.
        binding.layoutComment.refreshData()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(bean: EvenReleseBean?) {
        bean?.let {
            // Codes 70017 and 70019 both reset the bottom bar, and all other codes are ignored.
            when (bean.evenCode) {
                70017 -> {
                    binding.bottomLayout.resetLayout()
                }
                70019 -> {
                    binding.bottomLayout.resetLayout()
                }
                else -> {}
            }
        }
    }

    private fun reportPageName() {
        // Called on every resume, so each return to the page reports again.
        ReportEvenUtils.setPageName("lineup_detail")
        addReport("")
    }

    private fun addReport(targetId: String) {
        try {
            // Returns early when reporting is not allowed. Any exception while building or sending
            // is caught and only printed.
            if (!ReportUtils.isAppCanReport()) {
                return
            }
            val map: HashMap<String, String> = HashMap<String, String>()
            // The action key is included only for a non-empty target, and reportPageName always
            // passes an empty one.
            if (!TextUtils.isEmpty(targetId)) map["action"] = targetId
            map["lineup_code"] = mLineupId
            map["media_id"] = mLineupId
            val lineupAuthorInfo =
                mLineupDetailBean?.data?.moduleInfoMap?.lineup_author_info
            // Before the first load, or without author info, this records the text "null".
            map["media_user_id"] = "${lineupAuthorInfo?.authorId}"
            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
