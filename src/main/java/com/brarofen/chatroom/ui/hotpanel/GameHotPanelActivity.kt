/*
 * Shows a tabbed panel of hot lists. On setup it asks the view model for tab data, and when a
 * TabDataEvent arrives it builds one list fragment per tab and binds them, with titles, to the
 * pager through the tab layout. A separate ui state flow drives the loading indicator and switches
 * the status view between empty, network error and hidden. Page selection reports a switch event
 * carrying the selected tab's description, which needs hotTabLists to be set by initViewPager
 * first.
 */
package com.brarofen.chatroom.ui.hotpanel

import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.collectLastLifecycleFlow
import com.brarofen.android.uitl.onPageSelected
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.chatroom.databinding.ActivityGameHotPanelBinding

class GameHotPanelActivity : BaseBindingActivity<ActivityGameHotPanelBinding>() {
    private val viewModel by viewModels<GameHotPanelViewModel>()
    private var tabFragments: MutableList<GameHotPanelListFragment> = mutableListOf()
    /**
     * Kept so page-change callbacks can look up a tab by index; it is null until the first
     * TabDataEvent, so earlier selections report a null type.
     */
    private var hotTabLists: List<HotTabBean>? = null

    companion object {

        const val REQUEST_CODE_HOME_REFRESH = 100
    }

    override fun setUpView() {
        setCurrentBarType(3)
        // The request returns nothing here; its results arrive through the flows collected in
        // observeState.
        viewModel.getHotPanelTab()
    }

    override fun setUpListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.viewPager.onPageSelected {
            addReport(hotTabLists?.getOrNull(it)?.des)
        }
        ReportEvenUtils.setPageNameAndReport("hot_type")
    }

    override fun observeState() {
        collectLastLifecycleFlow(viewModel.event) {
            when (it) {
                is GameHotPanelViewModel.Event.TabDataEvent -> {
                    initViewPager(it.bannerList)
                }
            }
        }
        collectLastLifecycleFlow(viewModel.uiState) {
            binding.loadingView.isVisible = it.isLoading
            // Empty is checked first, so it wins when both flags are set.
            when {
                it.isEmpty -> {
                    binding.emptyStatusView.isVisible = true
                    binding.emptyStatusView.showEmptyDataView()
                }
                it.isError -> {
                    binding.emptyStatusView.isVisible = true
                    binding.emptyStatusView.showNetErrorView()
                }
                else -> {
                    binding.emptyStatusView.isVisible = false
                }
            }
        }
    }

    private fun initViewPager(hotTabs: List<HotTabBean>) {
        hotTabLists = hotTabs
        // Replaces any earlier fragment list, with one fragment per bean in the same order as
        // hotTabLists.
        tabFragments = hotTabs.mapTo(mutableListOf()) {
            GameHotPanelListFragment.getInstance(it)
        }
        // Tabs without a description get a fragment but no title
        binding.tabLayout.setViewPager(
            binding.viewPager,
            hotTabs.mapNotNull {
                it.des
            }.toTypedArray(),
            this,
            tabFragments
        )
    }

    private fun addReport(type: String?) {
        // Reporting failures are caught and printed, so a page switch never crashes the activity.
        try {
            val map = HashMap<String, String?>()
            map["action"] = "switch"
            map["type"] = type
            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
