/*
 * Lists a lineup's videos in a horizontal RecyclerView whose adapter binds the videos list kept by
 * this view. setHeroesData stores the lineup info and id, then refills that list in place. A tap
 * on any cover calls openVideos. openVideos turns every listed video into a TxcLineupVideoBean
 * that also carries the lineup's code and name, then starts LineupVideoActivity with that list and
 * the lineup id.
 */
package com.brarofen.post.view.lineup

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.group.R
import com.brarofen.group.bean.LineupBaseInfo
import com.brarofen.post.activity.LineupVideoActivity
import com.brarofen.post.bean.LineupVideoInfo
import com.brarofen.post.bean.TxcLineupVideoBean
import java.io.Serializable

/**
 * The lineup detail's video section: one cover and title per video of the lineup; a tap opens
 * the lineup's videos in LineupVideoActivity.
 */
class LineupVideoLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val recyclerView: RecyclerView
    private val videos: MutableList<LineupVideoInfo> = ArrayList()
    /**
     * Used only for the lineup code and name copied into each bean in openVideos. It is null until
     * setHeroesData runs, and then those two bean fields are null.
     */
    private var baseInfo: LineupBaseInfo? = null
    private var lineupId = ""

    init {
        orientation = VERTICAL
        val view = inflate(context, com.brarofen.android.R.layout.layout_lineup_video_section, this)
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = object : CommonAdapter<LineupVideoInfo>(
            context, com.brarofen.android.R.layout.layout_lineup_video_section_item, videos
        ) {
            override fun convert(holder: ViewHolder, item: LineupVideoInfo, position: Int) {
                GlideTools.loadImageCenterCrop(context, item.videoPreview ?: "", holder.getView<ImageView>(R.id.ivVideoCover), true, 2, com.brarofen.android.R.color.base_transparent)
                holder.getView<TextView>(R.id.tvContent).text = item.videoTitle
                // Every cover opens the same full list, not only the tapped video; the item's
                // position is not passed on.
                holder.setOnClickListener(R.id.ivVideoCover, View.OnClickListener { openVideos() })
            }
        }
    }

    fun setHeroesData(info: LineupBaseInfo, lineupId: String) {
        baseInfo = info
        this.lineupId = lineupId
        videos.clear()
        // A null videoInfoList empties the section instead of keeping the previous lineup's
        // videos.
        videos.addAll(info.videoInfoList ?: emptyList())
        recyclerView.adapter?.notifyDataSetChanged()
    }

    private fun openVideos() {
        val list = ArrayList<TxcLineupVideoBean>()
        // Beans are built in list order, so the activity gets the videos in the same order they
        // are shown here.
        videos.forEach {
            list.add(TxcLineupVideoBean(it.id, it.videoTitle, it.videoPreview, it.videoUrl, it.lineupId,
                it.authorNickName, it.authorPic, it.videoDesc, baseInfo?.lineupCode, baseInfo?.lineupName))
        }
        context.startActivity(Intent(context, LineupVideoActivity::class.java).apply {
            // The cast makes putExtra pick its Serializable overload for the ArrayList.
            putExtra("videoInfoList", list as Serializable)
            putExtra("lineupId", lineupId)
        })
    }
}
