/*
 * Binds MineTabItemBean rows to uc_item_norm_mine, using either an icon URL or a drawable
 * resource, and supports an "isRedDot" payload that refreshes only the red dot. The dot's SVGA
 * animation runs while a row is attached to the window. The adapter also records the position of
 * the row named "设置" for getItemSettingPos.
 */
package com.brarofen.usercenter.dian.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.entity.MineTabItemBean

class NormalMineItemAdapter :
    BaseQuickAdapter<MineTabItemBean, BaseViewHolder>(R.layout.uc_item_norm_mine) {
    private var itemSettingPos = -1 //"设置"项的position
    override fun convert(holder: BaseViewHolder, item: MineTabItemBean) {
        val view = holder.getView<ImageView>(R.id.ivItem)
        // A non-empty URL wins, and an iconRes of -1 also takes the URL path; a drawable is used
        // only when icon is empty and iconRes is not -1.
        if (!TextUtils.isEmpty(item.icon) || item.iconRes == -1) view.loadCropRectImg(item.icon) else view.setImageResource(
            item.iconRes
        )
        holder.setText(R.id.tvName, item.name)
        holder.getView<View>(R.id.svgaRedDot).visibility = if (item.isRedDot) View.VISIBLE else View.GONE
        // Set when that row is bound; it stays -1 until then.
        if ("设置" == item.name) itemSettingPos = holder.layoutPosition
    }

    override fun convert(
        holder: BaseViewHolder,
        item: MineTabItemBean,
        payloads: List<Any>
    ) {
        // Only a first payload of "isRedDot" is handled; any other payload leaves the row as it
        // is.
        if (payloads.isNotEmpty()) {
            if ("isRedDot" == payloads[0]) {
                holder.getView<View>(R.id.svgaRedDot).visibility = if (item.isRedDot) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Started on every attach, whether the dot is visible or not.
        holder.getView<SVGAImageView>(R.id.svgaRedDot).startAnimation()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.getView<SVGAImageView>(R.id.svgaRedDot).stopAnimation(false)
    }

    fun getItemSettingPos(): Int {
        return itemSettingPos
    }
}
