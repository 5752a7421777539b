/*
 * Fetches the system-message categories and hands them to the category screen through a replaying
 * flow. observeStateBlock collects that flow, filling the list on success and showing a toast on
 * failure.
 */
package com.brarofen.nim.ui.sysmsg

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.toastShort
import com.brarofen.commonnet.toResult
import com.brarofen.nim.ui.data.IMServer
import com.brarofen.nim.ui.data.model.SystemMsgCategoryItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * 系统消息分类页：从服务端拉取分类（systemMessage/getTypes），交给页面的分类列表；失败时给出提示
 */
class SystemMsgViewModel : ViewModel() {

    /**
     * replay = 1 lets a collector that starts after the fetch still receive the latest result, for
     * example after the screen is recreated.
     */
    private val categoryState = MutableSharedFlow<Result<List<SystemMsgCategoryItem>>>(replay = 1, extraBufferCapacity = 4)

    fun fetchSystemCategory() {
        viewModelScope.launch {
            IMServer.getIMApiService().fetchSystemCategory().toResult()
                .onSuccess { categoryState.tryEmit(Result.success(it ?: emptyList())) }
                .onFailure { categoryState.tryEmit(Result.failure(it ?: IllegalStateException())) }
        }
    }

    /**
     * Never returns on its own; it suspends until the calling coroutine is cancelled. It only
     * fills the list when the RecyclerView's adapter is a SystemMsgCategoryItemAdapter; otherwise
     * a success is ignored.
     */
    suspend fun observeStateBlock(activity: SystemMsgActivity) {
        categoryState.collect { result ->
            result.onSuccess { list ->
                (activity.binding.rvSystemCategory.adapter as? SystemMsgCategoryItemAdapter)?.setList(list)
            }.onFailure {
                activity.toastShort(it.message ?: "加载失败")
            }
        }
    }
}
