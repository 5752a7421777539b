/*
 * Builds, in code, a text entry inside a TwFloatingMagnetView that opens a URL in the chat room's
 * common H5 popup when clicked. gameUrl is read at click time, so setGameUrl takes effect on the
 * next click.
 */
package com.brarofen.chatroom.views.floating

import android.content.Context
import android.graphics.Color
import android.widget.RelativeLayout
import android.widget.TextView
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean

/**
 * desc: 房间左侧的王者战队 H5 入口悬浮窗：点击在房间的 H5 弹窗里打开 gameUrl，可拖动贴边。
 */
class KingGamePlayerFloatingView(context: Context, private var gameUrl: String) : TwFloatingMagnetView(context) {

    init {
        val padding = DimensionUtil.dp2px(8f)
        val tvEntry = TextView(context)
        tvEntry.setTextColor(Color.WHITE)
        tvEntry.setBackgroundColor(Color.parseColor("#CC1565C0"))
        tvEntry.setPadding(padding, padding, padding, padding)
        tvEntry.text = "王者战队"
        addView(tvEntry, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener {
            // An empty URL only shows a toast. If navigationChatRoomService returns null, the
            // click does nothing.
            if (gameUrl.isEmpty()) {
                BaseToastUtils.show("王者战队地址异常")
            } else {
                ARouterUtil.navigationChatRoomService()?.openCommonH5Pop(context, gameUrl, H5OtherOperateBean())
            }
        }
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // These rules place the view at the left edge, vertically centered. They take effect only
        // when the parent is a RelativeLayout.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        this.layoutParams = layoutParams
    }

    fun setGameUrl(url: String) {
        gameUrl = url
    }
}
