/*
 * A centred confirmation popup built on BasePopupWindow. The init block fixes its gravity, blocks
 * outside-tap dismissal and sets the background, and onCreateContentView supplies the layout.
 * showPop fills in the texts, wires both buttons and then shows the popup. The view fields are
 * lazy, so each lookup runs on first use in showPop rather than at construction.
 */
package com.brarofen.group.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.flyco.roundview.RoundTextView
import com.brarofen.group.R
import razerdp.basepopup.BasePopupWindow

class BaseTxcComCompPop(context: Context) : BasePopupWindow(context) {

    private val tvHint by lazy { findViewById<TextView>(R.id.tv_hint) }
    private val tvContent by lazy { findViewById<TextView>(R.id.tv_content) }
    private val tvCancel by lazy { findViewById<TextView>(R.id.tv_quxiao) }
    private val tvConfirm by lazy { findViewById<RoundTextView>(R.id.tv_queding) }

    init {
        popupGravity = Gravity.CENTER
        // Because outside taps are ignored, the popup closes through the button handlers below,
        // each of which calls dismiss.
        setOutSideDismiss(false)
        setBackground(R.color.group_bg_80000000)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.group_pop_sure_text_txc)
    }

    fun showPop(
        title: String = "",
        content: String = "是否确认删除",
        cancelText: String = "再想想",
        confirmText: String = "确认",
        onConfirm: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null,
    ) {
        // An empty title hides the hint view. The text is still assigned, so a later non-empty
        // title only needs this check to reappear.
        tvHint?.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        tvHint?.text = title
        tvContent?.text = content
        tvCancel?.visibility = View.VISIBLE
        tvCancel?.text = cancelText
        // The optional callback runs before dismiss, in both button handlers.
        tvCancel?.setOnClickListener {
            onCancel?.invoke()
            dismiss()
        }
        tvConfirm?.visibility = View.VISIBLE
        tvConfirm?.text = confirmText
        // This recolours the confirm background through the RoundTextView delegate on every call,
        // overriding the layout's value.
        tvConfirm?.delegate?.setBackgroundColor(context.resources.getColor(R.color.group_bg_ff9114))
        tvConfirm?.setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }
        // A separate tv_confirm view is hidden on each show, so only tv_queding carries the
        // confirm handler.
        findViewById<View>(R.id.tv_confirm)?.visibility = View.GONE
        showPopupWindow()
    }
}
