/*
 * A panel with cancel and open buttons. Open sends buyNewcomerGiftPack for id through roomCall.
 * Only an error of 0 runs onOpened and closes the panel. Otherwise the panel stays open and shows
 * the server's message, or a default text when there is none.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.ErrorMsgBean

/** Opens the newcomer's exclusive pack [id] from the packet (buyNewcomerGiftPack); done goes to [onOpened]. */
class BaseOpenNewcomerExclusivePop(context: Context, val id: Int, private val onOpened: () -> Unit) : RoomPlainPop(context) {
    init {
        panel.title("新人专享礼包")
        panel.cancel(null) { dismiss() }
        panel.sure("打开") {
            // Each tap sends a new request, and the panel stays open until a success reply
            // arrives.
            roomCall<ErrorMsgBean>({ it.buyNewcomerGiftPack("json", id) }) { t ->
                if (t.error == 0) {
                    onOpened()
                    dismiss()
                } else {
                    BaseToastUtils.getInstance().showToast(t.error_msg ?: "打开失败")
                }
            }
        }
    }
}
