/*
 * One chorus seat of the chorus seat views (Type49/52/55/56): the singer's round avatar with the
 * name under it, or the empty-seat icon when setData gets null. The view's tag is the singer's
 * uid (null when empty), which MobikeView.removeMobikeViewByTag looks for.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.KtvChorusUserInfo

class BaseChorusItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val imageAvatar = ImageView(context)
    private val tvName = TextView(context)

    init {
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.gravity = Gravity.CENTER_HORIZONTAL
        imageAvatar.scaleType = ImageView.ScaleType.CENTER_CROP
        column.addView(imageAvatar, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        tvName.setTextColor(Color.WHITE)
        tvName.textSize = 11f
        tvName.maxLines = 1
        column.addView(tvName)
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        lp.addRule(CENTER_IN_PARENT)
        addView(column, lp)
        setData(null)
    }

    /** @param size avatar side in px; @param margin space in px above the avatar */
    fun setViewSize(size: Int, margin: Int) {
        val lp = LinearLayout.LayoutParams(size, size)
        lp.topMargin = margin
        imageAvatar.layoutParams = lp
    }

    fun setData(info: KtvChorusUserInfo?) {
        if (info == null) {
            tag = null
            tvName.text = ""
            imageAvatar.setImageResource(R.drawable.room_ic_seat_empty_ly)
            return
        }
        tag = info.uid
        tvName.text = info.nikename ?: ""
        GlideTools.loadImageCenterCrop(context, info.avatar ?: "", imageAvatar, 1, R.drawable.room_ic_seat_empty_ly)
    }
}
