/*
 * Binds live-room cards into a quick adapter: a cover, up to two coloured text tags, up to three
 * game icons, viewer count, room name, area and a scrolling avatar strip. Each view holder's
 * auto-move strip is registered as a lifecycle observer once, when the holder is created. Images
 * go through bindImageOnce, which keeps the last URL in a view tag so an unchanged cover is not
 * reloaded. Tag and icon rows are emptied and rebuilt on every bind. onViewRecycled cancels the
 * cover load and drops its tag.
 */
package com.brarofen.commonlist.home.adapter

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.commonlist.R
import com.brarofen.commonlist.data.model.HallListLiveItem
import com.brarofen.commonlist.wiget.AutoMoveItemRecyclerView

class TwjHallLiveItemAdapter :
    BaseQuickAdapter<HallListLiveItem, BaseViewHolder>(R.layout.cl_live_video_item_twj, null) {

    private var onTouchListener: OnItemTouchEvent? = null

    override fun onItemViewHolderCreated(holder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(holder, viewType)
        // The observer is added only when the context is a ComponentActivity; the cast requires
        // the rv_auto_move view to implement LifecycleObserver.
        if (context is ComponentActivity) {
            (context as ComponentActivity).lifecycle.addObserver((holder.getView<View>(R.id.rv_auto_move) as LifecycleObserver))
        }
    }

    override fun convert(holder: BaseViewHolder, item: HallListLiveItem) {
        // The cover's cached URL is stored under its own id, R.id.iv_cover, which onViewRecycled
        // clears.
        bindImageOnce(holder.getView(R.id.iv_cover), item.cover_img, R.id.iv_cover)

        val hotLayout = holder.getView<RelativeLayout>(R.id.rrl_layout_live)
        (hotLayout.layoutParams as RelativeLayout.LayoutParams).apply {
            this.marginStart = DimensionUtil.dp2px(10f)
            this.marginEnd = DimensionUtil.dp2px(10f)
        }.run {
            hotLayout.layoutParams = this
        }

        // Only the item at adapter position 0 has its top margin forced to 0.
        if (holder.adapterPosition == 0) {
            holder.itemView.layoutParams =
                (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
                    this.topMargin = DimensionUtil.dp2px(0f)
                }
        }
        holder.setGone(R.id.fl_live_container, true)
        handleGameTags(holder, item)
        handleGameIcons(holder, item)
        // The count goes through "%d人", so a number of 25 shows as "25人".
        holder.setText(R.id.tv_room_user_count, String.format("%d人", item.number))
        holder.setText(R.id.tv_room_name, item.intro)
        holder.setText(
            R.id.tv_room_desc,
            item.area_name
        )

        val personVisitLayout = holder.getView<AutoMoveItemRecyclerView>(R.id.rv_auto_move)
        personVisitLayout.setMStartAnimCount(4)
        // Avatars are passed to the strip only when the list has entries.
        if (!item.user_avatars.isNullOrEmpty()) {
            personVisitLayout.putData(item.user_avatars)
        }

        // Returning false leaves the touch unconsumed, so the item's normal touch handling still
        // runs after the optional callback gets the current position.
        holder.itemView.setOnTouchListener { v, event ->
            onTouchListener?.onTouch(v, event, holder.adapterPosition)
            false
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        val imageView = holder.getView<ImageView>(R.id.iv_cover)
        Glide.with(imageView).clear(imageView)
        imageView.setTag(R.id.iv_cover, null)
    }

    /**
     * Builds at most two tags; with five tags only the first two appear. The tag's colour string
     * sets both the 1 dp stroke and the text colour.
     */
    private fun handleGameTags(holder: BaseViewHolder, item: HallListLiveItem) {
        val layout = holder.getView<LinearLayout>(R.id.ll_tags)
        layout.removeAllViews()
        if (item.game_tag != null && item.game_tag!!.isNotEmpty()) {
            layout.visibility = View.VISIBLE
            for (i in 0 until 2.coerceAtMost(item.game_tag!!.size)) {
                val gameTag = item.game_tag!![i]
                val tagView = TextView(context)
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                lp.setMargins(0, 0, DimensionUtil.dp2px(8f), 0)
                tagView.layoutParams = lp
                tagView.setPadding(
                    DimensionUtil.dp2px(6f),
                    DimensionUtil.dp2px(2.5f),
                    DimensionUtil.dp2px(6f),
                    DimensionUtil.dp2px(2.5f)
                )
                tagView.text = gameTag.name
                val drawable =
                    ResUtil.getDrawable(R.drawable.cl_bg_ffffff_line1_8889a0_round3) as GradientDrawable
                drawable.setStroke(DimensionUtil.dp2px(1f), ColorUtils.parseColor(gameTag.color))
                tagView.background = drawable
                tagView.setTextColor(ColorUtils.parseColor(gameTag.color))
                tagView.gravity = Gravity.CENTER_VERTICAL
                tagView.includeFontPadding = false
                layout.addView(tagView)
            }
        } else {
            // INVISIBLE keeps the row's space when there are no tags, unlike the icon row, which
            // collapses with GONE.
            layout.visibility = View.INVISIBLE
        }
    }

    /**
     * Shows at most three 15 dp icons with a 5 dp gap after each. The ImageViews are new on every
     * bind, so their tag is always empty and every icon loads.
     */
    private fun handleGameIcons(holder: BaseViewHolder, item: HallListLiveItem) {
        val layout = holder.getView<LinearLayout>(R.id.ll_game_icons)
        layout.removeAllViews()
        if (item.game_icon_list != null && item.game_icon_list!!.isNotEmpty()) {
            layout.visibility = View.VISIBLE
            for (i in 0 until 3.coerceAtMost(item.game_icon_list!!.size)) {
                val gameTag = item.game_icon_list!![i]
                val tagView = ImageView(context)
                val lp = LinearLayout.LayoutParams(
                    DimensionUtil.dp2px(15f),
                    DimensionUtil.dp2px(15f)
                )
                lp.setMargins(0, 0, DimensionUtil.dp2px(5f), 0)
                tagView.layoutParams = lp
                layout.addView(tagView)
                bindImageOnce(tagView, gameTag, R.id.ll_game_icons)
            }
        } else {
            layout.visibility = View.GONE
        }
    }

    /**
     * The URL is trimmed first, so " a " and "a" count as the same URL. Null or blank clears both
     * the image and the tag under tagKey. A URL matching the stored tag returns early; otherwise
     * the tag is set before the load starts.
     */
    private fun bindImageOnce(imageView: ImageView, imageUrl: String?, tagKey: Int) {
        val normalized = imageUrl?.trim().orEmpty()
        val lastUrl = imageView.getTag(tagKey) as? String
        if (normalized.isEmpty()) {
            imageView.setImageDrawable(null)
            imageView.setTag(tagKey, null)
            return
        }
        if (lastUrl == normalized) {
            return
        }
        imageView.setTag(tagKey, normalized)
        imageView.loadCropRectImg(normalized)
    }

    /**
     * The callback receives the touched view, the event and the holder's adapter position; its
     * Boolean result is ignored by convert.
     */
    interface OnItemTouchEvent {
        fun onTouch(v:View,event: MotionEvent,position:Int):Boolean
    }
}
