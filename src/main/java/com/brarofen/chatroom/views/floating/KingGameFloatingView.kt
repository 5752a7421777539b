/*
 * Serves as an open base for king-game floating views: it handles drag and swipe detection and a
 * slide-and-fade animation, and leaves the content to subclasses through no-op hooks. During
 * interception, a vertical drag over 50 px is claimed. A horizontal swipe over TOUCH_MAX_X with
 * little vertical drift goes to onHorizontalMove, whose return value decides interception. When
 * edge snapping is off, touches are claimed only inside checkViewContainsXY. startTransMove runs
 * one 500 ms translationX and alpha animation at a time, tracked by isAnimating and state, and
 * reports its start and end through onAnimationStart and onAnimationEnd.
 */
package com.brarofen.chatroom.views.floating

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.Log
import android.view.MotionEvent
import android.view.View

import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.bean.KingGameVideoListData
import com.brarofen.chatroom.bean.message.ChatMessageBean
import com.brarofen.chatroom.bean.socket.TextMsgBean
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey

import kotlin.math.abs

open class KingGameFloatingView(val mContext: Context, val cidName: String, val cid: Int) : TwFloatingMagnetView(mContext) {

    private var mLastMotionX: Int = 0
    private var mLastMotionY: Int = 0
    private val TOUCH_MAX_Y = 50
    var TOUCH_MAX_X = DimensionUtil.dp2px(50f)
    var currUid: Int = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)
    /**
     * The stored flag is read with a default of true and then negated, so voiceOpen is false when
     * the key has never been written.
     */
    var voiceOpen = !(MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_HOSTS_VOICE_STATE, true))
    /**
     * Holds the type of the last finished transition. It starts at 1, so startTransMove with type
     * 1 does nothing until another type has completed.
     */
    private var state = 1
    private var isAnimating = false

    var onScreenOrientationListener: OnScreenOrientationListener? = null

    interface OnScreenOrientationListener {
        fun onFullScreenChange(fullScreen: Boolean)
    }

    /**
     * 是否允许贴边
     */
    private var allowMoveToEdge = true

    fun updateAllowMoveToEdge(allowMoveToEdge: Boolean) {
        this.allowMoveToEdge = allowMoveToEdge
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var x = ev.x.toInt()
        var y = ev.y.toInt()
        var result: Boolean
        //不允许贴边时，触摸点不在视图区域内则不拦截
        if (!allowMoveToEdge) {
            // This return comes before the when and before setTnterceptedEvent. A DOWN outside the
            // region therefore records no anchor, and the base class is not told. The default
            // checkViewContainsXY returns false, so nothing is intercepted unless a subclass
            // overrides it.
            if (!this.checkViewContainsXY(x, y))
                return false
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                result = false
                mLastMotionX = x
                mLastMotionY = y

                changeOriginalTouchParams(ev)
                updateSize()
                //正在移动时点击，停止移动
                mMoveAnimator.stop()
            }
            MotionEvent.ACTION_MOVE -> {
                // The vertical test runs first. Example: if TOUCH_MAX_X were 100 px, then down at
                // (300,100) and a move to (180,120) give a leftward dx of 120 and dy=20. That
                // fails the vertical test, so onHorizontalMove(true) is called.
                result = if (abs(mLastMotionX - x) < abs(mLastMotionY - y) && abs(mLastMotionY - y) > TOUCH_MAX_Y) {
                    true
                } else if ((mLastMotionX - x) > TOUCH_MAX_X && abs(mLastMotionY - y) < TOUCH_MAX_Y) {
                    onHorizontalMove(true)
                } else if ((x - mLastMotionX) > TOUCH_MAX_X && abs(mLastMotionY - y) < TOUCH_MAX_Y) {
                    onHorizontalMove(false)
                } else {
                    false
                }
                Log.i("qiub", "onInterceptTouchEvent_intercepted2:$result")
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                result = false
                mLastMotionX = 0
                mLastMotionY = 0

                clearPortraitY()
                moveToEdge()
                Log.i("qiub", "onInterceptTouchEvent_intercepted3:$result")
            }
            else -> result = false
        }
        setTnterceptedEvent(result)
        return result
    }
    /**
     * By default this returns false, so horizontal swipes pass through to children.
     */
    open fun onHorizontalMove(moveLeft: Boolean): Boolean {
        return false
    }

    open fun onResume() {}

    open fun onPause() {}

    open fun checkViewContainsXY(x: Int, y: Int): Boolean {
        return false
    }

    open fun updateBulletScreen(textMsgBean: TextMsgBean?) {
    }

    open fun updateBulletGIftScreen(chatMessageBean: ChatMessageBean?) {
    }

    open fun onAnimationStart(type: Int) {}
    open fun onAnimationEnd(type: Int) {}

    open fun releaseResources() {

    }

    open fun showVideoLive(data: KingGameVideoListData, isEnterRoom: Boolean) {

    }

    open fun startTransMove(animView: View, fromXDelta: Float, toXDelta: Float, alphaFrom: Float, alphaTo: Float, type: Int) {
        // While an animation is running, calls are dropped, not queued.
        if (isAnimating) {
            return
        }

        if (state == type) {
            return
        }
        var animatorX = PropertyValuesHolder.ofFloat("translationX", fromXDelta, toXDelta)
        var alpha = PropertyValuesHolder.ofFloat("alpha", alphaFrom, alphaTo)

        // translationX and alpha run together on animView for 500 ms.
        val animator = ObjectAnimator.ofPropertyValuesHolder(animView, animatorX, alpha).setDuration(500)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // Android also calls onAnimationEnd after a cancel, so state and isAnimating are
            // updated even though the cancel callback is empty.
            override fun onAnimationEnd(animation: Animator) {
                this@KingGameFloatingView.onAnimationEnd(type)
                state = type
                isAnimating = false
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                this@KingGameFloatingView.onAnimationStart(type)
            }

        })

        // The flag is set before start(), so a startTransMove call made from the onAnimationStart
        // hook is ignored.
        isAnimating = true
        animator.start()
    }

    override fun onUpEventCall() {
        super.onUpEventCall()
        mLastMotionX = 0
        mLastMotionY = 0
    }
}
