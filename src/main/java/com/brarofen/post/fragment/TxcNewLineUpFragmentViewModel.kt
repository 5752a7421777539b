/*
 * Loads season tags and pages of lineup data from a network service inside viewModelScope, and
 * reports each outcome as an event on one shared flow that the UI collects. The lineup paging
 * state, page and searchAfter, lives in the ViewModel: a refresh resets it, each successful load
 * advances page, and reqHomeLineupList reads it to build the request. Network exceptions become
 * null responses, which the callers report as failure events.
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

class TxcNewLineUpFragmentViewModel : ViewModel() {
    sealed class JavaTxcNewLineUpEven {
        data class HomeDataSuccess(val dataSeasonTag: List<JavaLineUpSeasonTag>?) :
            JavaTxcNewLineUpEven()

        data class HomeDataFail(var errorMsg: String) : JavaTxcNewLineUpEven()

        data class HomeLineupDataSuccess(
            val refresh: Boolean,
            val dataLineUp: List<LineupData>?,
            val hasNext: Boolean
        ) : JavaTxcNewLineUpEven()

        data class HomeLineupDataFail(val refresh: Boolean, var errorMsg: String) : JavaTxcNewLineUpEven()
    }

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until every active collector has received it.
     */
    private val javaNewHomeMutableFlow = MutableSharedFlow<JavaTxcNewLineUpEven>()
    val javaNewHomeFlow: SharedFlow<JavaTxcNewLineUpEven> = javaNewHomeMutableFlow.asSharedFlow()

    /**
     * 1-based page number sent with the next lineup request; searchAfter is sent alongside it and
     * cleared on refresh.
     */
    var page = 1
    val pageSize = 10
    var searchAfter: String = ""

    /**
     * The result is delivered only as a flow event; the returned value is always null.
     */
    fun getSeasonTagList(): JavaTxcNewLineUpEven.HomeDataSuccess? {
        try {
            viewModelScope.launch {
                val resp = getJccLineupSeasonTagList()
                val dataModel = resp?.data
                // An empty tag list counts as failure, just like a nonzero code or a null
                // response.
                if (resp?.code == 0 && !dataModel.isNullOrEmpty()) {
                    javaNewHomeMutableFlow.emit(JavaTxcNewLineUpEven.HomeDataSuccess(resp.data!!))
                } else {
                    javaNewHomeMutableFlow.emit(JavaTxcNewLineUpEven.HomeDataFail("获取信息失败 请重试"))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getHomeLineupData(refresh: Boolean, categoryId: String, seasonTag: String) {
        viewModelScope.launch {
            // A refresh starts paging over from the first page
            if (refresh) {
                page = 1
                searchAfter = ""
            }
            val resp = reqHomeLineupList(categoryId, seasonTag)
            val lineupList = resp?.data?.list
            // A code of 0 with a non-null list, even an empty one, is a success. hasNext compares
            // the list size with pageSize: 10 items give true, while 7 give false.
            if (resp?.code == 0 && lineupList != null) {
                // Page advances before the emit, so the next call asks for the following page; a
                // failure leaves the page unchanged.
                page++
                javaNewHomeMutableFlow.emit(
                    JavaTxcNewLineUpEven.HomeLineupDataSuccess(refresh, lineupList, lineupList.size >= pageSize)
                )
            } else {
                javaNewHomeMutableFlow.emit(JavaTxcNewLineUpEven.HomeLineupDataFail(refresh, "获取信息失败 请重试"))
            }
        }
    }

    private suspend fun reqHomeLineupList(
        categoryId: String,
        seasonTag: String,
    ): JavaTxcSearchTagLineUpBean? {
        try {
            return CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java).getTagLineupData(
                page, pageSize, categoryId, searchAfter, seasonTag
            )
        } catch (e: Exception) {
            // Any exception becomes null, which the caller reports as HomeLineupDataFail.
            return null
        }
    }

    private suspend fun getJccLineupSeasonTagList(
    ): JavaLineUpSeasonTagResp? {
        try {
            return CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java).getJccLineupSeasonTagList()
        } catch (e: Exception) {
            return null
        }
    }
}
