/*
 * Share error callback that acts only on error code 901, which the code marks as not installed. It
 * shows an install prompt for QQ, either WeChat platform or Weibo, and ignores other codes and
 * platforms.
 */
package com.brarofen.chatroom.views.room

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.widget.dialog.SharedChatRoomPop
import com.brarofen.umen.share.SharePlatform

class SharedRoomShareErrorListener : SharedChatRoomPop.AdapterShareRoomListener() {
    override fun onError(errorCode: Int, platform: SharePlatform) {
        if (errorCode == 901) {
            //未安装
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
