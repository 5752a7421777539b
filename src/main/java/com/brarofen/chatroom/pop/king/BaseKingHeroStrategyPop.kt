/*
 * Builds a popup on a transparent background that shows a hero's strategy text and two rows of
 * hero icons with names, all taken from the optional KingHeroListItem passed in. Everything is
 * wired once, from init: initViews finds the views, moves the arrow by the caller's position and
 * fills both rows through addHeroListView. Showing and dismissing each play a 200 ms scale about
 * the centre between 0.1 and 1.
 */
package com.brarofen.chatroom.pop.king

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.brarofen.android.R
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.bean.KingHeroItem
import com.brarofen.chatroom.bean.KingHeroListItem

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * currPosition only decides where the arrow sits; a null heroItem leaves the strategy text and
 * both rows as the layout defines them.
 */
class BaseKingHeroStrategyPop(private val context: Context, private val currPosition: Int, private val heroItem: KingHeroListItem?) : BasePopupWindow(context) {

    private var llRestrainHeros: LinearLayout? = null
    private var llRestrainedHeros: LinearLayout? = null

    init {
        setBackground(R.color.base_transparent)
        initViews()
    }

    override fun onCreateShowAnimation(): Animation =
            AnimationHelper.asAnimation()
                    .withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(200))
                    .toShow()

    override fun onCreateDismissAnimation(): Animation =
            AnimationHelper.asAnimation()
                    .withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(200))
                    .toShow()
    override fun onCreateContentView(): View =
            createPopupById(com.brarofen.chatroom.R.layout.pop_layout_introduct_king_hero)

    private fun initViews() {
        findViewById<View>(com.brarofen.chatroom.R.id.ivClose).setOnClickListener {
            dismiss()
        }
        val tvStrategy = findViewById<TextView>(com.brarofen.chatroom.R.id.tvStrategy)
        val ivArrow = findViewById<View>(com.brarofen.chatroom.R.id.ivArrow)
        // Positions below 3 keep the arrow where the layout puts it. Otherwise the arrow is
        // resized to 15x18dp, with a 100dp top margin at position 3 and 171dp at any higher
        // position.
        if (currPosition >= 3) {
            val layoutParams = FrameLayout.LayoutParams(DimensionUtil.dp2px(15f), DimensionUtil.dp2px(18f))
            if (currPosition == 3) {
                layoutParams.topMargin = DimensionUtil.dp2px(100f)
            } else {
                layoutParams.topMargin = DimensionUtil.dp2px(171f)
            }
            ivArrow.layoutParams = layoutParams
        }
        llRestrainHeros = findViewById(com.brarofen.chatroom.R.id.llRestrainHeros)
        llRestrainedHeros = findViewById(com.brarofen.chatroom.R.id.llRestrainedHeros)
        heroItem?.let {
            tvStrategy.text = it.strategy
            addHeroListView(it.restrain_list, llRestrainHeros)
            addHeroListView(it.restrained_list, llRestrainedHeros)
        }
    }

    /**
     * Adds one inflated item per hero in list order; a null or empty list adds nothing, and with a
     * null container the items are still inflated and filled but never attached.
     */
    private fun addHeroListView(heroList: List<KingHeroItem>?, container: LinearLayout?) {
        if (heroList.isNullOrEmpty()) {
            return
        }
        for (item in heroList) {
            val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
            // Inflated without a parent, so the wrap-content params are supplied to addView
            // instead.
            val heroView = LayoutInflater.from(context).inflate(com.brarofen.chatroom.R.layout.item_layout_king_introduct_hero, null)
            container?.addView(heroView, layoutParams)
            val iconView = heroView.findViewById<ImageView>(com.brarofen.chatroom.R.id.ivPlayHero)
            GlideTools.loadImageCenterCrop(context, item.pic, iconView, true, 0, R.color.base_transparent)
            // The icon and name are set after addView, on the same view instance that is already
            // in the container.
            heroView.findViewById<TextView>(com.brarofen.chatroom.R.id.tvHeroName).text = item.name
        }
    }
}
