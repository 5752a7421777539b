/*
 * Popup shown while re-entering a room: its text cycles through zero to three trailing dots, and a
 * back button becomes visible three seconds after the view is created. Tapping back calls
 * onBackClick, if set, and then dismisses the popup. Dismissal also cancels the dot animation.
 */
package com.brarofen.unity

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.brarofen.chatroom.R
import razerdp.basepopup.BasePopupWindow

/**
 * 重新进入房间中加载等待弹窗
 */
class ReJoinGameLoadingPop(context: Context) : BasePopupWindow(context) {
    private var tvLoadingTip: TextView? = null
    private var ivBack: android.view.View? = null
    /**
     * Kept so the animation can be cancelled before a restart and on dismiss.
     */
    private var dotAnimator: ValueAnimator? = null
    
    /**
     * Read when back is tapped, so it may be set at any time before then.
     */
    var onBackClick: (() -> Unit)? = null
    
    override fun onCreateContentView(): android.view.View {
        return createPopupById(R.layout.room_pop_re_join_game)
    }
    
    override fun onViewCreated(contentView: android.view.View) {
        super.onViewCreated(contentView)
        
        tvLoadingTip = contentView.findViewById(R.id.tvLoadingTip)
        ivBack = contentView.findViewById(R.id.ivBack)
        
        // 初始化返回按钮为隐藏状态
        ivBack?.visibility = android.view.View.INVISIBLE
        
        // 启动加载动画
        startLoadingAnimation()
        
        // 3秒后显示返回按钮
        ivBack?.postDelayed({
            ivBack?.visibility = android.view.View.VISIBLE
        }, 3000)
    }
    
    private fun startLoadingAnimation() {
        // 取消之前的动画
        dotAnimator?.cancel()
        
        // 创建点动画
        dotAnimator = ValueAnimator.ofInt(0, 4).apply {
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            
            addUpdateListener { animation ->
                val dotCount = (animation.animatedValue as Int) % 4
                val dots = when (dotCount) {
                    1 -> "."
                    2 -> ".."
                    3 -> "..."
                    else -> ""
                }
                tvLoadingTip?.text = "重新进入房间中$dots"
            }
            start()
        }
        // 初始化返回按钮事件（null安全）
        ivBack?.setOnClickListener {
            onBackClick?.invoke()
            dismiss()
        }
    }
    
    override fun onDismiss() {
        // The animation repeats forever, so without this cancel it would keep updating the text
        // after the popup closes.
        dotAnimator?.cancel()
        super.onDismiss()
    }



}
