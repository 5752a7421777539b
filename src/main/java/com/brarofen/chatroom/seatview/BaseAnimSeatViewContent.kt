package com.brarofen.chatroom.seatview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.brarofen.android.uitl.DimensionUtil.dp2px
import com.brarofen.android.uitl.DimensionUtil.screenWidth
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.views.ComForPopWebView

import java.util.HashMap

/**
 * The guest seats of a room as one block: rows of four. When the room's mini game shows, the
 * seats shrink towards the start and the game takes the space beside them; when it closes they
 * grow back. Seat n is mapped to key n + 3 of the seat view's viewMap, right after the host's 2.
 */
class BaseAnimSeatViewContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    //动画是否在进行中
    var isAnimating = false
    //小游戏是否在显示
    private var miniGameShowing = false
    private var seatNum = 8
    private val defaultRowSeatSize = 4
    private val seatItemWidth = screenWidth() / defaultRowSeatSize
    private val seatItemHeight = dp2px(80f)
    //小游戏显示时座位的缩放比例
    private val smallScale = 0.6f
    private var gameWebView: ComForPopWebView? = null

    init {
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Call once: adds seatNum seats, puts them in viewMap and reports their clicks with the uid
     * their tag holds (-1 for an empty seat).
     */
    fun initSeatViewEvent(
        typeid: Int,
        seatNum: Int,
        viewMap: HashMap<Int, RelativeLayout>,
        seatClickListener: BaseSeatView.SeatClickListener?
    ) {
        this.seatNum = seatNum
        for (i in 0 until seatNum) {
            val itemView = BaseSeatItemView(context)
            itemView.clipChildren = false
            itemView.clipToPadding = false
            addView(itemView, LayoutParams(seatItemWidth, seatItemHeight))
            viewMap[i + 3] = itemView
            itemView.setOnClickListener { v ->
                seatClickListener?.seatClick(
                    SeatClickBean(v, -1, if (itemView.tag == null) -1 else itemView.tag.toString().toInt(),
                        false, false, false)
                )
            }
        }
        layoutSeats(0f)
        val params = layoutParams
        if (params != null) {
            params.height = rowCount() * seatItemHeight
            layoutParams = params
        }
    }

    private fun rowCount() = (seatNum + defaultRowSeatSize - 1) / defaultRowSeatSize

    /**
     * fraction 0: full-size rows; 1: the rows at smallScale at the start, leaving the end for the
     * game.
     */
    private fun layoutSeats(fraction: Float) {
        val scale = 1 - (1 - smallScale) * fraction
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child !is BaseSeatItemView) {
                continue
            }
            val fromLeft = (i % defaultRowSeatSize) * seatItemWidth
            val fromTop = (i / defaultRowSeatSize) * seatItemHeight
            val params = child.layoutParams as LayoutParams
            params.leftMargin = (fromLeft * scale).toInt()
            params.topMargin = (fromTop * scale).toInt()
            child.layoutParams = params
            child.pivotX = 0f
            child.pivotY = 0f
            child.scaleX = scale
            child.scaleY = scale
        }
    }

    /**
     * Shows the mini game at game_moudle_url beside one row of seats, or closes it and brings the
     * two rows back. A repeated request is dropped, and so is one while the seats move. Entering
     * the room moves them at once.
     */
    fun startSeatAnim(gameModuleUrl: String?, showMiniGame: Boolean, isFirstInRoom: Boolean) {
        if (isAnimating || showMiniGame == miniGameShowing) {
            return
        }
        if (showMiniGame && TextUtils.isEmpty(gameModuleUrl)) {
            return
        }
        miniGameShowing = showMiniGame
        if (!showMiniGame) {
            gameWebView?.let { removeView(it) }
            gameWebView = null
        }
        val fullHeight = rowCount() * seatItemHeight
        val smallHeight = (fullHeight * smallScale).toInt()
        val animator = ValueAnimator.ofFloat(if (showMiniGame) 0f else 1f, if (showMiniGame) 1f else 0f)
        animator.duration = if (isFirstInRoom) 30L else 300L
        animator.addUpdateListener {
            val fraction = it.animatedValue as Float
            layoutSeats(fraction)
            val params = layoutParams
            if (params != null) {
                params.height = (fullHeight + (smallHeight - fullHeight) * fraction).toInt()
                layoutParams = params
            }
        }
        animator.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: android.animation.Animator) {
                isAnimating = true
            }

            override fun onAnimationEnd(animation: android.animation.Animator) {
                isAnimating = false
                if (showMiniGame && miniGameShowing) {
                    showGame(gameModuleUrl!!, smallHeight)
                }
            }
        })
        animator.start()
    }

    private fun showGame(url: String, height: Int) {
        val seatsWidth = (seatItemWidth * defaultRowSeatSize * smallScale).toInt()
        val webView = ComForPopWebView(context)
        webView.setBackgroundColor(Color.TRANSPARENT)
        val params = LayoutParams(screenWidth() - seatsWidth, height)
        params.leftMargin = seatsWidth
        addView(webView, params)
        gameWebView = webView
        webView.post { webView.initViewData(url, ComForPopWebView.COMMON_TYPE, null, false, 0, 0) }
    }
}
