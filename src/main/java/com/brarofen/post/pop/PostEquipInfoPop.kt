/*
 * Centred pop that shows one equipment's name and picture once setData fills it; a tap outside or
 * on the close icon dismisses it.
 */
package com.brarofen.post.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.group.R
import com.brarofen.post.bean.JccEquipment
import razerdp.basepopup.BasePopupWindow

/**
 * @describe:装备信息（图标、名称）
 */
class PostEquipInfoPop(context: Context) : BasePopupWindow(context) {
    init {
        this.setPopupGravity(Gravity.CENTER)
        setOutSideDismiss(true)
        findViewById<View>(R.id.ivPopClose).setOnClickListener { dismiss() }
    }

    fun setData(equipment: JccEquipment?) {
        // A null equipment clears the name and passes a null picture to GlideTools.
        findViewById<TextView>(R.id.tvEquipName).text = equipment?.name ?: ""
        GlideTools.loadImageCenterCrop(context, equipment?.picture, findViewById<ImageView>(R.id.ivEquip), 1, -1)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_layout_hero_equip_info)
    }
}
