/*
 * Handles the answer to a wedding red-envelope claim. When data is present, the pop shows it;
 * otherwise the tapped view is enabled again and a toast explains why.
 */
package com.brarofen.chatroom.pop

import android.text.TextUtils
import android.view.View
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.chatroom.bean.BaseBean1
import com.brarofen.chatroom.bean.GetRedEnvelopeBean
import com.brarofen.commonnet.CommonObserver

/**
 * 婚礼红包领取结果：有红包数据就交给弹窗展示（错误码一并传入），否则提示错误并恢复红包可点
 */
class OpenRedObserver(
    private val view: View,
    private val pop: WeddingRedEnvelopePop
) : CommonObserver<BaseBean1<GetRedEnvelopeBean>>() {

    override fun onNext(response: BaseBean1<GetRedEnvelopeBean>) {
        super.onNext(response)
        // The loading dialog is cancelled on both the answer path and the error path.
        CommonDialog.cancelDialog()
        val data = response.data
        if (data != null) {
            // The error code goes along with the data, and a null error_msg is passed as an empty
            // string.
            pop.flushRedStatus(data, response.error, response.error_msg ?: "")
        } else {
            // Enabling the view again lets the user retry the claim.
            view.isEnabled = true
            // An empty or null server message falls back to the generic claim-failed text.
            BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(response.error_msg)) "领取失败" else response.error_msg)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        CommonDialog.cancelDialog()
        // A network failure also enables the view again, so a retry stays possible.
        view.isEnabled = true
        BaseToastUtils.getInstance().showToast("网络错误")
    }
}
