/*
 * Acts on one-off HallListEvent values. It opens rooms or games, closes the loading dialog that
 * joinRoomOrCocosGame shows, shows toasts and stops the refresh spinners.
 */
package com.brarofen.commonlist.home.list

import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonlist.entity.JoinCocosRoomBean
import com.brarofen.commonlist.utils.ARouterUtil
import kotlinx.coroutines.flow.FlowCollector

internal class HallListEventCollector(private val fragment: TxcHallLiveListFragment): FlowCollector<HallListEvent> {
    override suspend fun emit(value: HallListEvent) {
        when (value) {
            is HallListEvent.JoinRoom -> {
                // The room opens only while the fragment is attached to an activity, but the
                // dialog is cancelled either way.
                fragment.activity?.let {
                    ARouterUtil.goChatRoom(it, value.typeId, value.channel, 0, value.enterType, fragment.typeId, "", 0, "")
                }
                CommonDialog.cancelDialog()
            }
            HallListEvent.JoinRoomError -> {
                CommonDialog.cancelDialog()
            }
            is HallListEvent.ToastMessage -> {
                fragment.toastShort(value.toastMsg)
            }

            is HallListEvent.EntryGame -> {
                val item = JoinCocosRoomBean(value.gameInfo.roomId, value.gameInfo.cid, 0, -1, "")
                item.entrance_type = 11
                ARouterUtil.navigationChatRoomService()?.onGameInfoCheck(fragment.activity, GsonUtil.toJson(item), null, -1, true)
            }
            HallListEvent.LoadComplete -> {
                // Both spinners are finished because one event serves refresh and load-more alike.
                fragment.binding.clContent.smartRefresh.finishRefresh()
                fragment.binding.clContent.smartRefresh.finishLoadMore()
            }
        }
    }
}
