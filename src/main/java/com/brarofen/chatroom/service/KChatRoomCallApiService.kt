/*
 * Declares the Retrofit endpoints the chat room uses for KTV and chorus songs, room pets, team and
 * fleet matching, gift packets and the hot panel. create() asks the shared CommonServiceFactory
 * singleton to build the implementation. Every endpoint sends a Domain-Name header naming one of
 * several base-URL keys, so one interface spans several hosts. Callers must handle three call
 * styles: a Call is executed or enqueued by the caller, an Observable is subscribed to through
 * RxJava, and a suspend function runs in a coroutine and returns the parsed body.
 */
package com.brarofen.chatroom.service

import com.brarofen.chatroom.bean.CpMatchResultBean
import com.brarofen.chatroom.bean.CreatTeamInfoBean
import com.brarofen.chatroom.bean.EmptyBean
import com.brarofen.chatroom.bean.FleetCpMatchBean
import com.brarofen.chatroom.bean.FollowUpRoomListItemDataResp
import com.brarofen.chatroom.bean.GiftTabsBean
import com.brarofen.chatroom.bean.KtvChorusRoomRank
import com.brarofen.chatroom.bean.KtvChorusSongRank
import com.brarofen.chatroom.bean.KtvChorusSongsList
import com.brarofen.chatroom.bean.KtvChorusUserList
import com.brarofen.chatroom.bean.KtvMusicSong
import com.brarofen.chatroom.bean.KtvRoomSongLibBean
import com.brarofen.chatroom.bean.KtvRoomSongLibData
import com.brarofen.chatroom.bean.KtvRoomSongOrderBean
import com.brarofen.chatroom.bean.KtvRoomSongsTypes
import com.brarofen.chatroom.bean.KtvSongsChooseNum
import com.brarofen.chatroom.bean.KtvSongsTypes
import com.brarofen.chatroom.bean.PacketGiftBean
import com.brarofen.chatroom.bean.RoomPetAwards
import com.brarofen.chatroom.bean.RoomPetExchangeData
import com.brarofen.chatroom.bean.RoomPetExchangeResult
import com.brarofen.chatroom.bean.RoomPetFeedingCheck
import com.brarofen.chatroom.bean.RoomPetFeedingType
import com.brarofen.chatroom.bean.RoomPetInfo
import com.brarofen.chatroom.bean.RoomPetOpenRecordItem
import com.brarofen.chatroom.bean.RoomPetRuleData
import com.brarofen.chatroom.bean.ThroughRoomBean
import com.brarofen.chatroom.ui.hotpanel.GameMatchResultBean
import com.brarofen.chatroom.ui.hotpanel.HotPanelListBean
import com.brarofen.chatroom.ui.hotpanel.HotPanelTabBean
import com.brarofen.chatroom.ui.hotpanel.RoomListData
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.game.bean.ShopsInfoBean

