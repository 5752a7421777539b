/*
 * Declares the Retrofit HTTP contract for the hall list, game, fleet and search endpoints. Callers
 * get an implementation from create() and call the suspend methods from a coroutine. Every method
 * carries a Domain-Name header whose value names the host the request is meant for. The relative
 * path already fixes constants such as format=json, and the @Query arguments are appended after
 * them. Some endpoints return a BaseResp wrapper and others return a bare model, so each caller
 * must unwrap its result to match.
 */
package com.brarofen.commonlist.data

import com.brarofen.commonlist.data.model.GameInfoResp
import com.brarofen.commonlist.data.model.HallListActivitiesResp
import com.brarofen.commonlist.data.model.HallListItemResp
import com.brarofen.commonlist.data.model.HallListLiveResp
import com.brarofen.commonlist.data.model.HallListTopGameItem
import com.brarofen.commonlist.data.model.RoomInfo
import com.brarofen.commonlist.entity.CpMatchResultBean
import com.brarofen.commonlist.entity.HomeListCpMatchBean
import com.brarofen.commonlist.txcsearch.entity.TxcSearchConfigBean
import com.brarofen.commonlist.txcsearch.entity.TxcSearchResultBean
import com.brarofen.commonlist.txcsearch.entity.TxcSearchResultRecBean
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface CommonListNetworkApi {

    companion object {

        /**
         * Delegates construction to the shared CommonServiceFactory instance instead of building a
         * Retrofit object here.
         */
        fun create(): CommonListNetworkApi {
            return CommonServiceFactory.getInstance().createCommonService(CommonListNetworkApi::class.java)
        }
    }

    /**
     * 获取 TabIndex 页内容
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Live/appIndex?format=json&isChatList=1")
    suspend fun getHallListLiveData(
        @Query("uids") uids: String,
        @Query("typeid") typeid: Int,
        @Query("page") page: Int,
        @Query("areaTagType") areaTagType: String? = null,
        @Query("areaTagId") areaTagId: Int = 0
    ): BaseResp<HallListLiveResp>

    /**
     * The same page as getHallListLiveData, as a Call.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Live/appIndex?format=json&isChatList=1")
    fun getHallListLiveData2(
        @Query("uids") uids: String,
        @Query("typeid") typeid: Int,
        @Query("page") page: Int,
        @Query("areaTagType") areaTagType: String?,
        @Query("areaTagId") areaTagId: Int
    ): Call<BaseResp<HallListLiveResp>>


    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Live/JccAppIndex?format=json")
    suspend fun getJccAppIndex(
        @Query("page") page: Int,
    ): BaseResp<HallListLiveResp>


    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Chatroom/getAppNewListV3?format=json&live_ver=2&apiver=13")
    suspend fun getHallListCommonData(
        @Query("platform") platform: String,
        @Query("navid") navid: Int?,
        @Query("tagid") tagid: Int?,
    ): HallListItemResp


    /**
     * Unlike getHallListCommonData, only platform is sent, and no nav or tag filter applies.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("chatroom/getJCCAppList?format=json")
    suspend fun getJCCAppList(
        @Query("platform") platform: String,
    ): HallListItemResp


    /**
     * typeId is sent as a String here, while getHallListLiveData sends typeid as an Int.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Gamesource/gameTypeRoom?format=json")
    suspend fun getGameInfo(
        @Query("typeid") typeId: String,
        @Query("navid") navid: Int
    ): BaseResp<GameInfoResp>

    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("chatroom/getActivityList?format=json")
    suspend fun getHallListActivitiesData(
        @Query("navid") navid: Int?,
        @Query("tagid") tagid: Int?,
    ): HallListActivitiesResp

    /**
     * Overload of the same activity-list path that filters by label_id alone; Kotlin picks it by
     * its single parameter.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("chatroom/getActivityList?format=json")
    suspend fun getHallListActivitiesData(
        @Query("label_id") labId: Int?
    ): HallListActivitiesResp

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Gamesource/gameTypeList?format=json&apiver=2")
    suspend fun getHomeTabGameEnterInfo(
        @Query("navid") navid: Int?,
        @Query("tagid") tagId: Int?,
    ): BaseResp<List<HallListTopGameItem>>

    /**
     * The same game entries as getHomeTabGameEnterInfo, as a Call.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Gamesource/gameTypeList?format=json&apiver=2")
    fun getHomeTabGameEnterInfoServer(
        @Query("navid") navid: Int?,
        @Query("tagid") tagId: Int?,
    ): Call<BaseResp<List<HallListTopGameItem>>>

    /**
     * The game entries above a top tab, as a Call.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Gamesource/gameTypeList?format=json&apiver=2")
    fun getHomeTopTabGameEnterInfo(
        @Query("navid") navid: Int?,
        @Query("tagid") tagId: Int?,
    ): Call<BaseResp<List<HallListTopGameItem>>>

    /**
     * The team-up rooms of a tab's CP match row.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Grabfleet/getIndexFleetList?format=json")
    fun getHomeCpMatchListData(@Query("navid") navid: Int): Call<BaseResp<HomeListCpMatchBean>>

    /**
     * Asks for a CP match in the tab's hall.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Grabfleet/getMatchData?format=json")
    fun cpMatchServer(@Query("navid") navid: Int): Call<BaseResp<CpMatchResultBean>>

    /**
     * Gives up the running CP match.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Grabfleet/cancelGrab?format=json")
    fun cancelCpMatchServer(): Call<BaseResp<RespNoData>>

    /**
     * The same room list as getHallListCommonData.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Chatroom/getAppNewListV3?format=json&live_ver=2&apiver=13")
    suspend fun getRoomListCommonData(
        @Query("platform") platform: String,
        @Query("navid") navid: Int?,
        @Query("tagid") tagid: Int?,
    ): HallListItemResp

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Gamesource/getTypeFleet?format=json")
    suspend fun getRoomInfo(
        @Query("navid") navid: Int?,
        @Query("typeid") typeId: String,
    ): BaseResp<RoomInfo>


    /**
     * Only token and entrance_type are always sent; a null cid, fid or fleet_num is left out of
     * the query. RespNoData means that only the wrapper itself is returned.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Fleet/add?format=json")
    suspend fun addFeet(
        @Query("cid") cid: Int?,
        @Query("fid") fid: Int?,
        @Query("fleet_num") fleetNum: Int?,
        @Query("token") token: String,
        @Query("entrance_type") entrance_type: Int,
    ): BaseResp<RespNoData>


    /**
     * Takes no arguments, so the request is fixed entirely by the path and the host header.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @GET("content-web/jcc/search/recInfoList")
    suspend fun getTxcSearchRecInfoList(): TxcSearchResultRecBean


    /**
     * page and searchAfter are both non-null and always sent, so a caller must pass a searchAfter
     * string even for the first page.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @GET("content-web/jcc/search/common")
    suspend fun getTxcSearchResultList(
        @Query("searchInfoType") searchInfoType: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("keyword") keyword: String,
        @Query("searchAfter") searchAfter: String,
    ): TxcSearchResultBean


    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @GET("content-web/jcc/search/querySearchSettingConfig?format=json")
    suspend fun getTxcSearchSettingConfig(): TxcSearchConfigBean
}
