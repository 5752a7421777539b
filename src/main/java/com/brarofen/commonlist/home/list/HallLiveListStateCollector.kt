/*
 * Applies list UI states from HallListViewModel to the fragment. Loading shows the progress bar,
 * Success switches between the list and the empty view, and Banner changes nothing.
 */
package com.brarofen.commonlist.home.list

import android.view.View
import androidx.core.view.postDelayed
import kotlinx.coroutines.flow.FlowCollector

internal class HallLiveListStateCollector(private val fragment: HallLiveListFragment) : FlowCollector<HallListLiveUiState> {
    override suspend fun emit(value: HallListLiveUiState) {
        when (value) {
            HallListLiveUiState.Loading -> {
                fragment.binding.pbLoading.visibility = View.VISIBLE
            }

            is HallListLiveUiState.Success -> {
                fragment.binding.pbLoading.visibility = View.GONE
                // An empty result also clears the adapter, so rows from an earlier load are not
                // left behind the hidden list.
                if (value.data.isEmpty().not()) {
                    fragment.binding.rvList.visibility = View.VISIBLE
                    fragment.binding.emptyStatusView.visibility = View.GONE
                    fragment.adapter.setList(value.data)
                } else {
                    fragment.binding.rvList.visibility = View.GONE
                    fragment.adapter.setList(mutableListOf())
                    fragment.binding.emptyStatusView.visibility = View.VISIBLE
                }
                // 列表数据更新后上报曝光
                if (fragment.isResumed) {
                    // Exposure is measured 201 ms later so the new rows are laid out first. A
                    // fragment that is not resumed skips this report.
                    fragment.binding.rvList.postDelayed(200L + 1) {
                        fragment.prepareReportExposureCaptains()
                    }
                }
            }

            is HallListLiveUiState.Banner -> {

            }
        }
    }
}
