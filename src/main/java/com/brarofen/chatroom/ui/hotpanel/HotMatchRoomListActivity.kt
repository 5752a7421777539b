/*
 * Shows a paged list of match rooms for one item type, fetched through HotMatchRoomListViewModel
 * and shown by MatchRoomListAdapter. Setup and pull-to-refresh request the list with load action
 * 1, and load-more requests it with action 2. The view model answers on an event flow, where
 * loadAction decides whether the list is replaced, extended, or only the refresh indicators stop.
 * A separate UI state flow shows or hides the empty view. Tapping a room reports the click, then
 * either shows a lock toast or asks the chat room service to join that room.
 */
package com.brarofen.chatroom.ui.hotpanel

import android.text.TextUtils
import androidx.activity.viewModels
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.collectLastLifecycleFlow
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.databinding.ActivityHotMatchRoomListBinding
import com.brarofen.commonservice.chartroom.bean.JoinGameBean

/**
 * 热度榜单匹配房列表
 */
class HotMatchRoomListActivity : BaseBindingActivity<ActivityHotMatchRoomListBinding>() {

    private val viewModel: HotMatchRoomListViewModel by viewModels()
    private val adapter: MatchRoomListAdapter = MatchRoomListAdapter()

    /**
     * Read once from the intent extra "itemType" (0 when absent) and sent unchanged with every
     * list request.
     */
    private var itemType: Int = 0

    override fun setUpView() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.room_f4f4e4)
            .init()
        itemType = intent.getIntExtra("itemType", 0)
        binding.rvCommonList.adapter = adapter
        // First load uses action 1, so its result replaces the adapter data and also finishes the
        // refresh indicator.
        viewModel.getHotPanelRoomList(itemType, 1)
        ReportEvenUtils.setPageNameAndReport("home_room")
    }

    override fun setUpListener() {
        binding.ivBack.setOnClickListener{
            finish()
        }
        binding.srlRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.getHotPanelRoomList(itemType, 1)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Action 2 makes the resulting list be appended rather than replacing the current
                // rows.
                viewModel.getHotPanelRoomList(itemType, 2)
            }
        })

        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItemOrNull(position)?.let {
                addReport(
                    "房间列表",
                    it.roomType.toString()
                )

                val playLimit = it.playLimit
                // Only an explicit canPlay of 0 blocks entry. A null playLimit, or any other
                // canPlay value, goes on to join the room.
                if (playLimit != null && playLimit.canPlay == 0) {
                    BaseToastUtils.getInstance()
                        .showToast(
                            if (TextUtils.isEmpty(playLimit.lockToast)) {
                                "游戏桌已锁"
                            } else {
                                playLimit.lockToast
                            }
                        )
                } else {
                    ARouterUtil.navigationChatRoomService()?.apply {
                        // Runs only when the router returns a service. A missing or
                        // non-numeric-null roomNum becomes room number 0, and the entrance scene
                        // is fixed at 80.
                        joinGame(
                            this@HotMatchRoomListActivity, // context
                            JoinGameBean.configGameEntryParams(
                                it.roomNum?.toInt()?:0, // 房间号
                                it.cid,
                                1,
                                it.roomType
                            ).entranceType(80) // 入口场景
                        )
                    }
                }
            }
        }
    }

    /**
     * Any exception while building or sending the report is only printed, so a reporting failure
     * never stops the click from continuing.
     */
    private fun addReport(action: String, nums: String) {
        try {
            val reportMap = HashMap<String, String>()
            reportMap["action"] = action
            reportMap["nums"] = nums
            ReportEvenUtils.reportEven(reportMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun observeState() {
        collectLastLifecycleFlow(viewModel.event) {
            when (it) {
                is HotMatchRoomListViewModel.Event.LoadRoomListEvent -> {
                    // 1 replaces the rows, 2 appends them, and any other value leaves the rows
                    // untouched.
                    when (it.loadAction) {
                        1 -> { //下拉刷新
                            adapter.setList(it.list)
                            binding.srlRefresh.finishRefresh()
                        }
                        2 -> {//上拉加载更多
                            adapter.addData(it.list)
                            binding.srlRefresh.finishLoadMore()
                        }
                        // Closes both indicators because the event does not say which gesture
                        // started the request.
                        3 -> {// 结束刷新与加载
                            binding.srlRefresh.finishRefresh()
                            binding.srlRefresh.finishLoadMore()
                        }
                    }
                }
            }
        }

        collectLastLifecycleFlow(viewModel.uiState) {
            // The empty view follows only the view model's flag, not the adapter's item count.
            if (it.isEmptyLayout) {
                binding.emptyStatusView.showEmptyDataView()
            } else {
                binding.emptyStatusView.hideEmptyDataView()
            }
        }
    }

}
