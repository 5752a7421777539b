package com.brarofen.chatroom.seatview

import android.view.View
import com.opensource.svgaplayer.SVGAImageView
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.TwSVGACallback

/**
 * The "perfect" animation on a singer's seat: once it has played it is hidden again; if it cannot
 * be loaded it is hidden at once.
 */
class PerfectSvgaLoadBack(private val svgaImageView: SVGAImageView) : SvgnImageUtils.SvgaLoadBack {

    override fun onLoadFinish() {
        svgaImageView.callback = object : TwSVGACallback() {
            override fun onFinished(svgaImageView: SVGAImageView) {
                super.onFinished(svgaImageView)
                svgaImageView.visibility = View.GONE
            }
        }
    }

    override fun onLoadError() {
        svgaImageView.visibility = View.GONE
    }
}
