/*
 * Binds an ordered equipment list to five fixed picture slots and the four arrows between them,
 * all looked up once at inflation. setData walks the slots by index, so slot i shows
 * equipmentList[i]. Any slot past the end of the list is hidden, together with the arrow in front
 * of it.
 */
package com.brarofen.post.view.lineup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.bean.lineup.LineupRobEquipOrderInfo
import com.brarofen.group.R
import com.brarofen.post.utils.TxcHomeDataUtils

/**
 * The lineup detail's equipment order: up to five equipment pictures in order with arrows between
 * them; a tap opens the equipment pop.
 */
class LineupRobEquipOrderInfoLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val pics: List<ImageView>
    private val nexts: List<View>

    init {
        val view = inflate(context, R.layout.layout_lineup_rob_equip_order_info, this)
        // The order of these ids is the display order. nexts[k] is the arrow between pics[k] and
        // pics[k+1].
        pics = listOf(R.id.ivRobEquipOrderOne, R.id.ivRobEquipOrderTwo, R.id.ivRobEquipOrderThree,
            R.id.ivRobEquipOrderFour, R.id.ivRobEquipOrderFive).map { view.findViewById<ImageView>(it) }
        nexts = listOf(R.id.ivRobEquipOrderNextOne, R.id.ivRobEquipOrderNextTwo, R.id.ivRobEquipOrderNextThree,
            R.id.ivRobEquipOrderNextFour).map { view.findViewById<View>(it) }
    }

    fun setData(info: LineupRobEquipOrderInfo) {
        pics.forEachIndexed { index, iv ->
            val equipment = info.equipmentList.getOrNull(index)
            iv.visibility = if (equipment == null) GONE else VISIBLE
            // Each arrow copies the visibility of the slot after it. With three items, slots 0–2
            // and arrows 0–1 show, while slots 3–4 and arrows 2–3 are gone.
            if (index > 0) nexts[index - 1].visibility = iv.visibility
            if (equipment != null) {
                GlideTools.loadImageCenterCrop(context, equipment.picture, iv, true, 2, com.brarofen.android.R.color.base_transparent)
                // The listener captures this slot's equipment, so a tap opens the pop for the
                // equipment shown in it.
                iv.setOnClickListener { TxcHomeDataUtils.showJavaHeroEquipPop(context, equipment.id.toString()) }
            }
        }
    }
}
