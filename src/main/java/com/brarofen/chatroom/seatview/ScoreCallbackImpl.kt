package com.brarofen.chatroom.seatview

import com.brarofen.agora.api.AgoraYsdKtvApi
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.chatroom.bean.KtvMusicSong
import com.brarofen.chatroom.utils.agora.AudioHelper
import io.agora.mccex.constants.MccExState
import io.agora.mccex.constants.MccExStateReason

/**
 * The KTV room's singer (type 1013) starts scoring before singing: once scoring has started, the
 * song plays from the progress the order gives; a failed start goes to the user path log.
 */
class ScoreCallbackImpl(private val songCode: Long, private val song: KtvMusicSong) :
    AgoraYsdKtvApi.ScoreCallback {
    override fun onStartScore(songCode: Long, status: MccExState, msg: MccExStateReason) {
        if (status == MccExState.START_SCORE_STATE_COMPLETED) {
            AudioHelper.getInstance().playYsdPlay(this.songCode, song.progress.toLong())
        } else {
            ApmDotHelper.dotUserPath("聊天室模块", "KTV：开始打分失败 songCode = ${this.songCode}, $msg")
        }
    }
}
