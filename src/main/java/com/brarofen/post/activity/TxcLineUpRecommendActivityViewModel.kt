/*
 * Loads lineup recommendation data from a network service and publishes each outcome as an event
 * on a shared flow. Each public request method launches a coroutine in viewModelScope and calls a
 * private suspend fetcher, which gets a GroupNetApiService from CommonServiceFactory and turns any
 * exception into null. The coroutine then emits either a success event carrying the payload or
 * TagDataFail. The public methods return before the request finishes, so callers get results only
 * by collecting javaNewHomeFlow. The requests share only that flow, so their events can arrive in
 * any order.
 */
package com.brarofen.post.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.bean.HeroInfo
import com.brarofen.group.service.GroupNetApiService
import com.brarofen.post.bean.JavaLineUpSeasonTag
import com.brarofen.post.bean.JavaLineUpSeasonTagResp
import com.brarofen.post.bean.JavaLineupConfigBean
import com.brarofen.post.bean.JavaLineupConfigData
import com.brarofen.post.bean.JavaLineupNormalHeroBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class TxcLineUpRecommendActivityViewModel : ViewModel() {
    /**
     * Every request ends in exactly one of these events: one success type per request kind, or the
     * shared TagDataFail.
     */
    sealed class JavaTxcNewLineUpEven() {
        data class SeasonTagSuccess(val dataSeasonTag: MutableList<JavaLineUpSeasonTag>?) : JavaTxcNewLineUpEven()
        data class SeasonHeroSuccess(val dataSeasonHero: MutableList<HeroInfo>?) : JavaTxcNewLineUpEven()
        data class SeasonHeroConfigSuccess(val dataSeasonHeroConfig: JavaLineupConfigData?) : JavaTxcNewLineUpEven()
        data class TagDataFail(var errorMsg: String) : JavaTxcNewLineUpEven()
    }

    /**
     * With no replay, emit waits until current collectors take the event, and an event emitted
     * while nothing is collecting is lost.
     */
    private val javaNewHomeMutableFlow = MutableSharedFlow<JavaTxcNewLineUpEven>()
    val javaNewHomeFlow = javaNewHomeMutableFlow.asSharedFlow()

    /**
     * java 获取推荐阵容赛季标签列表
     */
    fun getSeasonTagList():JavaTxcNewLineUpEven.SeasonTagSuccess? {
        try {
            viewModelScope.launch {
                val javaSeasonListRespBean = getJccLineupSeasonTagList()
                // Fails on a null response, a null or empty list, or a code other than 0; for
                // example, code 0 with an empty list still emits TagDataFail.
                if (javaSeasonListRespBean?.data.isNullOrEmpty() || javaSeasonListRespBean?.code != 0) {
                    javaNewHomeMutableFlow.emit(JavaTxcNewLineUpEven.TagDataFail("获取信息失败 请重试"))
                } else {
                    // The non-null assertion cannot throw here because the check above ruled out
                    // null data.
                    javaNewHomeMutableFlow.emit(JavaTxcNewLineUpEven.SeasonTagSuccess(javaSeasonListRespBean.data!!))
                }
            }
        } catch (e : Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * java 获取推荐阵容英雄列表
     */
    fun getSeasonHeroList(currentSeasonId: String):  JavaTxcNewLineUpEven.SeasonTagSuccess? {
        try {
            viewModelScope.launch {
                val bean = getJccLineupSeasonHeroList(currentSeasonId)
                if (bean?.data.isNullOrEmpty() || bean?.code != 0) {
                    javaNewHomeMutableFlow.emit(JavaTxcNewLineUpEven.TagDataFail("获取信息失败 请重试"))
                } else {
                    // The non-empty data is copied into a new mutable list before it is emitted.
                    javaNewHomeMutableFlow.emit(JavaTxcNewLineUpEven.SeasonHeroSuccess(bean.data?.toMutableList()))
                }
            }
        } catch (e : Exception) {
            e.printStackTrace()
        }
        return null
    }


    /**
     * java 获取推荐阵容英雄配置信息
     */
    fun getHeroConfig(currentSeasonId: String): JavaTxcNewLineUpEven.SeasonHeroConfigSuccess?  {
        try {
            viewModelScope.launch {
                val dataSeasonHeroConfig = reqHeroConfig(currentSeasonId)
                // Unlike the list requests, this only requires non-null data, so an empty config
                // object still counts as success.
                if (dataSeasonHeroConfig == null || dataSeasonHeroConfig.code != 0 || dataSeasonHeroConfig.data == null) {
                    javaNewHomeMutableFlow.emit(JavaTxcNewLineUpEven.TagDataFail("获取信息失败 请重试"))
                } else {
                    javaNewHomeMutableFlow.emit(JavaTxcNewLineUpEven.SeasonHeroConfigSuccess(dataSeasonHeroConfig.data))
                }
            }
        } catch (e : Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns null on any exception, and the caller treats null as a failure.
     */
    private suspend fun getJccLineupSeasonTagList(): JavaLineUpSeasonTagResp? {
        return try {
            val commonService =
                CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java)
            commonService.getJccLineupSeasonTagList()
        } catch (e: Exception) {
            null
        }
    }


    private suspend fun getJccLineupSeasonHeroList(currentSeasonId: String): JavaLineupNormalHeroBean? {
        return try {
            // A service instance is requested from the factory on every call.
            val commonService =
                CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java)
            commonService.getJccLineupSeasonHeroList(currentSeasonId)
        } catch (e: Exception) {
            null
        }
    }


    private suspend fun reqHeroConfig(
        currentSeasonId: String
    ): JavaLineupConfigBean? {
        return try {
            val commonService =
                CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java)
            // The season id is passed to the service unchanged; an empty or unknown id is left for
            // the server to handle.
            commonService.getHeroConfig(currentSeasonId)
        } catch (e: Exception) {
            null
        }
    }

}
