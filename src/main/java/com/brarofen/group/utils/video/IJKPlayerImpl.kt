/*
 * Builds one video page for the Mojito viewer. init inflates a layout holding a cover image and an
 * IjkVideoView, configures the player and controller, and picks the playback source from
 * targetUrl. The cover is the view Mojito animates, and the video view stays hidden until
 * loadAnimFinish shows it. The cover hides again once playback starts. pageChange waits for the
 * configured Mojito duration, then starts this view's playback or stops the managed player, and
 * sets the chat room volume when its float window is showing. beginBackToMin brings back the cover
 * and releases the player, and init must run first because it sets every lateinit field.
 */
package com.brarofen.group.utils.video

import android.app.Activity
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.RectF
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.brarofen.group.R
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.mediaplayer.FullScreenInter
import com.brarofen.mediaplayer.controller.BaseVideoController
import com.brarofen.mediaplayer.listener.VideoListener
import com.brarofen.mediaplayer.player.AbstractPlayer
import com.brarofen.mediaplayer.player.IjkVideoView
import com.brarofen.mediaplayer.player.PlayerConfig
import com.brarofen.mediaplayer.player.VideoViewManager
import java.io.File
import java.io.FileNotFoundException
import net.mikaelzero.mojito.Mojito
import net.mikaelzero.mojito.interfaces.OnMojitoViewCallback
import net.mikaelzero.mojito.loader.ContentLoader
import net.mikaelzero.mojito.loader.OnLongTapCallback
import net.mikaelzero.mojito.loader.OnTapCallback

class IJKPlayerImpl : ContentLoader {

    private lateinit var ivCover: ImageView
    private lateinit var videoView: IjkVideoView
    private lateinit var frameLayout: View
    private lateinit var context: Context
    private var targetUrl: String? = null

    override fun init(
        context: Context,
        originUrl: String,
        targetUrl: String?,
        videoAutomaticNext: Boolean,
        onMojitoViewCallback: OnMojitoViewCallback?
    ) {
        this.context = context
        this.targetUrl = targetUrl
        frameLayout =
            LayoutInflater.from(context).inflate(R.layout.layout_group_mojito_video, null)
        videoView = frameLayout.findViewById(R.id.videoView)
        ivCover = frameLayout.findViewById(R.id.ivCover)
        videoView.setScreenScale(10)
        videoView.background = null
        // Hidden here and made visible only in loadAnimFinish, so during the enter animation only
        // the cover image is shown.
        videoView.visibility = View.GONE
        videoView.setPlayerConfig(
            PlayerConfig.Builder().setCustomMediaPlayer(CustomMediaPlayer(context) as AbstractPlayer)
                .addToPlayerManager().enableCache(true).build()
        )
        val controller = StandardVideoControllerSquare(context)
        controller.hideLoadingProgress()
        controller.setFullScreenChange(FullScreenListener(context) as FullScreenInter)
        videoView.setVideoController(controller as BaseVideoController)
        videoView.setTitle("")
        videoView.setVideoListener(object : VideoListener {
            override fun onInfo(code: Int, extra: Int) {
            }

            override fun onPrepared() {
            }

            override fun onVideoStarted() {
                ivCover.visibility = View.GONE
            }

            override fun onVideoPaused() {
            }

            // Advance to the next page when playback ends, wrapping to the first one
            override fun onComplete() {
                // Only an Activity context can look up the pager, so nothing happens otherwise or
                // when no view with that id exists. With 3 pages, position 1 moves to 2 and
                // position 2 wraps to 0. A null adapter gives count 0, so position 0 is set to 0
                // again.
                if (context is Activity) {
                    val viewPager = context.findViewById<ViewPager>(R.id.viewPager)
                    viewPager?.let {
                        val position = viewPager.currentItem
                        val adapter = viewPager.adapter
                        val count = adapter?.count ?: 0
                        if (position < count - 1) {
                            viewPager.currentItem = position + 1
                        } else {
                            viewPager.currentItem = 0
                        }
                    }
                }
            }

            override fun onError() {

            }
        })
        // Null and http, https or file URLs go straight to setUrl. A path starting with "/" is
        // opened read-only as a descriptor that spans the whole file length. Any other string sets
        // no source. A missing file is only printed, which leaves the player without a source.
        try {
            if (targetUrl == null || targetUrl.startsWith("http://")
                || targetUrl.startsWith("https://") || targetUrl.startsWith("file://")
            ) {
                videoView.setUrl(targetUrl)
            } else if (targetUrl.startsWith("/")) {
                val file = File(targetUrl)
                val open: ParcelFileDescriptor =
                    ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                val fileDescriptor = AssetFileDescriptor(open, 0, file.length())
                videoView.setAssetFileDescriptor(fileDescriptor)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

    }

    override fun providerView(): View {
        return frameLayout
    }

    override fun providerRealView(): View {
        return ivCover
    }

    /**
     * Returning false means this loader never consumes the viewer's touch events.
     */
    override fun dispatchTouchEvent(
        isDrag: Boolean,
        isActionUp: Boolean,
        isDown: Boolean,
        isHorizontal: Boolean
    ): Boolean {
        return false
    }

    /**
     * An empty rectangle is returned, so no real content bounds are reported.
     */
    override fun getDisplayRect(): RectF {
        return RectF()
    }

    override fun beginBackToMin(isResetSize: Boolean) {
        // The cover is shown before the player is stopped and released, so the shrink-back
        // animation shows the still image. The chat room volume is set to 0 if its float window is
        // up.
        ivCover.visibility = View.VISIBLE
        videoView.stopPlayback()
        videoView.release()
        val chatService = ARouterUtil.navigationChatRoomService()
        if (chatService != null && chatService.ifShowingFloatWindow()) {
            chatService.roomVolumeProcessing(0)
        }
    }

    override fun backToNormal() {
    }

    override fun dragging(width: Int, height: Int, ratio: Float) {

    }

    override fun needReBuildSize(): Boolean {
        return false
    }

    override fun isLongImage(width: Int, height: Int): Boolean {
        return false
    }

    override fun useTransitionApi(): Boolean {
        return false
    }

    override fun onTapCallback(onTapCallback: OnTapCallback) {
    }

    override fun onLongTapCallback(onLongTapCallback: OnLongTapCallback) {
    }

    /**
     * Called once Mojito's enter animation finishes, and this is where the hidden video view
     * becomes visible.
     */
    override fun loadAnimFinish() {
        videoView.visibility = View.VISIBLE
    }

    override fun pageChange(isHidden: Boolean) {
        // The action runs after Mojito's configured animation duration. When the page is hidden,
        // playback is stopped through VideoViewManager rather than this view, and the chat room
        // volume goes to 0. When it is shown, this view starts and the volume goes to 1, both only
        // while the float window is showing.
        videoView.postDelayed({
            if (isHidden) {
                VideoViewManager.instance().stopPlayback()
                val chatService = ARouterUtil.navigationChatRoomService()
                if (chatService != null && chatService.ifShowingFloatWindow()) {
                    chatService.roomVolumeProcessing(0)
                }
            } else {
                videoView.start()
                val chatService = ARouterUtil.navigationChatRoomService()
                if (chatService != null && chatService.ifShowingFloatWindow()) {
                    chatService.roomVolumeProcessing(1)
                }
            }
        }, Mojito.mojitoConfig().duration())
    }
}
