/*
 * Binds the shared plain layout's views once and gives the room pops small builders for the title,
 * the content, the rows and the two buttons. Row builders append views to llItems in call order
 * and return them, so callers can move or restyle them. Each button stays hidden until its builder
 * is called with an action.
 */
package com.brarofen.chatroom.pop

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.brarofen.android.R
import com.bumptech.glide.Glide

/**
 * The plain layout (pop_room_plain) shared by the room pops written from their callers: a title,
 * a text, a list of rows and a cancel / sure pair. Buttons without an action stay hidden.
 */
class RoomPlainPanel(val root: View) {
    val tvTitle: TextView = root.findViewById(R.id.tvRoomPlainTitle)
    val tvContent: TextView = root.findViewById(R.id.tvRoomPlainContent)
    val llItems: LinearLayout = root.findViewById(R.id.llRoomPlainItems)
    val tvCancel: TextView = root.findViewById(R.id.tvRoomPlainCancel)
    val tvSure: TextView = root.findViewById(R.id.tvRoomPlainSure)

    /**
     * Both buttons start hidden, so a pop shows only the buttons it configures through sure or
     * cancel.
     */
    init {
        tvCancel.visibility = View.GONE
        tvSure.visibility = View.GONE
    }

    fun title(text: CharSequence?) {
        // A null title shows as empty text.
        tvTitle.text = text ?: ""
    }

    fun content(text: CharSequence?) {
        tvContent.text = text ?: ""
        // Content that is null or empty is hidden, so an absent text takes no space.
        tvContent.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun clearItems() {
        // Removes every child of llItems, including views that callers added to it directly.
        llItems.removeAllViews()
    }

    /** A text row; a row with an action is tappable. */
    fun addItem(text: CharSequence?, action: (() -> Unit)? = null): TextView {
        val tv = TextView(root.context)
        tv.text = text ?: ""
        // Rows with an action get a different text colour from plain rows, which marks them as
        // tappable.
        tv.setTextColor(if (action != null) 0xFF3D7BFF.toInt() else 0xFF222222.toInt())
        // setPadding takes raw pixels, so the 16 does not scale with density.
        tv.setPadding(0, 16, 0, 16)
        if (action != null) {
            tv.setOnClickListener { action() }
        }
        // The row is appended after earlier rows and returned, so the caller can detach it or
        // restyle it.
        llItems.addView(tv)
        return tv
    }

    /** An image row (url loaded as given). */
    fun addImage(url: String?, action: (() -> Unit)? = null): ImageView {
        val iv = ImageView(root.context)
        iv.adjustViewBounds = true
        iv.setBackgroundColor(0xFFCCCCCC.toInt())
        // The 200px minimum keeps the grey placeholder visible before an image has loaded.
        iv.minimumHeight = 200
        // A null or empty url skips loading, so the placeholder stays.
        if (!url.isNullOrEmpty()) {
            Glide.with(root.context).load(url).into(iv)
        }
        if (action != null) {
            iv.setOnClickListener { action() }
        }
        // The image is added at full width and its height follows the image because
        // adjustViewBounds is set.
        llItems.addView(iv, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        return iv
    }

    fun sure(text: CharSequence?, action: () -> Unit) {
        tvSure.visibility = View.VISIBLE
        // A null or empty label keeps the text from the layout.
        if (!text.isNullOrEmpty()) tvSure.text = text
        // The action does not dismiss anything by itself; callers close the pop inside it.
        tvSure.setOnClickListener { action() }
    }

    fun cancel(text: CharSequence?, action: () -> Unit) {
        tvCancel.visibility = View.VISIBLE
        if (!text.isNullOrEmpty()) tvCancel.text = text
        tvCancel.setOnClickListener { action() }
    }
}
