/*
 * Binds each claimed red-envelope user into one row of the wedding pop's list. The rows show the
 * avatar, nickname, time and diamond count.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.widget.ImageView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.GetRedEnvelopeBean

/**
 * 婚礼红包已领取用户列表：头像、昵称、领取时间与领到的钻石数
 */
class UserListAdapter(
    private val pop: WeddingRedEnvelopePop,
    context: Context,
    layoutId: Int,
    data: List<Any>
) : CommonAdapter<Any>(context, layoutId, data) {

    override fun convert(holder: ViewHolder, item: Any, position: Int) {
        // Items that are not UserBean are left unbound.
        val user = item as? GetRedEnvelopeBean.UserBean ?: return
        // The avatar loads with the pop's context into riv_header.
        GlideTools.loadImageCenterCrop(pop.context, user.avatar, holder.getView<ImageView>(R.id.riv_header), 2, -1)
        holder.setText(R.id.tv_user_name, user.nickname ?: "")
        // A null nickname or time shows as empty text.
        holder.setText(R.id.tv_time, user.time ?: "")
        // The amount is followed by the diamond unit character, for example 50 becomes "50钻".
        holder.setText(R.id.tv_diamond, "${user.money}钻")
    }
}
