/*
 * Shows a list of lineup videos as vertical full-screen pages, where the selected page plays and
 * the previously playing one is released. The list and a lineup id come from the launching intent.
 * Page selection drives playAt, which finds the page's holder through the pager's inner
 * RecyclerView and keeps a single playingVideo reference. The lifecycle callbacks pause, resume
 * and release that one player. Each page can copy its lineup code to the clipboard and open a pop
 * for the lineup.
 */
package com.brarofen.post.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.group.R
import com.brarofen.mediaplayer.player.IjkVideoView
import com.brarofen.post.bean.TxcLineupVideoBean
import com.brarofen.post.pop.PostLineupCopyPop

/**
 * @describe:阵容视频，上下滑动切换，当前页自动播放
 */
class LineupVideoActivity : BaseAppActivity() {
    /**
     * Filled once from the intent; adapter positions index straight into it.
     */
    private val videoInfoList = mutableListOf<TxcLineupVideoBean>()
    /**
     * Fallback id for the copy pop when a video bean has no lineupId of its own.
     */
    private var lineupId: String? = null
    private lateinit var viewPager: ViewPager2
    /**
     * The only player this screen controls; lifecycle callbacks and playAt act on it alone.
     */
    private var playingVideo: IjkVideoView? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_java_lineup_video
    }

    override fun setBarType(): Int {
        return TYPE_BAR_TRANSLATION
    }

    override fun initExtra() {
        @Suppress("UNCHECKED_CAST")
        (intent.getSerializableExtra("videoInfoList") as? List<TxcLineupVideoBean>)?.let {
            videoInfoList.addAll(it)
        }
        lineupId = intent.getStringExtra("lineupId")
    }

    override fun initViews() {
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        viewPager = findViewById(R.id.viewPager)
        viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        viewPager.adapter = LineupVideoAdapter()
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Posting defers playAt until after the pending layout, so the selected page's
                // holder can be found; if it still cannot be, playAt returns and playback is left
                // as it was.
                viewPager.post { playAt(position) }
            }
        })
    }

    /**
     * Stops the page that played before and starts the video of the page at position.
     */
    private fun playAt(position: Int) {
        // ViewPager2's first child is its internal RecyclerView, the only route to the page
        // holders here.
        val recyclerView = viewPager.getChildAt(0) as? RecyclerView ?: return
        // Returns before releasing anything, so on a miss the previous video keeps playing.
        val holder = recyclerView.findViewHolderForAdapterPosition(position) as? VideoHolder ?: return
        // The old player is released before the reference moves, so at most one page plays at a
        // time.
        playingVideo?.release()
        playingVideo = holder.ijkItemVideo
        // The URL is set on every selection because the previous page's player was released, not
        // merely paused.
        holder.ijkItemVideo.setUrl(videoInfoList[position].videoUrl)
        holder.ijkItemVideo.start()
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume act only on the current page's player; if none has started yet, both do
        // nothing.
        playingVideo?.pause()
    }

    override fun onResume() {
        super.onResume()
        playingVideo?.resume()
    }

    override fun onDestroy() {
        // Releases the player and drops the reference so no later callback touches a released
        // player.
        playingVideo?.release()
        playingVideo = null
        super.onDestroy()
    }

    private fun copyLineupCode(context: Context, bean: TxcLineupVideoBean) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("兔小铲", bean.lineupCode))
        // The pop's id prefers the video's own lineupId, then the screen's, and falls back to an
        // empty string.
        PostLineupCopyPop(context, bean.lineupId ?: lineupId ?: "").showPopupWindow()
    }

    private class VideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ijkItemVideo: IjkVideoView = itemView.findViewById(R.id.ijkItemVideo)
        val ivAvatar: ImageView = itemView.findViewById(R.id.ivAvatar)
        val tvNickName: TextView = itemView.findViewById(R.id.tvNickName)
        val tvDesc: TextView = itemView.findViewById(R.id.tvDesc)
        val tvLineupTitle: TextView = itemView.findViewById(R.id.tvLineupTitle)
        val llCopyCode: View = itemView.findViewById(R.id.llCopyCode)
    }

    private inner class LineupVideoAdapter : RecyclerView.Adapter<VideoHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoHolder {
            return VideoHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.layout_lineup_video, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return videoInfoList.size
        }

        override fun onBindViewHolder(holder: VideoHolder, position: Int) {
            val bean = videoInfoList[position]
            GlideTools.loadImageCenterCrop(this@LineupVideoActivity, bean.authorPic ?: "", holder.ivAvatar, 1, -1)
            holder.tvNickName.text = bean.authorNickName
            // The description falls back to the title only when videoDesc is null, not when it is
            // empty.
            holder.tvDesc.text = bean.videoDesc ?: bean.videoTitle
            holder.tvLineupTitle.text = bean.lineupName
            // The copy row shows only when the lineup has a code.
            if (TextUtils.isEmpty(bean.lineupCode)) {
                holder.llCopyCode.visibility = View.GONE
            } else {
                holder.llCopyCode.visibility = View.VISIBLE
                // The listener is set only in the visible branch; a hidden row keeps any old
                // listener, but it cannot be tapped.
                holder.llCopyCode.setOnClickListener { copyLineupCode(it.context, bean) }
            }
        }
    }
}
