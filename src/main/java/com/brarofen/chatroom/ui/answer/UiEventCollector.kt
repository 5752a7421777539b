/*
 * Turns each UiEvent that the answer ViewModel emits into an action on
 * WolfDanUpgradeAnswerActivity. It is handed to a Flow's collect, so emit runs once per event in
 * the collecting coroutine. Other event types are ignored.
 */
package com.brarofen.chatroom.ui.answer

import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.toastShort
import com.brarofen.chatroom.ui.answer.WolfDanUpgradeAnswerViewModel.UiEvent
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.game.utils.JoinGameUtils

import kotlinx.coroutines.flow.FlowCollector

import org.greenrobot.eventbus.EventBus

/**
 * 封装观察 ViewModel 事件流的逻辑。
 */
internal class UiEventCollector(private val activity: WolfDanUpgradeAnswerActivity) : FlowCollector<UiEvent> {
    override suspend fun emit(value: UiEvent) {
        when (value) {
            is UiEvent.Toast -> activity.toastShort(value.msg)
            is UiEvent.ExitPage -> {
                //告诉原来页面答题结束了
                val event = BaseEvenTagBean()
                // Both exit branches post a BaseEvenTagBean with this tag first, so the page that
                // opened the quiz learns the quiz ended before the activity finishes or the game
                // starts.
                event.messageStr = "wolfDanAnswerComplete"
                EventBus.getDefault().post(event)
                activity.finish()
            }
            is UiEvent.SuccessExitPage -> {
                //告诉原来页面答题结束了
                val event = BaseEvenTagBean()
                event.messageStr = "wolfDanAnswerComplete"
                EventBus.getDefault().post(event)

                // 跳转到狼人杀
                val joinGameBean =
                    JoinGameBean.configGameEntryParams(
                        activity.roomNum,
                        -1,
                        1,
                        activity.roomType
                    )
                        .isU3d(activity.is_u3d)

                // This branch does not call finish. It only enters the game using the activity's
                // room number, room type and u3d flag.
                JoinGameUtils.joinGame(activity, joinGameBean)
            }
            else -> {}
        }
    }
}
