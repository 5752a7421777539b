/*
 * Builds the home screen's data (banner, hall/fleet list, season tags and CP match data) from
 * values cached in TxcHomeDataUtils or from network calls, and publishes each outcome as an event
 * on a shared flow. getFirstHomeData returns a result at once when all four caches are filled.
 * Otherwise it launches waitAndLoadData, which handles each source by its cache state, fetching
 * the missing ones and handing pending ones to checkAndEmitData callbacks. After a home payload is
 * produced, a one-shot background job fetches the hall list again, updates the cache and emits
 * HomeHallDataRefresh. getRefreshHomeData, reqJccIndexFleetData and pcMatchToServer are separate
 * request paths that each emit their own events.
 */
package com.brarofen.post.fragment

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.commonnet.AppException
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.group.service.GroupNetApiService
import com.brarofen.post.bean.CpMatchResultBean
import com.brarofen.post.bean.HallFleetItem
import com.brarofen.post.bean.HallFleetTagItem
import com.brarofen.post.bean.HallListItemResp
import com.brarofen.post.bean.HomeListCpMatchBean
import com.brarofen.post.bean.JavaLineUpSeasonTag
import com.brarofen.post.bean.JavaLineUpSeasonTagResp
import com.brarofen.post.bean.JavaTxcHomeBannerBean
import com.brarofen.post.bean.JavaTxcHomeBannerData
import com.brarofen.post.bean.RecHallListItemBean
import com.brarofen.post.utils.TxcHomeDataUtils

import java.io.IOException

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.HttpException
import retrofit2.awaitResponse

class TxcNewHomeFragmentViewModel : ViewModel() {

    /**
     * Guard for scheduleHallDataRefreshOnce, so at most one background hall refresh starts between
     * calls to getFirstHomeData, which resets it to false.
     */
    private var hasScheduledHallRefresh = false

    /**
     * Created with no replay and no buffer, so an event emitted while nothing is collecting
     * javaNewHomeFlow is dropped, and emit suspends until the current collectors have taken it.
     */
    private val javaNewHomeMutableFlow = MutableSharedFlow<JavaTxcNewHomeEven>()
    val javaNewHomeFlow = javaNewHomeMutableFlow.asSharedFlow()

    /**
     * Events observed by the UI through javaNewHomeFlow; every HomeDataSuccess built in this class
     * has isFirst set to true.
     */
    sealed class JavaTxcNewHomeEven {
        data class HomeDataSuccess(
            val isFirst: Boolean,
            val dataBanner: JavaTxcHomeBannerData?,
            val dataFleet: List<HallFleetItem>?,
            val dataRecHall: List<RecHallListItemBean>?,
            val dataSeasonTag: List<JavaLineUpSeasonTag>,
            val dataFleetTag: List<HallFleetTagItem>?,
            val dataHomeListCpMatchBean: HomeListCpMatchBean?,
        ) : JavaTxcNewHomeEven()

        // Result of a tag-filtered fleet request; dataFleet is null when the successful response
        // carries no data.
        data class HomeDataFleetSuccess(val dataFleet: List<HallFleetItem>?) : JavaTxcNewHomeEven()
        // Carries the text the UI shows for a failed load.
        data class HomeDataFail(var errorMsg: String) : JavaTxcNewHomeEven()
        data class CPMatchResult(val cpMatchResult: CpMatchResultBean) : JavaTxcNewHomeEven()

        /** 大厅数据后台刷新完成，通知UI刷新大厅列表 */
        data class HomeHallDataRefresh(val dataFleet: List<HallFleetItem>?) : JavaTxcNewHomeEven()
    }

