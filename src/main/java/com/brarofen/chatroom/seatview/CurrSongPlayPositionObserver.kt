/*
 * Handles the play-progress response for one song and, if it still applies, loads that song so
 * CurrSongLoadStateListener can start it from the returned position. The song code is fixed when
 * the observer is built, so a late response can be checked against the seat view's current song.
 */
package com.brarofen.chatroom.seatview

import com.brarofen.agora.api.KTVLoadMusicConfiguration
import com.brarofen.agora.api.KTVLoadMusicMode
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.chatroom.bean.KtvSongProgress
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.model.BaseResp

/**
 * 获取当前歌曲的播放进度
 */
class CurrSongPlayPositionObserver(
    private val song_code: String,
    private val seatView: Type49SeatView
) : CommonObserver<BaseResp<KtvSongProgress>>() {

    override fun onNext(response: BaseResp<KtvSongProgress>) {
        super.onNext(response)
        //歌曲进度获取后，立刻加载歌曲

        if (response.code == 0 && response.data != null) {
            val currSongCode: String = seatView.currSongInfo?.song_code ?: ""
            //多厅场景下的主持人收到了歌曲播放时长，需要加载歌曲； 歌曲切换的时候，需要判断一下
            if (song_code == currSongCode && 1 ==seatView.lastRole) {
                ApmDotHelper.dotUserPath(
                    "聊天室模块",
                    "合唱厅：多厅场景下主持人半路进厅,获取歌曲播放时长: ${response.data?.play_duration}"
                )

                val configuration = KTVLoadMusicConfiguration(
                    "$song_code",
                    false,
                    seatView.currLeaderUid,
                    KTVLoadMusicMode.LOAD_MUSIC_ONLY
                )
                // song_code must be a decimal number for toLong(), and the whole response is
                // passed on so the listener can read play_duration.
                AudioHelper.getInstance().loadMusic(song_code.toLong(),configuration,CurrSongLoadStateListener(seatView,response))
            }
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        BaseToastUtils.getInstance().showToast("歌曲进度获取失败")
    }
}
