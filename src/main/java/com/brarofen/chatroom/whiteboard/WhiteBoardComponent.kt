/*
 * Builds the drawing board's views in code inside the given container and wires them to boardRoom.
 * The constructor sizes and adds the BoardView, attaches it to boardRoom, then adds the tool bar
 * and the gift button over it, both hidden. The show and hide methods only flip visibility. Tool
 * buttons call straight into boardRoom, while the gift button calls the listener from
 * setOnClickSendGiftListener with painterGiftId. When registered as a lifecycle observer,
 * onDestroy disconnects boardRoom and unregisters the component.
 */
package com.brarofen.chatroom.whiteboard

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The guess-and-draw board in a seat view: puts a BoardView of the board's real size into the
 * container, the painter's tool bar (pen colours, eraser, clear) under it and a "送礼" button with
 * which a guesser sends a gift to the painter. Leaving the screen disconnects the board.
 */
class WhiteBoardComponent(
    private val activity: AppCompatActivity,
    private val container: FrameLayout,
    private val boardWrap: View,
    private val roomType: WhiteRoomType,
    private val boardRoom: IBoardRoom
) : DefaultLifecycleObserver {

    /** The gift that the "送礼" button sends to the painter. */
    var painterGiftId: String = DEFAULT_PAINTER_GIFT_ID

    /**
     * Created once per component; this same instance is added to the container and attached to
     * boardRoom.
     */
    private val boardView = BoardView(activity)
    private val paintTools = LinearLayout(activity)
    private val sendGiftButton = TextView(activity)
    private var onClickSendGift: ((String) -> Unit)? = null

    init {
        // A real size that converts to 0 or less falls back to MATCH_PARENT, so a room reporting
        // width 0 gets a board as wide as the container; a positive size is used as pixels.
        val width = boardRoom.whiteBoardRealWidth.toInt().takeIf { it > 0 } ?: FrameLayout.LayoutParams.MATCH_PARENT
        val height = boardRoom.whiteBoardRealHeight.toInt().takeIf { it > 0 } ?: FrameLayout.LayoutParams.MATCH_PARENT
        container.addView(boardView, FrameLayout.LayoutParams(width, height, Gravity.CENTER))
        boardRoom.attachView(boardView)

        paintTools.orientation = LinearLayout.HORIZONTAL
        paintTools.setBackgroundColor(Color.parseColor("#CC333333"))
        // One unlabelled round button per PEN_COLORS entry, in array order; each picks its colour
        // with the second argument false.
        PEN_COLORS.forEach { color -> paintTools.addView(toolButton("", color) { boardRoom.choosePen(color, false) }) }
        // The eraser selects BoardView.DEFAULT_COLOR with the second argument true, the only
        // button that passes true.
        paintTools.addView(toolButton("擦", Color.WHITE) { boardRoom.choosePen(BoardView.DEFAULT_COLOR, true) })
        paintTools.addView(toolButton("清", Color.LTGRAY) { boardRoom.cleanScene() })
        // Hidden until showPintTools; added after the board, so the FrameLayout draws it above the
        // board at bottom centre.
        paintTools.visibility = View.GONE
        container.addView(paintTools, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        // Through this listener boardRoom can only hide the tool bar; showing it is left to
        // showPintTools.
        boardRoom.setPaintToolsListener { paintTools.visibility = View.GONE }

        sendGiftButton.text = "送礼"
        sendGiftButton.setTextColor(Color.WHITE)
        sendGiftButton.gravity = Gravity.CENTER
        sendGiftButton.setPadding(24, 8, 24, 8)
        sendGiftButton.background = GradientDrawable().apply {
            cornerRadius = 40f
            setColor(Color.parseColor("#FF7BD5"))
        }
        sendGiftButton.visibility = View.GONE
        // painterGiftId is read at click time, so a value set later still takes effect; with no
        // listener set the click does nothing.
        sendGiftButton.setOnClickListener { onClickSendGift?.invoke(painterGiftId) }
        // BigRoom puts the button in the top end corner, SmallRoom in the bottom end corner.
        container.addView(sendGiftButton, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
            if (roomType == WhiteRoomType.BigRoom) Gravity.TOP or Gravity.END else Gravity.BOTTOM or Gravity.END))
    }

    /**
     * Keeps one listener; a second call replaces the first.
     */
    fun setOnClickSendGiftListener(listener: (String) -> Unit) {
        onClickSendGift = listener
    }

    fun showPintTools() {
        paintTools.visibility = View.VISIBLE
    }

    fun hidePaintTools() {
        paintTools.visibility = View.GONE
    }

    fun showSendGiftToPainter() {
        sendGiftButton.visibility = View.VISIBLE
    }

    fun hideSendGiftToPainter() {
        sendGiftButton.visibility = View.GONE
    }

    /**
     * Runs only if this component was added as an observer of a lifecycle; removing itself keeps
     * that lifecycle from calling it again.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        boardRoom.disconnect()
        owner.lifecycle.removeObserver(this)
    }

    /**
     * Text is black on the white eraser and light-gray clear buttons and white on the pen colours;
     * each button is a TOOL_SIZE square (72 px) with an oval fill, a 2 px white ring and 8 px
     * margins.
     */
    private fun toolButton(label: String, color: Int, onClick: () -> Unit): TextView =
        TextView(activity).apply {
            text = label
            gravity = Gravity.CENTER
            setTextColor(if (color == Color.WHITE || color == Color.LTGRAY) Color.BLACK else Color.WHITE)
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(color)
                setStroke(2, Color.WHITE)
            }
            layoutParams = LinearLayout.LayoutParams(TOOL_SIZE, TOOL_SIZE).apply { setMargins(8, 8, 8, 8) }
            setOnClickListener { onClick() }
        }

    companion object {
        /** The room's cheapest gift, which guessers give a painter. */
        const val DEFAULT_PAINTER_GIFT_ID = "1"
        private const val TOOL_SIZE = 72
        /**
         * Four pen colours; their order is the order of the buttons, which come before the eraser
         * and clear buttons.
         */
        private val PEN_COLORS = intArrayOf(Color.BLACK, Color.RED, Color.BLUE, Color.parseColor("#4DDE82"))
    }
}
