/*
 * When the copy option of the share pop is clicked, puts copyContent on the system clipboard as
 * plain text labelled with the app name and toasts success. Null or empty content does nothing.
 * Any exception is printed and swallowed, including the one from a null mContext on the JS bridge.
 */
package com.brarofen.chatroom.utils.webview

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.widget.dialog.SharedPop

class CopyContentClickListener(private val copyContent: String?, private val js: AndroidNewJs) : SharedPop.OnClickListener {


    override fun onClick() {
        try {
            // 安卓自带的剪贴板管理
            if (!TextUtils.isEmpty(copyContent)) {
                val mClipboardManager = js.mContext!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val mClipData = ClipData.newPlainText(PlatformUtil.getAppName(), copyContent)
                mClipboardManager.setPrimaryClip(mClipData)
                BaseToastUtils.getInstance().showToast("复制成功")
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
