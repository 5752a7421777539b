/*
 * Shows one of two visitor-record lists with pull-to-refresh and load-more. The list is chosen by
 * an integer type passed in the arguments. setUpView reads the type, attaches the adapter and
 * starts the first load. Refresh, load-more and the retry button all go through getListData.
 * Results come back as events from the view model, which observeState turns into a list, empty or
 * error state. Tip and count events go to the host activity when it implements IUpdateTipTip.
 */
package com.brarofen.usercenter.userhome

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.collectLastLifecycleFlow
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcFragmentHomeVisitorListBinding
import com.brarofen.usercenter.mine.adapter.VisitedItemAdapter

/**
 * 访客记录列表
 */
internal class HomeVisitorListFragment : BaseBindingFragment<UcFragmentHomeVisitorListBinding>() {
    private val viewModel by viewModels<VisitorRecordViewModel>()

    /**
     * Stays 1 until setUpView reads the arguments; 1 selects getMyVisitedList and any other value
     * selects getVisitedFootList.
     */
    private var type = 1

    companion object {
        /**
         * The type is stored in the fragment arguments under "type", so it survives fragment
         * recreation, and setUpView reads it back from there.
         */
        fun newInstance(type: Int): HomeVisitorListFragment {
            val args = Bundle()
            args.putInt("type", type)

            val fragment = HomeVisitorListFragment()
            fragment.arguments = args

            return fragment
        }
    }


    override fun setUpView() {
        // Missing arguments and a missing key both fall back to 1.
        type = arguments?.getInt("type", 1) ?: 1
        binding.rvList.isVisible = true
        binding.rvList.adapter = itemAdapter
        // The adapter gets the same type value that picks the data source.
        itemAdapter.setTabType(type)
        getListData()
    }

    /**
     * Created lazily on first access, so setUpView and setUpListener use the same instance.
     */
    private val itemAdapter: VisitedItemAdapter by lazy { VisitedItemAdapter() }

    /**
     * isRefresh goes to the view model and comes back on the MyVisitedList event, where it decides
     * whether rows are replaced or appended.
     */
    private fun getListData(isRefresh: Boolean = true) {
        if (type == 1) {
            viewModel.getMyVisitedList(isRefresh)
        } else {
            viewModel.getVisitedFootList(isRefresh)
        }
    }

    override fun setUpListener() {
        binding.smartRefresh.setOnRefreshListener {
            getListData()
        }
        binding.smartRefresh.setOnLoadMoreListener {
            getListData(false)
        }
        binding.emptyStatusView.setRetryLoadListener {
            getListData()
        }
        itemAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = itemAdapter.getItemOrNull(position)
            item?.let {
                if (view.id == R.id.vClickUserHome) {
                    // Either navigation service may be null, and then the tap is ignored.
                    ARouterUtil.navigationCommonUserCenterService()?.startUserCenterActivity(it.uid)
                } else if (view.id == R.id.tvSendMsg) {
                    ARouterUtil.navigationImService()?.startP2PMessageActivity(
                        false, it.uid.toString()
                    )
                }
            }
        }
    }


    override fun observeState() {
        collectLastLifecycleFlow(this, viewModel.event) { event ->
            when (event) {
                is VisitorRecordViewModel.Event.MyVisitedList -> {
                    // A refresh result replaces the whole list. An error wins over empty data: a
                    // failed refresh shows the network error view, a refresh with zero items shows
                    // the empty view, and anything else is passed to setList.
                    if (event.isRefresh) {
                        if (event.isLoadError) {
                            binding.rvList.isVisible = false
                            binding.emptyStatusView.isVisible = true
                            binding.emptyStatusView.showNetErrorView()
                        } else if (event.data.isEmpty()) {
                            binding.rvList.isVisible = false
                            binding.emptyStatusView.isVisible = true
                            binding.emptyStatusView.showEmptyDataView()
                        } else {
                            binding.rvList.isVisible = true
                            binding.emptyStatusView.isVisible = false
                            itemAdapter.setList(event.data)
                        }
                    } else {
                        // A load-more page is only appended; an empty page, or one flagged as an
                        // error, leaves the shown rows and the empty view unchanged.
                        if (event.data.isNotEmpty()) {
                            itemAdapter.addData(event.data)
                        }
                    }
                    // Both finishers run for every list event, so whichever indicator started,
                    // refresh or load-more, is stopped.
                    binding.smartRefresh.finishRefresh()
                    binding.smartRefresh.finishLoadMore()
                }
                is VisitorRecordViewModel.Event.TopTipsFoot -> {
                    // Tip and count events are dropped when the host activity does not implement
                    // IUpdateTipTip.
                    val hostActivity = activity
                    if (hostActivity is IUpdateTipTip) {
                        hostActivity.onFootTip(event.tip)
                    }

                }
                is VisitorRecordViewModel.Event.TopTipsVisited -> {
                    val hostActivity = activity
                    if (hostActivity is IUpdateTipTip) {
                        hostActivity.onVisitedTip(event.tip)
                    }

                }
                is VisitorRecordViewModel.Event.TabCount -> {
                    val hostActivity = activity
                    if (hostActivity is IUpdateTipTip) {
                        hostActivity.updateTabCount(event.visitedCount)
                    }

                }
            }
        }
    }
}
