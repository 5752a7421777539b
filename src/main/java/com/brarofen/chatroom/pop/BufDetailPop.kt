/*
 * A centred popup that details one buff, scaling in from 10% to full size over 200ms; setData
 * fills in its name, description and image.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import com.brarofen.android.uitl.loadRectImg
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.typebean.Buff

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class BufDetailPop(context: Context) : BasePopupWindow(context) {

    init {
        popupGravity = Gravity.CENTER
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
                .withScale(
                        ScaleConfig.CENTER.scale(0.1f, 1f).duration(200)
                ).toShow()
    }

    override fun onCreateContentView(): View? {
        return createPopupById(R.layout.pop_buf_detail)
    }

    /**
     * A null buff leaves the views unchanged, and missing views are skipped by the safe calls;
     * detailImg falls back to cover only when detailImg is null.
     */
    fun setData(buff: Buff?) {
        if (buff != null) {
            findViewById<TextView>(R.id.tvBufName)?.run {
                this.text = buff.name
            }
            findViewById<TextView>(R.id.tvBufDesc)?.run {
                this.text = buff.desc
            }
            findViewById<ImageView>(R.id.ivBuf)?.apply {
                loadRectImg(buff.detailImg ?: buff.cover)
            }
        }
    }
}