    /**
     * 获取首页数据：有缓存数据时直接返回，否则异步等待/拉取后通过 flow 发送
     */
    fun getFirstHomeData(): JavaTxcNewHomeEven.HomeDataSuccess? {
        // Resetting here lets each new first-load cycle schedule one more background hall refresh.
        hasScheduledHallRefresh = false
        try {
            val defaultBannerData = TxcHomeDataUtils.getDefaultBannerData()
            val defaultHallListData = TxcHomeDataUtils.getDefaultHallListData()
            val defaultLineUpSeasonTagData = TxcHomeDataUtils.getDefaultLineUpSeasonTagData()
            val defaultCpMatchData = TxcHomeDataUtils.getDefaultCpMatchData()

            val bannerData = defaultBannerData?.data

            // The synchronous path needs all four caches, including CP data; checkAndEmitData
            // later accepts a null CP cache.
            return if (bannerData != null && defaultHallListData != null && defaultLineUpSeasonTagData != null && defaultCpMatchData != null) {
                // parseHallListData turns an error response or missing data into three empty
                // lists, so this never yields nulls.
                val (tempDataFleet, tempDataRecHall, dataFleetTag) = parseHallListData(defaultHallListData)

                // 设置A/B样式（空 abTest 走 A 样式）
                val abTest = bannerData.abTest
                // Worked case: abTest null, "" or "a" selects the A style; any other value such as
                // "b" does not.
                TxcHomeDataUtils.setAStyle(abTest.isNullOrEmpty() || abTest == "a")
                Log.e("shellray", "预加载 有值")

                // 缓存数据已提供：后台刷新一次大厅数据
                scheduleHallDataRefreshOnce()

                // If the cached season response has null data, the !! throws and the catch below
                // returns null without starting a background load.
                return JavaTxcNewHomeEven.HomeDataSuccess(
                    true,
                    bannerData,
                    tempDataFleet,
                    tempDataRecHall,
                    defaultLineUpSeasonTagData.data!!,
                    dataFleetTag,
                    defaultCpMatchData
                )
            } else {
                // 等Banner / CP / 大厅 / 赛季 就绪后再发送
                viewModelScope.launch {
                    // The caller gets null here and must read the eventual HomeDataSuccess or
                    // HomeDataFail from javaNewHomeFlow.
                    waitAndLoadData()
                }
                null
            }
        } catch (e: Exception) {
            // Any exception from the cache reads, parsing or the season !! ends in null, and no
            // coroutine is launched in that case.
            e.printStackTrace()
            return null
        }
    }

