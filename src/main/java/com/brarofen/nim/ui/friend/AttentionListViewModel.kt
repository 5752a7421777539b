/*
 * Fetches the user's attention list page by page and sends follow and unfollow requests, reporting
 * every outcome to the UI as one-shot events on a shared flow. Each action launches a coroutine in
 * viewModelScope, wraps the service call in apiCall, and branches on Success or Failure. refresh
 * and loadMore set the shared curPage before calling loadData. loadData reads curPage to build the
 * request and to decide whether the result replaces or extends the list.
 */
package com.brarofen.nim.ui.friend

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.apiCall
import com.brarofen.nim.bean.AttentionUserBean
import com.brarofen.nim.service.ImNetApiService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class AttentionListViewModel : ViewModel() {
    /**
     * The flow has no replay, so an event emitted while nothing is collecting is lost. The UI must
     * be collecting before it triggers any action.
     */
    private val _event = MutableSharedFlow<Event>()
    val event: SharedFlow<Event> = _event.asSharedFlow()

    /**
     * A 1-based page number shared by refresh, loadMore and loadData. The failure paths in
     * loadData step it back so a failed page can be requested again.
     */
    private var curPage = 1

    /**
     * The position is echoed back in the event so the UI can update that row. A response code of 0
     * emits CancelAttentionSuccess and then a Toast, in that order.
     */
    fun cancelAttention(userId: String, position: Int) {
        viewModelScope.launch {
            apiCall { ImNetApiService.create().cancelAttention(userId) }.also {
                if (it is Success) {
                    it.get().run {
                        if (this?.code == 0) {
                            _event.emit(Event.CancelAttentionSuccess(position))
                            _event.emit(Event.Toast("取关成功"))
                        } else {
                            _event.emit(Event.Toast(this?.message ?: "取关失败"))
                        }
                    }
                } else if (it is Failure) {
                    // The exception message can be null, which is why Toast holds a nullable
                    // String.
                    _event.emit(Event.Toast(it.exception.message))
                }
            }
        }
    }

    /**
     * Works the same way as cancelAttention, but calls addAttention and emits AddAttentionSuccess
     * on code 0.
     */
    fun addAttention(userId: String, position: Int) {
        viewModelScope.launch {
            apiCall { ImNetApiService.create().addAttention(userId) }.also {
                if (it is Success) {
                    it.get().run {
                        if (this?.code == 0) {
                            _event.emit(Event.AddAttentionSuccess(position))
                            _event.emit(Event.Toast("关注成功"))
                        } else {
                            _event.emit(Event.Toast(this?.message ?: "关注失败"))
                        }
                    }
                } else if (it is Failure) {
                    _event.emit(Event.Toast(it.exception.message))
                }
            }
        }
    }

    fun refresh() {
        curPage = 1
        loadData()
    }

    fun loadMore() {
        // The page advances before the request is sent. For example, a loadMore from page 2 asks
        // for page 3, and a failure brings curPage back to 2.
        curPage++
        loadData()
    }

    private fun loadData() {
        viewModelScope.launch {
            // The page size is fixed at 20. Unlike the follow calls, this response counts as
            // successful when its error field is 0.
            apiCall { ImNetApiService.create().getAttentionList(20, curPage) }.also {
                if (it is Success) {
                    it.get().run {
                        if (this?.error == 0) {
                            // gList is copied into a new mutable list so the divider and fList can
                            // be appended to it.
                            val dataList: MutableList<AttentionUserBean> =
                                (gList ?: emptyList<AttentionUserBean>()).run {
                                    val newList = ArrayList<AttentionUserBean>()
                                    newList.addAll(this)
                                    newList
                                }

                            val list = fList ?: emptyList<AttentionUserBean>()
                            // On a refresh, a gList of 2 and an fList of 3 give 6 items: the 2
                            // gList items, one type-1 item, then the 3 fList items. On a load
                            // more, only fList is sent, with isDataEmpty always false.
                            if (curPage == 1) {
                                // 刷新
                                if (list.isNotEmpty()) {
                                    // Section divider item between the two lists
                                    dataList.add(
                                        AttentionUserBean(
                                            type = 1
                                        )
                                    )
                                    dataList.addAll(list)
                                }
                                // isDataEmpty is true only when gList and fList are both empty.
                                _event.emit(
                                    Event.GetListSuccess(
                                        dataList.isEmpty(),
                                        dataList,
                                        true,
                                        captain,
                                        attNum
                                    )
                                )
                            } else {
                                // 加载更多
                                _event.emit(
                                    Event.GetListSuccess(
                                        false,
                                        list,
                                        false,
                                        captain,
                                        attNum
                                    ))
                            }
                        } else {
                            // A rejected first page still emits an empty refresh result, so the UI
                            // can show its empty state. captain and attNum fall back to false and
                            // 0.
                            if (curPage == 1) {
                                _event.emit(
                                    Event.GetListSuccess(
                                        true,
                                        emptyList(),
                                        true,
                                        this?.captain ?: false,
                                        this?.attNum ?: 0
                                    )
                                )
                            } else {
                                // This guard keeps curPage from dropping below 1.
                                if (curPage > 1) {
                                    curPage--
                                }
                                _event.emit(Event.Toast("数据加载失败"))
                            }
                        }
                    }
                } else if (it is Failure) {
                    // A transport failure on any page shows only a toast and sends no list event.
                    // After a failed loadMore, curPage is stepped back.
                    if (curPage > 1) {
                        curPage--
                    }
                    _event.emit(Event.Toast(it.exception.message))
                }
            }
        }
    }

    interface Event {
        /**
         * isRefresh tells the UI whether data replaces the current list or is appended to it.
         */
        data class GetListSuccess(
            val isDataEmpty: Boolean,
            val data: List<AttentionUserBean>,
            val isRefresh: Boolean,
            val isMyCaptain: Boolean,
            val attentionNum: Int
        ) : Event

        data class CancelAttentionSuccess(val position: Int) : Event
        data class AddAttentionSuccess(val position: Int) : Event
        data class Toast(val msg: String?) : Event
    }
}
