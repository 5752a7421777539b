/*
 * Sends the user toward withdrawal after a bind-check reply, choosing the route from data.bind.
 * Each branch is logged through ApmDotHelper.dotUserPath under the same module tag. The shared
 * CommonDialog is closed on both success and error. When bind is 1, withdraw_url decides between
 * the native WithdrawalsActivity and a web page opened through the service returned by
 * ARouterUtil. A nonzero error or null data only closes the dialog.
 */
package com.brarofen.usercenter.util

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.mmkv.key.MmkvConfigKey
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.mine.activity.WithdrawalsActivity
import com.brarofen.usercenter.mine.entity.CheckBindBean
import com.brarofen.usercenter.mine.popwindow.BaseTextSinglePop
import com.brarofen.usercenter.setting.activity.UserIDCardFilledActivity
import com.brarofen.usercenter.setting.activity.WithdrawAuthActivity

class JumpToWithdrawalsObserver(
    private val context: Context
) : CommonObserver<CheckBindBean>() {

    override fun onNext(checkBindBean: CheckBindBean) {
        super.onNext(checkBindBean)
        CommonDialog.cancelDialog()
        // Both conditions must hold, because the branches below read data without further null
        // checks.
        if (checkBindBean.error == 0 && checkBindBean.data != null) {
            val bind = checkBindBean.data.bind
            when (bind) {
                -1 -> {
                    ApmDotHelper.dotUserPath("个人中心模块", "点击：弹出正在认证的弹窗")
                    //-1:弹出正在认证的弹窗
                    BaseTextSinglePop(context) { window ->
                        window.dismiss()
                    }.apply {
                        updataUi("正在认证中,请耐心等待...", "确定")
                    }.showPopupWindow()
                }
                0 -> {
                    ApmDotHelper.dotUserPath("个人中心模块", "点击进入提现认证页面")
                    val mmkv = MmkvConfigUtils.getInstance()
                    val day = TimeUtils.getBeijingNowTime("yyyyMMdd")
                    // The current Beijing-time day string (yyyyMMdd) is saved under
                    // CONFIGKEY_DAY_TIME before the withdrawal authentication screen opens.
                    mmkv.writeString(MmkvConfigKey.CONFIGKEY_DAY_TIME, day)
                    checkBindBean.data?.let {
                        val intent = Intent(context, WithdrawAuthActivity::class.java).apply {
                            // WITHDRAW_AUTH_TYPE 1 is the only extra, and no response data is
                            // forwarded to this screen.
                            putExtra("WITHDRAW_AUTH_TYPE", 1)
                        }
                        context.startActivity(intent, null)
                    }
                }

                1 -> {
                    // An empty or null withdraw_url opens the native screen, and any non-empty URL
                    // opens the web page instead.
                    if (TextUtils.isEmpty(checkBindBean.data.withdraw_url)) {
                        ApmDotHelper.dotUserPath("个人中心模块", "点击提现：进入提现native页面")
                        val intent = Intent(context, WithdrawalsActivity::class.java)
                        context.startActivity(intent, null)
                    } else {
                        ApmDotHelper.dotUserPath("个人中心模块", "点击提现：进入提现web页面")
                        // navigationChatRoomService may return null. The safe call then skips the
                        // web page, after the path has already been logged.
                        val service = ARouterUtil.navigationChatRoomService()
                        service?.startWebActivity(checkBindBean.data.withdraw_url, false)
                    }
                }

                2 -> {
                    ApmDotHelper.dotUserPath("个人中心模块", "点击进入身份证认证页面")
                    // The ID-card screen opens with no extras here, unlike the services-list flow.
                    val intent = Intent(context, UserIDCardFilledActivity::class.java)
                    context.startActivity(intent, null)
                }
                else -> {
                    // Any bind outside -1 to 2, such as 3, is logged as a failed request and shows
                    // a fixed toast.
                    ApmDotHelper.dotUserPath("个人中心模块", "点击：提现请求失败")
                    BaseToastUtils.getInstance().showToast("实名认证信息获取失败")
                }
            }
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // The failure is logged as a network error in the user-path trace before the dialog
        // closes, and no toast is shown.
        ApmDotHelper.dotUserPath("个人中心模块", "点击：提现请求出错,网络异常")
        CommonDialog.cancelDialog()
    }
}
