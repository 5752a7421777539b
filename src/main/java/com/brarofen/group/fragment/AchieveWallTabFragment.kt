/*
 * Shows a paged list of achievement grade cards for one group, with pull-to-refresh and load-more.
 * Requests go through the view model, and results come back as events collected in observeState,
 * which routes them to returnCards or dataError. The page field is shared state: refresh resets it
 * to 1, load-more increments it before requesting, and returnCards reads it to choose between
 * setNewData and setData and to decide whether the empty view applies. setUpView relies on
 * mContext having been assigned in onAttach.
 */
package com.brarofen.group.fragment

import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.brarofen.android.core.AppContext
import com.brarofen.android.ui.base.BaseBindingLazyFragment
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.collectLastLifecycleFlow
import com.brarofen.group.adapter.AchieveWallAdapter
import com.brarofen.group.bean.AchieveWall2Bean
import com.brarofen.group.databinding.FragmentGropuAchieveWallItemBinding

class AchieveWallTabFragment : BaseBindingLazyFragment<FragmentGropuAchieveWallItemBinding>() {

    companion object {
        @JvmStatic
        fun getInstance(tab: Int, groupId: Int): Fragment {
            val fragment = AchieveWallTabFragment()
            // setUpView reads the group id back under the same "group_id" key.
            fragment.arguments = bundleOf("tab" to tab, "group_id" to groupId)
            return fragment
        }
    }

    private val viewModel: AchieveWallTabViewModel by viewModels()
    private lateinit var mContext: Context
    private lateinit var mAchieveAdapter: AchieveWallAdapter
    private val mDataList = mutableListOf<AchieveWall2Bean.AchieveGradeCardsInfo>()
    private var groupId = 0
    /**
     * The page is 1-based and holds the last page number requested.
     */
    private var page = 1

    override fun lazyLoadData() {
        getAchieveCardData()
    }

    override fun setUpView() {
        // A missing arguments bundle falls back to group id 0.
        groupId = arguments?.getInt("group_id") ?: 0
        mAchieveAdapter = AchieveWallAdapter(mContext)
        binding.rvAchieveCard.layoutManager = LinearLayoutManager(mContext)
        binding.rvAchieveCard.adapter = mAchieveAdapter
        binding.pbLoading.visibility = View.VISIBLE
        binding.srlRefresh.setOnRefreshListener {
            page = 1
            getAchieveCardData(1)
        }
        binding.srlRefresh.setOnLoadMoreListener {
            // This is a pre-increment, so from page 1 the request asks for page 2. The field stays
            // at 2 even if that request fails.
            getAchieveCardData(++page)
        }
    }

    override fun setUpListener() {
       binding.emptyStatusView.setRetryLoadListener{
           onRefresh(binding.srlRefresh)
       }
    }


    override fun observeState() {
        collectLastLifecycleFlow(viewModel.event) { event ->
            when (event) {
                is AchieveWallTabViewModel.Event.ReturnCards -> returnCards(event.list)
                is AchieveWallTabViewModel.Event.DataError -> dataError()
            }
        }
    }

    /**
     * When offline, this only stops the refresh indicator, and it shows the network error view
     * only when no cards are held.
     */
    private fun onRefresh(refreshLayout: SmartRefreshLayout) {
        if (NetworkUtil.isAvailable(mContext)) {
            getAchieveCardData()
        } else {
            refreshLayout.finishRefresh()
            if (mDataList.isEmpty()) {
                binding.emptyStatusView.visibility = View.VISIBLE
                binding.emptyStatusView.showNetErrorView()
            }
        }
    }

    /**
     * The default of 1 covers lazyLoadData and onRefresh, which both load the first page.
     */
    private fun getAchieveCardData(page: Int = 1) {
        viewModel.getAchieveWallData(groupId, page)
    }


    fun returnCards(cardItemList: List<AchieveWall2Bean.AchieveGradeCardsInfo>) {
        // mDataList holds only the most recently returned page, not the accumulated list.
        mDataList.clear()
        mDataList.addAll(cardItemList)
        // Network state picks which view an empty first page shows. For example, page 1 with zero
        // cards while offline shows the network error view, and while online it shows the
        // empty-data view.
        if (NetworkUtil.isAvailable(AppContext.mAppContext)) {
            if (page == 1 && mDataList.isEmpty()) {
                binding.emptyStatusView.visibility = View.VISIBLE
                binding.emptyStatusView.showEmptyDataView()
            } else {
                binding.emptyStatusView.visibility = View.GONE
                binding.emptyStatusView.hideAllView()
            }
        } else {
            if (page == 1 && mDataList.isEmpty()) {
                binding.emptyStatusView.visibility = View.VISIBLE
                binding.emptyStatusView.showNetErrorView()
            } else {
                binding.emptyStatusView.visibility = View.GONE
                binding.emptyStatusView.hideAllView()
            }
        }
        // Page 1 replaces the adapter content with setNewData. Any later page is passed to setData
        // instead.
        if (page == 1) {
            mAchieveAdapter.setNewData(cardItemList)
        } else {
            mAchieveAdapter.setData(cardItemList)
        }
        // Both indicators are finished because the event does not say whether it answered a
        // refresh or a load-more.
        binding.srlRefresh.finishRefresh()
        binding.srlRefresh.finishLoadMore()
        binding.pbLoading.visibility = View.GONE
    }

    /**
     * On error, the list and the empty view stay as they were, and only the loading indicators
     * stop.
     */
    fun dataError() {
        binding.srlRefresh.finishRefresh()
        binding.srlRefresh.finishLoadMore()
        binding.pbLoading.visibility = View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This context is used for the adapter, the layout manager and the network checks.
        mContext = context
    }
}