import io.reactivex.Observable

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface KChatRoomCallApiService {
    companion object {
        @JvmStatic
        fun create(): KChatRoomCallApiService {
            return CommonServiceFactory.getInstance().createCommonService(KChatRoomCallApiService::class.java)
        }
    }

    @GET("ktv/songTypeList?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    fun getKtvRoomSongsType(@Query("cid") cid: Int): Call<BaseResp<KtvRoomSongsTypes>?>?

    @GET("ktv/songList?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    fun getKtvRoomSubSongList(
        @Query("cid") cid: Int, @Query("page") page: Int, @Query("sub_type") sub_type: Int
    ): Call<BaseResp<KtvRoomSongLibData>?>

    /**
     * This KTV search returns song-library beans, while searchSongChorus and searchZegoSong return
     * KtvMusicSong items for chorus rooms.
     */
    @GET("agora/searchSongYjx?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    fun searchSongKtvRoomData(
        @Query("cid") cid: Int, @Query("kw") kw: String
    ): Call<BaseResp<MutableList<KtvRoomSongLibBean>>?>

    /**
     * The order list supplies the order_id values that ktvRoomDeleteSong and ktvRoomChangeSong
     * need.
     */
    @GET("ktv/orderList?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    fun getKtvRoomSongOrderList(@Query("cid") cid: Int): Call<BaseResp<KtvRoomSongOrderBean>?>

    /**
     * Ordering takes a song_code, but deleting and changing an ordered song take the order_id of
     * its entry in the order list.
     */
    @GET("ktv/order?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    fun ktvRoomOrderSong(
        @Query("cid") cid: Int, @Query("song_code") songCode: String
    ): Call<BaseResp<RespNoData>?>

    @GET("ktv/del?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    fun ktvRoomDeleteSong(
        @Query("cid") cid: Int, @Query("order_id") order_id: String
    ): Call<BaseResp<RespNoData>?>

    /**
     * Here the KTV change goes by order_id, while the chorus changeSong below goes by song_code.
     */
    @GET("ktv/change?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    fun ktvRoomChangeSong(
        @Query("cid") cid: Int, @Query("order_id") orderId: String
    ): Call<BaseResp<RespNoData>?>

    @GET("chatroom/joinFivematch?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    fun getBufThroughRoom(@Query("from") from: String?): Observable<BaseResp<ThroughRoomBean>?>

    /**
     * The return type is nullable, so callers have to null-check it before enqueueing.
     */
    @GET("Agora/searchSongChorus?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    fun searchSongChorus(
        @Query("cid") cid: Int,
        @Query("kw") kw: String
    ): Call<BaseResp<MutableList<KtvMusicSong>>?>?

    @GET("chorus/searchSong?format=json")
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    fun searchZegoSong(
        @Query("cid") cid: Int,
        @Query("kw") kw: String
    ): Call<BaseResp<MutableList<KtvMusicSong>>?>?

    @GET("chorus/changeSong?format=json")
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    fun changeSong(
        @Query("cid") cid: Int, @Query("song_code") songCode: String
    ): Call<BaseResp<RespNoData>?>?

    @GET("chorus/orderSong?format=json")
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    fun orderSong(
        @Query("cid") cid: Int, @Query("song_code") songCode: String
    ): Call<BaseResp<RespNoData>?>?

    @GET("chorus/choirList?format=json")
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    fun getChorusUserList(@Query("cid") cid: Int): Call<BaseResp<KtvChorusUserList>?>

    /**
     * Unlike most chorus calls this one is an Observable, so the result arrives through an RxJava
     * subscription.
     */
    @GET("chorus/orderSongNum?format=json")
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    fun getOrderSongNum(@Query("cid") cid: Int): Observable<BaseResp<KtvSongsChooseNum>?>

    /**
     * getEndRank and getTotalRank share the KtvChorusRoomRank response shape and differ only in
     * path.
     */
    @GET("chorus/endRank?format=json")
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    fun getEndRank(@Query("cid") cid: Int): Call<BaseResp<KtvChorusRoomRank>?>

    @GET("chorus/totalRank?format=json")
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    fun getTotalRank(@Query("cid") cid: Int): Call<BaseResp<KtvChorusRoomRank>?>

    /**
     * Ranking is per song, so both the room cid and the song_code are sent.
     */
    @GET("chorus/songRank?format=json")
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    fun getChorusSongsRank(@Query("cid") cid: Int, @Query("song_code") songCode: String): Call<BaseResp<KtvChorusSongRank>?>

    /**
     * A separate chorus type list on the activity host, distinct from the KTV getKtvRoomSongsType
     * on the PAPI host.
     */
    @GET("chorus/songTypeList?format=json")
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    fun getSongsType(@Query("cid") cid: Int): Call<BaseResp<KtvSongsTypes>?>

    @GET("chorus/playSongList?format=json")
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    fun getPlaySongList(@Query("cid") cid: Int): Call<BaseResp<KtvChorusSongsList>?>

    /**
     * Here both type and sub_type are sent, while the KTV getKtvRoomSubSongList sends only
     * sub_type with the page.
     */
    @GET("chorus/songList?format=json")
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    fun getSongList(
        @Query("cid") cid: Int, @Query("page") page: Int, @Query("type") type: Int, @Query("sub_type") sub_type: Int
    ): Call<BaseResp<KtvChorusSongsList>?>

    /**
     * The room-pet endpoints all go to the BASE_URL_Y_API host and each is keyed by the room cid.
     */
    @GET("pet/getExchangePayList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    fun getExchangePayList(@Query("cid") cid: Int): Call<BaseResp<RoomPetExchangeData>?>?

    @GET("pet/getPetInfo?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    fun getPetInfo(@Query("cid") cid: Int): Call<BaseResp<RoomPetInfo>?>?

    @GET("pet/doLottery?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    fun doLottery(
        @Query("cid") cid: Int,
        @Query("dailyLevel") dailyLevel: Int,
        @Query("num") num: Int,
        @Query("getAll") getAll: Int
    ): Observable<BaseResp<RoomPetExchangeResult>?>

    /**
     * The Kotlin parameter is called name, but its value is sent under the query key dailyLevel.
     */
    @GET("pet/getChatroomLotteryLog?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    fun getChatroomLotteryLog(
        @Query("cid") cid: Int,
        @Query("dailyLevel") name: Int
    ): Observable<BaseResp<List<RoomPetOpenRecordItem>>?>?

    @GET("pet/getPetLotteryPoolList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    fun getPetLotteryPool(@Query("cid") cid: Int): Call<BaseResp<List<RoomPetAwards>>?>?

    @GET("pet/checkFeedingCurrency?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    fun checkFeedingCurrency(
        @Query("cid") cid: Int, @Query("num") num: Int
    ): Observable<BaseResp<RoomPetFeedingCheck>?>?

    @GET("pet/rename?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    fun editPetName(
        @Query("cid") cid: Int,
        @Query("name") name: String,
        @Query("nameEdited") nameEdited: Int,
    ): Observable<BaseResp<EmptyBean>?>?

    @GET("pet/renameByPaid?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    fun editPetNameByPaid(
        @Query("cid") cid: Int,
        @Query("name") name: String,
        @Query("nameEdited") nameEdited: Int,
    ): Observable<BaseResp<EmptyBean>?>?

    @GET("pet/checkCanRename?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    fun checkCanRename(@Query("cid") cid: Int): Call<BaseResp<EmptyBean>?>?

    @GET("pet/getRule?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    fun getRule(@Query("cid") cid: Int, @Query("type") type: Int): Observable<BaseResp<RoomPetRuleData>?>?

    @GET("Chatroom/getPublishInfoV5?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    suspend fun getCreatTeamInfo(@Query("cid") cid: Int): CreatTeamInfoBean

    /**
     * A suspend function that returns the body type gets the parsed body directly, and Retrofit
     * throws an HttpException on a non-2xx response, so the caller must catch it.
     */
    @GET("Teacher/haveGift?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    suspend fun getNewGiftPackets(
        @Query("mode") mode: Int,
        @Query("platform") platform: Int,
        @Query("tid") tid: Int,
        @Query("cid") cid: Int,
        @Query("navid") navid: Int,
    ): PacketGiftBean

    /**
     * Takes no query besides format=json and is routed to the game-server host.
     */
    @GET("product/products?format=json")
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    suspend fun getWolfShopsInfo(): ShopsInfoBean

    /**
     * from=room is fixed in the URL, so only cid varies. The result keeps the BaseResp wrapper, so
     * status fields are available, unlike getCreatTeamInfo.
     */
    @GET("Grabfleet/getIndexFleetList?format=json&from=room")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun getFleetCpMatchData(@Query("cid") cid: Int): BaseResp<FleetCpMatchBean>


    /**
     * Shares the Grabfleet path prefix and the fixed from=room with the fleet list and the match
     * poll below.
     */
    @GET("Grabfleet/cancelGrab?format=json&from=room")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun cancelCpMatchServer(@Query("cid") cid: Int): BaseResp<RespNoData>

    /**
     * Returns the match result wrapped in BaseResp, so callers check its status before reading the
     * CpMatchResultBean.
     */
    @GET("Grabfleet/getMatchData?format=json&from=room")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun cpMatchServer(@Query("cid") cid: Int): BaseResp<CpMatchResultBean>

    /**
     * Pairs with petFeeding, whose num is the amount sent to the server, and with
     * setFeedingPayTipsShow, which only takes the cid.
     */
    @GET("pet/feedingPayList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    fun getFeedingPayList(@Query("cid") cid: Int): Observable<BaseResp<List<RoomPetFeedingType>>?>

    /**
     * The Observable is non-null here, unlike checkFeedingCurrency, so it can be subscribed to
     * without a null check.
     */
    @GET("pet/feeding?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    fun petFeeding(@Query("cid") cid: Int, @Query("num") num: Int): Observable<BaseResp<EmptyBean>?>

    @GET("pet/setFeedingPayTipsShow?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    fun setFeedingPayTipsShow(@Query("cid") cid: Int): Observable<BaseResp<EmptyBean>?>

    /**
     * All five query values are required non-null ints, and apiver is sent along with them as a
     * plain query value.
     */
    @GET("Teacher/giftLists?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    suspend fun getNewGiftListTabs(
        @Query("navid") navid: Int,
        @Query("platform") platform: Int,
        @Query("cid") cid: Int,
        @Query("tid") tid: Int,
        @Query("apiver") apiver: Int,
    ): GiftTabsBean


    /**
     * A POST with no body: this call sends nothing besides the Domain-Name header.
     */
    @POST("gameType/banner")
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    fun getHotPanelTab(): Call<BaseResp<HotPanelTabBean?>?>

    @POST("gameType/list")
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    fun getHotPanelList(@Query("itemType") itemType: Int): Call<BaseResp<HotPanelListBean>?>

    /**
     * Both queries are nullable, and a null one is dropped from the URL, so the server receives
     * only the values that were given.
     */
    @POST("roomList/rooms")
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    fun getHotPanelRoomList(
        @Query("itemType") itemType: Int?,
        @Query("pageIndex") page: Int?,
    ): Call<BaseResp<RoomListData>?>

    /** 乐园跟进房间列表（一页），tabId 为列表页签 */
    @POST("roomList/followUpRooms")
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    fun getFollowUpRoomList(
        @Query("tabId") tabId: Int,
        @Query("pageIndex") page: Int,
    ): Call<BaseResp<List<FollowUpRoomListItemDataResp>>?>

    /**
     * Every query is nullable and dropped when null. gameModes is passed as a single string, so
     * the caller builds its format.
     */
    @POST("chat/mateRoomByGameTypes")
    @Headers("Domain-Name: BASE_URL_GAME_API")
    fun matchWolfGameTabByGameType(
        @Query("roomTypes") roomTypes: Int?,
        @Query("mateType") mateType: Int?,
        @Query("mateCoinRoom") mateCoinRoom: Int?,
        @Query("gameModes") gameModes: String?,
    ): Call<BaseResp<GameMatchResultBean>?>

    /**
     * This search and searchYsdKtvSong hit the same URL, and each parses the response into a
     * different model list.
     */
    @GET("yinsuda/searchSong?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    fun searchYsdSong(
        @Query("kw") kw: String,
    ): Call<BaseResp<MutableList<KtvMusicSong>>?>

    /**
     * The same search as searchYsdSong, deserialised into KtvRoomSongLibBean items for the KTV
     * song library.
     */
    @GET("yinsuda/searchSong?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    fun searchYsdKtvSong(
        @Query("kw") kw: String,
    ): Call<BaseResp<MutableList<KtvRoomSongLibBean>>?>
}
