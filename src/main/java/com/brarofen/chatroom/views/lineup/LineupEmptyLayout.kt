/*
 * Shows a lineup status panel that inflates its own layout and changes its text, icon and
 * visibility by an integer mode. Construction starts it in the loading state, and setEmptyType
 * switches the mode and redraws at once. Taps on the refresh text go to a listener set from
 * outside.
 */
package com.brarofen.chatroom.views.lineup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.brarofen.chatroom.R

class LineupEmptyLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private lateinit var ivLoadPic: ImageView
    private lateinit var tvDesc: TextView
    private lateinit var tvRefresh: TextView

    // 1 = error, 2 = empty, 3 = loading, anything else hides the layout
    private var emptyMode = 0

    /**
     * Nullable, so taps do nothing until a listener is set.
     */
    var mOnClickListener: OnClickListener? = null


    init {
        initView()
    }

    private fun initView() {
        val view: View = inflate(context, R.layout.room_layout_lineup_empty, this)
        ivLoadPic = view.findViewById(R.id.ivLoadPic)
        tvDesc = view.findViewById(R.id.tvDesc)
        tvRefresh = view.findViewById(R.id.tvRefresh)
        tvRefresh.setOnClickListener {
            // Inside this lambda `this` is the layout, not tvRefresh, so the listener receives the
            // whole panel as the clicked view.
            mOnClickListener?.onClick(this)
        }
        // A new view shows the loading state until setEmptyType is called.
        emptyMode = 3
        switchEmptyMode()
    }

    fun setEmptyType(type: Int) {
        emptyMode = type
        switchEmptyMode()
    }

    /**
     * Replaces any earlier listener.
     */
    fun setBtnClick(onClickListener: OnClickListener) {
        mOnClickListener = onClickListener
    }

    /**
     * Each shown mode sets VISIBLE again, so setEmptyType(0) then setEmptyType(2) hides the panel
     * with GONE, freeing its space, and then shows it again.
     */
    private fun switchEmptyMode() {
        when (emptyMode) {
            1 -> {
                visibility = View.VISIBLE
                tvDesc.text = "阵容加载失败，请重试"
                ivLoadPic.setImageResource(R.drawable.room_jcc_float_empty_error_icon)
                tvRefresh.text = "重试"
            }
            2 -> {
                visibility = View.VISIBLE
                tvDesc.text = "暂无数据，请刷新"
                tvRefresh.text = "刷新"
                ivLoadPic.setImageResource(R.drawable.room_jcc_float_empty_icon)
            }
            3 -> {
                visibility = View.VISIBLE
                tvDesc.text = "阵容加载中"
                tvRefresh.text = "刷新中..."
                ivLoadPic.setImageResource(R.drawable.room_jcc_float_empty_icon)
            }
            else -> visibility = View.GONE
        }
    }
}
