/*
 * Fetches score posts, either as a sorted page or by keyword search, through GroupNetApiService
 * and publishes each outcome as an event on a shared flow. Both requests run in viewModelScope and
 * follow the same path. Each returned post gets postType 12 and its matching rating entry, and
 * then one success or fail event is emitted. The flow keeps no replay, so a screen must collect
 * javaScoreListFlow before calling either method.
 */
package com.brarofen.post.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.service.GroupNetApiService
import com.brarofen.post.bean.JavaPostBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

open class JavaScoreListViewModel : ViewModel() {

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until every active collector takes it.
     */
    private val javaScoreListMutableFlow = MutableSharedFlow<JavaScoreListViewModel.JavaScoreListEven>()
    val javaScoreListFlow = javaScoreListMutableFlow.asSharedFlow()
    /**
     * Every call launches its own coroutine, so overlapping calls can emit their results in any
     * order.
     */
    fun getJavaScoreList(tabId: Int, current: Int, sortBy: Int) {
        viewModelScope.launch {
            try {
                val bean = CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java)
                    .getRateList(tabId, current, sortBy)
                // Only code 0 counts as success; any other code emits ScoreListFail with the
                // server's message.
                if (bean.code == 0){
                    val list = arrayListOf<JavaPostBean>()
                    bean.data?.list?.forEach {
                        // post type of score posts
                        it.postType = 12
                        // Scans every rating entry for each post. If several share a
                        // postCommentId, the last one wins; with no entries, score stays unset.
                        bean.data?.rateInfoBeans?.forEach {js ->
                            if (it.postCommentId == js.postCommentId) it.score = js
                        }
                        list.add(it)
                    }
                    javaScoreListMutableFlow.emit(
                        JavaScoreListViewModel.JavaScoreListEven.ScoreListSuccess(
                            list, "",
                            bean.data?.count ?: 0,
                            bean.data?.hasNext ?: false,
                        )
                    )
                } else {
                    javaScoreListMutableFlow.emit(JavaScoreListViewModel.JavaScoreListEven.ScoreListFail(bean.message, ""))
                }
            } catch (exception: Exception) {
                // Any exception thrown by the request or by processing emits a fail event with a
                // fixed message.
                javaScoreListMutableFlow.emit(JavaScoreListViewModel.JavaScoreListEven.ScoreListFail("网络异常", ""))
            }
        }
    }

    /**
     * Same flow as getJavaScoreList, but keyWords is passed back as reqTag and total is always 0.
     */
    fun searchScoreList(tabId: Int, current: Int, keyWords: String) {
        viewModelScope.launch {
            try {
                val bean = CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java)
                    .searchScoreList(tabId, current, keyWords)
                if (bean.code == 0) {
                    val list = arrayListOf<JavaPostBean>()
                    bean.data?.list?.forEach {
                        // post type of score posts
                        it.postType = 12
                        bean.data?.rateInfoBeans?.forEach {js ->
                            if (it.postCommentId == js.postCommentId) it.score = js
                        }
                        list.add(it)
                    }
                    javaScoreListMutableFlow.emit(
                        JavaScoreListViewModel.JavaScoreListEven.ScoreListSuccess(
                            list, keyWords,
                            0,
                            bean.data?.hasNext ?: false,
                        )
                    )
                } else {
                    javaScoreListMutableFlow.emit(JavaScoreListViewModel.JavaScoreListEven.ScoreListFail(bean.message, keyWords))
                }
            } catch (exception: Exception) {
                javaScoreListMutableFlow.emit(JavaScoreListViewModel.JavaScoreListEven.ScoreListFail("网络异常", keyWords))
            }
        }
    }


    /**
     * reqTag lets a collector match a search result or failure to its keyword.
     */
    sealed class JavaScoreListEven {
        data class ScoreListSuccess (
            val javaPostBeans: List<JavaPostBean>,
            val reqTag: String,
            val total: Int,
            val hasNext: Boolean,
        ) :JavaScoreListViewModel.JavaScoreListEven()

        data class ScoreListFail (val msg: String, val reqTag: String): JavaScoreListViewModel.JavaScoreListEven()
    }
}
