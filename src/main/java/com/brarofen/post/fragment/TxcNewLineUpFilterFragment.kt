/*
 * Shows a paged list of lineup recommendations that can be filtered and opened. getInstance packs
 * the category and season into arguments, and setUpView reads them back, builds the list and asks
 * the view model for the first page. Retry, pull-to-refresh, load-more, onRefreshFilterData and
 * onSwitchSeason all call viewModel.getHomeLineupFilterData with the same mutable filter fields.
 * observeState collects the view model's flow and either replaces or extends lineupListData, the
 * list handed to the adapter. Tapping a row opens a web detail page, and tapping a child view
 * opens the video screen.
 */
package com.brarofen.post.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonnet.DomainManager
import com.brarofen.group.R
import com.brarofen.group.bean.HeroInfo
import com.brarofen.group.databinding.FragmentGroupTxcNewLineUpFilterBinding
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.post.activity.LineupVideoActivity
import com.brarofen.post.bean.LineupData
import com.brarofen.post.bean.TxcLineupVideoBean
import com.brarofen.post.multiItem.javapost.JavaPostLineupListNewMultiItem
import com.brarofen.post.multiItem.javapost.OnItemChildClickListener

import java.io.Serializable
import java.util.HashMap

import kotlinx.coroutines.launch

/**
 *  描述：阵容推荐
 */
class TxcNewLineUpFilterFragment : BaseBindingFragment<FragmentGroupTxcNewLineUpFilterBinding>() {
    /**
     * Sent with every request as the job filter. onSwitchSeason resets it to 0.
     */
    var jobId = 0//位置
    private var lineupAdapter: MultiItemTypeAdapter<LineupData>? = null
    var raceId = 0   //种族
    private val viewModel: TxcNewLineUpFilterFragmentViewModel by viewModels()

    /**
     * Backs the adapter. A filter or season change clears it, a refresh result replaces its
     * contents and a load-more result appends to it.
     */
    private val lineupListData = mutableListOf<LineupData>()

    var categoryId = ""
    var seasonTag = ""//赛季id
    var seasonTagName = ""//赛季名称
    var lineTag = ""//阵容大类
    var lineFeature = ""//阵容小类
    /**
     * Comma-joined hero ids built by onRefreshFilterData, with a trailing comma, such as "3,7,".
     * It is empty after a season switch.
     */
    var heroIds = ""//英雄
    override fun onResume() {
        super.onResume()
    }

    companion object {
        /**
         * The bundle keys "id", "seasonTag" and "seasonTagName" must match the keys setUpView
         * reads, or those fields keep their defaults.
         */
        fun getInstance(
            id: String,
            seasonTag: String,
            seasonTagName: String
        ): TxcNewLineUpFilterFragment {
            val bundle = Bundle().apply {
                putString("id", id)
                putString("seasonTag", seasonTag)
                putString("seasonTagName", seasonTagName)
            }
            return TxcNewLineUpFilterFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun setUpView() {
        arguments?.let {
            // The values read here are the ones sent with the first request.
            categoryId = it.getString("id").toString()
            seasonTag = it.getString("seasonTag").toString()
            seasonTagName = it.getString("seasonTagName").toString()
        }
        // The adapter is created before the first request, so the notify calls in observeState
        // have an adapter to update.
        initRecycleView()
        if (NetworkUtil.isAvailable(context)) {
            viewModel.getHomeLineupFilterData(
                true,
                categoryId,
                seasonTag,
                lineTag,
                lineFeature,
                raceId,
                jobId,
                heroIds
            )
        } else {
            // When offline at start, no request is made: the loader is hidden and the
            // network-error view is shown, whose retry listener issues the request.
            binding.flLoading.visibility = View.GONE
            binding.emptyStatusView.visibility = View.VISIBLE
            binding.emptyStatusView.showNetErrorView()
        }
    }

    override fun setUpListener() {
        // Retry shows the full-screen loader again and requests the first page without checking
        // the network first.
        binding.emptyStatusView.setRetryLoadListener {
            binding.flLoading.visibility = View.VISIBLE
            viewModel.getHomeLineupFilterData(
                true,
                categoryId,
                seasonTag,
                lineTag,
                lineFeature,
                raceId,
                jobId,
                heroIds
            )
        }
        binding.refreshLoadMore.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (NetworkUtil.isAvailable(context)) {
                    // The first argument is true here and false in onLoadMore. The success handler
                    // tells the two apart through homeEven.refresh.
                    viewModel.getHomeLineupFilterData(
                        true,
                        categoryId,
                        seasonTag,
                        lineTag,
                        lineFeature,
                        raceId,
                        jobId,
                        heroIds
                    )
                } else {
                    BaseToastUtils.getInstance()
                        .showToast(resources.getString(R.string.network_is_not_available))
                    // No request is made offline, so the refresh animation is ended here, or it
                    // would keep spinning.
                    binding.refreshLoadMore.finishRefresh()
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (NetworkUtil.isAvailable(context)) {
                    viewModel.getHomeLineupFilterData(
                        false,
                        categoryId,
                        seasonTag,
                        lineTag,
                        lineFeature,
                        raceId,
                        jobId,
                        heroIds
                    )
                } else {
                    BaseToastUtils.getInstance()
                        .showToast(resources.getString(R.string.network_is_not_available))
                    // Ends the load-more footer when offline, for the same reason as the refresh
                    // branch.
                    binding.refreshLoadMore.finishLoadMore()
                }
            }
        })
    }

