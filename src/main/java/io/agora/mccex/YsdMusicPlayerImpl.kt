/*
 * Opens a cached song file in the media player and keeps the lyric scoring state in
 * LyricScoreRecorder in step with seeks. open resolves the file path from the cached song's media
 * type and fails with a file-not-exist code when the file is absent. seek starts an async update
 * of the recorder's seek line and line scores for scorable songs, then seeks the player at once
 * without waiting for that update.
 */
package io.agora.mccex

import io.agora.mccex.constants.ServiceCode
import io.agora.mccex.constants.ServiceVendor
import io.agora.mccex.internal.utils.LogUtils
import io.agora.mccex.internal.vendor.ysd.YsdSdkNative
import io.agora.mediaplayer.data.MediaPlayerSource
import io.agora.rtc2.internal.RtcEngineImpl

import java.io.File

import kotlinx.coroutines.launch

internal class YsdMusicPlayerImpl(rtcEngine: RtcEngineImpl) : MusicPlayerImpl(rtcEngine) {
    override fun open(songCode: Long, startPos: Long): Int {
        // The base open runs first and its return value is ignored; the result comes from
        // openWithMediaSource or the missing-file code.
        super.open(songCode, startPos)
        LogUtils.d("YSDMusicPlayerImpl:open songCode: $songCode, startPos: $startPos")
        // For an unknown song the placeholder's accompaniment media type decides the path.
        val song = SongCache.findSong(songCode)
        val songPath = AudioGlobals.songPath(songCode, song.mediaType)
        LogUtils.d("YSDMusicPlayerImpl:open songPath: $songPath")
        val existFile = File(songPath).exists()
        if (existFile) {
            // Readiness is cleared before opening; the player is not auto-started, so playback
            // waits for an explicit play call.
            AudioGlobals.songReady = false
            val mediaPlayerSource = MediaPlayerSource()
            mediaPlayerSource.url = songPath
            mediaPlayerSource.startPos = startPos
            mediaPlayerSource.setAutoPlay(false)
            mediaPlayerSource.setEnableMultiAudioTrack(true)
            LogUtils.d("YSDMusicPlayerImpl:open mediaPlayerSource: $mediaPlayerSource")
            return openWithMediaSource(mediaPlayerSource)
        }
        return ServiceCodeUtils.getCodeValue(ServiceCode.FILE_NOT_EXIST, "{\n            ServiceCod…_NOT_EXIST.code\n        }")
    }

    override fun seek(newPos: Long): Int {
        LogUtils.d("YSDMusicPlayerImpl:seek newPos: $newPos")
        // Songs with plain-text lyrics have canScore false and skip this step. An uncached song's
        // placeholder reports true, but its songCode 0 fails the check below.
        if (SongCache.findSong(songCode).canScore) {
            AudioGlobals.scope.launch {
                // songCode is read when the coroutine runs, not when seek was called.
                val currentSongCode = songCode
                LogUtils.d("LyricScoreRecorder seekPosition: songCode:$currentSongCode position : $newPos")
                val lyricLineList = LyricScoreRecorder.lyricLineList
                if (lyricLineList.isNotEmpty() && LyricScoreRecorder.lyricDataInitialized && currentSongCode != 0L) {
                    if (LyricScoreRecorder.serviceVendor == ServiceVendor.YSD) {
                        YsdSdkNative.notifySeek(currentSongCode)
                    }
                    val currentLine = lyricLineList.firstOrNull { it.startTime <= newPos && it.endTime > newPos }
                    if (currentLine == null) {
                        // Not inside any line: seek to the first line that starts after the position
                        val size = LyricScoreRecorder.lyricLineList.size
                        // If no line starts after the position (past the last line), seekLine
                        // keeps its previous value.
                        for (index in 0 until size) {
                            if (LyricScoreRecorder.lyricLineList[index].startTime > newPos) {
                                LyricScoreRecorder.seekLine = index
                                break
                            }
                        }
                    } else {
                        LyricScoreRecorder.seekLine = currentLine.lineIndex
                    }
                    LogUtils.d("LyricScoreRecorder seekPosition: mSeekLine : ${LyricScoreRecorder.seekLine}")
                    val seekLine = LyricScoreRecorder.seekLine
                    if (seekLine >= 1) {
                        val lines = LyricScoreRecorder.lyricLineList
                        if (seekLine < lines.size) {
                            // Clear the scores from the line before the seek target onward
                            lines.forEachIndexed { index, line ->
                                if (index >= LyricScoreRecorder.seekLine - 1) {
                                    line.score = 0.0f
                                }
                            }
                        }
                    }
                } else {
                    LogUtils.e("LyricScoreRecorder seekPosition: mLyricLineList is empty or mLyricDataInitialized is false")
                }
            }
        }
        // The player seek happens at once and does not wait for the coroutine above to finish.
        return super.seek(newPos)
    }
}
