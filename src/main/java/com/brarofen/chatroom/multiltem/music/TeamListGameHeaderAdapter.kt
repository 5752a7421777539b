/*
 * Adapts a header for the team list that holds at most one row containing a horizontal list of top
 * entries. Binding sizes the row from TeamItemUtil.itemWidth at a fixed 182:730 ratio, gives the
 * inner list that exact width, and passes the row height on to the holder. submitList replaces the
 * entries and redraws the header.
 */
package com.brarofen.chatroom.multiltem.music

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.GameListTopEntryItem
import com.brarofen.chatroom.multiltem.TeamItemUtil

/**
 * 应用推荐位适配器。
 *
 *
 * 单item含横向RecyclerView。
 */
@SuppressLint("NotifyDataSetChanged")
class TeamListGameHeaderAdapter : RecyclerView.Adapter<TeamListGameHeaderHolder>() {

    private var headerItems: List<GameListTopEntryItem> = emptyList()

    /** 外部可赋值，缺省为 null。 */
    var onItemClick: ((GameListTopEntryItem, Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamListGameHeaderHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_game_list_top_header, parent, false)
        return TeamListGameHeaderHolder(view)
    }

    override fun onBindViewHolder(holder: TeamListGameHeaderHolder, position: Int) {
        val targetWidth = TeamItemUtil.itemWidth
        // 计算目标高度：targetWidth * 182/730
        val targetHeight = (targetWidth * 182 / 730f).toInt()

        // 设置 holder 容器高度（固定比例，占位用）
        val layoutParams = holder.itemView.layoutParams
        // The outer row spans its parent while the inner list is held to the target width.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = targetHeight
        // 设置内部RecyclerView的宽度（严格目标宽度）
        val rvHorizontal = holder.itemView.findViewById<View>(R.id.rvHorizontal)
        rvHorizontal.layoutParams = rvHorizontal.layoutParams.apply {
            width = targetWidth
        }
        holder.bind(headerItems, onItemClick, targetHeight)
    }

    /**
     * An empty entry list removes the header row entirely.
     */
    override fun getItemCount(): Int = if (headerItems.isNotEmpty()) 1 else 0

    fun submitList(items: List<GameListTopEntryItem>) {
        headerItems = items
        notifyDataSetChanged()
    }
}
