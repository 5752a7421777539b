/*
 * Shows a remote screen-share stream in a large floating panel above the room's bottom bar, with a
 * box sized for landscape or portrait video and buttons to shrink, go full screen, toggle the
 * stream's sound and slide the panel off to one side. After construction, a posted call captures
 * the view's position and applies the first orientation layout; updateScreenVideoSize relayouts
 * only when the orientation flips. showVideoLive attaches the RTC video view behind the controls
 * and loads the sharer's name. onHorizontalMove, moveToEdgeFinish and the animation callbacks
 * share viewState and moveLeft to decide which slides are allowed and which edge handle to show.
 */
package com.brarofen.chatroom.views.floating

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.chatroom.R
import com.brarofen.chatroom.abs.GetUsersInter
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.utils.ChatUtil
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.chatroom.utils.agora.AudioHelper

class ScreenShareBigFloatingView : ScreenShareFloatingView {
    /**
     * Time of the previous tap on the video, set on every tap; two taps under 200 ms apart count
     * as a double tap.
     */
    private var lastClickTime: Long = 0

    private var viewState = 0     //在左边，-1；在中间,0；右边 1

    /**
     * Direction of the last horizontal swipe, kept by onHorizontalMove so onAnimationEnd knows
     * which edge handle to reveal once the slide-out ends.
     */
    private var moveLeft = false

    /**
     * Position read after the first layout pass; portrait layouts, and landscape layouts while
     * originOrientation holds, move the view back here.
     */
    private var originx = 0F
    private var originy = 0F

    /**
     * Set false by every portrait layout and set again only by the first posted layout, so a later
     * switch back to landscape places the view at 0,0 instead of the captured origin.
     */
    private var originOrientation = true     //默认为横屏


    private lateinit var flVideoLive: FrameLayout
    private lateinit var ivShowSmall: View
    private lateinit var ivShowFullScreen: View
    private lateinit var ivVideoVolumn: View
    private lateinit var ivExtendLeft: View
    private lateinit var ivExtendRight: View
    private lateinit var tvScreenShareName: TextView

    constructor(context: Context, channel: String, videoWidth: Int, videoHeight: Int) : super(
        context,
        channel,
        videoWidth,
        videoHeight
    )

    init {
        inflate(
            context,
            R.layout.chat_room_screen_share_big_floating,
            this as ViewGroup

        )

        // Starts full width above the bottom bar; updateViewParams replaces these params once the
        // video orientation is known.
        layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            addRule(RelativeLayout.ABOVE, R.id.rl_room_bottom)
        }

