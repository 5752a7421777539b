package com.brarofen.chatroom.ui.lyhome.followup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.chatroom.bean.FollowUpRoomListItemDataResp
import com.brarofen.chatroom.service.KChatRoomCallApiService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.awaitResponse

/** 要进入的房间：桌号 id 与房间 cid */
data class FollowUpJoinResult(val id: Int, val cid: Int)

/**
 * 跟进房间列表的状态：rooms 为最近一次加载的那一页（page 为 1 时替换列表，否则追加），
 * failed 表示这次加载失败；loadId 每次加载加一，结果相同的两次加载也各通知一次。
 * result 不为空时进入该房间（GameLeyuanFollowUpStateCollector），随后清除。
 */
data class RoomHallListUiState(
    val rooms: List<FollowUpRoomListItemDataResp>? = null,
    val page: Int = 1,
    val failed: Boolean = false,
    val loadId: Int = 0,
    val result: FollowUpJoinResult? = null
)

/**
 * 乐园跟进房间列表：按页签分页加载 roomList/followUpRooms；quickJoin 取第一页的第一个房间进入。
 */
class FollowUpListViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(RoomHallListUiState())
    val uiState: StateFlow<RoomHallListUiState> = _uiState.asStateFlow()

    private var tabId = 0
    private var currentPage = 1

    fun getFollowUpRoomListData(tabId: Int) {
        this.tabId = tabId
        actionRefresh()
    }

    fun actionRefresh() {
        currentPage = 1
        load(currentPage)
    }

    fun actionLoadMore() {
        load(currentPage + 1)
    }

    private fun load(page: Int) {
        viewModelScope.launch {
            val rooms = requestPage(page)
            if (rooms != null) {
                currentPage = page
            }
            _uiState.update {
                it.copy(rooms = rooms ?: emptyList(), page = page, failed = rooms == null, loadId = it.loadId + 1)
            }
        }
    }

    /** 一页房间；请求失败或服务端返回错误码时为 null */
    private suspend fun requestPage(page: Int): List<FollowUpRoomListItemDataResp>? {
        return try {
            val resp = KChatRoomCallApiService.create().getFollowUpRoomList(tabId, page).awaitResponse().body()
            if (resp != null && resp.code == 0) resp.data ?: emptyList() else null
        } catch (e: Exception) {
            null
        }
    }

    /** 快速进入：第一页有房间时把第一个房间作为结果 */
    fun quickJoin() {
        viewModelScope.launch {
            requestPage(1)?.firstOrNull()?.let { room ->
                _uiState.update { it.copy(result = FollowUpJoinResult(room.roomId, room.cid)) }
            }
        }
    }

    fun clearResult() {
        _uiState.update { it.copy(result = null) }
    }
}
