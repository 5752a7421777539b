/*
 * Shows a chat room's emotion images as a grid of square cells, seven per row, and reports a tap
 * on a cell to a listener. The constructor puts a RecyclerView with a seven-column
 * GridLayoutManager and the inner adapter into this FrameLayout. The adapter reads the list passed
 * to the constructor. The listener is looked up when a cell is tapped, so setOnItemListner can be
 * called before or after the grid is shown.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brarofen.chatroom.bean.ChatEmotionBean

/**
 * 聊天室表情面板：表情图按网格排列，点击一项回调 OnItemListner.clickItem。
 */
class MessageChatRoomEmojiView(context: Context, private val emotionData: List<ChatEmotionBean.DataBean>?) :
    FrameLayout(context) {

    interface OnItemListner {
        fun clickItem(view: View, position: Int, giftBean: ChatEmotionBean.DataBean?)
    }

    /**
     * Read at tap time, not at bind time, so a listener set later still receives taps on cells
     * that are already bound.
     */
    private var onItemListner: OnItemListner? = null

    init {
        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager = GridLayoutManager(context, SPAN_COUNT)
        recyclerView.adapter = EmojiAdapter()
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setOnItemListner(listener: OnItemListner?) {
        onItemListner = listener
    }

    private inner class EmojiAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The cell side comes from the screen width, not the parent's width. Example: 1080 px
            // / 7 = 154 px per cell, with 154 / 8 = 19 px of padding on each side.
            val size = parent.resources.displayMetrics.widthPixels / SPAN_COUNT
            val iv = ImageView(parent.context)
            iv.layoutParams = RecyclerView.LayoutParams(size, size)
            iv.setPadding(size / 8, size / 8, size / 8, size / 8)
            return object : RecyclerView.ViewHolder(iv) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // getOrNull returns null for a position beyond the list, so the bean can be null and
            // Glide gets a null model.
            val bean = emotionData?.getOrNull(position)
            val iv = holder.itemView as ImageView
            Glide.with(iv).load(bean?.img).into(iv)
            // The bean is the one captured at bind time, while the position is read when the tap
            // happens.
            iv.setOnClickListener { onItemListner?.clickItem(it, holder.bindingAdapterPosition, bean) }
        }

        /**
         * A null list shows no cells.
         */
        override fun getItemCount(): Int = emotionData?.size ?: 0
    }

    companion object {
        private const val SPAN_COUNT = 7
    }
}
