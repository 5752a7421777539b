/*
 * Item delegate for the gift wall grid that draws one gift as its picture, title and "x" plus its
 * count. It dims the picture when the count is zero or less. It takes every entry whose type is
 * not 1, so type-1 entries must be handled by another delegate.
 */
package com.brarofen.usercenter.userhome

import android.app.Activity
import android.widget.ImageView
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.usercenter.R
import com.brarofen.usercenter.userhome.entity.GiftWallAllAndSuitBean

/**
 * 描述:礼物墙-单个礼物: picture, name and how many were received; a gift never received is dimmed.
 */
class GiftNormalItem(private val mActivity: Activity?) : ItemViewDelegate<GiftWallAllAndSuitBean> {

    override fun getItemViewLayoutId() = R.layout.uc_item_gift_wall_normal

    /**
     * A null item is claimed here too, because null?.type is null, which is not 1.
     */
    override fun isForViewType(item: GiftWallAllAndSuitBean?, position: Int) = item?.type != 1

    override fun convert(holder: ViewHolder, dataBean: GiftWallAllAndSuitBean?, position: Int) {
        // An entry without giftWallAll returns before binding, so a recycled holder keeps whatever
        // it showed before.
        val gift = dataBean?.giftWallAll ?: return
        val pic = holder.getView<ImageView>(R.id.ivGiftPic)
        GlideTools.loadImageCenterCrop(mActivity, gift.pic, pic, 0, com.brarofen.android.R.color.base_transparent)
        holder.setText(R.id.tvGiftName, gift.title)
        holder.setText(R.id.tvGiftNum, "x" + gift.num)
        // For example, num 3 gives full opacity and num 0 gives 0.4. Alpha is set on every bind so
        // a recycled view never keeps an earlier dimming.
        pic.alpha = if (gift.num > 0) 1f else 0.4f
    }
}
