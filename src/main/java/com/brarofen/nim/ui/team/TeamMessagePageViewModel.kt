/*
 * Reads a team's details from the NIM SDK off the main thread and posts them to
 * notifyTeamInfoLiveData for the page to observe.
 */
package com.brarofen.nim.ui.team

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.model.Team
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 群聊页的群资料：从 IM 取群信息，取到后经 notifyTeamInfoLiveData 交给页面（取不到时不通知）
 */
class TeamMessagePageViewModel : ViewModel() {

    private val _notifyTeamInfoLiveData = MutableLiveData<Team>()
    val notifyTeamInfoLiveData: LiveData<Team> = _notifyTeamInfoLiveData

    fun fetchTeamInfoImSdk(teamId: String?) {
        // A null or empty id starts no query and leaves the LiveData unchanged.
        if (teamId.isNullOrEmpty()) {
            return
        }
        viewModelScope.launch {
            // queryTeamBlock is a blocking query, so it runs on the IO dispatcher. The code
            // resumes on the main dispatcher before setting value.
            val team = withContext(Dispatchers.IO) {
                NIMClient.getService(TeamService::class.java).queryTeamBlock(teamId)
            }
            // When the SDK returns no team, observers keep whatever value they already had.
            if (team != null) {
                _notifyTeamInfoLiveData.value = team
            }
        }
    }
}
