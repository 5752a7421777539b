/*
 * Feeds a banner with one page per guard item. Each page is built in code as a frame with a
 * full-size center-cropped background image under a centered one-line white name.
 */
package com.brarofen.chatroom.adapter

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.RoomGuardItem
import com.youth.banner.adapter.BannerAdapter

/**
 * 房间守护轮播：每页一个守护，背景图上显示昵称。
 */
class GuardBannerAdapter(datas: List<RoomGuardItem>?, private val context: Context) :
    BannerAdapter<RoomGuardItem, GuardBannerAdapter.GuardHolder>(datas) {

    /**
     * Views are created without inflating a layout, and the holder keeps direct references, so
     * binding needs no lookups.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): GuardHolder {
        val root = FrameLayout(parent.context)
        // Banner pages must fill the pager in both directions, so the root takes MATCH_PARENT on
        // both axes.
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val ivBg = ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        root.addView(ivBg, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val tvName = TextView(parent.context).apply {
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            gravity = Gravity.CENTER
            maxLines = 1
        }
        // The name is added after the image so it draws on top. Both views fill the frame, which
        // is why gravity is used to center the text.
        root.addView(tvName, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        return GuardHolder(root, ivBg, tvName)
    }

    override fun onBindView(holder: GuardHolder, data: RoomGuardItem, position: Int, size: Int) {
        // A null nickname shows as empty text rather than the string "null".
        holder.tvName.text = data.nickname ?: ""
        GlideTools.loadImageCenterCrop(context, data.background, holder.ivBg, 0, R.color.room_transparent)
    }

    class GuardHolder(root: FrameLayout, val ivBg: ImageView, val tvName: TextView) : RecyclerView.ViewHolder(root)
}
