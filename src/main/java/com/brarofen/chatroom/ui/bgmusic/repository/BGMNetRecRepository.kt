package com.brarofen.chatroom.ui.bgmusic.repository

import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetMySongTypeResp
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSearchResp
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.toResult
import com.brarofen.commonnet.model.RespNoData

/**
 * The net-BGM library requests used by the playlist and search screens, each answered as a
 * Result (a failure carries the NetAppException).
 */
object BGMNetRecRepository {

    private fun service(): ChatRoomService =
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)

    suspend fun getPlaylist(): Result<List<BgmNetMySongTypeResp>> = service().playlist.toResult()

    suspend fun renamePlaylist(name: String, playlistId: String): Result<RespNoData> =
        service().renamePlaylist(name, playlistId).toResult()

    suspend fun searchSongList(keyword: String, page: Int, pageSize: Int): Result<BgmNetSearchResp> =
        service().searchSongList(keyword, page, pageSize).toResult()
}