    /**
     * Re-enables load-more and clears the no-more-data state left by an earlier list that ran out,
     * so a new filter set can page again.
     */
    fun onRefreshData() {
        binding.emptyStatusView.visibility = View.VISIBLE
        binding.emptyStatusView.showLoadingView()
        binding.refreshLoadMore.setEnableLoadMore(true)
        binding.refreshLoadMore.resetNoMoreData()
        viewModel.getHomeLineupFilterData(
            true,
            categoryId,
            seasonTag,
            lineTag,
            lineFeature,
            raceId,
            jobId,
            heroIds
        )
    }

    fun onRefreshFilterData(
        infos: List<HeroInfo>,
        currentSeasonId: String,
        mRaceId: Int,
        mJobId: Int,
        mFeatureCode: String,
        mTypeCode: String
    ) {
        // binding is only usable while the fragment is attached, so calls made before or after
        // that are ignored.
        if (!isAdded || isDetached) return
        lineTag = mTypeCode
        lineFeature = mFeatureCode
        raceId = mRaceId
        jobId = mJobId
        seasonTag = currentSeasonId
        // The old lineups are removed at once, so they don't stay visible under the new filter
        // while the request is pending.
        lineupListData.clear()
        lineupAdapter?.notifyDataSetChanged()
        var heroStr = ""
        infos.forEach {
            // A hero with multiple == 1 and a non-empty ids list adds all of its ids. Any other
            // hero adds its single id. For example, heroes {id=5} and {multiple=1, ids=[8,9]} give
            // "5,8,9,", and an empty infos gives "".
            if (it.multiple == 1 && !it.ids.isNullOrEmpty()) {
                it.ids?.forEach { id ->
                    heroStr += "$id,"
                }
            } else {
                heroStr += "${it.id},"
            }
        }
        heroIds = heroStr
        onRefreshData()
    }

    /**
     * Switching season keeps only the new season and resets every other filter to its empty or
     * zero value before reloading.
     */
    fun onSwitchSeason(seasonId: String) {
        if (!isAdded || isDetached) return
        seasonTag = seasonId
        lineupListData.clear()
        lineupAdapter?.notifyDataSetChanged()
        lineTag = ""
        lineFeature = ""
        raceId = 0
        jobId = 0
        heroIds = ""
        onRefreshData()
    }

    private fun initRecycleView() {
        binding.refreshLoadMore.setFooterHeight(50f)
        // The adapter is given lineupListData itself, which is why every change to that list is
        // followed by a notify call.
        lineupAdapter = MultiItemTypeAdapter(this.activity as Context?, lineupListData)
        val javaPostLineupMultiItem =
            context?.let { JavaPostLineupListNewMultiItem(it) }
        javaPostLineupMultiItem?.setOnItemClickListener(object : OnItemChildClickListener {
            override fun onItemClick(lineupData: LineupData) {

                // Copies each video of the tapped lineup and adds the lineup's code and name. A
                // null videoInfoList gives an empty list.
                val videoList = mutableListOf<TxcLineupVideoBean>()
                lineupData.videoInfoList?.forEach { findData ->
                    videoList.add(
                        TxcLineupVideoBean(
                            findData.id,
                            findData.videoTitle,
                            findData.videoPreview,
                            findData.videoUrl,
                            findData.lineupId,
                            findData.authorNickName,
                            findData.authorPic,
                            findData.videoDesc,
                            lineupData.lineupCode,
                            lineupData.name
                        )
                    )
                }
                activity?.let {
                    val intent = Intent(it, LineupVideoActivity::class.java)
                    intent.putExtra("videoInfoList", videoList as? Serializable)
                    intent.putExtra("lineupId", lineupData.lineupId)
                    // A negative request code means Android returns no result to this activity.
                    it.startActivityForResult(intent, -1, null)
                }
            }
        })
        lineupAdapter?.addItemViewDelegate(javaPostLineupMultiItem)
        lineupAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Guards against a position beyond the current data, for example after the list
                // was cleared by a filter change.
                if (lineupListData.size > position) {
                    // Both branches use the same base domain and append the lineupId. The UI mode
                    // picks the page path and whether app=1 is added.
                    val url = if (PlatformUtil.isUseTxcUI()) {
                        DomainManager.fetchDomainUrl("BASE_URL_WEB_TUXIAOCHAN") + "txch5#/pages/post/detail_better?lineupId=" + lineupListData[position].lineupId
                    } else {
                        DomainManager.fetchDomainUrl("BASE_URL_WEB_TUXIAOCHAN") + "txch5#/pages/post/detail_new?app=1&lineupId=" + lineupListData[position].lineupId
                    }
                    ARouterUtil.navigationChatRoomService()?.startWebActivity(url, false)
                    // Reports an "enter" event with the season that is current when the row is
                    // tapped.
                    addReport("enter", seasonTag, seasonTagName)
                }
            }

