/*
 * Shows a flat list of KingHeroListItem in which items flagged isHeader are drawn as title rows
 * and the others as a hero name with an image. The view type comes from that flag, and
 * onBindViewHolder sends each item to the matching holder. The helper methods let a caller find
 * the header row that a position falls under and that header's title.
 */
package com.brarofen.chatroom.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.KingHeroListItem

class KingEraGridAdapter(private val items: ArrayList<KingHeroListItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position].isHeader) TYPE_HEADER else TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_layout_king_era_hero_title, parent, false)
            HeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_layout_king_era_hero, parent, false)
            ItemViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is HeaderViewHolder) {
            holder.bind(item)
        } else if (holder is ItemViewHolder) {
            holder.bind(item)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Out-of-range positions count as non-headers instead of throwing.
     */
    fun isHeader(position: Int): Boolean =
        position in items.indices && items[position].isHeader

    /**
     * Scans backwards from itemPosition, including itemPosition itself. With items [H, a, b, H,
     * c], position 2 gives 0 and position 3 gives 3. It returns -1 when no header comes before the
     * position.
     */
    fun getHeaderPositionForItem(itemPosition: Int): Int {
        for (i in itemPosition downTo 0) {
            if (isHeader(i)) return i
        }
        return -1
    }

    /**
     * Returns an empty string for positions that are not headers.
     */
    fun getHeaderTitle(position: Int): String =
        if (isHeader(position)) items[position].name else ""

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.tvKingEraItemTitle)
        fun bind(item: KingHeroListItem) {
            title.text = item.name
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivPlayHero: ImageView = itemView.findViewById(R.id.ivPlayHero)
        private val tvHeroName: TextView = itemView.findViewById(R.id.tvHeroName)

        fun bind(item: KingHeroListItem) {
            tvHeroName.text = item.name
            // Loads the hero picture center-cropped, with the base transparent color passed as the
            // last argument.
            GlideTools.loadImageCenterCrop(
                itemView.context,
                item.pic,
                ivPlayHero,
                true,
                0,
                com.brarofen.android.R.color.base_transparent
            )
        }
    }
}
