package com.brarofen.chatroom.service;

import com.brarofen.chatroom.WolfHomePageBean;
import com.brarofen.chatroom.bean.ActivitysDataBean;
import com.brarofen.chatroom.bean.AdminUserTeamResp;
import com.brarofen.chatroom.bean.AllWheatEmojiBean;
import com.brarofen.chatroom.bean.AttentionStatusBean;
import com.brarofen.chatroom.bean.AwardListBean;
import com.brarofen.chatroom.bean.BaoRoomListBean;
import com.brarofen.chatroom.bean.BaseBean1;
import com.brarofen.chatroom.bean.BaseListBean1;
import com.brarofen.chatroom.bean.BlindBoxResListBean;
import com.brarofen.chatroom.bean.CaptainBean;
import com.brarofen.chatroom.bean.CaptainScoreRank;
import com.brarofen.chatroom.bean.ChannelFidBean;
import com.brarofen.chatroom.bean.ChatEmotionBean;
import com.brarofen.chatroom.bean.ChatRoomActivitysBean;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.CollectEmotionBean;
import com.brarofen.chatroom.bean.CompetitionScheduleBean;
import com.brarofen.chatroom.bean.ConfessionInfoBean;
import com.brarofen.chatroom.bean.ConfessionListData;
import com.brarofen.chatroom.bean.DianDanBean;
import com.brarofen.chatroom.bean.DirMp3Bean;
import com.brarofen.chatroom.bean.DouyinH5Bean;
import com.brarofen.chatroom.bean.DownLoadVideosGift;
import com.brarofen.chatroom.bean.EmotionMenuBean;
import com.brarofen.chatroom.bean.EmptyBean;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.FaceRiskCertifyInitBean;
import com.brarofen.chatroom.bean.GameCatBoomCreatBean;
import com.brarofen.chatroom.bean.GameListTopEntryItem;
import com.brarofen.chatroom.bean.GiftBabaBean;
import com.brarofen.chatroom.bean.GiftListBean;
import com.brarofen.chatroom.bean.KingEraHeroListData;
import com.brarofen.chatroom.bean.KingEraTabList;
import com.brarofen.chatroom.bean.KingTeamFloatRewardResultData;
import com.brarofen.chatroom.bean.KtvMusicSongInfo;
import com.brarofen.chatroom.bean.NowStarMsgBean;
import com.brarofen.chatroom.bean.PkSkillDevoteListBean;
import com.brarofen.chatroom.bean.QuickJoinTableBean;
import com.brarofen.chatroom.bean.RechargeListData;
import com.brarofen.chatroom.bean.RoomAppScroeRewardsBean;
import com.brarofen.chatroom.bean.RoomPetLuckStrikeData;
import com.brarofen.chatroom.bean.SharedChatRoomBean;
import com.brarofen.chatroom.bean.SmGameInfoCreateBean;
import com.brarofen.chatroom.bean.TeamInviteBean;
import com.brarofen.chatroom.bean.TrumpetBuyWay;
import com.brarofen.chatroom.bean.UCenterCPRoomBean;
import com.brarofen.chatroom.bean.UserScoreBean;
import com.brarofen.chatroom.bean.lineup.LineupCommonBean;
import com.brarofen.chatroom.bean.socket.GlobalSocketBean;
import com.brarofen.chatroom.bean.typebean.BaseBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type102Data;
import com.brarofen.chatroom.bean.typebean.TypeId33Type108Data;
import com.brarofen.chatroom.ui.answer.WolfDanUpgradeQuestion;
import com.brarofen.commonnet.interceptors.Timeout;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.game.bean.GameEnterBean;
import com.brarofen.game.bean.GameSignSuccessBean;
import com.brarofen.game.bean.LYDailyTaskListResp;
import com.brarofen.game.bean.LYReceiverPrizeResp;

import io.reactivex.Observable;
import java.util.List;
import java.util.concurrent.TimeUnit;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit builds one request per call from the annotations on each method, so the paths, the
 * query keys and the Domain-Name values must match the server exactly. Methods returning
 * Observable need an RxJava call adapter on the Retrofit instance, and each subscription sends its
 * own request. Paths without a leading slash resolve against the base URL the client applies.
 */
