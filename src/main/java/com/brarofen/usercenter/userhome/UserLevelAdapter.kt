/*
 * Binds award entries into rows of uc_item_user_level, each with an icon and a label. Icons whose
 * address contains ".svga" are played with SVGAParser's shared parser through SvgnImageUtils,
 * while others load as plain images.
 */
package com.brarofen.usercenter.userhome

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.loadImage
import com.brarofen.usercenter.R
import com.brarofen.usercenter.userhome.entity.AwardBean
import com.brarofen.usercenter.util.SvgnImageUtils

class UserLevelAdapter : BaseQuickAdapter<AwardBean, BaseViewHolder>(R.layout.uc_item_user_level) {

    override fun convert(holder: BaseViewHolder, item: AwardBean) {
        val imageView = holder.getView<SVGAImageView>(R.id.ivPromoteLevel)
        if (item.icon.contains(".svga")) {
            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), imageView, item.icon)
        } else {
            imageView.loadImage(item.icon)
        }
        // 数量为0时只显示名称
        if (item.num == 0) {
            holder.setText(R.id.tvPromoteLevel, item.name)
        } else {
            // Label is name, "x", number and unit with no spaces; for example name "Medal", num 3
            // and unit "pcs" give "Medalx3pcs".
            holder.setText(R.id.tvPromoteLevel, String.format("%sx%s%s", item.name, item.num, item.unit))
        }
    }
}