    /**
     * Checks the four sources in a fixed, sequential order (banner, hall list, season tags, CP):
     * HAS_DATA takes the cached value, REQUESTING marks the source as pending, and NO_DATA awaits
     * a direct request before moving to the next source. Each state getter also receives a
     * callback that launches checkAndEmitData, which is how pending sources lead to a later
     * emission.
     */
    private suspend fun waitAndLoadData() {
        var dataBanner: JavaTxcHomeBannerData? = null
        val tempDataFleet = ArrayList<HallFleetItem>()
        val tempDataRecHall = ArrayList<RecHallListItemBean>()
        val dataFleetTag = ArrayList<HallFleetTagItem>()
        var dataSeasonTag: JavaLineUpSeasonTagResp? = null
        var dataCpMatch: HomeListCpMatchBean? = null
        var needWaitBanner = false
        var needWaitHallList = false
        var needWaitSeasonTag = false
        var needWaitCpMatch = false
        // Set when this call fetched the hall list itself, so no second hall request is scheduled
        // right after it.
        var hallListFetchedActively = false

        // 获取Banner数据
        val bannerState = TxcHomeDataUtils.getDefaultBannerDataWithState {
            // This callback does not touch the local variables of this call; it rebuilds the
            // payload from the caches only.
            viewModelScope.launch { checkAndEmitData() }
        }
        when (bannerState.state) {
            TxcHomeDataUtils.DataState.HAS_DATA -> {
                dataBanner = bannerState.data?.data
                // 设置A/B样式（空 abTest 走 A 样式）
                val abTest = dataBanner?.abTest
                TxcHomeDataUtils.setAStyle(abTest.isNullOrEmpty() || abTest == "a")
            }

            TxcHomeDataUtils.DataState.REQUESTING -> {
                Log.e("shellray", "Banner数据请求中，等待...")
                needWaitBanner = true
            }

            // reqBannerData returns null on any exception, which leaves dataBanner null and,
            // unless another source is pending, leads to HomeDataFail below; the null abTest still
            // selects the A style.
            TxcHomeDataUtils.DataState.NO_DATA -> {
                Log.e("shellray", "Banner数据不存在，主动请求")
                // 主动请求并解析A/B样式
                val bannerResp = reqBannerData()
                dataBanner = bannerResp?.data
                // 设置A/B样式（空 abTest 走 A 样式）
                val abTest = dataBanner?.abTest
                TxcHomeDataUtils.setAStyle(abTest.isNullOrEmpty() || abTest == "a")
            }
        }

        // 获取大厅列表数据
        var hallListApiData: HallListItemResp? = null
        val hallListState = TxcHomeDataUtils.getDefaultHallListDataWithState {
            viewModelScope.launch { checkAndEmitData() }
        }
        when (hallListState.state) {
            TxcHomeDataUtils.DataState.HAS_DATA -> {
                val (fleetData, recHallData, fleetTagData) = parseHallListData(hallListState.data)
                tempDataFleet.addAll(fleetData)
                tempDataRecHall.addAll(recHallData)
                dataFleetTag.addAll(fleetTagData)
            }

            TxcHomeDataUtils.DataState.REQUESTING -> {
                Log.e("shellray", "大厅数据请求中，等待...")
                needWaitHallList = true
            }

            // parseHallListData accepts a null response, so a failed fetch simply contributes
            // empty lists.
            TxcHomeDataUtils.DataState.NO_DATA -> {
                Log.e("shellray", "大厅数据不存在，主动请求")
                // 已主动请求大厅数据，之后无需再后台刷新
                hallListApiData = getJccIndexData()
                val (fleetData, recHallData, fleetTagData) = parseHallListData(hallListApiData)
                tempDataFleet.addAll(fleetData)
                tempDataRecHall.addAll(recHallData)
                dataFleetTag.addAll(fleetTagData)
                // 更新缓存，供后续使用
                if (hallListApiData != null && hallListApiData?.error == 0) {
                    TxcHomeDataUtils.updateDefaultHallListData(hallListApiData)
                }
                // Set even when the fetch failed, so no background hall refresh follows in that
                // case.
                hallListFetchedActively = true
            }
        }

        // 获取赛季标签数据
        val seasonTagState = TxcHomeDataUtils.getDefaultLineUpSeasonTagDataWithState {
            viewModelScope.launch { checkAndEmitData() }
        }
        when (seasonTagState.state) {
            TxcHomeDataUtils.DataState.HAS_DATA -> {
                dataSeasonTag = seasonTagState.data
            }

            TxcHomeDataUtils.DataState.REQUESTING -> {
                Log.e("shellray", "赛季数据请求中，等待...")
                needWaitSeasonTag = true
                dataSeasonTag = null
            }

            // For a direct fetch, a null response, a non-zero code or an empty list all count as
            // failure, and the method emits HomeDataFail and returns before the CP step runs.
            TxcHomeDataUtils.DataState.NO_DATA -> {
                Log.e("shellray", "赛季数据不存在，主动请求")
                dataSeasonTag = getJccLineupSeasonTagList()
                if (dataSeasonTag == null || dataSeasonTag.code != 0 || dataSeasonTag.data.isNullOrEmpty()) {
                    javaNewHomeMutableFlow.emit(JavaTxcNewHomeEven.HomeDataFail("获取信息失败 请重试"))
                    return
                }
            }
        }

        // 获取CP匹配数据
        val cpMatchState = TxcHomeDataUtils.getDefaultCpMatchDataWithState {
            viewModelScope.launch { checkAndEmitData() }
        }
        when (cpMatchState.state) {
            TxcHomeDataUtils.DataState.HAS_DATA -> {
                dataCpMatch = cpMatchState.data
            }

            TxcHomeDataUtils.DataState.REQUESTING -> {
                Log.e("shellray", "CP匹配数据请求中，等待...")
                needWaitCpMatch = true
            }

            // A failed CP request only leaves dataCpMatch null; the payload is still sent without
            // CP data.
            TxcHomeDataUtils.DataState.NO_DATA -> {
                Log.e("shellray", "CP匹配数据不存在，主动请求")
                val cpMatchResult = getHomeCpMatchListDataServer()
                dataCpMatch = if (cpMatchResult.isSuccess) {
                    cpMatchResult.get()
                } else {
                    null
                }
            }
        }

        // 有数据仍在请求中时先不发送，CP 数据为空不阻塞发送
        if (needWaitBanner || needWaitHallList || needWaitSeasonTag || needWaitCpMatch) {
            // Returning here sends nothing from this call; the final emission depends on the
            // checkAndEmitData callbacks registered above.
            Log.e("shellray", "有数据在等待中: Banner=$needWaitBanner, HallList=$needWaitHallList, Season=$needWaitSeasonTag, CpMatch=$needWaitCpMatch")
            return
        }
        // Banner and season tags are the required parts; the hall lists may be empty and CP data
        // may be null.
        if (dataBanner == null || dataSeasonTag == null) {
            Log.e("shellray", "必要数据获取失败")
            javaNewHomeMutableFlow.emit(JavaTxcNewHomeEven.HomeDataFail("获取信息失败 请重试"))
            return
        }

        // 所有数据就绪，直接发送
        Log.e("shellray", "所有数据已就绪，直接发送")
        // The season list is non-null here because a direct fetch with empty or null data already
        // returned at the NO_DATA check.
        javaNewHomeMutableFlow.emit(
            JavaTxcNewHomeEven.HomeDataSuccess(
                true,
                dataBanner,
                tempDataFleet,
                tempDataRecHall,
                dataSeasonTag.data!!,
                dataFleetTag,
                dataCpMatch
            )
        )

        // 已主动请求过大厅数据时不再后台刷新
        if (!hallListFetchedActively) {
            // Runs only when the hall list came from the cache, so the emitted list may be stale
            // and is refreshed once in the background.
            scheduleHallDataRefreshOnce()
        }
    }

