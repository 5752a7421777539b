/*
 * Binds each string to the row's image. The sentinel "add" shows a fixed drawable, and any other
 * string is loaded as a circle-cropped image through Glide. Glide is tied to the fragment, so
 * loads follow the fragment's lifecycle rather than the context passed to the base adapter.
 */
package com.brarofen.nim.ui.friend

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.nim.R

/**
 * 一起玩列表里车队的队员头像条：每项是头像地址，最后的 "add" 显示加入的占位图；头像随 fragment 的生命周期加载
 */
class TeamUserAdapter(
    users: List<String>,
    private val fragment: Fragment,
    context: Context?,
    layoutId: Int
) : CommonAdapter<String>(context, layoutId, users) {

    override fun convert(holder: ViewHolder, item: String, position: Int) {
        val imageView = holder.getView<ImageView>(R.id.ivTeamUser)
        // An exact match is required, so any other string, including an empty one, is treated as
        // an image address.
        if (item == "add") {
            imageView.setImageResource(R.drawable.nim_ic_team_user_add)
        } else {
            Glide.with(fragment).load(item).circleCrop().into(imageView)
        }
    }
}
