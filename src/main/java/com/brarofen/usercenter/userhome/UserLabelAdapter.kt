package com.brarofen.usercenter.userhome

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.usercenter.R
import com.brarofen.usercenter.userhome.entity.UserLabel

/**
 * The labels of the home page's info tab, each shown by its name.
 */
class UserLabelAdapter : BaseQuickAdapter<UserLabel, BaseViewHolder>(R.layout.uc_item_user_home_label) {

    override fun convert(holder: BaseViewHolder, item: UserLabel) {
        holder.setText(R.id.tvLabel, item.label_name)
    }
}
