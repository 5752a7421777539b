/*
 * Drives a lineup screen with four fixed tabs, shown both as a tag grid and as ViewPager pages
 * that stay in sync through selectTagPosition. setUpView asks the view model for season tags, and
 * observeState reacts to each flow event. A non-empty season list selects a season (the stored one
 * if it is still listed, otherwise the first), requests that season's hero list and hero config,
 * and builds the pager on the first load. The horizontal hero strip and the filter pop send the
 * selected heroes and filter values to the first tab's fragment through onRefreshFilterData. A
 * season change clears those selections, saves the new id, and calls onSwitchSeason on every tab
 * fragment.
 */
package com.brarofen.post.activity

import android.animation.ValueAnimator
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.roundview.RoundTextView
import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.network.NetEnv
import com.brarofen.android.network.SwitchNetEnvUtil
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.onPageSelected
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.group.R
import com.brarofen.group.adapter.TabFragmentStatePagerAdapter
import com.brarofen.group.bean.HeroInfo
import com.brarofen.group.databinding.ActivityGroupTxcLineupRecommendBinding
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.group.utils.SeasonTagRedDotHelper
import com.brarofen.post.bean.JavaLineUpSeasonTag
import com.brarofen.post.bean.JavaLineupConfigData
import com.brarofen.post.fragment.TxcNewLineUpFilterFragment
import com.brarofen.post.fragment.TxcNewLineUpInfoFragment
import com.brarofen.post.pop.BaseLineupConfigPop
import com.brarofen.post.pop.BaseLineupRecSeasonChangePop
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupWindow
import java.util.HashMap

/**
 * Holds selection and filter state in mutable fields that the adapters, pops and flow collector
 * read and write directly, so they all see one shared state.
 */
class TxcLineUpRecommendActivity : BaseBindingActivity<ActivityGroupTxcLineupRecommendBinding>() {

    /**
     * Built in initTagRecycleView over tagListData; each rebind colours its items from
     * selectTagPosition.
     */
    private var mTagAdapter: CommonAdapter<String>? = null //标签适配器
    private val tagListData = mutableListOf<String>()
    /**
     * Index shared by the tag grid and the ViewPager; page 0 is the filter tab, the only tab that
     * shows the hero strip and the filter count badge.
     */
    var selectTagPosition = 0
    /**
     * A value of 0 means no race or job filter; initFilterText counts these only when they are
     * greater than 0.
     */
    var raceId = 0
    var jobId = 0
    private val viewModel by viewModels<TxcLineUpRecommendActivityViewModel>()

    // 普通英雄列表相关
    var normalHeroData = mutableListOf<HeroInfo>()
    /**
     * Subset of normalHeroData matched by id; it is passed to the first tab's fragment on every
     * hero toggle and on every filter confirm.
     */
    var selectedHeroData = mutableListOf<HeroInfo>()
    var mNormalHeroAdapter: CommonAdapter<HeroInfo>? = null
    /**
     * Stays null until a SeasonHeroConfigSuccess event arrives; the filter button will not open
     * its pop while this is null.
     */
    var dataHeroConfig: JavaLineupConfigData? = null

    // 赛季标签相关
    val seasonTagListData = mutableListOf<JavaLineUpSeasonTag>()
    /**
     * Empty until the season tags load; it is then persisted under the "JccLineUpRecSeasonTag"
     * MMKV key so a later launch restores the same season.
     */
    var currentSeasonId = ""
    var currentSeasonName = ""
    /**
     * Makes sure initViewPager runs only once, so a retry or a later tag load does not rebuild the
     * fragments.
     */
    var isFirstRequest = true
    /**
     * Assigned in observeState when a stored season id exists; otherwise it is created the first
     * time the season label is tapped.
     */
    var popSeasonChange: BaseLineupRecSeasonChangePop? = null //赛季标签选择

    /**
     * Index 0 holds a TxcNewLineUpFilterFragment and the other indices hold
     * TxcNewLineUpInfoFragment; the casts elsewhere depend on this order.
     */
    val tabFragmentList = ArrayList<Fragment>() //tab Fragment容器
    val tabNameList = ArrayList<String>()

