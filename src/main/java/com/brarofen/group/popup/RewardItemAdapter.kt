/*
 * Binds RankRewardItemBean rows into one of two item layouts, chosen once at construction by
 * PlatformUtil.isUseTxcUI(). convert sets the tag, name and duration texts and loads the image
 * into an SVGAImageView.
 */
package com.brarofen.group.popup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.loadRectImg
import com.brarofen.group.R
import com.brarofen.group.bean.RankRewardItemBean

class RewardItemAdapter : BaseQuickAdapter<RankRewardItemBean, BaseViewHolder>(
    if (PlatformUtil.isUseTxcUI()) R.layout.group_pw_reward_pop_item_txc else R.layout.group_pw_reward_pop_item
) {

    override fun convert(holder: BaseViewHolder, item: RankRewardItemBean) {
        holder.setText(R.id.tvTagName, item.typeDesc)
        holder.setText(R.id.tvRewardName, item.name)
        // A null imageUrl is passed as an empty string.
        holder.getView<SVGAImageView>(R.id.ivReward).loadRectImg(item.imageUrl ?: "")
        holder.setText(R.id.tvRewardDay, item.durationDesc)
    }
}
