/*
 * A small, rounded pink text badge styled entirely in code; setData shows whatever count text it
 * is given.
 */
package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView

import com.brarofen.android.uitl.DimensionUtil

/**
 * The badge at a seat's avatar in a quiz game: how many questions the seated user answered right.
 */
class RoomGameQuestionRightView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        textSize = 9f
        setTextColor(Color.WHITE)
        // The minimum width keeps a one-digit count from making a narrow badge.
        minWidth = DimensionUtil.dp2px(16f)
        val padding = DimensionUtil.dp2px(4f)
        setPadding(padding, 0, padding, 0)
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#FF6691"))
            cornerRadius = DimensionUtil.dp2px(8f).toFloat()
        }
    }

    fun setData(count: String?) {
        // The string is shown as given, with no check that it is a number, and null leaves the
        // badge empty.
        text = count
    }
}
