/*
 * A video controller built on BaseVideoController that fills in the views of its own layout.
 * Touches go through a GestureDetector: a single tap shows or hides the controls and the bar, and
 * a double tap pauses or resumes the player. Full-screen changes go first to the media player and
 * then to the FullScreenInter. Chat and gift messages are kept as the last few lines in a bounded
 * queue, and new ones are dropped while the controller is paused.
 */
package com.brarofen.chatroom.views.video

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.brarofen.android.R
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.message.ChatMessageBean
import com.brarofen.chatroom.bean.socket.TextMsgBean
import com.brarofen.mediaplayer.FullScreenInter
import com.brarofen.mediaplayer.controller.BaseVideoController

/**
 * 赛事直播房（Type29IjkSeatView）的视频控制层：房间标题、关注按钮、战队名、
 * 礼物/私信未读数、最近的弹幕，以及全屏切换（经 FullScreenInter 告知座位视图）。
 */
class LiveChatRoomController(context: Context) : BaseVideoController(context) {

    /**
     * Looked up while the object is built, so each id must already resolve here; a missing view
     * fails at once, because a null cannot be stored in these non-null properties.
     */
    private val tvTitle: TextView = findViewById(R.id.tvLiveControllerTitle)
    private val tvTeam: TextView = findViewById(R.id.tvLiveControllerTeam)
    private val tvLoading: TextView = findViewById(R.id.tvLiveControllerLoading)
    private val tvBullet: TextView = findViewById(R.id.tvLiveControllerBullet)
    private val tvGiftUnread: TextView = findViewById(R.id.tvLiveControllerGiftUnread)
    private val tvPrivateUnread: TextView = findViewById(R.id.tvLiveControllerPrivateUnread)
    private val barView: View = findViewById(R.id.llLiveControllerBar)

    private var fullScreenInter: FullScreenInter? = null
    private var isLive = false
    private var canDoubleTap = true
    private var paused = false
    private val bulletLines = ArrayDeque<String>()

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true on down keeps the detector receiving the rest of the gesture; otherwise
        // no tap would be reported.
        override fun onDown(e: MotionEvent): Boolean = true

        // A confirmed single tap waits out the double-tap timeout, so a double tap does not also
        // toggle the controls.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (mShowing) hide() else show()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Returns false, leaving the tap unhandled, when double tap is turned off or there is
            // no player yet.
            if (!canDoubleTap) return false
            val player = mMediaPlayer ?: return false
            if (player.isPlaying) player.pause() else player.resume()
            return true
        }
    })

    init {
        findViewById<View>(R.id.tvLiveControllerFullScreen).setOnClickListener {
            // With no player, isFullScreen is not true, so this goes to openFullScreen, which then
            // only notifies the FullScreenInter.
            if (mMediaPlayer?.isFullScreen == true) closeFullScreen() else openFullScreen()
        }
        // Controls count as shown from the start, so the first single tap hides them.
        mShowing = true
    }

    override fun getLayoutId(): Int = R.layout.room_live_chat_room_controller

    override fun onTouchEvent(event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event)

    fun setFullScreenChange(inter: FullScreenInter?) {
        fullScreenInter = inter
    }

    /** 直播模式：没有进度，只能全屏与暂停。 */
    fun setLive() {
        isLive = true
    }

    fun setInfo(info: WebRoomDetailsBean?) {
        tvTitle.text = info?.data?.title.orEmpty()
    }

    fun setCanDoubleTap(canDoubleTap: Boolean) {
        this.canDoubleTap = canDoubleTap
    }

    /** 播放器已拿到地址，收起加载提示。 */
    fun setPrepared() {
        tvLoading.visibility = GONE
    }

    private fun openFullScreen() {
        mMediaPlayer?.startFullScreen()
        fullScreenInter?.fullScreen()
    }

    fun closeFullScreen() {
        // The FullScreenInter is told even when the player was not in full screen.
        if (mMediaPlayer?.isFullScreen == true) {
            mMediaPlayer?.stopFullScreen()
        }
        fullScreenInter?.closeFullScreen()
    }

    /**
     * Leaves full screen (the name the live seat view uses when it covers the video).
     */
    fun closeFullScreenPlayer() = closeFullScreen()

    override fun onBackPressed(): Boolean {
        // Back is consumed only in full screen; otherwise it is left to the caller.
        if (mMediaPlayer?.isFullScreen == true) {
            closeFullScreen()
            return true
        }
        return false
    }

    override fun show() {
        super.show()
        barView.visibility = VISIBLE
    }

    override fun hide() {
        super.hide()
        barView.visibility = GONE
    }

    fun changeGiftUnReader(count: Int) {
        // Zero or a negative count empties the text instead of showing a number.
        tvGiftUnread.text = if (count > 0) "礼物 $count" else ""
    }

    fun changePrivateUnReader(count: Int) {
        tvPrivateUnread.text = if (count > 0) "私信 $count" else ""
    }

    fun updateBulletScreen(textMsgBean: TextMsgBean?) {
        addBullet(textMsgBean?.message)
    }

    fun updateBulletGiftScreen(chatMessageBean: ChatMessageBean?) {
        addBullet(chatMessageBean?.safeMsg)
    }

    private fun addBullet(text: String?) {
        // Null or empty messages are ignored, and while paused new messages are dropped rather
        // than kept for later.
        if (text.isNullOrEmpty() || paused) return
        bulletLines.addLast(text)
        // Example: with three lines shown, a fourth pushes out the oldest, so the text always
        // holds at most MAX_BULLETS lines.
        while (bulletLines.size > MAX_BULLETS) bulletLines.removeFirst()
        tvBullet.text = bulletLines.joinToString("\n")
    }

    fun setTeamName(teamA: String?, teamB: String?) {
        // Missing names become empty; for example, null and "B" give " VS B".
        tvTeam.text = "${teamA.orEmpty()} VS ${teamB.orEmpty()}"
    }

    fun setTeamContentShow(show: Boolean) {
        tvTeam.visibility = if (show) VISIBLE else GONE
    }

    fun onResume() {
        paused = false
    }

    fun onPause() {
        paused = true
    }

    fun onDestroyView() {
        // The bullet text already on screen is not cleared here.
        bulletLines.clear()
        fullScreenInter = null
    }

    companion object {
        private const val MAX_BULLETS = 3
    }
}
