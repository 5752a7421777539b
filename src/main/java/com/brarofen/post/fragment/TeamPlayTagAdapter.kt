/*
 * Binds hall fleet tag items to round text views, styling the row whose position equals the
 * fragment's selectTagPosition as selected. The adapter holds no selection of its own. After the
 * fragment changes selectTagPosition, rows must be rebound before their colours change.
 */
package com.brarofen.post.fragment

import android.content.Context
import com.flyco.roundview.RoundTextView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ResUtil
import com.brarofen.group.R
import com.brarofen.post.bean.HallFleetTagItem

class TeamPlayTagAdapter(
    layoutId: Int,
    private val fragment: TxcNewHomeFragment,
    context: Context,
    data: MutableList<HallFleetTagItem>?
) : CommonAdapter<HallFleetTagItem>(context, layoutId, data) {

    override fun convert(holder: ViewHolder, itemTag: HallFleetTagItem?, position: Int) {
        // A null item leaves the recycled view exactly as it was last bound.
        if (itemTag == null) {
            return
        }
        val tvTag = holder.getView<RoundTextView>(R.id.tvTag)
        tvTag.setText(itemTag.title)
        // The selected tag uses one colour for text and stroke over a transparent gradient. Other
        // tags get a filled gradient and a transparent stroke. Each branch sets all four
        // properties, so recycled views never keep stale styling.
        if (fragment.selectTagPosition == position) {
            tvTag.setTextColor(ResUtil.getColor(R.color.group_color_ff9101))
            tvTag.delegate.setGradientStartColor(ResUtil.getColor(R.color.group_transparent))
            tvTag.delegate.setGradientEndColor(ResUtil.getColor(R.color.group_transparent))
            tvTag.delegate.setStrokeColor(ResUtil.getColor(R.color.group_color_ff9101))
        } else {
            tvTag.setTextColor(ResUtil.getColor(R.color.group_color_5e6671))
            tvTag.delegate.setGradientStartColor(ResUtil.getColor(R.color.group_color_f1fafe))
            tvTag.delegate.setGradientEndColor(ResUtil.getColor(R.color.group_color_f1fafe))
            tvTag.delegate.setStrokeColor(ResUtil.getColor(R.color.group_transparent))
        }
    }
}
