/*
 * Declares the Retrofit HTTP endpoints used by the common-list module: home navigation and lists,
 * live and game entries, search, the music hall, guard and naming or confession data, fleet
 * joining, follow lists, and post or report actions. Each method's annotation holds the relative
 * path, plus any fixed query text; its @Query arguments are appended to that path, and the @Field
 * arguments of addTipsClickLog go into a form body. Every method sends a Domain-Name header with a
 * key such as BASE_URL_PAPI, so methods that share a path, like search/home or search/labels,
 * differ only in that header. Most methods return an RxJava Observable, which starts the request
 * on subscription, while the music hall methods and flushSubWolfTableList return a Retrofit Call
 * that the caller must execute or enqueue. Only getAppNavV4 carries the @Timeout annotation, and
 * the methods share no state or required call order.
 */
package com.brarofen.commonlist;

import com.brarofen.android.entity.base.BaseBean1;
import com.brarofen.android.entity.base.BaseListBean1;
import com.brarofen.commonlist.data.model.HallListItemResp;
import com.brarofen.commonlist.data.model.HallListLiveResp;
import com.brarofen.commonlist.data.model.HallListTopGameItem;
import com.brarofen.commonlist.entity.AppNewGangUpBean;
import com.brarofen.commonlist.entity.AppNewGangUpQuickBean;
import com.brarofen.commonlist.entity.ChatUserArray;
import com.brarofen.commonlist.entity.ClHomeChatRoomLabelBean;
import com.brarofen.commonlist.entity.ClReortClickNavBean;
import com.brarofen.commonlist.entity.EnterGameInfo;
import com.brarofen.commonlist.entity.ErrorMsgBean;
import com.brarofen.commonlist.entity.GameSelectedLabelBean;
import com.brarofen.commonlist.entity.GuanMingInfoBean;
import com.brarofen.commonlist.entity.GuardItemBean;
import com.brarofen.commonlist.entity.HomeListCpMatchBean;
import com.brarofen.commonlist.entity.HomeLiveDataEntity;
import com.brarofen.commonlist.entity.HomeNavAndListBean;
import com.brarofen.commonlist.entity.HomeTabEnterItem;
import com.brarofen.commonlist.entity.ItemChatRoomInfoBean;
import com.brarofen.commonlist.entity.PayPopListBean;
import com.brarofen.commonlist.entity.PwHomeRedDotBean;
import com.brarofen.commonlist.entity.RoomLiveInfoBean;
import com.brarofen.commonlist.entity.WolfTableItemDataSource;
import com.brarofen.commonlist.fragment.fans.bean.Follow;
import com.brarofen.commonlist.fragment.fans.bean.GameGZBean;
import com.brarofen.commonlist.fragment.music.entity.GroupInfosEntity;
import com.brarofen.commonlist.fragment.music.entity.HotRoomItemEntity;
import com.brarofen.commonlist.fragment.music.entity.HotRoomItemEntityListPage;
import com.brarofen.commonlist.fragment.music.entity.MostInSingerEntityListPage;
import com.brarofen.commonlist.fragment.music.entity.MusicHomeAllEntity;
import com.brarofen.commonlist.fragment.music.entity.UserMaterialEntity;
import com.brarofen.commonlist.search.entity.PostShareEntity;
import com.brarofen.commonlist.search.entity.PostVideoWrapEntity;
import com.brarofen.commonlist.search.entity.SearchEntity;
import com.brarofen.commonlist.search.entity.SearchRecRespEntity;
import com.brarofen.commonlist.search.entity.SearchRespTypeEntity;
import com.brarofen.commonnet.interceptors.Timeout;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 *  CommonList 需要访问网络
 */
public interface CommonListService {

    /**
     * 主页导航 + 群组列表数据接口
     *
     * @return
     */
    @GET("chatroom/getAppIndexNew?format=json&live_ver=2&apiver=13")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<HomeNavAndListBean>> getAppIndexNew();

