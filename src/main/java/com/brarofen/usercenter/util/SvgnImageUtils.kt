/*
 * Plays a network SVGA file in a given view. The address is turned into a URL and decoded by the
 * caller's parser, and the result is set as the view's drawable and started.
 */
package com.brarofen.usercenter.util

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.MalformedURLException
import java.net.URL

/**
 * 个人中心播放网络 svga 动画（座驾、商品、礼物墙、等级图标），一直循环
 */
class SvgnImageUtils private constructor() {

    companion object {
        @JvmField
        val instance = SvgnImageUtils()

        /**
         * Java callers reach the one shared instance either through the field or through this
         * static getter.
         */
        @JvmStatic
        fun getInstance(): SvgnImageUtils = instance
    }

    /**
     * 地址为空、无效或解析失败时不显示
     */
    fun loadSvgnNet(parser: SVGAParser, svga: SVGAImageView?, svgaUrl: String?) {
        if (svga == null || svgaUrl.isNullOrEmpty()) {
            return
        }
        val url = try {
            URL(svgaUrl)
        } catch (e: MalformedURLException) {
            return
        }
        parser.decodeFromURL(url, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svga.setImageDrawable(SVGADrawable(videoItem))
                // Zero loops makes the player repeat without end.
                svga.setLoops(0)
                svga.startAnimation()
            }

            override fun onError() {
            }
        })
    }
}
