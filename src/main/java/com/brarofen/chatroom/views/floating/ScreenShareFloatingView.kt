/*
 * Shows a screen-share video stream in a floating window that snaps to the screen edge, and serves
 * as the base class for its larger and full-screen variants, which override the empty hooks.
 * Touches pass through onInterceptTouchEvent: vertical drags are intercepted so the parent can
 * move the window, and horizontal swipes are handed to onHorizontalMove. startTransMove animates a
 * child view between small and large layouts, records the new state and posts an EventBus event.
 * switchFloatView asks the hosting BaseActivity to show another variant, then detaches this one.
 * The voice flag is read from MMKV at construction and toggled through AudioHelper.
 */
package com.brarofen.chatroom.views.floating

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.bean.message.ChatMessageBean
import com.brarofen.chatroom.bean.socket.TextMsgBean
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.ui.activity.basechat.BaseActivity
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.mediaplayer.util.WindowUtil
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs

/**
 * <p><b>Package:</b> com.brarofen.chatroom.views.floating </p>
 * <p><b>ClassName:</b> ScreenShareFloatingView </p>
 * <p><b>Description:</b> 某谁直播的悬浮小窗</p>
 */
open class ScreenShareFloatingView(context: Context, channel: String, videoWidth: Int, videoHeight: Int) : TwFloatingMagnetView(context ) {
    /**
     * Blocks a second startTransMove while one is running; only onAnimationEnd sets it back to
     * false.
     */
    private var isAnimating: Boolean = false

    private var isHorizontalScreen = false

    var isViewGone = false

    private var mLastMotionX: Int = 0
    private var mLastMotionY: Int = 0
    /**
     * Raw pixels, while TOUCH_MAX_X below is 50 dp converted to pixels.
     */
    private val TOUCH_MAX_Y = 50
    var TOUCH_MAX_X = DimensionUtil.dp2px(50f)

    val channel = channel

    var videoWidth = videoWidth
    var videoHeight = videoHeight

    //大小屏
    private var state: Int = 2
    /**
     * Starts at 2, so startTransMove(type = 2) returns at once until another type has finished
     * animating.
     */
    var remoteUerId: Int = 0

    /**
     * 某谁直播view
     */
    var rtcVideo: View? = null

    /**
     * 是否允许边缘弹跳
     */
    private var allowMoveToEdge: Boolean = true
    /**
     * Keeps the local flag read by onInterceptTouchEvent in step with the parent's own
     * edge-snapping setting.
     */
    fun updateAllowMoveToEdge(allowMoveToEdge: Boolean) {
        this.allowMoveToEdge = allowMoveToEdge
        setAllowMoveToEdge(allowMoveToEdge)
    }

