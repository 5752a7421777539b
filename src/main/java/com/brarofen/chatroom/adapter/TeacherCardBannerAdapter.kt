/*
 * Turns a list of image addresses into banner pages, each a full-size center-cropped ImageView
 * created in code.
 */
package com.brarofen.chatroom.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.youth.banner.adapter.BannerAdapter

/**
 * 名片消息的图片轮播：每页一张图，按 radius（px）圆角。
 */
class TeacherCardBannerAdapter(datas: List<String>?, private val context: Context, private val radius: Int) :
    BannerAdapter<String, TeacherCardBannerAdapter.ImageHolder>(datas) {

    /**
     * The holder's view is the ImageView itself, so binding needs no lookup.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val iv = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return ImageHolder(iv)
    }

    override fun onBindView(holder: ImageHolder, data: String?, position: Int, size: Int) {
        // Each bind passes the address, which may be null, to GlideTools with radius in pixels for
        // the rounded corners and the room's transparent color resource.
        GlideTools.loadImageByRound(context, data, holder.imageView, radius, R.color.room_transparent)
    }

    class ImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
