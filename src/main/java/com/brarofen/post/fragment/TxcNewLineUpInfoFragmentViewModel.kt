/*
 * Loads paged lineup news through GroupNetApiService and publishes each result as a success or
 * failure event on a SharedFlow. getLineupNewsData moves the shared page and searchAfter fields
 * before calling reqLineupNewsList, which sends both in its request, so the cursor from one
 * response feeds the next load.
 */
package com.brarofen.post.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.service.GroupNetApiService
import com.brarofen.post.bean.JavaLineupNewsBean
import com.brarofen.post.bean.JavaLineupNewsItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class TxcNewLineUpInfoFragmentViewModel : ViewModel() {
    /**
     * Events emitted while no collector is active are dropped, because this flow has no replay.
     */
    private val javaNewHomeMutableFlow = MutableSharedFlow<JavaTxcNewLineUpEven>()
    val javaNewHomeFlow: SharedFlow<JavaTxcNewLineUpEven> = javaNewHomeMutableFlow.asSharedFlow()
    var page: Int = 1
    val pageSize = 10
    var searchAfter: String = ""


    fun getLineupNewsData(refresh: Boolean,  categoryId: String, seasonTag: String){
        // 启动协程执行网络请求
        viewModelScope.launch {

            if (refresh) {
                page = 1
                searchAfter = ""
            }else {
                // Load-more moves to the next page before the request is sent.
                page += 1
            }
            val newsBean = reqLineupNewsList(categoryId, seasonTag)
            if (newsBean != null && (newsBean.code == 0)) {
                // A null cursor is stored as "", the same value a refresh uses.
                searchAfter = newsBean.data.searchAfter ?: ""
                javaNewHomeMutableFlow.emit(JavaTxcNewLineUpEven.HomeLineupDataSuccess(refresh,  newsBean.data.list,newsBean.data.hasNext,))
            } else { // 处理回调失败的逻辑
                // 回滚页码
                page -= 1
                if (page <=0) {
                    page = 1
                }
                // The refresh flag comes from the rolled-back page, not from the argument. A
                // failed load of page 2 goes back to page 1, so it reports true.
                javaNewHomeMutableFlow.emit(JavaTxcNewLineUpEven.HomeLineupDataFail(if( page == 1) true else false,"请求数据失败"))
            }
        }

    }

    sealed class JavaTxcNewLineUpEven {

        data class HomeLineupDataSuccess(val refresh: Boolean,  val dataLineUpNews: List<JavaLineupNewsItem>?,val hasNext: Boolean) : JavaTxcNewLineUpEven()

        data class HomeLineupDataFail(val refresh: Boolean,  var errorMsg: String) : JavaTxcNewLineUpEven()
    }

    private suspend fun reqLineupNewsList(
        categoryId: String,
        seasonTag: String,
    ): JavaLineupNewsBean?{
        // Any exception becomes null, which the caller handles as a failure.
        return try {
            val groupNetApiService = CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java)
            var orderize =  2
            var articleSource = 2
            groupNetApiService.getLineupNewsData(orderize, articleSource,page, pageSize, categoryId, searchAfter, seasonTag)
        } catch (e: Exception) {
            null
        }
    }
}
