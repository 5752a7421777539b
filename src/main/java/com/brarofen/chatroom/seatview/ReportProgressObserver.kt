package com.brarofen.chatroom.seatview

import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.chatroom.bean.ErrorMsgBean
import com.brarofen.commonnet.CommonObserver

/**
 * Result of reporting the KTV song's play progress (type 1013). The report runs in the background: a refusal or a failed request only goes to the user
 * path log.
 */
class ReportProgressObserver : CommonObserver<ErrorMsgBean>() {
    override fun onNext(errorMsgBean: ErrorMsgBean) {
        super.onNext(errorMsgBean)
        if (errorMsgBean.error != 0) {
            ApmDotHelper.dotUserPath("聊天室模块", "KTV：上报播放进度失败：${errorMsgBean.error_msg}")
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        ApmDotHelper.dotUserPath("聊天室模块", "KTV：上报播放进度失败")
    }
}
