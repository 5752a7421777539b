/*
 * Binds selectable hero cells. Each cell shows the picture, a fee-colored frame and a check mark
 * when the hero's id is in utils.selectedHeroData. Clicks on the root go to
 * LineupHeroClickListener, which edits that shared selection and refreshes this adapter and the
 * other hero adapters.
 */
package com.brarofen.chatroom.floatwindow

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.flyco.roundview.RoundFrameLayout
import com.brarofen.android.core.AppContext
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.lineup.HeroInfo
import com.brarofen.chatroom.utils.ChatRoomUtils

class LineupHeroAdapter(
    layoutId: Int,
    private val utils: JCCHelperFloatWindowUtils,
    context: Context?,
    datas: MutableList<HeroInfo>?
) : CommonAdapter<HeroInfo>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder, item: HeroInfo, position: Int) {
        // Selection is matched by id, not by object identity, so a HeroInfo from another list with
        // the same id also counts as selected.
        if (utils.selectedHeroData.any { it.id == item.id }) {
            holder.setVisible(R.id.ivHeroSelect, true)
        } else {
            holder.setVisible(R.id.ivHeroSelect, false)
        }

        GlideTools.loadImageCenterCrop(
            AppContext.mAppContext,
            item.picture,
            holder.getView<View>(R.id.ivHero) as ImageView?,
            0,
            -1
        )

        holder.getView<RoundFrameLayout>(R.id.flHero).delegate.strokeColor =
            if (item.fee > 0 && item.fee <= ChatRoomUtils.getBrokeColors().size) ColorUtils.parseColor(
                ChatRoomUtils.getBrokeColors()[item.fee - 1]
            ) else ColorUtils.parseColor(ChatRoomUtils.getBrokeColors()[0])

        // A new listener is attached on every bind, so it captures the item and position now shown
        // in this recycled view.
        holder.setOnClickListener(R.id.clRoot, LineupHeroClickListener(utils, item, this, position))
    }
}