    /**
     * 缓存数据就绪后检查并发送首页数据，缓存不全时不发送
     */
    suspend fun checkAndEmitData() {
        // Emits whenever banner, hall list and season caches are all present, with CP data
        // optional. It can run once per pending source, so several emissions are possible: for
        // example, with banner and CP both pending, the banner callback emits with null CP data
        // and the CP callback then emits again with CP data.
        val defaultBannerData = TxcHomeDataUtils.getDefaultBannerData()
        val defaultHallListData = TxcHomeDataUtils.getDefaultHallListData()
        val defaultLineUpSeasonTagData = TxcHomeDataUtils.getDefaultLineUpSeasonTagData()
        val defaultCpMatchData = TxcHomeDataUtils.getDefaultCpMatchData()
        val bannerData = defaultBannerData?.data
        if (bannerData != null && defaultHallListData != null && defaultLineUpSeasonTagData != null) {
            val (tempDataFleet, tempDataRecHall, dataFleetTag) = parseHallListData(defaultHallListData)
            javaNewHomeMutableFlow.emit(
                JavaTxcNewHomeEven.HomeDataSuccess(
                    true,
                    bannerData,
                    tempDataFleet,
                    tempDataRecHall,
                    defaultLineUpSeasonTagData.data!!,
                    dataFleetTag,
                    defaultCpMatchData
                )
            )
            // Repeated calls from several callbacks start only one refresh, because of
            // hasScheduledHallRefresh.
            scheduleHallDataRefreshOnce()
        }
    }

    /**
     * 只触发一次的大厅数据后台刷新，仅刷新大厅模块
     */
    private fun scheduleHallDataRefreshOnce() {
        // The flag is set before the launch, so a second call made while the refresh is still
        // running also returns here.
        if (hasScheduledHallRefresh) return
        hasScheduledHallRefresh = true
        viewModelScope.launch {
            refreshFleetDataInBackground()
        }
    }

