package com.brarofen.chatroom.seatview

import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.chatroom.bean.ErrorMsgBean
import com.brarofen.commonnet.CommonObserver

/**
 * Result of reporting a chorus lyric line's score (type 52; KTV type 1013 has its own). The report runs in the background: a refusal or a failed request only goes to the user
 * path log.
 */
class CommitSongScoreObserver : CommonObserver<ErrorMsgBean>() {
    override fun onNext(errorMsgBean: ErrorMsgBean) {
        super.onNext(errorMsgBean)
        if (errorMsgBean.error != 0) {
            ApmDotHelper.dotUserPath("聊天室模块", "上报歌词打分失败：${errorMsgBean.error_msg}")
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        ApmDotHelper.dotUserPath("聊天室模块", "上报歌词打分失败")
    }
}
