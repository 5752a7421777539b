package com.brarofen.chatroom.seatview

import android.text.TextUtils
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.typebean.BaseBean
import com.brarofen.commonnet.CommonObserver

/**
 * Result of the song-PK room's (type 41) start / next button: a refusal shows the server's
 * message; success shows nothing, the room's socket message brings the new state.
 */
class ClickNextOrStartObserver : CommonObserver<BaseBean>() {
    override fun onNext(baseBean: BaseBean) {
        super.onNext(baseBean)
        if (baseBean.error != 0) {
            BaseToastUtils.getInstance()
                .showToast(if (TextUtils.isEmpty(baseBean.error_msg)) "操作失败" else baseBean.error_msg)
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        BaseToastUtils.getInstance().showToast("网络异常，操作失败")
    }
}
