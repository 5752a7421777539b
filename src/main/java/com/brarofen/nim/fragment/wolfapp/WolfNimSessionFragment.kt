/*
 * Hosts three pages in a view pager behind a tab layout: recent conversations, friends, and people
 * played with. setUpView builds the page list and binds it to the tabs, three seconds later when
 * delay is true. setUpListener reports each page switch and puts the long-press listener on the
 * toolbar. onResume reports the page name and calls onResume on each held page.
 */
package com.brarofen.nim.fragment.wolfapp

import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.nim.databinding.NimWolfFraSessionBinding
import com.brarofen.nim.fragment.TwRecentContactsFragment
import com.brarofen.nim.ui.friend.WolfFriendFragment
import com.brarofen.nim.ui.friend.WolfTogetherPlayFragment

/**
 * 功能：聊天消息列表
 */
class WolfNimSessionFragment(var delay: Boolean = false) : BaseBindingFragment<NimWolfFraSessionBinding>() {
    private val listFragments = ArrayList<Fragment>()

    override fun setUpView() {
        // A missing argument gives null and zero is skipped, so the pager keeps its layout margin
        // unless a nonzero value is passed.
        val bottomMargin = arguments?.getInt("vpBottomMargin")
        if (bottomMargin != null && bottomMargin != 0) {
            // The cast throws if the pager's parent does not use RelativeLayout params.
            val layoutParams = binding.vpContent.layoutParams as RelativeLayout.LayoutParams
            layoutParams.bottomMargin = bottomMargin
            binding.vpContent.layoutParams = layoutParams
        }

        // This order must match the tab titles and the position mapping in onPageSelected.
        listFragments.add(TwRecentContactsFragment())
        listFragments.add( WolfFriendFragment())
        listFragments.add(WolfTogetherPlayFragment())
        // With delay the binding waits 3000 ms; with 0 ms it is still posted to run later on the
        // main thread, not inline.
        binding.vpContent.postDelayed({
            // A limit of 2 with three pages keeps every page alive whichever one is shown.
            binding.vpContent.offscreenPageLimit = 2
            binding.tabLayout.setViewPager(
                binding.vpContent, arrayOf(
                    "消息",
                    "好友",
                    "玩过"
                ), childFragmentManager, listFragments
            )
        },if(delay) 3000 else 0)
    }

    override fun setUpListener() {
        binding.vpContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
            }

            override fun onPageSelected(position: Int) {
                addReport(
                    "switch",
                    when (position) {
                        0 -> "message"
                        2 -> "havePlay"
                        1 -> "friends"
                        else -> "message"
                    }
                )
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })
        binding.toolbar.setOnLongClickListener(LongClickRevertListener())
    }

    /**
     * Fragment显示的时候处理事件
     */
    override fun onResume() {
        super.onResume()
        ReportEvenUtils.setPageNameAndReport("friends")

        // Calls onResume directly on each page fragment in the list.
        for (singleFragment in listFragments) {
            if (singleFragment != null)
                singleFragment.onResume()
        }
    }

    override fun observeState() {}

    private fun addReport(action: String, title: String) {
        // Report failures are printed and swallowed so a page switch is never interrupted.
        try {
            val logMap = HashMap<String, String>()
            logMap["action"] = action
            logMap["title"] = title
            ReportEvenUtils.reportEven(logMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
