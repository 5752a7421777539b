/*
 * Cover layer for the media viewer, built in code. attach creates a vertical column of back,
 * title, page and copy views, and providerView hands that column to the viewer. pageChange
 * refreshes the title and page text for the current video and passes its index on. attach must run
 * before providerView or pageChange, because the views are lateinit.
 */
package com.brarofen.post.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.brarofen.post.bean.LineupVideoInfo
import net.mikaelzero.mojito.interfaces.ActivityCoverLoader
import net.mikaelzero.mojito.interfaces.IMojitoActivity

/**
 * The cover over a lineup's videos in the media viewer: a back button, the shown video's title and
 * author with its page count, and a button that copies the lineup's code (onCopy). Each page change
 * reports the shown video's index (onVideoSelected).
 */
class TxcPostPreviewCover(
    private val videoInfoList: List<LineupVideoInfo>?,
    private val onCopy: (Context) -> Unit,
    private val onVideoSelected: (Int) -> Unit
) : ActivityCoverLoader {

    private lateinit var view: LinearLayout
    private lateinit var tvTitle: TextView
    private lateinit var tvPage: TextView

    override fun attach(context: IMojitoActivity) {
        val ctx = context.context
        view = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
        val back = TextView(ctx).apply {
            text = "返回"
            setTextColor(Color.WHITE)
            // Back asks the viewer's current fragment to shrink back; nothing happens when there
            // is none.
            setOnClickListener { context.currentFragment?.backToMin() }
        }
        tvTitle = TextView(ctx).apply { setTextColor(Color.WHITE) }
        tvPage = TextView(ctx).apply { setTextColor(Color.WHITE) }
        val copy = TextView(ctx).apply {
            text = "复制口令"
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#FF7732"))
            setOnClickListener { onCopy(ctx) }
        }
        listOf(back, tvTitle, tvPage, copy).forEach { view.addView(it) }
    }

    override fun providerView(): View = view

    override fun move(moveX: Float, moveY: Float) {}

    override fun fingerRelease(isToMax: Boolean, isToMin: Boolean) {}

    override fun pageChange(totalSize: Int, position: Int) {
        val video = videoInfoList?.getOrNull(position)
        // Missing parts are dropped: a title alone shows just the title, and both show "title ·
        // author". A null list or a position past its end leaves the text empty.
        tvTitle.text = listOfNotNull(video?.videoTitle, video?.authorNickName).joinToString(" · ")
        // E.g. position 0 of 3 gives "1/3"; a single video shows no page count.
        tvPage.text = if (totalSize > 1) "${position + 1}/$totalSize" else ""
        onVideoSelected(position)
    }

    override fun startFinish() {}
}
