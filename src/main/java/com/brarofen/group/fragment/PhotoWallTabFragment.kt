/*
 * Builds the photo wall ranking screen's sub-tabs. The ranking bean arrives in the fragment
 * arguments, and initViews picks either a single-row week tab bar or a two-level month tab bar,
 * based on how many cycles are enabled. Each sub-cycle becomes one PhotoWallSubTabListFragment
 * page in a shared ViewPager, and listeners set in initListener keep the tab bars and the pager in
 * step. The isMonthRank flag, set during setup, tells the page listener which tab bar to drive.
 * Red dots mark sub-cycles whose hasReward is 1, and they can be refreshed later through
 * ISubTabRedDotRefresh.
 */
package com.brarofen.group.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.roundview.RoundRelativeLayout
import com.flyco.tablayout.ComplexSegmentTabLayout
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.SubTitles
import com.flyco.tablayout.listener.OnTabSelectListener
import com.brarofen.android.ui.fragment.BaseAppFragment
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.onPageSelected
import com.brarofen.group.R
import com.brarofen.group.adapter.TabFragmentPagerAdapter
import com.brarofen.group.bean.PwRankTabBean
import com.brarofen.group.bean.SubPwRankTab
import com.brarofen.group.bean.SubSubPwRankTab

class PhotoWallTabFragment : BaseAppFragment(), ISubTabRedDotRefresh {

    private lateinit var subTabLayoutOut: RoundRelativeLayout
    private lateinit var tablayoutWeeks: SegmentTabLayout
    private lateinit var tablayoutMonths: ComplexSegmentTabLayout
    private lateinit var vpSubContent: ViewPager

    /**
     * Stays null until initViews reads it from the arguments; while it is null, no tabs or pages
     * are built.
     */
    private var rankTabBean: PwRankTabBean? = null

    /**
     * True only when exactly two cycles are enabled; it decides which tab bar the page listener
     * updates.
     */
    private var isMonthRank = false

    override fun getContentViewId() =
            if (PlatformUtil.isUseTxcUI()) R.layout.fragment_photo_wall_tab_txc else R.layout.fragment_photo_wall_tab

    override fun initViews() {
        rankTabBean = arguments?.getParcelable("rankTabBean")
        subTabLayoutOut = rootView.findViewById(R.id.subTabLayoutOut)
        tablayoutWeeks = rootView.findViewById(R.id.tablayoutWeeks)
        tablayoutMonths = rootView.findViewById(R.id.tablayoutMonths)
        vpSubContent = rootView.findViewById(R.id.vpSubContent)

        rankTabBean?.let { initSubTabViewPager(it) }
    }

    fun initSubTabViewPager(rankTabBean: PwRankTabBean) {
        // Counts the enabled cycles and returns early when cycles is null. Exactly two selects the
        // month layout. Any other count uses the first enabled cycle, so with zero enabled nothing
        // is built.
        val size = rankTabBean.cycles?.count { it.enable } ?: return
        when (size) {
            2 -> {
                isMonthRank = true
                initTabMonth(rankTabBean)
            }
            else -> {
                isMonthRank = false
                rankTabBean.cycles?.firstOrNull { it.enable }?.let {
                    initTabWeek(rankTabBean.rankType, it)
                }
            }
        }
    }

