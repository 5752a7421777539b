/*
 * Plays a pet animation inside a `FrameLayout`, choosing the player from the first URL. For SVGA,
 * every URL is decoded from the network into the shared `storePetSvga` cache, and once all are
 * decoded the first one plays once. An mp4 with an md5 goes to `VapVideoUtil` on the hosting
 * Activity. `play` always calls `clearPetRes` first, which stops the current child view, empties
 * the cache and resets the counters; because this state is shared, only one container can animate
 * at a time.
 */
package com.brarofen.chatroom.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.widget.FrameLayout
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tencent.qgame.animplayer.AnimView
import com.brarofen.android.entity.VapVideoFile
import com.brarofen.android.inter.VapInter
import com.brarofen.android.uitl.VapVideoUtil
import java.net.URL

object RoomPetAnimaUtil {

    /**
     * Keyed by URL; filled by decode callbacks and emptied only by `clearPetRes`.
     */
    private val storePetSvga  = mutableMapOf<String, SVGADrawable>()
    /**
     * Number of successful decodes; playback starts when it equals the URL count.
     */
    private var curCount = 0
    /**
     * Advanced by `onFinished`, but `loadAnimation` is started with index 0, not this value.
     */
    private var currentAnimationIndex = 0

    @JvmStatic
    fun play(flPetAnimContent: FrameLayout, animAssetsUrls:List<String> , vapMd5: String?  ,svgaParser: SVGAParser) {
        // Only the first URL selects the path, and an empty list throws here; e.g. ["a.mp4"] with
        // a null md5 hides the container.
        clearPetRes(flPetAnimContent)
        val url = animAssetsUrls[0]
        if (url.endsWith(".svga")) {
            flPetAnimContent.visibility = View.VISIBLE
            val svgaImageView = SVGAImageView(flPetAnimContent.context)
            flPetAnimContent.addView(svgaImageView)
            loadMultipleSvgaAnim(svgaParser,svgaImageView,animAssetsUrls)

        }else if(url.endsWith(".mp4") && !vapMd5.isNullOrEmpty()) {
            flPetAnimContent.visibility = View.VISIBLE
            var activityField: Activity? = null
            val mView =flPetAnimContent as View
            // If no Activity is found, nothing plays even though the container was made visible.
            activityField = getActivityFromView(mView)

            activityField?.let {
                VapVideoUtil.playVapVideo(it, VapVideoFile(url, vapMd5), flPetAnimContent,
                    object : VapInter {
                        override fun vapSuccess() {

                        }
                        override fun vapStart() {
                            super.vapStart()
                        }

                        override fun vapFail() {
                        }

                    }, -1, true)
            }

        }else{
            flPetAnimContent.visibility = View.GONE
        }
    }


    @JvmStatic
    fun loadMultipleSvgaAnim(svgaParser:SVGAParser,svgaImageView: SVGAImageView, svgaUrls: List<String>) {
        try {
            svgaUrls.forEach { svgaPath ->
                val mCompletion  = object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // A detached view means the container was cleared meanwhile, so the result
                        // is dropped.
                        if (svgaImageView.parent != null) {
                            val drawable = SVGADrawable(videoItem)
                            storePetSvga[svgaPath] = drawable
                            curCount++
                            if (curCount == svgaUrls.size) {
                                svgaImageView.callback = object : SVGACallback {
                                    override fun onPause() {
                                    }

                                    override fun onFinished() {
                                        // 切换到下一个动画的下标
                                        currentAnimationIndex = (currentAnimationIndex + 1) % svgaUrls.size
                                    }

                                    override fun onRepeat() {
                                    }

                                    override fun onStep(frame: Int, percentage: Double) {
                                    }
                                }
                                loadAnimation(svgaImageView,0,svgaUrls)
                            }
                        }
                    }

                    override fun onError() {

                    }
                }
                // A malformed URL throws here, and because the try wraps the whole loop, later
                // URLs are not decoded.
                svgaParser.decodeFromURL(URL(svgaPath), mCompletion)
            }
        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }
    }

    /**
     * Plays the cached drawable once and holds its last frame; an uncached path leaves the view
     * unchanged.
     */
    internal fun   loadAnimation(svgaImageView: SVGAImageView,index: Int,svgaUrls: List<String>){
        val path  = svgaUrls[index]
        svgaImageView.setBackgroundResource(0)
        storePetSvga[path]?.let {drawable ->
            svgaImageView.setImageDrawable(drawable)
            svgaImageView.loops = 1
            svgaImageView.fillMode = SVGAImageView.FillMode.Forward
            svgaImageView.startAnimation()
        }

    }

    @JvmStatic
    fun clearPetRes(flPetAnimContent: FrameLayout?) {
        flPetAnimContent?.let {
            if(it.childCount>0){
                when(val view = it.getChildAt(0)){
                    is SVGAImageView -> {
                        view.callback = null
                        view.stopAnimation(true)
                        view.clear()
                        view.clearAnimation()
                    }

                    is AnimView -> {
                        view.stopPlay()
                    }
                }
            }
            it.removeAllViews()
        }

        currentAnimationIndex = 0
        curCount =0
        // Each drawable is cleared before the map is emptied.
        storePetSvga.forEach { (_, u) ->
            u.clear()
        }
        storePetSvga.clear()
    }

    /**
     * Unwraps `ContextWrapper` layers until an Activity appears; a context that is not a wrapper
     * ends the loop with null.
     */
    private  fun getActivityFromView(v: View): Activity? {
        var context: Context = v.context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }
}
