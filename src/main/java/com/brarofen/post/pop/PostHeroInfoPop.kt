/*
 * Centred pop showing one hero's picture, name and fee once setData fills its views; a tap outside
 * or on the close icon closes it.
 */
package com.brarofen.post.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.group.R
import com.brarofen.post.bean.HeroDetailItem
import razerdp.basepopup.BasePopupWindow

/**
 * @describe:英雄信息（头像、名称、费用）
 */
class PostHeroInfoPop(context: Context) : BasePopupWindow(context) {
    init {
        this.setPopupGravity(Gravity.CENTER)
        setOutSideDismiss(true)
        findViewById<View>(R.id.ivPopClose).setOnClickListener { dismiss() }
    }

    fun setData(hero: HeroDetailItem?) {
        findViewById<TextView>(R.id.tvHeroName).text = hero?.name ?: ""
        // The fee line shows only for a positive fee, e.g. fee 3 gives "3费". A null hero, or a fee
        // of 0 or less, leaves it empty.
        findViewById<TextView>(R.id.tvHeroFee).text = if (hero != null && hero.fee > 0) "${hero.fee}费" else ""
        GlideTools.loadImageCenterCrop(context, hero?.picture, findViewById<ImageView>(R.id.ivHero), 1, -1)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_layout_hero_info)
    }
}
