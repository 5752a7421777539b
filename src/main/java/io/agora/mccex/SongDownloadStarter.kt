/*
 * Starts a preload. When bit 2 of type is set, it downloads the song URL to its cache path, and
 * the listener continues to lyric and pitch on completion. Otherwise it goes straight to lyric and
 * pitch.
 */
package io.agora.mccex

import io.agora.mccex.internal.net.NetworkClient
import java.io.File

/**
 * 进行歌曲下载内部辅助类
 */
internal class SongDownloadStarter(
    private val owner: YsdMccExManagerImpl,
    private val type: Int,
    private val internalSongCode: InternalSongCode,
    private val requestId: String
) {
    fun run() {
        // For example, type 3 downloads the song first, while type 1 skips the download.
        if ((type and 2) != 0) {
            // 下载歌曲 URL
            NetworkClient.downloadFile(internalSongCode.songUrl,
                File(AudioGlobals.getSongPath(internalSongCode.songCode, internalSongCode.mediaType)),
                SongDownloadListener(type, internalSongCode, owner, requestId)
            )
        } else {
            YsdMccExManagerImpl.getLyricAndPitch(type, internalSongCode, owner, requestId)
        }
    }
}
