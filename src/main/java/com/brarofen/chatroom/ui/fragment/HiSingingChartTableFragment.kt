/*
 * Builds a four-tab chart screen in which each tab holds a HiSingingChartTableListFragment created
 * with its tab index and the cid passed in through instance. setUpView reads cid from the
 * arguments, rebuilds the title and page lists, wraps the pages in the nested CommonPageAdapter
 * and links the tab strip to the pager. The adapter keeps its own copy of the pages with a running
 * id for each one. Pages can then be added or replaced later while the pager still tells old and
 * new pages apart.
 */
package com.brarofen.chatroom.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.chatroom.databinding.FragmentHiSingingChartTableBinding

class HiSingingChartTableFragment : BaseBindingFragment<FragmentHiSingingChartTableBinding>() {
    private var cid: Int = 0
    private val fragments: ArrayList<Fragment> = ArrayList()
    private val titleList: ArrayList<String> = ArrayList()
    private lateinit var mVPAdapter: CommonPageAdapter

    companion object {
        /**
         * Stores cid in the arguments Bundle so it is restored with the fragment after recreation;
         * setUpView reads it back.
         */
        fun instance(cid: Int): HiSingingChartTableFragment {
            val bundle = Bundle()
            bundle.putInt("cid", cid)
            val fragment = HiSingingChartTableFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setUpView() {
        arguments?.let {
            // A missing key reads as 0, the same as the field's default.
            cid = it.getInt("cid")
        }
        // Clearing first keeps a second setUpView call, such as after the view is recreated, from
        // doubling the tabs and pages.
        titleList.clear()
        fragments.clear()
        titleList.add("昨天")
        titleList.add("今天")
        titleList.add("热门")
        titleList.add("我的")
        // The first argument matches the tab's position in titleList, 0 to 3.
        fragments.add(
            HiSingingChartTableListFragment.instance(
                0,
                cid
            )
        )
        fragments.add(
            HiSingingChartTableListFragment.instance(
                1,
                cid
            )
        )
        fragments.add(
            HiSingingChartTableListFragment.instance(
                2,
                cid
            )
        )
        fragments.add(
            HiSingingChartTableListFragment.instance(
                3,
                cid
            )
        )
        mVPAdapter = CommonPageAdapter(
            childFragmentManager,
            fragments
        )
        binding.vpContent.adapter = mVPAdapter
        binding.rvTab.setViewPager(binding.vpContent, titleList.toTypedArray())
        // With four pages this is 3, so every page stays alive whichever tab is current.
        binding.vpContent.offscreenPageLimit = fragments.size - 1
        // Opens on the second tab, index 1.
        binding.vpContent.currentItem = 1
    }

    override fun setUpListener() {
    }

    override fun observeState() {
    }

    /**
     * fm must be non-null, since the !! throws NullPointerException otherwise. The primary
     * constructor starts with no pages, and the secondary one copies the given list, so later
     * changes to the caller's list do not reach the adapter.
     */
    class CommonPageAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        private val mFragmentList: MutableList<Fragment> = java.util.ArrayList()
        fun getFragmentList(): List<Fragment> {
            return mFragmentList
        }

        private val mItemIdList: MutableList<Int> = java.util.ArrayList()
        /**
         * Next id to hand out; it only grows, even across updatePage, so no id is reused. For
         * example, four pages at construction get ids 0 to 3 and leave id at 4, and addPage(1, f)
         * then gives f id 4, making the id list 0, 4, 1, 2, 3.
         */
        private var id = 0
        private var mFm: FragmentManager? = null
        constructor(fm: FragmentManager?, fragmentList: List<Fragment>) : this(fm) {
            mFm = fm
            fragmentList.forEach { fragment ->
                mFragmentList.add(fragment)
                mItemIdList.add(id++)
            }
        }

        fun addPage(index: Int, fragment: Fragment) {
            mFragmentList.add(index, fragment)
            mItemIdList.add(index, id++)
            notifyDataSetChanged()
        }
        fun addPage(fragment: Fragment) {
            mFragmentList.add(fragment)
            mItemIdList.add(id++)
            notifyDataSetChanged()
        }

        /**
         * Replaces every page and gives each one a fresh id, so the pager treats them all as new
         * rather than reusing fragments cached under old ids.
         */
        fun updatePage(fragmentList: List<Fragment>) {
            mFragmentList.clear()
            mItemIdList.clear()
            fragmentList.forEach { fragment ->
                mFragmentList.add(fragment)
                mItemIdList.add(id++)
            }
            notifyDataSetChanged()
        }

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        /**
         * A known fragment reports its current index, while a removed one returns POSITION_NONE so
         * the pager drops it on notifyDataSetChanged. A non-fragment object falls back to the
         * default answer.
         */
        override fun getItemPosition(`object`: Any): Int {
            return if (`object` is Fragment) {
                if (mFragmentList.contains(`object`)) mFragmentList.indexOf(`object`)
                else POSITION_NONE
            } else super.getItemPosition(`object`)
        }

        /**
         * FragmentPagerAdapter uses this id to name and look up the fragment it keeps for a page.
         * A fresh id for each inserted page stops it from showing a cached fragment at the wrong
         * position.
         */
        override fun getItemId(position: Int): Long {
            return mItemIdList[position].toLong()
        }
    }
}
