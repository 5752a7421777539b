/*
 * Loads a team's details and a competition banner list in parallel, and reports them to the UI as
 * one-shot events on a shared flow. fetchTeamInfoAndMembers starts both requests in viewModelScope
 * and waits for both to finish. It then emits a TeamInfo event followed by a CompBanner event,
 * each only when its call succeeded with non-null data. Announcement items are flattened into one
 * display string by generateAnnounceShowStr before going into the event. Failures produce no
 * event.
 */
package com.brarofen.nim.ui.team

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.apiCall
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.nim.bean.CompTxcBannerListBean
import com.brarofen.nim.service.ImNetApiService
import com.brarofen.nim.ui.data.TeamRepo
import com.brarofen.nim.ui.data.model.TeamMemberItem
import com.brarofen.nim.ui.data.model.UploadAnnounceItem
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class TeamMessageViewModel: ViewModel() {

    /**
     * With no replay or buffer, emit waits for every active collector, and events emitted while
     * nothing collects are dropped, so the UI must already be collecting when fetch is called.
     */
    private val _event = MutableSharedFlow<Event>()
    val event: SharedFlow<Event> = _event.asSharedFlow()

    fun fetchTeamInfoAndMembers(teamId: String) {
        viewModelScope.launch {
            // Both requests run concurrently; results are handled once both have completed.
            val teamInfoDeferred = async { TeamRepo.fetchTeamInfoResp(teamId) }
            val matchDealDeferred = async { apiCall { ImNetApiService.create().getRoomActMatchList(teamId) } }

            // Awaiting both before handling means the team event is held back until the banner
            // call also finishes.
            val teamInfoResult = teamInfoDeferred.await()
            val matchDealResult = matchDealDeferred.await()

            when (teamInfoResult) {
                is Failure -> {}
                is Success -> teamInfoResult.get()?.let {
                    _event.emit(
                        Event.TeamInfo(
                            members = it.list ?: emptyList(),
                            type = it.type,
                            announcement = generateAnnounceShowStr(it.announcement),
                            mute = it.mute,
                            level = it.level,
                            isTeamManager = it.is_manager == 1,
                            isOwner = it.is_owner == 1,
                            isShowImHelper = it.showHelper
                        )
                    )
                }
            }

            when (val resp = matchDealResult) {
                is Success<BaseResp<CompTxcBannerListBean>?> -> resp.get()?.let { wrapper->
                    wrapper.data?.let {
                        // Emitted only when both the response wrapper and its data are non-null.
                        _event.emit(Event.CompBanner(it))
                    }
                }
                is Failure -> resp.exception
            }
        }
    }

    /**
     * Returns null for a null or empty list, but an empty string if every item is skipped.
     */
    private fun  generateAnnounceShowStr(announcementList:ArrayList<UploadAnnounceItem>?): String? {
        if (announcementList.isNullOrEmpty()) return null
        with(StringBuilder()) {
            // Items are joined with no separator; for example text "Hi", then type 1, then type 5
            // gives "Hi" followed by the type 1 placeholder, and type 5 adds nothing.
            for (annoduce in announcementList) {
                when (annoduce.type) {
                    0 -> {
                        if (annoduce.content.isEmpty()) {
                            continue
                        }
                        append(annoduce.content)
                    }
                    1 -> {
                        append("[图片]")
                    }
                    2 -> {
                        append("[视频]")
                    }
                }
            }
            return this.toString()
        }
    }


    /**
     * The defaults on TeamInfo are never used here, since this class sets every field when it
     * builds the event.
     */
    sealed interface Event {
        data class TeamInfo(
            val members: List<TeamMemberItem> = emptyList(),
            val type: Int? = 0,
            val announcement: String? = "",
            val mute:Int? = 0,
            val level:Int? = 0,
            val isTeamManager:Boolean = false,
            val isOwner:Boolean = false,
            val isShowImHelper: Boolean = false,
        ) : Event
        data class CompBanner(val compTxcBannerListBean: CompTxcBannerListBean): Event
    }

}
