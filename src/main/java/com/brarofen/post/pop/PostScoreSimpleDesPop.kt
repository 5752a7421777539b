/*
 * Centred pop that shows a scored post's title and content as the score object's name and
 * description. Both are filled once at construction from scoreObject, and a tap outside or on the
 * close icon closes it.
 */
package com.brarofen.post.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.brarofen.group.R
import com.brarofen.post.bean.JavaPostBean
import razerdp.basepopup.BasePopupWindow

/**
 * @describe:评分对象简介
 */
class PostScoreSimpleDesPop(context: Context, private val scoreObject: JavaPostBean) :
    BasePopupWindow(context) {
    init {
        this.setPopupGravity(Gravity.CENTER)
        setOutSideDismiss(true)
        findViewById<TextView>(R.id.tvScoreName).text = scoreObject.postTitle
        findViewById<TextView>(R.id.tvScoreDesc).text = scoreObject.postContent
        findViewById<View>(R.id.ivPopClose).setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_layout_socre_simple_des)
    }
}
