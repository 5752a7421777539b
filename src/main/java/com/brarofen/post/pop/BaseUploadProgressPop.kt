package com.brarofen.post.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.brarofen.group.R
import razerdp.basepopup.BasePopupWindow

/**
 * The pop shown while a post or comment is being published: a spinner over updateDes's text
 * ("发布中 37%"). Taps outside do not close it; the screen dismisses it when publishing ends.
 */
class BaseUploadProgressPop(context: Context) : BasePopupWindow(context) {

    private val tvUploadProgress by lazy { findViewById<TextView>(R.id.tv_upload_progress) }

    init {
        popupGravity = Gravity.CENTER
        setOutSideDismiss(false)
        setBackground(R.color.group_bg_80000000)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_upload_progress)
    }

    fun updateDes(des: String) {
        tvUploadProgress?.text = des
    }
}
