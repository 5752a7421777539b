/*
 * Reacts to a song load started by CurrSongPlayPositionObserver. It keeps the progress response
 * that triggered the load so that a successful load can resume from the fetched position. Both
 * outcomes are posted through runOnUiWhenAttached on the seat view.
 */
package com.brarofen.chatroom.seatview

import com.brarofen.agora.api.IMusicLoadStateListener
import com.brarofen.agora.api.KTVLoadSongFailReason
import com.brarofen.agora.api.MusicLoadStatus
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.chatroom.bean.KtvSongProgress
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.commonnet.model.BaseResp

/**
 * 当前的歌曲的加载状态
 */
class CurrSongLoadStateListener(private val seatView: Type49SeatView,private val response: BaseResp<KtvSongProgress>):
    IMusicLoadStateListener{

    override fun onMusicLoadProgress(
        songCode: Long,
        percent: Int,
        status: MusicLoadStatus,
        msg: String?,
        lyricUrl: String?
    ) {
    }

    override fun onMusicLoadSuccess(songCode: Long, lyricUrl: String) {
        seatView.runOnUiWhenAttached {
            ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：歌曲加载成功回调")
            //主唱从已播放的进度开始播放
            if (1 == seatView.lastRole) {
                // The role is checked again on success because it may change during loading;
                // play_duration is multiplied by 1000 as a Long, so 42 is passed as 42000.
                AudioHelper.getInstance().startKtvSing(songCode.toString(), response.data.play_duration * 1000L)
            }
        }
    }

    override fun onMusicLoadFail(songCode: Long, reason: KTVLoadSongFailReason) {
        seatView.runOnUiWhenAttached {
            ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：歌曲加载失败回调")
            BaseToastUtils.getInstance().showToast("歌曲加载失败")
        }
    }

}