    /**
     * 当前用户uid
     */
    var currUid: Int =
        MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)

    /**
     * 某谁直播音频控制符号
     */
    var screenShareVoiceOpen = false


    /**
     * Returns 2 for the big variant, 3 for the full live variant and 1 for any other instance.
     */
    open fun getVideoShowType(): Int {
        return if (this is ScreenShareBigFloatingView) { 2 }
            else if (this is ScreenShareFullLiveFloatingView) { 3 } else {1}
    }



    /**
     * The stored flag defaults to true, so with nothing stored screenShareVoiceOpen starts as
     * false.
     */
    init {
        //是否静音 默认不静音
        screenShareVoiceOpen =
            !MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_HOSTS_VOICE_STATE,
                true)
    }


    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        var isIntercepted = false
        val isV = allowMoveToEdge  //允许边缘弹跳
        // With edge movement off, no touch is intercepted and no start coordinates are recorded.
        if (!isV) return false
        val x = event.x.toInt()
        val y = event.y.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {

                // Saves the press point as the origin for the thresholds in ACTION_MOVE, resets
                // the parent's drag origin, and stops any running edge animation so the drag
                // starts from the current position.
                mLastMotionX = x
                mLastMotionY = y
                //记录按下时候的坐标，给OriginalTouch参数赋值
                changeOriginalTouchParams(event)

                //更新宽高
                updateSize()
                mMoveAnimator.stop()
            }

            MotionEvent.ACTION_MOVE -> {

                // Example: a press at (100,100) that moves to (110,170) gives dx 10 and dy 70,
                // which exceeds 50, so the drag counts as vertical and is intercepted. A move to
                // (100 − TOUCH_MAX_X − 1, 120) keeps dy at 20, so it counts as a left swipe.
                if (abs(mLastMotionX - x) < abs(mLastMotionY - y) && abs(mLastMotionY - y) > TOUCH_MAX_Y) {//竖向滑动
                    isIntercepted = true
                } else if (mLastMotionX - x > TOUCH_MAX_X && abs(mLastMotionY - y) < TOUCH_MAX_Y) { // X 轴响应滑动 左滑
                    isIntercepted = onHorizontalMove(true)
                } else if (x - mLastMotionX > TOUCH_MAX_X && abs(mLastMotionY - y) < TOUCH_MAX_Y) { // X 轴响应滑动 右滑
                    isIntercepted = onHorizontalMove(false)
                }
            }

            // Clears the origin and lets the parent snap the window to an edge; isIntercepted
            // stays false for these events.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mLastMotionX = 0
                mLastMotionY = 0
                clearPortraitY()
                moveToEdge()
            }
        }

        // Reports the decision to the parent so it knows whether this gesture is a drag.
        setTnterceptedEvent(isIntercepted)
        return isIntercepted
    }

    /**
     * The base class declines horizontal swipes, so they reach the children unless a subclass
     * overrides this.
     */
    open fun onHorizontalMove(moveLeft: Boolean): Boolean {
        return false
    }

    /**
     * 切换小窗
     */
    open fun startTransMove(
        animView: View,
        fromXDelta: Float,
        toXDelta: Float,
        alphaFrom: Float,
        alphaTo: Float,
        type: Int
    ) {
        if (!isAnimating) {
            if (state == type) {
                return
            }
            // Slides and fades animView together over 500 ms.
            val animator = ObjectAnimator.ofPropertyValuesHolder(
                animView,
                PropertyValuesHolder.ofFloat("translationX", fromXDelta, toXDelta),
                PropertyValuesHolder.ofFloat("alpha", alphaFrom, alphaTo)
            )
            animator.duration = 500
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    this@ScreenShareFloatingView.onAnimationStart(type)
                }

                override fun onAnimationEnd(animation: Animator) {
                    this@ScreenShareFloatingView.onAnimationEnd(type)
                    // After switching to type 1, edge movement is turned off, so later touches are
                    // no longer intercepted.
                    if (1 == type) {
                        updateAllowMoveToEdge(false)
                    }
                    // The state is recorded only when the animation ends, so the early return
                    // above compares against the last completed switch.
                    state = type
                    isAnimating = false
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            isAnimating = true
            animator.start()

            // Posted as soon as the animation starts, with tag 10 for type 1 and 11 for any other
            // type.
            val baseEvenTagBean = BaseEvenTagBean().apply {
                this.messageStr = "screenShareFloatViewClick"
                this.tag = if (type == 1)
                    10
                else 11
            }
            EventBus.getDefault().post(baseEvenTagBean)
        }
    }


    open fun onAnimationEnd(type: Int) {

    }


    open fun onAnimationStart(type: Int) {

    }


    /**
     * 切换视频显示，大小屏之间切换
     */
    open fun switchFloatView(showType: Int) {
        // Only a BaseActivity host can show the replacement view, but this view removes itself and
        // posts the event in every case.
        if (context is BaseActivity) {
            (context as BaseActivity).showScreenShareFloatView(
                channel,
                remoteUerId,
                showType,
                false,
                this.screenShareVoiceOpen,
                videoWidth,
                videoHeight
            )

        }

        val group = parent as? ViewGroup
        group?.removeView(this)

        val baseEvenTagBean = BaseEvenTagBean().apply {
            this.messageStr = "screenShareFloatViewClick"
            this.tag = showType
        }
        EventBus.getDefault().post(baseEvenTagBean)
    }


    override fun onUpEventCall() {
        super.onUpEventCall()
        mLastMotionX = 0
        mLastMotionY = 0
    }


    /**
     * In portrait, when not already horizontal, this goes to landscape with a transparent status
     * bar and hidden system bars; in landscape it goes back to portrait and restores the status
     * bar.
     */
    open fun fullScreen() {
        //进行横竖屏切换
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            && !isHorizontalScreen
        ) {
            //切换成横屏
            (context as? Activity)?.window?.let { window ->
                // 状态栏透明
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.TRANSPARENT // SDK21
                val attributes = window.attributes
                // The display-cutout mode exists only from API 28, so older devices keep their
                // default cutout handling.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    attributes.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    window.attributes = attributes
                }
            }
            (context as? Activity)?.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE //设置为横屏模式
            (context as? BaseActivity)?.let {
                WindowUtil.hideSystemBar(it)
            }
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (context as? Activity)?.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT //设置为竖屏模式
            (context as? BaseActivity)?.setStatusBar()
        }
    }

    /**
     * 更新声音
     */
    fun updateScreenShareVoice(updateByRoom: Boolean = false) {
        //来自房间内控制
        if (updateByRoom && this.screenShareVoiceOpen){
            return
        }

        // The new value is passed to AudioHelper and then shown as the selected state of the
        // subclass's voice icon.
        this.screenShareVoiceOpen = !this.screenShareVoiceOpen
        AudioHelper.getInstance().muteAudioFromRoom(
            channel,
            currUid,
            remoteUerId,
            screenShareVoiceOpen
        )
        getVoiceView()?.let { view ->
            view.isSelected = screenShareVoiceOpen
        }
    }


    /**
     * 子类重载 用来控制图标选中效果
     */
    open fun getVoiceView(): View? {
        // Returns null here, so no icon is updated unless a subclass supplies one.
        return null
    }


    /**
     * 更新视频尺寸
     */
    open fun updateScreenVideoSize(width: Int, height: Int) {

    }


    /**
     * Empty hooks that subclasses override to show the remote video and bullet comments; the base
     * window ignores these calls.
     */
    open fun showVideoLive(
        remoteUid: Int,
        remoteVideoDecoded: Boolean,
        muteAudio: Boolean
    ) {

    }
    /**
     * 更新礼物弹幕
     */
    open fun updateBulletGIftScreen(giftData: ChatMessageBean?) {

    }

    /**
     * 更新弹幕
     */
    open fun updateBulletScreen(msgBean: TextMsgBean?) {

    }



}
