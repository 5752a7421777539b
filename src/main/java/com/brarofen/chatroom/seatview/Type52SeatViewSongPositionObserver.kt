/*
 * Handles a song-progress response for a Type52SeatView and, while the song is still current,
 * loads it and starts playback from the reported position. onNext checks the code, the data and
 * the seat state, then calls AudioHelper.loadYsdMusic with a listener that runs its work through
 * seatView.runOnUiWhenAttached. Playback starts only after a successful load, and only if lastRole
 * is still 1 at that moment. Request errors and load failures end in a toast.
 */
package com.brarofen.chatroom.seatview

import com.brarofen.agora.api.KTVLoadMusicMode
import com.brarofen.agora.api.YsdIMusicLoadStateListener
import com.brarofen.agora.api.YsdKTVLoadMusicConfiguration
import com.brarofen.agora.api.YsdKTVLoadSongFailReason
import com.brarofen.agora.api.YsdMusicLoadStatus
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.chatroom.bean.KtvSongProgress
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.model.BaseResp

/**
 * songCode is the song the progress was requested for; seatView is read for the current song, role
 * and leader uid when the response and the load callbacks arrive.
 */
class Type52SeatViewSongPositionObserver(
    private val songCode: String,
    private val seatView: Type52SeatView
) : CommonObserver<BaseResp<KtvSongProgress?>>() {
    override fun onNext(response: BaseResp<KtvSongProgress?>) {
        super.onNext(response)
        if (response.code == 0) {
            if (response.data == null) {
                return
            }
            // The progress is used only if the requested song still equals the view's current song
            // and lastRole is 1; a response for a song that is no longer current is dropped
            // without any feedback.
            if (songCode == seatView.currSongInfo?.song_code ?: "" && 1 == seatView.lastRole) {
                //仍是当前歌曲时加载歌曲，并从已播放位置开始演唱
                ApmDotHelper.dotUserPath(
                    "聊天室模块",
                    "合唱厅：多厅场景下主持人半路进厅,获取歌曲播放时长: ${response.data?.play_duration}"
                )
                // The leader uid from the seat view and LOAD_MUSIC_ONLY go into the load; playback
                // is started separately in onMusicLoadSuccess.
                val loadMusicConfiguration = YsdKTVLoadMusicConfiguration(
                    "" + songCode,
                    false, seatView.getCurrLeaderUid(), KTVLoadMusicMode.LOAD_MUSIC_ONLY
                )
                AudioHelper.getInstance()
                    .loadYsdMusic(songCode.toLong(), loadMusicConfiguration, object : YsdIMusicLoadStateListener {
                        override fun onMusicLoadProgress(
                            songCode: Long,
                            percent: Int,
                            status: YsdMusicLoadStatus,
                            msg: String?,
                            lyricUrl: String?
                        ) {
                        }

                        override fun onMusicLoadSuccess(songCode: Long, lyricUrl: String, pitchUrl: String?) {
                            seatView.runOnUiWhenAttached {
                                ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：歌曲加载成功回调")
                                // lastRole is checked again because loading is asynchronous and
                                // the role can change after onNext; the start value is
                                // play_duration times 1000, so 42 becomes 42000.
                                if (1 == seatView.lastRole) {
                                    //开始播放歌曲
                                    AudioHelper.getInstance()
                                        .startYsdKtvSing(songCode.toString(), response.data?.play_duration!! * 1000L)
                                }
                            }
                        }

                        override fun onMusicLoadFail(songCode: Long, reason: YsdKTVLoadSongFailReason) {
                            seatView.runOnUiWhenAttached {
                                ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：歌曲加载失败回调")
                                BaseToastUtils.getInstance().showToast("歌曲加载失败")
                            }
                        }

                    })
            }
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        BaseToastUtils.getInstance().showToast("歌曲进度获取失败")
    }
}
