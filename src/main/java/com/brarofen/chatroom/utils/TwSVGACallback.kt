/*
 * Each of the five SVGACallback methods has an empty body, so a subclass can override only
 * onFinished while pause, repeat and step events do nothing.
 */
package com.brarofen.chatroom.utils

import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView

/**
 * SVGA播放回调的空实现，子类只重写需要的回调。
 */
open class TwSVGACallback : SVGACallback {
    override fun onPause() {}

    override fun onFinished() {}

    override fun onFinished(svgaImageView: SVGAImageView) {}

    override fun onRepeat() {}

    override fun onStep(frame: Int, percentage: Double) {}
}
