/*
 * Binds list rows whose image loading and ID label depend on the id given at construction. An id
 * of 4 loads pic as an SVGA animation through the shared parser, and every other id loads it as a
 * cropped static image. Rows start their animation when attached to the window and stop it when
 * detached, so only on-screen rows animate.
 */
package com.brarofen.usercenter.setting.develop

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.usercenter.R
import com.brarofen.usercenter.util.SvgnImageUtils

class ItemSvgaAdapter(var id: Int) : BaseQuickAdapter<SvgaItem, BaseViewHolder>(R.layout.uc_item_check_svga) {

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val svgaImageView = holder.getView<SVGAImageView>(R.id.svga)
        svgaImageView?.startAnimation()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val svgaImageView = holder.getView<SVGAImageView>(R.id.svga)
        svgaImageView?.stopAnimation()
    }

    override fun convert(holder: BaseViewHolder, item: SvgaItem) {
        val ivSvga = holder.getView<SVGAImageView>(R.id.svga)

        var pic = item.pic

        // The image always comes from item.pic, because the reassignment in the id 1 branch
        // happens after loading and affects only the label.
        if (id == 4) {
            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), ivSvga, pic)
        } else {
            ivSvga.loadCropRectImg(pic)
        }
        holder.setText(R.id.tvSvgaName, item.title)
        // The label prefix is Svga-ID when the chosen source ends with .svga, and ID otherwise. Id
        // 1 checks gifpic, 2 and 3 check svga_app (and set nothing when it is null or empty), and
        // 4 checks pic. Any other id sets no ID text.
        when (id) {
            1 -> {
                pic = item.gifpic

                if (pic.endsWith(".svga")) holder.setText(R.id.tvSvgaId, "Svga-ID:" + item.id) else {
                    holder.setText(R.id.tvSvgaId, "ID:" + item.id)
                }
            }
            2, 3 ->
                if (!item.svga_app.isNullOrEmpty()) {
                    if (item.svga_app.endsWith(".svga")) holder.setText(R.id.tvSvgaId, "Svga-ID:" + item.id) else {
                        holder.setText(R.id.tvSvgaId, "ID:" + item.id)
                    }
                }
            4 -> if (pic.endsWith(".svga")) {
                holder.setText(R.id.tvSvgaId, "Svga-ID:" + item.id)
            } else {
                holder.setText(R.id.tvSvgaId, "ID:" + item.id)
            }
        }
        holder.setText(R.id.tvSvgaDiamondCount, item.diamond.toString())
    }
}
