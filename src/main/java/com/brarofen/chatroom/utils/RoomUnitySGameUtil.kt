/*
 * Requests the top entry items of the game list for a room id through ChatRoomService and runs the
 * request with RxUtil.io_main(). It always answers through the callback with a non-null list, so
 * callers need no separate null or failure handling.
 */
package com.brarofen.chatroom.utils

import com.brarofen.android.uitl.RxUtil
import com.brarofen.chatroom.bean.GameListTopEntryItem
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

object RoomUnitySGameUtil {

    @JvmStatic
    fun getTopEntryItems(cid: Int, callback: (List<GameListTopEntryItem>) -> Unit) {
        CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)
            .gameListTopEntry(cid)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<List<GameListTopEntryItem>>>() {
                override fun onNext(response: BaseResp<List<GameListTopEntryItem>>) {
                    super.onNext(response)
                    callback(response.data ?: emptyList())
                }

                // On failure the caller still gets a call, with an empty list.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    callback(emptyList())
                }
            })
    }
}
