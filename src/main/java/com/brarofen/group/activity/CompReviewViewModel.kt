/*
 * Fetches competition review info, shares a match to a chatroom and toggles a match's tag setting
 * through GroupNetApiService, each in a coroutine on viewModelScope. Every call goes through
 * apiCall, and its Success or Failure result becomes Event values emitted on one shared flow that
 * the UI collects. Nothing is stored between calls.
 */
package com.brarofen.group.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.apiCall
import com.brarofen.group.match.bean.CompReviewBean
import com.brarofen.group.service.GroupNetApiService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class CompReviewViewModel : ViewModel() {

    /**
     * With default settings the flow keeps no replay, so events emitted while nobody collects are
     * dropped, and emit suspends until active collectors take each value.
     */
    private val _event = MutableSharedFlow<Event>()
    val event = _event.asSharedFlow()

    sealed interface Event {

        data class CompInfo(val data: CompReviewBean) : Event

        object ShareToHallSuccess : Event

        data class ShareToHallFailure(val msg: String?) : Event

        data class Toast(val msg: String?) : Event

        // isSetSuccess says whether the server accepted the change; isChecked echoes the requested
        // value so a collector can keep or revert the switch.
        data class SwitchState(val isSetSuccess: Boolean, val isChecked: Boolean) : Event

    }

    fun getCompetitionReviewInfo(matchId: String) {
        viewModelScope.launch {
            when (val result = apiCall {
                GroupNetApiService.create().getCompReviewInfo(matchId = matchId)
            }) {
                is Success -> {
                    // CompInfo is emitted only when both the body and its data are non-null;
                    // otherwise nothing is emitted.
                    result.get()?.data?.let { data ->
                        _event.emit(Event.CompInfo(data))
                    }
                }
                is Failure -> {

                }
                else -> Unit
            }
        }
    }

    fun shareToChatroom(cid: Int, matchId: String) {
        viewModelScope.launch {
            when (val result = apiCall {
                GroupNetApiService.create().shareToChatroom(cid = cid, matchId = matchId)
            }) {
                is Success -> {
                    result.get()
                    _event.emit(Event.ShareToHallSuccess)
                }

                is Failure -> {
                    // The message is null when the Failure carries no exception.
                    _event.emit(Event.ShareToHallFailure(result.exception?.message))
                }

                else -> Unit
            }
        }
    }

    fun setShowCompTag(checked: Boolean, matchId: String) {
        viewModelScope.launch {
            // The boolean is sent as 1 for checked and 0 for unchecked.
            when(val result = apiCall { GroupNetApiService.create().setShowCompTag(matchId, if (checked) 1 else 0) }){
                is Success -> {
                    val resp = result.get()
                    // A null body or any non-zero code counts as rejected, so with code 3 the
                    // collector gets SwitchState(false, checked), then a toast with the server
                    // message or the fixed fallback text.
                    if (resp == null || resp.code != 0) {
                        _event.emit(Event.SwitchState(false, checked))
                        _event.emit(Event.Toast(resp?.message ?: "网络异常"))
                    } else {
                        _event.emit(Event.Toast(resp.message))
                        _event.emit(Event.SwitchState(true, checked))
                    }
                }
                is Failure -> {
                    val exception = result.exception
                    _event.emit(Event.Toast("网络异常"))
                    _event.emit(Event.SwitchState(false, checked))
                }
                else -> {}
            }
        }
    }

}
