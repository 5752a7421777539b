/*
 * Shows one tab of a hot game panel and lets the user join a game from it. The tab's HotTabBean
 * comes in through the fragment arguments, and its itemType drives list loading in
 * GameHotPanelListViewModel; pull-to-refresh sends the same request again. Tapping an item sends a
 * click report and asks the view model to match a room for that item's game type and mode. The
 * view model answers with events: a list fills the adapter, a successful match joins the returned
 * room, and a failed match opens HotMatchRoomListActivity. A separate UI state shows or hides the
 * loading indicator.
 */
package com.brarofen.chatroom.ui.hotpanel

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.collectLastLifecycleFlow
import com.brarofen.android.uitl.hideLoading
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.showLoading
import com.brarofen.chatroom.R
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.databinding.FragmentGameHotPanelListBinding
import com.brarofen.commonservice.chartroom.bean.JoinGameBean

class GameHotPanelListFragment : BaseBindingFragment<FragmentGameHotPanelListBinding>() {

    companion object {
        /**
         * The bundle key must match the one setUpView reads back, or the fragment loads nothing.
         */
        fun getInstance(hotTabBean: HotTabBean) = GameHotPanelListFragment().apply {
            arguments = Bundle().apply {
                putParcelable("hotTabBean", hotTabBean)
            }
        }
    }

    private var hotTabBean: HotTabBean? = null
    private val viewModel: GameHotPanelListViewModel by viewModels()
    private var itemPanelAdapter = HotPanelAdapter()

    override fun setUpView() {
        // With no arguments or no stored bean, hotTabBean stays null, so neither the first load
        // nor a refresh sends a request.
        hotTabBean = arguments?.getParcelable("hotTabBean")
        hotTabBean?.let {
            viewModel.getHotPanelList(it.itemType)
        }
        binding.recyclerView.adapter = itemPanelAdapter
    }


    override fun setUpListener() {
        itemPanelAdapter.setOnItemChildClickListener { _, view, position ->
            itemPanelAdapter.getItemOrNull(position)?.let {
                when (view.id) {
                    R.id.panelItemRoot -> {
                        // Passes the tab's des as the report type and the item's roomType as the
                        // position.
                        addReport(hotTabBean?.des, it.roomType)
                        viewModel.matchWolfGameTabByGameType(
                            it.gameType,
                            1,
                            0,
                            it.gameMode
                        )
                    }

                    R.id.ivTip -> {
                        // The guide page opens only when the item has a non-empty guideUrl;
                        // otherwise the tap does nothing.
                        if (!it.guideUrl.isNullOrEmpty()) {
                            ARouterUtil.navigationChatRoomService()?.startWebActivity(
                                mapOf(
                                    "url" to it.guideUrl,
                                    "loadingModule" to "true"
                                )
                            )
                        }
                    }
                }
            }
        }
        binding.srlRefresh.setOnRefreshListener {
            hotTabBean?.let {
                viewModel.getHotPanelList(it.itemType)
            }
        }
    }

    override fun observeState() {
        with(viewModel) {
            collectLastLifecycleFlow(event) { event ->
                when (event) {
                    is GameHotPanelListViewModel.Event.GetHotPanelListEvent ->
                        itemPanelAdapter.setList(event.list).also {
                            // Stops the refresh indicator once the new list is in the adapter.
                            binding.srlRefresh.finishRefresh()
                        }

                    is GameHotPanelListViewModel.Event.MatchTabSuccessEvent ->
                        activity?.let {
                            ARouterUtil.navigationChatRoomService()
                                ?.joinGame(
                                    it,
                                    JoinGameBean.configGameEntryParams(
                                        event.roomId,
                                        event.cid,
                                        1,
                                        event.roomType
                                    ).entranceType(79)
                                )
                        }

                    is GameHotPanelListViewModel.Event.MatchTabFailEvent -> {
                        activity?.let {
                            // A negative request code means Android delivers no result back, so
                            // this works like a plain startActivity.
                            it.startActivityForResult(
                                Intent(
                                    it,
                                    HotMatchRoomListActivity::class.java
                                ).apply {
                                    putExtra("itemType", event.itemType)
                                }, -1
                            )
                        }
                    }
                }
            }

            collectLastLifecycleFlow(uiState) {
                when {
                    it.isLoading -> showLoading()
                    else -> hideLoading()
                }
            }
        }
    }

    private fun addReport(gameType: String?, roomId: Int?) {
        try {
            val map = HashMap<String, String?>()
            map["action"] = "click"
            map["type"] = gameType
            // A null roomType is reported as "0"; any exception while building or sending the
            // report is printed rather than passed on.
            map["position"] = roomId?.toString() ?: "0"
            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