        initView()

    }

    private fun initView() {
        // Posted so x and y are read after layout. Landscape means 0 < height < width: 1920x1080
        // is landscape, while 1080x1920, a square size or a zero height all take the portrait
        // layout.
        post {
            originx = x
            originy = y

            val isHorizontalScreen =
                videoHeight in 1 until videoWidth
            originOrientation = isHorizontalScreen
            updateViewParams(isHorizontalScreen)
        }

        flVideoLive = findViewById(R.id.flVideoLive)
        flVideoLive.setOnClickListener {
            // Any click within 200 ms of the previous one switches with 1; lastClickTime is
            // updated on every click, so a quick third click switches again.
            if (TimeUtil.currentTimeMillis() - lastClickTime < 200) {
                switchFloatView(1)
            }

            lastClickTime = TimeUtil.currentTimeMillis()

            ApmDotHelper.dotUserPath(
                "聊天室模块",
                "点击更新投屏浮窗的显示类型，双击后显示小浮窗"
            )
        }
        ivShowSmall = findViewById(R.id.ivShowSmall)
        ivShowSmall.setOnClickListener {
            switchFloatView(1)
            ApmDotHelper.dotUserPath(
                "聊天室模块",
                "点击更新投屏浮窗的显示类型，点击缩小按钮后显示小浮窗"
            )
        }
        ivShowFullScreen = findViewById(R.id.ivShowFullScreen)
        ivShowFullScreen.setOnClickListener {
            // fullScreen() runs only for landscape video, by the same test as initView;
            // switchFloatView(3) runs in both cases.
            if (videoHeight in 1 until videoWidth) {
                fullScreen()
            }
            switchFloatView(3)
            ApmDotHelper.dotUserPath(
                "聊天室模块",
                "点击更新投屏浮窗的显示类型，点击全屏按钮后显示全屏浮窗"
            )
            }
        ivVideoVolumn = findViewById(R.id.ivVideoVolumn)
        ivVideoVolumn.setOnClickListener {
            // The log below reads screenShareVoiceOpen after updateScreenShareVoice has run, so it
            // reports the new state.
            updateScreenShareVoice()
            ApmDotHelper.dotUserPath(
                "聊天室模块",
                "点击更新投屏浮窗的显示类型，点击${if (screenShareVoiceOpen) "开启" else "关闭投屏流中的声音"}"
            )
        }

        ivExtendLeft = findViewById(R.id.ivExtendLeft)
        // The handle slides flVideoLive back from one screen width past the left edge to 0 as type
        // 2, which onAnimationStart answers by showing the video and hiding both handles.
        ivExtendLeft.setOnClickListener {
            //向左
            startTransMove(flVideoLive, -DimensionUtil.screenWidth().toFloat(), 0f, 0.1f, 1f, 2)
            ApmDotHelper.dotUserPath(
                "聊天室模块",
                "点击更新投屏浮窗的显示类型，点击大浮窗中左侧的展开浮窗的View"
            )
        }
        ivExtendRight = findViewById(R.id.ivExtendRight)
        // Mirror of the left handle, sliding the video in from past the right edge.
        ivExtendRight.setOnClickListener {
            //向右
            startTransMove(flVideoLive, DimensionUtil.screenWidth().toFloat(), 0f, 0.1f, 1f, 2)
            ApmDotHelper.dotUserPath(
                "聊天室模块",
                "点击更新投屏浮窗的显示类型，点击大浮窗中右侧的展开浮窗的View"
            )
        }

        tvScreenShareName = findViewById(R.id.tvScreenShareName)
    }

    /**
     * Lays out the content box for landscape or portrait video and sets viewState and TOUCH_MAX_X.
     * Landscape keeps a 16:9 box spanning the screen less 20 dp: on a 1080 px wide screen where 20
     * dp is 60 px, the box is 1020 by 573 px (1020 * 9 / 16 = 573.75, truncated).
     */
    private fun updateViewParams(horizontal: Boolean) {
        val clScreenContentView = findViewById<View>(R.id.clScreenContentView)
        if (horizontal) {
            //横屏
            val width = DimensionUtil.screenWidth() - DimensionUtil.dp2px(20F)
            val height = (width * 9f / 16f).toInt()

            val flp = FrameLayout.LayoutParams(width, height).apply {
                leftMargin = DimensionUtil.dp2px(10F)
                rightMargin = DimensionUtil.dp2px(10F)
            }
            clScreenContentView.layoutParams = flp
            if (originOrientation) {
                x = originx
                y = originy
            } else {
                x = 0f
                y = 0f
            }
            layoutParams =
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                    addRule(RelativeLayout.ABOVE, R.id.rl_room_bottom)
                }

            TOUCH_MAX_X = DimensionUtil.dp2px(100F)

            // Landscape starts centred, so a swipe in either direction can slide it out.
            viewState = 0

        } else {
            //竖屏
            val flp = FrameLayout.LayoutParams(
                DimensionUtil.dp2px(169F),
                DimensionUtil.dp2px(300F)
            )
            clScreenContentView.layoutParams = flp

            x = originx
            y = originy

            layoutParams =
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }

            originOrientation = false
            // Portrait starts in the left state, so onHorizontalMove slides it out only to the
            // left until moveToEdgeFinish records a move to the right edge.
            viewState = -1
            TOUCH_MAX_X = DimensionUtil.dp2px(50F)

        }

        ApmDotHelper.dotUserPath(
            "聊天室模块",
            "更新分享浮窗的横竖屏显示：${if (horizontal) "横屏显示" else "竖屏显示"}"
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the video surface from the container when the view leaves the window.
        flVideoLive.removeAllViews()
    }

    override fun showVideoLive(remoteUid: Int, remoteVideoDecoded: Boolean, muteAudio: Boolean) {
        // Runs later on flVideoLive's queue. rtcVideo is first detached from whatever ViewGroup
        // holds it, since a View can have only one parent, then re-added at index 0 so it is drawn
        // beneath the overlay controls.
        flVideoLive.post {
            rtcVideo?.let {
                if (it.parent == null || it.parent !is ViewGroup) {
                    return@let
                }
                val viewGroup = it.parent as ViewGroup
                viewGroup.removeView(it)
            }
            // The muteAudio flag is stored as screenShareVoiceOpen, and the same value drives the
            // volume button's selected state and the muteAudioFromRoom call.
            screenShareVoiceOpen = muteAudio
            if (remoteUerId != remoteUid || rtcVideo == null)
                rtcVideo = AudioHelper.getInstance().prepareRtcVideo(
                    channel,
                    remoteUid,
                    false,
                    context
                )
            rtcVideo?.let {
                flVideoLive.addView(
                    it,
                    0
                )
            }

            AudioHelper.getInstance().setRemoteRenderMode(
                channel, remoteUid,
                2,
                0
            )

            ivVideoVolumn.isSelected = screenShareVoiceOpen
            AudioHelper.getInstance()
                .muteAudioFromRoom(channel, currUid, remoteUerId, screenShareVoiceOpen)
        }
        // The name label is looked up by the uid from getRealScreenShareUid, not the stream uid,
        // and changes only when the lookup succeeds.
        val realUid = ChatUtil.getRealScreenShareUid(remoteUid)

        RoomUtils.getUsersInfo(realUid.toString(), true, object : GetUsersInter() {
            override fun getUserInfoSuccess(chatUserInfo: ChatUserInfo) {
                super.getUserInfoSuccess(chatUserInfo)
                tvScreenShareName.text = "${chatUserInfo.name}的屏幕共享"
            }
        })
        remoteUerId = remoteUid
    }

    override fun updateScreenVideoSize(width: Int, height: Int) {
        // Only an orientation flip relayouts: a stored 1920x1080 followed by 1080x1920 takes the
        // first branch. A same-orientation or square size changes nothing and leaves the stored
        // size as it was, so 1920x1080 followed by 1280x720 keeps 1920x1080.
        if (videoWidth - videoHeight > 0 && width - height < 0) {
            //当前为横屏
            post {
                updateViewParams(false)
                videoWidth = width
                videoHeight = height
            }
        } else if (videoWidth - videoHeight < 0 && width - height > 0) {
            post {
                //当前为竖屏
                updateViewParams(true)
                videoWidth = width
                videoHeight = height
            }
        }
    }

    override fun moveToEdgeFinish(isLeft: Boolean) {
        super.moveToEdgeFinish(isLeft)
        // Only the left and right states flip here; a centred view keeps state 0.
        if (-1 == viewState && !isLeft) {
            //目前在左边
            viewState = 1
        } else if (1 == viewState && isLeft) {
            //目前在右边
            viewState = -1
        }
    }

    override fun onHorizontalMove(moveLeft: Boolean): Boolean {
        this.moveLeft = moveLeft
        // Slides the video out toward the swipe as type 1 unless the panel sits on the opposite
        // side; with viewState 1, a left swipe does nothing. Every branch returns false.
        return if ((0 == viewState || -1 == viewState) && moveLeft) {
            //向左
            startTransMove(flVideoLive, 0f, -DimensionUtil.screenWidth().toFloat(), 1f, 0.1f, 1)
            ApmDotHelper.dotUserPath(
                "聊天室模块",
                "滑动更新投屏浮窗的显示类型，大浮窗向左侧滑动收起view"
            )
            false
        } else if ((0 == viewState || 1 == viewState) && !moveLeft) {
            //向右
            startTransMove(flVideoLive, 0f, DimensionUtil.screenWidth().toFloat(), 1f, 0.1f, 1)
            ApmDotHelper.dotUserPath(
                "聊天室模块",
                "滑动更新投屏浮窗的显示类型，大浮窗向右侧滑动收起view"
            )
            false
        } else false

    }

    override fun onAnimationStart(type: Int) {
        // Type 2 is the slide back in: the video and both hidden handles swap before the animation
        // runs, and moving to the edge is allowed again.
        if (2 == type) {
            flVideoLive.visibility = View.VISIBLE //显示大浮窗
            ivExtendLeft.visibility = View.INVISIBLE //关闭向左小浮窗
            ivExtendRight.visibility = View.INVISIBLE   //关闭向右小浮窗

            updateAllowMoveToEdge(true)
        }
    }

    override fun onAnimationEnd(type: Int) {
        // After a type 1 slide-out, shows only the handle on the side the panel left through,
        // picked by moveLeft, and hides the video.
        if (1 == type) {

            if (moveLeft) {
                //开启向左小浮窗
                ivExtendLeft.visibility = View.VISIBLE
                //关闭向右小浮窗
                ivExtendRight.visibility = View.INVISIBLE
            } else {
                //开启向右小浮窗
                ivExtendRight.visibility = View.VISIBLE
                //关闭向左小浮窗
                ivExtendLeft.visibility = View.INVISIBLE
            }

            flVideoLive.visibility = View.INVISIBLE

        }
    }

    /**
     * Hands out the volume button, whose selected state follows screenShareVoiceOpen.
     */
    override fun getVoiceView(): View {
        return ivVideoVolumn
    }
}
