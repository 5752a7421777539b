/*
 * Renders a chat message's sender header as one horizontal row of up to six image icons plus a
 * coloured nickname. The constructor inflates the row layout into this LinearLayout and caches
 * each child view. For a non-null user, setData maps every null or empty field to an empty string.
 * It then sets each icon's visibility from that value and loads non-empty URLs through GlideTools
 * with transparent placeholders. A null user leaves every view as the previous call set it.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.SocketUserInfo
import com.brarofen.chatroom.bean.message.RadioGuardBean
import com.brarofen.chatroom.utils.ChatRoomToolHelper
import com.brarofen.chatroom.views.drawee.MarqueeDraweeTextView
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils

class RoomMsgUserInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr) {

    private var ivUserMatch: ImageView? = null
    private var ivVipWealth: ImageView? = null
    private var ivUserLevel: ImageView? = null
    private var ivUserMedal: ImageView? = null
    private var ivUserRadioicon: ImageView? = null
    private var tvUsername: MarqueeDraweeTextView? = null
    private var ivUserGua: ImageView? = null

    /**
     * Orientation and gravity are set before inflating, so the inflated children are laid out as
     * one vertically centred row.
     */
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        initView(context)
    }

    fun initView(context: Context) {
        // Passing this as the root attaches the layout's children directly to this view, so the
        // lookups below search this row.
        val rootView = inflate(context, R.layout.chat_room_layout_msg_user_info_view, this)
        ivUserMatch = rootView.findViewById(R.id.ivUserMatch)
        ivVipWealth = rootView.findViewById(R.id.ivVipWealth)
        ivUserLevel = rootView.findViewById(R.id.ivUserLevel)
        ivUserMedal = rootView.findViewById(R.id.ivUserMedal)
        ivUserRadioicon = rootView.findViewById(R.id.ivUserRadioicon)
        tvUsername = rootView.findViewById(R.id.tvUsername)
        ivUserGua = rootView.findViewById(R.id.ivUserGua)
    }

    /**
     * Each non-null call reassigns every icon's visibility and the nickname text, so reusing the
     * view for another user leaves no stale icon behind.
     */
    fun setData(userInfo: SocketUserInfo?, guardBean: RadioGuardBean?) {
        userInfo?.let {
            val nickname = if (TextUtils.isEmpty(it.nickname)) "" else it.nickname.trim()
            val level = if (TextUtils.isEmpty(it.vipicon)) "" else it.vipicon
            val medal = if (TextUtils.isEmpty(it.medal)) "" else it.medal
            var color = if (TextUtils.isEmpty(it.color)) "" else it.color
            val gua = if (TextUtils.isEmpty(it.pendant)) "" else it.pendant
            val vipWealthUrl = if (TextUtils.isEmpty(it.vipWealthUrl)) "" else it.vipWealthUrl
            val vipWealthRatio = it.vipWealthRatio
            // When the wealth badge has a URL and the user's flag is set, the level icon is hidden
            // below, although its image is still loaded.
            val vipWealthShowType = !TextUtils.isEmpty(vipWealthUrl) && it.vipWealthShowType
            val match_user_icon = if (TextUtils.isEmpty(it.match_user_icon)) "" else it.match_user_icon

            ivUserMatch?.visibility = if (!TextUtils.isEmpty(match_user_icon)) View.VISIBLE else View.GONE
            if (!TextUtils.isEmpty(match_user_icon)) {
                GlideTools.loadImageCenterCrop(context, match_user_icon, ivUserMatch, 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent)
            }
            ivVipWealth?.visibility = if (!TextUtils.isEmpty(vipWealthUrl)) View.VISIBLE else View.GONE
            if (!TextUtils.isEmpty(vipWealthUrl)) {
                // Only a positive ratio is passed to ChatRoomToolHelper.rebuildImageWidth; zero or
                // a negative ratio leaves the width untouched here.
                if (vipWealthRatio > 0) {
                    ChatRoomToolHelper.rebuildImageWidth(ivVipWealth, vipWealthRatio)
                }
                GlideTools.loadImageCenterCrop(context, vipWealthUrl, ivVipWealth, 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent)
            }
            ivUserLevel?.visibility = if (!vipWealthShowType && !TextUtils.isEmpty(level)) View.VISIBLE else View.GONE
            if (!TextUtils.isEmpty(level)) {
                GlideTools.loadImageCenterCrop(context, level, ivUserLevel, 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent)
            }
            var img = ""
            // Matches the user's guard entries against the current guardBean by cid and host. The
            // loop has no break, so when several entries match, the last one's first typeids
            // picture wins. With no guardBean, the icon is hidden.
            if (guardBean != null && it.guard?.isNotEmpty() == true) {
                for (userGuard in it.guard) {
                    if (userGuard.cid == guardBean.cid && userGuard.hostuid == guardBean.host && userGuard.typeids?.isNotEmpty() == true) {
                        img = userGuard.typeids[0].pic
                    }
                }
            }
            ivUserRadioicon?.visibility = if (!TextUtils.isEmpty(img)) View.VISIBLE else View.GONE
            if (!TextUtils.isEmpty(img)) {
                GlideTools.loadImageCenterCrop(context, img, ivUserRadioicon, 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent)
            }

            // An empty colour and "#666" both fall back to "#ffffff": a user with "#666" is drawn
            // in "#ffffff", while "#ff0000" passes through unchanged.
            if (TextUtils.isEmpty(color) || color == "#666") {
                color = "#ffffff"
            }
            // The flag is computed from the colour after the fallback, and it is assigned before
            // the text is built from that same colour.
            tvUsername?.isXuancai = XuanCaiSpanUtils.isXuancai(color)
            tvUsername?.text = ChatRoomToolHelper.buildContent(nickname, color)

            ivUserMedal?.visibility = if (!TextUtils.isEmpty(medal)) View.VISIBLE else View.GONE
            if (!TextUtils.isEmpty(medal)) {
                GlideTools.loadImageCenterCrop(context, medal, ivUserMedal, 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent)
            }

            // The condition is written inverted but follows the same rule as the other icons: gone
            // when empty, visible and loaded otherwise.
            ivUserGua?.visibility = if (TextUtils.isEmpty(gua)) View.GONE else View.VISIBLE
            if (!TextUtils.isEmpty(gua)) {
                GlideTools.loadImageCenterCrop(context, gua, ivUserGua, 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent)
            }
        }
    }
}
