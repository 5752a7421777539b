/*
 * A fragment that lists the players signed up for a competition, with pull-to-refresh, paged
 * loading and deletion of entries. It gets the competition info from its arguments and again from
 * events on the activity-scoped CompReviewViewModel. Either source goes through refreshPlayerData,
 * which creates the adapter and asks CompPlayersViewModel for the first page. Page results, delete
 * confirmations and toast messages come back as events on that view model. The fragment then
 * replaces or appends list data, toggles the empty view and updates the header count.
 */
package com.brarofen.group.match

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.collectLastLifecycleFlow
import com.brarofen.android.uitl.toastShort
import com.brarofen.group.R
import com.brarofen.group.activity.CompReviewViewModel
import com.brarofen.group.databinding.FragmentCompetitionPlayersBinding
import com.brarofen.group.fragment.CompPlayersViewModel
import com.brarofen.group.match.bean.CompReviewBean
import com.brarofen.group.popup.BaseTxcComCompPop

/**
 * Desc: 报名选手
 */

class CompPlayersFragment : BaseBindingFragment<FragmentCompetitionPlayersBinding>() {

    /**
     * Scoped to this fragment; it serves the player pages, deletions and toasts.
     */
    private val viewModel by viewModels<CompPlayersViewModel>()
    /**
     * Shared with the host activity, which emits CompInfo events that reload this list.
     */
    private val activityViewModel by activityViewModels<CompReviewViewModel>()
    /**
     * Stays null until a competition with a positive player count arrives, so every later use goes
     * through a safe call.
     */
    private var compPlayerItemAdapter: CompPlayerItemAdapter? = null
    private var totalPlayerCount: Int = 0 //报名选手总个数
    private var matchId: String? = null //赛事Id
    private var compInfo: CompReviewBean? = null

    companion object {
        fun getInstance(
            compInfo: CompReviewBean?
        ): CompPlayersFragment {
            // compInfo may be null; setUpView then loads nothing and the header text is left as
            // laid out.
            return CompPlayersFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("compInfo", compInfo)
                }
            }
        }
    }

    override fun setUpView() {
        // The as? cast yields null for a missing or differently typed argument instead of
        // throwing.
        compInfo = arguments?.getSerializable("compInfo") as? CompReviewBean
        compInfo?.let {
            refreshPlayerData(it)
        }
    }

    /**
     * Can run more than once, once from the arguments and again per activity event; the adapter is
     * created only on the first call with a positive count.
     */
    private fun refreshPlayerData(compInfo: CompReviewBean) {
        this.compInfo = compInfo
        totalPlayerCount = compInfo.totalPlayerCount
        matchId = compInfo.matchId
        if (totalPlayerCount > 0) {
            if (null == compPlayerItemAdapter) {
                compPlayerItemAdapter = CompPlayerItemAdapter()
                binding.rvList.adapter = compPlayerItemAdapter
            }
            // A load action of 1 requests the first page, and observeState treats it as a replace;
            // 2 requests the next page, which is appended.
            viewModel.getCompPlayers(matchId, 1)
            binding.tvTopDesc.text = " 报名总人数：$totalPlayerCount"
        } else {
            binding.tvTopDesc.text = "审核通过后开启报名"
        }
    }

    override fun setUpListener() {
        binding.smartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.getCompPlayers(matchId, 1)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.getCompPlayers(matchId, 2)
            }
        })
        // The safe call sets this listener only if an adapter instance already exists at this
        // point.
        compPlayerItemAdapter?.setOnItemChildClickListener { _, view, position ->
            val item = compPlayerItemAdapter?.getItemOrNull(position)
            if (item != null) {
                when (view.id) {
                    R.id.ivDelete -> {
                        activity?.let {
                            // Nothing is removed here; the row disappears only when the view model
                            // later emits DeleteSuccess, and no request is made when playerId is
                            // null.
                            BaseTxcComCompPop(it).showPop("", onConfirm = {
                                val playerId = item.playerId
                                if (null != playerId) {
                                    viewModel.deleteCompPlayer(playerId)
                                }
                            })
                        }
                    }
                }
            }
        }
    }

    override fun observeState() {
        collectLastLifecycleFlow(this, activityViewModel.event) {
            if (it is CompReviewViewModel.Event.CompInfo) {
                refreshPlayerData(it.data)
            }
        }
        collectLastLifecycleFlow(this, viewModel.event) {
            when (it) {
                is CompPlayersViewModel.Event.CompPlayers -> {
                    // A first-page result resets load-more, takes the server total for the header
                    // and replaces the whole list. A null or empty list shows the empty view
                    // instead.
                    if (it.loadAction == 1) {
                        binding.smartRefresh.setEnableLoadMore(true)
                        totalPlayerCount = it.total
                        binding.tvTopDesc.text = " 报名总人数：$totalPlayerCount"
                        val pageList = it.list
                        if (null != pageList && pageList.isNotEmpty()) {
                            binding.rvList.visibility = View.VISIBLE
                            binding.llEmpty.visibility = View.GONE
                            compPlayerItemAdapter?.setList(pageList.toMutableList())
                        } else {
                            binding.rvList.visibility = View.GONE
                            binding.llEmpty.visibility = View.VISIBLE
                        }
                    } else {
                        val pageList = it.list
                        // Later pages are appended only when non-empty and hasNext is true.
                        if (null != pageList && pageList.isNotEmpty() && it.hasNext) {
                            compPlayerItemAdapter?.addData(pageList)
                        }
                    }
                    // Both finish calls run for every result, so whichever indicator (refresh or
                    // load-more) is spinning stops.
                    binding.smartRefresh.setEnableLoadMore(it.hasNext)
                    binding.smartRefresh.finishLoadMore()
                    binding.smartRefresh.finishRefresh()
                }
                is CompPlayersViewModel.Event.DeleteSuccess -> {
                    // The row is matched by playerId; if none matches, the list is unchanged but
                    // the header is still rewritten.
                    val pageList = compPlayerItemAdapter?.data ?: return@collectLastLifecycleFlow
                    val pos = pageList.indexOfFirst { item ->
                        item.playerId == it.playerId
                    }
                    if (pos != -1) {
                        compPlayerItemAdapter?.removeAt(pos)
                    }
                    // The count now comes from the adapter's rows, not the server total. For
                    // example, with 10 of 25 players loaded, one deletion shows 9.
                    binding.tvTopDesc.text = " 报名总人数：${compPlayerItemAdapter?.itemCount ?: 0}"
                }
                is CompPlayersViewModel.Event.Toast -> {
                    toastShort(it.msg)
                }
            }
        }
    }


}
