package com.brarofen.usercenter.userhome

import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies the user's brief profile to the home page: whether an edit is under review (the intro
 * editor stays closed then) and the intro text, with the edit mark on one's own page.
 */
class UserBriefProfileCollector(private val activity: UserHomePageActivity) :
    FlowCollector<UserHomePagerViewModel.UserBriefProfile> {

    override suspend fun emit(value: UserHomePagerViewModel.UserBriefProfile) {
        activity.desApply = value.desApply
        activity.updateUiUserBriefProfile(value.mineUiState, value.editContent)
    }
}
