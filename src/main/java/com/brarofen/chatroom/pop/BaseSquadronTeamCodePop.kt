/*
 * Shows a team code and copies it to the system clipboard on request.
 */
package com.brarofen.chatroom.pop

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.brarofen.android.uitl.BaseToastUtils

/** The squadron's team code with a copy button. */
class BaseSquadronTeamCodePop(context: Context, private val teamCode: String?) : RoomPlainPop(context) {
    init {
        panel.title("队伍码")
        panel.content(teamCode)
        panel.cancel("关闭") { dismiss() }
        panel.sure("复制") {
            // If the service is not a ClipboardManager, nothing is copied, but the copied toast
            // still shows and the pop closes. A null code copies an empty string.
            val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            cm?.setPrimaryClip(ClipData.newPlainText("teamCode", teamCode ?: ""))
            BaseToastUtils.getInstance().showToast("已复制")
            dismiss()
        }
    }
}
