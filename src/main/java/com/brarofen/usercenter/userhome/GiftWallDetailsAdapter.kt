/*
 * Adapter for one suit's gifts that binds each Gift's picture and title and fades both when the
 * gift is not collected.
 */
package com.brarofen.usercenter.userhome

import android.widget.ImageView
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.usercenter.R
import com.brarofen.usercenter.userhome.entity.Gift
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The gifts of one suit: picture and name; a gift not yet lit (is_collect 0) is drawn dimmed.
 */
class GiftWallDetailsAdapter : BaseQuickAdapter<Gift, BaseViewHolder>(R.layout.uc_item_gift_wall_details_gift) {

    override fun convert(holder: BaseViewHolder, item: Gift) {
        val pic = holder.getView<ImageView>(R.id.ivGiftPic)
        GlideTools.loadImageCenterCrop(context, item.pic, pic, 0, com.brarofen.android.R.color.base_transparent)
        holder.setText(R.id.tvGiftName, item.title)
        // Only is_collect 1 counts as lit; 0 or any other value gives 0.4.
        val alpha = if (item.is_collect == 1) 1f else 0.4f
        pic.alpha = alpha
        // The name fades with the picture. Both are set on every bind so a recycled row never
        // keeps a stale alpha.
        holder.getView<android.view.View>(R.id.tvGiftName).alpha = alpha
    }
}
