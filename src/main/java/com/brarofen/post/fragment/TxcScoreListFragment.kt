/*
 * Drives a paged list from JavaScoreListViewModel events. onViewCreated wires the refresh layout
 * and adapter, starts collecting the view model's flow, then asks for page current. The field
 * current is the page in flight, and it decides in scoreListSuccess whether scoreList is replaced
 * (page 1) or appended to. Only events with an empty reqTag are handled here.
 */
package com.brarofen.post.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.group.R
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.multiItem.javapost.JavaPostScoreListMultiItem
import kotlinx.coroutines.launch

/**
 * The score list that the group module hands out (obtainTxcScoreListFragment): the rated posts,
 * page by page from rate/getRateList (all tabs, default order), each a JavaPostScoreListMultiItem
 * row whose stars send the reader's rating. Pull to refresh reloads page 1, load-more asks for the
 * next page while the server says there is one.
 */
class TxcScoreListFragment : Fragment(), OnRefreshLoadMoreListener {
    companion object {
        fun getInstance(): TxcScoreListFragment = TxcScoreListFragment()
    }

    /**
     * The view model is scoped to this fragment, so it and its flow outlive a rebuild of the view.
     */
    private val viewModel: JavaScoreListViewModel by viewModels()
    private val scoreList: MutableList<JavaPostBean> = mutableListOf()
    private var scoreAdapter: MultiItemTypeAdapter<JavaPostBean>? = null
    /**
     * Page of the last request. It starts at 1, refresh resets it, load-more raises it, and a
     * failed later page lowers it again.
     */
    private var current = 1
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var llScoreLoading: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_java_score_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        llScoreLoading = view.findViewById(R.id.llScoreLoading)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        refreshLayout.setOnRefreshLoadMoreListener(this)
        scoreAdapter = MultiItemTypeAdapter(requireContext(), scoreList)
        scoreAdapter?.addItemViewDelegate(JavaPostScoreListMultiItem(requireContext(), "说说你的评分理由"))
        val rvScoreList = view.findViewById<RecyclerView>(R.id.rvScoreList)
        rvScoreList.layoutManager = LinearLayoutManager(requireContext())
        rvScoreList.adapter = scoreAdapter
        // The flow keeps no events: collect before the first request goes out.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.javaScoreListFlow.collect {
                // Events carrying a non-empty reqTag are ignored by this list.
                when (it) {
                    is JavaScoreListViewModel.JavaScoreListEven.ScoreListSuccess -> if (it.reqTag.isEmpty()) scoreListSuccess(it)
                    is JavaScoreListViewModel.JavaScoreListEven.ScoreListFail -> if (it.reqTag.isEmpty()) scoreListFail(it)
                }
            }
        }
        viewModel.getJavaScoreList(0, current, 0)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        current = 1
        viewModel.getJavaScoreList(0, current, 0)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        current++
        viewModel.getJavaScoreList(0, current, 0)
    }

    private fun scoreListSuccess(even: JavaScoreListViewModel.JavaScoreListEven.ScoreListSuccess) {
        llScoreLoading.visibility = View.GONE
        // For example, refresh sets current to 1, so the old rows are cleared before page 1 is
        // added. After a load-more, current is 2 and the new rows go after the old ones.
        if (current == 1) scoreList.clear()
        scoreList.addAll(even.javaPostBeans)
        scoreAdapter?.notifyDataSetChanged()
        // Both finish calls run on every success because one handler serves refresh and load-more.
        // Load-more stays enabled only while hasNext is true.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        refreshLayout.setEnableLoadMore(even.hasNext)
    }

    private fun scoreListFail(even: JavaScoreListViewModel.JavaScoreListEven.ScoreListFail) {
        llScoreLoading.visibility = View.GONE
        // A failed next page is asked for again on the next load-more.
        if (current > 1) current--
        refreshLayout.finishRefresh(false)
        refreshLayout.finishLoadMore(false)
        BaseToastUtils.getInstance().showToast(even.msg)
    }
}
