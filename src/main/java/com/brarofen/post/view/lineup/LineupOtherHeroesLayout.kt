/*
 * Shows a lineup's extra heroes in a five-column RecyclerView whose adapter binds the heros list
 * owned by this view. setOtherHeroData stores the picture size, refills that list in place and
 * notifies the adapter. The adapter reads heroWidth each time it binds a cell, so the width has to
 * be stored before the notify.
 */
package com.brarofen.post.view.lineup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.bean.lineup.HeroInfo
import com.brarofen.chatroom.bean.lineup.LineupOtherHeroInfo
import com.brarofen.group.R
import com.brarofen.post.utils.TxcHomeDataUtils

/**
 * The lineup detail's other heroes: a five-column grid of hero cells (picture and name); a tap on
 * a hero with an id opens the hero pop.
 */
class LineupOtherHeroesLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val rvOtherHero: RecyclerView
    /**
     * Handed to the adapter once at construction; after that only its contents change, through
     * clear and addAll.
     */
    private val heros: MutableList<HeroInfo> = ArrayList()
    /**
     * Side of the square hero picture. The start value 0 keeps the picture size set by the item
     * layout.
     */
    private var heroWidth = 0

    init {
        val view = inflate(context, R.layout.layout_lineup_other_heroes, this)
        rvOtherHero = view.findViewById(R.id.rvOtherHero)
        rvOtherHero.layoutManager = GridLayoutManager(context, 5)
        rvOtherHero.adapter = object : CommonAdapter<HeroInfo>(context, R.layout.layout_java_lineup_other_heroes_item, heros) {
            override fun convert(holder: ViewHolder, item: HeroInfo, position: Int) {
                val iv = holder.getView<ImageView>(R.id.ivHeroItem)
                // Only a positive width overrides the picture's layout params and makes it square.
                // For example, heroWidth 60 sets both width and height to 60, while 0 leaves the
                // item layout's size.
                if (heroWidth > 0) iv.layoutParams = iv.layoutParams.apply { width = heroWidth; height = heroWidth }
                GlideTools.loadImageCenterCrop(context, item.picture, iv, true, 2, com.brarofen.android.R.color.base_transparent)
                holder.setText(R.id.tvHeroName, item.name)
                holder.setOnClickListener(R.id.cdHeroContent, View.OnClickListener {
                    // Heroes with an id of 0 or below get no pop. Otherwise the id is passed as a
                    // string together with the hero's season.
                    if (item.id > 0) TxcHomeDataUtils.showJavaHeroPop(getContext(), item.id.toString(), item.season)
                })
            }
        }
    }

    fun setOtherHeroData(info: LineupOtherHeroInfo, heroWidth: Int, equipWidth: Int) {
        this.heroWidth = heroWidth
        heros.clear()
        heros.addAll(info.heroInfoList)
        // An empty list hides the whole layout rather than showing an empty grid. A later call
        // with heroes shows it again.
        visibility = if (heros.isEmpty()) GONE else VISIBLE
        rvOtherHero.adapter?.notifyDataSetChanged()
    }
}
