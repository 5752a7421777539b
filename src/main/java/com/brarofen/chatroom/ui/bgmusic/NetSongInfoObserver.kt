package com.brarofen.chatroom.ui.bgmusic

import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp
import com.brarofen.commonnet.CommonObserver

/**
 * Answers a song-info request for one net song: the reply goes to onSuccess with that song, a
 * failed request to onFail with its song code.
 */
abstract class NetSongInfoObserver<T : Any>(private val playNetSong: BgmNetSongsResp) : CommonObserver<T>() {

    abstract fun onSuccess(songInfoResp: T, playNetSong: BgmNetSongsResp)

    abstract fun onFail(song_code: String)

    override fun onNext(t: T) {
        super.onNext(t)
        onSuccess(t, playNetSong)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        onFail(playNetSong.song_code ?: "")
    }
}
