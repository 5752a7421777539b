/*
 * Turns events from the answer screen's view model into actions on the host activity. A Toast
 * event shows a short message. The exit events post a "wolfDanAnswerComplete" EventBus tag, then
 * either close the page or enter a game using the activity's room settings. Events are handled one
 * at a time, in the order the flow emits them.
 */
package com.brarofen.game.ui.answer

import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.toastShort
import com.brarofen.chatroom.ui.answer.WolfDanUpgradeAnswerViewModel
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.game.utils.JoinGameUtils
import kotlinx.coroutines.flow.FlowCollector
import org.greenrobot.eventbus.EventBus

internal class ObserveStateCollector(
    private val activity: WolfAppDanUpgradeAnswerActivity
) :
    FlowCollector<WolfDanUpgradeAnswerViewModel.UiEvent> {
    override suspend fun emit(value: WolfDanUpgradeAnswerViewModel.UiEvent) {
        when (value) {
            is WolfDanUpgradeAnswerViewModel.UiEvent.Toast -> activity.toastShort(msg = value.msg)
            // The completion tag is posted before finish(), so subscribers are told while this
            // activity is still alive.
            WolfDanUpgradeAnswerViewModel.UiEvent.ExitPage -> {
                EventBus.getDefault()
                    .post(BaseEvenTagBean().apply { messageStr = "wolfDanAnswerComplete" })
                activity.finish()
            }

            // Posts the same completion tag as ExitPage but does not call finish here; instead it
            // hands game entry parameters to JoinGameUtils.
            WolfDanUpgradeAnswerViewModel.UiEvent.SuccessExitPage -> {
                EventBus.getDefault()
                    .post(BaseEvenTagBean().apply { messageStr = "wolfDanAnswerComplete" })
                // The parameters come from the activity's room number, type, area and u3d flag. A
                // null room area becomes an empty string, and the run-game check is switched off
                // for this entry.
                JoinGameUtils.joinGame(
                    activity,
                    JoinGameBean.configGameEntryParams(
                        activity.roomNum,
                        -1,
                        1,
                        activity.roomType
                    ).gameArea(activity.roomArea ?: "")
                        .isU3d(activity.is_u3d)
                        .isCheckRunGame(false)
                )
            }
        }
    }
}
