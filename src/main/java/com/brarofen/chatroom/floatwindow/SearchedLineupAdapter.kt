/*
 * Binds each searched lineup row: a rating icon, a title, a copy button wired to
 * CopyLineupCodeClickListener, and a horizontal nested list of the lineup's heroes drawn by
 * SearchedHeroAdapter. Taps on any hero icon go through SearchedHeroItemClickListener with the
 * row's position, so every icon in a row leads to the same lineup detail.
 */
package com.brarofen.chatroom.floatwindow

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.core.AppContext
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.lineup.HeroInfo
import com.brarofen.chatroom.bean.lineup.LineupSearchedData

class SearchedLineupAdapter(
    layoutId: Int,
    private val utils: JCCHelperFloatWindowUtils,
    context: Context?,
    datas: MutableList<LineupSearchedData>?
) : CommonAdapter<LineupSearchedData>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder, item: LineupSearchedData?, position: Int) {

        if (item == null) return

        GlideTools.loadImageCenterCrop(
            AppContext.mAppContext,
            item.rateLabelIcon,
            holder.getView<View>(R.id.ivLineupLevel) as ImageView?,
            0,
            -1
        )
        holder.setText(R.id.tvLineupTitle, item.name)
        // A fresh listener on each bind keeps the copied code tied to the item now shown in this
        // recycled row.
        holder.setOnClickListener(R.id.flCopyLineupCode,
            CopyLineupCodeClickListener(utils, item))
        val recyclerHero: RecyclerView = holder.getView(R.id.recyclerLineup)
        // A new adapter, layout manager and animator are built on every bind, replacing whatever
        // the recycled nested RecyclerView held before.
        val heroAdapter = SearchedHeroAdapter(
            AppContext.mAppContext,
            R.layout.room_layout_search_lineup_hero_item,
            item.heroList as MutableList<HeroInfo>?
        )
        // The row position is captured here, not a hero index, so the detail that opens matches
        // this lineup.
        heroAdapter.setOnItemClickListener(SearchedHeroItemClickListener(utils, position))
        recyclerHero.layoutManager =
            LinearLayoutManager(AppContext.mAppContext, LinearLayoutManager.HORIZONTAL, false)
        recyclerHero.itemAnimator = DefaultItemAnimator()
        recyclerHero.adapter = heroAdapter
    }
}
