package com.brarofen.chatroom.ui.lyhome.followup

import androidx.lifecycle.ViewModelProvider

/**
 * 收集列表状态：第一页替换列表，后续页追加；结束刷新与加载更多，没有更多时关闭加载更多。
 * 视图模型与 by viewModels() 取到的是同一个（同一 ViewModelStore、默认键）。
 */
internal suspend fun RoomHallFollowUpListFragment.collectFollowUpState() {
    val viewModel = ViewModelProvider(this)[FollowUpListViewModel::class.java]
    viewModel.uiState.collect { state ->
        if (state.loadId == 0) return@collect
        val adapter = binding.rvRoomList.adapter as? FollowUpRoomItemAdapter ?: return@collect
        val rooms = state.rooms ?: emptyList()
        if (state.page == 1) {
            binding.smartRefresh.finishRefresh(!state.failed)
            if (!state.failed) adapter.setList(rooms)
        } else {
            binding.smartRefresh.finishLoadMore(!state.failed)
            adapter.addData(rooms)
        }
        if (!state.failed && rooms.isEmpty()) {
            binding.smartRefresh.finishLoadMoreWithNoMoreData()
        }
    }
}
