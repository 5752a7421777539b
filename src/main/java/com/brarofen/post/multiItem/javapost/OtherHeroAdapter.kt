/*
 * Binds one hero row per call and keeps no state of its own. Colours and pops come from
 * TxcHomeDataUtils, and pictures load through GlideTools in the card's context.
 */
package com.brarofen.post.multiItem.javapost

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.flyco.roundview.RoundFrameLayout
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.group.R
import com.brarofen.post.bean.JccHero
import com.brarofen.post.utils.TxcHomeDataUtils

/**
 * The other heroes of a lineup card (JavaPostLineupListNewMultiItem): picture framed in its fee's
 * colour, stars and up to three equipment pictures; a tap on a hero with an id opens the hero pop.
 */
internal class OtherHeroAdapter(
    heros: List<JccHero>,
    private val multiItem: JavaPostLineupListNewMultiItem,
    context: Context,
    layoutId: Int
) : CommonAdapter<JccHero>(context, layoutId, heros) {

    override fun convert(holder: ViewHolder, item: JccHero, position: Int) {
        val colors = TxcHomeDataUtils.getBrokeColors()
        // A fee from 1 to colors.size picks colors[fee - 1], so fee 3 uses colors[2]. A fee of 0
        // or less, or one above the range, falls back to colors[0].
        holder.getView<RoundFrameLayout>(R.id.flHeroCover).delegate.setStrokeColor(
            ColorUtils.parseColor(if (item.fee > 0 && item.fee <= colors.size) colors[item.fee - 1] else colors[0])
        )
        GlideTools.loadImageCenterCrop(multiItem.context, item.picture, holder.getView<ImageView>(R.id.ivHeroItem), true, 2, com.brarofen.android.R.color.base_transparent)
        holder.setVisible(R.id.tvHeroType, false)
        val stars = intArrayOf(R.id.ivHeroStarOne, R.id.ivHeroStarTwo, R.id.ivHeroStarThree)
        // A star view shows when its index is below starLevel: 2 shows two stars, 0 shows none,
        // and above 3 shows all three.
        stars.forEachIndexed { index, id -> holder.setVisible(id, index < item.starLevel) }
        // The first non-empty list is used, in the order core, backup, normal. For example, with
        // core empty, backup null and two normal items, two pictures show and the third is hidden.
        val equipments = item.coreEquipmentList.takeUnless { it.isNullOrEmpty() }
            ?: item.backupEquipmentList.takeUnless { it.isNullOrEmpty() } ?: item.normalEquipmentList ?: emptyList()
        holder.setVisible(R.id.clEquems, equipments.isNotEmpty())
        intArrayOf(R.id.ivHeroEquemsOne, R.id.ivHeroEquemsTwo, R.id.ivHeroEquemsThree).forEachIndexed { index, id ->
            val equipment = equipments.getOrNull(index)
            holder.setVisible(id, equipment != null)
            if (equipment != null) {
                GlideTools.loadImageCenterCrop(multiItem.context, equipment.picture, holder.getView<ImageView>(id), true, 2, com.brarofen.android.R.color.base_transparent)
            }
        }
        // A hero with an id of 0 or less takes the tap but opens nothing.
        holder.setOnClickListener(R.id.cdHeroContent) {
            if (item.id > 0) TxcHomeDataUtils.showJavaHeroPop(multiItem.context, item.id.toString(), item.season)
        }
    }
}
