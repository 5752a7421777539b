/*
 * Fills a trumpet banner from a TrumpetStyle: an SVGA head animation, a background image and an
 * optional tail image. Each piece uses the style's URL when it has one, and a bundled asset or
 * drawable otherwise. The three pieces are loaded independently. Only the head load reports back
 * through loadSVGACallback.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.widget.ImageView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.glide.GlideApp
import com.brarofen.chatroom.bean.TrumpetStyle
import com.brarofen.chatroom.utils.SvgnImageUtils

fun loadNetAssertTrumpet(
    context: Context,
    trumpetStyle: TrumpetStyle?,
    svgaAvatarOut: SVGAImageView,
    svgaAvatarOutFailPath: String,         //失败本地资源
    ivTrumpetBackground: ImageView,        //背景
    ivTrumpetBackgroundFailDrawable: Int,  //背景本地资源
    ivTrumpetTail: ImageView? = null,      //尾巴
    ivTrumpetTailPathDrawable: Int? = null, //尾巴资源
    loadSVGACallback: (() -> Unit?)? = null
) {
    // A null style or an empty head plays the local SVGA asset and invokes the callback right
    // after starting that load.
    if (trumpetStyle == null || trumpetStyle.head.isNullOrEmpty()) {
        SvgnImageUtils.getInstance().loadSvgnAssets(
            SVGAParser.shareParser(),
            svgaAvatarOutFailPath,
            svgaAvatarOut
        )
        loadSVGACallback?.invoke()
    } else {
        SvgnImageUtils.getInstance().loadSvgnNet(
            SVGAParser.shareParser(),
            svgaAvatarOut,
            trumpetStyle.head,
            object : SvgnImageUtils.SvgaLoadBack {
                // On a network failure the callback runs first, and then the local fallback asset
                // is loaded into the same view.
                override fun onLoadError() {
                    loadSVGACallback?.invoke()
                    SvgnImageUtils.getInstance()
                        .loadSvgnAssets(
                            SVGAParser.shareParser(),
                            svgaAvatarOutFailPath,
                            svgaAvatarOut
                        )
                }

                override fun onLoadFinish() {
                    loadSVGACallback?.invoke()
                }
            })
    }

    // The fallback drawable is used both when no URL is given and as the Glide placeholder.
    if (trumpetStyle == null || trumpetStyle.background.isNullOrEmpty()) {
        ivTrumpetBackground.setImageResource(ivTrumpetBackgroundFailDrawable)
    } else {
        GlideApp.with(context).load(trumpetStyle.background).centerCrop()
            .placeHolderAll(ivTrumpetBackgroundFailDrawable).into(ivTrumpetBackground)
    }
    // The tail is only touched when both its view and its fallback resource are supplied;
    // otherwise it is left as is.
    if (ivTrumpetTail != null && ivTrumpetTailPathDrawable != null) {
        if (trumpetStyle == null || trumpetStyle.tail.isNullOrEmpty()) {
            ivTrumpetTail.setImageResource(ivTrumpetTailPathDrawable)
        } else {
            GlideApp.with(context).load(trumpetStyle.tail).centerCrop()
                .placeHolderAll(ivTrumpetTailPathDrawable).into(ivTrumpetTail)
        }
    }
}
