/*
 * Builds, in code, a floating bar inside a FloatingMagnetView: a label, a detail text that starts
 * hidden, and a leave button. The leave button calls leavelTeamRoom directly. Other touches go to
 * FloatingMagnetView's own drag and click handling. open and close only show and hide the detail
 * text. setFloatViewRange clamps the view's y into a vertical band once layout has run.
 */
package com.brarofen.chatroom.views.floating

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.chatroom.bean.HasGoTeamBean
import com.imuxuan.floatingview.FloatingMagnetView

/**
 * desc: 房间内“我的车队”悬浮窗。点一下回到车队房（OnClickFloatView.joinTeamRoom，经 FloatingView 的点击），
 * 按下时展开说明、抬起时收起（open/close），“退出”离开车队（leavelTeamRoom）；setFloatViewRange 把它放进给定的纵向范围。
 */
class GameChatRootFloatingView(
    context: Context,
    private val bean: HasGoTeamBean,
    private val onClickFloatView: OnClickFloatView
) : FloatingMagnetView(context) {

    interface OnClickFloatView {
        fun joinTeamRoom()

        fun leavelTeamRoom()
    }

    private val tvDetail: TextView
    private val tvLeave: TextView

    init {
        val padding = DimensionUtil.dp2px(6f)
        val content = LinearLayout(context)
        content.orientation = LinearLayout.HORIZONTAL
        content.gravity = Gravity.CENTER_VERTICAL
        content.setBackgroundColor(Color.parseColor("#CC3D7BFF"))
        content.setPadding(padding, padding, padding, padding)
        val tvTeam = TextView(context)
        tvTeam.setTextColor(Color.WHITE)
        // bean.live is read once, here, so a later change to the bean does not update the label.
        tvTeam.text = if (bean.live == 1) "车队直播中" else "我的车队"
        content.addView(tvTeam)
        tvDetail = TextView(context)
        tvDetail.setTextColor(Color.WHITE)
        tvDetail.text = "  点击返回车队"
        // Starts hidden, which keeps the bar narrow until open shows the detail text.
        tvDetail.visibility = GONE
        content.addView(tvDetail)
        tvLeave = TextView(context)
        tvLeave.setTextColor(Color.WHITE)
        tvLeave.setBackgroundColor(Color.parseColor("#E53935"))
        tvLeave.setPadding(padding, 0, padding, 0)
        tvLeave.text = "退出"
        tvLeave.setOnClickListener { onClickFloatView.leavelTeamRoom() }
        val leaveParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        leaveParams.marginStart = padding
        content.addView(tvLeave, leaveParams)
        addView(content, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * A touch on “退出” goes to the button; any other touch drags or taps the float view.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val rect = Rect()
        tvLeave.getGlobalVisibleRect(rect)
        // Raw screen coordinates are compared with the button's global rect. Returning false
        // leaves the touch to the button, so the parent does not start a drag from it.
        if (rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
            return false
        }
        return super.onInterceptTouchEvent(event)
    }

    fun open() {
        tvDetail.visibility = VISIBLE
    }

    fun close() {
        tvDetail.visibility = GONE
    }

    /**
     * Keeps the view within the rows from startYPoint to startYPoint + height.
     */
    fun setFloatViewRange(height: Int, startYPoint: Int) {
        post {
            // Posted so that this.height is already measured. Example: start 200, band height 600
            // and a view 100 tall give a bottom of 700, so y 50 becomes 200 and y 900 becomes 700.
            // If the view is taller than the band, bottom equals start and y is pinned there.
            val bottom = (startYPoint + height - this.height).coerceAtLeast(startYPoint)
            y = y.coerceIn(startYPoint.toFloat(), bottom.toFloat())
        }
    }
}
