/*
 * Shows a bottom dialog holding two tabbed pages of puzzle records for one room id. Each page is a
 * SituationPuzzleRecordItemFragment built with the same cid and a type of 0 or 1. initViews first
 * reads the arguments, then applies the held theme's gradient to the root, finds the tab layout
 * and pager, and builds the pages through initData. Tab text colors are themed after the pager is
 * attached, and then the first page is marked selected.
 */
package com.brarofen.chatroom.pop.popfragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.widget.TwTabLayout
import com.brarofen.chatroom.R
import com.brarofen.chatroom.ui.fragment.BaseBottomDialogFragment
import com.brarofen.chatroom.views.situationpuzzle.SituationPuzzleThemeApplier
import com.brarofen.chatroom.views.situationpuzzle.SituationPuzzleThemeHolder

class SituationPuzzleRecordDialogFragment : BaseBottomDialogFragment() {


    private var tabLayout: TwTabLayout? = null
    private var vpContent: ViewPager? = null
    private var fragmentList = ArrayList<Fragment>()
    /**
     * Read from the arguments in initViews and passed to both pages; it stays 0 when no arguments
     * are set.
     */
    private var cid = 0
    private var typeId = 0

    companion object {
        /**
         * Packs cid and defaultSelect into the arguments bundle; initViews reads cid back under
         * the same key.
         */
        fun getInstance(cid: Int, defaultSelect: Int): SituationPuzzleRecordDialogFragment {
            val fragment = SituationPuzzleRecordDialogFragment()
            val bundle = Bundle()
            bundle.putInt("cid", cid)
            bundle.putInt("defaultSelect", defaultSelect)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.pop_situation_puzzle_game_record
    }

    override fun initViews(rootView: View?) {
        val argument = arguments
        if (argument != null) {
            cid = argument.getInt("cid")
            typeId = argument.getInt("typeId")
        }
        // Arguments are read before this check, so cid is set even without a root view, but then
        // no views or pages are built.
        if (rootView == null) return
        // The gradient is applied only while a theme is held; otherwise the layout keeps its own
        // background.
        SituationPuzzleThemeHolder.get()?.let { theme ->
            SituationPuzzleThemeApplier.applyPopRootGradient(
                rootView.findViewById(R.id.clSituationPuzzleRecordRoot),
                theme
            )
        }
        tabLayout = rootView.findViewById(R.id.tabLayout)
        vpContent = rootView.findViewById(R.id.viewPager)
        initData()
    }

    override fun getDialogDimAmount(): Float {
        return 0.01f //外部dim,弹窗后面的背景
    }

    fun initData() {
        initViewPager()
    }

    fun initViewPager() {
        // Pages are created only when the host is an AppCompatActivity; otherwise the pager is
        // left without content.
        if (activity != null && activity is AppCompatActivity) {
            fragmentList.add(SituationPuzzleRecordItemFragment.getInstance(cid, 0))
            fragmentList.add(SituationPuzzleRecordItemFragment.getInstance(cid, 1))
            val title = arrayOf("参与的汤", "我解密的")
            // With exactly two pages, a limit of 2 keeps both page fragments retained while
            // switching tabs.
            vpContent?.offscreenPageLimit = 2
            // Titles pair with fragmentList by index: the first tab shows type 0 records and the
            // second shows type 1.
            tabLayout?.setViewPager(vpContent, title, childFragmentManager, fragmentList)
            applyTabThemeColors()
            tabLayout?.onPageSelected(0)
        }
    }

    /**
     * Each tab color is replaced only when the theme supplies a non-empty value, with the given
     * constant passed to parseColorOrDefault as the fallback; with no tab layout or no theme,
     * nothing changes.
     */
    private fun applyTabThemeColors() {
        val tab = tabLayout ?: return
        val theme = SituationPuzzleThemeHolder.get() ?: return
        if (!theme.participatingSoup_tabSelected_color.isNullOrEmpty()) {
            tab.setTextSelectColor(
                SituationPuzzleThemeApplier.parseColorOrDefault(
                    theme.participatingSoup_tabSelected_color,
                    ColorUtils.parseColor("#D6E4FF")
                )
            )
        }
        if (!theme.participatingSoup_tabNormal_color.isNullOrEmpty()) {
            tab.setTextUnselectColor(
                SituationPuzzleThemeApplier.parseColorOrDefault(
                    theme.participatingSoup_tabNormal_color,
                    ColorUtils.parseColor("#99D6E4FF")
                )
            )
        }
    }
}
