/*
 * Declares the HTTP requests used by the group, lineup, post, ranking and match screens as a
 * Retrofit interface, whose implementation is generated at runtime and obtained through the
 * companion create(). Each method pairs a GET or POST path with query values, an optional body and
 * a Domain-Name header. That header is sent as a literal request header, so which host is used
 * depends on how the shared client reads it. Results come back in three styles: suspend functions
 * that return the decoded body or throw, Call objects that do nothing until run, and RxJava
 * Observables that need an RxJava call adapter on the Retrofit instance. Some endpoints page by
 * page or pageNo numbers and others by an opaque searchAfter cursor.
 */
package com.brarofen.group.service

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.group.bean.AppNewGangUpQuickBean
import com.brarofen.group.bean.ErrorMsgV2Bean
import com.brarofen.group.bean.JavaPostDetailBean
import com.brarofen.group.bean.LineupDetailBean
import com.brarofen.group.bean.NewSquareActivityBean
import com.brarofen.group.bean.PhotoRankBean
import com.brarofen.group.bean.PhotoWallShowJustWatch
import com.brarofen.group.bean.PublishDeclareLabelBean
import com.brarofen.group.bean.PwFleetBean
import com.brarofen.group.bean.PwRankTabBean
import com.brarofen.group.bean.RankRewardItemBean
import com.brarofen.group.bean.RankShowToMineBtn
import com.brarofen.group.bean.SharedInfoBeanV2
import com.brarofen.group.fragment.group.wolf.competition.CompetitionItem
import com.brarofen.group.fragment.group.wolf.competition.CompetitionLyItem
import com.brarofen.group.fragment.group.wolf.competition.CompetitionLyResp
import com.brarofen.group.fragment.group.wolf.competition.CompetitionResp
import com.brarofen.group.fragment.group.wolf.competition.CompetitionThreeItemResp
import com.brarofen.group.match.bean.CompPlayerListBean
import com.brarofen.group.match.bean.CompReviewBean
import com.brarofen.group.match.bean.CreateMatchReqBean
import com.brarofen.group.match.bean.CreateMatchRespBean
import com.brarofen.group.match.bean.GameBean
import com.brarofen.group.match.bean.MatchTypeBean
import com.brarofen.group.match.bean.MyMatchListBean
import com.brarofen.group.match.bean.RecShareChatRoomBean
import com.brarofen.post.bean.CpMatchResultBean
import com.brarofen.post.bean.HallListItemResp
import com.brarofen.post.bean.HeroDetailItem
import com.brarofen.post.bean.HomeListCpMatchBean
import com.brarofen.post.bean.JavaDeleteCommentBean
import com.brarofen.post.bean.JavaHomeHotsLabelListBean
import com.brarofen.post.bean.JavaLineUpLikeBean
import com.brarofen.post.bean.JavaLineUpSeasonTagResp
import com.brarofen.post.bean.JavaLineupConfigBean
import com.brarofen.post.bean.JavaLineupNewsBean
import com.brarofen.post.bean.JavaLineupNormalHeroBean
import com.brarofen.post.bean.JavaPostCommentListBean
import com.brarofen.post.bean.JavaPostListBean
import com.brarofen.post.bean.JavaPostScoreAuthorityBean
import com.brarofen.post.bean.JavaPostScoreResultBean
import com.brarofen.post.bean.JavaPostScoreTabBean
import com.brarofen.post.bean.JavaTopicPostListBean
import com.brarofen.post.bean.JavaTxcHomeBannerBean
import com.brarofen.post.bean.JavaTxcHomeLineUpBean
import com.brarofen.post.bean.JavaTxcHomeSearchLineUpBean
import com.brarofen.post.bean.JavaTxcLineUpTagListBean
import com.brarofen.post.bean.JavaTxcLineupListBean
import com.brarofen.post.bean.JavaTxcLineupVideoBean
import com.brarofen.post.bean.JavaTxcSearchTagLineUpBean
import com.brarofen.post.bean.JccEquipment

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit parses each method's annotations on that method's first invocation. A malformed path or
 * an unsupported return type therefore surfaces as an IllegalArgumentException at that call, not
 * when the service is created.
 */
