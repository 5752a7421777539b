/*
 * Hosts a tabbed pager of lineup pages for one season. Setup reads the season tag from the
 * arguments and asks the view model for the tag list, or shows the network error view when
 * offline. observeState collects the view model's flow, and each TagDataSuccess rebuilds the tab
 * names and one TxcNewLineUpFragment per tag, then binds them to the tab layout and reports the
 * first tab. Later season switches either fetch again, if no tag data has arrived yet, or pass the
 * new season to every child page, while a refresh reaches only the visible page.
 */
package com.brarofen.post.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.OnTabSelectListener
import com.brarofen.group.databinding.FragmentGroupTxcNewLineUpPageBinding
import com.brarofen.post.fragment.TxcLineUpPageFragmentViewModel.JavaTxcNewLineUpEven.TagDataSuccess
import kotlinx.coroutines.launch

class TxcLineUpPageFragment : BaseBindingFragment<FragmentGroupTxcNewLineUpPageBinding>() {

    private val viewModel: TxcLineUpPageFragmentViewModel by viewModels()

    /**
     * 当前赛季阶段
     */
    private var seasonTag: String = ""
    /**
     * Parallel to tabFragmentList: index i holds the title and the page of tab i, and both lists
     * are rebuilt together in getHomeDataSuccess.
     */
    private val tabNameList: ArrayList<String> = ArrayList()
    private val tabFragmentList: ArrayList<Fragment> = ArrayList()
    /**
     * Stays null until the first successful load, and onSwitchSeason uses it to choose between
     * fetching and forwarding.
     */
    var tagData: TagDataSuccess? = null

    companion object{
        /**
         * The tag is stored under "tagType", which setUpView reads back, falling back to an empty
         * string.
         */
        fun getInstance(currentSeasonTag:String): TxcLineUpPageFragment
        {
            val fragment = TxcLineUpPageFragment()
            val arg = Bundle()
            arg.putString("tagType", currentSeasonTag)
            fragment.arguments = arg
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setUpView() {
        arguments?.let {
            seasonTag = it.getString("tagType", "")
        }
        if (NetworkUtil.isAvailable(context)) {
            viewModel?.getFirstHomeData()
        } else {
            binding.emptyStatusView.visibility = View.VISIBLE
            binding.emptyScroll.visibility = View.VISIBLE
            binding.emptyStatusView.showNetErrorView()
        }
    }

    override fun setUpListener() {
        // Retry uses the same fetch, and its result arrives through the flow collected in
        // observeState.
        binding.emptyStatusView.setRetryLoadListener {
            viewModel?.getFirstHomeData()
        }
    }

    fun onRefreshData() {
        try {
            // Only the page at viewPager.currentItem is refreshed; with three tabs and currentItem
            // 2, only the third child reloads. Nothing happens before tabs exist.
            if (tabNameList.size != 0 && tabFragmentList.size != 0) {
                val currentItem = binding.viewPager.currentItem
                for (i in tabFragmentList.indices) {
                    if (currentItem == i) {
                        val fragment = tabFragmentList[i] as TxcNewLineUpFragment?
                        fragment?.onRefreshData()
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    fun onSwitchSeason(seasonId: String) {
        // Set first, so a fetch triggered below builds its children with the new season, or the
        // forwarding loop passes it on.
        seasonTag = seasonId
        if (tagData == null){
              if (NetworkUtil.isAvailable(context)) {
                  viewModel?.getFirstHomeData()
              } else {
                  binding.emptyStatusView.visibility = View.VISIBLE
                  binding.emptyScroll.visibility = View.VISIBLE
                  binding.emptyStatusView.showNetErrorView()
              }
        }else{
            for(tabFragment in tabFragmentList){
                val lineUp = tabFragment as TxcNewLineUpFragment
                lineUp?.onSwitchSeason(seasonTag)
            }
        }
    }

    override fun observeState() {
        // The collection runs in lifecycleScope, so it stops when the fragment's lifecycle ends.
        lifecycleScope.launch {
            viewModel?.javaNewHomeFlow?.collect {
                when (it) {
                    is TagDataSuccess -> getHomeDataSuccess(it)
                    else -> Unit
                }
            }
        }
    }

    private var selectId:String = ""
    private var selectName:String  = ""

    private fun getHomeDataSuccess(event: TagDataSuccess) {
        // Returns early so the views are not touched once the fragment is no longer added.
        if (!isAdded) {
            return
        }
        tagData = event
        // Both lists are cleared before rebuilding so their indexes stay aligned with the new
        // dataTagList.
        tabNameList.clear()
        tabFragmentList.clear()
        if (event.dataTagList != null && !event.dataTagList.isEmpty()) {
            binding.emptyStatusView.visibility = View.GONE
            binding.emptyStatusView.hideAllView()
            binding.emptyScroll.visibility = View.GONE
            for (bean in event.dataTagList) {
                tabNameList.add(bean.name)
                tabFragmentList.add(TxcNewLineUpFragment.getInstance(bean.id, seasonTag))
            }
            binding.viewPager.offscreenPageLimit = 1
            binding.tabLayout.setFragmentLifecycleBehavior(1)
            binding.tabLayout.setViewPager(binding.viewPager, tabNameList.toTypedArray<String>(), childFragmentManager, tabFragmentList)
            binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // position indexes dataTagList directly because tabs were created in the same
                    // order as the list.
                    selectId=event.dataTagList[position].id
                    selectName=event.dataTagList[position].name
                    // 埋点
                    addReport("switch",selectId, selectName)
                }
                override fun onTabReselect(position: Int) {}
                override fun updateTabSelection(view: View, selected: Boolean) {
                }
            })
            // The first tag is taken as the initial selection; it is reported with an empty
            // action, so the report carries no "action" key.
            selectId=event.dataTagList[0].id
            selectName=event.dataTagList[0].name
            // 埋点
            addReport("",selectId, selectName)
        } else {
            binding.emptyStatusView.visibility = View.VISIBLE
            binding.emptyStatusView.showNetErrorView()
            binding.emptyScroll.visibility = View.VISIBLE
        }
    }

    public fun addReport( action:String, below_type_id:String, below_type_title:String) {
        try {
            val map: MutableMap<String, String> = HashMap()
            // An empty action leaves the key out, while type_id and type_title are the same fixed
            // values in every report.
            if (!TextUtils.isEmpty(action)) {
                map["action"] = action
            }
            map["type_id"] = "1"
            map["type_title"] = "阵容"
            map["below_type_id"] = below_type_id
            map["below_type_title"] = below_type_title
            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun addSwitchReport(){
        // Reports the last selected or initial tab again with the "switch" action.
        addReport("switch",selectId.toString(), selectName)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