public interface ChatRoomService {

    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * This has the same shape as downloadFile, so the same rules on absolute URLs and in-memory
     * buffering apply.
     */
    @GET
    Observable<ResponseBody> downloadImage(@Url String url);

    /**
     * The format key is left to the caller instead of being fixed in the path. This lets the
     * caller choose it per request.
     */
    @GET("Api/videoList")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<DownLoadVideosGift> downloadVideosGift(@Query("format") String format);

    /**
     * The path segment "v3.barrage" contains a literal dot, which stays part of the path. The
     * format=json key is fixed, and cid is appended after it.
     */
    @GET("v3.barrage/draw?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<KingTeamFloatRewardResultData>> drawRewardResult(@Query("cid") int cid);

    /**
     * 你画我猜 结束游戏 c端主动调用
     *
     * @param token
     * @param cid
     */
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    @POST("Drawsomething/endGameClient")
    Observable<ErrorMsgBean> endGameClient(@Query(value = "format") String token, @Query(value = "cid") int cid);

    /**
     * 根据游戏类型进入游戏
     */
    @GET("gamesource/runGame?format=json")
    @Headers({"Domain-Name: BASE_URL_YLOCAL"})
    Observable<BaseResp<GameEnterBean>> enterGameCheck(@Query("fid") int fid, @Query("gameType") int gameType, @Query("navid") int navid, @Query("cid") String cid,
                                                       @Query("gameArea") String gameArea, @Query("joinType") int joinType, @Query("playersType") int
                                                               playersType, @Query("position") String position, @Query("ver") int ver, @Query("entranceType") int entranceType);


    /**
     * @param fromUid
     * @param positionOrder 交换位置
     */
    @GET("pk/exchange?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp> exchangePositionPk(@Query("cid") int fromUid, @Query("position_order") int positionOrder);


    /**
     * 实人认证信息
     */
    @GET("Face/riskCertifyInit?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<FaceRiskCertifyInitBean> faceRiskCertifyInit();

    /**
     * 实人认证信息
     */
    @GET("Face/riskCertifyInit?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<FaceRiskCertifyInitBean> faceRiskCertifyInitByName(@Query("name") String name, @Query("idCard") String idCard
    );

    /**
     * 结束见面
     */
    @GET("Meeting/finishMeeting?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<EmptyBean>> finishMeeting(@Query("id") String id);


    /**
     * The parameter is called uid, but it goes out under the key fid, so the server only sees fid.
     */
    @GET("Chatroom/fleetInvite?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<TeamInviteBean>> fleetInvite(@Query("fid") int uid);

    /**
     * As in fleetInvite, the uid argument is sent as fid. The page value is passed through
     * unchanged, and its starting index is set by the server.
     */
    @GET("fleetinvite/getUserList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<List<ChatUserInfo>>> fleetInviteNew(@Query("fid") int uid, @Query("page") int page);


    /**
     * 强制下麦接口
     *
     * @param roomId 房间id
     */
    @GET("/chatroom3/forceSetWheat?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseBean> forceSetWheat(@Query("Brarofen_Passport") String Brarofen_Passport, @Query("cid") int roomId);

    /**
     * 狼战匹配组队
     *
     * @param cid
     * @return
     */
    @GET("warband/teamup?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<RespNoData>> game2TeamMatch(@Query("cid") int cid);

    /**
     * 三国杀退出匹配
     *
     * @param cid
     */
    @GET("golden/leaveteam?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<RespNoData>> game3LeaveTeam(@Query("cid") int cid);

    /**
     * 三国杀匹配
     *
     * @param cid
     */
    @GET("golden/teamup?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<RespNoData>> game3TeamMatch(@Query("cid") int cid);

    /**
     * 真心话取消准备
     *
     * @param cid
     */
    @GET("truth/cancelPrepare?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ErrorMsgBean> gameCancelPrepare(@Query("cid") int cid);

    /**
     * 狼战退出匹配
     *
     * @param cid
     */
    @GET("warband/leaveteam?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<RespNoData>> gameLeaveTeam(@Query("cid") int cid);

    /**
     * 车队列表头部入口
     *
     * @param cid
     * @return
     */
    @GET("fleet/getFleetListTopInfo?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<List<GameListTopEntryItem>>> gameListTopEntry(@Query("cid") int cid);

    /**
     * 海龟汤游戏进入下一关接口
     *
     * @param cid
     */
    @GET("game-openapi/turtle-soup/game/next?format=json")
    @Headers({"Domain-Name: BASE_URL_SITUATION_PUZZLE"})
    Observable<BaseResp<RespNoData>> gameNext(@Query("roomId") int cid);

    /**
     * 真心话准备接口
     *
     * @param cid
     */
    @GET("truth/prepare?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ErrorMsgBean> gamePrepare(@Query("cid") int cid);


    /**
     * 游戏重连接口
     *
     * @param cid
     * @return
     */
    @GET("gamesource/reconnect?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<QuickJoinTableBean> gameReconnect(@Query("cid") int cid);

    /**
     * 游戏签到
     *
     * @param gift_type
     * @return
     */
    @FormUrlEncoded
    @POST("sign_in/gift_give")
    @Headers({"Domain-Name: BASE_URL_CENTER_WEREWOLVES2"})
    Observable<GameSignSuccessBean> gameSigned(@Field("gift_type") int gift_type);

    /**
     * 小游戏匹配组队
     *
     * @param cid
     * @param eventId
     * @return
     */
    @GET("Chatroom/match?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<RespNoData>> gameTeamMatch(@Query("cid") int cid, @Query("event_id") int eventId);

    /**
     * 小游戏退出匹配
     *
     * @param cid
     */
    @GET("Chatroom/unmatch?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<RespNoData>> gameTeamUnMatch(@Query("cid") int cid);

    /**
     * The argument named token is sent under the query key format, not as a token. Callers must
     * pass whatever value the format key expects.
     */
    @GET("Game/werewolfInvite")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ErrorMsgBean> gameWerewolfInvite(@Query("format") String token, @Query("uid") int uid,
                                                @Query("cid") int cid, @Query("platform") String platform);

    /**
     * 领取奖励
     *
     * @param masterId
     * @return
     */
    @GET("speed/getAward?format=json")
    @Headers({"Domain-Name: BASE_URL_ACTIVITY"})
    Observable<BaseResp<RespNoData>> get520Award(@Query("cid") int masterId);

    /**
     * 获取桌上人的战队
     *
     * @param bRoomId 房间id
     */
    @GET("Game/getFleetList?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<List<AdminUserTeamResp>>> getAdminUser1v1TeamList(@Query("cid") int bRoomId);

    /**
     * 上下麦表情
     *
     * @param cid
     * @return
     */
    @GET("chatroom/getAllWheatEmojiList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<AllWheatEmojiBean> getAllWheatEmojiList(@Query("cid") int cid);

    /**
     * 新首页
     *
     * @return
     */
    @GET("home/v2/homeData?hasTenType=0")
    @Headers({"Domain-Name: BASE_URL_GAME_SERVER"})
    Observable<WolfHomePageBean> getAppNewWolfHomePageList();

    /**
     * This takes no parameters, so the request identifies the user only through whatever the
     * client adds to every call.
     */
    @GET("User/getAppScoreRewards?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<RoomAppScroeRewardsBean> getAppScoreRewards();

    /**
     * The uid is sent as a String, so an empty string still produces a "uid=" key.
     */
    @GET("Teacher/getMainInfo?format=json")
    @Headers({"Domain-Name: BASE_URL_ACTIVITY"})
    Observable<AttentionStatusBean> getAttentionStatus(@Query("uid") String uid);

    /**
     * 领取奖励
     *
     * @param gameId
     * @return
     */
    @GET("nationalgame/getAward?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ErrorMsgBean> getAward(@Query("cid") int roomId, @Query("base_id") int stageId,
                                      @Query("game_id") int gameId, @Query("is_final") int isFinal);

    /**
     * Only ver varies here. The format=json key is fixed in the path.
     */
    @GET("captain/getAwardList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<AwardListBean> getAwardList(@Query("ver") int ver);

    /**
     * The platform, uid and tid keys are all sent as ints on each call.
     */
    @GET("Nobility/baba?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<GiftBabaBean> getBabaGift(@Query("platform") int platform, @Query("uid") int uid, @Query("tid") int tid);

    /**
     * 获取包厢list列表
     *
     * @param format
     * @return
     */
    @GET("Chatroom/getOrderRoom")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaoRoomListBean> getBaoRoomList(@Query("format") String format);

    /**
     * 获得歌曲信息接口，根据所选歌曲的ID，返回歌曲的相关信息，主要用于获取起始播放位置
     */
    @GET("Agora/getSongInfoYjx?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Call<BaseResp<KtvMusicSongInfo>> getBgmSongInfoYjx(@Query("song_code") String songCode,
                                                       @Query("token") String token, @Query("lyric_type") int format);

    /**
     * The argument named type is sent as format. The teacherid, platform and tid values are
     * appended alongside it.
     */
    @GET("Teacher/checkConfession")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ConfessionInfoBean> getBiaoBaiInfo(@Query("format") String type, @Query("teacherid") int teacherid, @Query("platform") int platform, @Query("tid") int tid);

    /**
     * 抢坐接口（不需要token）
     *
     * @param cid
     * @return
     */
    @GET("bng/api/game/getBidRight?format=json")
    @Headers({"Domain-Name: BASE_URL_PLATFORM_GAME"})
    Observable<BaseResp<RespNoData>> getBidRight(@Query("cid") int cid);

    /**
     * 获得可随机送出的模型
     *
     * @param gift_id
     * @return
     */
    @GET("gift/blindBoxImgList?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<BlindBoxResListBean>> getBlindBoxImgList(@Query("gift_id") int gift_id);

    /**
     * 获取可显示礼物列表
     *
     * @param mac
     * @param type
     * @param mode
     * @param apiver
     * @param cid
     * @return
     */
    @GET("Teacher/getGiftList")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<GiftListBean> getBoxGiftList(@Query("format") String mac, @Query("type") int type, @Query("mode") int mode,
                                            @Query("apiver") int apiver, @Query("cid") int cid, @Query("platform") int platform, @Query("tid") int tid);

    /**
     * 购买小喇叭
     * 根据type获取钻石或银币的购买方式
     *
     * @param trumpetType type 1:钻石2:银币
     * @return
     */
    @GET("trumpet/getPayType?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<TrumpetBuyWay>> getBuyTrumpetWay(@Query("trumpetType") int trumpetType);

    /**
     * @param uid
     * @return
     */
    @GET("cp/getCpFleet?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<UCenterCPRoomBean> getCPRoomInfo(@Query("uid ") int uid);


    /**
     * 获取队长工作间的信息
     *
     * @param format
     * @return
     */
    @GET("Captain/info")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<CaptainBean> getCaptainInfo(@Query("format") String format, @Query("cid") int cid, @Query("ver") int ver);


    /**
     * This overloads getCaptainInfo by arity. Adding platform switches the path to
     * Captain/infonew, so the three-argument and four-argument forms reach different endpoints.
     */
    @GET("Captain/infonew")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<CaptainBean> getCaptainInfo(@Query("format") String format, @Query("cid") int cid, @Query("ver") int ver, @Query("platform") int platform);


    /**
     * The fixed parameters in the path always go out with each request (limit=20, type=week,
     * prev=0 and ver=1). Only cid is appended from the call, so for cid 7 the query ends in
     * "&cid=7". Changing the rank window means editing the path.
     */
    @GET("captain/getScoreRank?format=json&ver=1&limit=20&type=week&prev=0")
    @Headers({"Domain-Name: BASE_URL_ACTIVITY_API"})
    Observable<BaseBean1<CaptainScoreRank>> getCaptainScoreRank(@Query("cid") int cid);

    /**
     * 获取队长工作间的队长签约权益
     *
     * @param format
     * @param cid
     * @return
     */
    @GET("captain/popnotice")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<CaptainBean> getCaptainSignNotice(@Query("format") String format, @Query("cid") int cid);

    /**
     * 获取队长工作间的签约状态
     *
     * @param format
     * @param cid
     * @return
     */
    @GET("captain/getsignstate")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<CaptainBean> getCaptainSignState(@Query("format") String format, @Query("cid") int cid);

    /**
     * Every query parameter here is fixed in the path, so this always asks for the current week's
     * score at ver=1, and the caller has nothing to vary.
     */
    @GET("captain/getUserScore?format=json&type=week&ver=1&prev=0")
    @Headers({"Domain-Name: BASE_URL_ACTIVITY_API"})
    Observable<UserScoreBean> getCaptainUserScore();

    /**
     * 获取打开小游戏后的发布信息
     * 页面类型   1猫盒 2盲盒 3狼人杀 4密室大逃杀
     *
     * @param cid
     * @return
     */
    @GET("Chatroom/getPublishBombCatInfo?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<GameCatBoomCreatBean> getCatBoomGameCreatInfo(@Query("cid") int cid);

    /**
     * The argument named type is sent as format. The fid is sent exactly as given.
     */
    @GET("Chatroom/getChannelFid")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ChannelFidBean> getChannelFid(@Query("format") String type, @Query("fid") int fid);

    /**
     * 房间顶部活动列表接口
     *
     * @param cid
     * @return
     */
    @GET("Activitymanagement/activity?format=json")
    @Headers({"Domain-Name: BASE_URL_ACTIVITY"})
    Observable<BaseResp<List<ActivitysDataBean>>> getChatRoomActivities(@Query("cid") int cid, @Query("from") int from);

    /**
     * 获取房间活动组件信息
     */
    @GET("Activitymanagement/activity")
    @Headers({"Domain-Name: BASE_URL_ACTIVITY"})
    Observable<ChatRoomActivitysBean> getChatRoomActivities(@Query("format") String format, @Query("cid") int cid,
                                                            @Query("from") int from);

    /**
     * The response comes wrapped in BaseListBean1, not BaseResp, so it is parsed by a different
     * envelope from most calls here.
     */
    @GET("pet/getChatroomLotteryCriticalLog?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseListBean1<RoomPetLuckStrikeData>> getChatroomLotteryCriticalLog(@Query("cid") int cid);

    /**
     * This parses into ErrorMsgBean, so the caller gets the status and message without a typed
     * data payload.
     */
    @GET("pet/getChatroomRankAward?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> getChatroomRankAward(@Query("cid") int cid);

    /**
     * The chorus data is parsed through BaseResp into TypeId33Type108Data, which is the same type
     * that getElementData's sibling classes are named after.
     */
    @GET("chorus/baseData?format=json")
    @Headers({"Domain-Name: BASE_URL_ACTIVITY_API"})
    Observable<BaseResp<TypeId33Type108Data>> getChorusBaseData(@Query("cid") int cid);


    /**
     * The argument named json is sent as the format key, and cid is sent as a String here, unlike
     * the int cid used elsewhere. Retrofit appends it as text, so the caller controls its exact
     * form.
     */
    @GET("chatroomstar/nowStar")
    @Headers({"Domain-Name: BASE_URL_ACTIVITY"})
    Observable<NowStarMsgBean> getCidNowStar(@Query("format") String json, @Query("cid") String cid);


    /**
     * 获取收藏的表情
     *
     * @param format
     * @return
     */
    @GET("playface/getlist")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<CollectEmotionBean> getCollectEmotion(@Query("format") String format, @Query("page") int page);

    /**
     * Unlike getCollectEmotion, this filters by type_id and sends no page key, so the whole list
     * for that type comes in one response.
     */
    @GET("playface/getlistbytype")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<CollectEmotionBean> getCollectEmotionByType(@Query("format") String format, @Query("type_id") int type_id);


    /**
     * 获取菜单
     *
     * @param format
     * @return
     */
    @GET("playface/showmenu")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<EmotionMenuBean> getCollectEmotionMenu(@Query("format") String format, @Query("newVersion") int newVersion);


    /**
     *
     * @param typeId 类别ID 1队长签约申请提交 2队长签约续约申请提交
     * @return
     */
    @GET("share/getShareInfo?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<SharedChatRoomBean.DataBean>> getComShareInfo(@Query("typeid") int typeId);
    /**
     * 队列练级
     *
     * @return
     */
    @GET("content-web/jcc/fw/hero/common/list")
    @Headers({"Domain-Name: BASE_URL_JCC_TUXIAOCHAN"})
    Observable<LineupCommonBean> getCommonLineupList(@Query("seasonLabel") String seasonLabel);


    /**
     * 获得战队时间线数据
     *
     * @param cid                             房间的id
     * @return
     */
    @GET("video/getGameState?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseBean1<CompetitionScheduleBean>> getCompetitionSchedule(@Query("cid") int cid);

    /**
     * Here apiver=1 is fixed in the path while format is passed in, so format is appended after
     * it. The parameter named type is what the server receives as format.
     */
    @GET("Teacher/getConfessionList?apiver=1")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseBean1<ConfessionListData>> getConfessionList(@Query("format") String type, @Query("cid") int cid, @Query("confession_id") int confession_id, @Query("page") int page);

    /**
     * 链接sock端口
     *
     * @return
     */
    @Timeout(unit = TimeUnit.SECONDS, value = 5)
    @GET("Api/getSocToken?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<GlobalSocketBean>> getConnectGlobalSocketPort();

    /**
     * 获取创建游戏的信息
     *
     * @param cid
     * @return
     */
    @GET("Chatroom/getSmallGameInfo?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<SmGameInfoCreateBean>> getCreatSmGameInfo(@Query("cid") int cid);

    /**
     * 根据分类ID获取分类mp3
     */
    @GET("Api/dirMp3")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<DirMp3Bean> getDIRMp3(@Query("format") String format);

    /**
     * This returns a Call, not an Observable, so no request is made until the caller runs execute
     * or enqueue. Execute blocks the calling thread. A Call instance can run only once, so a retry
     * needs clone().
     */
    @GET("dailyTask/userList")
    @Headers({"Domain-Name: BASE_URL_GO_CENTER_SPACE_KILLER"})
    Call<BaseResp<LYDailyTaskListResp>> getDailyTask();

    /**
     * @param type      1.日常任务 2.新手任务
     * @param recivedId
     * @return
     */
    @GET("dailyTask/receivePrize")
    @Headers({"Domain-Name: BASE_URL_GO_CENTER_SPACE_KILLER"})
    Call<BaseResp<LYReceiverPrizeResp>> getDailyTaskReceivePrize(@Query("type") int type, @Query("taskId") int recivedId);

    /**
     * 获取段位升级的问题
     */
    @GET("howToPlay/tests")
    @Headers({"Domain-Name: BASE_URL_GAME_SERVER"})
    Call<BaseResp<List<WolfDanUpgradeQuestion>>> getDanUpgradeQuestions(@Query("roomNum") int roomNum, @Query(
            "roomType") int roomType);


    /**
     * 获取钻石兑换数量
     *
     * @param rechargeType 充值方式 （1 普通充值  2 vip充值）
     * @return
     */
    @GET("Diamond/payinfo?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<RechargeListData>> getDeiamondKtInfo(@Query("rechargeType") int rechargeType);

    /**
     * "chatroom.pk" is a single path segment with a literal dot. Both cid and team_id are always
     * sent, so the caller must supply a team id even when asking about one side.
     */
    @GET("chatroom.pk/getDevoteList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<PkSkillDevoteListBean>> getDevoteList(@Query("cid") int cid, @Query("team_id") int team_id);

    /**
     * @param cid
     * @param identity
     * @param mac
     * @return
     */
    @GET("odds/getpaidan?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<DianDanBean> getDianDanByOrder(@Query("cid") int cid, @Query("tid") int identity, @Query("mac") String
            mac);

    /**
     * 订单接盘人接受弹窗
     *
     * @param cid
     * @param identity 是否是订单接盘人 1.订单接盘人 2.已经接盘 3.订单接盘人
     * @return
     */
    @GET("odds/getdiandan?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<DianDanBean> getDianDanByRecepter(@Query("cid") int cid, @Query("isFirst") int identity);


    /**
     * 获取抖音充值入口
     *
     * @param format
     * @return
     */
    @GET("usernew/douyinRecharge")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<DouyinH5Bean>
    getDouyinH5Pop(@Query("format") String format);

    /**
     * @param cid
     * @return
     */
    @GET("nationalgame/getElementData")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseBean1<TypeId33Type102Data>> getElementData(@Query("format") String format, @Query("cid") int cid);

    /**
     * The format key is left to the caller. The body parses into ChatEmotionBean.
     */
    @GET("Chatroom/getEmotion")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ChatEmotionBean> getEmotion(@Query("format") String format);

    /**
     * "v3.era" is a literal path segment. The era_id sent here is expected to come from one of the
     * entries returned by getEraTab.
     */
    @GET("v3.era/getHeroList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<KingEraHeroListData>> getEraHeroList(@Query("era_id") int era_id);

    /**
     * This returns the era tab list for a room. Keep the path prefix "v3.era" in step with
     * getEraHeroList.
     */
    @GET("v3.era/getList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<KingEraTabList>> getEraTab(@Query("cid") int cid);
}
