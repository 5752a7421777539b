/*
 * Binds each recommended chat room of the home hall to a card showing its cover, title, host and
 * head count. CommonAdapter supplies the holder and calls convert once per row.
 */
package com.brarofen.post.fragment

import android.content.Context
import android.widget.ImageView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.loadWebpCropRectImg
import com.brarofen.group.R
import com.brarofen.post.bean.RecHallListItemBean

/**
 * The home's chat-room square (TxcNewHomeFragment): each room's cover, name, host and head count.
 */
class RecHallAdapter(context: Context?, layoutId: Int, data: List<RecHallListItemBean>) :
    CommonAdapter<RecHallListItemBean>(context, layoutId, data) {

    override fun convert(holder: ViewHolder, item: RecHallListItemBean, position: Int) {
        // A null cover is passed as an empty string, so the default drawable shows.
        holder.getView<ImageView>(R.id.riv_item_header).loadWebpCropRectImg(item.img ?: "", R.drawable.group_bg_default_txc)
        holder.setText(R.id.tv_room_name, item.title)
        holder.setText(R.id.tv_room_host_name, item.host)
        // The head count is turned into text before it is set.
        holder.setText(R.id.tv_num_persons, item.num.toString())
    }
}