    /**
     * Every failure path returns silently with no event. The cache is updated whenever error is 0
     * and data is present, even if fleet_list is empty, but the UI is told only when there is a
     * non-empty fleet list.
     */
    private suspend fun refreshFleetDataInBackground() {
        val hallApiData = getJccIndexData() ?: return
        val hallData = hallApiData.data
        if (hallApiData.error != 0 || hallData == null) return

        TxcHomeDataUtils.updateDefaultHallListData(hallApiData)

        val fleetList = hallData.fleet_list ?: return
        if (fleetList.isEmpty()) return

        javaNewHomeMutableFlow.emit(JavaTxcNewHomeEven.HomeHallDataRefresh(fleetList))
    }

    /**
     * Always returns three newly created lists whose elements are copied from the response. A null
     * response, error != 0 or null data gives three empty lists, and each missing sub-list (area
     * tags, fleets, chatrooms) contributes an empty list.
     */
    private fun parseHallListData(hallListData: HallListItemResp?): Triple<List<HallFleetItem>, List<RecHallListItemBean>, List<HallFleetTagItem>> {
        val tempDataFleet = ArrayList<HallFleetItem>()
        val tempDataRecHall = ArrayList<RecHallListItemBean>()
        val dataFleetTag = ArrayList<HallFleetTagItem>()
        if (hallListData == null || hallListData.error != 0 || hallListData.data == null) {
            return Triple(tempDataFleet, tempDataRecHall, dataFleetTag)
        }
        val hallDataBean = hallListData.data
        val areaTagList = hallDataBean?.area_tag_list
        if (areaTagList != null) {
            dataFleetTag.addAll(areaTagList)
        }
        val dataList = hallDataBean?.fleet_list
        if (dataList != null) {
            tempDataFleet.addAll(dataList)
        }
        val recHallList = hallDataBean?.chatroom_list
        if (recHallList != null) {
            tempDataRecHall.addAll(recHallList)
        }
        return Triple(tempDataFleet, tempDataRecHall, dataFleetTag)
    }

    // 请求banner、大厅、赛季以及CP数据
    fun getRefreshHomeData(): JavaTxcNewHomeEven.HomeDataSuccess? {
        try {
            viewModelScope.launch {
                val tempFleetData = ArrayList<HallFleetItem>()
                val tempDataChatroom = ArrayList<RecHallListItemBean>()
                val tempDataFleetTag = ArrayList<HallFleetTagItem>()
                val dataBannerResp = reqBannerData()
                val dataHallResp = getJccIndexData()
                val dataSeasonTagResp = getJccLineupSeasonTagList()
                // 设置A/B样式（与 waitAndLoadData 一致）
                val refreshAbTest = dataBannerResp?.data?.abTest
                // A failed banner request gives a null abTest and therefore the A style.
                TxcHomeDataUtils.setAStyle(refreshAbTest.isNullOrEmpty() || refreshAbTest == "a")
                // 获取CP匹配数据（直接请求后端，不走缓存）
                val cpMatchResult = getHomeCpMatchListDataServer()
                val dataCpMatch = if (cpMatchResult.isSuccess) {
                    cpMatchResult.get()
                } else {
                    null
                }
                // Banner data is used only when the response code is 0; otherwise the success
                // event carries a null banner.
                val newHomeHallRespData = if ((dataBannerResp != null) && (dataBannerResp?.code == 0)) {
                    dataBannerResp?.data
                } else {
                    null
                }
                // Banner 解析失败也不阻塞大厅/赛季刷新
                if (dataHallResp != null && dataHallResp.error == 0) {
                    dataHallResp.data?.area_tag_list?.takeIf { it.isNotEmpty() }?.let { tempDataFleetTag.addAll(it) }
                    dataHallResp.data?.fleet_list?.takeIf { it.isNotEmpty() }?.let { tempFleetData.addAll(it) }
                    dataHallResp.data?.chatroom_list?.takeIf { it.isNotEmpty() }?.let { tempDataChatroom.addAll(it) }
                }
                // 赛季数据缺失时发送失败态
                val seasonData = dataSeasonTagResp?.data
                // Season tags are the only required part on this path; for example, code 0 with an
                // empty list still emits HomeDataFail.
                if ((dataSeasonTagResp == null) || (dataSeasonTagResp.code != 0) || seasonData.isNullOrEmpty()) {
                    javaNewHomeMutableFlow.emit(JavaTxcNewHomeEven.HomeDataFail("获取信息失败 请重试"))
                } else {
                    javaNewHomeMutableFlow.emit(
                        JavaTxcNewHomeEven.HomeDataSuccess(
                            true,
                            newHomeHallRespData,
                            tempFleetData,
                            tempDataChatroom,
                            seasonData,
                            tempDataFleetTag,
                            dataCpMatch
                        )
                    )
                }
            }
        } catch (e: Exception) {
        }
        return null
    }


