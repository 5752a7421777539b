/*
 * Shows a refreshable, pageable list of followed rooms for one tab. getInstance stores the tab id
 * in the arguments. setUpView reads that id (0 if absent) to start loading, routes pull-to-refresh
 * and load-more to the view model, and attaches the adapter. Tapping an item builds a join bean
 * from its room id, cid and 3D flag and hands it to GameEnterUtils. observeState runs
 * collectFollowUpState in the fragment's lifecycle scope.
 */
package com.brarofen.chatroom.ui.lyhome.followup

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.chatroom.bean.FollowUpRoomListItemDataResp
import com.brarofen.chatroom.bean.JoinCocosRoomBean
import com.brarofen.chatroom.databinding.FragmentRoomHallFollowUpListBinding
import com.brarofen.game.utils.GameEnterUtils
import kotlinx.coroutines.launch

class RoomHallFollowUpListFragment: BaseBindingFragment<FragmentRoomHallFollowUpListBinding>() {

    private val viewModel: FollowUpListViewModel by viewModels()
    /**
     * Assigned in setUpView; setUpListener reads it, so setUpView must run first.
     */
    private lateinit var adapter: FollowUpRoomItemAdapter

    override fun setUpView() {
        val tabId: Int = arguments?.getInt(TAB_ID, 0) ?: 0
        viewModel.getFollowUpRoomListData(tabId)

        binding.smartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.actionRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.actionLoadMore()
            }
        })
        adapter = FollowUpRoomItemAdapter()
        binding.rvRoomList.adapter = adapter
    }

    override fun setUpListener() {
        adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItemOrNull(position)
            // A null from an out-of-range position or an item of another type is ignored.
            if (item is FollowUpRoomListItemDataResp) {
                val joinCocosRoomBean = JoinCocosRoomBean(item.roomId, item.cid, 2)
                joinCocosRoomBean.is_u3d = item.is_u3d()
                GameEnterUtils.onGameInfoCheck(activity, joinCocosRoomBean, null, -1, true)
            }
        }
    }

    override fun observeState() {
        lifecycleScope.launch {
            launch {
                collectFollowUpState()
            }
        }
    }

    companion object {

        private const val TAB_ID = "TAB_ID"

        /**
         * Creating the fragment this way sets TAB_ID; without it the tab id falls back to 0.
         */
        fun getInstance(tabId: Int): Fragment {
            val fragment = RoomHallFollowUpListFragment()
            val bundle = Bundle().apply {
                putInt(TAB_ID, tabId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
