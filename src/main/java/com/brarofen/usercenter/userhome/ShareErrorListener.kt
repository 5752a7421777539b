/*
 * Share callback that shows a toast only when sharing fails with error code 901, choosing the app
 * name by platform.
 */
package com.brarofen.usercenter.userhome

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.widget.dialog.SharedPop
import com.brarofen.umen.share.SharePlatform

class ShareErrorListener : SharedPop.AdapterShareListener() {
    override fun onSuccess(platform: SharePlatform?) {
        super.onSuccess(platform)
    }

    /**
     * Other error codes are ignored; SINA and WE_CHAT get their own message, and every other
     * platform, null included, gets the QQ message.
     */
    override fun onError(errorCode: Int, platform: SharePlatform?) {
        if (errorCode == 901) {
            BaseToastUtils.getInstance().showToast(
                when (platform) {
                    SharePlatform.SINA -> "您未安装微博"
                    SharePlatform.WE_CHAT -> "您未安装微信"
                    else -> "您未安装QQ"
                }
            )
        }
    }

}
