/*
 * Renders a photo-wall greeting chat message of type 43. convert binds the greeter's header and a
 * greeting line, an @ line built from data.at, and a center-cropped picture loaded through
 * GlideTools.
 */
package com.brarofen.chatroom.multiltem.message.music

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.message.ChatMessageBean
import com.brarofen.chatroom.bean.typebean.TypeId33Type91
import com.brarofen.chatroom.views.RoomMsgUserInfoView

/**照片墙招呼*/
class MusicPhotoWallGreetMultiItem(private val context: Context) : ItemViewDelegate<ChatMessageBean> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.room_message_photo_wall_greet
    }

    override fun isForViewType(item: ChatMessageBean?, position: Int): Boolean {
        // This delegate accepts a null item and returns false for it.
        return item != null && 43 == item.type
    }

    override fun convert(holder: ViewHolder, chatMessageBean: ChatMessageBean?, position: Int) {
        // Returns without binding when the message, its typeId33Type91 or that object's data is
        // null.
        if (chatMessageBean == null || chatMessageBean.typeId33Type91 == null || chatMessageBean.typeId33Type91.data == null)
            return
        val data: TypeId33Type91.DataBeanX = chatMessageBean.typeId33Type91.data
        val userInfoView = holder.getView<RoomMsgUserInfoView>(R.id.userInfoView)
        if (data.userinfo != null) {
            userInfoView.visibility = View.VISIBLE
            userInfoView.setData(data.userinfo, null)
            // The nickname is cut to its first 8 characters, and a null nickname leaves only the
            // suffix. When userinfo is null, tvGreet is not set at all.
            holder.setText(R.id.tvGreet, "${(data.userinfo.nickname?.take(8)?:"")}向你打了个招呼")
        } else {
            userInfoView.visibility = View.GONE
        }
        holder.setText(R.id.tvAtGreet, "@${data.at}")
        GlideTools.loadImageCenterCrop(context, data.pic, holder.getView<ImageView>(R.id.ivGreet), 0, com.brarofen.android.R.color.base_transparent)
    }


}
