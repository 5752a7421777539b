/*
 * Declares the HTTP calls the chat room client makes as Retrofit annotations only, with no bodies
 * and no state of their own. Each method fixes a relative path, a Domain-Name key that selects the
 * server, and how its arguments travel: as query pairs, form fields, a JSON or raw body, header
 * values or a whole URL. Callers obtain an implementation through create(), then subscribe to an
 * Observable or run a Call. Several Java names are overloaded; the argument list chosen at compile
 * time picks the path, the keys sent and the reply type. Any required order between calls, such as
 * reading a value before confirming it, is up to callers and the server.
 */
package com.brarofen.chatroom.service;
import com.brarofen.chatroom.bean.AdminUserTeamResp;
import com.brarofen.chatroom.bean.AppVersionCheckBean;
import com.brarofen.chatroom.bean.BaseBean1;
import com.brarofen.chatroom.bean.BaseListBean1;
import com.brarofen.chatroom.bean.CaptainSongBean;
import com.brarofen.chatroom.bean.CheckActivityBean;
import com.brarofen.chatroom.bean.CheckStartSingBean;
import com.brarofen.chatroom.bean.CheckUserVerified;
import com.brarofen.chatroom.bean.ConfessionInfoBean;
import com.brarofen.chatroom.bean.DmeffectListBean;
import com.brarofen.chatroom.bean.EmptyBean;
import com.brarofen.chatroom.bean.ErrorBean;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.FashionShowLikeResult;
import com.brarofen.chatroom.bean.GameOfflineBuildParamBean;
import com.brarofen.chatroom.bean.GamePhpBean;
import com.brarofen.chatroom.bean.GameSelfBuildParamBean;
import com.brarofen.chatroom.bean.GameSelfBuildRoomData;
import com.brarofen.chatroom.bean.KingTeamAudioMsgLikeResult;
import com.brarofen.chatroom.bean.NamingInfoBean;
import com.brarofen.chatroom.bean.NumberBombGamePlayInfo;
import com.brarofen.chatroom.bean.QuickJoinTableBean;
import com.brarofen.chatroom.bean.ScreenShareApplyData;
import com.brarofen.chatroom.bean.pay.AlipayBean;
import com.brarofen.chatroom.bean.pay.AlipayRecharge;
import com.brarofen.chatroom.bean.typebean.BaseBean;
import com.brarofen.chatroom.bean.typebean.Element;
import com.brarofen.chatroom.pop.CheckPetBuyPermissionResp;
import com.brarofen.chatroom.seatview.gameseat.bean.QuestionAnswerResult;
import com.brarofen.chatroom.utils.smoba.SmobaRespBean;
import com.brarofen.cocos.bean.CocosRechargeModel;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.interceptors.Timeout;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;

import io.reactivex.Observable;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import com.brarofen.chatroom.WolfHomePageBean;
import com.brarofen.chatroom.bean.ActivitysDataBean;
import com.brarofen.chatroom.bean.AllWheatEmojiBean;
import com.brarofen.chatroom.bean.AttentionStatusBean;
import com.brarofen.chatroom.bean.AwardListBean;
import com.brarofen.chatroom.bean.BaoRoomListBean;
import com.brarofen.chatroom.bean.BlindBoxResListBean;
import com.brarofen.chatroom.bean.CaptainBean;
import com.brarofen.chatroom.bean.CaptainScoreRank;
import com.brarofen.chatroom.bean.ChannelFidBean;
import com.brarofen.chatroom.bean.ChatEmotionBean;
import com.brarofen.chatroom.bean.ChatRoomActivitysBean;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.CollectEmotionBean;
import com.brarofen.chatroom.bean.CompetitionScheduleBean;
import com.brarofen.chatroom.bean.ConfessionListData;
import com.brarofen.chatroom.bean.DianDanBean;
import com.brarofen.chatroom.bean.DirMp3Bean;
import com.brarofen.chatroom.bean.DouyinH5Bean;
import com.brarofen.chatroom.bean.DownLoadVideosGift;
import com.brarofen.chatroom.bean.EmotionMenuBean;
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
import com.brarofen.chatroom.bean.typebean.TypeId33Type102Data;
import com.brarofen.chatroom.bean.typebean.TypeId33Type108Data;
import com.brarofen.chatroom.ui.answer.WolfDanUpgradeQuestion;
import com.brarofen.game.bean.GameEnterBean;
import com.brarofen.game.bean.GameSignSuccessBean;
import com.brarofen.game.bean.LYDailyTaskListResp;
import com.brarofen.game.bean.LYReceiverPrizeResp;
import java.util.List;
import okhttp3.ResponseBody;
import retrofit2.http.Url;
import com.brarofen.chatroom.bean.AmnestyInfoBean;
import com.brarofen.chatroom.bean.AudioEffectResp;
import com.brarofen.chatroom.bean.CommonGameRoomRankBean;
import com.brarofen.chatroom.bean.EnterGameInfo;
import com.brarofen.chatroom.bean.FleetInviteInfo;
import com.brarofen.chatroom.bean.FlowerListBean;
import com.brarofen.chatroom.bean.GameRoomLevelBean;
import com.brarofen.chatroom.bean.GameSelfCreateDataBean;
import com.brarofen.chatroom.bean.GankGiftBean;
import com.brarofen.chatroom.bean.GankUserBean;
import com.brarofen.chatroom.bean.GetGuardNumBean;
import com.brarofen.chatroom.bean.GetMoneyBean;
import com.brarofen.chatroom.bean.GiftTabsBean;
import com.brarofen.chatroom.bean.GiftUserBean;
import com.brarofen.chatroom.bean.GoldProcessBean;
import com.brarofen.chatroom.bean.HasGoTeamBean;
import com.brarofen.chatroom.bean.HiSingingChartSongRankBean;
import com.brarofen.chatroom.bean.HistoryBean;
import com.brarofen.chatroom.bean.IndexInfoBean;
import com.brarofen.chatroom.bean.ItemChatRoomInfoBean;
import com.brarofen.chatroom.bean.KingGameVideoListData;
import com.brarofen.chatroom.bean.KingHeroChooseListData;
import com.brarofen.chatroom.bean.KtvRoomSongOrderBean;
import com.brarofen.chatroom.bean.KtvRoomSoundConsoleBean;
import com.brarofen.chatroom.bean.LeaveNoticeBean;
import com.brarofen.chatroom.bean.MagicTreasureInfo;
import com.brarofen.chatroom.bean.MatchEventData;
import com.brarofen.chatroom.bean.MikePersonsListBean;
import com.brarofen.chatroom.bean.NumberBombGameInfo;
import com.brarofen.chatroom.bean.NumberBombGamePenaltyType;
import com.brarofen.chatroom.bean.NumberBombGameStageInfo;
import com.brarofen.chatroom.bean.OrderRecBean;
import com.brarofen.chatroom.bean.OssTokenBean;
import com.brarofen.chatroom.bean.PayPopListBean;
import com.brarofen.chatroom.bean.PcFleetListBean;
import com.brarofen.chatroom.bean.PopInviteBean;
import com.brarofen.chatroom.bean.ShareCodeBean;
import com.brarofen.chatroom.bean.SharedInfoBean;
import com.brarofen.chatroom.bean.SituationPuzzleClueDatas;
import com.brarofen.chatroom.bean.SituationPuzzleJoinRecordInfo;
import com.brarofen.chatroom.bean.SituationPuzzleTypeData;
import com.brarofen.chatroom.bean.SongGameInfo;
import com.brarofen.chatroom.bean.StateBean;
import com.brarofen.chatroom.bean.TeamMatchLaunchMessageInfo;
import com.brarofen.chatroom.bean.TeamMatchTypeBean;
import com.brarofen.chatroom.bean.WolfGameTypeBean;
import com.brarofen.chatroom.bean.activityroom.SpeedContestantsData;
import com.brarofen.chatroom.bean.lineup.LineupAllHeroDataBean;
import com.brarofen.chatroom.bean.lineup.LineupDetailBean;
import com.brarofen.chatroom.bean.lineup.RoomLineUpSeasonResp;
import com.brarofen.chatroom.bean.socket.PublishListBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type117KtvData;
import com.brarofen.chatroom.bean.typebean.TypeId33Type155;
import com.brarofen.chatroom.musicpusher.beans.RoomSongBean;
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetMySongTypeResp;
import com.brarofen.chatroom.utils.smoba.SmobaUserExtplatData;
import com.brarofen.game.bean.FleetWaitAddInfoBean;
import com.brarofen.game.bean.MagicHistoryBean;
import com.brarofen.im.meeting.bean.MeetingInfoBean;
import com.brarofen.im.meeting.bean.MeetingUserCountBean;
import com.brarofen.im.meeting.bean.MeetingUserListBean;
import retrofit2.http.Header;
import com.brarofen.chatroom.bean.AtUserBean;
import com.brarofen.chatroom.bean.CbFleetBean;
import com.brarofen.chatroom.bean.CompImTeamBean;
import com.brarofen.chatroom.bean.CompTxcBannerListBean;
import com.brarofen.chatroom.bean.DNFPublishInfoBean;
import com.brarofen.chatroom.bean.FleetGamesData;
import com.brarofen.chatroom.bean.GamePhpCreateDataBean;
import com.brarofen.chatroom.bean.GameSquareWheatData;
import com.brarofen.chatroom.bean.JiFenBean;
import com.brarofen.chatroom.bean.KingTeamFloatRewardData;
import com.brarofen.chatroom.bean.KtvMusicSongInfoBean;
import com.brarofen.chatroom.bean.KtvMusicSongListBean;
import com.brarofen.chatroom.bean.KtvSongProgress;
import com.brarofen.chatroom.bean.PlayInfoBean;
import com.brarofen.chatroom.bean.PresideInfoBean;
import com.brarofen.chatroom.bean.RebroadcastNumBean;
import com.brarofen.chatroom.bean.RoomActPopInfo;
import com.brarofen.chatroom.bean.RoomBindGameListBean;
import com.brarofen.chatroom.bean.RoomCombatPowerData;
import com.brarofen.chatroom.bean.RoomGameBean;
import com.brarofen.chatroom.bean.RoomIconBean;
import com.brarofen.chatroom.bean.RoomInfoByFidBean;
import com.brarofen.chatroom.bean.RoomPetRanking;
import com.brarofen.chatroom.bean.RoomSetMenuItem;
import com.brarofen.chatroom.bean.RoomTipsBean;
import com.brarofen.chatroom.bean.SaibaoGameStatus;
import com.brarofen.chatroom.bean.SituationPuzzleGameData;
import com.brarofen.chatroom.bean.SituationPuzzleGameStyle;
import com.brarofen.chatroom.bean.SituationPuzzleJoinRecordData;
import com.brarofen.chatroom.bean.SituationPuzzleRecord;
import com.brarofen.chatroom.bean.SituationPuzzleShareData;
import com.brarofen.chatroom.bean.SocketGetUserListBean;
import com.brarofen.chatroom.bean.SongGameRewardDatas;
import com.brarofen.chatroom.bean.SwitchPetResp;
import com.brarofen.chatroom.bean.TaskMoneyBean;
import com.brarofen.chatroom.bean.TaskNewUserBean;
import com.brarofen.chatroom.bean.Team1016ListBean;
import com.brarofen.chatroom.bean.Timestamp;
import com.brarofen.chatroom.bean.UserBalanceInfoBean;
import com.brarofen.chatroom.bean.UserCardTimeBean;
import com.brarofen.chatroom.bean.YsdMusicUserBean;
import com.brarofen.chatroom.bean.activityroom.ActivitySpeedBaseData;
import com.brarofen.chatroom.bean.activityroom.SpeedRankData;
import com.brarofen.chatroom.bean.activityroom.SpeedRecommendData;
import com.brarofen.chatroom.bean.lineup.LineupSearchBean;
import com.brarofen.chatroom.bean.message.ChatHistoryMessageBean;
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetRecCustomTagResp;
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp;
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsTypeResp;
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetTagDataResp;
import java.util.HashMap;
import okhttp3.RequestBody;
import retrofit2.http.HeaderMap;
import com.brarofen.chatroom.bean.CaptainNewcomerTaskRemindBean;
import com.brarofen.chatroom.bean.ChatUserArray;
import com.brarofen.chatroom.bean.ErrorCodeMessageBean;
import com.brarofen.chatroom.bean.GameRedNumBean;
import com.brarofen.chatroom.bean.GetRedEnvelopeBean;
import com.brarofen.chatroom.bean.GtGetPhoneCodeBean;
import com.brarofen.chatroom.bean.IsAwardBean;
import com.brarofen.chatroom.bean.IsNewUserBean;
import com.brarofen.chatroom.bean.IsVipFleetBean;
import com.brarofen.chatroom.bean.NewSendGiftSuccessBean;
import com.brarofen.chatroom.bean.NewSendPacketGiftSuccessBean;
import com.brarofen.chatroom.bean.NewcomerRecommendationBean;
import com.brarofen.chatroom.bean.OpenBoxBean;
import com.brarofen.chatroom.bean.OpenGoldProcessBean;
import com.brarofen.chatroom.bean.PlayAppBean;
import com.brarofen.chatroom.bean.QuestionnaireBean;
import com.brarofen.chatroom.bean.SituationPuzzleHostReplay;
import com.brarofen.chatroom.bean.UserZPackBean;
import com.brarofen.chatroom.bean.VideoStreamBean;
import com.brarofen.chatroom.bean.VipGiftPackBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.WelcomeFleetMoneyCheck;
import com.brarofen.chatroom.bean.YingXinInfo;
import com.brarofen.chatroom.bean.YuEBean;
import com.brarofen.chatroom.bean.socket.WheatListBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type42;
import com.brarofen.chatroom.bean.typebean.WheatAvatrBean;
import com.brarofen.chatroom.utils.music.TwMusicBean;
import com.brarofen.commonnet.interceptors.CookieJar;
import com.brarofen.game.bean.WolfGameLoadingEntity;
import com.brarofen.chatroom.bean.DrawLikesStatusBean;
import com.brarofen.chatroom.bean.GoRunFleetBean;
import com.brarofen.chatroom.bean.NewPersonTaskBean;
import com.brarofen.chatroom.bean.OpenTaskBean;
import com.brarofen.chatroom.bean.PhoneCodeBean;
import com.brarofen.chatroom.bean.ReplayGiftBean;
import com.brarofen.chatroom.bean.ReportCodes;
import com.brarofen.chatroom.bean.SituationPuzzleQuestion;
import com.brarofen.chatroom.bean.VipRoomCountStatusRoomBean;
import com.brarofen.chatroom.bean.message.OpenRedBean;
import com.brarofen.chatroom.bean.socket.RunGameLiveBean;
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSearchResp;
import com.brarofen.game.bean.ShopsInfoBean;
import com.brarofen.chatroom.bean.AuctionUpdateBean;
import com.brarofen.chatroom.bean.Login;
import com.brarofen.chatroom.bean.NationalGameSupportTeamBean;
import com.brarofen.chatroom.bean.NextStepBean;
import com.brarofen.chatroom.bean.PetDonateResp;
import com.brarofen.chatroom.bean.SendRedBean;
import com.brarofen.chatroom.bean.SetPlayInfoBean;
import com.brarofen.chatroom.bean.SummaryTaskBean;
import com.brarofen.chatroom.bean.TaskHistoryBean;
import com.brarofen.chatroom.bean.TrumpetBalanceResp;
import com.brarofen.chatroom.bean.activityroom.SpeedInitiateTeamData;
import com.brarofen.im.meeting.bean.MeetingWheatStatusBean;
import com.brarofen.pay.WeChatPayData;
import java.util.Map;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds one request per call from the annotations on each method, so the paths, the
 * query keys and the Domain-Name values must match the server exactly. Methods returning
 * Observable need an RxJava call adapter on the Retrofit instance, and each subscription sends its
 * own request. Paths without a leading slash resolve against the base URL the client applies.
 *
 * Each method is a Retrofit endpoint. Observable methods send nothing until subscribed, and send
 * again on each new subscription. Call methods send on execute or enqueue, and a given Call can
 * run only once; clone it to retry. The Domain-Name header value is a base-URL key, not a host
 * name, so changing it moves the call to a different server.
 *
 * Retrofit builds the implementation of this interface. No path starts with "/", so each one is
 * appended to the base URL's own path instead of replacing it. The "Domain-Name" header names a
 * host key rather than a host, and each method is sent to whatever base URL that key resolves to.
 *
 * Retrofit endpoints of the chat room for gifts, games, wedding, song, pet and activity requests.
 */
