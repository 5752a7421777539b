/*
 * Binds only the name into tv_at_user_name of item_input_at_user; inserting the user on a tap is
 * left to whoever attaches item listeners to this adapter.
 */
package com.brarofen.chatroom.pop.message

import com.brarofen.android.R
import com.brarofen.chatroom.bean.AtUserBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 输入框 @ 用户的候选列表：每行一个用户名，点一行由输入框插入该用户。
 */
class InputAtUserAdapter : BaseQuickAdapter<AtUserBean, BaseViewHolder>(R.layout.item_input_at_user) {

    override fun convert(holder: BaseViewHolder, item: AtUserBean) {
        holder.setText(R.id.tv_at_user_name, item.name)
    }
}
