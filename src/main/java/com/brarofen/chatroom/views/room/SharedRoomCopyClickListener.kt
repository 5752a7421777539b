/*
 * Handles the copy action of the share popup. It puts the bean's copyContent on the system
 * clipboard, labelled with the app name, and shows a success toast.
 */
package com.brarofen.chatroom.views.room

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.widget.dialog.SharedChatRoomPop
import com.brarofen.chatroom.bean.SharedChatRoomBean

class SharedRoomCopyClickListener(
    private val dataBean: SharedChatRoomBean.DataBean,
    private val roomTopBtnView: RoomTopBtnView
) : SharedChatRoomPop.OnClickListener {
    override fun onClick() {
        try {
            // Null or empty copy content does nothing and shows no toast.
            if (!TextUtils.isEmpty(dataBean.copyContent)) {
                val clipboard: ClipboardManager =
                    roomTopBtnView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData: ClipData = ClipData.newPlainText(
                    PlatformUtil.getAppName(),
                    dataBean.copyContent
                )
                // 设置ClipData到剪贴板
                clipboard.setPrimaryClip(clipData)
                BaseToastUtils.getInstance().showToast("复制成功")
            }
        } catch (e: Exception) {
            // Any exception is printed and swallowed, and no toast is shown.
            e.printStackTrace()
        }
    }

}