    /**
     * 主页群组列表商用数据接口
     *
     * @param platform 1 android 定义
     * @param tagid    标签id，列表接口返回的tagid
     * @param navid    当前选择tab的navid
     * @return
     */
    @GET("Chatroom/getAppNewListV3?format=json&live_ver=2&apiver=13")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<HallListItemResp> getHallListCommonData(@Query("platform") String platform, @Query("navid") int navid, @Query("tagid") int tagid);

    /**
     * 主页底部直播tab数据
     *
     * @param uids
     * @param typeid      类型
     * @param page        浏览的页码
     * @param areaTagType 标签类型
     * @param areaTagId   标签id
     * @return
     */
    @GET("Live/appIndex?format=json&isChatList=1")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<HallListLiveResp>> getHallListLiveData(@Query("uids") String uids, @Query("typeid") int typeid,
                                                               @Query("page") int page, @Query("areaTagType") String areaTagType, @Query("areaTagId") int areaTagId);

    /**
     * 首页标签事件上报接口
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @POST("api/addTipsClickLog")
    Observable<ErrorMsgBean> addTipsClickLog(@Field("format") String format, @Field("content") String content);

    /**
     * 主页导航标签数据接口，超时10秒
     *
     * @return
     */
    @Timeout(unit = TimeUnit.SECONDS, value = 10)
    @GET("chatroom/getAppNavv4?format=json&is_activity=1&apiver=2")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ClHomeChatRoomLabelBean> getAppNavV4();