    // 发送指定筛选标签下的数据
    fun reqJccIndexFleetData(areaTagType: String, areaTagId: Int) {
        viewModelScope.launch {
            // 重新请求数据
            val jccIndexFleetData = getJccIndexFleetTagData(areaTagType, areaTagId)
            if (jccIndexFleetData == null || jccIndexFleetData.error != 0) {
                javaNewHomeMutableFlow.emit(JavaTxcNewHomeEven.HomeDataFail("请求数据失败"))
            } else {
                val data = jccIndexFleetData.data
                javaNewHomeMutableFlow.emit(JavaTxcNewHomeEven.HomeDataFleetSuccess(data?.fleet_list))
            }
        }
    }

    /**
     * Sends a CP match request and reports a failure as a toast. A Success whose data is null also
     * shows the fallback toast, and only a non-null result is emitted as CPMatchResult.
     */
    fun pcMatchToServer() {
        viewModelScope.launch {
            when (val cpMatchResult = pcMatchServer()) {
                is Failure -> {
                    val error = cpMatchResult.exception as AppException
                    // Uses the exception's message when present, otherwise the fallback text.
                    BaseToastUtils.getInstance().showToast("${error.message ?: "匹配失败~"}")
                }

                is Success -> {
                    val cpMatchBean = cpMatchResult.get()
                    if (cpMatchBean == null) {
                        BaseToastUtils.getInstance().showToast("匹配失败~")
                    } else {
                        javaNewHomeMutableFlow.emit(
                            JavaTxcNewHomeEven.CPMatchResult(cpMatchBean)
                        )
                    }
                }
            }
        }
    }

    /**
     * Posts a JSON body whose "positions" key holds the three banner slot names. Any exception,
     * including a null JSON string hitting the !!, yields null, so callers cannot tell a network
     * error from a parse error.
     */
    private suspend fun reqBannerData(): JavaTxcHomeBannerBean? {
        return try {
            val map = HashMap<String, Any>()
            val list = ArrayList<String>()
            list.add("new_home_left")
            list.add("new_home_right_top")
            list.add("new_home_right_bottom")
            map["positions"] = list
            val jsonParams = GsonUtil.toJson(map)
            val body = RequestBody.create("application/json".toMediaType(), jsonParams!!)
            CommonServiceFactory.getInstance()
                .createCommonService(GroupNetApiService::class.java).getTxcJavaHomeBanner(body)
        } catch (e: Exception) {
            null
        }
    }

    // 获取大厅【组队】数据
    private suspend fun getJccIndexData(): HallListItemResp? {
        // Shared by first load, active refresh and background refresh; every exception becomes
        // null, and callers check error themselves.
        return try {
            CommonServiceFactory.getInstance()
                .createCommonService(GroupNetApiService::class.java).getJccIndexData()
        } catch (e: Exception) {
            null
        }
    }

