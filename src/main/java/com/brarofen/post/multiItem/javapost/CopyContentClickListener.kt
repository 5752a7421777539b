/*
 * Copies a shared post's copyContent to the system clipboard when the share popup's copy action is
 * clicked, then shows a success toast. The clipboard comes from the multi-item's context, and the
 * clip label is the app name.
 */
package com.brarofen.post.multiItem.javapost

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.widget.dialog.SharedPop
import com.brarofen.group.bean.SharedInfoBeanV2

internal class CopyContentClickListener(private val sharedInfoBean: SharedInfoBeanV2,
                                                             private val multiItem: JavaPostBaseMultiItem
) : SharedPop.OnClickListener {

    override fun onClick() {
        try {
            // Null or empty content skips both the copy and the toast.
            if (!TextUtils.isEmpty(sharedInfoBean.data.copyContent)) {
                //复制消息，并提示用户
                val cm = multiItem.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText(PlatformUtil.getAppName(), sharedInfoBean.data.copyContent))
                BaseToastUtils.getInstance().showToast("复制成功")
            }
        } catch (e: Exception) {
            // Any failure, such as a failed cast of the clipboard service, is only printed, so the
            // user sees no toast.
            e.printStackTrace()
        }
    }
}
