/*
 * Adapts a list of top-entry pictures for a horizontal RecyclerView, giving every item the same
 * fixed width and height. submitList stores the items and the row height, then derives the width
 * from the item count before redrawing the whole list. Each item view is itself an ImageView that
 * loads the entry's picture and reports taps through onItemClick.
 */
package com.brarofen.chatroom.multiltem.music

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.uitl.loadRectImg
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.GameListTopEntryItem
import com.brarofen.chatroom.multiltem.TeamItemUtil

/**
 * 应用推荐列表适配器。
 */
internal class GameTopEntryInnerAdapter : RecyclerView.Adapter<GameTopEntryInnerAdapter.ViewHolder>() {

    private var items: List<GameListTopEntryItem> = emptyList()

    /** 外部可赋值，缺省为 null。 */
    var onItemClick: ((GameListTopEntryItem, Int) -> Unit)? = null

    private var itemHeight = 0

    private var itemWidth: Int = 0

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(newItems: List<GameListTopEntryItem>, rv: RecyclerView, rowHeight: Int) {
        // Items and row height must be stored before calculateItemWidth, because the width depends
        // on both the count and the height.
        items = newItems
        itemHeight = rowHeight
        calculateItemWidth(rv)
        notifyDataSetChanged()
    }

    private fun calculateItemWidth(rv: RecyclerView) {
        // The RecyclerView is used only to read the screen density.
        val density: Float = rv.resources.displayMetrics.density
        val availableWidth: Int = TeamItemUtil.itemWidth

        // 定义间距（与 Decoration 中的一致）
        val spaceDp = 2f // 2dp
        val spacePx = (spaceDp * density).toInt()

        val itemCount = items.size

        itemWidth = when (itemCount) {
            0 -> {
                0
            }

            1 -> {
                // 只有1个 item：占满可用宽度（有效宽度 = 总宽度）
                availableWidth
            }

            // Example: an available width of 700 px at density 3 gives spacePx 6, so each item is
            // (700 - 6) / 2 = 347 px.
            2 -> {
                // 只有2个 item：均分有效宽度，减去中间的分割线
                // 有效宽度 = 总宽度 - 1条分割线
                (availableWidth - spacePx) / 2
            }

            else -> {
                // 3个及以上：按行高以 150:91 的比例计算宽度
                ((itemHeight * 150 / 91f).toInt())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_game_list_top_entry, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // 固定尺寸
        val params = holder.itemView.layoutParams
        // The holder's existing layout params are overwritten on every bind, so recycled views
        // take the current size.
        params.width = itemWidth
        params.height = itemHeight
        holder.bind(items[position], position, onItemClick)
    }

    override fun getItemCount() = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The inflated layout's root must be an ImageView, or this cast throws.
         */
        private val ivGamePic: ImageView = itemView as ImageView

        /** 绑定游戏数据与点击事件。 */
        fun bind(item: GameListTopEntryItem, position: Int, onClick: ((GameListTopEntryItem, Int) -> Unit)?) {
            ivGamePic.loadRectImg(item.picNew, com.brarofen.android.R.color.base_transparent)
            // The position captured here is the one at bind time, and a null callback makes the
            // tap a no-op.
            itemView.setOnClickListener { onClick?.invoke(item, position) }
        }
    }

    companion object {
        /** 横向 item 之间的间距（dp）。 */
        private const val ITEM_SPACING_DP = 2f
    }
}
