/*
 * Shows a draggable image on the parent's left edge, centred vertically. Tapping it opens h5Url in
 * the chat room service's H5 popup, or shows a toast when the URL is empty. Drag detection works
 * as in the other floating views, except that any horizontal swipe past the thresholds is always
 * intercepted. From touch down until up, cancel or onUpEventCall, the view tells a
 * CustomRelativeLayout grandparent not to intercept left slides, so the grandparent's left-slide
 * handling does not compete with the drag.
 */
package com.brarofen.chatroom.views.floating

import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.views.CustomRelativeLayout
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean

import kotlin.math.abs

/**
 * desc: 房间内左侧悬浮窗，点击打开厅战力榜H5
 */
class RoomCombatPowerFloatingView(context: Context, var h5Url: String) : TwFloatingMagnetView(context) {

    private lateinit var ivFloatView: ImageView

    init {
        inflate(context, R.layout.chat_room_combat_power_floating, this)

        val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        this.layoutParams = layoutParams

        initView()
    }

    private var mLastMotionX: Int = 0
    private var mLastMotionY: Int = 0
    private val TOUCH_MAX_Y = 50
    /**
     * The vertical threshold is 50 raw pixels, while the horizontal one is 50dp converted by
     * dp2px.
     */
    private val TOUCH_MAX_X = DimensionUtil.dp2px(50f)

    private fun initView() {
        ivFloatView = findViewById(R.id.ivFloatView)

        // The listener reads h5Url at click time, so a later reassignment of the var takes effect.
        ivFloatView.setOnClickListener {
            // h5Url is non-nullable, so in practice this only catches an empty string.
            if (h5Url.isNullOrEmpty()) {
                BaseToastUtils.show("厅战力榜地址异常")
            } else {
                // If navigationChatRoomService() returns null, the safe call means the tap does
                // nothing.
                ARouterUtil.navigationChatRoomService()?.openCommonH5Pop(context, h5Url, H5OtherOperateBean())
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var x = ev.x.toInt()
        var y = ev.y.toInt()
        var result: Boolean

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                result = false

                mLastMotionX = x
                mLastMotionY = y

                changeOriginalTouchParams(ev)
                updateSize()
                //正在移动时点击，停止移动
                mMoveAnimator.stop()
                // 控制父布局是否拦截左划
                updateParentLeftSlidingForbidIntercept(false)

            }
            MotionEvent.ACTION_MOVE -> {
                // Vertical drags are tested first. Example: down at (40,300), move to (45,380)
                // gives dx=5 and dy=80, so the view intercepts.
                result = if (abs(mLastMotionX - x) < abs(mLastMotionY - y) && abs(mLastMotionY - y) > TOUCH_MAX_Y) {
                    true
                } else if ((mLastMotionX - x) > TOUCH_MAX_X && abs(mLastMotionY - y) < TOUCH_MAX_Y) {
                    onHorizontalMoveForRoomCombatPower(true)
                } else if ((x - mLastMotionX) > TOUCH_MAX_X && abs(mLastMotionY - y) < TOUCH_MAX_Y) {
                    onHorizontalMoveForRoomCombatPower(false)
                } else {
                    false
                }

            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                result = false

                mLastMotionX = 0
                mLastMotionY = 0

                clearPortraitY()
                moveToEdge()
                // 是否拦截左划
                updateParentLeftSlidingForbidIntercept(true)
            }
            else -> result = false
        }
        setTnterceptedEvent(result)
        return result
    }


    override fun onUpEventCall() {
        super.onUpEventCall()
        mLastMotionX = 0
        mLastMotionY = 0
        // 是否拦截左划
        updateParentLeftSlidingForbidIntercept(true)

    }


    /**
     * Returns true for either direction, so every qualifying horizontal swipe is intercepted.
     */
    private fun onHorizontalMoveForRoomCombatPower(moveLeft: Boolean): Boolean {
        //横向拖动，父布局左划事件拦截之
        return true
    }

    /**
     * 控制父布局是否拦截左划
     */
    private fun updateParentLeftSlidingForbidIntercept(isUpEvent: Boolean) {
        // Down passes false, which sets the forbid flag to true. Up passes true, which clears it.
        // With any other grandparent type, nothing happens.
        if (parent?.parent is CustomRelativeLayout) {
            (parent?.parent as CustomRelativeLayout).setLeftSlidingForbidIntercept(!isUpEvent)
        }
    }
}
