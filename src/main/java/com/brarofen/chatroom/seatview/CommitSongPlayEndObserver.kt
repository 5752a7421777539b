package com.brarofen.chatroom.seatview

import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.chatroom.bean.ErrorMsgBean
import com.brarofen.commonnet.CommonObserver

/**
 * Result of reporting that the KTV song of an order has ended (type 1013). The report runs in the background: a refusal or a failed request only goes to the user
 * path log.
 */
class CommitSongPlayEndObserver : CommonObserver<ErrorMsgBean>() {
    override fun onNext(errorMsgBean: ErrorMsgBean) {
        super.onNext(errorMsgBean)
        if (errorMsgBean.error != 0) {
            ApmDotHelper.dotUserPath("聊天室模块", "KTV：上报歌曲播放结束失败：${errorMsgBean.error_msg}")
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        ApmDotHelper.dotUserPath("聊天室模块", "KTV：上报歌曲播放结束失败")
    }
}
