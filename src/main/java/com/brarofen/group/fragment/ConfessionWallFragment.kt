/*
 * Shows a paged list of confession messages for a given cid, optionally keeping one confession
 * (passed in as JSON) at the top. Arguments are read in setUpView, and requests go to the view
 * model on first lazy load, pull-to-refresh, load-more and empty-view retry. Results return as
 * LoadListData events handled in observeState. curPage is shared by the listeners and each
 * request, and a page-1 event clears the adapter and decides whether the empty or network-error
 * view shows.
 */
package com.brarofen.group.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.core.AppContext
import com.brarofen.android.ui.base.BaseBindingLazyFragment
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.collectLastLifecycleFlow
import com.brarofen.group.adapter.ConfessionWallAdapter
import com.brarofen.group.bean.ConfessionMsgBean
import com.brarofen.group.databinding.FragmentGoupConfessionWallBinding

class ConfessionWallFragment :
    BaseBindingLazyFragment<FragmentGoupConfessionWallBinding>() {

    private var cid = 0
    private var confessionBean: ConfessionMsgBean? = null

    private val viewModel by viewModels<ConfessionWallViewModel>()
    private var curPage = 1
    private var adapter = ConfessionWallAdapter()

    companion object {
        @JvmStatic
        fun getInstance(cid: Int, confessionBeanJson: String?): Fragment {
            val fragment = ConfessionWallFragment()
            // These keys must match the ones read back in setUpView.
            fragment.arguments = bundleOf(
                "cid" to cid,
                "confessionBeanJson" to confessionBeanJson,
            )
            return fragment
        }
    }

    override fun setUpView() {
        cid = arguments?.getInt("cid") ?: 0
        // A parse failure is printed and yields null, and an empty or missing string also gives
        // null, so no confession is pinned and id 0 is sent.
        confessionBean = kotlin.runCatching {
            arguments?.getString("confessionBeanJson")?.run {
                if (isNotEmpty()) {
                    GsonUtil.fromJson(this, ConfessionMsgBean::class.java)
                } else {
                    null
                }
            }
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
        binding.pbLoading.visibility = View.VISIBLE
        binding.rvList.adapter = adapter
    }
    override fun setUpListener() {
        binding.smartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request and is not reset here if the request
                // returns nothing.
                curPage++
                getConfessionList()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                curPage = 1
                getConfessionList()
            }
        })

        binding.emptyStatusView.setRetryLoadListener {
            curPage = 1
            getConfessionList()
        }
    }

    private fun getConfessionList(){
        // Without a pinned confession the id sent is 0.
        viewModel.getConfessionList(cid,confessionBean?.id?:0,curPage)
    }

    override fun observeState() {
        collectLastLifecycleFlow(this, viewModel.event) {
            when(it){
                is ConfessionWallViewModel.Event.LoadListData -> {
                    // The page carried by the event is used, not the field.
                    val curPage = it.curPage
                    val list = it.list
                    if (curPage == 1) {
                        // The empty or error view shows only when the new page and the current
                        // adapter contents are both empty; this check runs before the adapter is
                        // cleared below.
                        if (list.isNullOrEmpty() && adapter.data.isEmpty()) {
                            binding.emptyStatusView.visibility = View.VISIBLE
                            if (NetworkUtil.isAvailable(AppContext.mAppContext)) {
                                binding.emptyStatusView.showEmptyDataView()
                            } else {
                                binding.emptyStatusView.showNetErrorView()
                            }
                        } else {
                            binding.emptyStatusView.visibility = View.GONE
                            binding.emptyStatusView.hideAllView()
                        }
                        // Page 1 replaces all rows, so later addData calls append to an empty
                        // list.
                        adapter.setNewInstance(ArrayList())
                    }
                    if (!it.list.isNullOrEmpty()) {
                        val list = it.list.toMutableList()
                        val confessionBean = confessionBean
                        if (confessionBean != null && confessionBean.id > 0) {
                            //表白id去重
                            val index: Int = list.indexOfFirst { it.id == confessionBean.id }
                            if (curPage == 1) {
                                // index 0 means it is already first and -1 means it is absent, and
                                // both leave the list as is; e.g. id 7 found at index 3 is removed
                                // and re-added at position 0.
                                if (index > 0) {
                                    //已存在表白id，删除之。然后将表白对象添加至列表的第一个
                                    list.removeAt(index)
                                    list.add(0, confessionBean)
                                }
                                adapter.addData(list)
                            } else {
                                if (index > 0) {
                                    //已存在表白id，删除之。然后将表白对象添加至列表的第一个
                                    list.removeAt(index)
                                    // On later pages the duplicate is dropped and the confession
                                    // is inserted at adapter position 0, ahead of rows already
                                    // shown.
                                    adapter.addData(0, confessionBean)
                                }
                                adapter.addData(list)
                            }
                        } else {
                            adapter.addData(list)
                        }
                    }
                    // Both indicators are finished for every event, whether it came from refresh,
                    // load-more, retry or the first load.
                    binding.smartRefresh.finishRefresh()
                    binding.smartRefresh.finishLoadMore()
                    binding.pbLoading.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The first request is deferred to lazy loading and uses curPage's initial value of 1.
     */
    override fun lazyLoadData() {
        getConfessionList()
    }
}
