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

public interface ChatRoomService {
    /**
     * Builds the proxy through the shared CommonServiceFactory instance. Every method here
     * therefore runs with whatever client, interceptors and converters that factory provides.
     */
    static ChatRoomService create() {
        return CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class);
    }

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
     * Six-argument overload that posts to Smcheck/reportAudio, not v1.userlog/addRecordLog. It is
     * chosen over the eight-argument one purely by the argument list.
     */
    @FormUrlEncoded
    @POST("Smcheck/reportAudio?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> addRecordLog(@Field("cid") int cid, @Field("uid") int uid, @Field("logid") int logid, @Field("typeId") int typeId, @Field("file_url") String url,
                                          @Field("extend") String extra);

    /**
     * This overload shares the name addRecordLog with the six-argument reportAudio call but posts
     * to v1.userlog/addRecordLog. Java picks the method, and with it the endpoint, by argument
     * count and types. Adding or removing one argument at a call site can therefore send the log
     * to the other path without any compile error.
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

    @GET("playface/buyAllSetEmoji?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> buyAllEmoji(@Query("typeid") int typeid);

    @GET("pk/confirm?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp> confirmPositionPk(@Query("cid") int cid, @Query("id") String id);

    /**
     * welcom_sure is sent under the key welcome_sure, because only the annotation text reaches the
     * server.
     */
    @GET("Chatroom/dismiss?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ErrorMsgBean> dismissFleet(@Query("cid") int cid, @Query("port") int port, @Query("type") int type, @Query("welcome_sure") int welcom_sure);

    @GET("Chatroom/dismissWelcomeFleet?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ErrorMsgBean> dismissWelcomeFleet(@Query("fid") int fid);

    /**
     * The body bean is serialized by the factory's converter. The Content-Type header declares
     * JSON, so the converter must produce JSON for this request to match its header.
     */
    @POST("buildRoom/buildV2?format=json")
    @Headers({"Domain-Name: BASE_URL_GAME_API", "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResp<GameSelfBuildRoomData>> buildGameRoom(@Body GameSelfBuildParamBean param);


    /**
     * Returns a Retrofit Call rather than an Observable, so nothing is sent until execute or
     * enqueue runs. One Call can run only once, and a retry needs clone(). The Observable methods
     * in this interface are lazy in a different way: each subscription sends its own request.
     */
    @GET("recharge/createOrder?format=json")
    @Headers({"Domain-Name: BASE_URL_GAME_SERVER"})
    Call<BaseResp<CocosRechargeModel>> createProductOrder(@Query("goodsId") int goodsId);

    /**
     * cmoney is sent under the key aid, and format is a caller-supplied query value because this
     * path has none. A null format or cmoney is omitted from the URL rather than sent empty.
     */
    @GET("aliapppay/pay/")
    @Headers({"Domain-Name: BASE_URL_PAY"})
    Observable<AlipayBean> aliapppay1(@Query("format") String format,
                                      @Query("aid") String cmoney,
                                      @Query("typeid") int tid,
                                      @Query("rechargeSuredVersion")int rechargeSuredVersion);

    /**
     * The extends JSON is sent as a plain query value, which Retrofit percent-encodes. Pass the
     * raw JSON, because a string that is already encoded would be encoded a second time. format is
     * a parameter here because the path carries no format=json of its own.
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

    @POST("buildRoom/buildOffline?format=json")
    @Headers({"Domain-Name: BASE_URL_GAME_API", "Content-Type: application/json;charset=UTF-8"})
    Observable<BaseResp<GameSelfBuildRoomData>> buildOffline(@Body GameOfflineBuildParamBean param);

    @Headers({"Domain-Name: BASE_URL_Y_API", "Content-Type: application/json;charset=UTF-8"})
    @POST("gamesource/build?format=json")
    Observable<BaseResp<GameSelfBuildRoomData>> buildPhpGameRoom(@Body GamePhpBean param);

    @Headers({"Domain-Name: BASE_URL_PAPI"})
    @Timeout(value = 3, unit = TimeUnit.SECONDS)
    @GET("Api/andCheck")
    Observable<AppVersionCheckBean> andCheck(@Query("format") String format);

    @GET("recharge/payByTicket?format=json")
    @Headers({"Domain-Name: BASE_URL_GAME_SERVER"})
    Call<BaseResp<EmptyBean>> buyProductByBalance(@Query("goodsId") int goodsId);

    /**
     * Returns a Call, so the request is sent only when the caller executes or enqueues it.
     */
    @GET("product/buyProduct?format=json")
    @Headers({"Domain-Name: BASE_URL_GAME_SERVER"})
    Call<BaseResp<EmptyBean>> buyProductUserDimond(@Query("productId") String productId,
                                                   @Query("productId") int goodsId,
                                                   @Query("productId") int productType,
                                                   @Query("productId") int sizeType);

    @GET("bgm/createPlaylist?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<RespNoData>> createPlaylist(@Query("name") String name);

    @GET("bgm/delPlaylist?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<RespNoData>> delPlaylist(@Query("id") String id);

    @GET("bgm/addSongToPlaylist?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<RespNoData>> addSongToPlaylist(@Query("songCode") String songCode, @Query("playlistId") String playlistId);

    @GET("bgm/delSongInPlaylist?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<RespNoData>> delSongInPlaylist(@Query("songCode") String songCode,
                                                 @Query("playlistId") String playlistId);

    @GET("odds/addOddsmac?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> addOddsmac(@Query("mac") String mac, @Query("typeid") int typeid);

    @GET("captain/song?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<CaptainSongBean> captainSong(@Query("cid") int cid);

    /**
     * Same path as the six-argument overload below. This one also sends from and parses the reply
     * as BaseBean1<AdminUserTeamResp>, while the other parses ErrorMsgBean. A null from is dropped
     * from the query, since Retrofit omits null query values. The reply type still follows the
     * overload that was called.
     */
    @GET("Fleet/add")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseBean1<AdminUserTeamResp>> addTeamInPop(@Query("format") String format, @Query("cid") int cid, @Query("fid") int fid,
                                                          @Query("fleet_num") int fleet_num, @Query("token") String token, @Query("from") String from,
                                                          @Query("entrance_type") int entrance_type);

    @GET("Fleet/add")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> addTeamInPop(@Query("format") String format, @Query("cid") int cid, @Query("fid") int fid,
                                          @Query("fleet_num") int fleet_num, @Query("token") String token,
                                          @Query("entrance_type") int entrance_type);

    @GET("Teacher/setMoreConfessionV1")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> addBiaoBai(@Query("format") String format, @Query("teacherids") String teacherids,
                                        @Query("time") String time, @Query("content") String content,
                                        @Query("platform") int platform, @Query("tid") int tid, @Query("tag_id") int tagId);

    @GET("Nobility/naming")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> addRoomGuanMing(@Query("format") String format,
                                             @Query("uid") int uid,
                                             @Query("platform") int platform,
                                             @Query("cid") int room_id,
                                             @Query("content") String content);

    @GET("Attention/add?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> attentionPerson(@Query("teacherid") String teacherid);

    @GET("userinvite/sendInvite?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseListBean1> actionInvite(@Query("fid") int fid, @Query("cid") int cid, @Query("uid") int uid);

    @GET("api/addTipsQueue?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> addYingXin(@Query("id") int id, @Query("typeid") int typeid);

    @GET("warband/confirmLeave?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<RespNoData>> confirmLeave(@Query("cid") int cid, @Query("type") int type);

    @GET("Captainsign/doSignnew")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> doTeacherSignNew(@Query("format") String format, @Query("cid") int cid,
                                              @Query("ver") int version);

    @GET("chatroom.pk/end?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp> confirmEndPk(@Query("cid") int cid);

    @GET("chatroom.pk/like?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp> confirmLikeUp58Pk(@Query("cid") int cid, @Query("team_id") int teamId);

    @GET("chatroom.pk/endV2?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp> confirmEnd58Pk(@Query("cid") int cid, @Query("countdown") int countdown);

    /**
     * globalGameId and gameId are long. Narrowing them to int at the call site would cut off ids
     * above 2,147,483,647.
     */
    @GET("bng/api/game/canGuessNumber?format=json")
    @Headers({"Domain-Name: BASE_URL_PLATFORM_GAME"})
    Observable<BaseResp<RespNoData>> canGuessNumber(@Query("cid") int cid,
                                                    @Query("globalGameId") long globalGameId,
                                                    @Query("gameId") long gameId);

    @GET("bng/api/game/guessNumber?format=json")
    @Headers({"Domain-Name: BASE_URL_PLATFORM_GAME"})
    Observable<BaseResp<NumberBombGamePlayInfo>> commitGuessNumber(@Query("cid") int cid,
                                                                   @Query("globalGameId") long globalGameId,
                                                                   @Query("gameId") long gameId,
                                                                   @Query("guessNumber") int guessNumber,
                                                                   @Query("confirm") int confirm);

    @GET("bng/api/game/close?format=json")
    @Headers({"Domain-Name: BASE_URL_PLATFORM_GAME"})
    Observable<BaseResp<RespNoData>> closeNumberBomb(@Query("cid") int cid);

    /**
     * money is passed through as the caller's string with no formatting. A null money is left out
     * of the query entirely.
     */
    @GET("Diamond/recharge?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<RespNoData>> ddCoinPay(@Query("money") String money);

    @GET("Nobility/babapay?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> babapay(@Query("platform") int platform,
                                     @Query("uid") int uid,
                                     @Query("cid") int cid,
                                     @Query("tid") int tid);

    @GET("activity.hokhero/audiohandle?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<KingTeamAudioMsgLikeResult>> audiohandle(@Query("id") int id, @Query("type") int type);

    @GET("Chatroom/cancelCollect")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorBean> cancelCollect(@Query("format") String format,
                                        @Query("cid") String cid);

    @GET("Teacher/checkNamingV1")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<NamingInfoBean> checkNamingInfo(@Query("format") String format,
                                               @Query("teacher_id") String teacherId);


    @GET("Teacher/cancelConfessionV1")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> cancelConfession(@Query("format") String format,
                                              @Query("ids") String ids
    );

    @GET("Teacher/checkConfessionV1")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ConfessionInfoBean> checkConfessionV1(@Query("format") String format,
                                                     @Query("teacher_id") String teacherId);


    @GET("Teacher/cancelNamingV1")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> cancelNaming(@Query("format") String format,
                                          @Query("ids") String ids
    );

    @GET("saibao/checkUserBind?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<SmobaRespBean>> checkSaibaoUserBind();

    @GET("dmeffect/list?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<DmeffectListBean> dmeffectList();

    @GET("playface/add")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> addCollectEmotion(@Query("format") String format, @Query("url") String url);

    @GET("sharescreen/agree?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseBean> agreeShareScreen(@Query("id") int id, @Query("uid") int uid);

    @GET("sharescreen/apply?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseBean1<ScreenShareApplyData>> applyShareScreen(@Query("id") int id, @Query("devicesScore") int devicesScore);

    @GET("usernew/receivePack")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> buyNewcomerGiftPack(@Query("format") String format, @Query("id") int id);

    @GET("playface/buyEmoji?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> buyOneEmoji(@Query("emojiId") int emojiId);

    @GET("trumpet/buyTrumpetAndPostMessage?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<RespNoData>> buyOrCommitTrumpet(@Query("trumpetType") int trumpetType,
                                                        @Query("payType") int payType,
                                                        @Query("content") String content,
                                                        @Query("cid") int cid);

    /**
     * Uses BASE_URL_YLOCAL while checkInGames uses BASE_URL_Y_API. Paths are relative and the
     * Domain-Name header is the only host marker on each method, so copy it together with the path
     * when moving or duplicating a method.
     */
    @GET("gamesource/canJoinRoomV2?format=json")
    @Headers({"Domain-Name: BASE_URL_YLOCAL"})
    Observable<QuickJoinTableBean> canJoinGame(@Query("fid") int fid, @Query("cid") int cid, @Query("position") String position);

    @GET("sharescreen/cancel?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseBean> cancelShareScreen(@Query("id") int id, @Query("uid") int uid);

    @GET("Captain/deduct")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> captainDeduct(@Query("format") String format, @Query("cid") int cid, @Query("uid") int uid);

    @GET("usernew/captainGiveZPack")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> captainGiveZPack(@Query("format") String format, @Query("id") int id, @Query("uid") int uid);

    @GET("check/getActivity?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<CheckActivityBean> checkActivity(@Query("cid") int cid);

    @GET("gamesource/checkInGames?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<QuickJoinTableBean> checkInGames(@Query("uids") String uids);

    @GET("Chatroom/checkMatch?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseBean1<String>> checkMatch(@Query("cid") int cid, @Query("agree") int agree);

    @GET("PetChange/editCheck?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<CheckPetBuyPermissionResp>> checkPetBuyPermission(@Query("cid") int cid,
                                                                    @Query("petId") int petId,
                                                                    @Query("moneyType") String moneyType,
                                                                    @Query("money") int money);

    @Headers({"Domain-Name: BASE_URL_PAPI"})
    @Timeout(value = 3, unit = TimeUnit.SECONDS)
    @GET("Chatroom/checkPublish")
    Observable<ErrorMsgBean> checkPublish(@Query("format") String format, @Query("cid") int cid);

    @GET("Chatroom/checkSongRoom?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseBean> checkSongRoom(@Query("cid") int cid, @Query("tcid") int tcid);

    @GET("sing/checkStartSing?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<CheckStartSingBean>> checkStartSing(@Query("cid") int cid);

    @GET("gamesource/checkUserCert?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<CheckUserVerified> checkUserVerified();

    @GET("sharescreen/closeShare?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseBean> closeShareScreen(@Query("id") int id, @Query("uid") int uid);

    @GET("playface/del")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> collectEmotionDel(@Query("format") String format, @Query("id") int id);

    @GET("nationalgame/commitAnswer?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseBean1<QuestionAnswerResult>> commitAnswer(@Query("cid") int cid,
                                                            @Query("base_id") int baseId,
                                                            @Query("number") int number,
                                                            @Query("answer") int answer);

    /**
     * format is a caller-supplied query value here, while commitAnswer and commitGuess carry
     * format=json in the path.
     */
    @GET("nationalgame/commitElementPosition")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseBean1<Element>> commitElementPosition(@Query("format") String format,
                                                         @Query("cid") int cid,
                                                         @Query("position_x") int positionX,
                                                         @Query("position_y") int positionY);

    /**
     * Unlike commitAnswer on the same nationalgame prefix, this reply is parsed as a bare
     * ErrorMsgBean, so no result payload is read.
     */
    @GET("nationalgame/guess?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ErrorMsgBean> commitGuess(@Query("cid") int cid,
                                         @Query("base_id") int baseId,
                                         @Query("number") int number,
                                         @Query("guess_type") int guessType);

    @GET("diamond/trueWordsWriteBack")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseBean1> commitWhiteLieAns(@Query("format") String format,
                                            @Query("suid") int suid,
                                            @Query("answer") String answer,
                                            @Query("giftuserid") int giftUserId);

    @GET("minigame/createGame?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ErrorMsgBean> createGame(@Query("cid") int cid, @Query("gameId") int gameId, @Query("conf") String conf);

    @GET("game/createSystmeFleet?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ErrorMsgBean> createSystmeFleet();

    /**
     * Shares Diamond/recharge with ddCoinPay. A float query value is written with String.valueOf,
     * so 6f goes out as money=6.0 and 0.1f as money=0.1. From 1.0E7f upward it switches to
     * exponent form, so 10000000f is sent as money=1.0E7. ddCoinPay sends its string exactly as
     * given.
     */
    @GET("Diamond/recharge?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<RespNoData>> diamondrRecharge(@Query("money") float money, @Query("rechargeType") int rechargeType);

    @GET("chatroom/doAllWheatEmoji?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> doAllWheatEmoji(@Query("cid") String cid, @Query("emojiId") String emojiId);

    @GET("v1.Peace/dolike?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseBean1<FashionShowLikeResult>> dolike(@Query("id") int id);
}
