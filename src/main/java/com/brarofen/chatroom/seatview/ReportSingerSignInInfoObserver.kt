package com.brarofen.chatroom.seatview

import android.text.TextUtils
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.model.BaseResp
import java.io.File

/**
 * Result of reporting the KTV singer's uploaded check-in recording (type 1013). Once the server
 * has it, the local recording at audioFilePath is deleted; a refusal shows the server's message.
 */
class ReportSingerSignInInfoObserver(private val audioFilePath: String) : CommonObserver<BaseResp<*>>() {
    override fun onNext(response: BaseResp<*>) {
        super.onNext(response)
        if (response.code == 0) {
            val file = File(audioFilePath)
            if (file.exists()) {
                file.delete()
            }
        } else {
            BaseToastUtils.getInstance()
                .showToast(if (TextUtils.isEmpty(response.message)) "打卡失败" else response.message)
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        BaseToastUtils.getInstance().showToast("打卡失败")
    }
}
