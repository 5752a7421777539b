/*
 * Holds the header row's horizontal RecyclerView and its inner adapter, both wired once when the
 * holder is created. Each bind forwards the latest click callback and the entries with the row
 * height to the inner adapter. The spacing decoration is added only on the first bind of each
 * holder.
 */
package com.brarofen.chatroom.multiltem.music

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.GameListTopEntryItem

/**
 * RecycleView内部依赖的横向RecycleView holder.
 */
class TeamListGameHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val rvHorizontal: RecyclerView = itemView.findViewById(R.id.rvHorizontal)

    private val innerAdapter = GameTopEntryInnerAdapter()

    private var isDecorationAdded = false

    init {
        // The horizontal layout manager and adapter are set once per holder, so rebinding only
        // swaps data.
        rvHorizontal.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        rvHorizontal.adapter = innerAdapter
    }

    fun bind(items: List<GameListTopEntryItem>, onItemClick: ((GameListTopEntryItem, Int) -> Unit)?, rowHeight: Int) {
        // 重新赋值以确保使用最新的点击回调
        innerAdapter.onItemClick = onItemClick
        innerAdapter.submitList(items, rvHorizontal, rowHeight)
        /**
         * 设置横向列表item之间的间距
         */
        if (!isDecorationAdded) {
            isDecorationAdded = true
            rvHorizontal.addItemDecoration(SpacingDecoration(getDp(2)))
        }
    }

    /** 将 dp 值转换为像素。 */
    private fun getDp(dp: Int): Int {
        val density = itemView.resources.displayMetrics.density
        // The result is truncated; for example, 2 dp at density 2.75 gives 5 px.
        return (dp * density).toInt()
    }
}
