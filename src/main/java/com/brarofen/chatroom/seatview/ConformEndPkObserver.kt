package com.brarofen.chatroom.seatview

import android.text.TextUtils
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.model.BaseResp

/**
 * Result of the host ending the PK. A refused request shows the server's message (or "结束PK失败"); success shows nothing, the
 * room's socket message brings the change.
 */
class ConformEndPkObserver : CommonObserver<BaseResp<*>>() {
    override fun onNext(response: BaseResp<*>) {
        super.onNext(response)
        if (response.code != 0) {
            BaseToastUtils.getInstance()
                .showToast(if (TextUtils.isEmpty(response.message)) "结束PK失败" else response.message)
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        BaseToastUtils.getInstance().showToast("结束PK失败")
    }
}
