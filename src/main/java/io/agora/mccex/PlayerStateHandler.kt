/*
 * Ends lyric scoring when a player stops, completes, completes all loops or fails. A coroutine on
 * AudioGlobals.coroutineScope reads LyricScoreRecorder's lines, last line index and current pts to
 * pick a presentation time. If that time is non-zero, it sends one zero-filled silence frame at
 * that time to manager.ysdManager. It then clears the recorder and LyricRefPitchRecorder. Because
 * launch does not wait, the dump flag and PlayerStateStore can be updated before that coroutine
 * runs.
 */
package io.agora.mccex

import io.agora.mccex.internal.utils.LogUtils
import io.agora.mediaplayer.Constants.MediaPlayerState
import kotlinx.coroutines.launch

class PlayerStateHandler(val manager: MccExServiceImpl) {

    fun onPlayerStateChanged(musicPlayer: IMusicPlayer, state: MediaPlayerState) {
        // Other states, such as playing or paused, leave all scoring state untouched.
        if(state == MediaPlayerState.PLAYER_STATE_STOPPED ||
            state == MediaPlayerState.PLAYER_STATE_PLAYBACK_COMPLETED ||
            state == MediaPlayerState.PLAYER_STATE_PLAYBACK_ALL_LOOPS_COMPLETED ||
            state == MediaPlayerState.PLAYER_STATE_FAILED){
            AudioGlobals.coroutineScope.launch {
                // 计算得分的下一句的开始时间
                val requestPts = LyricScoreRecorder.lines
                    .takeIf { it.isNotEmpty() && LyricScoreRecorder.isActive }
                    ?.let { lines ->
                        when  {

                            // 验证 lastLineIndex 有效性
                            LyricScoreRecorder.lastLineIndex !in lines.indices -> {
                                LogUtils.d("getScoreNextLinePts: Invalid mLastLineIndex: " +
                                        "${LyricScoreRecorder.lastLineIndex}, list size: ${lines.size}")
                                // A result of 0 means no silence frame is sent.
                                0L
                            }

                            // 正常情况：下一句存在且当前pts在当前句范围内
                            LyricScoreRecorder.lastLineIndex + 1 < lines.size &&
                                    LyricScoreRecorder.currentPts >= lines[LyricScoreRecorder.lastLineIndex].startTime &&
                                    LyricScoreRecorder.currentPts <= lines[LyricScoreRecorder.lastLineIndex].endTime -> {
                                lines[LyricScoreRecorder.lastLineIndex + 1].startTime
                            }

                            // 最后一句结束
                            LyricScoreRecorder.lastLineIndex + 1 == lines.size &&
                                    LyricScoreRecorder.currentPts >= lines[LyricScoreRecorder.lastLineIndex].startTime &&
                                    LyricScoreRecorder.currentPts <= lines[LyricScoreRecorder.lastLineIndex].endTime -> {
                                // Example: if the last line ends at 9000 and currentPts lies
                                // inside it, the frame goes at 9020, just past the final line.
                                lines[LyricScoreRecorder.lastLineIndex].endTime + 20
                            }

                            // 其他情况默认请求0
                            else -> 0L
                        }
                    } ?: 0L


                LogUtils.d("onPlayerStateChanged state:$state LyricScoreRecorder scoreNextLinePts: $requestPts")

                //发送静音数据
                requestPts.toInt().takeIf { it != 0 }?.let {
                    // 计算静音帧大小：采样率 * 声道数 * 2字节(16位) * 帧时间(毫秒)/1000
                    val sampleRate = AudioGlobals.audioConfig.audioSampleRate
                    val channels = AudioGlobals.audioConfig.audioChannel
                    // Uses the larger of the two frame intervals.
                    val frameInterval = if(AudioGlobals.audioConfig.pitchAudioFrameInterval > AudioGlobals.audioConfig.audioFrameInterval){
                        AudioGlobals.audioConfig.pitchAudioFrameInterval
                    }else{
                        AudioGlobals.audioConfig.audioFrameInterval
                    }
                    // Integer math, multiplied before dividing. Example: 48000 Hz, 2 channels and
                    // 20 ms give 48000*2*2*20/1000 = 3840 bytes.
                    val frameSize = sampleRate * channels * 2 * frameInterval / 1000
                    LogUtils.d("Creating silence frame: sampleRate=$sampleRate, channels=$channels, frameInterval=${frameInterval}ms, frameSize=$frameSize bytes")
                    val frameData = ByteArray(frameSize) { 0x00 }
                    // The frame is tagged with the chosen pts as an Int and marked as silence.
                    manager.ysdManager?.processAudioData(songCode = manager.songCode,audioData = frameData, sampleRate = sampleRate, channels = channels, ptsMs = it, isSilenceFrame = true)
                }

                //重置LyricScoreRecorder的值，和清除音高数组
                LogUtils.d("LyricScoreRecorder reset")
                // The reset runs whether or not a frame was sent, so the next song starts scoring
                // from empty lines and index 0.
                LyricScoreRecorder.lines.clear()
                LyricScoreRecorder.scoreCount = 0
                LyricScoreRecorder.lastLineIndex = 0
                LyricScoreRecorder.currentPts = 0
                // Clearing isActive makes later calls compute 0 until scoring is started again.
                LyricScoreRecorder.isActive = false
                LyricRefPitchRecorder.pitches.clear()

            }

            // This runs at once in the caller's thread, not inside the coroutine.
            manager.ysdManager?.dumpEnabled = false
            manager.musicPlayers.forEach { (_, value) ->
                if(musicPlayer == value){
                    value as MusicPlayerImpl
                    // 播放停止或完成后将播放器状态重置为空闲
                    LogUtils.d("MusicPlayerImpl:updateStopOrPlayComplete")
                    // PlayerStateStore holds one shared state rather than one per player, so any
                    // matching player sets it back to idle.
                    PlayerStateStore.state = MediaPlayerState.PLAYER_STATE_IDLE

                }
            }
        }
    }
}
