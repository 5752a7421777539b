/*
 * Builds the long-press menu for a room message on the shared plain panel. The title is the
 * sender's nickname, the content is the message text for text messages, and which items appear
 * depends on the message. Each item dismisses the menu after it acts. back may be null, and then @
 * and recall just close the menu.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.content.ClipData
import android.content.ClipboardManager
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.LongClickBean

/**
 * A long-pressed room message: @ its sender, copy a text message, and (for the room's host) take
 * the message back. A picture message shows its picture.
 */
class BaseLongClickPop(
    context: Context,
    private val bean: LongClickBean,
    private val back: BaseLongClickBack?
) : RoomPlainPop(context) {

    init {
        panel.title(bean.nickname)
        panel.content(if (bean.isText) bean.text else null)
        // The @TA item is added for every message, whatever its type or the caller's role.
        panel.addItem("@TA") {
            back?.antePerson()
            dismiss()
        }
        if (bean.isText) {
            panel.addItem("复制") {
                // A null message text is copied as an empty string.
                val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                cm?.setPrimaryClip(ClipData.newPlainText("text", bean.text ?: ""))
                BaseToastUtils.getInstance().showToast("已复制")
                dismiss()
            }
        }
        if (bean.isItTheHostOfTheCurrentRoom) {
            panel.addItem("撤回") {
                // A null session id or uid is passed on as an empty string.
                back?.chexiaoMSG(bean.seedion_id ?: "", bean.uid ?: "")
                dismiss()
            }
        }
        panel.cancel("取消") { dismiss() }
    }

    /**
     * A null or empty image url falls back to the thumbnail url.
     */
    fun setImgUrl(image: String?, thumb: String?) {
        panel.addImage(if (image.isNullOrEmpty()) thumb else image)
    }

    /**
     * Implemented by the caller, which carries out the recall and the mention.
     */
    interface BaseLongClickBack {
        fun chexiaoMSG(sessionid: String, uid: String)
        fun antePerson()
    }
}
