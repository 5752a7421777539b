package com.brarofen.chatroom.views.room

import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp
import com.brarofen.chatroom.utils.agora.AudioHelper

/**
 * Play address of a net BGM song picked from the room's top bar (RoomTopBtnView.getBGMSongInfo):
 * with an address the song is saved as current and mixed into the room channel; without one, or
 * on an error, the top bar moves on to the next playable song.
 */
class BgmSongInfoBack(
    private val bgmNetSongsResp: BgmNetSongsResp,
    private val roomTopBtnView: RoomTopBtnView
) : BGMNetPlayManager.BGMSongInfoBack {

    override fun onSongInfo(playUrl: String, song_code: String) {
        if (playUrl.isNotEmpty()) {
            bgmNetSongsResp.playUrlSave = playUrl
            BGMNetPlayManager.getInstance().saveCurrentSong(bgmNetSongsResp)
            val channel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
            AudioHelper.getInstance().startAudioMixingForBGM(
                channel, BGMNetPlayManager.getInstance().getPlayUrl(playUrl), false, true, 1, 997, 0
            )
        } else {
            roomTopBtnView.clickNextSongErrorNetMethod()
        }
    }

    override fun onSongInfoError(song_code: String) {
        roomTopBtnView.clickNextSongErrorNetMethod()
    }
}
