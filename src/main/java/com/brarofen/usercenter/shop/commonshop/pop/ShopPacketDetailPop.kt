/*
 * Shows one PackRewardData in a centred popup on a dimmed background. init sets gravity and
 * background, then initView looks up the views, loads the icon as an SVGA animation or still
 * image, and writes the name and amount. The confirm button only dismisses the popup.
 */
package com.brarofen.usercenter.shop.commonshop.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.loadImage
import com.brarofen.usercenter.R
import com.brarofen.usercenter.shop.entity.PackRewardData
import com.brarofen.usercenter.util.SvgnImageUtils
import razerdp.basepopup.BasePopupWindow

class ShopPacketDetailPop(context: Context, private val item: PackRewardData) :
    BasePopupWindow(context) {

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.uc_color_33000000)
        // Runs after the superclass constructor. The lateinit views below have no initializers, so
        // assigning them here, before their declaration, is valid.
        initView()
    }

    override fun onCreateContentView(): View {
        val v = createPopupById(R.layout.uc_pop_shop_packet_detail)

        return v
    }


    private lateinit var svga: SVGAImageView
    private lateinit var tvDesc: TextView
    private lateinit var btnConfirm: TextView

    private fun initView() {

        svga = findViewById(R.id.svga)
        tvDesc = findViewById(R.id.tvDesc)
        btnConfirm = findViewById(R.id.btnConfirm)

        if (item.icon.endsWith("svga") || item.icon.endsWith("SVGA")) {
            SvgnImageUtils.getInstance()
                .loadSvgnNet(SVGAParser.shareParser(), svga, item.icon)
        } else {
            svga.loadImage(item.icon)
        }

        // For example, name Rose, num 5 and unit d show Rose x5d.
        tvDesc.text = "${item.name} x${item.num}${item.unit}"
        btnConfirm.setOnClickListener {
            dismiss()
        }
    }

}
