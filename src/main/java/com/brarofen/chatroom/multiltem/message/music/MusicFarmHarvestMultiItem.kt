/*
 * Renders a farm-harvest chat message of type 57 in a multi-type list adapter. convert binds the
 * sender header, a title image, HTML content text and an action button. The button image depends
 * on whether the message came from currUid, and a tap opens jumpUrl in a common H5 popup through
 * the chat room service. The two private extensions keep binding uniform: empty URLs fall back to
 * a placeholder resource, and empty content clears the text.
 */
package com.brarofen.chatroom.multiltem.message.music

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.loadRectImg
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.message.ChatMessageBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.views.RoomMsgUserInfoView
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean

/**
 * 农场收获消息
 */
class MusicFarmHarvestMultiItem(val context: Context?, private val currUid: Int) : ItemViewDelegate<ChatMessageBean> {

    /**
     * 获取当前消息项的布局ID
     */
    override fun getItemViewLayoutId(): Int = R.layout.room_message_farm_harvest_music

    /**
     * 判断是否为当前类型的消息项
     */
    override fun isForViewType(item: ChatMessageBean, position: Int): Boolean {
        return item.type == 57
    }

    /**
     * 绑定消息项数据到视图
     */
    override fun convert(holder: ViewHolder, item: ChatMessageBean?, position: Int) {
        // Rows whose farmHarvestMsgBean is null return before any view is touched.
        item?.let { bean ->
            val farmHarvestMsgBean = bean.farmHarvestMsgBean ?: return
            // 用户信息
            val userInfoView = holder.getView<RoomMsgUserInfoView>(R.id.userInfoView)
            // The button image below is selfImg only when currUid is positive and equals the
            // sender's uid, so a currUid of 0 always shows otherImg.
            userInfoView.setData(bean.chatUserInfo, bean.radioGuardBean)
            // 标题图片
            holder.getView<ImageView>(R.id.ivTitle).loadImg(farmHarvestMsgBean.titleImg, R.color.room_transparent)
            // 按钮图片
            if (currUid > 0 && currUid == bean.chatUserInfo.uid) {
                // 自己
                holder.getView<ImageView>(R.id.ivBtn).loadImg(farmHarvestMsgBean.selfImg, R.color.room_transparent)
            } else {
                // 别人
                holder.getView<ImageView>(R.id.ivBtn).loadImg(farmHarvestMsgBean.otherImg, R.color.room_transparent)
            }
            // 内容文本
            holder.getView<TextView>(R.id.tvRichText).bindHtmlContent(farmHarvestMsgBean.content)
            // 按钮点击，800ms 内只响应一次
            var lastClickTime = 0L
            // The 800 ms window uses a local timestamp that starts at 0, so the first tap after
            // each bind always goes through.
            holder.getView<ImageView>(R.id.ivBtn).setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime >= 800L) {
                    lastClickTime = currentTimeMillis
                    // Both a non-empty jumpUrl and a non-null context are required. If
                    // navigationChatRoomService returns null, the ?. call opens nothing.
                    if (!TextUtils.isEmpty(farmHarvestMsgBean.jumpUrl) && context != null) {
                        ARouterUtil.navigationChatRoomService()?.openCommonH5Pop(context, farmHarvestMsgBean.jumpUrl, H5OtherOperateBean())
                    }
                }
            }
        }
    }

    /**
     * 绑定HTML内容到文本视图
     */
    private fun TextView.bindHtmlContent(content: String?) {
        // Setting empty text clears content left over on a reused row.
        if (content.isNullOrEmpty()) {
            text = ""
        } else {
            text = Html.fromHtml(content)
        }
    }

    /**
     * A null or empty url sets the default resource directly and never calls loadRectImg.
     */
    private fun ImageView.loadImg(url: String?, default: Int) {
        if (url.isNullOrEmpty()) {
            setImageResource(default)
        } else {
            this.loadRectImg(url, default)
        }
    }
}
