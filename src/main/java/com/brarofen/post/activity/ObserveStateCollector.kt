package com.brarofen.post.activity

import com.brarofen.post.activity.JavaReleaseDynamicsViewModel.ReleaseUiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Routes the release page's state from its view model to the page: the labels go to the label row.
 */
internal class ObserveStateCollector(
    private val activity: JavaReleaseDynamicsActivity
) : FlowCollector<ReleaseUiState> {
    override suspend fun emit(value: ReleaseUiState) {
        when (value) {
            is ReleaseUiState.LabelData -> activity.successTabDataBack(value.labels)
            ReleaseUiState.Loading -> {}
        }
    }
}
