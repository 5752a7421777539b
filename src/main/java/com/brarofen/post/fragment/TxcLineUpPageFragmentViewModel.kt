/*
 * Fetches the lineup navigation tags and reports each outcome as one event on a shared flow.
 * getFirstHomeData starts a request in viewModelScope, and the suspending helper asks
 * GroupNetApiService for the "lineup" tag list. The result becomes TagDataSuccess or TagDataFail.
 */
package com.brarofen.post.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.service.GroupNetApiService
import com.brarofen.post.bean.JavaTxcLineUpTagListBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class TxcLineUpPageFragmentViewModel : ViewModel() {
    sealed class JavaTxcNewLineUpEven {
        data class TagDataSuccess(val dataTagList: MutableList<JavaTxcLineUpTagListBean.Tag>?) : JavaTxcNewLineUpEven()
        data class TagDataFail(var errorMsg: String) : JavaTxcNewLineUpEven()
    }

    /**
     * This flow has no replay and no buffer, so an event emitted while nothing collects is
     * dropped. Collectors must subscribe before calling getFirstHomeData.
     */
    private val javaNewHomeMutableFlow = MutableSharedFlow<JavaTxcNewLineUpEven>()
    val javaNewHomeFlow = javaNewHomeMutableFlow.asSharedFlow()

    /**
     * java 获取阵容导航标签
     */
    fun getFirstHomeData() {
        viewModelScope.launch {
            val bean = getLineupSearchTagList()
            // A thrown call (turned into null) and any non-zero code both give the same failure
            // text. A success may still carry a null list.
            if (bean == null || bean.code != 0) {
                javaNewHomeMutableFlow.emit(JavaTxcNewLineUpEven.TagDataFail("获取信息失败 请重试"))
            } else {
                javaNewHomeMutableFlow.emit(JavaTxcNewLineUpEven.TagDataSuccess(bean.data))
            }
        }
    }

    private suspend fun getLineupSearchTagList(): JavaTxcLineUpTagListBean? {
        return try {
            val commonService =
                CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java)
            commonService.getLineupSearchTagList("lineup")
        } catch (e: Exception) {
            null
        }
    }
}
