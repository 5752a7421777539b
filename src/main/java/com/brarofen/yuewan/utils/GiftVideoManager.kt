/*
 * Plays gift videos in one IjkVideoView that is built at construction and kept for this object's
 * whole life, and ties it to the owner's lifecycle. A caller attaches the view to mVideoContainer
 * and then calls startPlay. When playback ends, videoPlayEnd releases the player, either at once
 * or after shrinking the view toward a screen point. Lifecycle pause and resume go to the same
 * view, and destroy both detaches and releases it.
 */
package com.brarofen.yuewan.utils

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.brarofen.android.R
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.chatroom.utils.alphavideo.BaseGiftVideoManager
import com.brarofen.mediaplayer.listener.VideoListener
import com.brarofen.mediaplayer.player.AbstractPlayer
import com.brarofen.mediaplayer.player.IjkVideoView
import com.brarofen.mediaplayer.player.PlayerConfig
import java.lang.ref.WeakReference

/**
 * context must be non-null, because the player setup dereferences it with !!; a null context
 * throws NullPointerException during construction.
 */
class GiftVideoManager(
    val context: Context?,
    val video_sound:Int,
    val mVideoContainer: ViewGroup,
    val owner: LifecycleOwner,val locationPath:Boolean
) : LifecycleObserver, BaseGiftVideoManager {

    private var ijkVideoView: IjkVideoView? = null

    init {
        // The observer is registered before the view exists. addObserver replays events up to the
        // owner's current state straight away, so an early onResume finds ijkVideoView still null
        // and the safe call skips it.
        init(owner)
        initVideoPlay(context)
    }

    private fun init(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    private fun initVideoPlay(context: Context?) {
        ijkVideoView = IjkVideoView(context!!).apply {
            // Only the value 1 sets this tag; any other value leaves the tag unset.
            if (video_sound==1){
                tag = "video_sound"
            }
            // Caching is enabled only when locationPath is false.
            val playerConfig = PlayerConfig.Builder()
                .setCustomMediaPlayer(GiftMediaPlayer(context) as AbstractPlayer)
                .savingProgress().enableCache(!locationPath)
                .build()
            setPlayerConfig(playerConfig)
            setBackgroundColor(ResUtil.getColor(R.color.base_transparent))
            // 3: stretch the video to fill the container
            setScreenScale(3)
        }
    }

    fun startPlay(videoUrl: String?, videoListener: VideoListener?) {
        ijkVideoView?.setVideoListener(videoListener)
        ijkVideoView?.setUrl(videoUrl)
        ijkVideoView?.startPlay()
    }

    fun attachToParentView() {
        // The add is skipped when the view is already in this container. Otherwise the view is
        // first removed from any other parent, because addView throws if the child still has one.
        if (mVideoContainer.indexOfChild(ijkVideoView) == -1) {
            (ijkVideoView?.parent)?.let {
                (it as ViewGroup).removeView(ijkVideoView)
            }
            val liveLayoutParams = // 居于父布局中部
                RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }
            mVideoContainer.addView(ijkVideoView, liveLayoutParams)
        }
    }

    fun detachToParentView() {
        // The removal is posted, so in releasePlayerView the reset and release calls run before
        // the view leaves the container.
        mVideoContainer.post { mVideoContainer.removeView(ijkVideoView) }
    }

    fun resume() {
        ijkVideoView?.resume()
    }

    fun pause() {
        ijkVideoView?.pause()
    }

    fun stop() {
        ijkVideoView?.stopPlayback()
    }

    fun release() {
        ijkVideoView?.reset()
        ijkVideoView?.release()
    }

    override fun releasePlayerView() {
        detachToParentView()
        release()
    }

    /** With ifShowAnima the video shrinks towards moveIn (a screen point) before it is released. */
    override fun videoPlayEnd(mActivity: WeakReference<Activity>, ifShowAnima: Boolean, moveIn: IntArray?) {
        val view = ijkVideoView
        if (!ifShowAnima || moveIn == null || view == null) {
            releasePlayerView()
            return
        }
        // The offsets are measured from the screen centre. With moveIn (100, 200) on a 1080x1920
        // screen, the view moves by (-440, -760) while shrinking to 8% over 1.5 s, and is then
        // released.
        view.animate()
            .translationX(moveIn[0] - DimensionUtil.screenWidth() / 2f)
            .translationY(moveIn[1] - DimensionUtil.screenHeight() / 2f)
            .scaleX(0.08f).scaleY(0.08f)
            .setDuration(1500)
            .withEndAction { releasePlayerView() }
            .start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        resume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        releasePlayerView()
    }
}
