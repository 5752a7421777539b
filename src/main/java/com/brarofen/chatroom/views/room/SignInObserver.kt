/*
 * Shows the result of a sign-in response: code 0 shows a success toast, and any other code shows
 * the response message when it has one and nothing otherwise. The base onNext runs before either
 * toast.
 */
package com.brarofen.chatroom.views.room

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.model.BaseResp

/**
 * 厅聊签到（RoomTopBtnView.signInAction）的结果：成功提示“签到成功”，否则提示服务器给的原因。
 */
class SignInObserver : CommonObserver<BaseResp<*>>() {
    override fun onNext(baseResp: BaseResp<*>) {
        super.onNext(baseResp)
        if (baseResp.code == 0) {
            BaseToastUtils.getInstance().showToast("签到成功")
        } else if (!baseResp.message.isNullOrEmpty()) {
            BaseToastUtils.getInstance().showToast(baseResp.message)
        }
    }
}
