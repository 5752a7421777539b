/*
 * Builds the room gift-list request and returns its Observable without subscribing, so the caller
 * picks threads and handles results.
 */
package com.brarofen.chatroom.utils.repository

import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.chatroom.bean.GiftListBean
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonServiceFactory
import io.reactivex.Observable

/**
 * 房间礼物列表（Teacher/getGiftList）：this app's platform goes with the request, with no gift tab
 * chosen (tid 0).
 */
object TeacherRepository {

    /**
     * A null or non-numeric platform string sends 0; the service is taken from the factory on each
     * call.
     */
    @JvmStatic
    fun getBoxGiftList(format: String, type: Int, mode: Int, apiver: Int, cid: Int): Observable<GiftListBean> =
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getBoxGiftList(format, type, mode, apiver, cid, PlatformUtil.getPlatform()?.toIntOrNull() ?: 0, 0)
}
