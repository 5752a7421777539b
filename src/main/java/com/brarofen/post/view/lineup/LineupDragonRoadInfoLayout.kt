/*
 * Section view that inflates its layout into itself and fills it from one LineupDragonRoadInfo.
 * The picture is sized to the caller's heroWidth so it matches the hero cells.
 */
package com.brarofen.post.view.lineup

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.bean.lineup.LineupDragonRoadInfo
import com.brarofen.group.R

/**
 * The lineup detail's dragon-road section: its title, picture (one hero cell wide), name and
 * description.
 */
class LineupDragonRoadInfoLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val tvTitle: TextView
    private val ivPic: ImageView
    private val tvName: TextView
    private val tvDesc: TextView

    init {
        val view = inflate(context, R.layout.layout_lineup_dragon_road_info, this)
        tvTitle = view.findViewById(R.id.tvTitle)
        ivPic = view.findViewById(R.id.ivPic)
        tvName = view.findViewById(R.id.tvName)
        tvDesc = view.findViewById(R.id.tvDesc)
    }

    fun setData(info: LineupDragonRoadInfo, heroWidth: Int) {
        // An empty or null moduleTitle leaves whatever title the view already shows, from the
        // layout or from an earlier call.
        if (!info.moduleTitle.isNullOrEmpty()) tvTitle.text = info.moduleTitle
        // Width and height are both set to heroWidth, so the picture is square, e.g. 120 by 120 px
        // for a heroWidth of 120.
        ivPic.layoutParams = ivPic.layoutParams.apply { width = heroWidth; height = heroWidth }
        GlideTools.loadImageCenterCrop(context, info.picture, ivPic, true, 2, com.brarofen.android.R.color.base_transparent)
        tvName.text = info.name
        tvDesc.text = info.desc
    }
}
