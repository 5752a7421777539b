/*
 * Each event that reports text funnels into answer, which puts a type, the text and an extend text
 * into a map, wraps it in NativeToCocosData with backType and serialises it to JSON for the
 * manager under gameType. Both Ref.BooleanRef flags are read at the moment of each event, so a
 * change to them after construction applies to the next event.
 */
package com.brarofen.game.utils

import android.widget.EditText
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.chatroom.bean.ChatEmotionBean
import com.brarofen.chatroom.bean.CollectEmotionBean
import com.brarofen.chatroom.bean.socket.TextMsgBean
import com.brarofen.chatroom.pop.message.InputBoxCallback
import com.brarofen.game.bean.NativeToCocosData
import kotlin.jvm.internal.Ref

/**
 * The web game's input box (methodType 10) answers the game under backType: the sent text
 * ("send"), with newInputCallBack also the box's closing ("close"), and, with needTextChanged,
 * every change of the text ("change").
 */
class InputTextCallBack(
    private val needTextChanged: Ref.BooleanRef,
    private val manager: WebViewManager,
    private val gameType: Int,
    private val backType: String?,
    private val newInputCallBack: Ref.BooleanRef
) : InputBoxCallback.OnTextCallBackListener {

    override fun onText(text: String?, atUsers: MutableList<TextMsgBean.AtUser>?) {
        // Null text goes out as an empty string; the at-users list is not passed to the game.
        answer("send", text ?: "", "")
    }

    override fun onExtendText(commentText: String?, commentExtendText: String?) {
        // This is the only path where extendText can be non-empty; either null part becomes an
        // empty string.
        answer("send", commentText ?: "", commentExtendText ?: "")
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int, editText: EditText?) {
        if (needTextChanged.element) {
            answer("change", text?.toString() ?: "", "")
        }
    }

    override fun onDimiss(text: String?) {
        if (newInputCallBack.element) {
            answer("close", text ?: "", "")
        }
    }

    /**
     * Picture and emoji events send nothing to the game.
     */
    override fun onPic() {}

    override fun onSendCollectEmotion(emojiBean: CollectEmotionBean.DataBean?) {}

    override fun onsendEmoji(emojiBean: ChatEmotionBean.DataBean?) {}

    override fun onGetEmoji() {}

    private fun answer(type: String, text: String, extendText: String) {
        // For example, onText("hi") sends the map type "send", text "hi", extendText "".
        val data = mapOf("type" to type, "text" to text, "extendText" to extendText)
        manager.onWebCallBack(gameType, GsonUtil.toJson(NativeToCocosData(backType, 0, data)))
    }
}
