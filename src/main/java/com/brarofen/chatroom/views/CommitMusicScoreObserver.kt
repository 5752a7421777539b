package com.brarofen.chatroom.views

import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.chatroom.bean.ErrorMsgBean
import com.brarofen.commonnet.CommonObserver

/**
 * Result of ComForPopWebView.commitMusicScore (guess-song line score). A refusal or a failed
 * request only goes to the user path log.
 */
class CommitMusicScoreObserver : CommonObserver<ErrorMsgBean>() {
    override fun onNext(errorMsgBean: ErrorMsgBean) {
        super.onNext(errorMsgBean)
        if (errorMsgBean.error != 0) {
            ApmDotHelper.dotUserPath("聊天室模块", "上报猜歌打分失败：${errorMsgBean.error_msg}")
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        ApmDotHelper.dotUserPath("聊天室模块", "上报猜歌打分失败")
    }
}
