/*
 * Shows user avatars in a RecyclerView that seems to repeat without end: with any data the count
 * is Int.MAX_VALUE, and every adapter position wraps onto the real list by modulo. Callers feed
 * the list through setActualData and map positions back with getActualPosition.
 */
package com.brarofen.commonlist.wiget.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.commonlist.R
import com.brarofen.commonlist.entity.CpUserInfo

internal class PcMatchItemAdapter(private val context: Context) : RecyclerView.Adapter<PcMatchItemAdapter.Holder>() {

    /**
     * Replaced wholesale by setActualData; every position-to-item mapping divides by its size, so
     * each method checks for an empty list first.
     */
    private var actualDataList: List<CpUserInfo> = listOf()

    fun setActualData(data: List<CpUserInfo>) {
        this.actualDataList = data
        if (data.isNotEmpty()) {
            notifyDataSetChanged()
        }
    }

    override fun getItemId(position: Int): Long {
        if (actualDataList.isEmpty()) return -1
        // Ids repeat every list length: with 3 items, positions 1, 4 and 7 all give id 1.
        return (position % actualDataList.size).toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(context).inflate(R.layout.cl_item_pop_pc_match_avatar, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        if (actualDataList.isEmpty()) return
        val actualPosition = position % actualDataList.size
        val item = actualDataList.getOrNull(actualPosition)
        // A missing item or a null avatar loads an empty string.
        holder.ivAvatar.loadCropRectImg(item?.avatar ?: "")
    }

    /**
     * 返回一个超大值，让列表“无限”循环
     */
    override fun getItemCount(): Int {
        // 如果没有数据，返回0；如果有数据，返回最大的32位整数
        return if (actualDataList.isEmpty()) 0 else Int.MAX_VALUE
    }

    /**
     * 提供给外部获取真实索引的辅助方法
     */
    fun getActualPosition(adapterPosition: Int): Int {
        if (actualDataList.isEmpty()) return -1
        // Same wrap as binding, so with 4 items adapter position 10 maps to index 2.
        return adapterPosition % actualDataList.size
    }

    fun getActualDataSize(): Int = actualDataList.size

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivAvatar: ImageView = itemView.findViewById(R.id.ivAvatar)
    }
}
