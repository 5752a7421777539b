/*
 * A centered help popup whose text comes from loadHelpContent for pGameId. The sure and close
 * buttons only dismiss it, and onDismiss then runs the optional callback.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.brarofen.chatroom.R
import razerdp.basepopup.BasePopupWindow

/**
 * 乐园平台建房弹窗里的玩法说明：正文按 pGameId 从服务端取，关闭后调用 onCloseBack（可为空）
 */
class BaseLYHelpTipPop(context: Context, private val pGameId: Int, private val onCloseBack: (() -> Unit)?) :
    BasePopupWindow(context) {

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_leyuan_help_tip)
    }

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.room_transparent)
        // Outside taps are ignored, so the popup closes through the buttons, and the callback runs
        // after that.
        setOutSideDismiss(false)
        findViewById<View>(R.id.tv_sure).setOnClickListener { dismiss() }
        findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        // Until the reply arrives, or if it fails or comes back empty, tvContent keeps the text
        // from the layout.
        loadHelpContent(findViewById(R.id.tvContent), pGameId)
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs after every dismissal, whichever button caused it; a null onCloseBack is skipped.
        onCloseBack?.invoke()
    }
}
