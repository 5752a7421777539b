/*
 * Plays a pet animation inside a FrameLayout, picking SVGA or VAP playback from the first URL's
 * extension. play always calls clearPetRes first, then either adds one SVGAImageView and decodes
 * every SVGA URL, or hands the mp4 and its md5 to a new VapLoader. Decoded drawables are cached in
 * storePetSvga by URL, and curCount tracks finished decodes. Only when every URL has decoded does
 * the first one start. Because this state lives in a shared object, clearPetRes resets the
 * counters, the cache and the loader, and it stops whichever player view the container holds.
 */
package com.brarofen.chatroom.utils

import android.view.View
import android.widget.FrameLayout
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tencent.qgame.animplayer.AnimView
import com.brarofen.android.entity.VapVideoFile
import com.brarofen.android.uitl.VapLoader
import java.net.URL

/**
 * 房间切换动画播放
 */
object RoomSwitchPetAnimaUtil {

    /**
     * Created for each mp4 play and set back to null by clearPetRes.
     */
    private var vapLoader: VapLoader? = null
    /**
     * Filled as each decode completes. Lookups are by URL, so completion order does not matter.
     */
    private val storePetSvga:MutableMap<String, SVGADrawable> = mutableMapOf()
    /**
     * Counts decodes finished since the last clear. It is reset only in clearPetRes, which is why
     * play clears before decoding a new list.
     */
    private var curCount = 0
    /**
     * Advanced in onFinished and wrapped by the list size: with 3 URLs it goes 0, 1, 2, 0.
     */
    private var currentAnimationIndex = 0
    /**
     * 播放宠物动画（SVGA 或 VAP）
     */
    @JvmStatic
    fun play(flPetAnimContent: FrameLayout, animAssetsUrls: List<String>,
             vapMd5: String?, svgaParser: SVGAParser) {
        // Resets curCount and the cache so counting for this list starts from zero.
        RoomSwitchPetAnimaUtil.clearPetRes(flPetAnimContent)
        // Only the first URL chooses the player, so the list must not be empty.
        val url = animAssetsUrls[0]
        if (url.endsWith(".svga")) {
            flPetAnimContent.visibility = View.VISIBLE
            val svgaImageView = SVGAImageView(flPetAnimContent.context)
            flPetAnimContent.addView(svgaImageView)
            RoomSwitchPetAnimaUtil.loadMultipleSvgaAnim(svgaParser,svgaImageView, animAssetsUrls)
        } else if (url.endsWith(".mp4") && !vapMd5.isNullOrEmpty()) {
            flPetAnimContent.visibility = View.VISIBLE
            vapLoader = VapLoader()
            // The URL is kept in the tag so clearPetRes can cancel this exact load later.
            flPetAnimContent.tag = url
            vapLoader?.play(VapVideoFile(url, vapMd5), flPetAnimContent, -1)
        } else {
            // Reached when the URL is neither SVGA nor an mp4 with an md5; the container is
            // hidden.
            flPetAnimContent.visibility = View.GONE
        }
    }

    /**
     * 加载多张图片轮播动画
     *
     * @param svgaImageView [SVGAImageView]
     * @param svgaUrls [List]<[String]>
     */
    @JvmStatic
    fun loadMultipleSvgaAnim(svgaParser: SVGAParser,svgaImageView: SVGAImageView, svgaUrls: List<String>) {
        // 使用SVGAParser加载SVGA图片
        try {
            // Each URL is decoded asynchronously, so completions may arrive in any order.
            for (svgaPath in svgaUrls) {
                svgaParser.decodeFromURL(URL(svgaPath), object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // A null parent means clearPetRes already removed the view, so the late
                        // result is dropped and not counted.
                        if (svgaImageView.parent != null) {
                            val drawable = SVGADrawable(videoItem)
                            storePetSvga[svgaPath] = drawable
                            curCount++
                            if (curCount == svgaUrls.size) {
                                svgaImageView.callback = object : SVGACallback {
                                    override fun onPause() {}

                                    override fun onFinished() {
                                        // 轮播到下一段动画的索引
                                        currentAnimationIndex = (currentAnimationIndex + 1) % svgaUrls.size
                                    }

                                    override fun onRepeat() {}

                                    override fun onStep(frame: Int, percentage: Double) {}
                                }
                                // Always starts from the first URL, fetched from the cache by its
                                // key.
                                loadAnimation(svgaImageView, 0, svgaUrls)
                            }
                        }
                    }

                    // A failed decode is never counted, so curCount cannot reach the list size and
                    // nothing plays.
                    override fun onError() {}
                })
            }
        } catch (e: Exception) {
            // If URL(...) throws, the loop stops and later URLs are never requested.
            e.printStackTrace()
        }
    }

    private fun loadAnimation(svgaImageView: SVGAImageView, index: Int, svgaUrls: List<String>) {
        val svgaPath = svgaUrls[index]
        svgaImageView.setBackgroundResource(0)
        val drawable = storePetSvga[svgaPath]
        if (drawable != null) {
            svgaImageView.setImageDrawable(drawable)
            // Plays once, and Forward fill keeps the last frame visible after it ends.
            svgaImageView.loops = 1
            svgaImageView.fillMode = SVGAImageView.FillMode.Forward
            svgaImageView.startAnimation()
        }
    }

    /**
     * 清除SVGA动画资源
     *
     * @param flPetAnimContent [FrameLayout]
     */
    @JvmStatic
    fun clearPetRes(flPetAnimContent: FrameLayout?) {
        if (flPetAnimContent != null) {
            if (flPetAnimContent.childCount > 0) {
                val temp = flPetAnimContent.getChildAt(0)
                // Only the first child is checked; play adds at most one view to the container.
                if (temp is SVGAImageView) {
                    val svgaImageView = temp
                    // The callback is detached before stopping so that onFinished cannot move the
                    // index during teardown.
                    svgaImageView.callback = null
                    svgaImageView.stopAnimation(true)
                    // 清除SVGA资源
                    svgaImageView.clear()
                    svgaImageView.clearAnimation()
                } else if (temp is AnimView) {
                    temp.stopPlay()
                }
            }
            val tag = flPetAnimContent.tag
            // When the tag holds no String, the cancel is made with null.
            val url = if (tag is String) tag else null
            vapLoader?.cancel(url)
            flPetAnimContent.tag = null
            flPetAnimContent.removeAllViews()
        } else {
            // With no container, only the pending VAP load is cancelled.
            vapLoader?.cancel(null)
        }
        currentAnimationIndex = 0
        curCount = 0
        // Each cached drawable is cleared before the map is emptied.
        for (item in storePetSvga.values) {
            item.clear()
        }
        storePetSvga.clear()
        vapLoader = null
    }
}