    /**
     * Captured in setUpView and used as the start or end colour of both background animations.
     */
    private var originalBackgroundColor = 0 // 用于存储页面原来的背景颜色

    /**
     * An empty string means the feature or type filter is unset; non-empty values add to the
     * filter badge count.
     */
    var featureCode = ""
    var typeCode = ""

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the report page name is set again after returning from another
        // screen.
        ReportEvenUtils.setPageName("lineup_recommend")
    }

    override fun setUpView() {
        setCurrentBarType(1)
        // Read before any season pop opens, because both colour animators interpolate to or from
        // this value.
        originalBackgroundColor = ResUtil.getColor(R.color.group_bg_f9f9f9)
        tagListData.clear()
        // The order here fixes the tab order: initViewPager iterates this list, and index 0
        // becomes the filter fragment.
        tagListData.add("阵容推荐")
        tagListData.add("邪修专场")
        tagListData.add("高手进阶")
        tagListData.add("版本资讯")
        initTagRecycleView()
        initNormalHeroRecycleView()

        // When offline, only the error view is shown; its retry listener later issues the same tag
        // request.
        if (NetworkUtil.isAvailable(this)) {
            viewModel.getSeasonTagList()
        } else {
            binding.emptyStatusView.showNetErrorView()
            binding.emptyStatusView.visibility = View.VISIBLE
            binding.emptyScroll.visibility = View.VISIBLE
        }

        // 设置赛季红点状态
        val showRedDot = SeasonTagRedDotHelper.hasRedDot()
        // Set once at setup; the season tap handler hides the dot and clears the helper state when
        // the dot is present.
        binding.seasonRedDot.visibility = if (showRedDot) View.VISIBLE else View.GONE
    }

    override fun setUpListener() {
        // Retry requests only the season tags; the hero list and config requests follow from the
        // SeasonTagSuccess handler.
        binding.emptyStatusView.setRetryLoadListener {
            viewModel.getSeasonTagList()
        }

        binding.ivTopBack.setOnClickListener {
            finish()
        }

        binding.ivTopSearch.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                ARouterUtil.navigationCommonListService()?.routerToSearchPage()
            }
        })

        // Swipe path, which mirrors the tag click. The tag click sets selectTagPosition before it
        // changes currentItem, so this guard sees the values equal and skips a second report.
        binding.viewPager.onPageSelected { position ->
            if (selectTagPosition != position) {
                selectTagPosition = position
                mTagAdapter?.notifyDataSetChanged()
                binding.normalHeroGroup.visibility =
                    if (selectTagPosition == 0) View.VISIBLE else View.GONE
                // Recomputed because the badge is visible only on page 0 even when filters are
                // active.
                initFilterText()
                // [上报] ViewPager滑动切换
                addReport(
                    "switch",
                    tabNameList.get(selectTagPosition),
                    "",
                    "",
                    currentSeasonId,
                    currentSeasonName
                )

            }
        }

        // 遮罩层点击事件，点击时收起赛季选择弹窗
        binding.viewMask.setOnClickListener {
            // Dismissing the pop triggers its dismiss listener, which fades the mask out and
            // restores the background.
            popSeasonChange?.dismiss()
        }

        // 赛季标签点击事件
        binding.tvTopSeason.setOnClickListener(object : NoDoubleClickListener() {
            // Opening order: the background fades to white, the arrow flips up, the mask fades in
            // over 180 ms, and then the pop is shown.
            override fun onNoDoubleClick(v: View?) {
                // 背景渐变为白色
                setBackgroundWhiteWithAnimation()

                binding.tvTopSeason.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.group_ic_lineup_season_up,
                    0
                )

                // 显示遮罩，淡入动效
                binding.viewMask.alpha = 0f
                binding.viewMask.visibility = View.VISIBLE
                binding.viewMask.animate()
                    .alpha(1f)
                    .setDuration(180)
                    .setInterpolator(DecelerateInterpolator())
                    .start()

                // 使用 BaseLineupRecSeasonChangePop 弹窗
                if (popSeasonChange == null) {
                    popSeasonChange = BaseLineupRecSeasonChangePop(
                        this@TxcLineUpRecommendActivity,
                        object : BaseLineupRecSeasonChangePop.BaseSureBack {
                            override fun clickSure(tag_id: String, tag_name: String) {
                                // An empty id or the season already in use is ignored, so nothing
                                // is reported or reset.
                                if (tag_id != "" && tag_id != currentSeasonId) {
                                    // [上报] 赛季切换: filter
                                    addReport(
                                        "filter",
                                        tabNameList.get(selectTagPosition),
                                        currentSeasonId,
                                        currentSeasonName,
                                        tag_id,
                                        tag_name
                                    )

                                    binding.tvTopSeason.text = tag_name
                                    currentSeasonId = tag_id
                                    currentSeasonName = tag_name
                                    // Saved at once so a restart reopens this season even if the
                                    // new requests fail.
                                    MmkvDataUtils.getInstance().writeString("JccLineUpRecSeasonTag", currentSeasonId)
                                    // 清除已选英雄数据
                                    selectedHeroData.clear()
                                    normalHeroData.clear()
                                    mNormalHeroAdapter?.notifyDataSetChanged()
                                    // 重置筛选条件
                                    raceId = 0
                                    // The badge is hidden directly here; initFilterText is not
                                    // called, which would give the same result with all four
                                    // values reset.
                                    jobId = 0
                                    featureCode = ""
                                    typeCode = ""
                                    // 隐藏筛选数字
                                    binding.tvFilterNum.visibility = View.GONE
                                    // 重新请求英雄数据
                                    viewModel.getSeasonHeroList(currentSeasonId)
                                    viewModel.getHeroConfig(currentSeasonId)
                                    // 通知所有Fragment赛季切换
                                    for (i in tabFragmentList.indices) {
                                        if (i == 0) {
                                            val filterFragment =
                                                tabFragmentList[i] as TxcNewLineUpFilterFragment?
                                            filterFragment?.onSwitchSeason(currentSeasonId)
                                        } else {
                                            val infoFragment =
                                                tabFragmentList[i] as TxcNewLineUpInfoFragment?
                                            infoFragment?.onSwitchSeason(currentSeasonId)
                                        }
                                    }
                                }
                            }
                        })
                    // The season list and current id are handed over only when the pop is created.
                    popSeasonChange?.setData(seasonTagListData, currentSeasonId)
                    popSeasonChange?.setOnDismissListener(object :
                        BasePopupWindow.OnDismissListener() {
                        // Undoes the opening sequence: the background goes back to its original
                        // colour, the mask fades out over 150 ms and is then set to GONE, and the
                        // arrow points down again.
                        override fun onDismiss() {
                            // 背景恢复，带渐变
                            restoreBackgroundColorWithAnimation()
                            // 遮罩淡出后隐藏
                            binding.viewMask.animate()
                                .alpha(0f)
                                .setDuration(150)
                                .setInterpolator(AccelerateInterpolator())
                                .withEndAction {
                                    binding.viewMask.visibility = View.GONE
                                }
                                .start()
                            binding.tvTopSeason.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.group_ic_lineup_season_down,
                                0
                            )
                        }

                    })
                    popSeasonChange?.setOffsetY(DimensionUtil.dp2px(15f))
                    // Anchors the pop to ivTopTag, which is also the view it is shown against
                    // below.
                    popSeasonChange?.linkTo(binding.ivTopTag)
                }
                popSeasonChange?.showPopupWindow(binding.ivTopTag)

                // 关闭赛季红点
                if (SeasonTagRedDotHelper.hasRedDot()) {
                    SeasonTagRedDotHelper.dismissRedDot()
                    binding.seasonRedDot.visibility = View.GONE
                    // 通知赛季红点已关闭
                    val evenTagBean = BaseEvenTagBean()
                    evenTagBean.messageStr = "dismiss_new_season_red_dot"
                    EventBus.getDefault().post(evenTagBean)
                }
            }
        })


        // 我要筛选
        binding.tvFilter.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {

                // While the config is missing, a toast is shown and the config is requested again;
                // the user has to tap again once it arrives.
                if (dataHeroConfig == null) {
                    BaseToastUtils.getInstance().showToast("正在请求数据 请稍后")
                    viewModel.getHeroConfig(currentSeasonId)
                    return
                }
                // [上报] 点击「我要筛选」 lineup_filter_click
                addReport("click", tabNameList.get(selectTagPosition), "", "", currentSeasonId, currentSeasonName)
                // A new pop is created on every tap, unlike the season pop, which is reused.
                val baseLineupConfigPop = BaseLineupConfigPop(
                    this@TxcLineUpRecommendActivity,
                    object : BaseLineupConfigPop.BaseSureBack {
                        override fun clickSure(
                            mRaceId: Int,
                            mJobId: Int,
                            mFeatureCode: String,
                            mTypeNum: String
                        ) {
                            // The fragments exist only after initViewPager has run, so a confirm
                            // made earlier changes nothing.
                            if (!tabFragmentList.isEmpty()) {
                                val filterFragment =
                                    tabFragmentList.get(0) as TxcNewLineUpFilterFragment?
                                raceId = mRaceId
                                jobId = mJobId
                                featureCode = mFeatureCode
                                typeCode = mTypeNum
                                // Called after the four fields are stored so the badge counts the
                                // new values.
                                initFilterText()
                                // Sends the current hero selection along with the new filters, so
                                // the fragment filters on both.
                                filterFragment?.onRefreshFilterData(
                                    selectedHeroData,
                                    currentSeasonId,
                                    mRaceId,
                                    mJobId,
                                    mFeatureCode,
                                    mTypeNum
                                )
                            }
                        }
                    }
                )
                // The pop receives the current filter values together with the config.
                dataHeroConfig?.let {
                    baseLineupConfigPop.setData(
                        it,
                        currentSeasonId,
                        raceId,
                        jobId,
                        featureCode,
                        typeCode
                    )
                }
                baseLineupConfigPop.showPopupWindow()
            }
        })
    }

    /**
     * Counts active filters: each positive id and each non-empty code adds one. For example,
     * raceId 3, jobId 0, featureCode set and typeCode empty give a badge of 2, shown only when
     * page 0 is selected.
     */
    fun initFilterText() {
        var mFilterNum = 0
        if (raceId > 0) {
            mFilterNum += 1
        }
        if (jobId > 0) {
            mFilterNum += 1
        }
        if (!TextUtils.isEmpty(featureCode)) {
            mFilterNum += 1
        }
        if (!TextUtils.isEmpty(typeCode)) {
            mFilterNum += 1
        }
        if (mFilterNum > 0) {
            binding.tvFilterNum.visibility = if (selectTagPosition == 0) View.VISIBLE else View.GONE
            binding.tvFilterNum.text = mFilterNum.toString()
        } else {
            binding.tvFilterNum.visibility = View.GONE
        }
    }

    /**
     * Takes the current page and calls onRefreshData on it through a TxcNewLineUpFilterFragment
     * cast. Any exception is caught and ignored, so the refresh has an effect only when the first
     * tab is showing.
     */
    fun onRefreshData() {
        try {
            if (tabNameList.size != 0 && tabFragmentList.size != 0) {
                val curTabName = binding.viewPager.currentItem
                for (i in tabFragmentList.indices) {
                    if (curTabName == i) {
                        val filterFragment =
                            tabFragmentList.get(i) as TxcNewLineUpFilterFragment?
                        filterFragment?.onRefreshData()
                    }
                }
            }
        } catch (_: Exception) {

        }
    }

    /**
     * Builds the tab strip: a grid adapter whose item colours depend on selectTagPosition, plus a
     * click listener that moves the ViewPager.
     */
    private fun initTagRecycleView() {
        mTagAdapter = object : CommonAdapter<String>(
            this, R.layout.group_layout_txc_rec_tag_item,
            tagListData
        ) {
            override fun convert(holder: ViewHolder?, s: String?, itemPosition: Int) {
                if (s == null) {
                    return
                }
                // The holder is force-unwrapped here, unlike in the hero adapter.
                val itemTagName = holder!!.getView<RoundTextView>(R.id.tvTag)
                itemTagName.text = s
                // The selected tag gets white text on an orange gradient; the other tags get grey
                // text on a flat light background.
                if (selectTagPosition == itemPosition) {
                    itemTagName.setTextColor(ResUtil.getColor(R.color.group_white))
                    itemTagName.delegate.setGradientStartColor(ResUtil.getColor(R.color.group_color_ff9101))
                    itemTagName.delegate.setGradientEndColor(ResUtil.getColor(R.color.group_color_ffbf1d))
                } else {
                    itemTagName.setTextColor(ResUtil.getColor(R.color.group_color_5e6671))
                    itemTagName.delegate.setGradientStartColor(ResUtil.getColor(R.color.group_bg_ecf1f5))
                    itemTagName.delegate.setGradientEndColor(ResUtil.getColor(R.color.group_bg_ecf1f5))

                }
            }
        }

        mTagAdapter!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                if (selectTagPosition != position) {
                    // Set before currentItem changes, so the onPageSelected listener sees the same
                    // index and does not report again.
                    selectTagPosition = position
                    mTagAdapter?.notifyDataSetChanged()
                    binding.viewPager.currentItem = selectTagPosition
                    binding.normalHeroGroup.visibility =
                        if (selectTagPosition == 0) View.VISIBLE else View.GONE
                    initFilterText()
                    // [上报] tag点击切换
                    addReport("switch", tabNameList.get(selectTagPosition), "", "", currentSeasonId, currentSeasonName)
                }
            }

            override fun onItemLongClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int
            ): Boolean {
                // Returning false leaves long presses unhandled.
                return false
            }
        })
        // Four columns match the four entries in tagListData, so all the tags fit on one row.
        binding.tagRecycle.layoutManager = GridLayoutManager(this, 4)
        binding.tagRecycle.itemAnimator = DefaultItemAnimator()
        binding.tagRecycle.adapter = mTagAdapter

    }

    /**
     * Horizontal hero strip: tapping a hero adds it to or removes it from selectedHeroData, and
     * the result goes to the filter fragment.
     */
    private fun initNormalHeroRecycleView() {
        mNormalHeroAdapter = object : CommonAdapter<HeroInfo>(
            AppContext.mAppContext, R.layout.group_item_normal_hero,
            normalHeroData
        ) {
            override fun convert(holder: ViewHolder?, t: HeroInfo?, itemPosition: Int) {
                if (t == null) {
                    return
                }
                // Selection is tested by id. Both branches load the same image; only the
                // visibility of the check overlay differs.
                if (selectedHeroData.any { secondItem ->
                        secondItem.id == normalHeroData[itemPosition].id
                    }) {
                    holder?.setVisible(R.id.ivHeroSelect, true)
                    GlideTools.loadImageCenterCrop(
                        AppContext.mAppContext,
                        t.picture,
                        holder?.getView(R.id.ivHero),
                        0,
                        -1
                    )

                } else {
                    holder?.setVisible(R.id.ivHeroSelect, false)
                    GlideTools.loadImageCenterCrop(
                        AppContext.mAppContext,
                        t.picture,
                        holder?.getView(R.id.ivHero),
                        0,
                        -1
                    )
                }
            }
        }

        mNormalHeroAdapter!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Toggle by id; removeIf drops every entry with that id, so duplicates are removed
                // together.
                if (selectedHeroData.any { secondItem ->
                        secondItem.id == normalHeroData[position].id
                    }) {
                    // 如果存在，则移除所有匹配的元素
                    selectedHeroData.removeIf { secondItem ->
                        secondItem.id == normalHeroData[position].id
                    }
                } else {
                    // 如果不存在，则添加该元素
                    selectedHeroData.add(normalHeroData[position])
                }
                // Only the tapped row is rebound to update its overlay.
                mNormalHeroAdapter?.notifyItemChanged(position)
                // The selection is pushed only while page 0 is current, which is the only page
                // where the strip is visible.
                if (binding.viewPager.currentItem == 0) {
                    val filterFragment =
                        tabFragmentList.get(0) as TxcNewLineUpFilterFragment?
                    filterFragment?.onRefreshFilterData(selectedHeroData, currentSeasonId,
                        raceId,jobId,
                        featureCode, typeCode)
                }
            }

            override fun onItemLongClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int
            ): Boolean {
                return false
            }
        })
        // Uses the application context, as the adapter does, rather than the activity.
        binding.heroNormalRecycle.layoutManager = LinearLayoutManager(AppContext.mAppContext, LinearLayoutManager.HORIZONTAL, false)
        binding.heroNormalRecycle.itemAnimator = DefaultItemAnimator()
        binding.heroNormalRecycle.adapter = mNormalHeroAdapter
    }

    override fun observeState() {
        // Collects the view model's event flow within the activity's lifecycleScope and branches
        // on the event type.
        lifecycleScope.launch {
            viewModel.javaNewHomeFlow.collect { even ->
                if (even is TxcLineUpRecommendActivityViewModel.JavaTxcNewLineUpEven.TagDataFail) {
                    // A failed tag load shows the same error view as the offline case, so retry
                    // applies here too.
                    binding.emptyStatusView.showNetErrorView()
                    binding.emptyStatusView.visibility = View.VISIBLE
                    binding.emptyScroll.visibility = View.VISIBLE
                } else if (even is TxcLineUpRecommendActivityViewModel.JavaTxcNewLineUpEven.SeasonTagSuccess) {
                    // The stored season id is read before the list is replaced, so it can be
                    // matched against the new tags.
                    val jccLineUpRecSeasonTag = MmkvDataUtils.getInstance().readString("JccLineUpRecSeasonTag")
                    // 赛季标签加载成功
                    seasonTagListData.clear()
                    val dataSeasonTag = even.dataSeasonTag
                    // A null or empty list is handled as an error: the error view is shown and no
                    // hero requests are made.
                    if (dataSeasonTag != null && dataSeasonTag.isNotEmpty()) {
                        // 有数据
                        binding.emptyStatusView.hideAllView()
                        binding.emptyStatusView.visibility = View.GONE
                        binding.emptyScroll.visibility = View.GONE
                        seasonTagListData.addAll(dataSeasonTag)
                        if (TextUtils.isEmpty(jccLineUpRecSeasonTag)){
                            // With no stored id, the first tag becomes the season.
                            useDefaultTagId()
                        } else {
                            var jccLineUpRecSeason = false
                            // The whole list is scanned and nothing breaks out of the loop, so if
                            // ids repeat, the last match sets the name.
                            seasonTagListData.forEach { item ->
                                if (item.id.equals(jccLineUpRecSeasonTag)) {
                                    jccLineUpRecSeason = true
                                    currentSeasonId = jccLineUpRecSeasonTag!!
                                    binding.tvTopSeason.text = item.name
                                    currentSeasonName = item.name ?: ""
                                }
                            }
                            // A stored id that is missing from the new list falls back to the
                            // first tag.
                            if (!jccLineUpRecSeason) {
                                useDefaultTagId()
                            }
                            // Written back so the key always holds an id from the current list.
                            MmkvDataUtils.getInstance().writeString("JccLineUpRecSeasonTag", currentSeasonId)
                            // Built only in the stored-id branch, and replaced on each such load;
                            // in the default branch the tap handler creates the pop instead.
                            popSeasonChange = BaseLineupRecSeasonChangePop(
                                this@TxcLineUpRecommendActivity,
                                object : BaseLineupRecSeasonChangePop.BaseSureBack {
                                    override fun clickSure(tag_id: String, tag_name: String) {
                                        // Same switch logic as the tap handler: the old season is
                                        // reported, the new one is saved, heroes and filters are
                                        // reset, data is requested again, and every fragment is
                                        // notified.
                                        if (tag_id != "" && tag_id != currentSeasonId) {
                                            // [上报] 赛季切换: filter
                                            addReport(
                                                "filter",
                                                tabNameList.get(selectTagPosition),
                                                currentSeasonId,
                                                currentSeasonName,
                                                tag_id,
                                                tag_name
                                            )

                                            binding.tvTopSeason.text = tag_name
                                            currentSeasonId = tag_id
                                            currentSeasonName = tag_name
                                            MmkvDataUtils.getInstance().writeString("JccLineUpRecSeasonTag", currentSeasonId)
                                            // 清除已选英雄数据
                                            selectedHeroData.clear()
                                            normalHeroData.clear()
                                            mNormalHeroAdapter?.notifyDataSetChanged()
                                            // 重置筛选条件
                                            raceId = 0
                                            jobId = 0
                                            featureCode = ""
                                            typeCode = ""
                                            // 隐藏筛选数字
                                            binding.tvFilterNum.visibility = View.GONE
                                            // 重新请求英雄数据
                                            viewModel.getSeasonHeroList(currentSeasonId)
                                            viewModel.getHeroConfig(currentSeasonId)
                                            // 通知所有Fragment赛季切换
                                            for (i in tabFragmentList.indices) {
                                                if (i == 0) {
                                                    val filterFragment =
                                                        tabFragmentList[i] as TxcNewLineUpFilterFragment?
                                                    filterFragment?.onSwitchSeason(
                                                        currentSeasonId
                                                    )
                                                } else {
                                                    val infoFragment =
                                                        tabFragmentList[i] as TxcNewLineUpInfoFragment?
                                                    infoFragment?.onSwitchSeason(currentSeasonId)
                                                }
                                            }
                                        }
                                    }
                                })
                            popSeasonChange?.setData(
                                seasonTagListData,
                                currentSeasonId
                            )
                            popSeasonChange?.setOnDismissListener(object :
                                BasePopupWindow.OnDismissListener() {
                                override fun onDismiss() {
                                    // 背景恢复，带渐变
                                    restoreBackgroundColorWithAnimation()
                                    // 遮罩淡出后隐藏
                                    binding.viewMask.animate()
                                        .alpha(0f)
                                        .setDuration(150)
                                        .setInterpolator(AccelerateInterpolator())
                                        .withEndAction {
                                            binding.viewMask.visibility = View.GONE
                                        }
                                        .start()
                                    binding.tvTopSeason.setCompoundDrawablesWithIntrinsicBounds(
                                        0,
                                        0,
                                        R.drawable.group_ic_lineup_season_down,
                                        0
                                    )
                                }

                            })
                            // A 5 dp offset here against 15 dp in the tap handler, so the gap
                            // depends on which path built the pop.
                            popSeasonChange?.setOffsetY(DimensionUtil.dp2px(5f))
                            popSeasonChange?.linkTo(binding.ivTopTag)
                        }

                        // Requested on every non-empty tag load in both branches, after
                        // currentSeasonId has been settled.
                        viewModel.getSeasonHeroList(currentSeasonId)
                        viewModel.getHeroConfig(currentSeasonId)
                        // Fragments receive the season at creation; any later change reaches them
                        // only through onSwitchSeason.
                        if (isFirstRequest) {
                            initViewPager()
                            isFirstRequest = false
                            // [上报] 首次加载/默认tab1 ，上报进入
                            addReport("", "阵容推荐", "", "", currentSeasonId, currentSeasonName)
                        }

                    } else {
                        // 无数据
                        binding.emptyStatusView.showNetErrorView()
                        binding.emptyStatusView.visibility = View.VISIBLE
                        binding.emptyScroll.visibility = View.VISIBLE
                    }
                } else if (even is TxcLineUpRecommendActivityViewModel.JavaTxcNewLineUpEven.SeasonHeroSuccess) {
                    // 赛季英雄数据加载成功
                    normalHeroData.clear()
                    even.dataSeasonHero?.let {
                        if (it.isNotEmpty()) {
                            normalHeroData.addAll(even.dataSeasonHero)
                            mNormalHeroAdapter?.notifyDataSetChanged()
                        }
                    }
                } else if (even is TxcLineUpRecommendActivityViewModel.JavaTxcNewLineUpEven.SeasonHeroConfigSuccess) {
                    // May still be null here; the filter button then requests the config again.
                    dataHeroConfig = even.dataSeasonHeroConfig
                }
            }
        }
    }

    /**
     * Takes the first season tag as current; it is only called after the list has been checked to
     * be non-empty.
     */
    fun useDefaultTagId() {
        currentSeasonId = seasonTagListData[0].id.toString()
        binding.tvTopSeason.text = seasonTagListData[0].name
        currentSeasonName = seasonTagListData[0].name.toString()
    }

    /**
     * Builds one fragment per tag. Index 0 gets a filter fragment with type "-1"; the others get
     * an info fragment with a type code chosen by index, from a separate set of codes in the TEST
     * network environment.
     */
    fun initViewPager(){
        tabNameList.clear()
        tabFragmentList.clear()
        tagListData.forEachIndexed { i, item ->
            tabNameList.add(item.toString())
            if (i == 0) {
                // 阵容推荐
                tabFragmentList.add(
                    TxcNewLineUpFilterFragment.getInstance("-1", currentSeasonId, currentSeasonName)
                )
            } else {
                // 根据网络环境设置不同的阵容类型
                var mLineupType: String
                if (SwitchNetEnvUtil.getCurNetEnv() == NetEnv.TEST) {
                    when (i) {
                        1 -> mLineupType = "11"
                        2 -> mLineupType = "12"
                        else -> mLineupType = "13"
                    }
                } else {
                    when (i) {
                        1 -> mLineupType = "21"
                        2 -> mLineupType = "16"
                        else -> mLineupType = "19"
                    }
                }
                tabFragmentList.add(
                    TxcNewLineUpInfoFragment.getInstance(
                        mLineupType,
                        currentSeasonId,
                        currentSeasonName,
                        tabNameList[i]
                    )
                )
            }
        }
        // A limit equal to the number of pages keeps every fragment alive, so onSwitchSeason and
        // onRefreshFilterData can reach pages that are not showing.
        binding.viewPager.offscreenPageLimit = tabFragmentList.size
        val tabAdapter = TabFragmentStatePagerAdapter(
            supportFragmentManager,
            tabFragmentList,
            tabNameList
        )
        binding.viewPager.adapter = tabAdapter
        // Starts on page 0, matching the initial selectTagPosition of 0.
        binding.viewPager.currentItem = 0
        binding.tvFilterNum.visibility = View.GONE
    }

    // 背景渐变为白色
    private fun setBackgroundWhiteWithAnimation() {
        // ofArgb blends the colour channels; 180 ms with deceleration matches the mask fade-in.
        val colorAnimator = ValueAnimator.ofArgb(originalBackgroundColor, Color.WHITE)
        colorAnimator.duration = 180
        colorAnimator.interpolator = DecelerateInterpolator()
        colorAnimator.addUpdateListener { animator ->
            binding.root.setBackgroundColor(animator.animatedValue as Int)
        }
        colorAnimator.start()
    }

    // 背景渐变恢复原色
    fun restoreBackgroundColorWithAnimation() {
        // Reverse of the opening animation; 150 ms with acceleration matches the mask fade-out.
        val colorAnimator = ValueAnimator.ofArgb(Color.WHITE, originalBackgroundColor)
        colorAnimator.duration = 150
        colorAnimator.interpolator = AccelerateInterpolator()
        colorAnimator.addUpdateListener { animator ->
            binding.root.setBackgroundColor(animator.animatedValue as Int)
        }
        colorAnimator.start()
    }

    /**
     * [上报] lineup_filter_click - 阵容页用户交互行为上报
     *
     * @param action         交互类型（click/switch/filter），为空时不上报该字段
     * @param lineup_type    当前页面阵容类型名称（如"阵容推荐"、"邪修专场"、"高手进阶"）
     * @param before_season_id 切换前赛季ID（仅 filter 事件上报）
     * @param before_season_name 切换前赛季名称（仅 filter 事件上报）
     * @param after_season_id   切换后赛季ID
     * @param after_season_name 切换后赛季名称
     */
    fun addReport(
        action: String,
        lineup_type: String,
        before_season_id: String, before_season_name: String,
        after_season_id: String, after_season_name: String,
    ) {
        // The season keys always carry the after values. A "filter" action adds the before and
        // after pairs, giving eight keys; the entry report with an empty action sends three. Any
        // exception is printed and the report is dropped.
        try {
            val map = HashMap<String, String>()
            if(!TextUtils.isEmpty(action)) {
                map["action"] = action
            }
            map["lineup_type"] = lineup_type
            map["season_id"] = after_season_id
            map["season_name"] = after_season_name
            if(action == "filter") {
                map["before_season_id"] = before_season_id
                map["before_season_name"] = before_season_name
                map["after_season_id"] = after_season_id
                map["after_season_name"] = after_season_name
            }


            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Only calls super; the pops and animators are not released here.
        super.onDestroy()
    }

}
