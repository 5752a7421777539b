/*
 * A ViewModel that loads season tags and pages of filtered lineups from the group network service,
 * and publishes every outcome as an event on one shared flow. Both loaders launch in
 * viewModelScope and call a suspend helper that turns any exception into null. The caller treats
 * null as a failure. The paging state (page and searchAfter) lives here and is read by the request
 * helper, so the load method updates it before each request.
 */
package com.brarofen.post.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.service.GroupNetApiService
import com.brarofen.post.bean.JavaLineUpSeasonTag
import com.brarofen.post.bean.JavaLineUpSeasonTagResp
import com.brarofen.post.bean.JavaTxcSearchTagLineUpBean
import com.brarofen.post.bean.LineupData

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class TxcNewLineUpFilterFragmentViewModel : ViewModel() {

    sealed class JavaTxcNewLineUpEven {
        data class HomeDataFail(var errorMsg: String) : JavaTxcNewLineUpEven()
        data class HomeDataSuccess(val dataSeasonTag: List<JavaLineUpSeasonTag>?) : JavaTxcNewLineUpEven()

        data class HomeLineupDataSuccess(val refresh:Boolean,val dataLineUp:List<LineupData>?,val hasNext:Boolean):JavaTxcNewLineUpEven()
        data class HomeLineupDataFail(val refresh:Boolean,var errorMsg:String): JavaTxcNewLineUpEven()
    }

    /**
     * There is no replay, so an event emitted while nothing collects javaNewHomeFlow is lost.
     */
    private val javaNewHomeMutableFlow = MutableSharedFlow<JavaTxcNewLineUpEven>()
    val javaNewHomeFlow = javaNewHomeMutableFlow.asSharedFlow()


    val pageSize = 10
    var page = 1
    var searchAfter: String = ""

    /**
     * This always returns null; the real result arrives only as an event on javaNewHomeFlow.
     */
    fun getSeasonTagList(): JavaTxcNewLineUpEven.HomeDataSuccess? {
        try {
            viewModelScope.launch {
                getJccLineupSeasonTagList().let {
                    // A null response, a non-zero code or an empty tag list all produce
                    // HomeDataFail.
                    if (it?.code == 0 && !it.data.isNullOrEmpty()) {
                        javaNewHomeMutableFlow.emit(JavaTxcNewLineUpEven.HomeDataSuccess(it.data!!))
                    } else {
                        javaNewHomeMutableFlow.emit(JavaTxcNewLineUpEven.HomeDataFail("获取信息失败 请重试"))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }

        return null
    }

    fun getHomeLineupFilterData(refresh:Boolean,categoryId: String, seasonTag: String, lineTag: String, lineFeature: String, raceId: Int, jobId: Int,heroIds:String) {
        viewModelScope.launch {
            // A refresh restarts at page 1 with no cursor. Otherwise the page is bumped before the
            // request, because the request helper reads the field directly.
            if (refresh) {
                page = 1
                searchAfter = ""
            } else {
                page++
            }

            val result = reqHomeLineupFilterList(categoryId, seasonTag, lineTag, lineFeature,
                raceId, jobId,heroIds)

            if (result?.code == 0) {
                // The cursor is kept for the next page, and a null cursor is stored as empty.
                searchAfter = result.data.searchAfter ?: ""
                javaNewHomeMutableFlow.emit(JavaTxcNewLineUpEven.HomeLineupDataSuccess(refresh, result.data.list, result.data.hasNext))
            } else {
                // The page is rolled back on failure: a load-more that went 2→3 returns to 2, and
                // a failed refresh goes 1→0 and is clamped to 1. A failed load-more from page 1
                // also ends at 1, so its event reports refresh as true.
                page -= 1
                if (page <= 0) {
                    page = 1
                }
                javaNewHomeMutableFlow.emit(JavaTxcNewLineUpEven.HomeLineupDataFail(page == 1, "请求数据失败"))
            }
        }
    }

    /**
     * The page and searchAfter sent come from the fields, not from the parameters.
     */
    private suspend fun reqHomeLineupFilterList(categoryId: String, seasonTag: String, lineTag: String, lineFeature: String, raceId: Int, jobId: Int,heroIds:String): JavaTxcSearchTagLineUpBean? {
        return try {
            val commonService =
                CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java)
            return commonService.getTagLineupDataFilter(page, pageSize, categoryId, searchAfter, seasonTag, lineTag, lineFeature, raceId, jobId,heroIds)
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun getJccLineupSeasonTagList(): JavaLineUpSeasonTagResp? {
        return try {
            val commonService =
                CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java)
            return commonService.getJccLineupSeasonTagList()
        } catch (e: Exception) {
            null
        }
    }

}
