/*
 * Binds each PackRewardData to one reward preview cell. The constructor flag picks one of two item
 * layouts. convert then sets the frame padding, loads the icon as an SVGA animation or a still
 * image, and writes the amount text.
 */
package com.brarofen.usercenter.shop.commonshop.pop

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.loadImage
import com.brarofen.usercenter.R
import com.brarofen.usercenter.shop.entity.PackRewardData
import com.brarofen.usercenter.util.SvgnImageUtils

class PackageRewardItemAdapter(isUseWolfNewUI: Boolean = false) :
    BaseQuickAdapter<PackRewardData, BaseViewHolder>(
        if (isUseWolfNewUI) R.layout.uc_wolf_item_package_result_preview else R.layout.uc_item_package_result_preview,
        null
    ) {

    /**
     * Inset for every side, computed once and shared by all cells: 70dp in pixels, times 0.2,
     * halved. For example, a dp2px result of 140 gives 140*0.2=28, and 28/2=14 px.
     */
    private val framePadding = (DimensionUtil.dp2px(70f) * 0.2f).toInt() / 2

    override fun convert(holder: BaseViewHolder, item: PackRewardData) {
        val dynamicHeadView = holder.getView<SVGAImageView>(R.id.svga)
        val flBg = holder.getView<View>(R.id.flBg)


        if (PlatformUtil.getPlatform() == "104" || PlatformUtil.getPlatform() == "144" || PlatformUtil.getPlatform() == "154") {// 这些平台始终保留内边距
            flBg.setPadding(framePadding, framePadding, framePadding, framePadding)
        } else {// 其他平台只有 card 类型保留内边距
            if (item.type == "card") {
                flBg.setPadding(framePadding, framePadding, framePadding, framePadding)
            } else {
                // The explicit zero is needed because a recycled holder may still carry the
                // padding set for an earlier card item.
                flBg.setPadding(0, 0, 0, 0)
            }
        }


        // The suffix test is case-sensitive: only an all-lowercase or all-uppercase svga ending
        // goes to the SVGA loader, and any other icon goes to loadImage.
        if (item.icon.endsWith("svga") || item.icon.endsWith("SVGA")) {
            val parser = SVGAParser.shareParser()
            SvgnImageUtils.getInstance().loadSvgnNet(parser, dynamicHeadView, item.icon)
        } else {
            dynamicHeadView.loadImage(item.icon)
        }

        // Count and unit are joined with no separator, so num 3 and unit d give 3d.
        holder.setText(R.id.tvDesc, "${item.num}${item.unit}")

    }
}
