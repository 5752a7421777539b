/*
 * Loads a match's participant list page by page and removes sign-ups, reporting every outcome as
 * an Event on a shared flow. getCompPlayers sends the cursor saved in searchAfter from the
 * previous response, so load-more calls depend on an earlier page; loadAction 1 clears the cursor
 * first.
 */
package com.brarofen.group.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.apiCall
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.group.match.bean.CompPlayerBean
import com.brarofen.group.match.bean.CompPlayerListBean
import com.brarofen.group.service.GroupNetApiService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class CompPlayersViewModel : ViewModel() {

    /**
     * Paging cursor from the last response; null asks for the first page.
     */
    private var searchAfter: String? = null

    interface Event {
        data class DeleteSuccess(val playerId: String) : Event
        data class Toast(val msg: String?) : Event
        data class CompPlayers(
            val list: List<CompPlayerBean>?,
            val loadAction: Int,
            val total: Int = 0,
            val hasNext: Boolean = true,
        ) : Event
    }

    /**
     * No replay or buffer: events emitted while nothing collects are dropped.
     */
    private val _event: MutableSharedFlow<Event> = MutableSharedFlow()

    val event: SharedFlow<Event> = _event.asSharedFlow()

    /**
     * 获取比赛参与选手列表
     */
    fun getCompPlayers(matchId: String?, loadAction: Int) {
        // a refresh starts paging again from the first page
        if (loadAction == 1) {
            searchAfter = null
        }
        viewModelScope.launch {
            // Fetches 20 players per page, starting after the current cursor.
            val apiResult = apiCall { GroupNetApiService.create().getCompPlayers(searchAfter, 20, matchId) }
            if (apiResult is Success<BaseResp<CompPlayerListBean?>?>) {
                val resp = apiResult.get()
                val data = resp?.data
                // Overwritten even when null, so a response without a cursor sends the next call
                // back to the first page.
                searchAfter = data?.searchAfter
                _event.emit(
                    Event.CompPlayers(
                        data?.list,
                        loadAction,
                        data?.total ?: 0,
                        data?.hasNext ?: false
                    )
                )
            } else if (apiResult is Failure) {
                apiResult.exception
                // Failure sends a null list with the defaults total 0 and hasNext true, whereas a
                // successful response lacking hasNext yields false.
                _event.emit(Event.CompPlayers(null, loadAction))
            }
        }
    }


    /**
     * 移除参赛选手
     */
    fun deleteCompPlayer(playerId: String) {
        viewModelScope.launch {
            val apiResult = apiCall { GroupNetApiService.create().deleteSignUp(playerId) }
            if (apiResult is Success<BaseResp<RespNoData?>?>) {
                val resp = apiResult.get()
                // Only code 0 counts as removed; any other code shows the server's message
                // instead.
                if (resp?.code == 0) {
                    _event.emit(Event.Toast("已移除~"))
                    // Emitted after the toast, so collectors receive the two events in that order.
                    _event.emit(Event.DeleteSuccess(playerId))
                } else {
                    _event.emit(Event.Toast(resp?.message))
                }
            } else if (apiResult is Failure) {
                apiResult.exception
                _event.emit(Event.Toast("移除失败~"))
            }
        }
    }
}
