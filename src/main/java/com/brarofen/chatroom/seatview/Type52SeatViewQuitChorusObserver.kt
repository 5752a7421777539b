/*
 * Turns the result of a leave-chorus request into user feedback: success stays silent, while
 * failures show a toast, and request errors also log a user-path event.
 */
package com.brarofen.chatroom.seatview

import android.text.TextUtils
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.chatroom.bean.EmptyBean
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.model.BaseResp

class Type52SeatViewQuitChorusObserver : CommonObserver<BaseResp<EmptyBean>>() {
    override fun onNext(response: BaseResp<EmptyBean>) {
        super.onNext(response)
        // Only code 0 counts as success; any other code shows the server message, or the fixed
        // failure text when that message is empty.
        if (response.code != 0) {
            BaseToastUtils.getInstance()
                .showToast(if (TextUtils.isEmpty(response.message)) "离开合唱失败" else response.message)
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        BaseToastUtils.getInstance()
            .showToast("离开合唱失败")
        ApmDotHelper.dotUserPath(
            "聊天室模块",
            "合唱厅：选手离开合唱失败"
        )
    }
}
