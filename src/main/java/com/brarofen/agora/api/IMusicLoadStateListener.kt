package com.brarofen.agora.api

/**
 * Told how loading a KTV song goes; progress reports are optional.
 */
interface IMusicLoadStateListener {
    fun onMusicLoadProgress(songCode: Long, percent: Int, status: MusicLoadStatus, msg: String?, lyricUrl: String?) {
    }

    fun onMusicLoadSuccess(songCode: Long, lyricUrl: String)

    fun onMusicLoadFail(songCode: Long, reason: KTVLoadSongFailReason)
}
