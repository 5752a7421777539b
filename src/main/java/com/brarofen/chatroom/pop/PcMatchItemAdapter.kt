/*
 * Feeds a RecyclerView that seems to scroll without end through a list of user avatars. Once data
 * is set, the adapter reports Int.MAX_VALUE rows and maps each adapter position back onto the real
 * list with position modulo list size. Item ids, bound avatars and getActualPosition therefore
 * repeat in step. An empty list gives zero rows and -1 for ids and actual positions.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.CpUserInfo

/**
 * 描述：弹窗打开对象头像轮播列表
 */
internal class PcMatchItemAdapter(private val context: Context) :
    RecyclerView.Adapter<PcMatchItemAdapter.Holder>() {
    private var actualDataList: List<CpUserInfo> = listOf()

    fun setActualData(data: List<CpUserInfo>) {
        actualDataList = data
        // Setting an empty list sends no notify, so the view is not told that the item count
        // dropped to zero.
        if (actualDataList.isNotEmpty()) {
            notifyDataSetChanged()
        }
    }

    override fun getItemId(position: Int): Long {
        if (actualDataList.isEmpty()) return -1
        // With 5 users, position 12 gives id 2, the same as positions 2 and 7.
        return (position % actualDataList.size).toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.room_item_pop_pc_match_avatar, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        if (actualDataList.isEmpty()) return
        val actualPosition = position % actualDataList.size
        val user = actualDataList.getOrNull(actualPosition)
        holder.ivAvatar.loadCropRectImg(user?.avatar)
    }

    override fun getItemCount(): Int {
        if (actualDataList.isEmpty()) return 0
        // This huge count is what makes the list appear endless; real indices always come from the
        // modulo.
        return Int.MAX_VALUE
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivAvatar: ImageView = itemView.findViewById(R.id.ivAvatar)
    }

    fun getActualPosition(adapterPosition: Int): Int {
        if (actualDataList.isEmpty()) return -1
        return adapterPosition % actualDataList.size
    }

    fun getActualDataSize(): Int {
        return actualDataList.size
    }
}
