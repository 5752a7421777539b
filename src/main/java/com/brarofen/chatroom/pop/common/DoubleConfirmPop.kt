package com.brarofen.chatroom.pop.common

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import com.brarofen.chatroom.R
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * 二次确认弹窗：desStr 为提示内容，左按钮（取消）回调 clickLeft，右按钮（确定）回调 clickRight，回调后关闭
 */
class DoubleConfirmPop(
    context: Context?,
    private val desStr: String,
    private val doubleConfirmBack: DoubleConfirmBack?
) : BasePopupWindow(context) {

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(com.brarofen.android.R.color.base_50black)
        setOutSideDismiss(false)
        setBackPressEnable(true)
        findViewById<TextView>(R.id.tv_content).text = desStr
        findViewById<View>(R.id.tv_quxiao).setOnClickListener {
            doubleConfirmBack?.clickLeft()
            dismiss()
        }
        findViewById<View>(R.id.tv_queding).setOnClickListener {
            doubleConfirmBack?.clickRight()
            dismiss()
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_double_confirm)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(200)).toShow()
    }

    interface DoubleConfirmBack {
        fun clickLeft()

        fun clickRight()
    }
}
