/*
 * The pop is built with chained setters. setTitle, setContent and setOnConfirmClickListener each
 * fill a view of the content layout and return the pop, and show() then displays it. The confirm
 * handler is kept in onConfirm and read only on a confirm tap, so a later call replaces an earlier
 * handler.
 */
package com.brarofen.usercenter.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.brarofen.usercenter.R
import razerdp.basepopup.BasePopupWindow

/**
 * The user centre's centred confirm pop: an optional title, a message, cancel and a confirm
 * button whose listener (given the confirm button) runs after the pop closes (uc_pop_common_confirm).
 */
class CommonConfirmPop(context: Context) : BasePopupWindow(context) {

    /**
     * Null until setOnConfirmClickListener is called; until then a confirm tap only closes the
     * pop.
     */
    private var onConfirm: ((View) -> Unit)? = null

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.uc_color_80000000)
        findViewById<View>(R.id.tvConfirmCancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tvConfirmSure).setOnClickListener {
            dismiss()
            onConfirm?.invoke(it)
        }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.uc_pop_common_confirm)

    fun setTitle(title: String): CommonConfirmPop {
        findViewById<TextView>(R.id.tvConfirmTitle).apply {
            text = title
            // The title view is shown only once a title has been set.
            visibility = View.VISIBLE
        }
        return this
    }

    fun setContent(content: String?): CommonConfirmPop {
        // A null message shows as empty text.
        findViewById<TextView>(R.id.tvConfirmContent).text = content.orEmpty()
        return this
    }

    fun setOnConfirmClickListener(confirmMsg: String = "确定", listener: (View) -> Unit): CommonConfirmPop {
        findViewById<TextView>(R.id.tvConfirmSure).text = confirmMsg
        onConfirm = listener
        return this
    }

    fun show() {
        showPopupWindow()
    }
}
