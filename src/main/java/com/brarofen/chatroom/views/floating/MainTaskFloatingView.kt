/*
 * Wraps a MainTaskView in a TwFloatingMagnetView anchored at the parent's bottom right and raised
 * by marginBottom pixels. Task data is passed straight through to the MainTaskView.
 */
package com.brarofen.chatroom.views.floating

import android.content.Context
import android.widget.RelativeLayout
import com.brarofen.chatroom.bean.MainTaskInfo
import com.brarofen.chatroom.views.MainTaskView

/**
 * desc: 房间右下角的主营任务悬浮窗：可拖动、贴边的 MainTaskView，贴到哪一边任务条就朝哪一边展开；
 * 手指按下/抬起告诉 OnClickFloatView（房间据此暂停/恢复别的手势）。
 */
class MainTaskFloatingView(context: Context, marginBottom: Int) : TwFloatingMagnetView(context) {

    interface OnClickFloatView {
        fun onEventUp()

        fun onEventDown()
    }

    private val mainTaskView = MainTaskView(context)

    init {
        addView(mainTaskView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        // The margin is in pixels and, like the rules above, takes effect only in a RelativeLayout
        // parent.
        layoutParams.bottomMargin = marginBottom
        this.layoutParams = layoutParams
    }

    fun setMainTaskData(data: MainTaskInfo?) {
        mainTaskView.setData(data)
    }

    override fun moveToEdge(isLeft: Boolean) {
        super.moveToEdge(isLeft)
        // Runs after the base class has moved the view, and tells the task view which side it is
        // on: the right edge gives true, the left edge gives false.
        mainTaskView.updateViewPosition(!isLeft)
    }
}
