/*
 * Shows one user's avatar inside a ranked frame. The view inflates its layout into itself and
 * caches the avatar and border children. setData then loads the avatar URL and chooses a gold,
 * silver or bronze border for list positions 0 to 2.
 */
package com.brarofen.chatroom.views.room

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import com.brarofen.android.widget.imageview.TwComImageView
import com.brarofen.chatroom.R

class CommonChatRoomUserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    //用户头像
    private var rivHeader: TwComImageView? = null

    //等级边框
    private var ivHeaderBorder: ImageView? = null

    init {
        initView(context)
    }

    /**
     * Called once from init. Inflating with attachToRoot true puts the layout's views directly
     * under this FrameLayout, so the findViewById calls that follow can find them.
     */
    fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.common_chat_room_user_layout, this, true)
        rivHeader = findViewById(R.id.riv_header)
        ivHeaderBorder = findViewById(R.id.iv_header_border)
    }


    fun setData(position: Int, headerUrl: String) {
        rivHeader?.loadImageCenterCrop(
            headerUrl,
            1,
            R.drawable.anim_header_loading,
            R.drawable.ic_wheat_placeholer,
            R.drawable.ic_wheat_placeholer
        )
        // Any position other than 0, 1 or 2 leaves the border untouched. A view that is reused
        // therefore keeps the border set by an earlier call.
        when (position) {
            0 -> {
                //金
                ivHeaderBorder?.setImageResource(R.drawable.userlist_jin)
            }

            1 -> {
                //银
                ivHeaderBorder?.setImageResource(R.drawable.userlist_yin)
            }

            2 -> {
                //铜
                ivHeaderBorder?.setImageResource(R.drawable.userlist_tong)
            }
        }
    }
}
