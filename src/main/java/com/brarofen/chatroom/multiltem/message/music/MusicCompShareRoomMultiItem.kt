/*
 * Renders a shared-room chat message row in a multi-type list adapter. isForViewType claims
 * messages of type 48, getItemViewLayoutId supplies the layout, and convert fills a reused
 * ViewHolder with a user header, cover image, name and time taken from the message's bizData. It
 * also attaches a debounced cover click that opens h5SkipUrl in a web page.
 */
package com.brarofen.chatroom.multiltem.message.music

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.message.ChatMessageBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.views.RoomMsgUserInfoView

/**分享房间消息*/
class MusicCompShareRoomMultiItem : ItemViewDelegate<ChatMessageBean> {

    /**
     * 获取当前消息项的布局ID
     */
    override fun getItemViewLayoutId(): Int = R.layout.room_message_comp_share_room

    /**
     * 判断是否为当前类型的消息项
     */
    override fun isForViewType(item: ChatMessageBean, p1: Int): Boolean {
        return item.type == 48
    }

    /**
     * 绑定消息项数据到视图
     */
    override fun convert(holder: ViewHolder, item: ChatMessageBean?, p2: Int) {
        if (item != null) {
            // Every field below is read from bizData through ?., so a null bizData binds a null
            // url and null texts.
            val bizBean = item.getTypeId33Type203()
            val userInfoView = holder.getView<RoomMsgUserInfoView>(R.id.userInfoView)
            val ivCover = holder.getView<ImageView>(R.id.ivCompTag)
            val tvName = holder.getView<TextView>(R.id.tvCompTagName)
            val tvTime = holder.getView<TextView>(R.id.tvCompTagTime)
            // The header is set visible or gone on both branches because a recycled holder can
            // keep the visibility of its previous message.
            if (bizBean.bizData?.userInfo != null) {
                userInfoView.visibility = View.VISIBLE
                userInfoView.setData(bizBean.bizData.userInfo, item.radioGuardBean)
            } else {
                userInfoView.visibility = View.GONE
            }
            ivCover.loadCropRectImg(bizBean.bizData?.cardImgUrl, R.color.room_transparent)
            tvName.text = bizBean.bizData?.matchName
            tvTime.text = bizBean.bizData?.showDateStr
            // 防重复点击：800ms 内只响应一次
            var lastClickTime = 0L
            // lastClickTime is a local captured by this listener, so each bind starts it at 0 and
            // the first tap always passes. For example, taps at t and t+500 ms open one page, and
            // a tap at t+800 ms opens another.
            ivCover.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime >= 800L) {
                    lastClickTime = currentTimeMillis
                    ARouterUtil.startWebActivity(ivCover.context, bizBean.bizData?.h5SkipUrl)
                }
            }
        }
    }
}
