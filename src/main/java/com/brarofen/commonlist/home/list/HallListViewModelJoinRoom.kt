/*
 * Fetches room info for a nav id and, by its data type, either joins a fleet first or goes
 * straight to emitting a join event on the view model's hall list event flow. Each failure path
 * emits a toast and a JoinRoomError, though not always in the same order.
 */
package com.brarofen.commonlist.home.list

import com.brarofen.commonlist.data.CommonListNetworkApi
import com.brarofen.commonlist.data.model.RoomInfo

/**
 * 공통 참여 유틸
 */
internal suspend fun HallListViewModel.runJoinRoom(navId: Int, typeId: Int?, enterType: Int) {
    try {
        // A null typeId is sent as an empty string.
        val baseResp = CommonListNetworkApi.create().getRoomInfo(navId, typeId?.toString() ?: "")
        if (baseResp.code == 0 && baseResp.data != null) {
            val channelInfo: RoomInfo = baseResp.data!!
            // Data type 2 requires joining the fleet before entering the channel
            if (channelInfo.data_type == 2) {
                // Only the code of this response is checked; its data is not read.
                val cpChannelBaseResp = CommonListNetworkApi.create().addFeet(channelInfo.cid,
                    channelInfo.fid,
                    channelInfo.fleet_num,
                    channelInfo.token,
                    enterType
                )
                // Even after a successful fleet join, a null or empty channel leads to the failure
                // events, with the addFeet message as the toast.
                if (cpChannelBaseResp.code == 0 && channelInfo.channel?.isNotEmpty() == true) {
                    _hallListEvent.emit(HallListEvent.JoinRoom(channelInfo.typeid, channelInfo.channel, enterType))
                } else {
                    _hallListEvent.emit(HallListEvent.ToastMessage(cpChannelBaseResp.message ?: "匹配进厅失败~"))
                    _hallListEvent.emit(HallListEvent.JoinRoomError)
                }
            } else if (channelInfo.channel?.isNotEmpty() == true) {
                _hallListEvent.emit(HallListEvent.JoinRoom(channelInfo.typeid, channelInfo.channel, enterType))
            } else {
                // Here the error event comes before the toast, unlike the other failure paths.
                _hallListEvent.emit(HallListEvent.JoinRoomError)
                _hallListEvent.emit(HallListEvent.ToastMessage("匹配进厅失败~"))
            }
        } else {
            _hallListEvent.emit(HallListEvent.ToastMessage(baseResp.message ?: "匹配进厅失败~"))
            _hallListEvent.emit(HallListEvent.JoinRoomError)
        }
    } catch (_: Exception) {
        // Any Exception from either network call or from emitting lands here, including coroutine
        // cancellation, and is reported with the fallback text.
        _hallListEvent.emit(HallListEvent.ToastMessage("匹配进厅失败~"))
        _hallListEvent.emit(HallListEvent.JoinRoomError)
    }
}
