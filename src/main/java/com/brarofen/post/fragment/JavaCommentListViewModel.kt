/*
 * Loads pages of a post's comments, 20 at a time, and reports each result as one event on a shared
 * flow. A refresh restarts at page 1 without a cursor. A load-more sends the previous answer's
 * lastId and asks for the page after the last one received. currentPage advances only after a
 * successful answer. Failures carry flushList so the page knows whether a refresh or a load-more
 * failed.
 */
package com.brarofen.post.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.service.GroupNetApiService
import com.brarofen.post.bean.JavaPostCommentBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class JavaCommentListViewModel : ViewModel() {
    sealed class JavaCommentListEven {
        /**
         * Carries the rows, whether more follow (isMore) and the cursor for the next load-more.
         */
        data class PostListSuccess(
            val flushList: Boolean,
            val isMore: Boolean,
            val listData: List<JavaPostCommentBean>,
            val lastId: String
        ) : JavaCommentListEven()

        /**
         * flushList tells the page whether the failed request was a refresh.
         */
        data class CommentListFail(val flushList: Boolean, val errorMsg: String) : JavaCommentListEven()
        data class Toast(val message: String) : JavaCommentListEven()
    }

    private val javaCommentListMutableFlow = MutableSharedFlow<JavaCommentListEven>()
    val javaCommentListFlow = javaCommentListMutableFlow.asSharedFlow()

    /**
     * Last page received successfully; only a successful answer updates it.
     */
    private var currentPage = 1

    /**
     * java 评论列表: a refresh asks for page 1, a load-more for the page after the last one taken,
     * unless page names one; lastId is the cursor of the previous answer.
     */
    fun getJavaPostList(flushList: Boolean, page: String, lastId: String, detailId: Int, type: Int) {
        // Example: page "3" asks for 3; page "" on a refresh asks for 1; page "" on a load-more
        // after page 2 asks for 3.
        val requestPage = page.toIntOrNull() ?: if (flushList) 1 else currentPage + 1
        viewModelScope.launch {
            try {
                val bean = CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java)
                    .queryJavaCommentInfoList(20, requestPage, detailId, type, type, if (flushList) "" else lastId)
                if (bean.code != 0) {
                    javaCommentListMutableFlow.emit(JavaCommentListEven.CommentListFail(flushList, bean.message ?: "获取信息失败 请重试"))
                    return@launch
                }
                // Copied into a mutable list so the empty-row bean can be added.
                val listData: MutableList<JavaPostCommentBean> = ArrayList(bean.data?.list ?: emptyList())
                // An empty first page gets one blank bean of commentType 1, the empty row.
                if (flushList && listData.isEmpty()) {
                    val javaPostCommentBean = JavaPostCommentBean()
                    javaPostCommentBean.commentType = 1
                    listData.add(javaPostCommentBean)
                }
                // Set only here, so a failed load-more retries the same page next time.
                currentPage = requestPage
                javaCommentListMutableFlow.emit(
                    JavaCommentListEven.PostListSuccess(flushList, bean.data?.hasNext ?: false, listData, bean.data?.lastId ?: "")
                )
            } catch (e: Exception) {
                // Every thrown exception is reported the same way, with currentPage unchanged.
                javaCommentListMutableFlow.emit(JavaCommentListEven.CommentListFail(flushList, "网络异常"))
            }
        }
    }
}
