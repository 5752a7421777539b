package com.brarofen.yuewan.ui.activitykotlin

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.pay.IPayCallback

/**
 * Tells the user how a WeChat payment started from the home screen ended: 9001 means WeChat is
 * not installed, 9002 that its version cannot pay.
 */
class PayWxCallback : IPayCallback {

    override fun onSuccess() {
        BaseToastUtils.getInstance().showToast("支付成功")
    }

    override fun onFailure(code: Int, message: String?) {
        when (code) {
            9001 -> BaseToastUtils.getInstance().showToast("您没有安装微信...")
            9002 -> BaseToastUtils.getInstance().showToast("当前版本不支持支付功能...")
            else -> BaseToastUtils.getInstance().showToast("支付失败请重试...")
        }
    }
}
