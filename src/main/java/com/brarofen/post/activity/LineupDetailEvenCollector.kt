package com.brarofen.post.activity

import com.brarofen.post.activity.LineupDetailViewModel.LineupDetailEven
import kotlinx.coroutines.flow.FlowCollector

/**
 * Routes the lineup detail's answer from its view model to the page.
 */
internal class LineupDetailEvenCollector(
    private val activity: LineupDetailActivity
) : FlowCollector<LineupDetailEven> {
    override suspend fun emit(value: LineupDetailEven) {
        when (value) {
            is LineupDetailEven.DetailSuccess -> activity.lineupDetailSuccess(value.bean)
            is LineupDetailEven.DetailFail -> activity.lineupDetailFail(value.errorMsg)
        }
    }
}
