package com.brarofen.usercenter.mine.label

import com.brarofen.android.uitl.BaseToastUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles the add-label page's one-off events: a toast, or closing the page.
 */
class UiEventCollector(private val activity: AddUserLabelActivity) : FlowCollector<AddUserLabelViewModel.UiEvent> {
    override suspend fun emit(value: AddUserLabelViewModel.UiEvent) {
        when (value) {
            is AddUserLabelViewModel.UiEvent.Toast -> if (value.message.isNotEmpty()) BaseToastUtils.show(value.message)
            AddUserLabelViewModel.UiEvent.Finish -> activity.finish()
        }
    }
}

/**
 * Shows the pick count against the cap and hands the cap to the adapter.
 */
class UiStateCollector(private val activity: AddUserLabelActivity) : FlowCollector<AddUserLabelViewModel.UiState> {
    override suspend fun emit(value: AddUserLabelViewModel.UiState) {
        activity.addUserLabelAdapter.maxSelectedLabelCount = value.maxSelectedCount
        activity.binding.tvLabelSelectCount.text = "${value.selectedCount}/${value.maxSelectedCount}"
    }
}

/**
 * Puts a new label list into the adapter.
 */
class UiStateDistinctCollector(private val activity: AddUserLabelActivity) : FlowCollector<List<UserLabelSection>> {
    override suspend fun emit(value: List<UserLabelSection>) {
        activity.addUserLabelAdapter.setList(value)
    }
}
