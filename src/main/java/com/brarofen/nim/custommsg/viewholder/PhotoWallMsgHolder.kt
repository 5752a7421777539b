/*
 * Renders a custom photo-wall chat message and, in one display mode, turns a tap into a request to
 * open the sender's conversation. inflateContentView caches the four views once, bindContentView
 * fills them from the message's PhotoWallAttachment, and onItemClick reads the same message. The
 * shared switch is MsgViewHolderFactory.mSource: above zero the holder shows a single text line
 * and posts a P2PChatEvent on tap; otherwise it shows the photo and message text, and a tap does
 * only what the base class does.
 */
package com.brarofen.nim.custommsg.viewholder

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.view.ViewGroup

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.commonservice.im.bean.P2PChatEvent
import com.brarofen.nim.R
import com.brarofen.nim.custommsg.extension.PhotoWallAttachment
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory

import org.greenrobot.eventbus.EventBus

class PhotoWallMsgHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>) : MsgViewHolderBase(adapter) {
    private var tvMsgContent: TextView? = null
    private var ivPhoto: ImageView? = null
    private var llMsgContent: ViewGroup? = null
    private var tvSimpleContent: TextView? = null
    override fun getContentResId(): Int {
        return R.layout.nim_message_photo_wall
    }

    override fun inflateContentView() {
        tvMsgContent = findViewById(R.id.tvMsgContent)
        ivPhoto = findViewById(R.id.ivPhoto)
        llMsgContent = findViewById(R.id.llMsgContent)
        tvSimpleContent = findViewById(R.id.tvSimpleContent)
    }

    override fun bindContentView() {
        // A message whose attachment is not a PhotoWallAttachment leaves the views exactly as they
        // were last bound.
        val photoWallAttachment = message.attachment as? PhotoWallAttachment
        if (photoWallAttachment != null) {
            // Each branch hides the other container, so a recycled holder never shows both layouts
            // at once.
            if (MsgViewHolderFactory.mSource > 0) {
                llMsgContent?.visibility = View.GONE
                tvSimpleContent?.visibility = View.VISIBLE
                tvSimpleContent?.text = Html.fromHtml(photoWallAttachment.msg + ",<font color="
                        + sourceTextColor + ">立刻前去查看<font/>")
            } else {
                llMsgContent?.visibility = View.VISIBLE
                tvSimpleContent?.visibility = View.GONE
                ivPhoto?.loadCropRectImg(photoWallAttachment.photo)
                tvMsgContent?.text = photoWallAttachment.msg
            }
        }
    }

    override fun onItemClick() {
        super.onItemClick()
        // An event is posted only when mSource is above zero; a session type other than P2P or
        // Team maps to -1, and nothing is posted.
        if (MsgViewHolderFactory.mSource > 0) {
            // 0 单聊，1 群聊
            val type = when (message.sessionType) {
                SessionTypeEnum.P2P -> {
                    0
                }
                SessionTypeEnum.Team -> {
                    1
                }
                else -> {
                    -1
                }
            }

            if (type != -1) {
                EventBus.getDefault().post(
                    P2PChatEvent(
                        message.fromNick,
                        message.sessionId,
                        type
                    )
                )
            }
        }
    }
}
