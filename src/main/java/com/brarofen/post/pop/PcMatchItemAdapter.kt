/*
 * Feeds a RecyclerView with a seemingly endless run of avatars. It reports Int.MAX_VALUE items and
 * maps each position back onto the real list with a modulo. setActualData swaps in the list, and
 * onBindViewHolder, getItemId and getActualPosition all reduce positions the same way, so a caller
 * can turn any adapter position into a real index.
 */
package com.brarofen.post.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.group.R
import com.brarofen.post.bean.CpUserInfo

class PcMatchItemAdapter(private val context: Context) : RecyclerView.Adapter<PcMatchItemAdapter.Holder>() {
    
    /**
     * Real items; its size is the divisor for every position mapping.
     */
    private var actualDataList: List<CpUserInfo> = emptyList()
    
    fun setActualData(data: List<CpUserInfo>) {
        this.actualDataList = data
        // 仅在数据不为空时刷新
        if (data.isNotEmpty()) {
            notifyDataSetChanged()
        }
    }
    
    /**
     * Ids repeat with the data: with three users, positions 1, 4 and 7 all get id 1.
     */
    override fun getItemId(position: Int): Long {
        // 处理空数据情况
        if (actualDataList.isEmpty()) return RecyclerView.NO_ID
        
        // 使用模运算将虚拟位置映射到实际数据
        return (position % actualDataList.size).toLong()
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.group_item_pop_pc_match_avatar, parent, false)
        return Holder(view)
    }
    
    override fun onBindViewHolder(holder: Holder, position: Int) {
        if (actualDataList.isEmpty()) return
        
        // With 4 users, position 10 binds user 2; a null avatar is passed on to loadCropRectImg
        // unchanged.
        val actualPosition = position % actualDataList.size
        val userInfo: CpUserInfo? = actualDataList.getOrNull(actualPosition)
        holder.ivAvatar.loadCropRectImg(userInfo?.avatar)
    }
    
    /**
     * Zero when there are no users, so nothing is laid out; otherwise the largest Int, so a scroll
     * practically never reaches an end.
     */
    override fun getItemCount(): Int {
        // 返回一个足够大的数字作为虚拟项总数
        return if (actualDataList.isEmpty()) 0 else Int.MAX_VALUE
    }
    
    /**
     * The empty check avoids a modulo by zero, which would throw.
     */
    fun getActualPosition(adapterPosition: Int): Int {
        // 计算实际数据位置
        if (actualDataList.isEmpty()) return RecyclerView.NO_POSITION
        return adapterPosition % actualDataList.size
    }
    
    fun getActualDataSize(): Int {
        return actualDataList.size
    }
    
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The item layout must contain an ImageView with id ivAvatar.
         */
        val ivAvatar: ImageView = itemView.findViewById(R.id.ivAvatar)
    }
}