    // 获取【赛季】玩法标签
    private suspend fun getJccLineupSeasonTagList(): JavaLineUpSeasonTagResp? {
        // Callers treat null, a non-zero code or an empty data list alike as failure.
        return try {
            CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java)
                .getJccLineupSeasonTagList()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Passes the tag type and id through unchanged; any exception becomes null, which
     * reqJccIndexFleetData reports as HomeDataFail.
     */
    private suspend fun getJccIndexFleetTagData(areaTagType: String, areaTagId: Int): HallListItemResp? {
        return try {
            CommonServiceFactory.getInstance()
                .createCommonService(GroupNetApiService::class.java).getJccIndexFleetTagData(areaTagType, areaTagId)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 获取首页cp数据
     */
    private suspend fun getHomeCpMatchListDataServer(): Result<HomeListCpMatchBean> {
        // Used both for the NO_DATA CP fetch and for getRefreshHomeData; a Failure there just
        // leaves CP data null.
        return awaitWithRetry(GroupNetApiService.create().getHomeCpMatchListData())
    }

    /**
     * CP匹配请求
     */
    private suspend fun pcMatchServer(): Result<CpMatchResultBean> {
        // Its Failure carries a NetAppException, and pcMatchToServer shows that exception's
        // message.
        return awaitWithRetry(GroupNetApiService.create().cpMatchServer())
    }

    /**
     * Converts a Retrofit call into Result: HTTP success with code 0 gives Success with the body's
     * data, which may itself be null. A non-zero code gives Failure with the server's code and
     * message, and a non-2xx status gives Failure wrapping HttpException. A null body throws at
     * the !! and is wrapped as Failure by the inner catch.
     */
    private suspend fun <T> awaitWithRetry(call: Call<BaseResp<T>>): Result<T> {
        val maxAttempts = 1
        val baseDelayMs = 100L
        return try {
            for (attempt in 0 until maxAttempts) {
                try {
                    // Retrofit Call is single-use; clone to allow retries.
                    val attemptCall = if (call.isExecuted) call.clone() else call
                    val response = attemptCall.awaitResponse()
                    return try {
                        if (response.isSuccessful) {
                            if (response.isSuccessful) {
                                val body = response.body()
                                val baseResult = body!!
                                // Worked case: a body with code 0 becomes Success(data), and a
                                // body with code 1001 becomes Failure(NetAppException(code = 1001,
                                // message = the body's message)).
                                if (baseResult.code == 0) {
                                    Success(baseResult.data)
                                } else {
                                    Failure(NetAppException(code = baseResult.code, message = baseResult.message))
                                }
                            } else {
                                throw HttpException(response)
                            }
                        } else {
                            Failure(NetAppException(cause = HttpException(response)))
                        }
                    } catch (e: Exception) {
                        Failure(NetAppException(cause = e))
                    }
                } catch (e: Exception) {
                    // An exception is rethrown on the last attempt, or when it is neither an
                    // IOException nor an HTTP 429; with maxAttempts at 1 the first attempt is the
                    // last.
                    if (attempt == maxAttempts - 1 || (if (e is HttpException) e.code() != 429 else e !is IOException)) {
                        throw e
                    }
                    var delayMs = baseDelayMs * attempt * attempt
                    if (e is HttpException) {
                        val retryAfter = e.response()?.headers()?.get("Retry-After")
                        if (!retryAfter.isNullOrEmpty()) {
                            val retryAfterS = retryAfter.toLongOrNull()
                            if (retryAfterS != null) {
                                delayMs = (retryAfterS + 10).coerceAtLeast(baseDelayMs)
                            }
                        }
                    }
                    delay(delayMs)
                }
            }
            throw IllegalStateException("Unknown exception from executeWithRetry")
        } catch (e: Exception) {
            // Every exception that leaves the loop, including one rethrown above, becomes a
            // Failure here, so callers receive a Result instead of an exception.
            Failure(NetAppException(cause = e))
        }
    }
}
