/*
 * Binds live-room cards in a RecyclerView: each bind loads the cover and an optional game icon,
 * styles the type tag by type_icon and type_color, fills the texts and hands the avatars to an
 * auto-moving inner list. Images go through a tag cache that skips reloading an unchanged URL, and
 * recycling clears both that cache and the Glide request, so the two must stay paired. Touches on
 * a card are reported with the current adapter position to onTouchListener, while each inner list
 * follows the host Activity's lifecycle.
 */
package com.brarofen.commonlist.adapter

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundRelativeLayout
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.commonlist.R
import com.brarofen.commonlist.data.model.HallListLiveItem
import com.brarofen.commonlist.wiget.AutoMoveItemRecyclerView

class LiveVideoItemAdapter : BaseQuickAdapter<HallListLiveItem, BaseViewHolder>(R.layout.cl_live_video_item) {
    /**
     * Optional; when null, touches are simply passed on, and its return value is ignored.
     */
    var onTouchListener: OnItemTouchEvent? = null
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // 绑定 Activity 生命周期
        if (context is ComponentActivity) {
            (context as ComponentActivity).lifecycle.addObserver(
                viewHolder.getView<AutoMoveItemRecyclerView>(R.id.rv_auto_move)
            )
        }
    }

    override fun convert(holder: BaseViewHolder, item: HallListLiveItem) {
        // 使用 tag 进行缓存 - 封面图
        bindImageOnce(holder.getView(R.id.iv_cover), item.cover_img, R.id.iv_cover)
        val rrl = holder.getView<RoundRelativeLayout>(R.id.rrl_layout_live)
        (rrl.layoutParams as RelativeLayout.LayoutParams).apply {
            marginStart = DimensionUtil.dp2px(10f)
            marginEnd = DimensionUtil.dp2px(10f)
            rrl.layoutParams = this
        }
        if (holder.adapterPosition == 0) {
            (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
                topMargin = DimensionUtil.dp2px(0f)
                holder.itemView.layoutParams = this
            }
        }
        holder.setText(R.id.tv_type_name, item.type_name)

        val mIvWobble = holder.getView<ImageView>(R.id.iv_tag)
        val mRlTag = holder.getView<RoundRelativeLayout>(R.id.rl_tag)
        holder.setGone(R.id.fl_live_container,true)
        // 游戏图标
        if (!item.game_icon.isNullOrEmpty()) {
            holder.setGone(R.id.iv_game_icon, false)
            bindImageOnce(holder.getView(R.id.iv_game_icon), item.game_icon, R.id.iv_game_icon)
        } else {
            holder.setGone(R.id.iv_game_icon, true)
            // Clearing the tag makes the next non-empty icon URL load even if it equals the one
            // shown before.
            holder.getView<ImageView>(R.id.iv_game_icon).setTag(R.id.iv_game_icon, null)
        }
        val helper = mRlTag.delegate

        when (item.type_icon) {
            1 -> mIvWobble.setImageResource(R.drawable.cl_ic_live_tag)
            2 -> mIvWobble.setImageResource(R.drawable.cl_ic_sing_tag)
            3 -> mIvWobble.setImageResource(R.drawable.cl_ic_game_tag)
            4 -> mIvWobble.setImageResource(R.drawable.cl_ic_wolf_tag)
        }
        when (item.type_color) {
            1 -> {
                helper.setGradientEndColor(ResUtil.getColor(R.color.cl_color_FE3B66))
                helper.setGradientStartColor(ResUtil.getColor(R.color.cl_color_FF6C9D))
            }

            2 -> {
                helper.setGradientEndColor(ResUtil.getColor(R.color.cl_color_320FFF))
                helper.setGradientStartColor(ResUtil.getColor(R.color.cl_color_4154FF))
            }

        }
        helper.setGradientOrientationType(2)
        // Renders, for example, number 25 as "25人".
        holder.setText(R.id.tv_room_user_count, String.format("%d人", item.number))
        holder.setText(R.id.tv_room_name, item.intro)
        holder.setText(R.id.tv_room_desc, item.area_name)
        val autoMoveRv = holder.getView<AutoMoveItemRecyclerView>(R.id.rv_auto_move)
        autoMoveRv.setMStartAnimCount(4)

        autoMoveRv.putData(item.user_avatars)
        // adapterPosition is read at touch time, so it follows moves made after binding.
        holder.itemView.setOnTouchListener { v, event ->
            onTouchListener?.onTouch(
                v,
                event,
                holder.adapterPosition
            )
            // Returning false leaves the event unconsumed, so the card's normal touch and click
            // handling still runs.
            false
        }

    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // 清理图片Tag，避免错位问题
        val coverIv = holder.getView<ImageView>(R.id.iv_cover)
        // Cancels any pending load so a late result cannot land in the reused view.
        Glide.with(coverIv).clear(coverIv)
        coverIv.setTag(R.id.iv_cover, null)
        val gameIconIv = holder.getView<ImageView>(R.id.iv_game_icon)
        Glide.with(gameIconIv).clear(gameIconIv)
        gameIconIv.setTag(R.id.iv_game_icon, null)
    }

    /**
     * 图片Tag枷锁
     */
    private fun bindImageOnce(imageView: ImageView, imageUrl: String?, tagKey: Int) {
        // The tag under tagKey holds the last URL loaded into this view; for example " a.jpg "
        // trims to "a.jpg", and a later bind with "a.jpg" matches the tag and returns without
        // reloading.
        val safeUrl = imageUrl?.trim().orEmpty()
        val oldUrl = imageView.getTag(tagKey) as? String
        // url 为空，完全清空
        if (safeUrl.isEmpty()) {
            // An empty or blank URL clears both image and tag, so a later real URL always loads.
            imageView.setImageDrawable(null)
            imageView.setTag(tagKey, null)
            return
        }
        // url 相同，全跳过
        if (oldUrl == safeUrl) {
            return
        }
        // url 不同，加载一次即可
        imageView.setTag(tagKey, safeUrl)
        imageView.loadCropRectImg(safeUrl)
    }

    interface OnItemTouchEvent {
        /**
         * Receives the touched view, the event and the card's adapter position.
         */
        fun onTouch(v: View, event: MotionEvent, position: Int): Boolean
    }
}
