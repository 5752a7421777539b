/*
 * Binds each RecShareChatRoomBean to an item_share_to_hall row, showing its title and loading
 * imgPc into the avatar. btnSend is registered as a child click view, so the host's child click
 * listener receives presses on it.
 */
package com.brarofen.group.match.dialog

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.group.R
import com.brarofen.group.match.bean.RecShareChatRoomBean

class ShareToHallAdapter : BaseQuickAdapter<RecShareChatRoomBean, BaseViewHolder>(
    R.layout.item_share_to_hall
) {

    init {
        addChildClickViewIds(R.id.btnSend)
    }

    override fun convert(holder: BaseViewHolder, item: RecShareChatRoomBean) {
        holder.setText(R.id.tvName, item.title)
        holder.getView<ImageView>(R.id.ivAvatar).loadCropRectImg(item.imgPc)
    }
}
