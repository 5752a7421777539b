/*
 * Binds hot panel rows of two view types in a RecyclerView: type 1 is a section title and type 0 a
 * room card with a picture, a new-room icon, optional preview text and an optional tip icon. Taps
 * on a card's root or its tip icon are reported as child clicks. Because holders are recycled,
 * each bind sets visibility and layout params again instead of relying on what a previous item
 * left.
 */
package com.brarofen.chatroom.ui.hotpanel

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R

internal class HotPanelAdapter :
    BaseMultiItemQuickAdapter<PanelItem, BaseViewHolder>() {

    private val dp38 = DimensionUtil.dp2px(38f)
    private val dp43 = DimensionUtil.dp2px(43f)
    private val dp8 = DimensionUtil.dp2px(8f)
    /**
     * 4.76 percent of 105 dp, truncated to whole pixels; at 3 px per dp that is 315 × 0.0476 =
     * 14.99, so 14.
     */
    private val r5dp = (DimensionUtil.dp2px(105f) * 0.0476f).toInt()

    init {
        addItemType(0, R.layout.item_game_wolf_hot_pannel)
        addItemType(1, R.layout.item_game_wolf_hot_pannel_title)
        // Taps on these ids go to the adapter's child click listener, not its item click listener.
        addChildClickViewIds(R.id.panelItemRoot, R.id.ivTip)
    }

    override fun convert(holder: BaseViewHolder, item: PanelItem) {
        when (holder.itemViewType) {
            1 -> {
                val adapterPosition = holder.absoluteAdapterPosition
                val itemView = holder.getView<View>(R.id.itemRoot)
                val params = itemView.layoutParams as RecyclerView.LayoutParams
                // The height depends on position, so it is assigned on every bind; a recycled
                // title at position 0 gets 38 dp, others 43 dp.
                params.height = if (adapterPosition == 0) dp38 else dp43
                itemView.layoutParams = params
                holder.setText(R.id.tvName, item.itemTitle)
            }

            0 -> {
                val picIv = holder.getView<ImageView>(R.id.ivRoomPic)
                val root = holder.getView<View>(R.id.panelItemRoot)
                GlideTools.loadImageCenterCrop(
                    picIv.context, item.bgUrl, picIv,
                    0,
                    R.drawable.room_bg_f1eee6_round4,
                    R.drawable.room_bg_f1eee6_round4,
                    R.drawable.room_bg_f1eee6_round4
                )
                holder.setVisible(R.id.ivRoomNewIcon, item.type == 1)
                if (!TextUtils.isEmpty(item.preViewDesc)) {
                    val preHotTv = holder.getView<TextView>(R.id.tvPreHot)
                    preHotTv.text = item.preViewDesc
                    val tvParams = preHotTv.layoutParams as ConstraintLayout.LayoutParams
                    tvParams.bottomMargin = r5dp
                    preHotTv.layoutParams = tvParams
                    // Both branches set visibility, so a recycled holder never shows the preview
                    // text of an earlier item.
                    holder.setVisible(R.id.tvPreHot, true)
                } else {
                    holder.setVisible(R.id.tvPreHot, false)
                }
                holder.getView<View>(R.id.ivTip).visibility =
                    if (item.guideUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
                val absoluteAdapterPosition = holder.absoluteAdapterPosition
                val params = root.layoutParams as RecyclerView.LayoutParams
                // Only the item at adapter position 0 gets the 8 dp top gap; every other position
                // resets the margin to 0.
                params.topMargin = if (absoluteAdapterPosition == 0) dp8 else 0
                root.layoutParams = params
            }
        }
    }
}