    // 周榜
    private fun initTabWeek(rankType: Int, subTab: SubPwRankTab) {
        tablayoutWeeks.visibility = View.VISIBLE
        tablayoutMonths.visibility = View.GONE

        val subCycleList = subTab.subCycles

        subCycleList?.let {

            val tabTitles = subCycleList.map { it.cycleName }.toTypedArray()
            // Builds one page per sub-cycle, in the same order as the titles, so a tab's position
            // equals its pager position.
            val tbData = subCycleList.map { PhotoWallSubTabListFragment.newInstance(rankType, subTab.cycleType, it.subCycleType) }

            tablayoutWeeks.setTabData(tabTitles)
            val adapter = TabFragmentPagerAdapter(childFragmentManager, tbData, tabTitles.toList())
            vpSubContent.adapter = adapter
            tablayoutWeeks.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    vpSubContent.currentItem = position
                }

                override fun onTabReselect(position: Int) {
                }
            })
            // Marks each week tab by its index: a dot where hasReward is 1, cleared otherwise.
            subCycleList.forEachIndexed { index, subSubPwRankTab ->
                if (subSubPwRankTab.hasReward == 1) {
                    tablayoutWeeks.showDot(index)
                } else {
                    tablayoutWeeks.hideMsg(index)
                }
            }
        }

    }

    // 月榜
    private fun initTabMonth(rankTabBean: PwRankTabBean) {
        tablayoutWeeks.visibility = View.GONE
        tablayoutMonths.visibility = View.VISIBLE

        val cycles = rankTabBean.cycles
        cycles?.let {
            // Flattens every cycle's sub-cycles into one page list, copying each with its parent's
            // cycleType. Pages run cycle by cycle, so with two sub-cycles each, pages 0-1 belong
            // to cycle 0 and pages 2-3 to cycle 1.
            val subTabData = cycles.flatMap { it.subCycles!!.map { subCycle -> subCycle.copy(it.cycleType) } }
            val tbData = subTabData.map { tab ->
                PhotoWallSubTabListFragment.newInstance(rankTabBean.rankType, tab.cycleType, tab.subCycleType)
            }

            val subTabTitles = cycles.map {
                val subTitles = SubTitles()
                subTitles.title = it.cycleName
                subTitles.subTitles = it.subCycles!!.map { subTab -> subTab.cycleName }
                subTitles
            }
            // Page titles are blank strings; the month tab bar gets its titles from subTabTitles
            // instead.
            val adapter = TabFragmentPagerAdapter(childFragmentManager, tbData, tbData.map { "" })
            vpSubContent.adapter = adapter
            // Keeps every page alive; with 4 pages the limit is 3.
            vpSubContent.offscreenPageLimit = tbData.size - 1

            tablayoutMonths.setTabData(subTabTitles)
            refreshRedDot(subTabData)
        }
    }

    private fun refreshRedDot(tabData: List<SubSubPwRankTab>) {
        // Any exception thrown while marking tabs is printed, and the remaining tabs are skipped.
        try {
            tabData.forEachIndexed { index, subTab ->
                if (subTab.hasReward == 1) {
                    // Maps a flat index to a cycle tab and a sub-tab, two per cycle; for example,
                    // index 3 gives tab 1, sub-tab 1.
                    tablayoutMonths.showDot(index / 2, index % 2)
                } else {
                    tablayoutMonths.hideMsg(index / 2, index % 2)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Holds the previous pager page, starting at 0, so a move across the page 1/2 boundary can be
     * detected.
     */
    private var lastVpIndex = 0
    override fun initListener() {
        vpSubContent.onPageSelected {
            if (isMonthRank) {
                when {
                    // Moving from page 1 to 2 enters the second cycle, so the top tab becomes 1;
                    // moving from 2 back to 1 returns it to 0. Other moves leave the top tab
                    // unchanged.
                    lastVpIndex == 1 && it == 2 -> {
                        tablayoutMonths.currentTab = 1
                    }
                    lastVpIndex == 2 && it == 1 -> {
                        tablayoutMonths.currentTab = 0
                    }
                }
                lastVpIndex = it

                // Takes the page number modulo subTabLayoutSize; with a size of 2, page 3 selects
                // sub-tab 1.
                val subCycleIndex = it % tablayoutMonths.subTabLayoutSize
                tablayoutMonths.getCurSubTabLayout(tablayoutMonths.currentTab).setCurrentTab(subCycleIndex)
            } else {
                tablayoutWeeks.currentTab = it
            }
        }

        // Selecting a month sub-tab reports a pager index, and the pager moves there.
        tablayoutMonths.setSubTabOnSelectedListener {
            vpSubContent.currentItem = it
        }
    }

    /**
     * Rebuilds the flat list in the same order as initTabMonth so the indices match its dots. A
     * null bean or null cycles does nothing.
     */
    override fun refreshRedDot(rankTabBean: PwRankTabBean?) {
        rankTabBean?.cycles?.let { cycles ->
            val subCycles = cycles.flatMap { it.subCycles!!.map { subCycle -> subCycle.copy(it.cycleType) } }
            refreshRedDot(subCycles)
        }
    }

    companion object {
        /**
         * Stores the bean under the same "rankTabBean" key that initViews reads back.
         */
        fun newInstance(rankTabBean: PwRankTabBean): Fragment {
            val fragment = PhotoWallTabFragment()
            val arguments = bundleOf("rankTabBean" to rankTabBean)
            fragment.arguments = arguments
            return fragment
        }
    }
}