    /**
     * 预加载悬浮窗内开黑列表的顶部标签对应内容
     *
     * @param navid
     * @return
     */
    @GET("chatroomtwj/getIndexNavData?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<AppNewGangUpQuickBean> getIndexNavData(@Query("id") int navid);

    /**
     * 游戏列表
     *
     * @param navid 游戏顶部类型
     * @param tagid 标签id
     * @return
     */
    @GET("Gamesource/gameTypeList?format=json&apiver=2")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<List<HallListTopGameItem>>> getHomeTopTabGameEnterInfo(@Query("navid") int navid, @Query("tagid") int tagid);

    /**
     * 获取悬浮窗内开黑列表数据（推荐和热门共用）
     *
     * @return
     */
    @GET("chatroomtwj/getIndex?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<AppNewGangUpBean> getAppNewRecGangUpList();


    /**
     * 分页获取悬浮窗内开黑推荐列表数据
     *
     * @return
     */
    @GET("chatroomtwj/getIndexRec?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseListBean1<AppNewGangUpBean.DataBean.RecommendBean>> getAppNewRecGangUpRecList(@Query("page") int page, @Query("uids") String uids);

    /**
     * 用户属性数据
     *
     * @param uid
     * @return
     */
    @GET("user/getUserMaterial?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<UserMaterialEntity>> getUserMaterial(@Query("uid") int uid);


    /**
     * 获取全部的音乐厅数据  歌厅都是这些数据来源于接口
     *
     * @return
     */
    @GET("chatroommusic/getIndex?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Call<BaseResp<MusicHomeAllEntity>> getAllMusicHomeData();

    /**
     *  会话最活跃的歌手
     *
     * @return
     */
    @GET("chatroommusic/getUserList?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Call<BaseResp<MostInSingerEntityListPage>> changeMostInSingers(@Query("page") int page);

    /**
     * 加载更多最热的会话
     *
     * @param page
     * @return
     */
    @GET("chatroommusic/getfleetList?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Call<BaseResp<HotRoomItemEntityListPage>> loadMoreHotRoomList(@Query("page") int page);

    /**
     * 快速找歌会话 和部落
     *
     * @param navid
     * @return
     */
    @GET("chatroommusic/getIndexNavData?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Call<BaseResp<HotRoomItemEntity>> quickFindChatRoom(@Query("id") int navid);

    /**
     * 获取用户所在的圈子和部落，以及房间号
     *
     * @param userid 当前用户id
     * @return
     */
    @GET("group/userGroups?format=json")
    @Headers({"Domain-Name: BASE_URL_GROUP"})
    Observable<GroupInfosEntity> getUserGroups(@Query("userId") int userid);

    /**
     * 搜索标签搜索内容推荐
     *
     * @return
     */
    @GET("search/home?format=json")
    @Headers({"Domain-Name: BASE_URL_POST"})
    Observable<BaseResp<SearchRecRespEntity>> getSearchRecommendData();

    /**
     * 80e搜索标签搜索内容推荐
     *
     * @return
     */
    @GET("search/home?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<SearchRecRespEntity>> getSearchRecommendDataForGo();

    /**
     * 搜索标签搜索 标签提示列表
     *
     * @param keyWord 关键词
     * @return
     */
    @GET("search/labels?format=json")
    @Headers({"Domain-Name: BASE_URL_POST"})
    Observable<BaseResp<List<SearchEntity>>> getSearchLabels(@Query("kw") String keyWord);

    /**
     *  80e搜索标签搜索 标签提示列表
     *
     * @param keyWord 关键词
     * @return
     */
    @GET("search/labels?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<List<SearchEntity>>> getSearchLabelsForGo(@Query("kw") String keyWord);

    /**
     * 搜索标签搜索
     *
     * @param type 类型
     * @param page 第几页
     * @return
     */
    @GET("search/byType?format=json")
    @Headers({"Domain-Name: BASE_URL_POST"})
    Observable<BaseResp<SearchRecRespEntity>> getSearchDataByType(@Query("kw") String keyWord, @Query("type") int type, @Query("page") int page);

    /**
     * 搜索全部内容 只返回部分类型前几条数据
     *
     * @return
     */
    @GET("search/all?format=json")
    @Headers({"Domain-Name: BASE_URL_POST"})
    Observable<BaseResp<SearchRespTypeEntity>> getSearchRecommendDataByType(@Query("kw") String keyWord);

    /**
     * 搜索全部内容 只返回部分类型前几条数据
     *
     * @return
     */
    @GET("music/searchByType?format=json")
    @Headers({"Domain-Name: BASE_URL_MUSIC"})
    Observable<BaseResp<SearchRespTypeEntity>> getMusicSearchRecommendDataByType(@Query("kw") String keyWord, @Query("type") int type);

    /**
     * pw搜索全部内容 只返回部分类型前几条数据
     *
     * @return
     */
    @GET("music/searchByType?format=json")
    @Headers({"Domain-Name: BASE_URL_MUSIC"})
    Observable<BaseResp<SearchRecRespEntity>> getMusicSearchRecommendDataByType(@Query("kw") String keyWord, @Query("type") int type, @Query("pageNo") int page);

    /**
     * 80e搜索全部内容 只返回部分类型前几条数据
     *
     * @return
     */
    @GET("search/all?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<SearchRespTypeEntity>> getSearchRecommendDataByTypeForGo(@Query("kw") String keyWord);

    /**
     * 搜索标签搜索
     *
     * @param type 类型
     * @param page 第几页
     * @return
     */
    @GET("search/byType?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<SearchRecRespEntity>> getSearchDataByTypeForGo(@Query("kw") String keyWord, @Query("type") int type, @Query("page") int page);

    /**
     * pw搜索标签搜索 标签提示列表
     *
     * @return
     */
    @GET("music/searchLabels?format=json")
    @Headers({"Domain-Name: BASE_URL_MUSIC"})
    Observable<BaseResp<List<SearchEntity>>> getMusicSearchLabels();

    /**
     * pw搜索搜索内容推荐
     *
     * @return
     */
    @GET("music/searchHome?format=json")
    @Headers({"Domain-Name: BASE_URL_MUSIC"})
    Observable<BaseResp<SearchRecRespEntity>> getMusicsearchHome();

    /**
     * 获取用户守护数据
     * @return
     */
    @GET("user/getUserEuDemon?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<GuardItemBean> getUserEuDemon(@Query("uid") int uid,@Query("page") int page);

    /**
     * 获取用户信息数据
     * 游戏中接口
     */
    @POST("Chatroom/getUserInfo")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ChatUserArray> getUserInfo(@Query("uids") String uids, @Query("format") String format, @Query("ver") String ver);


    /*********游戏中接口****************************************************************/

    /**
     * 房间信息接口
     *
     * @param cid            直播间id
     * @param video_typeid   视频类型
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("live/tvRoomInfo?format=json")
    Observable<RoomLiveInfoBean> getLiveRoomInfo(@Query("cid") int cid, @Query("video_typeid") int video_typeid);

    /***
     * 网游标签-进入房间列表
     */
    @GET("Gamesource/gameTypeRoom?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<EnterGameInfo>> getGameEnterInfo(@Query("typeid") String typeid, @Query("navid") String navid);

    /**
     * 私聊会话获取官明信息
     * formate 获取状态格式 返回json
     * platform 平台（pc=1，wap=2，android=3，ios=4）
     * teacherid为老师的id
     */

    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Teacher/checkNaming")
    Observable<GuanMingInfoBean> getGuanMingInfo(@Query("format") String format,
                                                 @Query("teacherid") int id, @Query("platform") int platform, @Query("tid") int tid);

    /**
     * 添加官名
     * tid    老师id
     * time   时间
     * tname  官名名字
     * format 格式json
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Teacher/setNaming")
    Observable<ErrorMsgBean> addGuanMing(@Query("format") String format, @Query("teacherid") int id, @Query("id") int id1,
                                         @Query("time") String time, @Query("content") String content, @Query("tname") String tname, @Query("platform") int platform, @Query("tid") int tid);

    /**
     * 私聊会话获取表白信息
     * formate 获取状态格式 返回json
     * platform 平台（pc=1，wap=2，android=3，ios=4）
     * teacherid为老师的id
     *
     * @return
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Teacher/checkConfession")
    Observable<GuanMingInfoBean> getBiaoBaiInfo(@Query("format") String format,
                                                @Query("teacherid") int id, @Query("platform") int platform, @Query("tid") int tid);

    /**
     * 添加表白
     * tid    老师id
     * time   时间
     * format 格式json
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Teacher/setMoreConfession")
    Observable<ErrorMsgBean> addBiaoBai(@Query("format") String format, @Query("teacherids") String id,
                                        @Query("time") String time, @Query("content") String content, @Query("platform") int platform, @Query("tid") int tid);

    /**
     * 取消表白
     * tid    老师id
     * format 格式json
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Teacher/cancelConfession")
    Observable<ErrorMsgBean> removeBiaoBai(@Query("format") String format, @Query("teacherid") int id, @Query("int") int int1,
                                           @Query("platform") int platform, @Query("tid") int tid);

    /**
     * 聊天窗口一键开黑
     */
    @GET("Grabfleet/getIndexFleetList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<HomeListCpMatchBean>> getHomeCpMatchListData(@Query("navid") int navid);


    /**
     * 获取悬浮窗是否需要弹充值框
     * platform 平台 安卓 android = 3
     * place    伺服端的页面id
     * balance  用户当前余额
     */
    @GET("Recharge/payinfo?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<PayPopListBean> getPayPopList(@Query("platform") int platform, @Query("place") int place, @Query("balance") int balance);

    /**
     * 快速加入组队 悬浮窗列表点击
     * <p>
     * fid               用户id
     * cid               房间id
     * fleet_num         开黑编号
     * from              来源标示
     */
    @GET("Fleet/add")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<AppNewGangUpQuickBean> addTeamInPop(@Query("format") String format, @Query("cid") int cid, @Query("fid") int fid,
                                                   @Query("fleet_num") int fleetNum, @Query("token") String token, @Query("from") String from,
                                                   @Query("entrance_type") int entranceType);

    @GET("Fleet/add")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<AppNewGangUpQuickBean> fleetAddNew
            (@Query("format") String format, @Query("cid") int cid, @Query("fid") int fid,
             @Query("fleet_num") int fleetNum, @Query("token") String token,
             @Query("from") String from, @Query("taskKey") String taskKey,
             @Query("recordKey") String recordKey, @Query("entrance_type") int entranceType);

    /**
     * 我的关注列表
     * format json
     */
    @GET("Attention/appLists")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<Follow> appLists_attention(@Query("format") String format,
                                          @Query("page") int page, @Query("size") String size, @Query("ver") int ver);

    /**
     * 我的粉丝
     * format = json
     */
    @GET("Attention/fans")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<Follow> fansList_attention(@Query("format") String format,
                                          @Query("page") int page, @Query("size") String size, @Query("ver") int ver);

    /**
     * Issues a GET to Attention/add with only the caller's format and the int teacherid. The
     * result carries only an ErrorMsgBean, so callers learn whether the request succeeded but
     * receive no updated follow list. To refresh the list afterwards, call appLists_attention
     * again. cencel_Attention takes the same two arguments, so add and cancel calls for one
     * teacherid are built the same way and differ only in the path.
     */
    @GET("Attention/add")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> add_Attention(@Query("format") String format, @Query("teacherid") int id);

    /**
     * Pages through Attentionappv2/listsMore using the caller's format, page and type. The
     * response is parsed into GameGZBean rather than into the Follow type used by
     * appLists_attention and fansList_attention, so the two list shapes cannot be swapped. Both
     * int arguments are always sent, so page 0 and type 0 go out as explicit values and are not
     * left out.
     */
    @GET("Attentionappv2/listsMore")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<GameGZBean> getGameGuanZhu(@Query("format") String format, @Query("page") int page, @Query("type") int type);

    /**
     * Reverses add_Attention for the given teacherid through the Attention/cencel path, keeping
     * the spelling exactly as written there. It returns only an ErrorMsgBean status.
     */
    @GET("Attention/cencel")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> cencel_Attention(@Query("format") String format, @Query("teacherid") int id);

    /**
     * 会话列表内容 chatroom/reortPullNav 会话上报
     */
    @GET("chatroom/reortPullNav")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ClReortClickNavBean> reortPullNav(@Query("format") String format);

    /**
     * 导航点击上报
     */
    @GET("chatroom/reortClickNav")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ClReortClickNavBean> reortClickNav(@Query("format") String format, @Query("navid") int navid);

    /**
     * 上报取消编辑导航的状态
     */
    @GET("chatroom/cancelEditNav")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ErrorMsgBean> cancelEditNav(@Query("format") String format);

    /**
     * 开黑快见面请求数据
     */
    @GET("chatroom/getWindowNav?nav_ver=2")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<GameSelectedLabelBean> getWindowNav(@Query("format") String format);

    /**
     * 选定编辑状态  即编辑状态
     */
    @GET("chatroom/editnav")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ErrorMsgBean> editnav(@Query("format") String format, @Query("navid") String navid);

    /**
     * 刷新子类的狼人列表
     *
     * @param pageIndex
     * @param navid     父类ID
     * @param tagid     子类ID
     */
    @GET("Chatroom/getRoomList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<List<WolfTableItemDataSource>>> flushSubWolfTableList(@Query("pageIndex") int pageIndex, @Query("navid") int navid, @Query("tagid") int tagid);

    /**
     * 浏览贴子上报接口
     *
     * @param id 贴子id
     */
    @Headers({"Domain-Name: BASE_URL_POST"})
    @POST("browse/addBrowse?format=json")
    Observable<BaseResp<RespNoData>> addPostBrowse(@Query("postId") String id);


    /**
     * 获取分享信息
     *
     * @param id   贴子id
     * @param type 1 动态分享
     */
    @GET("post/getShareInfo?format=json")
    @Headers({"Domain-Name: BASE_URL_POST"})
    Observable<BaseResp<PostShareEntity>> getFleetSharedInfo(@Query("id") String id, @Query("type") int type);

    /**
     * 帖子点赞
     *
     * @param id   贴子id
     * @param type 1点赞，0取消点赞
     */
    @Headers({"Domain-Name: BASE_URL_POST"})
    @POST("post/postLike?format=json")
    Observable<BaseResp<RespNoData>> postLike(@Query("postId") String id, @Query("type") int type);


    /***
     * 获取用户视频贴子列表接口
     * @param uid
     * @return
     */
    @Headers({"Domain-Name: BASE_URL_POST"})
    @GET("post/userVideoPosts?format=json")
    Observable<BaseResp<PostVideoWrapEntity>> postVideosList(@Query("postId") String uid);


    /**
     * 分享上报接口
     *
     * @param id   帖子id
     * @param type 分享类型  1微信好友, 2朋友圈, 3微博, 4复制链接  ，5面对面，6分享到分乐社
     * @param scope 1 动态分享 2 圈子分享
     */
    @Headers({"Domain-Name: BASE_URL_POST"})
    @POST("post/shareReport?format=json")
    Observable<BaseResp<RespNoData>> postShareReport(@Query("id") String id, @Query("type") int type, @Query("scope") int scope);

    /**
     * 删除评论
     *
     * @param commentId
     * @return
     */
    @Headers({"Domain-Name: BASE_URL_POST"})
    @POST("comment/removeComment?format=json")
    Observable<BaseResp<RespNoData>> removeComment(@Query("commentId") int commentId);

    /**
     * 删除贴子
     *
     * @param postId
     * @return
     */
    @Headers({"Domain-Name: BASE_URL_POST"})
    @POST("post/removePost?format=json")
    Observable<BaseResp<RespNoData>> removePost(@Query("postId") int postId);

    /**
     * 删除贴子
     *
     * @param postId
     * @return
     */
    @Headers({"Domain-Name: BASE_URL_MUSIC"})
    @POST("post/removePost?format=json")
    Observable<BaseResp<RespNoData>> removeMusicPost(@Query("postId") int postId);

    /**
     * 首页关注群组接口
     *
     * @param operate 操作类型
     * @return
     */
    @Headers({"Domain-Name: BASE_URL_JCC_TUXIAOCHAN"})
    @GET("content-web/dd/group/operate")
    Observable<BaseResp<RespNoData>> followGroupWithJava(@Query("groupId") int groupId, @Query("operate") int operate);

    /**
     * 首页关注用户接口
     *
     * @param followedUid 被关注uid
     * @param type        关注类型
     * @return
     */
    @Headers({"Domain-Name: BASE_URL_USER_CENTER"})
    @POST("user/follow")
    Observable<BaseResp<RespNoData>> followUser(@Query("followedUid") int followedUid, @Query("type") int type);

    @Headers({"Domain-Name: BASE_URL_JCC_TUXIAOCHAN"})
    @POST("content-web/jcc/lineup/hot")
    Observable<BaseResp<RespNoData>> getHeroHot(@Query("lineupId") String lineupId);

    /**
     * 获取H5房间信息
     *
     * @return
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("chatroom/getAppH5RoomListV2")
    Observable<ItemChatRoomInfoBean> getItemRoomInfo(@Query("id")int id, @Query("format")String format);

    /**
     * 首页顶部游戏导航，获取狼人杀游戏入口
     */
    @GET("Gamesource/gameTypeList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<List<HomeTabEnterItem>>> getHomeTabGameEnterInfo(@Query("navid") String navid);

    /**
     * 获取 直播间数据
     *
     * @param typeid 类型
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Live/appIndex?format=json")
    Observable<BaseBean1<HomeLiveDataEntity>> getMainHomeLiveData(@Query("typeid") int typeid);

    /**
     * Takes no arguments and is the only method that sends the BASE_URL_AURA header key.
     * Retrofit's RxJava Observable starts a new request on each subscription, so every subscriber
     * triggers its own call to content-web/dd/conf/photo/entry. The result arrives wrapped in
     * BaseResp as a PwHomeRedDotBean.
     */
    @Headers({"Domain-Name: BASE_URL_AURA"})
    @GET("content-web/dd/conf/photo/entry")
    Observable<BaseResp<PwHomeRedDotBean>> refreshRankListRewordRedDot();

}
