/*
 * Forwards one recorded audio frame to the scoring manager while the selected song is being scored
 * and played. It scans the service's players for one playing service.songCode, stamps the frame
 * with a song position, copies its bytes and passes them to processAudioData.
 */
package io.agora.mccex

import io.agora.mccex.internal.utils.LogUtils
import io.agora.mediaplayer.Constants
import java.nio.ByteBuffer

fun OnRecordAudioFrameLambda(service: MccExServiceImpl, buffer: ByteBuffer, samplesPerSec: Int, channels: Int) {
    // Nothing happens when no song is selected (songCode 0) or no player exists.
    if (service.songCode != 0L && service.musicPlayers.isNotEmpty()) {
        for (player in service.musicPlayers.values) {
            if (PlayMode.SCORING == service.scoreState) {
                val musicPlayer = player as MusicPlayerImpl
                if (musicPlayer.songCode == service.songCode && MediaPlayerObserverRegistry.lastPlayerState == Constants.MediaPlayerState.PLAYER_STATE_PLAYING) {
                    val manager = service.ysdManager
                    // Frames are forwarded only while dumping is enabled; for example position
                    // 12000 plus offsetBegin 500 gives sessionCount 12500.
                    if (manager != null && manager.dumpEnabled) {
                        // Current play position shifted by the song's start offset
                        service.sessionCount = musicPlayer.getPlayPosition().toInt() +
                            SongCache.findSong(service.songCode).offsetBegin
                        try {
                            val bytes = ByteArray(buffer.remaining())
                            buffer.get(bytes)
                            // After the full read, flip sets position to 0 and limit to the old
                            // limit, rewinding the buffer for any further read.
                            buffer.flip()
                            service.ysdManager?.processAudioData(
                                service.songCode, bytes, samplesPerSec, channels, service.sessionCount, false
                            )
                        } catch (e: Exception) {
                            LogUtils.e("onRecordAudioFrame: ${e.message}")
                        }
                        // Only the first matching player is processed per frame; without dumping
                        // the loop keeps scanning.
                        break
                    }
                }
            }
        }
    }
}
