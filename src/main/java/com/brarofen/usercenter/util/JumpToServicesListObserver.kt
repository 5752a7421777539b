/*
 * Handles the reply to a bind-check request and sends the user to a popup, a screen or a toast
 * based on data.bind. Both onNext and onError first close the shared CommonDialog. The img and
 * name passed to the constructor are only forwarded as extras to the services-list screens and the
 * ID-card screen. A failed request only closes the dialog, so the user stays where they are.
 */
package com.brarofen.usercenter.util

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.mmkv.key.MmkvConfigKey
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.usercenter.mine.activity.ServicesListActivity
import com.brarofen.usercenter.mine.activity.WolfServicesListActivity
import com.brarofen.usercenter.mine.entity.CheckBindBean
import com.brarofen.usercenter.mine.popwindow.BaseTextSinglePop
import com.brarofen.usercenter.setting.activity.AuthenticationActivity
import com.brarofen.usercenter.setting.activity.UserIDCardFilledActivity

class JumpToServicesListObserver(
    private val context: Context,
    private val img: String,
    private val name: String
) : CommonObserver<CheckBindBean>() {

    override fun onNext(checkBindBean: CheckBindBean) {
        super.onNext(checkBindBean)
        // The loading dialog is closed before any popup or screen opens, on every outcome of the
        // reply.
        CommonDialog.cancelDialog()
        // Both conditions must hold, because the branches below read data directly. A nonzero
        // error with an empty error_msg shows nothing at all.
        if (checkBindBean.error == 0 && checkBindBean.data != null) {
            val bind = checkBindBean.data.bind
            when (bind) {
                -1 -> {
                    //-1:弹出正在认证的弹窗
                    BaseTextSinglePop(context) {
                    }.apply {
                        // The waiting message and the label of the single button are set before
                        // the popup is shown.
                        updataUi("正在认证中,请耐心等待...", "确定")
                    }.showPopupWindow()
                }
                0 -> {
                    val mmkv = MmkvConfigUtils.getInstance()
                    // Today's date in Beijing time, as an eight-digit yyyyMMdd string, is saved
                    // under CONFIGKEY_DAY_TIME before the authentication screen opens.
                    val day = TimeUtils.getBeijingNowTime("yyyyMMdd")
                    mmkv.writeString(MmkvConfigKey.CONFIGKEY_DAY_TIME, day)
                    // data was already checked to be non-null, so this block always runs and
                    // passes the response's cert_name and cert_no on to the authentication screen.
                    checkBindBean.data?.let { data ->
                        val intent = Intent(context, AuthenticationActivity::class.java).apply {
                            putExtra("cert_name", data.cert_name)
                            putExtra("cert_no", data.cert_no)
                        }
                        context.startActivity(intent, null)
                    }
                }

                1 -> {
                    // The platform flag picks one of two services-list screens, and both get the
                    // same img and name extras.
                    if (PlatformUtil.isUseNewWolfUiUMenCode()){
                        val intent = Intent(context, WolfServicesListActivity::class.java).apply {
                            putExtra("img", img)
                            putExtra("name", name)
                        }
                        context.startActivity(intent, null)
                    }else{
                        val intent = Intent(context, ServicesListActivity::class.java).apply {
                            putExtra("img", img)
                            putExtra("name", name)
                        }
                        context.startActivity(intent, null)
                    }

                }

                2 -> {
                    val intent = Intent(context, UserIDCardFilledActivity::class.java).apply {
                        // The screen is opened with EXT_ACTION set to applyCaptain, together with
                        // img and name.
                        putExtra("EXT_ACTION", "applyCaptain")
                        putExtra("img", img)
                        putExtra("name", name)

                    }
                    context.startActivity(intent, null)
                }
                else -> {
                    // Any other bind value, for example 3, ends up here and shows a fixed failure
                    // toast.
                    BaseToastUtils.getInstance().showToast("实名认证信息获取失败")
                }
            }
        } else if (!TextUtils.isEmpty(checkBindBean.error_msg)) {
            // A server-side failure is shown to the user only when it comes with a non-empty
            // error_msg.
            BaseToastUtils.getInstance().showToast(checkBindBean.error_msg)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // On any error, only the loading dialog is closed, with no toast and no navigation.
        CommonDialog.cancelDialog()
    }
}