interface GroupNetApiService {


    @GET("Index/getJccIndexData?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun getJccIndexData(): HallListItemResp

    /**
     * Both tag arguments are non-null, so both are always sent; an empty areaTagType string still
     * produces an empty areaTagType value in the URL.
     */
    @GET("Index/getJccIndexFleetData?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun getJccIndexFleetTagData(@Query("areaTagType") areaTagType: String, @Query("areaTagId") areaTagId: Int): HallListItemResp

    /**
     * A 2xx response is decoded into BaseResp and returned. A non-2xx status throws HttpException
     * and a network failure throws IOException, so callers must catch both. All five parameters
     * are non-null and are sent on every call.
     */
    @GET("Fleet/add?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun joinFleet(
        @Query("cid") cid: Int,
        @Query("fid") fid: Int,
        @Query("fleet_num") fleet_num: Int,
        @Query("token") token: String,
        @Query("entrance_type") entrance_type: Int
    ): BaseResp<AppNewGangUpQuickBean.DataBean>

    /**
     * Returning Call means no request is sent until the caller runs execute() or enqueue(). A Call
     * instance can run only once, so a retry needs clone().
     */
    @GET("Grabfleet/cancelGrab?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    fun cancelCpMatchServer(): Call<BaseResp<RespNoData>>

    /**
     * This Call is independent of the cancel request above. Invoking cancelCpMatchServer sends its
     * own request and does not call cancel() on a Call obtained here.
     */
    @GET("Grabfleet/getMatchData?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    fun cpMatchServer(): Call<BaseResp<CpMatchResultBean>>

    /**
     * Takes no parameters, so the request URL is identical on every call.
     */
    @GET("Grabfleet/getIndexFleetList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    fun getHomeCpMatchListData(): Call<BaseResp<HomeListCpMatchBean>>

    /**
     * pic is sent as a query value, and Retrofit URL-encodes it, so reserved characters such as
     * slashes or ampersands arrive escaped.
     */
    @GET("Photowall/sayHello?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun pwClickGreet(@Query("uid") uid: Int, @Query("pic") pic: String): BaseResp<RespNoData>

    /**
     * Paging combines page and pageSize with a searchAfter cursor. The postLabelId query is filled
     * from the categoryId argument and seasonLabel from seasonTag, so the Kotlin names differ from
     * the names the server receives.
     */
    @GET("content-web/jcc/search/news")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun getLineupNewsData(
        @Query("searchInfoType") searchInfoType: Int,
        @Query("sceneType") sceneType: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("postLabelId") categoryId: String,
        @Query("searchAfter") searchAfter: String,
        @Query("seasonLabel") seasonTag: String
    ): JavaLineupNewsBean

    /**
     * Uses plain page and pageSize paging with no cursor, and the return type is the bean itself
     * rather than a BaseResp wrapper.
     */
    @GET("content-web/jcc/lineup/home/pageList")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun getHomeLineupData(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): JavaTxcHomeLineUpBean

    /**
     * The request runs when the Observable is subscribed, once per subscriber, and failures arrive
     * through onError. Unlike the paths that embed format=json, this method takes format from the
     * caller.
     */
    @GET("content-web/jcc/getEquipmentInfo")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    fun getEquipmentInfo(@Query("format") format: String, @Query("id") id: String): Observable<BaseResp<JccEquipment>>

    @POST("jcc/getHeroById")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    fun getHeroById(@Query("format") format: String, @Query("heroId") heroId: String, @Query("season") season: Int): Observable<BaseResp<HeroDetailItem>>

    /**
     * Returns the same SharedInfoBeanV2.DataBean shape as the post-share request below. Here
     * typeid selects the request, while that one takes a Long postId and a type.
     */
    @GET("share/getShareInfo?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun getComShareInfo(@Query("typeid") typeid: Int): BaseResp<SharedInfoBeanV2.DataBean>

    /**
     * postId is a Long here, while later post calls take it as an Int or a String. Callers convert
     * to whichever type each method declares.
     */
    @GET("content-web/jcc/post/getShareInfo")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun getJavaShareInfoYw(@Query("postId") postId: Long, @Query("type") type: Int): BaseResp<SharedInfoBeanV2.DataBean>

    /**
     * roomId is a non-null Int, so it is always sent.
     */
    @GET("content-web/dd/user/val/room")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun checkUserCanPublish(@Query("roomId") roomId: Int): BaseResp<RespNoData>

    @GET("post/spaceKillMatchPost")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    suspend fun getSpaceKillMatchPost(
        @Query("pageNo") pageNo: Int?,
        @Query("pageSize") pageSize: Int?
    ): BaseResp<CompetitionThreeItemResp>

    /**
     * labelType=2 is fixed in the path and cannot change per call. The subLabelId query comes from
     * the id argument, and a null id or pageNo drops that parameter.
     */
    @GET("gameinfo/getPostsByLabel?labelType=2")
    @Headers("Domain-Name: BASE_URL_GAME_INFO")
    suspend fun getCompetitionAnnounce(
        @Query("subLabelId") id: Int?,
        @Query("pageNo") pageNo: Int?
    ): BaseResp<CompetitionThreeItemResp>

    /**
     * Takes no parameters; the banner payload is wrapped in BaseResp like the schedule and history
     * requests that follow.
     */
    @GET("match/getMatchBanner")
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    suspend fun getCompetitionPageData(): BaseResp<CompetitionResp>

    /**
     * The schedule request and the history request below take the same three nullable parameters
     * and return the same item list type. Any null argument is dropped from the URL.
     */
    @GET("match/getMatchSchedule")
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    suspend fun getCompetitionScheduleData(
        @Query("id") id: Int?,
        @Query("pageNo") pageNo: Int?,
        @Query("pageSize") pageSize: Int?
    ): BaseResp<List<CompetitionItem>>

    @GET("match/getMatchHistory")
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    suspend fun getCompetitionHistory(
        @Query("id") id: Int?,
        @Query("pageNo") pageNo: Int?,
        @Query("pageSize") pageSize: Int?
    ): BaseResp<List<CompetitionItem>>

    /**
     * The race history, schedule and banner requests mirror the match schedule, history and banner
     * requests in shape. They use a different host key and item types, and they have no id
     * parameter.
     */
    @GET("app/getRaceHistory")
    @Headers("Domain-Name: BASE_URL_GO_CENTER_SPACE_KILLER")
    suspend fun getRaceHistory(
        @Query("pageNo") pageNo: Int?,
        @Query("pageSize") pageSize: Int?
    ): BaseResp<List<CompetitionLyItem>>

    @GET("app/getRaceSchedule")
    @Headers("Domain-Name: BASE_URL_GO_CENTER_SPACE_KILLER")
    suspend fun getRaceScheduleData(
        @Query("pageNo") pageNo: Int?,
        @Query("pageSize") pageSize: Int?
    ): BaseResp<List<CompetitionLyItem>>

    @GET("app/getRaceBanner")
    @Headers("Domain-Name: BASE_URL_GO_CENTER_SPACE_KILLER")
    suspend fun getRaceBanner(): BaseResp<CompetitionLyResp>

    @GET("content-web/dd/post/labelConfig")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun getPublishDeclareLabel(): BaseResp<PublishDeclareLabelBean>

    /**
     * The Observable emits a MutableList, so a subscriber can add or remove entries in place
     * without copying.
     */
    @GET("content-web/jcc/match/matchTypeList")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    fun getMatchTypeList(): Observable<BaseResp<MutableList<MatchTypeBean>>>

    @GET("content-web/jcc/match/gameList")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    fun getGameList(): Observable<BaseResp<MutableList<GameBean>>>

    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @POST("content-web/jcc/match/createMatch")
    fun createMatch(@Body req: CreateMatchReqBean): Observable<BaseResp<CreateMatchRespBean>>

    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @POST("content-web/jcc/match/updateMatch")
    fun updateMatch(@Body req: CreateMatchReqBean): Observable<BaseResp<CreateMatchRespBean>>

    /**
     * searchAfter is a non-null String, so even the first page must pass a value; an empty string
     * is still sent as an empty searchAfter parameter.
     */
    @GET("content-web/jcc/match/myMatchPageList")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    fun getMyMatchList(@Query("searchAfter") searchAfter: String, @Query("pageSize") pageSize: Int): Observable<BaseResp<MyMatchListBean>>

    /**
     * Uses the same cursor paging and the same MyMatchListBean result as getMyMatchList, with
     * targetUid added.
     */
    @GET("content-web/jcc/match/othersMatchPageList")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    fun getOthersMatchPageList(
        @Query("searchAfter") searchAfter: String,
        @Query("pageSize") pageSize: Int,
        @Query("targetUid") targetUid: Int
    ):
            Observable<BaseResp<MyMatchListBean>>

    /**
     * The data field of the envelope decodes as a plain String.
     */
    @GET("content-web/jcc/match/getMatchPlayRuleUrl")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    fun getMatchPlayRuleUrl(): Observable<BaseResp<String>>

    @GET("content-web/jcc/match/getMatchHomeViewH5Url")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    fun getMatchHomeViewH5Url(): Observable<BaseResp<String>>

    @GET("content-web/jcc/contactQueryConfig")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun getHeroConfig(
        @Query("seasonLabel") seasonLabel: String
    ): JavaLineupConfigBean

    /**
     * format comes from the caller while apiver=1 is fixed in the path. The result is declared
     * nullable and is not wrapped in BaseResp.
     */
    @GET("Square/getActivity?apiver=1")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun getNewRecommendActivity(@Query("format") format: String): NewSquareActivityBean?

    @GET("content-web/dd/conf/rank/tab")
    @Headers("Domain-Name: BASE_URL_AURA")
    fun getRankTabDataServer(): Call<BaseResp<MutableList<PwRankTabBean>>>

    /**
     * A null searchAfter cursor omits that parameter. reachMePosition has a Kotlin default of 0
     * that is filled in before Retrofit sees the call, so it is always sent, and a call that
     * leaves it out sends 0. The payload type inside BaseResp is declared nullable.
     */
    @GET("content-web/dd/rank/list")
    @Headers("Domain-Name: BASE_URL_AURA")
    fun getPhotoWallRankList(
        @Query("rankingType") rankingType: Int,
        @Query("timeDimension") timeDimension: Int,
        @Query("subCycleType") subCycleType: Int,
        @Query("searchAfter") searchAfter: String?,
        @Query("reachMePosition") reachMePosition: Int = 0
    ): Call<BaseResp<PhotoRankBean?>>

    /**
     * The rankType query is fed from the rankingType argument, whereas the neighbouring rank
     * requests send a query named rankingType. rank is passed through unchecked.
     */
    @GET("content-web/dd/rank/reward/info")
    @Headers("Domain-Name: BASE_URL_AURA")
    fun getRankListReward(
        @Query("rankType") rankingType: Int,
        @Query("timeDimension") timeDimension: Int,
        @Query("rank") rank: Int
    ): Call<BaseResp<MutableList<RankRewardItemBean>?>>

    /**
     * Takes the same three selectors as getPhotoWallRankList, without the cursor or
     * reachMePosition.
     */
    @GET("content-web/dd/rank/control/button")
    @Headers("Domain-Name: BASE_URL_AURA")
    fun isRankShowToMineBtnServer(
        @Query("rankingType") rankingType: Int,
        @Query("timeDimension") timeDimension: Int,
        @Query("subCycleType") subCycleType: Int
    ): Call<BaseResp<RankShowToMineBtn?>>


    /**
     * The fromPostId query is filled from the postId argument, and the result is declared
     * nullable.
     */
    @GET("content-web/dd/photo/showRecentViewBtn")
    @Headers("Domain-Name: BASE_URL_AURA")
    suspend fun getShowJustWatchPhotoWallData(
        @Query("targetUserId") targetUserId: Int,
        @Query("fromPostId") postId: String
    ): PhotoWallShowJustWatch?

    @GET("content-web/dd/rank/receive/reward")
    @Headers("Domain-Name: BASE_URL_AURA")
    fun getPwRankReward(@Query("rankType") rankType: Int, @Query("timeDimension") timeDimension: Int): Observable<BaseResp<RespNoData>>

    /**
     * The path starts with '/', so Retrofit resolves it against the host root and drops any path
     * segment the base URL carries, unlike the relative paths elsewhere. The page query is fed
     * from an argument named type.
     */
    @GET("/content-web/jcc/lineup/collectList?format=json")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun getLineupCollectList(@Query("page") type: Int): JavaTxcLineupListBean?

    @GET("content-web/home/queryConfigTagList")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    fun getGameinfoLabels(
        @Query("tagType") type: Int
    ): Call<BaseResp<MutableList<JavaHomeHotsLabelListBean>>>

    /**
     * Every argument is non-null, so all five are always sent. The V2 request that follows adds
     * filter parameters to the same cursor paging and returns the same bean type.
     */
    @GET("content-web/jcc/lineup/home/searchLineupList")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun getTagLineupData(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("categoryId") categoryId: String,
        @Query("searchAfter") searchAfter: String,
        @Query("seasonLabel") seasonTag: String
    ): JavaTxcSearchTagLineUpBean?

    @GET("content-web/jcc/lineup/home/searchLineupListV2")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun getTagLineupDataFilter(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("categoryId") categoryId: String,
        @Query("searchAfter") searchAfter: String,
        @Query("seasonLabel") seasonTag: String,
        @Query("lineTag") lineTag: String,
        @Query("lineFeature") lineFeature: String,
        @Query("raceId") raceId: Int,
        @Query("jobId") jobId: Int,
        @Query("heroIds") heroIds: String,
    ): JavaTxcSearchTagLineUpBean?

    @GET("content-web/jcc/lineup/detailInfo?format=json")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun getLineupDetail(@Query("lineupId") lineupId: String): LineupDetailBean

    /**
     * The uid query is filled from the pwUserId argument. The declared return allows the whole
     * envelope to be null.
     */
    @GET("content-web/dd/user/getChatRoomUserState")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun getJoinFleetArgs(
        @Query("cid") cid: Int,
        @Query("uid") pwUserId: Int
    ): BaseResp<PwFleetBean>?

    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @POST("content-web/home/getResourceList")
    suspend fun getTxcJavaHomeBanner(@Body body: RequestBody): JavaTxcHomeBannerBean

    /**
     * tagId is a non-null Int and is sent on every call.
     */
    @GET("content-web/jcc/lineup/home/tagRecommend")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun getTxcJavaSearchLineUp(@Query("tagId") tagId: Int): JavaTxcHomeSearchLineUpBean

    /**
     * The excludeLineupId query comes from the lineupId argument. Paging uses only pageSize and
     * the searchAfter cursor.
     */
    @GET("content-web/jcc/video/list")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun getLineupVideoData(
        @Query("excludeLineupId") lineupId: String,
        @Query("pageSize") pageSize: Int,
        @Query("searchAfter") searchAfter: String
    ): JavaTxcLineupVideoBean

    /**
     * postId is a Long and is sent as its decimal text.
     */
    @GET("postV2/addBrowse")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun addBrowse(
        @Query("postId") postId: Long
    ): BaseResp<ErrorMsgV2Bean>

    @GET("postV2/shareReport")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun getShareReport(
        @Query("id") id: Long
    ): BaseResp<ErrorMsgV2Bean>

    /**
     * Pages by a single page number, with no size or cursor.
     */
    @GET("postV2/myCommentList")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun getMyCommentList(
        @Query("page") page: Int
    ): JavaPostListBean

    /**
     * Uses the same path as postCollect further down. This one is a suspend call taking a Long
     * postId and returning a BaseResp envelope. postCollect takes an Int postId plus format and
     * emits the bare bean.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @POST("postV2/postCollect")
    suspend fun shareJavaCollect(
        @Query("postId") postId: Long,
        @Query("type") type: Int
    ): BaseResp<ErrorMsgV2Bean>

    /**
     * Takes the same postId and type pair as shareJavaCollect above, but sends it on a GET path.
     */
    @GET("content-web/jcc/post/operate")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun shareJavaDelete(
        @Query("postId") postId: Long,
        @Query("type") type: Int
    ): BaseResp<ErrorMsgV2Bean>

    /**
     * operate is sent as whatever Int the caller gives; this interface puts no range on it.
     */
    @GET("content-web/dd/group/operate")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun followGroup(@Query("groupId") groupId: Int, @Query("operate") operate: Int): BaseResp<RespNoData>

    @GET("content-web/jcc/lineup/hero/commonList")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun getJccLineupSeasonHeroList(
        @Query("seasonLabel") seasonLabel: String
    ): JavaLineupNormalHeroBean

    @GET("content-web/home/queryLineupSeasonTagList")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun getJccLineupSeasonTagList(): JavaLineUpSeasonTagResp

    /*=======================阵容导航=============================*/
    @GET("content-web/home/getLineupSearchTagList")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun getLineupSearchTagList(
        @Query("scene") scene: String
    ): JavaTxcLineUpTagListBean

    /**
     * A POST with only a query value, so the body is empty. The Observable emits ErrorMsgV2Bean
     * without a BaseResp wrapper.
     */
    @POST("content-web/jcc/lineup/hot")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    fun getHeroHot(
        @Query("lineupId") lineupId: String
    ): Observable<ErrorMsgV2Bean>

    /**
     * Carries both searchAfter and searchBefore cursors, and every call sends both along with
     * direction, so callers going one way still pass a value for the other cursor.
     */
    @GET("content-web/jcc/post/list2?format=json")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun getJavaPostList(
        @Query("listType") listType: Int,
        @Query("targetUserId") targetUserId: Int,
        @Query("pageSize") pageSize: Int,
        @Query("searchAfter") searchAfter: String,
        @Query("version") version: String,
        @Query("searchBefore") searchBefore: String,
        @Query("direction") direction: Int
    ): JavaPostListBean

    /**
     * The id query is filled from postId, which is a String here.
     */
    @GET("content-web/jcc/post/detail?format=json")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun getJavaPostDetail(
        @Query("id") postId: String,
        @Query("type") type: Int
    ): JavaPostDetailBean

    /**
     * commentId is a String and is returned as a bean without a BaseResp wrapper.
     */
    @GET("content-web/jcc/comment/deleteCommentById")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun deleteCommentById(
        @Query("commentId") commentId: String
    ): JavaDeleteCommentBean

    /**
     * A POST with no parameters, so the request body is empty.
     */
    @POST("rate/getAuthority")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun getAuthority(): JavaPostScoreAuthorityBean

    /**
     * A POST whose only query is the format=json fixed in the path.
     */
    @POST("rate/getTabList?format=json")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun getScoreTab(): BaseResp<JavaPostScoreTabBean>

    /**
     * starCount is sent as given; no range check happens here.
     */
    @POST("rate/rate")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    fun postScore(@Query("postId") postId: String, @Query("starCount") starCount: Int):
            Observable<BaseResp<JavaPostScoreResultBean>>

    /**
     * uuid is declared as an Int and type is sent alongside it.
     */
    @GET("jcc/lineupLike")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    fun lineupLike(@Query("uuid") uuid: Int, @Query("type") type: Int): Observable<BaseResp<JavaLineUpLikeBean>>

    /**
     * The Int postId limits this variant to ids that fit in 32 bits, unlike the Long taken by
     * shareJavaCollect.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @POST("postV2/postCollect")
    fun postCollect(
        @Query("format") format: String,
        @Query("postId") postId: Int,
        @Query("type") type: Int
    ): Observable<ErrorMsgV2Bean>

    /**
     * The order query is filled from the sortBy argument.
     */
    @POST("rate/getRateList?format=json")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun getRateList(
        @Query("tabId") tabId: Int,
        @Query("current") current: Int,
        @Query("order") sortBy: Int
    ): JavaPostListBean

    /**
     * Retrofit URL-encodes keyWords, so spaces and non-ASCII characters are escaped.
     */
    @POST("rate/search")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun searchScoreList(
        @Query("tabId") tabId: Int,
        @Query("current") current: Int,
        @Query("keyWords") keyWords: String,
    ): JavaPostListBean

    /**
     * Mixes numeric page and pageSize with a String lastId. All six values ride in the URL of this
     * POST, whose body is empty.
     */
    @POST("content-web/jcc/comment/queryCommentInfoList")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun queryJavaCommentInfoList(
        @Query("pageSize") pageSize: Int,
        @Query("page") page: Int,
        @Query("subjectId") subjectId: Int,
        @Query("subjectType") subjectType: Int,
        @Query("rootSubjectType") rootSubjectType: Int,
        @Query("lastId") lastId: String
    ): JavaPostCommentListBean

    /**
     * cid is an Int and matchId a String; both are always sent.
     */
    @GET("content-web/jcc/match/shareToChatroom")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun shareToChatroom(@Query("cid") cid: Int, @Query("matchId") matchId: String): BaseResp<RespNoData>

    /**
     * Both the envelope and its payload are declared nullable.
     */
    @GET("content-web/jcc/match/deleteSignUp")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun deleteSignUp(@Query("playerId") id: String): BaseResp<RespNoData?>?

    @GET("content-web/jcc/match/matchPlayerPageList")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun getCompPlayers(
        @Query("searchAfter") searchAfter: String?,
        @Query("pageSize") pageSize: Int,
        @Query("matchId") matchId: String?
    ): BaseResp<CompPlayerListBean?>?

    @GET("content-web/jcc/match/setShareStatus")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun setShowCompTag(
        @Query("matchId") matchId: String,
        @Query("shareStatus") uid: Int
    ): BaseResp<RespNoData>

    /**
     * Emits the nested ShareData type of MyMatchListBean rather than the full list bean.
     */
    @GET("content-web/jcc/match/getShareMatchListByUid")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    fun getShareMatchListByUid(@Query("uid") uid: Int): Observable<BaseResp<MyMatchListBean.ShareData>>

    //获取公布的赛事比分
    @GET("content-web/jcc/match/getMatchBaseInfo")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun getCompReviewInfo(
        @Query("matchId") matchId: String
    ): BaseResp<CompReviewBean>

    /**
     * Takes no parameters, and the envelope holds a read-only List.
     */
    @GET("content-web/jcc/match/getRecommendChatRoomList")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    fun getRecommendChatRoomList(): Observable<BaseResp<List<RecShareChatRoomBean>>>

    /**
     * Uses the same path as getJavaTopicPostList below. This method sends the topic under labelId
     * while that one sends labelList, so the server sees a different parameter name depending on
     * which method is called.
     */
    @GET("content-web/jcc/post/topicTagList?format=json")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun getJavaTopicPostListYw(
        @Query("listType") listType: Int,
        @Query("targetUserId") targetUserId: Int, // 用户 uid
        @Query("pageSize") pageSize: Int,
        @Query("searchAfter") searchAfter: String,
        @Query("labelId") labelId: String //话题 lid
    ): JavaTopicPostListBean


    @GET("content-web/jcc/post/topicTagList?format=json")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    suspend fun getJavaTopicPostList(
        @Query("listType") listType: Int,
        @Query("targetUserId") targetUserId: Int, // 用户 uid
        @Query("pageSize") pageSize: Int,
        @Query("searchAfter") searchAfter: String,
        @Query("labelList") labelList: String //话题 lid
    ): JavaTopicPostListBean

    /**
     * The companion object holds the only way this interface obtains an instance.
     */
    companion object {
        /**
         * Each call asks the CommonServiceFactory singleton for a new service. Whether instances
         * or the underlying client are shared depends on that factory, so callers that keep a
         * reference avoid calling it repeatedly.
         */
        fun create(): GroupNetApiService {
            // The class object is passed so Retrofit can read the method annotations when building
            // the proxy.
            return CommonServiceFactory.getInstance().createService(GroupNetApiService::class.java)
        }
    }

}
