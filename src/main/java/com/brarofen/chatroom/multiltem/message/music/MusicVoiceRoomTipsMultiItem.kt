/*
 * Binds a voice-room tip message (type 58) made of an optional nine-patch background, an icon and
 * styled text. When a nickname is present it is drawn in a highlight colour before white message
 * text, and the message's own colour field is ignored. Otherwise the message text alone is drawn
 * in the parsed colour, or in white when none is given.
 */
package com.brarofen.chatroom.multiltem.message.music

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.bitmap.NinePatchManager
import com.brarofen.android.uitl.loadImage
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.message.ChatMessageBean
import com.brarofen.chatroom.views.situationpuzzle.SituationPuzzleThemeApplier

/**
 * 语音房提示文案展示Item
 */
class MusicVoiceRoomTipsMultiItem(context: Context,
    val ninePatchManager: NinePatchManager
) : ItemViewDelegate<ChatMessageBean> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.room_message_low_voice_room_tips
    }

    override fun isForViewType(item: ChatMessageBean, position: Int): Boolean {
        // Only messages whose type is 58 use this layout.
        return item.type == 58
    }

    override fun convert(holder: ViewHolder, item: ChatMessageBean?, position: Int) {
        if (null == item) return
        val tipsData = item.typeId33Type99
        val tvCh_msg = holder.getView<TextView>(R.id.tv_notice)
        // A message without tip data leaves the row unbound.
        if (null == tipsData) return
        // With no background URL the background view is hidden; otherwise it is shown and filled
        // through the nine-patch manager, with the same fraction pair for both axes.
        if (TextUtils.isEmpty(tipsData.bg)) {
            holder.setVisible(R.id.bgTipsMsg, false)
        } else {
            holder.setVisible(R.id.bgTipsMsg, true)
            ninePatchManager.loadNinePatch(
                holder.getView(R.id.bgTipsMsg),
                tipsData.bg!!,
                floatArrayOf(0.4f, 0.6f),
                floatArrayOf(0.4f, 0.6f), null,
                320
            )
        }
        // A missing icon URL is passed as an empty string instead of null.
        holder.getView<android.widget.ImageView>(R.id.ivMsgIcon).loadImage(tipsData.icon ?: "")
        // 如果 nickname 不为空，则使用 nickname 和 chat_msg 的样式
        if (!tipsData.nickname.isNullOrEmpty()) {
            SpanUtils.with(tvCh_msg)
                .append(tipsData.nickname)
                .setForegroundColor(ResUtil.getColor(R.color.room_8382ff))
                .append(" ")
                .append(tipsData.chat_msg ?: "")
                .setForegroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                .create()
            // Returning here keeps the colour-only branch below from overwriting the nickname
            // styling.
            return
        }
        val textColor = if (TextUtils.isEmpty(tipsData.color)) {
            ResUtil.getColor(com.brarofen.android.R.color.base_white)
        } else {
            // #FFFFFF is passed as the default for parseColorOrDefault, to be used when the colour
            // string cannot be parsed.
            SituationPuzzleThemeApplier.parseColorOrDefault(tipsData.color, ColorUtils.parseColorSafely("#FFFFFF"))
        }
        SpanUtils.with(tvCh_msg)
            .append(tipsData.chat_msg ?: "")
            .setForegroundColor(textColor)
            .create()
    }
}
