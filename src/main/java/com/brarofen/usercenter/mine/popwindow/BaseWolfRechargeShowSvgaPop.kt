/*
 * Shows a centred popup over a tinted backdrop that plays an SVGA animation built from svgaString
 * and the given attributes. Tapping either the close button or the animation dismisses it.
 */
package com.brarofen.usercenter.mine.popwindow

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.usercenter.R
import com.brarofen.usercenter.shop.entity.SvgaAttr
import com.brarofen.usercenter.util.SvgnImageUtils

import razerdp.basepopup.BasePopupWindow

class BaseWolfRechargeShowSvgaPop(
    context: Context,
    private val svgaString: String,
    private val svgaAtrr: List<SvgaAttr>
) :
    BasePopupWindow(context) {
    /**
     * Both views are lateinit and are only assigned in initView, which runs from init.
     */
    private lateinit var ivClose: ImageView
    private lateinit var svga: SVGAImageView

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.uc_color_99000000)
        initView()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.uc_pop_wolf_recharge_show_svga)
    }

    private fun initView() {
        svga = findViewById(R.id.svga)
        ivClose = findViewById(R.id.ivClose)
        // Loading and playback go through SvgnImageUtils, using the shared SVGAParser instance
        // rather than a new parser.
        SvgnImageUtils.getInstance()
            .loadSvgnNet(SVGAParser.shareParser(), svga, svgaString, svgaAtrr)
        ivClose.setOnClickListener {
            dismiss()
        }
        svga.setOnClickListener {
            dismiss()
        }
    }
}
