/*
 * Decodes an SVGA animation from the app's assets and plays it once on the given view. onFinish is
 * the single completion signal and fires in all three outcomes: decode error, thrown exception, or
 * end of playback.
 */
package com.brarofen.post.utils

import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

object SvgaUtil {
    @JvmStatic
    fun loadSvgaAssets(
        svgaName: String,
        svgaParser: SVGAParser,
        svgaImageView: SVGAImageView,
        onFinish: (() -> Unit)? = null
    ) {
        try {
            // Decoding runs through the parser's callback, so the view is set up only after
            // onComplete delivers the parsed entity.
            svgaParser.decodeFromAssets(svgaName, object : SVGAParser.ParseCompletion {
                override fun onError() {
                    onFinish?.invoke()
                }

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val drawable = SVGADrawable(videoItem)
                    svgaImageView.setImageDrawable(drawable)
                    // One loop with forward fill mode, and clearsAfterStop false, leaves the last
                    // frame showing after playback ends.
                    svgaImageView.loops = 1
                    svgaImageView.fillMode = SVGAImageView.FillMode.Forward
                    svgaImageView.clearsAfterStop = false
                    svgaImageView.callback = object : SVGACallback {
                        override fun onPause() {
                        }

                        // The callback is replaced on every load, so a view reused for another
                        // animation reports only to the newest onFinish.
                        override fun onFinished(imageView: SVGAImageView) {
                            onFinish?.invoke()
                        }

                        override fun onRepeat() {
                        }

                        override fun onStep(frame: Int, percentage: Double) {

                        }
                    }
                    svgaImageView.startAnimation()
                }
            })
        } catch (e: Exception) {
            // Exceptions thrown while starting the decode are treated like a decode error, so
            // callers still receive onFinish.
            onFinish?.invoke()
        }
    }

}
