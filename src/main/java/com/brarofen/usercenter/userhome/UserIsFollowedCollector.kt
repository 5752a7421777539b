package com.brarofen.usercenter.userhome

import com.brarofen.usercenter.userhome.sealed.FollowUiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the viewer's follow state of the page's user on the follow button.
 */
class UserIsFollowedCollector(private val activity: UserHomePageActivity) :
    FlowCollector<FollowUiState> {

    override suspend fun emit(value: FollowUiState) {
        activity.updateFollowUiState(value)
    }
}
