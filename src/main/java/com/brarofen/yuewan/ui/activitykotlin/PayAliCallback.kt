package com.brarofen.yuewan.ui.activitykotlin

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.pay.IPayCallback

/**
 * Tells the user how an Alipay payment started from the home screen ended.
 */
class PayAliCallback : IPayCallback {

    override fun onSuccess() {
        BaseToastUtils.getInstance().showToast("支付成功")
    }

    override fun onFailure(code: Int, message: String?) {
        BaseToastUtils.getInstance().showToast("支付失败")
    }
}
