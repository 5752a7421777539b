/*
 * A lazily built popup that shows a message in its tvContent view. setShowMsg only stores the
 * text. onBeforeShow applies it after onViewCreated has bound tvContent, so the message can be set
 * before the view exists.
 */
package com.brarofen.usercenter.userhome

import android.content.Context
import android.view.View
import android.widget.TextView
import com.brarofen.usercenter.R
import razerdp.basepopup.BaseLazyPopupWindow

class TipCompleteUserInfoPop(context: Context) : BaseLazyPopupWindow(context) {
    private lateinit var tvContent: TextView;
    private var msg: String? = null

    init {
        setBackground(R.color.uc_transparent)
        setOutSideTouchable(true)
        // Touches outside pass through without dismissing the popup; the back key can close it.
        setOutSideDismiss(false)
        setBackPressEnable(true)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        tvContent = contentView.findViewById(R.id.tvContent)
    }

    fun setShowMsg(msg: String) {
        this.msg = msg
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.uc_pop_tip_complete_user_info)
    }

    override fun onBeforeShow(): Boolean {
        // With no message set, the layout's own text is kept.
        msg?.let { tvContent.text = it }
        return super.onBeforeShow()
    }
}
