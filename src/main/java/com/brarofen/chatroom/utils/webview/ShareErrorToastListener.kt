/*
 * Turns share errors into toasts asking the user to install the target app. Only error code 901 is
 * handled. QQ, both WE_CHAT targets and SINA each get their own message, and any other code or
 * platform is ignored.
 */
package com.brarofen.chatroom.utils.webview

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.widget.dialog.SharedPop
import com.brarofen.umen.share.SharePlatform

class ShareErrorToastListener : SharedPop.AdapterShareListener() {
    override fun onError(errorCode: Int, platform: SharePlatform) {
        if (errorCode == 901) {
            if (SharePlatform.QQ == platform) {
                BaseToastUtils.getInstance().showToast("请安装QQ后重试 ~")
            } else if (SharePlatform.WE_CHAT == platform || SharePlatform.WE_CHAT_CIRCLE == platform) {
                BaseToastUtils.getInstance().showToast("请安装微信后重试 ~")
            } else if (SharePlatform.SINA == platform) {
                BaseToastUtils.getInstance().showToast("请安装微博后重试 ~")
            }
        }
    }
}
