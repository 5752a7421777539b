/*
 * Turns each HallListLiveUiState into view changes on the fragment: the spinner while loading, the
 * list or the empty view on Success, and the banner strip on Banner.
 */
package com.brarofen.commonlist.home.list

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class HallListLiveStateCollector(private val fragment: TxcHallLiveListFragment):
    FlowCollector<HallListLiveUiState> {
    override suspend fun emit(value: HallListLiveUiState) {
        when (value) {
            HallListLiveUiState.Loading -> {
                fragment.binding.clContent.pbLoading.visibility = View.VISIBLE
            }
            is HallListLiveUiState.Success -> {
                fragment.binding.clContent.pbLoading.visibility = View.GONE
                // An empty result clears the adapter and hides the list so stale rows never remain
                // under the empty view.
                if (value.data.isNotEmpty()) {
                    fragment.binding.clContent.rvList.visibility = View.VISIBLE
                    fragment.binding.clContent.emptyStatusView.visibility = View.GONE
                    fragment.adapter.setList(value.data)
                } else {
                    fragment.binding.clContent.rvList.visibility = View.GONE
                    fragment.adapter.setList(mutableListOf())
                    fragment.binding.clContent.emptyStatusView.showEmptyDataView()
                    fragment.binding.clContent.emptyStatusView.visibility = View.VISIBLE
                }
                // After the list changes, exposure is checked 201 ms later, and only while the
                // fragment is resumed, so hidden screens report nothing.
                if (fragment.isResumed) {
                    fragment.binding.clContent.rvList.postDelayed(Runnable { fragment.prepareReportExposureCaptains() }, 201)
                }
            }
            is HallListLiveUiState.Banner -> {
                if (value.data.isNotEmpty()) {
                    fragment.binding.flBanner.flBanner.visibility = View.VISIBLE
                    fragment.binding.flBanner.banner.setDatas(value.data)
                    // A non-empty banner list restarts from its first page. An empty list hides
                    // the whole banner frame.
                    fragment.binding.flBanner.banner.setStartPosition(0)
                } else {
                    fragment.binding.flBanner.flBanner.visibility = View.GONE
                }

            }
        }
    }
}
