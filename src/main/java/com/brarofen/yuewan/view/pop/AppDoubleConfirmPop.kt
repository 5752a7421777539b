/*
 * Shows a centred, modal confirmation popup with caller-supplied text and two buttons, each of
 * which calls its DoubleConfirmBack method and then dismisses the popup. The views are looked up
 * once in init, so the layout must contain tv_content, tv_left and tv_right.
 */
package com.brarofen.yuewan.view.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView

import com.brarofen.android.R

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

open class AppDoubleConfirmPop(
    context: Context?,
    private val desStr: String,
    doubleConfirmPop: DoubleConfirmBack
) :
    BasePopupWindow(context) {
    private lateinit var tv_content: TextView
    private lateinit var tv_left: TextView
    private lateinit var tv_right: TextView
    private var doubleConfirmPop: DoubleConfirmBack? = doubleConfirmPop

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.base_50black)
        // Taps outside do not close the popup, but the back key does, so dismissing it without a
        // button skips both callbacks.
        setOutSideDismiss(false)
        setBackPressEnable(true)
        initView()
        initListener()
    }

    /**
     * Grows from 10% to full size around the centre in 200 ms.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(200)).toShow()
    }

    override fun onCreateContentView(): View {
        return createPopupById(com.brarofen.yuewan.R.layout.pop_double_confirm_app)
    }

    private fun initView() {
        tv_content = findViewById(com.brarofen.yuewan.R.id.tv_content)
        tv_left = findViewById(com.brarofen.yuewan.R.id.tv_left)
        tv_right = findViewById(com.brarofen.yuewan.R.id.tv_right)
        tv_content.text = desStr
    }

    private fun initListener() {
        tv_left.setOnClickListener {
            // If the callback is null, the click does nothing and the popup stays open.
            doubleConfirmPop?.let {
                it.clickLeft()
                dismiss()
            }
        }
        tv_right.setOnClickListener {
            doubleConfirmPop?.let {
                it.clickRight()
                dismiss()
            }
        }
    }

    interface DoubleConfirmBack {
        fun clickLeft()

        fun clickRight()
    }
}
