package com.brarofen.chatroom.service;

import com.brarofen.chatroom.bean.AuctionUpdateBean;
import com.brarofen.chatroom.bean.BaseBean1;
import com.brarofen.chatroom.bean.EmptyBean;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.Login;
import com.brarofen.chatroom.bean.NationalGameSupportTeamBean;
import com.brarofen.chatroom.bean.NewSendGiftSuccessBean;
import com.brarofen.chatroom.bean.NewSendPacketGiftSuccessBean;
import com.brarofen.chatroom.bean.NextStepBean;
import com.brarofen.chatroom.bean.PetDonateResp;
import com.brarofen.chatroom.bean.RoomSetMenuItem;
import com.brarofen.chatroom.bean.SendRedBean;
import com.brarofen.chatroom.bean.SetPlayInfoBean;
import com.brarofen.chatroom.bean.SummaryTaskBean;
import com.brarofen.chatroom.bean.TaskHistoryBean;
import com.brarofen.chatroom.bean.TrumpetBalanceResp;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.activityroom.SpeedInitiateTeamData;
import com.brarofen.chatroom.bean.activityroom.SpeedRecommendData;
import com.brarofen.chatroom.bean.pay.AlipayRecharge;
import com.brarofen.chatroom.bean.typebean.BaseBean;
import com.brarofen.chatroom.utils.smoba.SmobaRespBean;
import com.brarofen.commonnet.interceptors.CookieJar;
import com.brarofen.commonnet.interceptors.Timeout;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.im.meeting.bean.MeetingWheatStatusBean;
import com.brarofen.pay.WeChatPayData;

import io.reactivex.Observable;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit endpoints of the chat room for gifts, games, wedding, song, pet and activity requests.
 */
public interface ChatRoomService {

