/*
 * Plays a gift video through an AliPlayer whose frames carry their alpha channel on the left half.
 * It draws into a non-opaque TextureView, so the video composites over the screen. Construction
 * creates the player and view and subscribes to the owner's lifecycle. startPlay resets the
 * player, wires its callbacks to the VideoListener, sets the URL and prepares, while
 * attachToParentView places the view in mVideoContainer. When playback is over, videoPlayEnd can
 * shrink the view towards a target point, then releasePlayerView removes the view and frees the
 * player; ON_DESTROY runs the same teardown.
 */
package com.brarofen.chatroom.utils.alphavideo

import android.app.Activity
import android.content.Context
import android.graphics.SurfaceTexture
import android.util.Log
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.source.UrlSource
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.mediaplayer.listener.VideoListener
import java.lang.ref.WeakReference

/**
 * 阿里云播放器实现 —— 使用 AliPlayer 播放礼物视频，
 * 支持 RENDER_MODE_ALPHA_AT_LEFT 透明通道渲染。
 */
class AliyunGiftVideoManager(
    context: Context?,
    val video_sound: Int,
    val marginTop: Int,
    val mVideoContainer: ViewGroup,
    val owner: LifecycleOwner,
) : LifecycleObserver, BaseGiftVideoManager {
    /**
     * Null after release; every player call uses a safe call, so calls after teardown skip the
     * player.
     */
    private var aliPlayer: AliPlayer? = null
    /**
     * Surface wrapped around the TextureView's SurfaceTexture; this class creates it and frees it
     * through releasePlaySurface.
     */
    private var playSurface: Surface? = null

    val context: Context? = context

    internal var textureView: TextureView? = null

    init {
        init(owner)
        initVideoPlay(context)
    }

    private fun init(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    private fun initVideoPlay(context: Context?) {
        if (aliPlayer == null) {
            // Created with the application context, not the context passed in.
            aliPlayer = AliPlayerFactory.createAliPlayer(AppContext.mAppContext)
            // 设置透明通道渲染模式（ALPHA_AT_LEFT）
            aliPlayer?.setAlphaRenderMode(IPlayer.AlphaRenderMode.RENDER_MODE_ALPHA_AT_LEFT)
            aliPlayer?.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL)
        }
        if (textureView == null && context != null) {
            textureView = TextureView(context).apply {
                // Non-opaque so transparent pixels of the video show the views beneath.
                isOpaque = false
            }
        }
    }

    fun startPlay(videoUrl: String?, videoListener: VideoListener?) {
        if (videoUrl.isNullOrEmpty()) {
            // An empty or null URL reports an error at once without touching the player.
            videoListener?.onError()
            return
        }

        // Reset clears any previous source so the player can be set up again; a failure here is
        // ignored.
        runCatching { aliPlayer?.reset() }

        // Playback starts only after preparation; the listener hears onPrepared and onVideoStarted
        // just before start is called.
        aliPlayer?.setOnPreparedListener {
            videoListener?.onPrepared()
            videoListener?.onVideoStarted()
            aliPlayer?.start()
        }

        aliPlayer?.setOnCompletionListener {
            videoListener?.onComplete()
        }

        aliPlayer?.setOnErrorListener { _ ->
            videoListener?.onError()
        }

        // 设置数据源
        val urlSource = UrlSource()
        urlSource.uri = videoUrl
        aliPlayer?.setDataSource(urlSource)

        // 绑定 TextureView 的 SurfaceTexture 到播放器
        textureView?.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                // Frees the surface from any earlier binding before wrapping the new texture.
                releasePlaySurface()
                playSurface = Surface(surface)
                aliPlayer?.setSurface(playSurface)
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                // Lets the player adjust its rendering to the new view size.
                aliPlayer?.surfaceChanged()
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // Detaches the player before the surface is freed, so it stops drawing into it.
                aliPlayer?.setSurface(null)
                releasePlaySurface()
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }

        // Results of preparation arrive through the listeners set above.
        aliPlayer?.prepare()
    }

    fun attachToParentView() {
        // Does nothing if the view is already a child of the container; a view held by another
        // parent is moved here.
        if (mVideoContainer.indexOfChild(textureView) == -1) {
            textureView?.parent?.let {
                (it as ViewGroup).removeView(textureView)
            }
            // These generic parameters are used for container types other than the three handled
            // below.
            var params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
            if (mVideoContainer is RelativeLayout) {
                params = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                // A positive marginTop places the view below the top edge; otherwise a
                // RelativeLayout rule centers it.
                if (marginTop > 0) {
                    (params as RelativeLayout.LayoutParams).topMargin = marginTop
                } else {
                    (params as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_IN_PARENT)
                }
            } else if (mVideoContainer is LinearLayout) {
                params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                // For LinearLayout, centering sets the container's own gravity, which applies to
                // all its children.
                if (marginTop > 0) {
                    (params as LinearLayout.LayoutParams).topMargin = marginTop
                } else {
                    (mVideoContainer as LinearLayout).gravity = Gravity.CENTER
                }
            } else if (mVideoContainer is FrameLayout) {
                params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                // FrameLayout gets only the top margin; with a marginTop of 0 the view simply
                // fills the container.
                if (marginTop > 0) {
                    (params as FrameLayout.LayoutParams).topMargin = marginTop
                }
            }
            mVideoContainer.addView(textureView, params)
        }
    }

    fun detachToParentView() {
        // Removal is posted to the container's queue, so in releasePlayerView the player is
        // released before the view actually leaves the container.
        mVideoContainer.post {
            mVideoContainer.removeView(textureView)
        }
    }

    fun release() {
        try {
            // Listeners are cleared first, so no callback reaches the VideoListener during
            // teardown.
            aliPlayer?.setOnPreparedListener(null)
            aliPlayer?.setOnCompletionListener(null)
            aliPlayer?.setOnErrorListener(null)
            // Detaches the surface before releasing it, then resets and releases the player.
            aliPlayer?.setSurface(null)
            releasePlaySurface()
            aliPlayer?.reset()
            aliPlayer?.release()
            aliPlayer = null
        } catch (e: Exception) {
            // Failures are logged and not rethrown.
            Log.e(TAG, "release player failed", e)
        }
    }

    override fun releasePlayerView() {
        try {
            detachToParentView()
            release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With ifShowAnima and a target point, the view flies towards moveIn while shrinking, then is
     * torn down. Without a point, or without animation, teardown is immediate.
     */
    override fun videoPlayEnd(mActivity: WeakReference<Activity>, ifShowAnima: Boolean, moveIn: IntArray?) {
        if (ifShowAnima) {
            if (moveIn == null) {
                textureView?.clearAnimation()
                releasePlayerView()
                return
            }
            val set = AnimationSet(true)
            set.duration = 1500
            set.isFillEnabled = true
            // fillAfter keeps the moved, shrunken state on screen until clearAnimation is called.
            set.fillAfter = true
            // Offset from the screen center to the target. On a 1080 px wide screen, a moveIn x of
            // 900 gives 900 - 540 = 360 px to the right; a negative result moves left or up.
            val translateX = moveIn[0] - DimensionUtil.screenWidth() / 2
            val translateY = moveIn[1] - DimensionUtil.screenHeight() / 2
            val translate = TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, translateX.toFloat(), Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, translateY.toFloat())
            translate.duration = 1500
            translate.isFillEnabled = true
            translate.fillAfter = true
            // Shrinks to 8 % around the view's own center over the same 1500 ms.
            val tscale = ScaleAnimation(1.0f, 0.08f, 1.0f, 0.08f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            tscale.duration = 1500
            tscale.isFillEnabled = true
            tscale.fillAfter = true
            set.addAnimation(tscale)
            set.addAnimation(translate)

            // 飞入动画结束后移除并释放播放器
            set.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    // If the activity has been collected, the view and player are not released
                    // here.
                    val activity = mActivity.get() ?: return
                    activity.runOnUiThread {
                        // Drops the held final animation state before the view is removed.
                        textureView?.clearAnimation()
                        releasePlayerView()
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            textureView?.startAnimation(set)
        } else {
            releasePlayerView()
        }
    }

    /**
     * Called by the lifecycle when the owner is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        try {
            releasePlayerView()
        } catch (e: Exception) {
            Log.e(TAG, "onDestroy release failed", e)
        }
    }

    private fun releasePlaySurface() {
        try {
            playSurface?.release()
        } catch (e: Exception) {
            Log.e(TAG, "release surface failed", e)
        } finally {
            // The field is nulled in finally even if release throws, so this method never releases
            // the same surface twice.
            playSurface = null
        }
    }

    companion object {
        private const val TAG = "AliyunGiftVideoManager"
    }
}
