/*
 * Applies each UiEvent from the home page view model to the activity's views, one event at a time.
 * It shows or hides the complete-info tip popup and sets or clears the red dot on the achievement
 * tab. It reads and writes the popup held on the activity, so the popup is created once and
 * reused.
 */
package com.brarofen.usercenter.userhome

import android.view.Gravity
import com.brarofen.usercenter.userhome.UserHomePagerViewModel.UiEvent.HideCompleteInfoTipPop
import com.brarofen.usercenter.userhome.UserHomePagerViewModel.UiEvent.ShowCompleteInfoTipPop
import com.brarofen.usercenter.userhome.UserHomePagerViewModel.UiEvent.UpdateAchieveTabRedDot
import kotlinx.coroutines.flow.FlowCollector

class UiEventCollector(private val activity: UserHomePageActivity): FlowCollector<UserHomePagerViewModel.UiEvent> {

    override suspend fun emit(event: UserHomePagerViewModel.UiEvent) {
        when (event) {
            HideCompleteInfoTipPop -> {
                // Does nothing if the popup was never created.
                activity.tipCompleteUserInfoPop?.dismiss()
            }
            is ShowCompleteInfoTipPop -> {
                // The popup is created lazily on the first show event and kept on the activity for
                // later events.
                if (activity.tipCompleteUserInfoPop == null) {
                    activity.tipCompleteUserInfoPop = TipCompleteUserInfoPop(activity)
                }
                // While the popup is visible, a new show event is dropped and its msg never
                // replaces the one on screen.
                if (activity.tipCompleteUserInfoPop?.isShowing == true) return
                activity.tipCompleteUserInfoPop?.setShowMsg(event.msg)
                activity.tipCompleteUserInfoPop?.setPopupGravity(Gravity.TOP)
                activity.showInfoCompeltePop()
            }
            is UpdateAchieveTabRedDot -> {
                // An achieveIndex of -1 skips the update, so the tab layout is never asked to mark
                // index -1.
                if (activity.achieveIndex != -1) {
                    if (event.isRed) {
                        activity.binding.tabLayout.showDot(activity.achieveIndex)
                    } else {
                        activity.binding.tabLayout.hideMsg(activity.achieveIndex)
                    }
                }
            }
        }
    }

}
