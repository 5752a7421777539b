/*
 * Loads the messages of one system-message type page by page and publishes each outcome as a
 * UiShare event on a shared flow that the page collects. A refresh asks for page 1 and a load-more
 * asks for the page after the last one that succeeded. The page counter moves only when a request
 * succeeds, so a failed load-more asks for the same page next time. checkKnighthoodTip is
 * independent of the list and emits a tip event only when the server answers with error 0.
 */
package com.brarofen.nim.ui.sysmsg

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.loaddata.LoadDataAction
import com.brarofen.commonnet.apiCall
import com.brarofen.commonnet.toResult
import com.brarofen.nim.service.ImNetApiService
import com.brarofen.nim.ui.data.IMServer
import com.brarofen.nim.ui.data.model.KnightUpgradeResp
import com.brarofen.nim.ui.data.model.MsgContent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * 一类系统消息的列表：按页拉取（systemMessage/getList，每页 PAGE_SIZE 条），刷新从第一页开始，
 * 加载更多取下一页；骑士升级消息在服务端确认后弹出升级提示。结果经 uiShareFlow 交给页面。
 */
class SystemMsgListViewModel : ViewModel() {

    companion object {
        const val PAGE_SIZE = 20
    }

    sealed interface UiShare {
        data class ListLoaded(val action: LoadDataAction, val list: List<MsgContent>, val hasMore: Boolean) : UiShare
        data class LoadFailed(val action: LoadDataAction, val msg: String?) : UiShare
        data class ShowKnighthoodTip(val resp: KnightUpgradeResp) : UiShare
    }

    /**
     * There is no replay, so events emitted while nothing collects are lost. The extra buffer lets
     * tryEmit return at once while up to 16 events wait for a slow collector. Past that, tryEmit
     * drops the event.
     */
    private val _uiShareFlow = MutableSharedFlow<UiShare>(extraBufferCapacity = 16)
    val uiShareFlow: SharedFlow<UiShare> = _uiShareFlow.asSharedFlow()

    /**
     * Last page that loaded successfully, starting at 1 before any load.
     */
    private var page = 1

    fun loadSystemMsgList(type: Int, action: LoadDataAction) {
        // Example: after pages 1 and 2 have loaded, a load-more requests 3 and a refresh requests
        // 1 again.
        val nextPage = if (action == LoadDataAction.Refresh) 1 else page + 1
        viewModelScope.launch {
            IMServer.getIMApiService().fetchSystemMsgList(type, nextPage, PAGE_SIZE).toResult()
                .onSuccess {
                    page = nextPage
                    val list = it?.list ?: emptyList()
                    // A full page is taken to mean more may follow. For example, 20 items give
                    // hasMore true and 7 give false. A null body counts as an empty list.
                    _uiShareFlow.tryEmit(UiShare.ListLoaded(action, list, list.size >= PAGE_SIZE))
                }
                .onFailure { _uiShareFlow.tryEmit(UiShare.LoadFailed(action, it?.message)) }
        }
    }

    fun checkKnighthoodTip(playvip: Int, resp: KnightUpgradeResp) {
        viewModelScope.launch {
            // The resp passed in is what the tip shows; the request only decides whether it is
            // shown.
            apiCall { ImNetApiService.create().checkKnighthoodTip(playvip) }
                .onSuccess { if (it.error == 0) _uiShareFlow.tryEmit(UiShare.ShowKnighthoodTip(resp)) }
        }
    }
}
