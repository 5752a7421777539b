/*
 * Turns one-off HallListEvent values from the view model into UI actions on the fragment. These
 * actions stop the refresh indicators, open an in-game room or a chat room, show toasts, and close
 * the loading dialog opened by joinRoomOrCocosGame.
 */
package com.brarofen.commonlist.home.list

import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonlist.entity.JoinCocosRoomBean
import com.brarofen.commonlist.utils.ARouterUtil
import kotlinx.coroutines.flow.FlowCollector

internal class HallLiveEventCollector(private val fragment: HallLiveListFragment) : FlowCollector<HallListEvent> {
    override suspend fun emit(value: HallListEvent) {
        when (value) {
            is HallListEvent.LoadComplete -> {
                // Both indicators are finished after every load, since the event does not say
                // whether it came from a refresh or a load-more.
                fragment.binding.smartRefresh.finishRefresh()
                fragment.binding.smartRefresh.finishLoadMore()
            }

            is HallListEvent.EntryGame -> {
                // The game room is picked by the event's roomId and cid, and entrance type 11
                // matches the other entries in this fragment.
                val joinCocosRoomBean =
                    JoinCocosRoomBean(value.gameInfo.roomId, value.gameInfo.cid, 0, -1, "")
                joinCocosRoomBean.entrance_type = 11
                ARouterUtil.navigationChatRoomService()?.onGameInfoCheck(
                    fragment.activity,
                    GsonUtil.toJson(joinCocosRoomBean),
                    null, -1, true
                )
            }

            is HallListEvent.ToastMessage -> {
                fragment.toastShort(value.toastMsg)
            }

            is HallListEvent.JoinRoomError -> {
                // Only closes the dialog, so the user stays on the list.
                CommonDialog.cancelDialog()
            }

            is HallListEvent.JoinRoom -> {
                // The chat room opens with live 0 and the fragment's current tab ids and names.
                // The dialog is closed even when the activity is gone.
                fragment.activity?.let {
                    ARouterUtil.goChatRoom(
                        it,
                        value.typeId,
                        value.channel,
                        0,
                        value.enterType,
                        fragment.typeId,
                        fragment.typeName,
                        fragment.subTypeId,
                        fragment.subTypeName
                    )
                }
                CommonDialog.cancelDialog()
            }
        }
    }
}