public interface ChatRoomService {
    /**
     * Delegates to the CommonServiceFactory singleton, so the Retrofit instance behind the proxy,
     * including its call adapter, converter and the base URLs that the Domain-Name keys map to, is
     * configured there rather than in this interface. Whether repeated calls return a cached proxy
     * depends on that factory. Being a static interface method, it is not itself a Retrofit
     * endpoint.
     */
    static ChatRoomService create() {
        return CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class);
    }

    /**
     * FormUrlEncoded makes each Field a name=value pair in the request body, while format=json
     * stays in the URL. The wire names differ from the Java names: serial is sent as seat,
     * creditScore as extend, logTable as report_type, gameId as match_id and instanceId as
     * desk_id. A null String such as endTime is left out of the body rather than sent empty. The
     * int fields are always written, so a 0 reaches the server as 0, not as a missing key.
     */
    @FormUrlEncoded
    @POST("v1.userlog/addRecordLog?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> addGameRecordLog(@Field("cid") int cid,
                                       @Field("pcid") int pcid,
                                       @Field("uid") int uid,
                                       @Field("seat") int serial,
                                       @Field("file_url") String url,
                                       @Field("extend") String creditScore,
                                       @Field("report_type") int logTable,
                                       @Field("match_id") String gameId,
                                       @Field("desk_id") String instanceId,
                                       @Field("start_time") String startTime,
                                       @Field("end_time") String endTime,
                                       @Field("action_type") String action_type);


    /**
     * Shares the Java name addRecordLog with the overload below but posts to Smcheck/reportAudio
     * instead, so the argument list alone decides which endpoint a call reaches. For example,
     * addRecordLog(7, 42, 3, 1, url, null) posts cid=7&uid=42&logid=3&typeId=1&file_url=... with
     * no extend pair, because the null extra is dropped.
     */
    @FormUrlEncoded
    @POST("Smcheck/reportAudio?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> addRecordLog(@Field("cid") int cid, @Field("uid") int uid, @Field("logid") int logid, @Field("typeId") int typeId, @Field("file_url") String url,
                                          @Field("extend") String extra);

    /**
     * Posts to the same v1.userlog/addRecordLog path as addGameRecordLog but stops after match_id.
     * This overload therefore never sends desk_id, start_time, end_time or action_type, and a
     * caller that must supply them has to use addGameRecordLog.
     */
    @FormUrlEncoded
    @POST("v1.userlog/addRecordLog?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> addRecordLog(@Field("cid") int cid,
                                          @Field("pcid") int pcid,
                                          @Field("uid") int uid,
                                          @Field("seat") int serial,
                                          @Field("file_url") String url,
                                          @Field("extend") String creditScore,
                                          @Field("report_type") int logTable,
                                          @Field("match_id") String gameId);

    /**
     * GET with typeid appended after the fixed format pair: buyAllEmoji(3) requests
     * playface/buyAllSetEmoji?format=json&typeid=3. Unlike buyOneEmoji, which names a single
     * emojiId, this call sends only the type id.
     */
    @GET("playface/buyAllSetEmoji?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> buyAllEmoji(@Query("typeid") int typeid);

    /**
     * Returns the raw BaseResp wrapper with no typed data, so a caller can read only the wrapper's
     * own fields. A null id drops the id pair from the query, while cid, an int, is always
     * present.
     */
    @GET("pk/confirm?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp> confirmPositionPk(@Query("cid") int cid, @Query("id") String id);

    /**
     * All four values are ints and always appear in the query. The Java parameter welcom_sure is
     * sent under the key welcome_sure, the same key quitAppTemp sends.
     */
    @GET("Chatroom/dismiss?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ErrorMsgBean> dismissFleet(@Query("cid") int cid, @Query("port") int port, @Query("type") int type, @Query("welcome_sure") int welcom_sure);

    /**
     * Identifies the fleet by fid alone, whereas dismissFleet is keyed by cid and adds port, type
     * and welcome_sure. Both go to the Chatroom prefix on BASE_URL_PAPI.
     */
    @GET("Chatroom/dismissWelcomeFleet?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ErrorMsgBean> dismissWelcomeFleet(@Query("fid") int fid);

    /**
     * The converter installed on the Retrofit instance turns the whole GameSelfBuildParamBean into
     * the request body, and the declared Content-Type header sets that body's media type to JSON
     * in UTF-8. Whether null fields of the bean are written depends on how that converter is
     * configured.
     */
    @POST("buildRoom/buildV2?format=json")
    @Headers({"Domain-Name: BASE_URL_GAME_API", "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResp<GameSelfBuildRoomData>> buildGameRoom(@Body GameSelfBuildParamBean param);


    /**
     * goodsId is the only variable part: createProductOrder(12) asks BASE_URL_GAME_SERVER for
     * recharge/createOrder?format=json&goodsId=12. buyProductByBalance and hasEnoughBalance send
     * the same goodsId key to the same server, so one product id can be passed to all three.
     */
    @GET("recharge/createOrder?format=json")
    @Headers({"Domain-Name: BASE_URL_GAME_SERVER"})
    Call<BaseResp<CocosRechargeModel>> createProductOrder(@Query("goodsId") int goodsId);

    /**
     * Unlike most methods here, the caller supplies the format value instead of the path fixing
     * it, so a null format sends no format pair at all. The Java name cmoney is sent as aid and
     * tid as typeid. The trailing slash in aliapppay/pay/ is part of the path requested from
     * BASE_URL_PAY.
     */
    @GET("aliapppay/pay/")
    @Headers({"Domain-Name: BASE_URL_PAY"})
    Observable<AlipayBean> aliapppay1(@Query("format") String format,
                                      @Query("aid") String cmoney,
                                      @Query("typeid") int tid,
                                      @Query("rechargeSuredVersion")int rechargeSuredVersion);

    /**
     * Same path and keys as aliapppay1 plus extends, which carries a string the caller builds.
     * Retrofit encodes it as one query value, so characters such as & and = inside it cannot split
     * the query, but a long payload makes the URL long.
     */
    @GET("aliapppay/pay/")
    @Headers({"Domain-Name: BASE_URL_PAY"})
    Observable<AlipayBean> aliapppayGame(@Query("format") String format,
                                         @Query("aid") String aid,
                                         @Query("typeid") int tid,
                                         @Query("extends") String extendsJson,
                                         @Query("rechargeSuredVersion")int rechargeSuredVersion);

/**
 * 币充值(微信支付)
 ***/
    @GET("wxpay/pay/")
    @Headers({"Domain-Name: BASE_URL_PAY"})
    Observable<AlipayRecharge> cocosWxpay(@Query("format") String format,
                                          @Query("aid") String cmoneyID,
                                          @Query("typeid") int typeID,
                                          @Query("extends") String cocosRechargeJson,
                                          @Query("rechargeSuredVersion")int rechargeSuredVersion);

/**
 * 币充值（支付宝支付）
 * ***/
    @GET("aliapppay/pay/")
    @Headers({"Domain-Name: BASE_URL_PAY"})
    Observable<AlipayBean> cocosAliapppay(@Query("format") String format,
                                          @Query("aid") String cmoneyID,
                                          @Query("typeid") int typeID,
                                          @Query("extends") String cocosRechargeJson,
                                          @Query("rechargeSuredVersion")int rechargeSuredVersion);

    /**
     * Posts a GameOfflineBuildParamBean to buildRoom/buildOffline on the same server and with the
     * same JSON Content-Type as buildGameRoom. The reply type is the same
     * BaseResp<GameSelfBuildRoomData>, so one result handler can serve both build paths.
     */
    @POST("buildRoom/buildOffline?format=json")
    @Headers({"Domain-Name: BASE_URL_GAME_API", "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResp<GameSelfBuildRoomData>> buildOffline(@Body GameOfflineBuildParamBean param);

    /**
     * Sends a GamePhpBean as JSON to gamesource/build on BASE_URL_Y_API rather than
     * BASE_URL_GAME_API, but returns the same BaseResp<GameSelfBuildRoomData> as the other build
     * calls. Retrofit reads annotations regardless of their order, so Headers placed above POST
     * behaves the same as below it.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API", "Content-Type: application/json;charset=UTF-8"})
    @POST("gamesource/build?format=json")
    Observable<BaseResp<GameSelfBuildRoomData>> buildPhpGameRoom(@Body GamePhpBean param);

    /**
     * Carries the project's Timeout annotation with a value of 3 seconds. The format value comes
     * from the caller because the path has no fixed format pair. The reply is AppVersionCheckBean,
     * not wrapped in BaseResp.
     */
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    @Timeout(value = 3, unit = TimeUnit.SECONDS)
    @GET("Api/andCheck")
    Observable<AppVersionCheckBean> andCheck(@Query("format") String format);

    /**
     * Performs recharge/payByTicket for goodsId and returns BaseResp<EmptyBean>, so the outcome
     * can be read only from the wrapper. hasEnoughBalance checks recharge/canPayedByTicket with
     * the same key on the same server.
     */
    @GET("recharge/payByTicket?format=json")
    @Headers({"Domain-Name: BASE_URL_GAME_SERVER"})
    Call<BaseResp<EmptyBean>> buyProductByBalance(@Query("goodsId") int goodsId);

    @GET("product/buyProduct?format=json")
    @Headers({"Domain-Name: BASE_URL_GAME_SERVER"})
    Call<BaseResp<EmptyBean>> buyProductUserDimond(@Query("productId") String productId,
                                                   @Query("productId") int goodsId,
                                                   @Query("productId") int productType,
                                                   @Query("productId") int sizeType);

    /**
     * Sends the playlist name as a query value. Retrofit percent-encodes it, so spaces and
     * non-ASCII names survive, and a null name sends no name pair. The other bgm playlist calls
     * identify an existing list by id or playlistId rather than by name.
     */
    @GET("bgm/createPlaylist?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<RespNoData>> createPlaylist(@Query("name") String name);

    /**
     * The playlist key here is id, while addSongToPlaylist, delSongInPlaylist, renamePlaylist and
     * setWorkBgm send the same kind of value as playlistId. A value passed to the wrong method
     * therefore arrives under a different key.
     */
    @GET("bgm/delPlaylist?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<RespNoData>> delPlaylist(@Query("id") String id);

    /**
     * Both keys are Strings, so either can be null and is then left out. For example,
     * addSongToPlaylist("s1", "p9") requests
     * bgm/addSongToPlaylist?format=json&songCode=s1&playlistId=p9.
     */
    @GET("bgm/addSongToPlaylist?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<RespNoData>> addSongToPlaylist(@Query("songCode") String songCode, @Query("playlistId") String playlistId);

    /**
     * Takes the same two keys on the same host as addSongToPlaylist, so the pair used to add a
     * song can be passed here unchanged.
     */
    @GET("bgm/delSongInPlaylist?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<RespNoData>> delSongInPlaylist(@Query("songCode") String songCode,
                                                 @Query("playlistId") String playlistId);

    /**
     * The mac string travels in the query, so it is part of the request URL sent to
     * BASE_URL_Y_API. typeid is an int and is always present.
     */
    @GET("odds/addOddsmac?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> addOddsmac(@Query("mac") String mac, @Query("typeid") int typeid);

    /**
     * Single-key lookup by cid. The reply is CaptainSongBean directly rather than BaseResp, so
     * error handling depends on that bean's own fields.
     */
    @GET("captain/song?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<CaptainSongBean> captainSong(@Query("cid") int cid);

    /**
     * Two addTeamInPop overloads hit Fleet/add. This one adds the from key and parses the reply as
     * BaseBean1<AdminUserTeamResp>, while the overload below omits from and parses ErrorMsgBean,
     * so the same endpoint's answer is read through a different type depending on the overload.
     */
    @GET("Fleet/add")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseBean1<AdminUserTeamResp>> addTeamInPop(@Query("format") String format, @Query("cid") int cid, @Query("fid") int fid,
                                                          @Query("fleet_num") int fleet_num, @Query("token") String token, @Query("from") String from,
                                                          @Query("entrance_type") int entrance_type);

    /**
     * Without from, the server receives no source key at all. A null token drops the token pair,
     * while cid, fid, fleet_num and entrance_type are always written because they are ints.
     */
    @GET("Fleet/add")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> addTeamInPop(@Query("format") String format, @Query("cid") int cid, @Query("fid") int fid,
                                          @Query("fleet_num") int fleet_num, @Query("token") String token,
                                          @Query("entrance_type") int entrance_type);

    /**
     * teacherids is a single String, so several targets must be joined by the caller before the
     * call. content is percent-encoded into the query, so long text lengthens the URL. tagId is
     * sent as tag_id.
     */
    @GET("Teacher/setMoreConfessionV1")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> addBiaoBai(@Query("format") String format, @Query("teacherids") String teacherids,
                                        @Query("time") String time, @Query("content") String content,
                                        @Query("platform") int platform, @Query("tid") int tid, @Query("tag_id") int tagId);

    /**
     * The Java parameter room_id is sent under the cid key. content, like each String query in
     * this interface, is omitted when null.
     */
    @GET("Nobility/naming")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> addRoomGuanMing(@Query("format") String format,
                                             @Query("uid") int uid,
                                             @Query("platform") int platform,
                                             @Query("cid") int room_id,
                                             @Query("content") String content);

    /**
     * Sends teacherid to Attention/add on BASE_URL_Y_API. getAttentionStatus reads status from
     * BASE_URL_ACTIVITY, so the follow and the status check go to different host keys.
     */
    @GET("Attention/add?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> attentionPerson(@Query("teacherid") String teacherid);

    /**
     * Query pairs follow parameter order: actionInvite(5, 9, 11) yields
     * userinvite/sendInvite?format=json&fid=5&cid=9&uid=11. The reply is the raw BaseListBean1
     * with no element type.
     */
    @GET("userinvite/sendInvite?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseListBean1> actionInvite(@Query("fid") int fid, @Query("cid") int cid, @Query("uid") int uid);

    /**
     * Writes to api/addTipsQueue with the same id and typeid keys that getYingXinInfo sends to
     * api/checkTipsQueue.
     */
    @GET("api/addTipsQueue?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> addYingXin(@Query("id") int id, @Query("typeid") int typeid);

    /**
     * Shares the warband prefix and the cid and type keys with getLeaveNotice, so the values used
     * to fetch that notice can be passed here unchanged.
     */
    @GET("warband/confirmLeave?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<RespNoData>> confirmLeave(@Query("cid") int cid, @Query("type") int type);

    /**
     * The Java version parameter is sent under ver. There is no fixed format pair, so the caller's
     * format string is the only one sent.
     */
    @GET("Captainsign/doSignnew")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> doTeacherSignNew(@Query("format") String format, @Query("cid") int cid,
                                              @Query("ver") int version);

    /**
     * Ends through chatroom.pk/end with only cid, whereas confirmEnd58Pk uses endV2 and adds
     * countdown. Both return the raw BaseResp.
     */
    @GET("chatroom.pk/end?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp> confirmEndPk(@Query("cid") int cid);

    /**
     * teamId is sent as team_id, the key that getDevoteList and getSkillList also send on the
     * chatroom.pk prefix.
     */
    @GET("chatroom.pk/like?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp> confirmLikeUp58Pk(@Query("cid") int cid, @Query("team_id") int teamId);

    /**
     * countdown is an int and is sent even when zero, so confirmEnd58Pk(8, 0) still requests
     * chatroom.pk/endV2?format=json&cid=8&countdown=0.
     */
    @GET("chatroom.pk/endV2?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp> confirmEnd58Pk(@Query("cid") int cid, @Query("countdown") int countdown);

    /**
     * Takes the same cid, globalGameId and gameId triple as commitGuessNumber. The long ids are
     * written in decimal, so canGuessNumber(5, 10L, 20L) requests
     * bng/api/game/canGuessNumber?format=json&cid=5&globalGameId=10&gameId=20.
     */
    @GET("bng/api/game/canGuessNumber?format=json")
    @Headers({"Domain-Name: BASE_URL_PLATFORM_GAME"})
    Observable<BaseResp<RespNoData>> canGuessNumber(@Query("cid") int cid,
                                                    @Query("globalGameId") long globalGameId,
                                                    @Query("gameId") long gameId);

    /**
     * Adds guessNumber and confirm to that triple. confirm is a primitive int and is always sent,
     * so a caller cannot leave it out and must choose its value on each call.
     */
    @GET("bng/api/game/guessNumber?format=json")
    @Headers({"Domain-Name: BASE_URL_PLATFORM_GAME"})
    Observable<BaseResp<NumberBombGamePlayInfo>> commitGuessNumber(@Query("cid") int cid,
                                                                   @Query("globalGameId") long globalGameId,
                                                                   @Query("gameId") long gameId,
                                                                   @Query("guessNumber") int guessNumber,
                                                                   @Query("confirm") int confirm);

    /**
     * Closes by cid alone on BASE_URL_PLATFORM_GAME. Unlike the guess calls, it needs neither
     * globalGameId nor gameId.
     */
    @GET("bng/api/game/close?format=json")
    @Headers({"Domain-Name: BASE_URL_PLATFORM_GAME"})
    Observable<BaseResp<RespNoData>> closeNumberBomb(@Query("cid") int cid);

    /**
     * Shares Diamond/recharge with diamondrRecharge but sends money as a String and no
     * rechargeType. The text is passed exactly as given, so "6" and "6.00" reach the server as
     * different strings.
     */
    @GET("Diamond/recharge?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<RespNoData>> ddCoinPay(@Query("money") String money);

    /**
     * Four int keys, all always present. getBabaGift reads with platform, uid and tid, the same
     * values without cid.
     */
    @GET("Nobility/babapay?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> babapay(@Query("platform") int platform,
                                     @Query("uid") int uid,
                                     @Query("cid") int cid,
                                     @Query("tid") int tid);

    /**
     * Returns KingTeamAudioMsgLikeResult like hokherov2, but on activity.hokhero with an extra
     * type key. hokherov2 sends only id to activity.hokherov2/like.
     */
    @GET("activity.hokhero/audiohandle?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<KingTeamAudioMsgLikeResult>> audiohandle(@Query("id") int id, @Query("type") int type);

    /**
     * Here cid is a String, unlike most room calls that take an int, so a null cid drops the key
     * rather than failing when the request is built.
     */
    @GET("Chatroom/cancelCollect")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorBean> cancelCollect(@Query("format") String format,
                                        @Query("cid") String cid);

    /**
     * Reads by teacher_id with an underscore, the key checkConfessionV1 also uses. The older
     * getBiaoBaiInfo sends teacherid without it and adds platform and tid.
     */
    @GET("Teacher/checkNamingV1")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<NamingInfoBean> checkNamingInfo(@Query("format") String format,
                                               @Query("teacher_id") String teacherId);


    /**
     * ids is one String, so several ids must be joined by the caller. cancelNaming and setNaming
     * send the same ids key on Teacher paths.
     */
    @GET("Teacher/cancelConfessionV1")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> cancelConfession(@Query("format") String format,
                                              @Query("ids") String ids
    );

    /**
     * Returns ConfessionInfoBean like getBiaoBaiInfo, though that method uses another path, the
     * key spelling teacherid and extra platform and tid keys.
     */
    @GET("Teacher/checkConfessionV1")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ConfessionInfoBean> checkConfessionV1(@Query("format") String format,
                                                     @Query("teacher_id") String teacherId);


    /**
     * Same shape as cancelConfession on Teacher/cancelNamingV1; both reply with ErrorMsgBean.
     */
    @GET("Teacher/cancelNamingV1")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> cancelNaming(@Query("format") String format,
                                          @Query("ids") String ids
    );

    /**
     * Sends nothing beyond format=json. saiBaoCheckUserBind requests the same path with cid and
     * type and parses BaseResp<RespNoData> instead of SmobaRespBean, so the two methods read that
     * endpoint's reply differently.
     */
    @GET("saibao/checkUserBind?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<SmobaRespBean>> checkSaibaoUserBind();

    /**
     * Parameterless fetch whose reply is DmeffectListBean directly, not wrapped in BaseResp.
     */
    @GET("dmeffect/list?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<DmeffectListBean> dmeffectList();

    /**
     * The image url is sent as a query value. Characters such as & and = inside it are encoded so
     * they do not split the query. A null url sends no url pair.
     */
    @GET("playface/add")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> addCollectEmotion(@Query("format") String format, @Query("url") String url);

    /**
     * Belongs to the sharescreen group (apply, agree, cancel, open, close, mute, stream report,
     * apply list), whose members each send an id key and sometimes a uid. Here both are ints and
     * always sent.
     */
    @GET("sharescreen/agree?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseBean> agreeShareScreen(@Query("id") int id, @Query("uid") int uid);

    /**
     * devicesScore is an int and is always sent. The reply is BaseBean1<ScreenShareApplyData>, the
     * only typed reply in the sharescreen group; the others return BaseBean or ErrorMsgBean.
     */
    @GET("sharescreen/apply?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseBean1<ScreenShareApplyData>> applyShareScreen(@Query("id") int id, @Query("devicesScore") int devicesScore);

    /**
     * Goes to usernew/receivePack with the id key. format comes from the caller because the path
     * fixes none.
     */
    @GET("usernew/receivePack")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> buyNewcomerGiftPack(@Query("format") String format, @Query("id") int id);

    /**
     * emojiId is the single variable key, as opposed to the typeid that buyAllEmoji sends.
     */
    @GET("playface/buyEmoji?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> buyOneEmoji(@Query("emojiId") int emojiId);

    /**
     * content travels in the query, so the message text becomes part of the URL and is omitted
     * when null. trumpetType, payType and cid are ints and always sent. getBuyTrumpetWay and
     * trumpetBalance are the reads on the same trumpet prefix.
     */
    @GET("trumpet/buyTrumpetAndPostMessage?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<RespNoData>> buyOrCommitTrumpet(@Query("trumpetType") int trumpetType,
                                                        @Query("payType") int payType,
                                                        @Query("content") String content,
                                                        @Query("cid") int cid);

    /**
     * Goes to BASE_URL_YLOCAL rather than BASE_URL_Y_API. position is a String and is dropped when
     * null, while fid and cid are always present.
     */
    @GET("gamesource/canJoinRoomV2?format=json")
    @Headers({"Domain-Name: BASE_URL_YLOCAL"})
    Observable<QuickJoinTableBean> canJoinGame(@Query("fid") int fid, @Query("cid") int cid, @Query("position") String position);

    /**
     * Same id and uid keys as agreeShareScreen and closeShareScreen; only the path differs.
     */
    @GET("sharescreen/cancel?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseBean> cancelShareScreen(@Query("id") int id, @Query("uid") int uid);

    /**
     * Sends cid and uid to Captain/deduct with a format string supplied by the caller.
     */
    @GET("Captain/deduct")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> captainDeduct(@Query("format") String format, @Query("cid") int cid, @Query("uid") int uid);

    /**
     * Sends id and uid to usernew/captainGiveZPack. getuserZPack and useropenZPack send the same
     * id key on the usernew prefix.
     */
    @GET("usernew/captainGiveZPack")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> captainGiveZPack(@Query("format") String format, @Query("id") int id, @Query("uid") int uid);

    /**
     * Single cid lookup. The reply is CheckActivityBean directly, not BaseResp.
     */
    @GET("check/getActivity?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<CheckActivityBean> checkActivity(@Query("cid") int cid);

    /**
     * uids is one String, so a set of users must already be joined by the caller. A null uids
     * sends the request with no uids key.
     */
    @GET("gamesource/checkInGames?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<QuickJoinTableBean> checkInGames(@Query("uids") String uids);

    /**
     * agree is an int and always sent. The reply is BaseBean1<String>, the same type startMatch
     * returns.
     */
    @GET("Chatroom/checkMatch?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseBean1<String>> checkMatch(@Query("cid") int cid, @Query("agree") int agree);

    /**
     * Takes the same cid, petId, moneyType and money keys as switchPetBuyPet, so the check and the
     * purchase can be fed identical values. This one returns a Call, while the purchase returns an
     * Observable.
     */
    @GET("PetChange/editCheck?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<CheckPetBuyPermissionResp>> checkPetBuyPermission(@Query("cid") int cid,
                                                                    @Query("petId") int petId,
                                                                    @Query("moneyType") String moneyType,
                                                                    @Query("money") int money);

    /**
     * Carries the Timeout annotation with 3 seconds. format comes from the caller, as the path
     * fixes none.
     */
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    @Timeout(value = 3, unit = TimeUnit.SECONDS)
    @GET("Chatroom/checkPublish")
    Observable<ErrorMsgBean> checkPublish(@Query("format") String format, @Query("cid") int cid);

    /**
     * Both cid and tcid are ints and always present. The reply is BaseBean.
     */
    @GET("Chatroom/checkSongRoom?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseBean> checkSongRoom(@Query("cid") int cid, @Query("tcid") int tcid);

    /**
     * Read on the sing prefix by cid alone; startSing sends the same single key and returns a
     * RecordConfig.
     */
    @GET("sing/checkStartSing?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<CheckStartSingBean>> checkStartSing(@Query("cid") int cid);

    /**
     * Sends nothing beyond format=json; the reply is CheckUserVerified directly.
     */
    @GET("gamesource/checkUserCert?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<CheckUserVerified> checkUserVerified();

    /**
     * Same id and uid keys as the other sharescreen calls, on sharescreen/closeShare.
     */
    @GET("sharescreen/closeShare?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseBean> closeShareScreen(@Query("id") int id, @Query("uid") int uid);

    /**
     * Deletes by the id key, the same key setCollectEmotionTop sends for a collected emotion.
     */
    @GET("playface/del")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> collectEmotionDel(@Query("format") String format, @Query("id") int id);

    /**
     * baseId is sent as base_id. number and answer are plain ints, so 0 is a real value on the
     * wire, not a missing one.
     */
    @GET("nationalgame/commitAnswer?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseBean1<QuestionAnswerResult>> commitAnswer(@Query("cid") int cid,
                                                            @Query("base_id") int baseId,
                                                            @Query("number") int number,
                                                            @Query("answer") int answer);

    /**
     * Coordinates are ints, sent as position_x and position_y. format comes from the caller
     * because the path fixes none.
     */
    @GET("nationalgame/commitElementPosition")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseBean1<Element>> commitElementPosition(@Query("format") String format,
                                                         @Query("cid") int cid,
                                                         @Query("position_x") int positionX,
                                                         @Query("position_y") int positionY);

    /**
     * baseId is sent as base_id and guessType as guess_type. It shares cid, base_id and number
     * with commitAnswer.
     */
    @GET("nationalgame/guess?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ErrorMsgBean> commitGuess(@Query("cid") int cid,
                                         @Query("base_id") int baseId,
                                         @Query("number") int number,
                                         @Query("guess_type") int guessType);

    /**
     * answer is a String in the query and giftUserId is sent as giftuserid in lower case. The
     * reply is the raw BaseBean1.
     */
    @GET("diamond/trueWordsWriteBack")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseBean1> commitWhiteLieAns(@Query("format") String format,
                                            @Query("suid") int suid,
                                            @Query("answer") String answer,
                                            @Query("giftuserid") int giftUserId);

    /**
     * conf is a caller-built string sent as one query value, with characters that would split the
     * query encoded. gameId is an int and always present.
     */
    @GET("minigame/createGame?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ErrorMsgBean> createGame(@Query("cid") int cid, @Query("gameId") int gameId, @Query("conf") String conf);

    /**
     * No arguments; the request carries only format=json.
     */
    @GET("game/createSystmeFleet?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ErrorMsgBean> createSystmeFleet();

    /**
     * money is a float that becomes text through String.valueOf, so 6f is sent as 6.0 and 0.1f as
     * 0.1. ddCoinPay sends the same money key as caller-formatted text to the same path.
     */
    @GET("Diamond/recharge?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<RespNoData>> diamondrRecharge(@Query("money") float money, @Query("rechargeType") int rechargeType);

    /**
     * Both cid and emojiId are Strings here, so either is omitted when null.
     */
    @GET("chatroom/doAllWheatEmoji?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> doAllWheatEmoji(@Query("cid") String cid, @Query("emojiId") String emojiId);

    /**
     * Single id key on v1.Peace/dolike; the reply is BaseBean1<FashionShowLikeResult>.
     */
    @GET("v1.Peace/dolike?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseBean1<FashionShowLikeResult>> dolike(@Query("id") int id);

    /**
     * Has no Domain-Name header and takes a Url parameter, so the caller's url is used as given:
     * an absolute url bypasses the base URL and a relative one resolves against it. Without
     * Retrofit's Streaming annotation the whole body is read into memory before the Observable
     * emits, so a large file costs its full size in memory.
     */
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * Same shape as downloadFile, with the same in-memory buffering of the full body.
     */
    @GET
    Observable<ResponseBody> downloadImage(@Url String url);

    /**
     * format comes from the caller; the reply is DownLoadVideosGift directly.
     */
    @GET("Api/videoList")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<DownLoadVideosGift> downloadVideosGift(@Query("format") String format);

    /**
     * Paired with getRewardBaseData, which reads v3.barrage/baseData with the same cid.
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
     * The Java parameter is named uid but its value is sent under the fid key.
     */
    @GET("Chatroom/fleetInvite?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<TeamInviteBean>> fleetInvite(@Query("fid") int uid);

    /**
     * Paged by page. The Java parameter uid is sent as fid; the reply is
     * BaseResp<List<ChatUserInfo>>.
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
     * The first parameter, named token, fills the format key. platform is a String here, unlike
     * the int platform most other calls send.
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
     * Parameterless read; the reply is RoomAppScroeRewardsBean directly.
     */
    @GET("User/getAppScoreRewards?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<RoomAppScroeRewardsBean> getAppScoreRewards();

    /**
     * Goes to BASE_URL_ACTIVITY, not BASE_URL_Y_API where attentionPerson writes. uid is a String
     * and is dropped when null.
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
     * ver is an int and always sent.
     */
    @GET("captain/getAwardList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<AwardListBean> getAwardList(@Query("ver") int ver);

    /**
     * Reads with platform, uid and tid; babapay adds cid to the same three keys.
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
     * The first parameter, named type, supplies the format value. teacherid, platform and tid are
     * ints and always sent.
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
     * Second getCaptainInfo: same keys plus platform, but on Captain/infonew, so choosing the
     * overload also chooses the path.
     */
    @GET("Captain/infonew")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<CaptainBean> getCaptainInfo(@Query("format") String format, @Query("cid") int cid, @Query("ver") int ver, @Query("platform") int platform);


    /**
     * ver=1, limit=20, type=week and prev=0 are fixed in the path, so only cid varies; a different
     * period or size would need another method.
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
     * No parameters; type=week, ver=1 and prev=0 are fixed in the path on BASE_URL_ACTIVITY_API,
     * like getCaptainScoreRank.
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
     * The first parameter, named type, supplies format; fid is an int and always sent.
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
     * By cid; the reply is BaseListBean1<RoomPetLuckStrikeData>.
     */
    @GET("pet/getChatroomLotteryCriticalLog?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseListBean1<RoomPetLuckStrikeData>> getChatroomLotteryCriticalLog(@Query("cid") int cid);

    /**
     * By cid on the pet prefix. getPetRankList on the same prefix adds a type key.
     */
    @GET("pet/getChatroomRankAward?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> getChatroomRankAward(@Query("cid") int cid);

    /**
     * Base read for the chorus group on BASE_URL_ACTIVITY_API. joinChorus, quitChorus and the
     * chorus report calls send song_code along with the same cid.
     */
    @GET("chorus/baseData?format=json")
    @Headers({"Domain-Name: BASE_URL_ACTIVITY_API"})
    Observable<BaseResp<TypeId33Type108Data>> getChorusBaseData(@Query("cid") int cid);


    /**
     * The first parameter, named json, supplies format. cid is a String here.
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
     * Filters by type_id instead of paging by page as getCollectEmotion does; both return
     * CollectEmotionBean.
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
     * apiver=1 is fixed in the path while format comes from the caller. confession_id and page are
     * ints, so both are always sent, even as 0.
     */
    @GET("Teacher/getConfessionList?apiver=1")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseBean1<List<com.brarofen.chatroom.bean.socket.ConfessionMsgBean>>> getConfessionList(@Query("format") String type, @Query("cid") int cid, @Query("confession_id") int confession_id, @Query("page") int page);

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
     * Returns a Call on BASE_URL_GO_CENTER_SPACE_KILLER. getDailyTaskReceivePrize uses the same
     * host and dailyTask prefix.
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
     * Same cid and team_id keys as getSkillList and the same reply type PkSkillDevoteListBean;
     * only the path differs.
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
     * format comes from the caller; the reply is ChatEmotionBean directly.
     */
    @GET("Chatroom/getEmotion")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ChatEmotionBean> getEmotion(@Query("format") String format);

    /**
     * era_id is the only key. getEraTab lists by cid, and selectEra sends cid with era_id.
     */
    @GET("v3.era/getHeroList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<KingEraHeroListData>> getEraHeroList(@Query("era_id") int era_id);

    /**
     * By cid; the reply is BaseResp<KingEraTabList>.
     */
    @GET("v3.era/getList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<KingEraTabList>> getEraTab(@Query("cid") int cid);

    /**
     * Sends nothing beyond format=json; the reply is BaseBean1<SmobaUserExtplatData>.
     */
    @GET("saibao/getExplatSecret?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseBean1<SmobaUserExtplatData>> getExplatSecret();

    /**
     * typeId and navId are Strings, so a null one is dropped rather than sent empty.
     */
    @GET("Gamesource/gameTypeRoom?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<EnterGameInfo>> getGameEnterInfo(@Query("typeid") String typeId, @Query("navid") String navId);

    /**
     * hostUid is sent as hostuid alongside cid.
     */
    @GET("chatroom/getGuardNum?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<GetGuardNumBean> getGuardNum(@Query("cid") int cid, @Query("hostuid") int hostUid);

    /**
     * fType is sent as ftype.
     */
    @GET("Chatroom/getFleetUsers?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<HasGoTeamBean> getHasGoTeam(@Query("cid") int cid, @Query("ftype") int fType);

    /**
     * Paged by page with the hostuid and cid keys that getGuardNum also sends.
     */
    @GET("Chatroom/getGuardRank?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<GankUserBean> getGuardRankList(@Query("hostuid") int hostUid, @Query("cid") int cid, @Query("page") int page);

    /**
     * type=custom is fixed in the path. The overload below lets the caller choose type instead, so
     * the argument count decides whether custom is implied.
     */
    @GET("Chatroom/giftCidRank?type=custom")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<FlowerListBean> getFlowerList(@Query("cid") int cid, @Query("day") int day, @Query("limit") int limit, @Query("format") String format);

    /**
     * With a caller-supplied type, a null type sends no type key at all, which differs from the
     * overload above that always sends type=custom.
     */
    @GET("Chatroom/giftCidRank")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<FlowerListBean> getFlowerList(@Query("cid") int cid, @Query("day") int day, @Query("limit") int limit, @Query("format") String format, @Query("type") String type);

    /**
     * 房间守护特权说明
     */
    @GET("Chatroom/getGuardGifts")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<GankGiftBean> getGuardGifts(@Query("format") String format);

    /**
     * The Header parameter sets an Activity-Name request header from activity_name; a null value
     * leaves the header out. The reply type matches getRoomInfo, though path and host key differ.
     */
    @GET("Chatroom/getAppH5RoomListV2")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ItemChatRoomInfoBean> getItemRoomInfo(@Query("id") int id, @Query("format") String format, @Header("Activity-Name") String activity_name);

    //历史记录 奖励
    @GET("Captain/history")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<HistoryBean> getHistory(@Query("format") String format, @Query("limit") int limit);

    //获取抽奖记录
    @GET("TreasureV3/getRecord?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<MagicHistoryBean> getMagicHistory(@Query("giftid") int giftid, @Query("page") int page, @Query("step") int step);

    //聚宝盆礼物信息
    @GET("TreasureV3/getInfo?format=json&apiver=1")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<MagicTreasureInfo>> getMagicTreasureInfo(@Query("giftid") int giftid);

    //历史奖池金额
    @GET("Treasurev2/getGoldProcess?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<GoldProcessBean> getGoldProcess(@Query("platform") int platform, @Query("tid") int tid);

    /**
     * Goes to BASE_URL_U with no arguments; the reply is BaseBean1<OssTokenBean>.
     */
    @GET("Oss/sts?format=json")
    @Headers({"Domain-Name: BASE_URL_U"})
    Observable<BaseBean1<OssTokenBean>> getOssToken();

    /**
     * By cid on minigame/indexData; the reply is BaseResp<SongGameInfo>.
     */
    @GET("minigame/indexData?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<SongGameInfo>> getGameInfo(@Query("cid") int cid);

    /**
     * Requests the same path as getGameTypeList but returns a Call parsing
     * BaseResp<List<WolfGameTypeBean.DataBean>>, so one endpoint is read through two reply types.
     */
    @GET("Game/getGameTypeList?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Call<BaseResp<List<WolfGameTypeBean.DataBean>>> getMatchGameInfo();

    /**
     * The Observable form of the same path, parsing the reply as WolfGameTypeBean.
     */
    @GET("Game/getGameTypeList?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<WolfGameTypeBean> getGameTypeList();

    /**
     * type is a String and is dropped when null. subType is sent as sub_type and is always
     * present.
     */
    @GET("v1.Warchat/warrank?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<List<CommonGameRoomRankBean>>> getGameHeroRankList(@Query("cid") int cid, @Query("type") String type, @Query("sub_type") int subType);

    /**
     * By cid on v1.Warchat/grade; the reply is BaseResp<List<GameRoomLevelBean>>.
     */
    @GET("v1.Warchat/grade?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<List<GameRoomLevelBean>>> getGameLevelList(@Query("cid") int cid);

    /**
     * Both preload and buildTypeId are ints and always sent, on BASE_URL_GAME_API like the
     * buildRoom build calls.
     */
    @GET("buildRoom/getInfoV2?format=json")
    @Headers({"Domain-Name: BASE_URL_GAME_API"})
    Observable<BaseResp<GameSelfCreateDataBean>> getGameNewCreateInfo(@Query("preload") int preload, @Query("buildTypeId") int buildTypeId);

    /**
     * By cid; the reply is BaseResp<KingGameVideoListData>.
     */
    @GET("v3.live/list?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<KingGameVideoListData>> getGameVideoList(@Query("cid") int cid);

    /**
     * By cid on v3.era/baseData, the base read beside the other v3.era calls.
     */
    @GET("v3.era/baseData?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<KingHeroChooseListData>> getHeroBaseData(@Query("cid") int cid);

    /**
     * By cid on BASE_URL_ACTIVITY, like the other speed calls.
     */
    @GET("speed/teamUserList?format=json")
    @Headers({"Domain-Name: BASE_URL_ACTIVITY"})
    Observable<BaseResp<SpeedContestantsData>> getGameContestantsList(@Query("cid") int cid);

    //麦序盒子数据
    @GET("Chatroom/getOrderList")
    @Headers({"Domain-Name: BASE_URL_YLOCAL"})
    Observable<MikePersonsListBean> getOrderList(@Query("format") String format, @Query("cid") int cid, @Query("typeid") int typeID);

    //队长的最近预约
    @GET("Captain/getOrderRec")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<OrderRecBean> getOrderRec(@Query("format") String format, @Query("cid") int cid);

    /**
     * isApp is sent as app. price99 and apiver are ints and always sent; format and type come from
     * the caller.
     */
    @GET("User/indexInfo")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<IndexInfoBean> getIndexInfo(@Query("format") String format, @Query("type") String type, @Query("app") String isApp, @Query("price99") int price99, @Query("apiver") int apiver);

    /**
     * Goes to BASE_URL_GO_MATCH_SPACE_KILLER, with the Java gameId sent as pgameId; the reply is
     * BaseResp<String>.
     */
    @GET("match/luxuryRoom/questionMark")
    @Headers({"Domain-Name: BASE_URL_GO_MATCH_SPACE_KILLER"})
    Observable<BaseResp<String>> getGoResume(@Query("pgameId") int gameId);

    //判断是否能加入军团
    @GET("Chatroom/checkScoreFleet")
    @Headers({"Domain-Name: BASE_URL_YLOCAL"})
    Observable<ErrorMsgBean> getIfCanJoinTeam(@Query("fid") int fid, @Query("format") String format);

    /**
     * Sends format, cid and uid to Chatroom/holding on BASE_URL_Y_API.
     */
    @GET("Chatroom/holding")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> getIfCanBao(@Query("format") String format, @Query("cid") int cid, @Query("uid") int uid);

    /**
     * 充值弹窗
     *
     * @param platform    平台
     * @param place       地点
     * @param balance     余额
     * @param rechargetyp 充值类型
     * @return PayPopListBean
     */
    @GET("Recharge/payinfo?format=json")
    @Headers({"Domain-Name: BASE_URL_YLOCAL"})
    Observable<PayPopListBean> getPayPopList(@Query("platform") int platform, @Query("place") int place, @Query("balance") int balance, @Query("rechargeType") int rechargetyp);

    /**
     * Goes to BASE_URL_YLOCAL with the caller's format.
     */
    @GET("Chatroom/getFleetListApi")
    @Headers({"Domain-Name: BASE_URL_YLOCAL"})
    Observable<PcFleetListBean> getPcFleetList(@Query("format") String format, @Query("cid") int cid);

    // 比赛
    @GET("Chatroom/getMatchEventList?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<MatchEventData>> getMatchEventList();

    /**
     * By cid; the reply is BaseBean1<TeamMatchLaunchMessageInfo>.
     */
    @GET("Chatroom/getMatchInfo?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseBean1<TeamMatchLaunchMessageInfo>> getMatchInfo(@Query("cid") int cid);

    /**
     * 比赛聊天室游戏列表
     */
    @GET("Chatroom/MatchTypeList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<List<TeamMatchTypeBean>>> getMatchTypeList();

    /**
     * Returns the same BaseBean1<CompetitionScheduleBean> as getCompetitionSchedule but from
     * live/getLiveState, so both can feed one schedule model.
     */
    @GET("live/getLiveState?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseBean1<CompetitionScheduleBean>> getLiveState(@Query("cid") int cid);

    //小游戏
    @GET("minigame/getOnWheatPendant?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseBean1<TypeId33Type155.DataBean>> getOnWheatPendant(@Query("cid") int cid);

    //贵族赠送体验
    @GET("nobility/getGiveGiftInfo?format=json&freeCardTypeid=2")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<AmnestyInfoBean>> getGiveGiftInfo(@Query("id") int id, @Query("cid") int cid);

    //获取当前收礼用户Uid
    @GET("Usermusic/getGiftUser")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<GiftUserBean> getGiftUser(@Query("format") String format, @Query("cid") int cid, @Query("limit") int groupType);

    /**
     * 获取my下载歌曲
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @POST("song/all")
    Observable<BaseBean1<RoomSongBean>> getOrderSongAllData(@Field("format") String format, @Field("cid") int cid, @Field("singer_uid") String uid, @Field("page") int page, @Field("size") int size, @Field("from") int from);

    /**
     * Six int keys, all always present. navId is sent as navid and isRing as isRing.
     */
    @GET("Teacher/giftLists?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<GiftTabsBean> getGiftTabs(@Query("navid") int navId, @Query("platform") int platform, @Query("cid") int cid, @Query("tid") int tid, @Query("apiver") int apiver, @Query("isRing") int isRing);

    /**
     * The Java gameId is sent as id. A null groupId drops group_id from the query.
     */
    @GET("Meeting/getMeeting?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<MeetingInfoBean>> getMeetingInfo(
            @Query("id") String gameId,
            @Query("group_id") String groupId
    );

    /**
     * Keyed by group_id alone, unlike getMeetingUserList, which sends id.
     */
    @GET("Meeting/getMeetingUserCount?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<MeetingUserCountBean>> getMeetingUserCount(
            @Query("group_id") String groupId
    );

    /**
     * The Java gameId is sent as id, as in getMeetingInfo.
     */
    @GET("Meeting/getMeetingUserList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<MeetingUserListBean>> getMeetingUserList(
            @Query("id") String gameId
    );

    /**
     * 音效信息
     *
     * @return JSON<AudioEffectResp>
     */
    @GET("chatroom/virtualCard?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<AudioEffectResp>> getPersonSound(@Query("cid") Integer cid);

    /**
     * 获取我的歌单直播
     *
     * @return BgmNetMySongTypeResp
     */
    @GET("bgm/getPlaylist?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<List<BgmNetMySongTypeResp>>> getMySongPlaylist();

    //ktv房间基础配置数据
    @GET("ktv/baseData?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<TypeId33Type117KtvData>> getKtvBaseData(@Query("cid") int cid);

    //ktv已点歌单
    @GET("ktv/orderList?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<KtvRoomSongOrderBean>> getKtvRoomSongOrderList(@Query("cid") int cid);

    //KTV调音台
    @GET("ktv/soundConsole?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<KtvRoomSoundConsoleBean>> getKtvRoomSoundConsole(@Query("cid") int cid);

    /**
     * First of four ktv rank reads sharing the reply type HiSingingChartSongRankBean and a String
     * cid. getSingleSongRank adds song_code and returns an Observable instead of a Call.
     */
    @GET("ktv/mySongRank?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Call<BaseResp<HiSingingChartSongRankBean>> getHiSingingMySongRank(@Query("cid") String cid);

    /**
     * Same shape as getHiSingingMySongRank on ktv/todaySongRank.
     */
    @GET("ktv/todaySongRank?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Call<BaseResp<HiSingingChartSongRankBean>> getHiSingingTodaySongRank(@Query("cid") String cid);

    /**
     * Same shape on ktv/totalSongRank.
     */
    @GET("ktv/totalSongRank?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Call<BaseResp<HiSingingChartSongRankBean>> getHiSingingTotalSongRank(@Query("cid") String cid);

    /**
     * Same shape on ktv/yesterdaySongRank.
     */
    @GET("ktv/yesterdaySongRank?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Call<BaseResp<HiSingingChartSongRankBean>> getHiSingingYesterdaySongRank(@Query("cid") String cid);

    //通行证列表
    @GET("Share/getPassCode?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<ShareCodeBean>> getPassCode(@Query("cid") int cid, @Query("fid") int fid);

    //通行证分享
    @GET("Chatroom/getShareInfo?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<SharedInfoBean> getFleetSharedInfo(@Query("fid") int fId, @Query("platform") int platform);

    /**
     * Sends format and token from the caller, like getPublishList, getGameCatBoomPublishList and
     * getWhosUndercoverPublishList, which return the same PublishListBean from other paths.
     */
    @GET("Chatroom/getKillList")
    @Headers({"Domain-Name: BASE_URL_YLOCAL"})
    Observable<PublishListBean> getGamePublishList(@Query("cid") int cid, @Query("format") String format, @Query("token") String token);

    /**
     * Same keys and reply type as getGamePublishList, on Chatroom/getBombcatList.
     */
    @GET("Chatroom/getBombcatList")
    @Headers({"Domain-Name: BASE_URL_YLOCAL"})
    Observable<PublishListBean> getGameCatBoomPublishList(@Query("cid") int cid, @Query("format") String format, @Query("token") String token);

    /**
     * By cid; sendFleetInviteBack sends cid and uid to the matching userinvite path.
     */
    @GET("userinvite/getFleetInviteBackUserList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseListBean1<PopInviteBean>> getFleetInviteBackUserList(@Query("cid") int cid);

    /**
     * By fid on the fleetinvite prefix, like fleetInviteNew and sendInviteIm.
     */
    @GET("fleetinvite/getInviteData?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<FleetInviteInfo>> getFleetInviteInfo(@Query("fid") int fid);

    /**
     * Sends the same fid and uid keys as reportFleetWaitAdd.
     */
    @GET("fleet/getFleetWaitAddInfo?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<FleetWaitAddInfoBean> getFleetWaitAddInfo(@Query("fid") int fid, @Query("uid") int uid);

    /**
     * The Java parameter is named roomId but is sent as gameId and is a long, unlike the int
     * roomId used by the other turtle-soup calls.
     */
    @GET("game-openapi/turtle-soup/game/detail?format=json")
    @Headers({"Domain-Name: BASE_URL_SITUATION_PUZZLE"})
    Observable<BaseResp<SituationPuzzleJoinRecordInfo>> getGameDetail(@Query("gameId") long roomId);

    /**
     * Here roomId is an int and is sent as roomId.
     */
    @GET("game-openapi/turtle-soup/init/conf/list?format=json")
    @Headers({"Domain-Name: BASE_URL_SITUATION_PUZZLE"})
    Observable<BaseResp<SituationPuzzleTypeData>> getGameConfig(@Query("roomId") int roomId);

    /**
     * As in getGameDetail, the long value is sent under gameId.
     */
    @GET("game-openapi/turtle-soup/game/clues?format=json")
    @Headers({"Domain-Name: BASE_URL_SITUATION_PUZZLE"})
    Observable<BaseResp<SituationPuzzleClueDatas>> getGameClues(@Query("gameId") long roomId);

    /**
     * The Java type is sent as penaltyType, the key selectQuestion also sends with the same game
     * triple.
     */
    @GET("bng/api/game/getPenaltyQuestions?format=json")
    @Headers({"Domain-Name: BASE_URL_PLATFORM_GAME"})
    Observable<BaseResp<List<NumberBombGamePenaltyType>>> getPenaltyQuestions(@Query("cid") int cid, @Query("globalGameId") long globalGameId, @Query("gameId") long gameId, @Query("penaltyType") int type);

    /**
     * Reads the number game state by cid alone; the replies of the calls that take globalGameId
     * and gameId are where those ids come from for a caller.
     */
    @GET("bng/api/game/gameData?format=json")
    @Headers({"Domain-Name: BASE_URL_PLATFORM_GAME"})
    Observable<BaseResp<NumberBombGameInfo>> getNumberGameInfo(@Query("cid") int cid);

    /**
     * Same triple as canGuessNumber but on guessNumberQuery; it returns the NumberBombGamePlayInfo
     * type that commitGuessNumber also returns.
     */
    @GET("bng/api/game/guessNumberQuery?format=json")
    @Headers({"Domain-Name: BASE_URL_PLATFORM_GAME"})
    Observable<BaseResp<NumberBombGamePlayInfo>> getGuessCount(@Query("cid") int cid, @Query("globalGameId") long globalGameId, @Query("gameId") long gameId);

    /**
     * Same triple; the reply is BaseResp<NumberBombGameStageInfo>.
     */
    @GET("bng/api/game/giftList?format=json")
    @Headers({"Domain-Name: BASE_URL_PLATFORM_GAME"})
    Observable<BaseResp<NumberBombGameStageInfo>> getNumberBombGiftList(@Query("cid") int cid, @Query("globalGameId") long globalGameId, @Query("gameId") long gameId);

    /**
     * Same cid and type keys as confirmLeave.
     */
    @GET("warband/leaveNotice?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<LeaveNoticeBean>> getLeaveNotice(@Query("cid") int cid, @Query("type") int type);

    /**
     * Parameterless read on BASE_URL_JCC_TUXIAOCHAN; the reply is not wrapped in BaseResp.
     */
    @GET("content-web/home/queryLineupSeasonTagList")
    @Headers({"Domain-Name: BASE_URL_JCC_TUXIAOCHAN"})
    Observable<RoomLineUpSeasonResp> getJccLineupSeasonTagList();

    /**
     * lineupId is a String and is dropped when null.
     */
    @GET("content-web/jcc/fw/lineup/detailInfo")
    @Headers({"Domain-Name: BASE_URL_JCC_TUXIAOCHAN"})
    Observable<LineupDetailBean> getLineupDetail(@Query("lineupId") String lineupId);

    /**
     * seasonLabel is the same key getCommonLineupList sends.
     */
    @GET("content-web/jcc/fw/hero/tabInfo")
    @Headers({"Domain-Name: BASE_URL_JCC_TUXIAOCHAN"})
    Observable<LineupAllHeroDataBean> getLineupHeroTabInfoList(@Query("seasonLabel") String seasonLabel);

    /**
     * format comes from the caller; the reply is GetMoneyBean directly.
     */
    @GET("Teacher/getMoney")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<GetMoneyBean> getMoney(@Query("format") String format);

    /**
     * Read counterpart of reportNotifyPop; both return BaseResp<StateBean> on the userinvite
     * prefix.
     */
    @GET("userinvite/getNoShowBuildInviteTips?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<StateBean>> getNoShowBuildInviteTips();

    /**
     * cid and type are both ints and always sent.
     */
    @GET("pet/getRankList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<RoomPetRanking>> getPetRankList(@Query("cid") int cid, @Query("type") int type);

    /**
     * position is a String and is dropped when null.
     */
    @GET("gamesource/getInfoV2?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<GamePhpCreateDataBean>> getPhpCreatGameInfo(@Query("cid") int cid, @Query("position") String position);

    /**
     * Read counterpart of setPlayInfo on the Gift prefix; both send format and cid.
     */
    @GET("Gift/getPlayInfo")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<PlayInfoBean> getPlayInfo(@Query("format") String format, @Query("cid") int cid);

    /**
     * 获取歌单列表
     */
    @GET("bgm/getPlaylist?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<List<BgmNetMySongTypeResp>>> getPlaylist();

    /**
     * 按歌曲获取歌单列表
     *
     * @param songCode 歌曲ID
     */
    @GET("bgm/getPlaylist?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<List<BgmNetMySongTypeResp>>> getPlaylistBySongCode(@Query("songCode") String songCode, @Query("cid") String cid);

    /**
     * 获取歌单详情
     */
    @GET("bgm/getPlaylistDetail?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<List<BgmNetSongsResp>>> getPlaylistDetail(@Query("playlistId") String playlistId);

    /**
     * ver=1 is fixed in the path; cid and platform are ints.
     */
    @GET("Preside/info?format=json&ver=1")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<PresideInfoBean> getPresideInfo(@Query("cid") int cid, @Query("platform") int platform);

    /**
     * Sends nothing beyond format=json and parses the same BaseResp<SaibaoGameStatus> as
     * pubgCheckBind and getSaibaoGameStatus.
     */
    @GET("pubg/getExplatData?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<SaibaoGameStatus>> getPubgExplatData();

    /**
     * By cid; the reply is DNFPublishInfoBean directly.
     */
    @GET("Chatroom/getPublishInfo?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<DNFPublishInfoBean> getPublishInfoDNF(@Query("cid") int cid);

    /**
     * cache=1 is fixed in the path, while format and token come from the caller.
     */
    @GET("chat/getPublishList?cache=1")
    @Headers({"Domain-Name: BASE_URL_YLOCAL"})
    Observable<PublishListBean> getPublishList(@Query("cid") int cid, @Query("format") String format, @Query("token") String token);

    /**
     * cid and gameType are Strings; gameType is sent as game_type.
     */
    @GET("gamesource/getQuickFidv2?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<QuickJoinTableBean> getQuickFidv2(@Query("cid") String cid, @Query("game_type") String gameType);

    /**
     * Takes the cid, gameId and playId triple that startSongGame, quitGame and resurrectSelf also
     * send.
     */
    @GET("miniGame/getRankRewards?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<SongGameRewardDatas>> getRankRewards(@Query("cid") int cid, @Query("gameId") int gameId, @Query("playId") int playId);

    /**
     * Same gift_user_id key as replayGift.
     */
    @GET("gift/getRebroadcastNum?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<RebroadcastNumBean> getRebroadcastNum(@Query("gift_user_id") int gift_user_id);

    /**
     * 获取聊天最近的消息
     *
     * @return Observable
     */
    @GET("chat/getChatv2")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ChatHistoryMessageBean> getRecentChatList(@Query("format") String format, @Query("cid") String cid, @Query("first") int first);

    /**
     * Returns a Call; cid and tabId are Strings and are omitted when null.
     */
    @GET("bgm/getRecommendAndCustomTabSongs?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<List<BgmNetSongsResp>>> getRecommendAndCustomTabSongs(@Query("cid") String cid, @Query("tabId") String tabId);

    /**
     * 获取推荐tab
     */
    @GET("bgm/getRecommendAndCustomTabs?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<List<BgmNetRecCustomTagResp>>> getRecommendAndCustomTabs();

    /**
     * 获取推荐组队列表
     */
    @GET("content-web/jcc/match/groupListByUid")
    @Headers({"Domain-Name: BASE_URL_JCC_TUXIAOCHAN"})
    Observable<BaseResp<List<CompImTeamBean>>> getRecommendCompImTeamList();

    /**
     * Observable read by cid, a String here; the reply is a list of BgmNetSongsResp, the element
     * type the Call-based song lists also use.
     */
    @GET("bgm/getRecommendSongs?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<List<BgmNetSongsResp>>> getRecommendSongsObservable(@Query("cid") String cid);

    /**
     * Parameterless on BASE_URL_GAME_API, returning BaseResp<String> like getGoResume.
     */
    @GET("permanent/resume")
    @Headers({"Domain-Name: BASE_URL_GAME_API"})
    Observable<BaseResp<String>> getResume();

    /**
     * By cid; drawRewardResult fetches the matching result on the same v3.barrage prefix.
     */
    @GET("v3.barrage/baseData?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<KingTeamFloatRewardData>> getRewardBaseData(@Query("cid") int cid);

    /**
     * 获取房间活动的比赛列表
     */
    @GET("content-web/jcc/match/shareMatchList")
    @Headers({"Domain-Name: BASE_URL_JCC_TUXIAOCHAN"})
    Observable<BaseResp<CompTxcBannerListBean>> getRoomActMatchList(@Query("cid") int cid);

    /**
     * 获取房间活动入口信息
     */
    @GET("v1.Warchat/waractivity?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<RoomActPopInfo>> getRoomActPopEntryInfo(@Query("cid") int cid);

    /**
     * By cid; the reply is BaseResp<RoomCombatPowerData>.
     */
    @GET("v3.jcc.match/hallInfo?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<RoomCombatPowerData>> getRoomCombatPowerState(@Query("cid") int cid);

    /**
     * By cid; the reply is BaseBean1<List<RoomGameBean>>.
     */
    @GET("minigame/gameList?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseBean1<List<RoomGameBean>>> getRoomGameList(@Query("cid") int cid);

    /**
     * 获取房间守护列表
     */
    @GET("chatroomGuard/pushGuardList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> getRoomGuardList(@Query("cid") int cid);

    /**
     * Returns the same ItemChatRoomInfoBean as getItemRoomInfo but from Chatroom/getInfo on
     * BASE_URL_PAPI and without the Activity-Name header.
     */
    @GET("Chatroom/getInfo")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ItemChatRoomInfoBean> getRoomInfo(@Query("id") int id, @Query("format") String format);

    /**
     * By fid on the gamesource prefix.
     */
    @GET("gamesource/getRoomInfoByfid?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<RoomInfoByFidBean> getRoomInfoByfid(@Query("fid") int fid);

    /**
     * 获取小提示配置
     * */
    @GET("api/getRoomTipsV2")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<RoomTipsBean> getRoomTips(@Query("format") String format,@Query("cid") int cid);

    /**
     * format comes from the caller; the reply is SocketGetUserListBean.
     */
    @GET("Chatroom/getChatUserList")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<SocketGetUserListBean> getRoomUserListBySocket(@Query("format") String format, @Query("cid") int cid);

    /**
     * By cid; the reply is BaseListBean1<AtUserBean>.
     */
    @GET("Chatroom/getRoomUsers?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseListBean1<AtUserBean>> getRoomUsers(@Query("cid") int cid);

    /**
     * gametype is an int and always sent.
     */
    @GET("chatroom/getSaibaoGameStatus?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<SaibaoGameStatus>> getSaibaoGameStatus(@Query("cid") int cid, @Query("gametype") int gametype);

    /**
     * POSTs a caller-built RequestBody, so its media type and bytes come from the caller rather
     * than from a converter.
     */
    @POST("content-web/jcc/fw/lineup/searchLineupList")
    @Headers({"Domain-Name: BASE_URL_JCC_TUXIAOCHAN"})
    Observable<LineupSearchBean> getSearchLineupList(@Body RequestBody requestBody);

    /**
     * POST with only query values, so Retrofit sends an empty request body.
     */
    @POST("Chatroom/getSetMenu?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<List<RoomSetMenuItem>>> getSetMenuData(@Query("cid") int cid);

    /**
     * By id; the reply is SharedInfoBean, the type getFleetSharedInfo and inviteShareInfo also
     * return.
     */
    @GET("Share/getContent?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<SharedInfoBean> getShareContent(@Query("id") int id);

    /**
     * Returns the full SharedChatRoomBean, while getComShareInfo returns its DataBean inside
     * BaseResp.
     */
    @GET("share/getShareRoom?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<SharedChatRoomBean> getShareRoom(@Query("cid") int cid);

    /**
     * By id; the reply is parsed only as ErrorMsgBean.
     */
    @GET("sharescreen/getApplyList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> getShareScreenList(@Query("id") int id);

    /**
     * 获取比赛邀请入口显示状态
     */
    @GET("content-web/jcc/match/showVisitButton")
    @Headers({"Domain-Name: BASE_URL_JCC_TUXIAOCHAN"})
    Observable<BaseResp<Boolean>> getShowRoomFleetCompInviteBtn(@Query("cid") int cid);

    /**
     * Read counterpart of singerSignInAction, Chatroom/checkClockIn against Chatroom/clockIn; both
     * take cid and return the raw BaseResp.
     */
    @GET("Chatroom/checkClockIn?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp> getSingerSignInState(@Query("cid") int cid);

    /**
     * song_id is sent as song_code; cid is a String here, as in the other ktv rank reads.
     */
    @GET("ktv/singleSongRank?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<HiSingingChartSongRankBean>> getSingleSongRank(@Query("cid") String cid, @Query("song_code") String song_id);

    /**
     * roomId and seasonId are ints and always sent.
     */
    @GET("game-openapi/turtle-soup/user/info?format=json")
    @Headers({"Domain-Name: BASE_URL_SITUATION_PUZZLE"})
    Observable<BaseResp<SituationPuzzleRecord>> getSituationPuzzleGameRecord(@Query("roomId") int roomId, @Query("seasonId") int seasonId);

    /**
     * A null searchAfter omits the key. seasonId and roomId are always sent.
     */
    @GET("game-openapi/turtle-soup/user/participated?format=json")
    @Headers({"Domain-Name: BASE_URL_SITUATION_PUZZLE"})
    Observable<BaseResp<SituationPuzzleJoinRecordData>> getSituationPuzzlePlayData(@Query("seasonId") int seasonId,@Query("roomId") int roomId, @Query("searchAfter") String searchAfter);

    /**
     * By roomId; the reply is BaseResp<SituationPuzzleShareData>.
     */
    @GET("game-openapi/turtle-soup/user/share/image?format=json")
    @Headers({"Domain-Name: BASE_URL_SITUATION_PUZZLE"})
    Observable<BaseResp<SituationPuzzleShareData>> getSituationPuzzleShareData(@Query("roomId") int roomId);

    /**
     * Same keys and reply type as getSituationPuzzlePlayData, on user/solved.
     */
    @GET("game-openapi/turtle-soup/user/solved?format=json")
    @Headers({"Domain-Name: BASE_URL_SITUATION_PUZZLE"})
    Observable<BaseResp<SituationPuzzleJoinRecordData>> getSituationPuzzleSolvedData(@Query("seasonId") int seasonId,@Query("roomId") int roomId, @Query("searchAfter") String searchAfter);

    /**
     * Same keys and reply type as getDevoteList.
     */
    @GET("chatroom.pk/getSkillList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<PkSkillDevoteListBean>> getSkillList(@Query("cid") int cid, @Query("team_id") int team_id);

    /**
     * The caller supplies the full URL, a HashMap of headers and a prebuilt body. Retrofit rejects
     * a null header map or any null key or value in it with IllegalArgumentException when the
     * request is built.
     */
    @POST
    Observable<SmobaRespBean> getSmobaServer(@Url String url, @HeaderMap HashMap<String, String> headers, @Body RequestBody requestBody);

    /**
     * 查询房间参加的比赛列表
     */
    @GET("chatroom/getSongFleetInfo?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<FleetGamesData>> getSongFleetInfo(@Query("cid") int cid);

    /**
     * 获取房间图标信息
     */
    @GET("Chatroom/getSongFleetInfo")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<RoomIconBean>> getSongFleetInfo(@Query("format") String format);

    /**
     * Same keys as getSongInfoYjx on Agora/getSongInfo; lyricType is sent as lyric_type.
     */
    @GET("Agora/getSongInfo?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<KtvMusicSongInfoBean> getSongInfo(@Query("song_code") String code, @Query("token") String token, @Query("lyric_type") int lyricType);

    /*获取歌曲信息*/
    @GET("Agora/getSongInfoYjx?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<KtvMusicSongInfoBean> getSongInfoYjx(@Query("song_code") String code, @Query("token") String token, @Query("lyric_type") int lyricType);

    /**
     * Paged by page with a caller-supplied format.
     */
    @GET("Agora/getSongList")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<KtvMusicSongListBean> getSongList(@Query("format") String format, @Query("page") int page);

    /**
     * 获取曲库单页歌曲列表
     */
    @GET("bgm/getSongListByType?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<List<BgmNetSongsResp>>> getSongListByType(@Query("type") String type, @Query("id") String id, @Query("refresh") String refresh);

    /**
     * Same keys and reply type as getSongList, on Agora/getSongListYjx.
     */
    @GET("Agora/getSongListYjx")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<KtvMusicSongListBean> getSongListYjx(@Query("format") String format, @Query("page") int page);

    /**
     * 获取歌曲的进度
     */
    @GET("chorus/songProgress?format=json")
    @Headers({"Domain-Name: BASE_URL_ACTIVITY_API"})
    Observable<BaseResp<KtvSongProgress>> getSongProgress(@Query("cid") int cid, @Query("song_code") String song_code);

    /**
     * Returns a Call; setSongTagsUser sends chosen tag ids back as a joined string.
     */
    @GET("bgm/getSongTags?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<List<BgmNetTagDataResp>>> getSongTags();

    /**
     * The Java keyswork is sent as kw, the key the other search calls send too.
     */
    @GET("Agora/searchSong?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<KtvMusicSongListBean> getSongTargetList(@Query("kw") String keyswork);

    /**
     * 获取歌曲列表类型数据
     */
    @GET("bgm/getSongTypeList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<List<BgmNetSongsTypeResp>>> getSongTypeList();

    /**
     * Base read for the speed group on BASE_URL_ACTIVITY by cid.
     */
    @GET("speed/baseData?format=json")
    @Headers({"Domain-Name: BASE_URL_ACTIVITY"})
    Observable<BaseResp<ActivitySpeedBaseData>> getSpeedBaseData(@Query("cid") int cid);

    /**
     * limit is an int and always sent, so 0 is sent as 0.
     */
    @GET("speed/getRankList?format=json")
    @Headers({"Domain-Name: BASE_URL_ACTIVITY"})
    Observable<BaseResp<SpeedRankData>> getSpeedRankList(@Query("cid") int cid, @Query("limit") int limit);

    /**
     * By cid; speedInviteSearch returns the same SpeedRecommendData but adds kw.
     */
    @GET("speed/recommendList?format=json")
    @Headers({"Domain-Name: BASE_URL_ACTIVITY"})
    Observable<BaseResp<SpeedRecommendData>> getSpeedRecommendList(@Query("cid") int cid);

    /**
     * uid is a String here; the reply is BaseListBean1<String>.
     */
    @GET("usernew/getCaptainGear?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseListBean1<String>> getStartDriveTime(@Query("uid") String uid);

    /**
     * 获取支持的车队游戏信息
     */
    @GET("Game/getSupportFleetInfo?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<CbFleetBean>> getSupportCbFleetInfo();

    /**
     * Returns a Call by cid; setCurShowPet and the PetChange purchase calls use the same prefix
     * and cid key.
     */
    @GET("PetChange/getList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<SwitchPetResp>> getSwitchPetData(@Query("cid") int cid);

    /**
     * Parameterless; the reply data is a plain String.
     */
    @GET("game-openapi/system/agora/conf?format=json")
    @Headers({"Domain-Name: BASE_URL_SITUATION_PUZZLE"})
    Observable<BaseResp<String>> getSystemAgoraConf();

    /**
     * ver is an int and always sent; format comes from the caller.
     */
    @GET("Chatroomcaptain/taskShow5")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<TaskMoneyBean> getTaskMoney(@Query("format") String format, @Query("cid") int cid, @Query("ver") int ver);

    /**
     * format is the only key.
     */
    @GET("Newpersonguidance/tasks")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<TaskNewUserBean> getTaskNewpersion(@Query("format") String format);

    /**
     * golden/getwheat, where getTeamWheat reads warband/getwheat; each takes cid alone and has its
     * own reply type.
     */
    @GET("golden/getwheat?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<GameSquareWheatData>> getTeamGame3Wheat(@Query("cid") int cid);

    /**
     * limit is an int and always sent.
     */
    @GET("Chatroom/getTeamRank")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<JiFenBean> getTeamRank(@Query("format") String format,@Query("limit") int limit);

    /**
     * By cid on the warband prefix; the reply is BaseResp<Team1016ListBean>.
     */
    @GET("warband/getwheat?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<Team1016ListBean>> getTeamWheat(@Query("cid") int cid);

    /**
     * 获取到腾讯的token
     */
    @GET("yinsuda/getTencentToken?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<YsdMusicUserBean> getTencentToken(@Query("cid")int cid, @Query("song_id")String song_id);

    /**
     * Parameterless read; the reply is BaseResp<Timestamp>.
     */
    @GET("api/getTimestamp?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<Timestamp>> getTimestamp();

    /**
     * 获取置顶歌曲
     */
    @GET("bgm/getWorkBgm?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<BgmNetSongsResp>> getTopSongInfo();

    /**
     * The Java TX_CHANNEL is sent as channel and is dropped when null.
     */
    @GET("game-openapi/turtle-soup/game/info?format=json")
    @Headers({"Domain-Name: BASE_URL_SITUATION_PUZZLE"})
    Observable<BaseResp<SituationPuzzleGameData>> getTurtleSoupInfo(@Query("roomId") int roomId, @Query("channel") String TX_CHANNEL);

    /**
     * By roomId; the reply is BaseResp<SituationPuzzleGameStyle>.
     */
    @GET("game-openapi/turtle-soup/template/style?format=json")
    @Headers({"Domain-Name: BASE_URL_SITUATION_PUZZLE"})
    Observable<BaseResp<SituationPuzzleGameStyle>> getTurtleSoupUiTheme(@Query("roomId") int roomId);

    /**
     * Returns a Call on BASE_URL_GAME_SERVER. Running it with execute blocks the calling thread,
     * which Android forbids on the main thread.
     */
    @GET("wallet/info?format=json")
    @Headers({"Domain-Name: BASE_URL_GAME_SERVER"})
    Call<BaseResp<UserBalanceInfoBean.DataBean>> getUserBalanceInfo();

    /**
     * platform is a String here, while uid and cid are ints.
     */
    @GET("Activity/getUserCard")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<UserCardTimeBean> getUserDetailsTime(@Query("format") String format, @Query("uid") int uid,
                                            @Query("platform") String platform, @Query("cid") int cid);

    /**
     * Parameterless; the reply is RoomBindGameListBean directly.
     */
    @GET("usernew/getUserGameAllList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<RoomBindGameListBean> getUserGameAllList();
    /*语音房厅部分***************************************************************************************************************/


    @POST("Chatroom/getUserInfo")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ChatUserArray> getUserInfo(@Query("uids") String userIds, @Query("format") String format,@Query(value = "cid") int game,@Query(value = "ver") String ver);

    /**
     * POST with only query values, so Retrofit sends an empty body. This overload has no cid key,
     * and the choice between the two getUserInfo overloads is made by the argument list.
     */
    @POST("Chatroom/getUserInfo")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ChatUserArray> getUserInfo(@Query("uids") String userIds, @Query("format") String format, @Query(value = "ver") String ver);

    /**
     * 领取新人包
     */
    @GET("usernew/getZPack?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseBean1<CaptainNewcomerTaskRemindBean>> getUserNewPacket(@Query(value = "uid") int uid);


    /**
     * 获取视频流接口
     */
    @GET("live/tvRoomInfo?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseBean1<VideoStreamBean>> getVideoStreamStatus(@Query(value = "cid") int cid);

    /**
     * 获取贵族礼包状态接口
     */
    @GET("Nobility/pack?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<VipGiftPackBean> getVipGiftPack(@Query(value = "platform") int platform, @Query(value = "uid") int uid, @Query(value = "tid") int tid);

    /**
     * 获取web房间信息V2接口
     */
    @GET("Agora/appv2info")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<WebRoomDetailsBean> getWebRoomDetails(@Query(value = "channel") String channel,
                                                     @Query(value = "format") String format,
                                                     @Query("platforms") String platforms,
                                                     @Query("apiver") int apiver);

    /**
     * 获取婚礼祝福进度
     */
    @GET("chatroom/getBlessProgress?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseBean1<TypeId33Type42.DataBean>> getWeddingBlessProgress(@Query("cid") int cid);

    /**
     * 获取新人红包  领取新郎/新娘红包
     */
    @GET("chatroom/giveWeddingAward?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseBean1<GetRedEnvelopeBean>> getWeddingRedEnvelope(@Query("token") String token);

    /**
     * 房间内离开时用的离开问卷接口
     */
    @GET("questionnaire/getWelcomeFleetLeaveQuestionnaire?format=json")
    @Timeout(value = 2, unit = TimeUnit.SECONDS)
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<QuestionnaireBean> getWelcomeFleetLeaveQuestionnaire(@Query("cid") int cid);

    /**
     * 获取欢迎团支付房间信息
     */
    @GET("chatroom/getWelcomeFleetPayInfo?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseBean1<WelcomeFleetMoneyCheck>> getWelcomeFleetPayInfo(@Query("mode") int mode);


    /**
     * tplId is an int and always sent, beside cid.
     */
    @GET("wheatavatar/getWheatAvatar?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<List<WheatAvatrBean>>> getWheatAvatar(@Query("cid") int cid, @Query("tplId") int tplId);

    /**
     * 获取麦序
     */
    @GET("chat/getWheatList?format=json&typeid=1&init=1")

    @Timeout(value = 3, unit = TimeUnit.SECONDS)
    @Headers({"Domain-Name: BASE_URL_YLOCAL"})
    Observable<WheatListBean> getWheatList(@Query("cid") int chat_room_id, @Query("roomtype") int roomtype);

    /**
     * The Java chatRoomId is sent as cid; commitWhiteLieAns writes back on the diamond prefix of
     * the same host key.
     */
    @GET("diamond/getQuestionList")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseListBean1<String>> getWhiteLieQuestionList(@Query("format") String format, @Query("cid") int chatRoomId);

    /**
     * 获取聊天室最终的词语信息接口
     */
    @GET("Chatroom/getUcList")
    @Headers({"Domain-Name: BASE_URL_YLOCAL"})
    Observable<PublishListBean> getWhosUndercoverPublishList(@Query("cid") int chat_room_id, @Query("format") String format
            , @Query("token") String token);

    /**
     * 狼人杀 加载界面数据
     */
    @GET("wolfKill/getLaunchScreen")
    @Headers({"Domain-Name: BASE_URL_GAME_SERVER"})
    Observable<BaseResp<WolfGameLoadingEntity>> getWolfGameLoadingInfo();

    /**
     * 获取营销内容
     */
    @GET("api/checkTipsQueue?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<YingXinInfo> getYingXinInfo(@Query("id") int tips_id, @Query("typeid") int typeType);

    /**
     * 获取音速达歌曲详情
     */
    @GET("yinsuda_v2/songInfo?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<TwMusicBean>> getYsdSongInfo(@Query("song_id") String songId);

    /**
     * 获取音速达歌曲列表
     */
    @GET("yinsuda/getSongList")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<KtvMusicSongListBean> getYsdSongList(@Query("format") String format, @Query("page") int page);

    /**
     * Parameterless; getTencentToken returns the same YsdMusicUserBean but sends cid and song_id.
     */
    @GET("yinsuda/getUserToken?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<YsdMusicUserBean> getYsdUserToken();

    /**
     * 查询账户余额接口
     */
    @GET("User/getYuWanye")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<YuEBean> getYuE(@Query(value = "format") String format);

    /**
     * 获取 zego 歌曲列表
     */
    @GET("Agora/getZegoSongList")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<KtvMusicSongListBean> getZegoSongList(@Query("format") String format, @Query("page") int pageIndex);


    /**
     * The Java packId is sent as id.
     */
    @GET("usernew/getuserZPack")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<UserZPackBean> getuserZPack(@Query("format") String format, @Query("id") int packId);

    /**
     * 调用送礼物的接口V2
     */
    @GET("Diamond/giftMore")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<NewSendGiftSuccessBean> giftNewMore(@Query("format") String format, @Query(value = "id") int giftid, @Query(value = "num") int giftnum, @Query(value = "uids") String uids
            , @Query("anonymous") int excite, @Query("platform") int platform, @Query("actid") int actid, @Query("cid") int channel, @Query("tid") int tid,
                                                   @Query("is_whole_wheat") int isWholeWheat, @Query("group_id") String group_id, @Query("remindLimitConfirmCode") int remindLimitConfirmCode);

    /**
     * 调用送礼物的接口V2（pay_confirm=1，另传 remind、pay_sure、extend_params）
     */
    @GET("Diamond/giftMore?pay_confirm=1")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<NewSendGiftSuccessBean> giftNewMore(@Query("format") String format, @Query(value = "id") int giftid, @Query(value = "num") int giftnum,
                                                   @Query(value = "uids") String uids, @Query("anonymous") int excite, @Query("platform") int platform,
                                                   @Query("actid") int actid, @Query("cid") int channel, @Query("tid") int tid,
                                                   @Query("is_whole_wheat") int isWholeWheat, @Query("group_id") String group_id,
                                                   @Query("remind") int remind, @Query("pay_sure") int paySure, @Query("extend_params") String extend_params, @Query("remindLimitConfirmCode") int remindLimitConfirmCode);

    /**
     * 调用送礼物的接口V2  礼包使用
     */
    @GET("Teacher/giveGift")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<NewSendPacketGiftSuccessBean> giftPacketNewMore(@Query("format") String format,
                                                               @Query(value = "giftid") int packtgiftid,
                                                               @Query(value = "num") int num,
                                                               @Query(value = "teacherid") String teacherid,
                                                               @Query("anonymous") int excite,
                                                               @Query("platform") int platform,
                                                               @Query("actid") int actid,
                                                               @Query("cid") int channel,
                                                               @Query("worth") int worth,
                                                               @Query("tid") int tid,
                                                               @Query("is_whole_wheat") int isWholeWheat,
                                                               @Query("group_id") String group_id);

    /**
     * 调用送礼物的接口V2  礼包使用
     */
    @GET("Teacher/giveGift")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<NewSendPacketGiftSuccessBean> giftPacketNewMore(@Query("format") String format,
                                                               @Query(value = "giftid") int packetgiftid,
                                                               @Query(value = "num") int packetnum,
                                                               @Query(value = "teacherid") String packetteacherid,
                                                               @Query("anonymous") int packetexite,
                                                               @Query("platform") int packetplatform,
                                                               @Query("actid") int packetactid,
                                                               @Query("cid") int packetchannel,
                                                               @Query("worth") int packetworth,
                                                               @Query("tid") int packettid,
                                                               @Query("is_whole_wheat") int packetisWholeWheat,
                                                               @Query("group_id") String packetgroup_id,
                                                               @Query("remind") int packetremind,
                                                               @Query("extend_params") String packextend_params);

    /**
     * timestamp is an int, so only a value within int range, at most 2147483647, can be passed; a
     * millisecond epoch value does not fit. token and reason are Strings and are omitted when
     * null.
     */
    @GET("gift/giftRebroadcastFailReport?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> giftRebroadcastFailReport(@Query(value = "token") String token,
                                                       @Query(value = "timestamp") int timestamp,
                                                       @Query(value = "type") int type,
                                                       @Query(value = "giftUserId") int giftUserId,
                                                       @Query(value = "rebroadcastId") int rebroadcastId,
                                                       @Query(value = "reason") String reason);

    /**
     * The Java chatroom_id is sent as cid.
     */
    @GET("truth/giveRedPacket?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<GameRedNumBean>> giveRedPacket(@Query(value = "cid") int chatroom_id);

    /**
     * Sends cid and hero_id to v3.era/grabRequest; helpChooseHero sends v3.era/grab with an extra
     * uid.
     */
    @GET("v3.era/grabRequest?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<RespNoData>> grabRequest(@Query("cid") int chatroom_id, @Query("hero_id") int hero_id);

    // 群邀请
    @GET("Game/groupOperating?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ErrorMsgBean> groupInviteOperating(
            @Query(value = "invite_uid") String invite_uid,
            @Query(value = "cid") int chatroom_id,
            @Query(value = "invite_type") int invite_type);

    /**
     * Carries the project's CookieJar annotation, like gtRequestCode and setMobile on the same
     * BASE_URL_USER host key.
     */
    @GET("api/sendTGID.ashx")
    @CookieJar
    @Headers({"Domain-Name: BASE_URL_USER"})
    Observable<EmptyBean> gtGetTGID();

    /**
     * Form POST whose body holds the phone number under data plus five captcha values. The fixed
     * Content-Type header matches the body FormUrlEncoded produces, and a null field is left out
     * of the body.
     */
    @POST("api/requestCode.ashx?format=json")
    @FormUrlEncoded
    @CookieJar
    @Headers({"Domain-Name: BASE_URL_USER", "Content-Type:application/x-www-form-urlencoded", "Referer: https://www.example"})
    Observable<GtGetPhoneCodeBean> gtRequestCode(@Field("data") String phoneNum,
                                                 @Field("captcha_id") String captcha_id,
                                                 @Field("lot_number") String lot_number,
                                                 @Field("pass_token") String pass_token,
                                                 @Field("gen_time") String gen_time,
                                                 @Field("captcha_output") String captcha_output);

    /**
     * The Java videoSeatPosition is sent as number.
     */
    @GET("wedding/guessLip?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseBean> guessLip(@Query(value = "cid") int chatroom_id, @Query(value = "number") int videoSeatPosition);

    /**
     * platform is a String here and status an int that is always sent.
     */
    @GET("Newpersonguidance/code")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> guidanceNewPersonTask(@Query("format") String format,
                                                   @Query("platform") String platform,
                                                   @Query("status") int status);
    //检查余额
    @GET("recharge/canPayedByTicket?format=json")
    @Headers({"Domain-Name: BASE_URL_GAME_SERVER"})
    Call<BaseResp> hasEnoughBalance(@Query("goodsId") int goodsId);

    /**
     * Adds uid to the cid and hero_id that grabRequest sends.
     */
    @GET("v3.era/grab?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<RespNoData>> helpChooseHero(
            @Query(value = "cid") int chatroom_id,
            @Query(value = "hero_id") int hero_id,
            @Query("uid") int uid);

    /**
     * Single id key; audiohandle returns the same reply type with a type key added.
     */
    @GET("activity.hokherov2/like?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<KingTeamAudioMsgLikeResult>> hokherov2(@Query("id") int id);

    /**
     * End counterpart of hostAuctionStartAction; both take only cid and return the raw BaseBean1.
     */
    @GET("Auction/end?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseBean1> hostAuctionEndAction(@Query("cid") int chatroom_id);

    /**
     * Start counterpart on Auction/start.
     */
    @GET("Auction/start?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseBean1> hostAuctionStartAction(@Query("cid") int chatroom_id);

    /**
     * 房主回复
     */
    @POST("game-openapi/turtle-soup/game/host/reply?format=json")
    @Headers({"Domain-Name: BASE_URL_SITUATION_PUZZLE", "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResp<RespNoData>> hostReply(@Body SituationPuzzleHostReplay hostReplay);

    /**
     * uid, inviteid, status and platform are ints and always sent.
     */
    @GET("Newpersonguidance/invite")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> inviteJoinTeam(@Query("uid") int uid,
                                            @Query("inviteid") int inviteid,
                                            @Query("status") int status,
                                            @Query("format") String format,
                                            @Query("platform") int platform);

    /**
     * format and typeid; the reply is SharedInfoBean.
     */
    @GET("Activity/inviteShareInfo")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<SharedInfoBean> inviteShareInfo(@Query("format") String format,
                                               @Query("typeid") int typeid);

    /**
     * 判断当前 app 是否审核中（6 秒超时）
     */
    @GET("User/getInfo?format=json&apiver=1")
    @Timeout(value = 6, unit = TimeUnit.SECONDS)
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<IsNewUserBean> isAppInCheck();

    /**
     * Sends a single int under the key test.
     */
    @GET("captain/isaward?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<IsAwardBean> isAward(@Query("test") int test);

    /**
     * format is the only key.
     */
    @GET("User/isPayapp")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<PlayAppBean> isPayapp(@Query(value = "format") String format);

    /**
     * VIP 欢迎团是否有权限
     */
    @GET("userinvite/isVipFleet?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<IsVipFleetBean> isVipFleet(@Query("cid") int chatroom_id);

    /**
     * app - 加入聊天室作战组队内容到排队匹配
     */
    @GET("jccpk/match?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<RespNoData>> jccTeamMatch(@Query("cid") int chatroom_id);

    /**
     * 禁言|解禁接口
     */
    @GET("Agora/ban")
    @Headers({"Domain-Name: BASE_URL_U"})
    Observable<ErrorMsgBean> jinyanInRoom(@Query(value = "format") String format,
                                          @Query("uid") int Id,
                                          @Query(value = "typeid") int typeid,//操作类型 //1 禁言 ,2 解禁
                                          @Query(value = "cid") int channelid,
                                          @Query(value = "time") int jinyantime);

    // 加入合唱
    @GET("chorus/join?format=json")
    @Headers({"Domain-Name: BASE_URL_ACTIVITY_API"})
    Observable<BaseResp<EmptyBean>> joinChorus(
            @Query(value = "cid") int chatroom_id,
            @Query(value = "song_code") String songCode);

    /**
     * JC晋级接口
     */
    @GET("golden/promoted")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseBean1<WebRoomDetailsBean.DataBean>> joinJccPromoted(
            @Query("format") String format, @Query(value = "cid") int chatroom_id);

    /**
     * 4v4 5v5
     */
    @GET("v1.king/joinmatch")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseBean1<WebRoomDetailsBean.DataBean>> joinKingMatch(
            @Query("format") String format,
            @Query(value = "cid") int chatroom_id);

    /**
     * ------------------------------加入会议----------------------------
     */
    @GET("Meeting/joinMeeting?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> joinMeeting(
        @Query(value = "id") String meetingId,
        @Query(value = "group_id") String groupId);

    /**
     * Newpersonguidance group entry point, sending format and a String platform like
     * guidanceNewPersonTask and newcomerRecommendation.
     */
    @GET("Newpersonguidance/enroll")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> joinNewPersonTask(@Query("format") String format,
                                               @Query("platform") String platform);

    /**
     * 踢人接口
     */
    @GET("Agora/kicking")
    @Headers({"Domain-Name: BASE_URL_U"})
    Observable<ErrorMsgBean> kickingOutRoom(@Query(value = "format") String format,
                                            @Query("channel") String channel,
                                            @Query("uid") int userId);

    /**
     * The Java chatroom_id is sent as cid.
     */
    @GET("v1.king/leave?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> kingGameRoomLeave(@Query("cid") int chatroom_id);

    /**
     * 离开会议
     */
    @GET("Meeting/leaveMeeting?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<EmptyBean>> leaveMeeting(@Query(value = "id") String meetingId,
                                           @Query(value = "group_id") String groupId);

    /**
     * 匹配进入游戏房
     */
    @GET("v3.era/match?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ItemChatRoomInfoBean> matchRoom();

    /**
     * 根据队伍待组队 id 匹配,待邀请双方加入同一协作房
     */
    @GET("Game/meteRoomByTeam?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ErrorCodeMessageBean> meteRoomByTeamMatch(
            @Query(value = "room_type") int matchUid,
            @Query(value = "cap_uid") String inviteUid,
            @Query("uid") String groupId);

    /**
     * 多人队伍1对1邀请上下麦接口
     */
    @GET("Game/meteRoomByTeam?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ErrorCodeMessageBean> meteRoomByTeamRoomId(
            @Query(value = "room_id") int matchUid,
            @Query(value = "cap_uid") String inviteUid,
            @Query("uid") String groupId);

    /**
     * Requests truth/countdown with cid, the same path and key as sendGameCountdown, but parses
     * BaseResp<RespNoData> where that method parses ErrorMsgBean.
     */
    @GET("truth/countdown?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<RespNoData>> msg2GameEnd(@Query("cid") int chatroom_id);

    /**
     * 新人推荐
     */
    @GET("Newpersonguidance/user")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<NewcomerRecommendationBean> newcomerRecommendation(@Query("format") String format,
                                                                  @Query("platform") String platform);

    /**
     * 获取欢迎团邀请列表
     */
    @GET("userinvite/getUserList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})

    Observable<BaseListBean1<PopInviteBean>> obtainInviteList(
            @Query("cid") int chatroom_id, @Query(value = "fid") int family_id);

    /**
     * The Java names differ from the keys: gift_box_num is sent as num, toUserId as uids, yyid as
     * tid and wheat as is_whole_wheat. The ints, including is_buy, are always sent, while null
     * Strings drop their keys.
     */
    @GET("treasure/blindBox?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<OpenBoxBean> openBlindBox(@Query("format") String format,
                                         @Query(value = "giftid") int giftid,
                                         @Query(value = "num") int gift_box_num,
                                         @Query(value = "uids") String toUserId,
                                         @Query(value = "platform") int platform,
                                         @Query(value = "cid") int chatroomId,
                                         @Query(value = "tid") int yyid,
                                         @Query(value = "is_whole_wheat") int wheat,
                                         @Query(value = "apiver") int apiver,
                                         @Query(value = "group_id") String group_id,
                                         @Query(value = "imuid") String imuid,
                                         @Query(value = "worth") int worth,
                                         @Query(value = "is_buy") int is_buy
    );




    /**
     * First of three openGiftBox overloads on Treasure/buy, taking 11, 13 and 15 arguments. The
     * count chosen decides whether pay_confirm, pay_sure, extend_params and remindLimitConfirmCode
     * are sent. treasureBoxId is sent as num.
     */
    @GET("Treasure/buy?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<OpenBoxBean> openGiftBox(@Query("format") String format,
                                        @Query(value = "giftid") int giftid,
                                        @Query(value = "num") int treasureBoxId,
                                        @Query(value = "uids") String toUserId,
                                        @Query(value = "platform") int platform,
                                        @Query(value = "cid") int chatroomId,
                                        @Query(value = "tid") int yyid,
                                        @Query(value = "is_whole_wheat") int wheat,
                                        @Query(value = "apiver") int apiver,
                                        @Query(value = "group_id") String group_id,
                                        @Query(value = "imuid") String imuid);

    /**
     * Adds pay_confirm and pay_sure to the first overload's keys. As ints they are always present,
     * so a caller of this overload must choose both values.
     */
    @GET("Treasure/buy?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<OpenBoxBean> openGiftBox(@Query("format") String format,
                                        @Query(value = "giftid") int giftid,
                                        @Query(value = "num") int treasureBoxId,
                                        @Query(value = "uids") String toUserId,
                                        @Query(value = "platform") int platform,
                                        @Query(value = "cid") int chatroomId,
                                        @Query(value = "tid") int yyid,
                                        @Query(value = "is_whole_wheat") int wheat,
                                        @Query(value = "apiver") int apiver,
                                        @Query(value = "group_id") String group_id,
                                        @Query(value = "imuid") String imuid,
                                        @Query(value = "pay_confirm") int pay_confirm,
                                        @Query(value = "pay_sure") int pay_sure);

    /**
     * Adds extend_params and remindLimitConfirmCode on top. A null extend_params is dropped, while
     * remindLimitConfirmCode is always sent.
     */
    @GET("Treasure/buy?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<OpenBoxBean> openGiftBox(@Query("format") String format,
                                        @Query(value = "giftid") int giftid,
                                        @Query(value = "num") int treasureBoxId,
                                        @Query(value = "uids") String toUserId,
                                        @Query(value = "platform") int platform,
                                        @Query(value = "cid") int chatroomId,
                                        @Query(value = "tid") int yyid,
                                        @Query(value = "is_whole_wheat") int wheat,
                                        @Query(value = "apiver") int apiver,
                                        @Query(value = "group_id") String group_id,
                                        @Query(value = "imuid") String imuid,
                                        @Query(value = "pay_confirm") int pay_confirm,
                                        @Query(value = "pay_sure") int pay_sure,
                                        @Query(value = "extend_params") String extend_params,
                                        @Query(value = "remindLimitConfirmCode") int remindLimitConfirmCode);

    /**
     * The Java uid is sent as tid and to_user_ids as imuid. This overload sends no pay_confirm or
     * pay_sure.
     */
    @GET("Treasurev2/gold?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<OpenGoldProcessBean> openGoldBox(
            @Query("cid") int chatroom_id,
            @Query(value = "platform") int platform,
            @Query(value = "tid") int uid,
            @Query("imuid") String to_user_ids
    );

    /**
     * Adds pay_confirm and pay_sure to the same Treasurev2/gold request, mirroring the openGiftBox
     * overloads.
     */
    @GET("Treasurev2/gold?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<OpenGoldProcessBean> openGoldBox(
            @Query("cid") int chatroom_id,
            @Query(value = "platform") int platform,
            @Query(value = "tid") int uid,
            @Query("imuid") String to_user_ids,
            @Query(value = "pay_confirm") int pay_confirm,
            @Query("pay_sure") int pay_sure
    );
    /**
     * pre-fetch the wheat list of a channel
     */
    @Headers("Domain-Name: BASE_URL_YLOCAL")
    @Timeout(value = 3, unit = TimeUnit.SECONDS)
    @GET("chat/getWheatList?format=json&typeid=1&init=2")
    Observable<WheatListBean> preGetWheatList(@Query("channel") String channel);

    /**
     * format is the only key.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("usernew/reportPack")
    Observable<ErrorBean> reportPack(@Query("format") String format);

    /**
     * 退出游戏
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("miniGame/quitGame?format=json")
    Observable<ErrorMsgBean> quitGame(@Query("cid") int cid, @Query("gameId") int gameId, @Query("playId") int playId);

    /**
     * K歌订歌
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @FormUrlEncoded
    @POST("song/order")
    Observable<BaseBean1> orderSongRequest(@Field("format") String format, @Field("song_id") String song_id, @Field("cid") int cid, @Field("from") int from);

    /**
     * POSTs a caller-built RequestBody, so the caller sets its media type.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @POST("yinsuda_v2/reportDot?format=json")
    Observable<ErrorMsgBean> reportYsdDot(@Body RequestBody body);

    /**
     * The question object is converted to JSON for the body with the declared UTF-8 JSON
     * Content-Type, like hostReply on the same host key.
     */
    @Headers({"Domain-Name: BASE_URL_SITUATION_PUZZLE", "Content-Type: application/json;charset=UTF-8"})
    @POST("game-openapi/turtle-soup/question/submit?format=json")
    Observable<BaseResp<RespNoData>> questionSubmit(@Body SituationPuzzleQuestion situationPuzzleQuestion);

    /**
     * All device values are Strings in the query; a null one, for example an empty device slot the
     * caller cannot read, is dropped rather than sent. actid is an int and always sent.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Api/activate")
    Observable<EmptyBean> reportChannel(@Query("format") String format,
                                        @Query("imei") String imei,
                                        @Query("android_id") String android_id,
                                        @Query("mac") String mac,
                                        @Query("oaid") String oaid,
                                        @Query("uuid") String uuid,
                                        @Query("pkg") String pkg,
                                        @Query("ver") String ver,
                                        @Query("channel") String channel,
                                        @Query("actid") int actid);

    /**
     * Captain/give takes only format; openTask uses the Captain/prize path with the same key.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Captain/give")
    Observable<ErrorMsgBean> receiveTask(@Query("format") String format);

    /**
     * Same single key as receiveTask; the reply is OpenTaskBean.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Captain/prize")
    Observable<OpenTaskBean> openTask(@Query("format") String format);

    /**
     * Drawsomething/startGame?format=json
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Drawsomething/startGame?format=json")
    Observable<BaseBean1> requestStartGame(@Query("cid") int cid, @Query("type") int type);

    /**
     * 创建房间   runGameLive
     * cid		房间编号
     * tagid	当前房标签id
     * bgid		当前背景id
     * desc		描述
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Chatroom/runGameLive")
    Observable<RunGameLiveBean> runGameLive(@Query("format") String format,
                                            @Query("cid") int cid, @Query("areaid") int areaid,
                                            @Query("tagid") int tagid, @Query("bgid") int bgid,
                                            @Query("desc") String desc);

    /**
     * runGameLive with a typeid
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Chatroom/runGameLive")
    Observable<RunGameLiveBean> runGameLive30(@Query("format") String format,
                                              @Query("cid") int cid,
                                              @Query("areaid") int areaid,
                                              @Query("tagid") int tagid,
                                              @Query("bgid") int bgid,
                                              @Query("desc") String desc, @Query("typeid") int typeid);

    /**
     * format and token; the reply is OpenRedBean.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Diamond/giveRed")
    Observable<OpenRedBean> openRed(@Query("format") String format, @Query("token") String token);

    /**
     * Only the id key, unlike the sharescreen calls that add uid.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("sharescreen/openShare?format=json")
    Observable<BaseBean> openShareScreen(@Query("id") int id);

    /**
     * like_uid and status are ints and always sent.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("v3.pick_star/like?format=json")
    Observable<ErrorMsgBean> pickStarLike(@Query("like_uid") int like_uid, @Query("status") int status);

    /**
     * Same cid and hero_id keys as selectHero, on v3.era/preSelectHero.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("v3.era/preSelectHero?format=json")
    Observable<BaseResp<RespNoData>> preSelectHero(@Query("cid") int cid, @Query("hero_id") int hero_id);

    /**
     * warband/prepare by cid; prepareTeamGame3 uses golden/prepare.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("warband/prepare?format=json")
    Observable<BaseResp<RespNoData>> prepareTeamGame(@Query("cid") int cid);

    /**
     * The golden counterpart of prepareTeamGame.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("golden/prepare?format=json")
    Observable<BaseResp<RespNoData>> prepareTeamGame3(@Query("cid") int cid);

    /**
     * By cid; pubgSwitchBind uses the same prefix with no arguments and the same reply type.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("pubg/checkBind?format=json")
    Observable<BaseResp<SaibaoGameStatus>> pubgCheckBind(@Query("cid") int cid);

    /**
     * Requests pubg/unbind with no arguments beyond format=json.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("pubg/unbind?format=json")
    Observable<BaseResp<SaibaoGameStatus>> pubgSwitchBind();

    /**
     * channel is a String and welcome_sure an int, the same key dismissFleet sends.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Chatroom/quitAppTemp?format=json")
    Observable<ErrorMsgBean> quitAppTemp(@Query("channel") String channel, @Query("welcome_sure") int welcome_sure);

    /**
     * Same cid and song_code keys as joinChorus.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("chorus/quit?format=json")
    Observable<BaseResp<EmptyBean>> quitChorus(@Query("cid") int cid, @Query("song_code") String song_code);

    /**
     * typeid is a String here and is dropped when null.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("welcome/receiveTaskReward")
    Observable<NewPersonTaskBean> receiveTaskReward(@Query("format") String format, @Query("typeid") String typeid);

    /**
     * money is a String, so it is sent exactly as the caller formats it.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("wallet/setRechargeSuredFlag?format=json")
    Observable<ErrorMsgBean> rechargeSureFlag(@Query("format") String format, @Query("money") String money);

    /**
     * Older cancel keyed by teacherid with platform and tid; cancelConfession is the V1 call that
     * takes an ids string.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Teacher/cancelConfession")
    Observable<ErrorBean> removeBiaoBai(@Query("format") String format, @Query("teacherid") int teacherid,
                                        @Query("int") int intValue, @Query("platform") int platform,
                                        @Query("tid") int tid);

    /**
     * Sends name with playlistId; a null name drops the name pair.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("bgm/renamePlaylist?format=json")
    Call<BaseResp<RespNoData>> renamePlaylist(@Query("name") String name, @Query("playlistId") String playlistId);

    /**
     * Same gift_user_id key as getRebroadcastNum; giftRebroadcastFailReport sends the id as
     * giftUserId instead.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("gift/giftRebroadcast?format=json")
    Observable<ReplayGiftBean> replayGift(@Query("gift_user_id") int gift_user_id);

    /**
     * Goes to BASE_URL_YAPI_REPORT. timesamp, value and platform are Strings and are omitted when
     * null.
     */
    @Headers("Domain-Name: BASE_URL_YAPI_REPORT")
    @GET("Voicesendlog/addVoicelog?format=json")
    Observable<ErrorBean> reportCurrentVoice(@Query("cid") int cid, @Query("uid") int uid, @Query("time") int time,
                                             @Query("timesamp") String timesamp, @Query("value") String value,
                                             @Query("platform") String platform);

    /**
     * The chorus download report on BASE_URL_ACTIVITY_API; reportKtvDownload sends the same keys
     * to ktv/download on BASE_URL_PAPI.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("chorus/reportDownload?format=json")
    Observable<BaseResp<EmptyBean>> reportDownload(@Query("cid") int cid, @Query("song_code") String song_code);

    /**
     * Sends the same fid and uid keys that getFleetWaitAddInfo reads; the reply is ShopsInfoBean.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("fleet/reportFleetWaitAdd?format=json")
    Observable<ShopsInfoBean> reportFleetWaitAdd(@Query("fid") int fid, @Query("uid") int uid);

    /**
     * volume is a String here, unlike the int volume of the ktv and speed reports.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("fleet/reportFleetWaitVoice?format=json")
    Observable<ErrorBean> reportFleetWaitVoice(@Query("fid") int fid, @Query("volume") String volume);

    /**
     * The path is an absolute URL, so Retrofit sends it to that host and ignores the base URL. The
     * Call returns the raw ResponseBody, which the caller should close after use.
     */
    @Headers("Domain-Name: ")
    @GET("https://report.app.example/v.gif")
    Call<ResponseBody> reportFullGiftEvens(@Query("type") String type, @Query("giftid") String giftid,
                                           @Query("cid") String cid, @Query("uid") String uid,
                                           @Query("teacherid") String teacherid, @Query("selfuid") String selfuid,
                                           @Query("msg") String msg);

    /**
     * lineIndex is an int here, whereas reportSingScore sends it as a String.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("minigame/reportGuessSongScore")
    Observable<ErrorMsgBean> reportGuessSongScore(@Query("format") String format, @Query("cid") int cid,
                                                  @Query("playId") int playId, @Query("score") int score,
                                                  @Query("songCode") String songCode, @Query("lineIndex") int lineIndex);

    /**
     * Same cid and song_code keys as the other chorus reports.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("chorus/reportHandClap?format=json")
    Observable<ErrorMsgBean> reportHandClap(@Query("cid") int cid, @Query("song_code") String song_code);

    /**
     * Form POST with the reason text under reson and typeid as a String. images is one String, so
     * several images must be joined by the caller.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: BASE_URL_Y_API")
    @POST("Teacher/tipoff?format=json")
    Observable<ReportCodes> reportInfo(@Field("teacherid") int teacherid, @Field("reson") String reson,
                                       @Field("dtid") int dtid, @Field("typeid") String typeid,
                                       @Field("images") String images);

    /**
     * fid, type and gameid are ints and always sent.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("userinvite/reportKillInvite?format=json")
    Observable<BaseBean> reportKillInvite(@Query("fid") int fid, @Query("type") int type, @Query("gameid") int gameid);

    /**
     * The ktv download report on BASE_URL_PAPI, separate from the chorus reportDownload.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("ktv/download?format=json")
    Observable<BaseResp<EmptyBean>> reportKtvDownload(@Query("cid") int cid, @Query("song_code") String song_code);

    /**
     * Reports per sentence_id with order_id, whereas chorus reportScore sends song_code. The reply
     * data is a list of Integer.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("ktv/reportScore?format=json")
    Observable<BaseResp<java.util.ArrayList<Integer>>> reportKtvScore(@Query("cid") int cid, @Query("order_id") int order_id,
                                            @Query("sentence_id") String sentence_id, @Query("score") int score);

    /**
     * order_id and volume are ints and always sent.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("ktv/reportVolume?format=json")
    Observable<ErrorMsgBean> reportKtvVolume(@Query("cid") int cid, @Query("order_id") int order_id,
                                             @Query("volume") int volume);

    /**
     * By cid on dot/reportLeaveRoom.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("dot/reportLeaveRoom?format=json")
    Observable<ErrorMsgBean> reportLeaveRoom(@Query("cid") int cid);

    /**
     * sessionid is a String and is dropped when null.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Report/msgRecall?format=json")
    Observable<EmptyBean> reportMsgRecall(@Query("cid") int cid, @Query("sessionid") String sessionid);

    /**
     * A .gif path on BASE_URL_VOL_REPORT. Both quality values are ints, so 0 is sent as 0.
     */
    @Headers("Domain-Name: BASE_URL_VOL_REPORT")
    @GET("net-report.gif")
    Observable<EmptyBean> reportNetworkQuality(@Query("cid") int cid, @Query("uid") int uid,
                                               @Query("uplinkNetworkQuality") int uplinkNetworkQuality,
                                               @Query("downlinkNetworkQuality") int downlinkNetworkQuality);

    /**
     * state is an int and always sent; getNoShowBuildInviteTips reads it back with the same reply
     * type.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("userinvite/reportNoShowBuildInviteTips?format=json")
    Observable<BaseResp<StateBean>> reportNotifyPop(@Query("state") int state);

    /**
     * ktv/end is on BASE_URL_PAPI, while reportProgress, reportKtvScore and reportKtvVolume go to
     * BASE_URL_ACTIVITY_API for the same order_id.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("ktv/end?format=json")
    Observable<ErrorMsgBean> reportPlayEnd(@Query("cid") int cid, @Query("order_id") int order_id);

    /**
     * progress is an int and always sent.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("ktv/reportProgress?format=json")
    Observable<ErrorMsgBean> reportProgress(@Query("cid") int cid, @Query("order_id") int order_id,
                                            @Query("progress") int progress);

    /**
     * Adds apiver to the keys reportVoice sends and uses vol-report-v2.gif instead of
     * vol-report.gif.
     */
    @Headers("Domain-Name: BASE_URL_VOL_REPORT")
    @GET("vol-report-v2.gif")
    Observable<EmptyBean> reportRemoteVolume(@Query("cid") int cid, @Query("uid") int uid,
                                             @Query("volume") String volume, @Query("apiver") int apiver);

    /**
     * vid is a long, written in decimal; images and content are Strings and are omitted when null.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Compliant/report?format=json")
    Observable<ErrorMsgBean> reportRoomOrUser(@Query("content") String content, @Query("tagid") int tagid,
                                              @Query("typeid") int typeid, @Query("vid") long vid,
                                              @Query("images") String images, @Query("cid") int cid);

    /**
     * Per sentence_id with song_code on the chorus prefix.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("chorus/reportScore?format=json")
    Observable<ErrorMsgBean> reportScore(@Query("cid") int cid, @Query("song_code") String song_code,
                                         @Query("sentence_id") String sentence_id, @Query("score") int score);

    /**
     * data is a caller-built String sent as one query value.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("share/reportShareRoomH5?format=json")
    Observable<ErrorMsgBean> reportShareRoomH5(@Query("uid") int uid, @Query("data") String data);

    /**
     * lineIndex is a String here, unlike the int lineIndex of reportGuessSongScore.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("minigame/reportSingScore?format=json")
    Observable<ErrorMsgBean> reportSingScore(@Query("cid") int cid, @Query("songCode") String songCode,
                                             @Query("gameId") int gameId, @Query("playId") int playId,
                                             @Query("lineIndex") String lineIndex, @Query("score") int score);

    /**
     * Requests Chatroom/uploadSongRecord with the file value as a query string, not a multipart
     * upload.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Chatroom/uploadSongRecord?format=json")
    Observable<BaseResp<EmptyBean>> reportSingerSignInInfo(@Query("cid") int cid, @Query("file") String file);

    /**
     * By id on the sharescreen prefix; the reply is ErrorMsgBean.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("sharescreen/reportStreamState?format=json")
    Observable<ErrorMsgBean> reportStreamState(@Query("id") int id);

    /**
     * typeid is a String here and is dropped when null.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("tips/recInRoom?format=json")
    Observable<ErrorMsgBean> reportTxcNewUserEven(@Query("typeid") String typeid);

    /**
     * Sends no apiver, in contrast to reportRemoteVolume.
     */
    @Headers("Domain-Name: BASE_URL_VOL_REPORT")
    @GET("vol-report.gif")
    Observable<EmptyBean> reportVoice(@Query("cid") int cid, @Query("uid") int uid, @Query("volume") String volume);

    /**
     * Overloaded with the chorus reportVolume below. The four-int argument list picks
     * nationalgame/reportVolume on BASE_URL_PAPI.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("nationalgame/reportVolume?format=json")
    Observable<ErrorMsgBean> reportVolume(@Query("cid") int cid, @Query("base_id") int base_id,
                                          @Query("team_id") int team_id, @Query("volume") int volume);

    /**
     * A (int, String, int) argument list picks this chorus overload on BASE_URL_ACTIVITY_API
     * instead.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("chorus/reportVolume?format=json")
    Observable<ErrorMsgBean> reportVolume(@Query("cid") int cid, @Query("song_code") String song_code,
                                          @Query("volume") int volume);

    /**
     * Four int keys, all always sent; the reply is ErrorBean.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Report/volume?format=json")
    Observable<ErrorBean> reportVolumeVoice(@Query("cid") int cid, @Query("roleid") int roleid,
                                            @Query("local_type") int local_type, @Query("remote_type") int remote_type);

    /**
     * switch is a Java keyword, so the parameter is named switchValue while the key stays switch.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("ktv/reportWheat?format=json")
    Observable<ErrorMsgBean> reportWheat(@Query("cid") int cid, @Query("switch") int switchValue);

    /**
     * Mixes a form Field and a Query: data goes in the body and format in the URL. A null format
     * drops only the query pair.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: BASE_URL_PASSPORT", "Content-Type:application/x-www-form-urlencoded",
            "Referer: https://www.app.example"})
    @POST("Auth/requestCode")
    Observable<PhoneCodeBean> requestCode(@Field("data") String data, @Query("format") String format);

    /**
     * tryAgain is an int and always sent.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Drawsomething/setOutGame?format=json")
    Observable<BaseBean1> requestPrepareGame(@Query("cid") int cid, @Query("uid") int uid, @Query("type") int type,
                                             @Query("tryAgain") int tryAgain);

    /**
     * cid and uid; the reply is the raw BaseBean1.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Drawsomething/refresnWords?format=json")
    Observable<BaseBean1> requestRefreshWords(@Query("cid") int cid, @Query("uid") int uid);

    /**
     * wordIndex is an int, so index 0 is sent as 0.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Drawsomething/wordSelection?format=json")
    Observable<BaseBean1> requestSelectWord(@Query("cid") int cid, @Query("wordIndex") int wordIndex);

    /**
     * Same cid and likeUid keys as requestWhiteBoardLikeStatus.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Drawsomething/like?format=json")
    Observable<BaseBean1> requestWhiteBoardLike(@Query("cid") int cid, @Query("likeUid") int likeUid);

    /**
     * Read counterpart of requestWhiteBoardLike; the reply is DrawLikesStatusBean.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Drawsomething/likeStatus?format=json")
    Observable<DrawLikesStatusBean> requestWhiteBoardLikeStatus(@Query("cid") int cid, @Query("likeUid") int likeUid);

    /**
     * By cid on Chatroom/getChannelTime.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Chatroom/getChannelTime?format=json")
    Observable<VipRoomCountStatusRoomBean> resumeVipCountdownStatus(@Query("cid") int cid);

    /**
     * Same cid, gameId and playId triple as quitGame and startSongGame.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("minigame/resurrectSelf?format=json")
    Observable<ErrorMsgBean> resurrectSelf(@Query("cid") int cid, @Query("gameId") int gameId, @Query("playId") int playId);

    /**
     * type is an int and always sent.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("api/riskShowNodity?format=json")
    Observable<EmptyBean> riskShowNodity(@Query("type") int type);

    /**
     * cid, fid and port are all ints.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Chatroom/runFleet?format=json")
    Observable<GoRunFleetBean> runFleet(@Query("cid") int cid, @Query("fid") int fid, @Query("port") int port);

    /**
     * By cid; the reply is BaseBean.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("chatroom/runFleetAgain?format=json")
    Observable<BaseBean> runFleetAgain(@Query("cid") int cid);

    /**
     * Same path as checkSaibaoUserBind, with cid and type added and a RespNoData reply.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("saibao/checkUserBind?format=json")
    Observable<BaseResp<RespNoData>> saiBaoCheckUserBind(@Query("cid") int cid, @Query("type") String type);

    /**
     * Returns a Call; page and limit are ints, so both are always sent.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("bgm/search?format=json")
    Call<BaseResp<BgmNetSearchResp>> searchSongList(@Query("keyword") String keyword, @Query("page") int page,
                                                    @Query("limit") int limit);

    /**
     * Sends kw like searchYsdSong and searchZegoSong; all three return KtvMusicSongListBean from
     * different paths.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Agora/searchSongYjx?format=json")
    Observable<KtvMusicSongListBean> searchSongListYjx(@Query("kw") String kw);

    /**
     * Same kw key on yinsuda/searchSong at BASE_URL_Y_API.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("yinsuda/searchSong?format=json")
    Observable<KtvMusicSongListBean> searchYsdSong(@Query("kw") String kw);

    /**
     * Same kw key on Agora/searchZegoSong at BASE_URL_PAPI.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Agora/searchZegoSong?format=json")
    Observable<KtvMusicSongListBean> searchZegoSong(@Query("kw") String kw);

    /**
     * Sends cid and era_id; getEraHeroList takes the same era_id.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("v3.era/selectEra?format=json")
    Observable<BaseResp<RespNoData>> selectEra(@Query("cid") int cid, @Query("era_id") int era_id);

    /**
     * game_id is an int and always sent.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("truth/selectGame?format=json")
    Observable<ErrorMsgBean> selectGame(@Query("cid") int cid, @Query("game_id") int game_id);

    /**
     * Same cid and hero_id keys as preSelectHero.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("v3.era/selectHero?format=json")
    Observable<BaseResp<RespNoData>> selectHero(@Query("cid") int cid, @Query("hero_id") int hero_id);

    /**
     * Adds penaltyType and a question id to the usual game triple; all are numbers, so none can be
     * omitted.
     */
    @Headers("Domain-Name: BASE_URL_PLATFORM_GAME")
    @GET("bng/api/game/selectQuestion?format=json")
    Observable<BaseResp<RespNoData>> selectQuestion(@Query("cid") int cid, @Query("globalGameId") long globalGameId,
                                                    @Query("gameId") long gameId, @Query("penaltyType") int penaltyType,
                                                    @Query("guestionId") int questionId);

    /**
     * Sends cid and uid; getFleetInviteBackUserList reads candidates by the same cid.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("userinvite/sendFleetInviteBack?format=json")
    Observable<ErrorMsgBean> sendFleetInviteBack(@Query("cid") int cid, @Query("uid") int uid);

    /**
     * Same truth/countdown path and key as msg2GameEnd, parsed as ErrorMsgBean.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("truth/countdown?format=json")
    Observable<ErrorMsgBean> sendGameCountdown(@Query("cid") int cid);

    /**
     * The reply is BaseResp<ErrorMsgBean>, a wrapper around another response type.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("fleetinvite/sendInviteIm?format=json")
    Observable<BaseResp<ErrorMsgBean>> sendInviteIm(@Query("fid") int fid, @Query("uid") int uid);

    /**
     * Only cid; getWeddingBlessProgress reads progress by the same key.
     */
    @GET("chatroom/bless?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseBean1> weddingBlessing(@Query("cid") int cid);

    /**
     * The Java roomId is sent as roomNum, the key getDanUpgradeQuestions also sends with roomType.
     */
    @GET("howToPlay/showPop")
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    Observable<EmptyBean> showPopReport(@Query("roomType") int roomType, @Query("roomNum") int roomId);

    /**
     * The Java cid is sent as id, ownerId as uid and operator as type.
     */
    @GET("sharescreen/mute?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseBean> shareScreenMute(@Query("id") int cid,
                                         @Query("uid") int ownerId,
                                         @Query("type") int operator);

    /**
     * format, cid and uid; the reply is BaseBean.
     */
    @GET("diamond/songVote")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseBean> songKingVote(@Query("format") String format,
                                      @Query("cid") int cid,
                                      @Query("uid") int uid);

    /**
     * Reuses the Diamond/giftMore path with only cid, truth_gift and remindLimitConfirmCode, so
     * none of the keys the other giftMore callers send appear.
     */
    @GET("Diamond/giftMore?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseResp<RespNoData>> sendTruthGift(@Query("cid") int cid, @Query("truth_gift") int truth_gift, @Query("remindLimitConfirmCode") int remindLimitConfirmCode);

    /**
     * songpk/button by cid; setSongking uses songking/button with the same keys.
     */
    @GET("songpk/button")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseBean> setSongPk(@Query("format") String format,
                                   @Query("cid") int cid);

    /**
     * Same keys as setSongPk on songking/button.
     */
    @GET("songking/button")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseBean> setSongking(@Query("format") String format,
                                     @Query("cid") int cid);

    /**
     * Sends a gift; the request parameters are passed as a query map.
     */
    @GET("Diamond/giftMore?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<NewSendGiftSuccessBean> sendNormalGift(@QueryMap Map<String, String> map);

    /**
     * Sends a packet gift; the request parameters are passed as a query map.
     */
    @GET("Teacher/giveGift?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<NewSendPacketGiftSuccessBean> sendPacketGift(@QueryMap Map<String, String> map);

    /**
     * img_id, cid and type_id are ints and always sent.
     */
    @GET("playface/afterSend?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> sendPlayfaceAfter(@Query("img_id") int img_id,
                                               @Query("cid") int cid,
                                               @Query("type_id") int type_id);

    /**
     * uids is one joined String.
     */
    @GET("Chatroom/sendPublishReward")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> sendPublishReward(@Query("fid") int fid,
                                               @Query("uids") String uids,
                                               @Query("format") String format);

    /**
     * Every value here is a String, including diamond and num, so a null one is dropped and the
     * text is sent exactly as given.
     */
    @GET("Diamond/sendRed")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<SendRedBean> sendRed(@Query("format") String format,
                                    @Query("typeid") String typeid,
                                    @Query("cid") String cid,
                                    @Query("diamond") String diamond,
                                    @Query("num") String num,
                                    @Query("desc") String desc);

    /**
     * cp_uid is a String and is dropped when null.
     */
    @GET("speed/initiateTeam?format=json")
    @Headers("Domain-Name: BASE_URL_ACTIVITY")
    Observable<BaseResp<SpeedInitiateTeamData>> sendSpeedInitiateTeam(
            @Query("cid") int cid,
            @Query("cp_uid") String cp_uid,
            @Query("type") int type);

    /**
     * volume is an int and always sent.
     */
    @GET("speed/reportVolume?format=json")
    @Headers("Domain-Name: BASE_URL_ACTIVITY")
    Observable<BaseResp<RespNoData>> sendSpeedReportVolume(
            @Query("cid") int cid,
            @Query("volume") int volume);

    /**
     * word is percent-encoded into the query.
     */
    @GET("speed/reportWord?format=json")
    @Headers("Domain-Name: BASE_URL_ACTIVITY")
    Observable<BaseResp<RespNoData>> sendSpeedReportWord(
            @Query("cid") int cid,
            @Query("word") String word);

    /**
     * id and operate are ints.
     */
    @GET("speed/teamOperate?format=json")
    @Headers("Domain-Name: BASE_URL_ACTIVITY")
    Observable<BaseResp<RespNoData>> sendSpeedTeamOperate(
            @Query("id") int id,
            @Query("operate") int operate);

    /**
     * id and cid are ints, token a String.
     */
    @GET("usernew/sendUserGame?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseBean> sendUserGame(@Query("id") int id,
                                      @Query("cid") int cid,
                                      @Query("token") String token);

    /**
     * Same keys as sendfleetInvite on a different userinvite path.
     */
    @GET("userinvite/sendWheatInvite")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> sendWheatInvite(@Query("format") String format,
                                             @Query("uid") int uid,
                                             @Query("cid") int cid);

    /**
     * By id; the reply is the raw BaseResp.
     */
    @GET("Chatroomwxcode/sendWxCode?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp> sendWxCode(@Query("id") int id);

    /**
     * Same format, uid and cid as sendWheatInvite.
     */
    @GET("userinvite/sendfleetInvite")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> sendfleetInvite(@Query("format") String format,
                                             @Query("uid") int uid,
                                             @Query("cid") int cid);

    /**
     * content is percent-encoded into the query; the reply is AuctionUpdateBean.
     */
    @GET("Auction/update?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<AuctionUpdateBean> setActionContent(@Query("id") int id,
                                                   @Query("cid") int cid,
                                                   @Query("content") String content);

    /**
     * Inverse of setParticipateGame on nationalgame/join, keyed by the same cid.
     */
    @GET("nationalgame/canceljoin?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<ErrorMsgBean> setCancelParticipateGame(@Query("cid") int cid);


    /**
     * Sends the id key that collectEmotionDel also sends.
     */
    @GET("playface/top")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> setCollectEmotionTop(@Query("format") String format,
                                                  @Query("id") int id);

    /**
     * The Java uid is sent as id.
     */
    @GET("wedding/setCoupleWheat?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseBean> setCoupleWheat(@Query("cid") int cid, @Query("id") int uid);

    /**
     * Returns a Call; petId and level are ints and always sent.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("PetChange/wear?format=json")
    Call<BaseResp<RespNoData>> setCurShowPet(@Query("cid") int cid, @Query("petId") int petId, @Query("level") int level);

    /**
     * POST with only a query value, so the body is empty; the reply is BaseResp<RoomSetMenuItem>,
     * matching the item type getSetMenuData lists.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @POST("Chatroom/setEffectsBlocking?format=json")
    Observable<BaseResp<RoomSetMenuItem>> setEffectsBlocking(@Query("cid") int cid);

    /**
     * cid and uid ints.
     */
    @GET("truth/setFailUser?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<ErrorMsgBean> setFailUser(@Query("cid") int cid, @Query("uid") int uid);

    /**
     * By cid on truth/gameEnd.
     */
    @GET("truth/gameEnd?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<ErrorMsgBean> setGameEnd(@Query("cid") int cid);

    /**
     * format is the only key.
     */
    @GET("user/setGiftRemindSetting")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> setGiftRemindSetting(@Query("format") String format);


    /**
     * isOriginal is sent under switch; setKtvRoomScoreSwitch uses the same key on another path.
     */
    @GET("ktv/setOriginalSwitch?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseResp<RespNoData>> setKtvRoomOriginalSwitch(@Query("cid") int cid,
                                                              @Query("switch") int isOriginal);

    /**
     * songId is a String sent as sound_id.
     */
    @GET("ktv/setPersonSound?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseResp<RespNoData>> setKtvRoomPersonSound(@Query("cid") int cid,
                                                           @Query("sound_id") String songId);

    /**
     * isOpenScore is sent as switch.
     */
    @GET("ktv/setScoreSwitch?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseResp<RespNoData>> setKtvRoomScoreSwitch(@Query("cid") int cid,
                                                           @Query("switch") int isOpenScore);

    /**
     * The Java volume is a String sent as sound_id, the same key setKtvRoomPersonSound sends.
     */
    @GET("ktv/setSound?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseResp<RespNoData>> setKtvRoomSound(@Query("cid") int cid,
                                                     @Query("sound_id") String volume);

    /**
     * All three are Strings; toUid is sent as id.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Meeting/setMeetingSpeakingStatus?format=json")
    Call<BaseResp<EmptyBean>> setMeetingSpeakingStatus(@Query("id") String toUid, @Query("group_id") String groupId,
                                                       @Query("status") String status
    );

    /**
     * toUid is sent as id and the int status as action.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Meeting/setMeetingWheatStatus?format=json")
    Call<BaseResp<MeetingWheatStatusBean>> setMeetingWheatStatus(@Query("id") String toUid, @Query("group_id") String groupId,
                                                                 @Query("action") int status
    );

    /**
     * Form body with data and tp, format in the query, and two header parameters. A null tgid or
     * Cookie leaves that header out of the request.
     */
    @CookieJar
    @Headers({"Domain-Name: BASE_URL_USER",
            "Content-Type:application/x-www-form-urlencoded",
            "Referer: https://y.chatroom.example"})
    @FormUrlEncoded
    @POST("api/method/setmobile")
    Observable<Login> setMobile(@Field("data") String encrypt,
                                @Field("tp") String tp,
                                @Query("format") String format,
                                @Header("tgid") String tgid,
                                @Header("Cookie") String Cookie);


    /**
     * ids and content are Strings; cancelNaming removes by the same ids key.
     */
    @GET("Teacher/setNamingV1")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> setNaming(@Query("format") String format,
                                       @Query("ids") String ids,
                                       @Query("content") String content);

    /**
     * By cid on nationalgame/join.
     */
    @GET("nationalgame/join?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<ErrorMsgBean> setParticipateGame(@Query("cid") int cid);


    /**
     * typeid is an int and always sent.
     */
    @GET("Gift/setPlay")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<SetPlayInfoBean> setPlayInfo(@Query("format") String format,
                                            @Query("cid") int cid,
                                            @Query("typeid") int typeid);

    /**
     * status is an int and always sent.
     */
    @GET("truth/setPunishStatus?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseResp<RespNoData>> setPunishStatus(@Query("cid") int cid, @Query("status") int status);

    /**
     * state is an int on the bng game prefix.
     */
    @GET("bng/api/game/setReadyState?format=json")
    @Headers("Domain-Name: BASE_URL_PLATFORM_GAME")
    Observable<BaseResp<RespNoData>> setReadyState(@Query("cid") int cid, @Query("state") int state);

    /**
     * Adds state to the usual game triple.
     */
    @GET("bng/api/game/setSatisfiedState?format=json")
    @Headers("Domain-Name: BASE_URL_PLATFORM_GAME")
    Observable<BaseResp<RespNoData>> setSatisfiedState(@Query("cid") int cid,
                                                       @Query("globalGameId") long globalGameId,
                                                       @Query("gameId") long gameId,
                                                       @Query("state") int state);

    /**
     * First of two setSongFleetInfo overloads. This one posts to chatroom/setSongFleetInfo with
     * cid and room_live_game and returns BaseResp<RespNoData>.
     */
    @POST("chatroom/setSongFleetInfo?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    @FormUrlEncoded
    Observable<BaseResp<RespNoData>> setSongFleetInfo(@Field("cid") int cid,
                                                      @Field("id") int id,
                                                      @Field("room_title") String roomTiTle,
                                                      @Field("room_icon") String roomIcon,
                                                      @Field("room_live") int isRoomLive,
                                                      @Field("room_live_game") int isRoomLiveGame);

    /**
     * The second overload posts to Chatroom/setSongFleetInfo with format and table_type instead
     * and parses ErrorMsgBean.
     */
    @POST("Chatroom/setSongFleetInfo")
    @Headers("Domain-Name: BASE_URL_Y_API")
    @FormUrlEncoded
    Observable<ErrorMsgBean> setSongFleetInfo(@Field("format") String format,
                                              @Field("id") int id,
                                              @Field("room_title") String roomTiTle,
                                              @Field("room_icon") String roomIcon,
                                              @Field("room_live") int isRoomLive,
                                              @Field("table_type") int type);

    /**
     * song_code is a String and is dropped when null.
     */
    @GET("Agora/setSongPlay?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseBean> setSongPlay(@Query("cid") int cid, @Query("song_code") String song_code);

    /**
     * tagIds is one joined String.
     */
    @GET("bgm/setSongTagsUser?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<RespNoData>> setSongTagsUser(@Query("tagIds") String tagIds);

    /**
     * By cid on nationalgame/button.
     */
    @GET("nationalgame/button?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<ErrorMsgBean> setStartGame(@Query("cid") int cid);

    /**
     * team_id is an int and always sent.
     */
    @GET("diamond/supportTeam?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseBean1<NationalGameSupportTeamBean>> setSupportTeamGame(@Query("cid") int cid, @Query("team_id") int team_id);

    /**
     * Same songCode and playlistId keys as addSongToPlaylist.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("bgm/setWorkBgm?format=json")
    Call<BaseResp<RespNoData>> setWorkBgm(@Query("songCode") String songCode, @Query("playlistId") String playlistId);

    /**
     * By cid on truth/showNumber.
     */
    @GET("truth/showNumber?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<ErrorMsgBean> showNumber(@Query("cid") int cid);

    /**
     * Action counterpart of getSingerSignInState.
     */
    @GET("Chatroom/clockIn?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseResp> singerSignInAction(@Query("cid") int cid);

    /**
     * The ids are sent as difficultyId and themeId, while situationPuzzleStart sends theme and
     * difficulty. Values read for one call go under different keys in the other.
     */
    @GET("game-openapi/turtle-soup/conf/change/event?format=json")
    @Headers("Domain-Name: BASE_URL_SITUATION_PUZZLE")
    Observable<BaseResp<RespNoData>> situationPuzzleChangeType(@Query("roomId") int cid,
                                                               @Query("difficultyId") int difficultyId,
                                                               @Query("themeId") int themeId,
                                                               @Query("modelType") int modelType,
                                                               @Query("aiPrompt") int aiPrompt);

    /**
     * Starts with theme, difficulty, modelType and aiPrompt, all ints and always sent.
     */
    @GET("game-openapi/turtle-soup/game/start?format=json")
    @Headers("Domain-Name: BASE_URL_SITUATION_PUZZLE")
    Observable<BaseResp<RespNoData>> situationPuzzleStart(@Query("roomId") int cid,
                                                          @Query("theme") int theme,
                                                          @Query("difficulty") int difficulty,
                                                          @Query("modelType") int modelType,
                                                          @Query("aiPrompt") int aiPrompt);

    /**
     * order_id is an int and always sent.
     */
    @GET("ktv/change?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<ErrorMsgBean> songChange(@Query("cid") int cid,
                                        @Query("order_id") int order_id);

    /**
     * Adds the kw search term to cid; the reply type matches getSpeedRecommendList.
     */
    @GET("speed/searchUser?format=json")
    @Headers("Domain-Name: BASE_URL_ACTIVITY")
    Observable<BaseResp<SpeedRecommendData>> speedInviteSearch(@Query("kw") String kw,
                                                               @Query("cid") int cid);

    /**
     * Same triple as quitGame and resurrectSelf.
     */
    @GET("minigame/startGame?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<ErrorMsgBean> startSongGame(@Query("cid") int cid,
                                           @Query("gameId") int gameId,
                                           @Query("playId") int playId);

    /**
     * By cid on truth/startGame.
     */
    @GET("truth/startGame?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<ErrorMsgBean> startGame(@Query("cid") int cid);

    /**
     * type is a String here and is dropped when null.
     */
    @GET("Chatroom/startMatch?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseBean1<String>> startMatch(@Query("cid") int cid, @Query("type") String type);

    /**
     * numberItemId is an int and always sent.
     */
    @GET("bng/api/game/start?format=json")
    @Headers("Domain-Name: BASE_URL_PLATFORM_GAME")
    Observable<BaseResp<RespNoData>> startNumberGame(@Query("cid") int cid,
                                                     @Query("numberItemId") int numberItemId);

    /**
     * The reply is BaseResp<WebRoomDetailsBean.RecordConfig>.
     */
    @GET("sing/startSing?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<WebRoomDetailsBean.RecordConfig>> startSing(@Query("cid") int cid);

    /**
     * By cid on Chatroom/startgame.
     */
    @GET("Chatroom/startgame?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseResp<RespNoData>> startTeamGame(@Query("cid") int cid);

    /**
     * Returns a Call with one form field, ispass.
     */
    @FormUrlEncoded
    @POST("howToPlay/result")
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    Call<BaseResp<RespNoData>> submitNineAnswer(@Field("ispass") int ispass);

    /**
     * Carries a 4-second Timeout; option_ids is one joined String and custom_text is dropped when
     * null.
     */
    @Timeout(value = 4, unit = TimeUnit.SECONDS)
    @GET("questionnaire/submitWelcomeFleetLeaveQuestionnaire?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<EmptyBean> submitWelcomeFleetLeaveQuestionnaire(
            @Query("question_id") int question_id,
            @Query("option_ids") String option_ids,
            @Query("custom_text") String custom_text
    );

    /**
     * answers is one String form field, so the caller serializes all answers before the call.
     */
    @FormUrlEncoded
    @POST("howToPlay/submit")
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    Call<BaseResp<RespNoData>> submitWolfDanUpgradeAnswers(@Field("answers") String answers);

    /**
     * img is a form field, so large values travel in the body rather than in the URL.
     */
    @FormUrlEncoded
    @POST("Sports/success&format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> successYunDing(@Field("img") String img);

    /**
     * format is the only key.
     */
    @GET("Captain/summary")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<SummaryTaskBean> summaryTask(@Query("format") String format);

    /**
     * The Java diamond is sent as moneyType and change_money as money, matching the keys
     * checkPetBuyPermission checks.
     */
    @GET("PetChange/buyPay?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<RespNoData>> switchPetBuyPet(@Query("cid") int cid, @Query("petId") int petId, @Query("moneyType") String diamond, @Query("money") int change_money);

    /**
     * Same money, moneyType, cid and petId keys, plus isCrowdNotice, on PetChange/crowdPay.
     */
    @GET("PetChange/crowdPay?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<PetDonateResp>> switchPetDonate(@Query("money") int money, @Query("moneyType") String diamond, @Query("cid") int cid, @Query("petId") int petId, @Query("isCrowdNotice") int isCrowdNotice);

    /**
     * format is the only key.
     */
    @GET("Newpersonguidance/history")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<TaskHistoryBean> taskHistory(@Query("format") String format);

    /**
     * global is an int and always sent; the three Strings are omitted when null.
     */
    @GET("Face/riskCertifyCallback?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> tencentRiskCertifyCallback(@Query("orderNo") String orderNo, @Query("global") int global, @Query("riskErrorNo") String riskErrorNo, @Query("riskErrorMsg") String riskErrorMsg);

    /**
     * By cid; the reply is BaseResp<TrumpetBalanceResp>.
     */
    @GET("trumpet/getAllBalanceWithBroadcast?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<TrumpetBalanceResp>> trumpetBalance(
            @Query("cid") int cid
    );

    /**
     * Takes the whole URL from the caller, with no Domain-Name header.
     */
    @GET
    Observable<SmobaRespBean> unBindSmoba(@Url String userInfo);

    /**
     * By cid on v1.active/userDailyActivityFlushSocket.
     */
    @GET("v1.active/userDailyActivityFlushSocket?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> userDailyActivityFlushSocket(@Query("cid") int cid);

    /**
     * The first parameter, named type, supplies format; id names the pack.
     */
    @GET("usernew/useropenZPack")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> useropenZPack(@Query("format") String type,
                                           @Query("id") int id);

    /**
     * The Java type is sent as platform.
     */
    @GET("Nobility/packpay?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> vipGiftPackpay(@Query("platform") int type, @Query("uid") int uid, @Query("tid") int tid);

    /**
     * Same wxpay/pay/ path and keys as wxpayGame, but parses BaseResp<WeChatPayData> instead of
     * AlipayRecharge.
     */
    @GET("wxpay/pay/")
    @Headers("Domain-Name: BASE_URL_PAY")
    Observable<BaseResp<WeChatPayData>> wechatPay(@Query("format") String format,
                                                  @Query("aid") String aid,
                                                  @Query("typeid") int typeid,
                                                  @Query("extends") String extends1,
                                                  @Query("rechargeSuredVersion") int rechargeSuredVersion
    );

    /**
     * By cid on wedding/finish.
     */
    @GET("wedding/finish?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseBean> weddingFinish(@Query("cid") int cid);

    /**
     * By cid on wedding/nextStage; weddingRoomNextStep uses nextStep and returns NextStepBean.
     */
    @GET("wedding/nextStage?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseBean> weddingNextStage(@Query("cid") int cid);

    /**
     * By cid on wedding/clearWheat.
     */
    @GET("wedding/clearWheat?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseBean> weddingRoomClearWheat(@Query("cid") int cid);

    /**
     * By cid; the reply is NextStepBean.
     */
    @GET("wedding/nextStep?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<NextStepBean> weddingRoomNextStep(@Query("cid") int cid);

    /**
     * Has no extends key, unlike wxpayGame and wechatPay on the same path.
     */
    @GET("wxpay/pay/")
    @Headers("Domain-Name: BASE_URL_PAY")
    Observable<AlipayRecharge> wxpay1(@Query("format") String format,
                                      @Query("aid") String aid,
                                      @Query("typeid") int typeid,
                                      @Query("rechargeSuredVersion") int rechargeSuredVersion);

    /**
     * Same keys as wechatPay, parsed as AlipayRecharge.
     */
    @GET("wxpay/pay/")
    @Headers("Domain-Name: BASE_URL_PAY")
    Observable<AlipayRecharge> wxpayGame(@Query("format") String format,
                                         @Query("aid") String aid,
                                         @Query("typeid") int typeid,
                                         @Query("extends") String extends1,
                                         @Query("rechargeSuredVersion") int rechargeSuredVersion);
}