    @GET("chatroom/bless?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseBean1> weddingBlessing(@Query("cid") int cid);

    /**
     * The roomId parameter is sent under the query name roomNum.
     */
    @GET("howToPlay/showPop")
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    Observable<EmptyBean> showPopReport(@Query("roomType") int roomType, @Query("roomNum") int roomId);

    /**
     * The query names differ from the parameter names: cid goes out as id, ownerId as uid, and
     * operator as type.
     */
    @GET("sharescreen/mute?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseBean> shareScreenMute(@Query("id") int cid,
                                         @Query("uid") int ownerId,
                                         @Query("type") int operator);

    /**
     * format comes from the caller because the path carries no format=json.
     */
    @GET("diamond/songVote")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseBean> songKingVote(@Query("format") String format,
                                      @Query("cid") int cid,
                                      @Query("uid") int uid);

    /**
     * This shares its path with sendNormalGift but takes fixed parameters and reads only the
     * BaseResp envelope.
     */
    @GET("Diamond/giftMore?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseResp<RespNoData>> sendTruthGift(@Query("cid") int cid, @Query("truth_gift") int truth_gift, @Query("remindLimitConfirmCode") int remindLimitConfirmCode);

    @GET("songpk/button")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseBean> setSongPk(@Query("format") String format,
                                   @Query("cid") int cid);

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

    @GET("playface/afterSend?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> sendPlayfaceAfter(@Query("img_id") int img_id,
                                               @Query("cid") int cid,
                                               @Query("type_id") int type_id);

    /**
     * uids is a single query value, so several ids must already be joined by the caller. format is
     * not fixed in the path and must be supplied.
     */
    @GET("Chatroom/sendPublishReward")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> sendPublishReward(@Query("fid") int fid,
                                               @Query("uids") String uids,
                                               @Query("format") String format);

    /**
     * All values are Strings. Retrofit leaves out any query parameter whose value is null, so a
     * null diamond or num is omitted rather than sent empty.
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
     * cp_uid is a String while cid and type are ints. A null cp_uid drops the parameter.
     */
    @GET("speed/initiateTeam?format=json")
    @Headers("Domain-Name: BASE_URL_ACTIVITY")
    Observable<BaseResp<SpeedInitiateTeamData>> sendSpeedInitiateTeam(
            @Query("cid") int cid,
            @Query("cp_uid") String cp_uid,
            @Query("type") int type);

    @GET("speed/reportVolume?format=json")
    @Headers("Domain-Name: BASE_URL_ACTIVITY")
    Observable<BaseResp<RespNoData>> sendSpeedReportVolume(
            @Query("cid") int cid,
            @Query("volume") int volume);

    @GET("speed/reportWord?format=json")
    @Headers("Domain-Name: BASE_URL_ACTIVITY")
    Observable<BaseResp<RespNoData>> sendSpeedReportWord(
            @Query("cid") int cid,
            @Query("word") String word);

    @GET("speed/teamOperate?format=json")
    @Headers("Domain-Name: BASE_URL_ACTIVITY")
    Observable<BaseResp<RespNoData>> sendSpeedTeamOperate(
            @Query("id") int id,
            @Query("operate") int operate);

    @GET("usernew/sendUserGame?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseBean> sendUserGame(@Query("id") int id,
                                      @Query("cid") int cid,
                                      @Query("token") String token);

    @GET("userinvite/sendWheatInvite")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> sendWheatInvite(@Query("format") String format,
                                             @Query("uid") int uid,
                                             @Query("cid") int cid);

    @GET("Chatroomwxcode/sendWxCode?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp> sendWxCode(@Query("id") int id);

    @GET("userinvite/sendfleetInvite")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> sendfleetInvite(@Query("format") String format,
                                             @Query("uid") int uid,
                                             @Query("cid") int cid);

    /**
     * Retrofit URL-encodes content. A null content leaves the parameter out.
     */
    @GET("Auction/update?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<AuctionUpdateBean> setActionContent(@Query("id") int id,
                                                   @Query("cid") int cid,
                                                   @Query("content") String content);

    @GET("nationalgame/canceljoin?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<ErrorMsgBean> setCancelParticipateGame(@Query("cid") int cid);


    @GET("playface/top")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> setCollectEmotionTop(@Query("format") String format,
                                                  @Query("id") int id);

    /**
     * The uid parameter is sent under the query name id.
     */
    @GET("wedding/setCoupleWheat?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseBean> setCoupleWheat(@Query("cid") int cid, @Query("id") int uid);

    /**
     * Annotation order has no effect in Retrofit. Returning Call means the request runs only when
     * the caller invokes execute or enqueue, whereas an Observable runs on subscribe.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("PetChange/wear?format=json")
    Call<BaseResp<RespNoData>> setCurShowPet(@Query("cid") int cid, @Query("petId") int petId, @Query("level") int level);

    @Headers("Domain-Name: BASE_URL_PAPI")
    @POST("Chatroom/setEffectsBlocking?format=json")
    Observable<BaseResp<RoomSetMenuItem>> setEffectsBlocking(@Query("cid") int cid);

    @GET("truth/setFailUser?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<ErrorMsgBean> setFailUser(@Query("cid") int cid, @Query("uid") int uid);

    @GET("truth/gameEnd?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<ErrorMsgBean> setGameEnd(@Query("cid") int cid);

    @GET("user/setGiftRemindSetting")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> setGiftRemindSetting(@Query("format") String format);


    @GET("ktv/setOriginalSwitch?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseResp<RespNoData>> setKtvRoomOriginalSwitch(@Query("cid") int cid,
                                                              @Query("switch") int isOriginal);

    @GET("ktv/setPersonSound?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseResp<RespNoData>> setKtvRoomPersonSound(@Query("cid") int cid,
                                                           @Query("sound_id") String songId);

    @GET("ktv/setScoreSwitch?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseResp<RespNoData>> setKtvRoomScoreSwitch(@Query("cid") int cid,
                                                           @Query("switch") int isOpenScore);

    /**
     * sound_id is the same query name that setKtvRoomPersonSound uses. Here it is fed from the
     * parameter named volume.
     */
    @GET("ktv/setSound?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseResp<RespNoData>> setKtvRoomSound(@Query("cid") int cid,
                                                     @Query("sound_id") String volume);

    /**
     * status is a String here, whereas setMeetingWheatStatus sends an int under the name action.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Meeting/setMeetingSpeakingStatus?format=json")
    Call<BaseResp<EmptyBean>> setMeetingSpeakingStatus(@Query("id") String toUid, @Query("group_id") String groupId,
                                                       @Query("status") String status
    );

    /**
     * The int parameter named status goes out as the query parameter action.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Meeting/setMeetingWheatStatus?format=json")
    Call<BaseResp<MeetingWheatStatusBean>> setMeetingWheatStatus(@Query("id") String toUid, @Query("group_id") String groupId,
                                                                 @Query("action") int status
    );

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
     * ids and content are single strings that Retrofit URL-encodes. A null value drops that
     * parameter.
     */
    @GET("Teacher/setNamingV1")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> setNaming(@Query("format") String format,
                                       @Query("ids") String ids,
                                       @Query("content") String content);

    @GET("nationalgame/join?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<ErrorMsgBean> setParticipateGame(@Query("cid") int cid);


    @GET("Gift/setPlay")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<SetPlayInfoBean> setPlayInfo(@Query("format") String format,
                                            @Query("cid") int cid,
                                            @Query("typeid") int typeid);

    @GET("truth/setPunishStatus?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseResp<RespNoData>> setPunishStatus(@Query("cid") int cid, @Query("status") int status);

    @GET("bng/api/game/setReadyState?format=json")
    @Headers("Domain-Name: BASE_URL_PLATFORM_GAME")
    Observable<BaseResp<RespNoData>> setReadyState(@Query("cid") int cid, @Query("state") int state);

    /**
     * globalGameId and gameId are longs, while cid and state stay int.
     */
    @GET("bng/api/game/setSatisfiedState?format=json")
    @Headers("Domain-Name: BASE_URL_PLATFORM_GAME")
    Observable<BaseResp<RespNoData>> setSatisfiedState(@Query("cid") int cid,
                                                       @Query("globalGameId") long globalGameId,
                                                       @Query("gameId") long gameId,
                                                       @Query("state") int state);

    /**
     * A call with an int first argument binds to this overload, which answers with BaseResp; the
     * String overload below answers with ErrorMsgBean.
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
     * Overload of the form-encoded setSongFleetInfo above; Java picks it by the first argument
     * type, a String format here and an int cid there. It posts to a different path, sends format
     * as a form field instead of in the URL, and its last field is table_type rather than
     * room_live_game.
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

    @GET("Agora/setSongPlay?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseBean> setSongPlay(@Query("cid") int cid, @Query("song_code") String song_code);

    /**
     * tagIds is one query value, so multiple tags must arrive already joined.
     */
    @GET("bgm/setSongTagsUser?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<RespNoData>> setSongTagsUser(@Query("tagIds") String tagIds);

    @GET("nationalgame/button?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<ErrorMsgBean> setStartGame(@Query("cid") int cid);

    /**
     * The response wraps NationalGameSupportTeamBean in BaseBean1, unlike the other nationalgame
     * calls, which return ErrorMsgBean.
     */
    @GET("diamond/supportTeam?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseBean1<NationalGameSupportTeamBean>> setSupportTeamGame(@Query("cid") int cid, @Query("team_id") int team_id);

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("bgm/setWorkBgm?format=json")
    Call<BaseResp<RespNoData>> setWorkBgm(@Query("songCode") String songCode, @Query("playlistId") String playlistId);

    @GET("truth/showNumber?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<ErrorMsgBean> showNumber(@Query("cid") int cid);

    @GET("Chatroom/clockIn?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseResp> singerSignInAction(@Query("cid") int cid);

    /**
     * The argument order is difficultyId then themeId, the reverse of situationPuzzleStart, so
     * positional ints are easy to swap between the two calls.
     */
    @GET("game-openapi/turtle-soup/conf/change/event?format=json")
    @Headers("Domain-Name: BASE_URL_SITUATION_PUZZLE")
    Observable<BaseResp<RespNoData>> situationPuzzleChangeType(@Query("roomId") int cid,
                                                               @Query("difficultyId") int difficultyId,
                                                               @Query("themeId") int themeId,
                                                               @Query("modelType") int modelType,
                                                               @Query("aiPrompt") int aiPrompt);

    /**
     * The argument order is theme then difficulty, the reverse of situationPuzzleChangeType, and
     * the query names drop the Id suffix. Both methods send cid as roomId.
     */
    @GET("game-openapi/turtle-soup/game/start?format=json")
    @Headers("Domain-Name: BASE_URL_SITUATION_PUZZLE")
    Observable<BaseResp<RespNoData>> situationPuzzleStart(@Query("roomId") int cid,
                                                          @Query("theme") int theme,
                                                          @Query("difficulty") int difficulty,
                                                          @Query("modelType") int modelType,
                                                          @Query("aiPrompt") int aiPrompt);

    @GET("ktv/change?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<ErrorMsgBean> songChange(@Query("cid") int cid,
                                        @Query("order_id") int order_id);

    /**
     * kw is URL-encoded by Retrofit. A null kw omits the parameter.
     */
    @GET("speed/searchUser?format=json")
    @Headers("Domain-Name: BASE_URL_ACTIVITY")
    Observable<BaseResp<SpeedRecommendData>> speedInviteSearch(@Query("kw") String kw,
                                                               @Query("cid") int cid);

    @GET("minigame/startGame?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<ErrorMsgBean> startSongGame(@Query("cid") int cid,
                                           @Query("gameId") int gameId,
                                           @Query("playId") int playId);

    @GET("truth/startGame?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<ErrorMsgBean> startGame(@Query("cid") int cid);

    /**
     * type is a String here, and a null value drops it from the query.
     */
    @GET("Chatroom/startMatch?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseBean1<String>> startMatch(@Query("cid") int cid, @Query("type") String type);

    @GET("bng/api/game/start?format=json")
    @Headers("Domain-Name: BASE_URL_PLATFORM_GAME")
    Observable<BaseResp<RespNoData>> startNumberGame(@Query("cid") int cid,
                                                     @Query("numberItemId") int numberItemId);

    @GET("sing/startSing?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<WebRoomDetailsBean.RecordConfig>> startSing(@Query("cid") int cid);

    @GET("Chatroom/startgame?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseResp<RespNoData>> startTeamGame(@Query("cid") int cid);

    @FormUrlEncoded
    @POST("howToPlay/result")
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    Call<BaseResp<RespNoData>> submitNineAnswer(@Field("ispass") int ispass);

    /**
     * The 4-second value is per this request. The wait applies only here and leaves the other
     * endpoints unchanged.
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
     * answers is sent as one form-encoded string, so any structure inside it is up to the caller.
     */
    @FormUrlEncoded
    @POST("howToPlay/submit")
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    Call<BaseResp<RespNoData>> submitWolfDanUpgradeAnswers(@Field("answers") String answers);

    @FormUrlEncoded
    @POST("Sports/success&format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> successYunDing(@Field("img") String img);

    @GET("Captain/summary")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<SummaryTaskBean> summaryTask(@Query("format") String format);

    /**
     * The money amount goes last here and is sent as money, while the moneyType string travels in
     * the parameter named diamond.
     */
    @GET("PetChange/buyPay?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<RespNoData>> switchPetBuyPet(@Query("cid") int cid, @Query("petId") int petId, @Query("moneyType") String diamond, @Query("money") int change_money);

    /**
     * The argument order differs from switchPetBuyPet: money comes first here and cid, petId
     * follow. The moneyType value is passed through the parameter named diamond.
     */
    @GET("PetChange/crowdPay?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<PetDonateResp>> switchPetDonate(@Query("money") int money, @Query("moneyType") String diamond, @Query("cid") int cid, @Query("petId") int petId, @Query("isCrowdNotice") int isCrowdNotice);

    @GET("Newpersonguidance/history")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<TaskHistoryBean> taskHistory(@Query("format") String format);

    /**
     * A null riskErrorNo or riskErrorMsg is left out of the query rather than sent empty.
     */
    @GET("Face/riskCertifyCallback?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> tencentRiskCertifyCallback(@Query("orderNo") String orderNo, @Query("global") int global, @Query("riskErrorNo") String riskErrorNo, @Query("riskErrorMsg") String riskErrorMsg);

    @GET("trumpet/getAllBalanceWithBroadcast?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<TrumpetBalanceResp>> trumpetBalance(
            @Query("cid") int cid
    );

    @GET
    Observable<SmobaRespBean> unBindSmoba(@Url String userInfo);

    @GET("v1.active/userDailyActivityFlushSocket?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> userDailyActivityFlushSocket(@Query("cid") int cid);

    /**
     * The parameter named type fills the format query value.
     */
    @GET("usernew/useropenZPack")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> useropenZPack(@Query("format") String type,
                                           @Query("id") int id);

    /**
     * type is sent under the query name platform.
     */
    @GET("Nobility/packpay?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> vipGiftPackpay(@Query("platform") int type, @Query("uid") int uid, @Query("tid") int tid);

    /**
     * wechatPay, wxpay1 and wxpayGame share this path and key and differ only in response type and
     * in whether extends is sent. The trailing slash is part of the path. Because extends is a
     * Java keyword, the parameter is named extends1.
     */
    @GET("wxpay/pay/")
    @Headers("Domain-Name: BASE_URL_PAY")
    Observable<BaseResp<WeChatPayData>> wechatPay(@Query("format") String format,
                                                  @Query("aid") String aid,
                                                  @Query("typeid") int typeid,
                                                  @Query("extends") String extends1,
                                                  @Query("rechargeSuredVersion") int rechargeSuredVersion
    );

    @GET("wedding/finish?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseBean> weddingFinish(@Query("cid") int cid);

    @GET("wedding/nextStage?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseBean> weddingNextStage(@Query("cid") int cid);

    @GET("wedding/clearWheat?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseBean> weddingRoomClearWheat(@Query("cid") int cid);

    @GET("wedding/nextStep?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<NextStepBean> weddingRoomNextStep(@Query("cid") int cid);

    /**
     * Unlike wechatPay and wxpayGame, this variant sends no extends parameter.
     */
    @GET("wxpay/pay/")
    @Headers("Domain-Name: BASE_URL_PAY")
    Observable<AlipayRecharge> wxpay1(@Query("format") String format,
                                      @Query("aid") String aid,
                                      @Query("typeid") int typeid,
                                      @Query("rechargeSuredVersion") int rechargeSuredVersion);

    @GET("wxpay/pay/")
    @Headers("Domain-Name: BASE_URL_PAY")
    Observable<AlipayRecharge> wxpayGame(@Query("format") String format,
                                         @Query("aid") String aid,
                                         @Query("typeid") int typeid,
                                         @Query("extends") String extends1,
                                         @Query("rechargeSuredVersion") int rechargeSuredVersion);
}
