/*
 * Loads the label groups once, when the model is created, and splits each group into a title
 * section and a tags section. These go into one StateFlow with the cap and the number of labels
 * already picked. The page sends UiActions: a pick only updates the count, submit saves the picked
 * ids and closes on success, and back closes. Toasts and closing are one-off events on a
 * SharedFlow with no replay, so an event emitted while nothing collects is lost.
 */
package com.brarofen.usercenter.mine.label

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.networkRequest
import com.brarofen.usercenter.ApiUserCenterServiceKt
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Screen model of the add-label page: loads the label groups, counts the picks and saves them.
 */
class AddUserLabelViewModel : ViewModel() {

    data class UiState(
        val userLabels: List<UserLabelSection> = listOf(),
        val maxSelectedCount: Int = 0,
        val selectedCount: Int = 0
    )

    sealed interface UiEvent {
        data class Toast(val message: String) : UiEvent
        object Finish : UiEvent
    }

    sealed interface UiAction {
        data class ClickSubmit(val userLabels: List<AddUserLabel>) : UiAction
        object ClickBack : UiAction
        /**
         * selectCount is the page's full total, not a step; it replaces selectedCount as it is.
         */
        data class ClickSelectUserLabel(val selectCount: Int) : UiAction
    }

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private val _uiEvent = MutableSharedFlow<UiEvent>()
    val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    init {
        getUserLabels()
    }

    fun handleAction(action: UiAction) {
        when (action) {
            is UiAction.ClickSubmit -> saveUserLabels(action.userLabels)
            UiAction.ClickBack -> sendEvent(UiEvent.Finish)
            is UiAction.ClickSelectUserLabel -> _uiState.update { it.copy(selectedCount = action.selectCount) }
        }
    }

    private fun getUserLabels() {
        networkRequest<AddUserLabelData>(viewModelScope) {
            api { ApiUserCenterServiceKt.create().getUserLabels() }
            onSuccess { data, _ ->
                val sections = mutableListOf<UserLabelSection>()
                // Example: group A with 3 labels and group B with 2 give four sections: title A,
                // tags A, title B, tags B. A group with a null list still gets an empty tags
                // section.
                data?.list?.forEach { group ->
                    sections.add(UserLabelSection(1, group.title, group.icon))
                    sections.add(UserLabelSection(2, labels = group.list ?: mutableListOf()))
                }
                // Counts is_true 1 across the tag sections; title sections have null labels and
                // add 0. Example: one pick in A and two in B give 3.
                val selectedCount = sections.sumOf { section -> section.labels?.count { it.is_true == 1 } ?: 0 }
                _uiState.update {
                    // Missing data gives no sections and a cap of 0.
                    it.copy(userLabels = sections, maxSelectedCount = data?.max_num ?: 0, selectedCount = selectedCount)
                }
            }
            // A null message becomes an empty toast, which UiEventCollector skips.
            onFailed { _, message, _ -> sendEvent(UiEvent.Toast(message ?: "")) }
            onError { message -> sendEvent(UiEvent.Toast(message ?: "")) }
        }
    }

    private fun saveUserLabels(userLabels: List<AddUserLabel>) {
        networkRequest<Any>(viewModelScope) {
            // The ids go as one comma-joined string, e.g. ids 3, 7 and 12 become "3,7,12".
            api { ApiUserCenterServiceKt.create().saveUserLabels(userLabels.joinToString(",") { it.id.toString() }) }
            onSuccess { _, message ->
                sendEvent(UiEvent.Toast(message ?: ""))
                sendEvent(UiEvent.Finish)
            }
            onFailed { _, message, _ -> sendEvent(UiEvent.Toast(message ?: "")) }
            onError { message -> sendEvent(UiEvent.Toast(message ?: "")) }
        }
    }

    private fun sendEvent(event: UiEvent) {
        // Each event is emitted in its own viewModelScope coroutine, so callers never suspend; a
        // success sends Toast, then Finish, as two launches.
        viewModelScope.launch { _uiEvent.emit(event) }
    }
}
