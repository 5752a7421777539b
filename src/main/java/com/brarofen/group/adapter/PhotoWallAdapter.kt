/*
 * Shows PwMapBean entries as cards in a RecyclerView. Each card is sized from its item and given a
 * random background colour, cover and avatar images, an optional top-right label, a badge chosen
 * by typeId and a bottom-right action area. submitList replaces the whole data set. Before doing
 * so it clears Glide loads on the visible rows, using the RecyclerView reference that is kept
 * between onAttachedToRecyclerView and onDetachedFromRecyclerView. onViewRecycled clears the
 * images of each holder as it leaves the screen, and taps go to the two constructor callbacks.
 */
package com.brarofen.group.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.group.R
import com.brarofen.group.fragment.viewmodel.PwMapBean

/**
 * onItemClick gets the whole card item. onItemPwMapRightClick gets item.rightBottomType plus the
 * item, and is only wired for items whose typeId is not 1001.
 */
class PhotoWallAdapter(
    private val onItemClick: (PwMapBean) -> Unit = {},
    private val onItemPwMapRightClick: (Int, PwMapBean) -> Unit
) : RecyclerView.Adapter<PhotoWallAdapter.PhotoViewHolder>() {

    // Backing data, changed only by submitList and clearResources; getItemCount reports its size.
    private val items = ArrayList<PwMapBean>()

    // 当前绑定的RecyclerView引用
    private var recyclerView: RecyclerView? = null

    // The five colours are resolved once, when the adapter is constructed. Each bind picks one at
    // random, so a card can change colour whenever it is rebound.
    private val cardRadomBgColors = arrayOf(
        ResUtil.getColor(R.color.group_bg_e6f3ff),
        ResUtil.getColor(R.color.group_bg_ffe8fd),
        ResUtil.getColor(R.color.group_bg_f9deff),
        ResUtil.getColor(R.color.group_bg_ffede3),
        ResUtil.getColor(R.color.group_bg_d6fff8)
    )

    // Replaces everything at once. notifyDataSetChanged rebinds every visible row with no per-item
    // diffing or move animations.
    fun submitList(newItems: List<PwMapBean>) {
        // 在更新数据前先清理资源
        cancelAllImageLoads()

        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * 取消所有正在进行的图片加载
     */
    private fun cancelAllImageLoads() {
        // Does nothing before attachment or after detach or clearResources, because the reference
        // is null then. Only current children are visited; holders already in the recycled pool
        // were cleared in onViewRecycled. An exception ends the loop silently, so later children
        // stay uncleared.
        recyclerView?.let { rv ->
            if (rv.isAttachedToWindow) {
                try {
                    // 遍历所有可见的ViewHolder，取消它们的图片加载
                    for (i in 0 until rv.childCount) {
                        val child = rv.getChildAt(i)
                        val holder = rv.getChildViewHolder(child)
                        if (holder is PhotoViewHolder) {
                            clearImageView(holder.ivPhotoCover)
                            clearImageView(holder.ivHeadImg)
                        }
                    }
                } catch (e: Exception) {
                    // 忽略异常
                }
            }
        }
    }

    /**
     * 安全地清理ImageView
     */
    private fun clearImageView(imageView: ImageView?) {
        try {
            imageView?.let { iv ->
                if (iv.isAttachedToWindow) {
                    // Glide's clear cancels any pending request for this view and releases what it
                    // displayed. Views not attached to a window are skipped.
                    Glide.with(iv).clear(iv)
                }
            }
        } catch (e: Exception) {
            // 忽略异常
        }
    }

    /**
     * 清理资源
     */
    fun clearResources() {
        // Empties the data and drops the RecyclerView reference without notifying observers. After
        // this, cancelAllImageLoads is a no-op until the adapter is attached again.
        items.clear()
        recyclerView = null
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept only so cancelAllImageLoads can reach the visible children.
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    // Clearing here stops a slow load for the old item from landing in a holder that is rebound to
    // a different item.
    override fun onViewRecycled(holder: PhotoViewHolder) {
        super.onViewRecycled(holder)

        // 清理ViewHolder中的图片加载
        clearImageView(holder.ivPhotoCover)
        clearImageView(holder.ivHeadImg)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_photo_wall_card,
                parent,
                false
            )
        return PhotoViewHolder(view)
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val item = items[position]

        holder.itemView.apply {
            // The card takes the item's own width and height, overriding the layout's sizes. The
            // params exist because the view was inflated against its parent.
            layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
                width = item.width
                height = item.height
            }
        }

        holder.cardRoot.setCardBackgroundColor(cardRadomBgColors.random())
        holder.tvUserName.text = item.userName
        holder.ivPhotoCover.loadCropRectImg(
            item.coverUrl,
            R.drawable.group_photo_placehoder
        )
        holder.ivHeadImg.loadCropRectImg(
            item.headImg
        )

        // An empty string hides the label entirely; any other value shows it.
        if (item.rightTopText.isEmpty()) {
            holder.rightTopText.visibility = View.GONE
        } else {
            holder.rightTopText.visibility = View.VISIBLE
            holder.rightTopText.text = item.rightTopText
        }

        // typeId 1001 shows the mine icon and 1002 the room-guard icon.
        when (item.typeId) {
            1001 -> {
                holder.ivMine.visibility = View.VISIBLE
                holder.ivMine.setImageResource(R.drawable.group_ic_pw_mine)
            }

            1002 -> {
                holder.ivMine.visibility = View.VISIBLE
                holder.ivMine.setImageResource(R.drawable.group_ic_pw_room_guard)
            }

            else -> {
                holder.ivMine.visibility = View.VISIBLE
            }
        }

        holder.itemView.setOnClickListener {
            onItemClick(item)
        }

        // Items with typeId 1001 hide the bottom-right action area. For any other item it is shown
        // with rightBottomText, and a tap on it passes rightBottomType and the item to the
        // callback.
        if (item.typeId == 1001) {
            holder.flPwMapClick.visibility = View.GONE
        } else {
            holder.flPwMapClick.visibility = View.VISIBLE
            holder.rightBottomText.text = item.rightBottomText
            holder.flPwMapClick.setOnClickListener {
                onItemPwMapRightClick(item.rightBottomType, item)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    // Looks up every child view once per inflation so binds don't repeat findViewById.
    class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivPhotoCover: ImageView = itemView.findViewById(R.id.ivPhotoCover)
        val ivHeadImg: ImageView = itemView.findViewById(R.id.ivHeadImg)
        val tvUserName: TextView = itemView.findViewById(R.id.tvUserName)
        val rightTopText: TextView = itemView.findViewById(R.id.rightTopText)
        val rightBottomText: TextView = itemView.findViewById(R.id.rightBottomText)
        val flPwMapClick: View = itemView.findViewById(R.id.flPwMapClick)
        val cardRoot: CardView = itemView.findViewById(R.id.cardRoot)
        val ivMine: ImageView = itemView.findViewById(R.id.ivMine)
    }

}
