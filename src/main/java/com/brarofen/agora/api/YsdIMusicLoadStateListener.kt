package com.brarofen.agora.api

/**
 * Told how loading a song of the YSD music service goes: success brings the lyric and the pitch
 * addresses; progress reports are optional.
 */
interface YsdIMusicLoadStateListener {
    fun onMusicLoadProgress(songCode: Long, percent: Int, status: YsdMusicLoadStatus, msg: String?, lyricUrl: String?) {
    }

    fun onMusicLoadSuccess(songCode: Long, lyricUrl: String, pitchUrl: String?)

    fun onMusicLoadFail(songCode: Long, reason: YsdKTVLoadSongFailReason)
}
