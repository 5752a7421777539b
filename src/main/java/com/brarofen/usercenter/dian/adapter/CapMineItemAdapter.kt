/*
 * Binds each MineTabItemBean to a uc_item_cap_mine row, loading its icon URL through the
 * cropped-rectangle loader, showing its name, and toggling the red-dot view from isRedDot.
 */
package com.brarofen.usercenter.dian.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.entity.MineTabItemBean

class CapMineItemAdapter :
    BaseQuickAdapter<MineTabItemBean, BaseViewHolder>(R.layout.uc_item_cap_mine) {
    override fun convert(holder: BaseViewHolder, item: MineTabItemBean) {
        holder.getView<ImageView>(R.id.ivItem).loadCropRectImg(item.icon)
        holder.setText(R.id.tvName, item.name)
        // GONE rather than INVISIBLE, so a hidden dot takes no layout space.
        holder.getView<View>(R.id.svgaRedDot).visibility = if (item.isRedDot) View.VISIBLE else View.GONE
    }
}