            // Returning false leaves long clicks unconsumed.
            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int) = false
        })
        binding.rvLineUpList.layoutManager = LinearLayoutManager(context)
        binding.rvLineUpList.itemAnimator = DefaultItemAnimator()
        binding.rvLineUpList.adapter = lineupAdapter
    }

    override fun observeState() {
        lifecycleScope.launch {
            viewModel.javaNewHomeFlow.collect { homeEven ->
                when (homeEven) {
                    is TxcNewLineUpFilterFragmentViewModel.JavaTxcNewLineUpEven.HomeLineupDataSuccess -> {
                        // Recorded before any change, so the load-more insert starts at the old
                        // end. For example, 20 rows plus 10 new ones calls
                        // notifyItemRangeInserted(20, 10).
                        val startRow = lineupListData.size
                        if (homeEven.refresh) {
                            // The refresh path clears at once but fills the list in a block posted
                            // to the RecyclerView. The empty view is chosen only after that fill,
                            // from the final size.
                            lineupListData.clear()
                            binding.emptyStatusView.visibility = View.GONE
                            binding.emptyStatusView.hideAllView()
                            binding.rvLineUpList.post {
                                homeEven.dataLineUp?.let { datas ->
                                    lineupListData.addAll(datas)
                                    lineupAdapter?.notifyDataSetChanged()
                                    if (lineupListData.isEmpty()) {
                                        binding.emptyStatusView.visibility = View.VISIBLE
                                        binding.emptyStatusView.showEmptyDataView()
                                    } else {
                                        binding.emptyStatusView.visibility = View.GONE
                                        binding.emptyStatusView.hideAllView()
                                    }
                                }
                            }
                            binding.refreshLoadMore.finishRefresh()
                        } else {
                            // New rows are also appended in a posted block, after startRow was
                            // already taken from the old size.
                            binding.rvLineUpList.post {
                                homeEven.dataLineUp?.let { datas ->
                                    lineupListData.addAll(datas)
                                    lineupAdapter?.notifyItemRangeInserted(
                                        startRow,
                                        datas.size
                                    )
                                }
                            }
                        }
                        // Called on both paths, so the footer stops after a refresh as well as
                        // after a load-more.
                        binding.refreshLoadMore.finishLoadMore()
                        // When hasNext is false, load-more is turned off and the no-more-data
                        // footer is shown. onRefreshData turns it back on.
                        if (!homeEven.hasNext) {
                            binding.refreshLoadMore.setEnableLoadMore(false)
                            binding.refreshLoadMore.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.refreshLoadMore.setEnableLoadMore(true)
                        }
                        binding.flLoading.visibility = View.GONE
                    }

                    is TxcNewLineUpFilterFragmentViewModel.JavaTxcNewLineUpEven.HomeLineupDataFail -> {
                        // Both animations are ended because the failed request could have been
                        // either kind.
                        binding.refreshLoadMore.finishRefresh()
                        binding.refreshLoadMore.finishLoadMore()
                        // Only a failed refresh replaces the list with the empty view. A failed
                        // load-more keeps the rows already shown.
                        if (homeEven.refresh) {
                            binding.emptyStatusView.visibility = View.VISIBLE
                            binding.emptyStatusView.showEmptyDataView()

                        }
                        binding.flLoading.visibility = View.GONE
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Sends one report event. action is added only when non-empty, lineup_type is always the fixed
     * recommendation label, and any exception while reporting is caught and printed so a tap
     * cannot crash.
     */
    fun addReport(action: String, season_id: String, season_name: String) {
        try {
            val paramsData: MutableMap<String, String> = HashMap()
            if (!TextUtils.isEmpty(action)) paramsData["action"] =
                action
            paramsData["lineup_type"] = "阵容推荐"
            paramsData["season_id"] = season_id
            paramsData["season_name"] = season_name
            ReportEvenUtils.reportEven(paramsData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
