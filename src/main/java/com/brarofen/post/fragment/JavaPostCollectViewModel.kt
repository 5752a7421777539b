package com.brarofen.post.fragment

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.service.GroupNetApiService
import com.brarofen.post.bean.LineupData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The collected-lineups list: one page per request; code 0 is a success (the page and its rows),
 * anything else or a failed call a failure with the server's message.
 */
class JavaPostCollectViewModel : ViewModel() {
    sealed class JavaPostCollectEven {
        data class ListSuccess(val page: Int, val list: List<LineupData>) : JavaPostCollectEven()
        data class ListFail(val page: Int, val errorMsg: String?) : JavaPostCollectEven()
    }

    private val collectMutableFlow = MutableSharedFlow<JavaPostCollectEven>()
    val collectFlow: SharedFlow<JavaPostCollectEven> = collectMutableFlow.asSharedFlow()

    fun getJavaPostList(page: Int) {
        viewModelScope.launch {
            val resp = try {
                CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java).getLineupCollectList(page)
            } catch (e: Exception) {
                null
            }
            if (resp != null && resp.code == 0) {
                collectMutableFlow.emit(JavaPostCollectEven.ListSuccess(page, resp.data?.list.orEmpty()))
            } else {
                collectMutableFlow.emit(JavaPostCollectEven.ListFail(page, resp?.msg))
            }
        }
    }
}

/**
 * Shows the collect list's answers: page 1 replaces the rows, later pages add to them; an empty
 * first page shows the empty view, a failed first page with no rows the error view.
 */
internal suspend fun collectJavaPostState(fragment: JavaPostCollectFragment) {
    val viewModel = ViewModelProvider(fragment)[JavaPostCollectViewModel::class.java]
    viewModel.collectFlow.collect { even ->
        val binding = fragment.binding
        val datas = fragment.lineupAdapter?.datas ?: return@collect
        binding.ivLoading.visibility = View.GONE
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        when (even) {
            is JavaPostCollectViewModel.JavaPostCollectEven.ListSuccess -> {
                if (even.page == 1) datas.clear()
                datas.addAll(even.list)
                fragment.lineupAdapter?.notifyDataSetChanged()
                binding.refreshLayout.setNoMoreData(even.list.isEmpty())
                if (datas.isEmpty()) {
                    binding.emptyStatusView.visibility = View.VISIBLE
                    binding.emptyStatusView.showEmptyDataView()
                } else {
                    binding.emptyStatusView.visibility = View.GONE
                }
            }
            is JavaPostCollectViewModel.JavaPostCollectEven.ListFail -> {
                if (datas.isEmpty()) {
                    binding.emptyStatusView.visibility = View.VISIBLE
                    binding.emptyStatusView.showNetErrorView()
                }
            }
        }
    }
}
