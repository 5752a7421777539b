/*
 * Loads a room's dan upgrade questions into a StateFlow and sends one-off screen events through a
 * SharedFlow. getDanQuestions makes the blocking call on the IO dispatcher and publishes the
 * result back in viewModelScope. handleAction turns a back click into an exit event.
 */
package com.brarofen.chatroom.ui.answer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonServiceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 段位升级答题页的 ViewModel：拉取题目（howToPlay/tests），把题目放进 [deskQuestionType]，
 * 一次性事件（提示、退出、答题成功）走 [uiEvent]。
 */
class WolfDanUpgradeAnswerViewModel : ViewModel() {

    sealed class UiAction {
        object ClickBack : UiAction()
    }

    sealed class UiEvent {
        data class Toast(val msg: String) : UiEvent()
        object ExitPage : UiEvent()
        object SuccessExitPage : UiEvent()
    }

    /**
     * Replay is zero, so events sent while nothing collects are lost. The buffer of 8 only lets
     * tryEmit succeed while a collector is busy.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>(extraBufferCapacity = 8)
    val uiEvent: SharedFlow<UiEvent> = _uiEvent

    private val _deskQuestionType = MutableStateFlow<List<WolfDanUpgradeQuestion>>(emptyList())
    val deskQuestionType: StateFlow<List<WolfDanUpgradeQuestion>> = _deskQuestionType

    fun getDanQuestions(roomNum: Int, roomType: Int) {
        viewModelScope.launch {
            try {
                val resp = withContext(Dispatchers.IO) {
                    CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                        .getDanUpgradeQuestions(roomNum, roomType).execute().body()
                }
                // On code 0, a null list is published as empty. Any other code shows the server's
                // message, or the fallback text when there is none.
                if (resp != null && resp.code == 0) {
                    _deskQuestionType.value = resp.data ?: emptyList()
                } else {
                    _uiEvent.emit(UiEvent.Toast(resp?.message ?: "题目加载失败"))
                }
            } catch (e: Exception) {
                // Any exception thrown by the call or by reading its body ends in the same
                // fallback toast.
                _uiEvent.emit(UiEvent.Toast("题目加载失败"))
            }
        }
    }

    fun handleAction(action: UiAction) {
        when (action) {
            UiAction.ClickBack -> _uiEvent.tryEmit(UiEvent.ExitPage)
        }
    }
}
