package com.brarofen.chatroom.service;
import com.brarofen.chatroom.bean.BaseBean1;
import com.brarofen.chatroom.bean.DrawLikesStatusBean;
import com.brarofen.chatroom.bean.EmptyBean;
import com.brarofen.chatroom.bean.ErrorBean;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.GoRunFleetBean;
import com.brarofen.chatroom.bean.KtvMusicSongListBean;
import com.brarofen.chatroom.bean.NewPersonTaskBean;
import com.brarofen.chatroom.bean.OpenTaskBean;
import com.brarofen.chatroom.bean.PhoneCodeBean;
import com.brarofen.chatroom.bean.ReplayGiftBean;
import com.brarofen.chatroom.bean.ReportCodes;
import com.brarofen.chatroom.bean.SaibaoGameStatus;
import com.brarofen.chatroom.bean.SituationPuzzleQuestion;
import com.brarofen.chatroom.bean.StateBean;
import com.brarofen.chatroom.bean.VipRoomCountStatusRoomBean;
import com.brarofen.chatroom.bean.message.OpenRedBean;
import com.brarofen.chatroom.bean.socket.RunGameLiveBean;
import com.brarofen.chatroom.bean.socket.WheatListBean;
import com.brarofen.chatroom.bean.typebean.BaseBean;
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSearchResp;
import com.brarofen.commonnet.interceptors.Timeout;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.game.bean.ShopsInfoBean;

import io.reactivex.Observable;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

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
     * pre-fetch the wheat list of a channel
     */
    @Headers("Domain-Name: BASE_URL_YLOCAL")
    @Timeout(value = 3, unit = TimeUnit.SECONDS)
    @GET("chat/getWheatList?format=json&typeid=1&init=2")
    Observable<WheatListBean> preGetWheatList(@Query("channel") String channel);

    /**
     * format is supplied by the caller instead of being fixed in the path, so a null value drops
     * it from the query.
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
     * The RequestBody goes out exactly as built, with whatever media type the caller gave it.
     * format=json stays fixed in the URL.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @POST("yinsuda_v2/reportDot?format=json")
    Observable<ErrorMsgBean> reportYsdDot(@Body RequestBody body);

    /**
     * The Content-Type declared here sets the media type of the body the converter produces from
     * SituationPuzzleQuestion. Removing it leaves the converter's own media type in place.
     */
    @Headers({"Domain-Name: BASE_URL_SITUATION_PUZZLE", "Content-Type: application/json;charset=UTF-8"})
    @POST("game-openapi/turtle-soup/question/submit?format=json")
    Observable<BaseResp<RespNoData>> questionSubmit(@Body SituationPuzzleQuestion situationPuzzleQuestion);

    /**
     * Device identifiers are Strings, so any that are null are dropped from the query. actid is an
     * int and is always present.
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
     * This has the same shape as openTask below: one caller-supplied format value, a different
     * path and a different response type.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Captain/give")
    Observable<ErrorMsgBean> receiveTask(@Query("format") String format);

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
     * token is a query parameter, so it is part of the request URL, not the body.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Diamond/giveRed")
    Observable<OpenRedBean> openRed(@Query("format") String format, @Query("token") String token);

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("sharescreen/openShare?format=json")
    Observable<BaseBean> openShareScreen(@Query("id") int id);

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("v3.pick_star/like?format=json")
    Observable<ErrorMsgBean> pickStarLike(@Query("like_uid") int like_uid, @Query("status") int status);

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("v3.era/preSelectHero?format=json")
    Observable<BaseResp<RespNoData>> preSelectHero(@Query("cid") int cid, @Query("hero_id") int hero_id);

    /**
     * This has the same shape as prepareTeamGame3 below. Only the path differs, and both send just
     * cid.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("warband/prepare?format=json")
    Observable<BaseResp<RespNoData>> prepareTeamGame(@Query("cid") int cid);

    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("golden/prepare?format=json")
    Observable<BaseResp<RespNoData>> prepareTeamGame3(@Query("cid") int cid);

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("pubg/checkBind?format=json")
    Observable<BaseResp<SaibaoGameStatus>> pubgCheckBind(@Query("cid") int cid);

    /**
     * This takes no arguments, so the request carries only format=json.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("pubg/unbind?format=json")
    Observable<BaseResp<SaibaoGameStatus>> pubgSwitchBind();

    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Chatroom/quitAppTemp?format=json")
    Observable<ErrorMsgBean> quitAppTemp(@Query("channel") String channel, @Query("welcome_sure") int welcome_sure);

    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("chorus/quit?format=json")
    Observable<BaseResp<EmptyBean>> quitChorus(@Query("cid") int cid, @Query("song_code") String song_code);

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("welcome/receiveTaskReward")
    Observable<NewPersonTaskBean> receiveTaskReward(@Query("format") String format, @Query("typeid") String typeid);

    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("wallet/setRechargeSuredFlag?format=json")
    Observable<ErrorMsgBean> rechargeSureFlag(@Query("format") String format, @Query("money") String money);

    /**
     * "int" is a Java keyword, so the parameter is named intValue while the server still receives
     * the query name "int".
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Teacher/cancelConfession")
    Observable<ErrorBean> removeBiaoBai(@Query("format") String format, @Query("teacherid") int teacherid,
                                        @Query("int") int intValue, @Query("platform") int platform,
                                        @Query("tid") int tid);

    /**
     * This returns a Call rather than an Observable. Nothing is sent until execute() or enqueue()
     * runs, and a Call can run only once; clone() it to send again.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("bgm/renamePlaylist?format=json")
    Call<BaseResp<RespNoData>> renamePlaylist(@Query("name") String name, @Query("playlistId") String playlistId);

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("gift/giftRebroadcast?format=json")
    Observable<ReplayGiftBean> replayGift(@Query("gift_user_id") int gift_user_id);

    /**
     * The query name is "timesamp" exactly as written. The server matches on that string, so it
     * must not be altered.
     */
    @Headers("Domain-Name: BASE_URL_YAPI_REPORT")
    @GET("Voicesendlog/addVoicelog?format=json")
    Observable<ErrorBean> reportCurrentVoice(@Query("cid") int cid, @Query("uid") int uid, @Query("time") int time,
                                             @Query("timesamp") String timesamp, @Query("value") String value,
                                             @Query("platform") String platform);

    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("chorus/reportDownload?format=json")
    Observable<BaseResp<EmptyBean>> reportDownload(@Query("cid") int cid, @Query("song_code") String song_code);

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("fleet/reportFleetWaitAdd?format=json")
    Observable<ShopsInfoBean> reportFleetWaitAdd(@Query("fid") int fid, @Query("uid") int uid);

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("fleet/reportFleetWaitVoice?format=json")
    Observable<ErrorBean> reportFleetWaitVoice(@Query("fid") int fid, @Query("volume") String volume);

    @Headers("Domain-Name: ")
    @GET("https://report.app.example/v.gif")
    Call<ResponseBody> reportFullGiftEvens(@Query("type") String type, @Query("giftid") String giftid,
                                           @Query("cid") String cid, @Query("uid") String uid,
                                           @Query("teacherid") String teacherid, @Query("selfuid") String selfuid,
                                           @Query("msg") String msg);

    /**
     * format comes from the caller here, whereas the sibling minigame calls fix format=json in the
     * path.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("minigame/reportGuessSongScore")
    Observable<ErrorMsgBean> reportGuessSongScore(@Query("format") String format, @Query("cid") int cid,
                                                  @Query("playId") int playId, @Query("score") int score,
                                                  @Query("songCode") String songCode, @Query("lineIndex") int lineIndex);

    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("chorus/reportHandClap?format=json")
    Observable<ErrorMsgBean> reportHandClap(@Query("cid") int cid, @Query("song_code") String song_code);

    @FormUrlEncoded
    @Headers("Domain-Name: BASE_URL_Y_API")
    @POST("Teacher/tipoff?format=json")
    Observable<ReportCodes> reportInfo(@Field("teacherid") int teacherid, @Field("reson") String reson,
                                       @Field("dtid") int dtid, @Field("typeid") String typeid,
                                       @Field("images") String images);

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("userinvite/reportKillInvite?format=json")
    Observable<BaseBean> reportKillInvite(@Query("fid") int fid, @Query("type") int type, @Query("gameid") int gameid);

    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("ktv/download?format=json")
    Observable<BaseResp<EmptyBean>> reportKtvDownload(@Query("cid") int cid, @Query("song_code") String song_code);

    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("ktv/reportScore?format=json")
    Observable<ErrorMsgBean> reportKtvScore(@Query("cid") int cid, @Query("order_id") int order_id,
                                            @Query("sentence_id") String sentence_id, @Query("score") int score);

    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("ktv/reportVolume?format=json")
    Observable<ErrorMsgBean> reportKtvVolume(@Query("cid") int cid, @Query("order_id") int order_id,
                                             @Query("volume") int volume);

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("dot/reportLeaveRoom?format=json")
    Observable<ErrorMsgBean> reportLeaveRoom(@Query("cid") int cid);

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Report/msgRecall?format=json")
    Observable<EmptyBean> reportMsgRecall(@Query("cid") int cid, @Query("sessionid") String sessionid);

    /**
     * Both quality values are plain ints and are always sent. The path is fixed with no format
     * parameter.
     */
    @Headers("Domain-Name: BASE_URL_VOL_REPORT")
    @GET("net-report.gif")
    Observable<EmptyBean> reportNetworkQuality(@Query("cid") int cid, @Query("uid") int uid,
                                               @Query("uplinkNetworkQuality") int uplinkNetworkQuality,
                                               @Query("downlinkNetworkQuality") int downlinkNetworkQuality);

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("userinvite/reportNoShowBuildInviteTips?format=json")
    Observable<BaseResp<StateBean>> reportNotifyPop(@Query("state") int state);

    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("ktv/end?format=json")
    Observable<ErrorMsgBean> reportPlayEnd(@Query("cid") int cid, @Query("order_id") int order_id);

    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("ktv/reportProgress?format=json")
    Observable<ErrorMsgBean> reportProgress(@Query("cid") int cid, @Query("order_id") int order_id,
                                            @Query("progress") int progress);

    /**
     * This is the same volume report as reportVoice below, sent to a different path with an extra
     * apiver value. volume is passed as a String in both.
     */
    @Headers("Domain-Name: BASE_URL_VOL_REPORT")
    @GET("vol-report-v2.gif")
    Observable<EmptyBean> reportRemoteVolume(@Query("cid") int cid, @Query("uid") int uid,
                                             @Query("volume") String volume, @Query("apiver") int apiver);

    /**
     * vid is a long, so ids beyond the int range are passed unchanged. content and images are
     * encoded like any other query value.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Compliant/report?format=json")
    Observable<ErrorMsgBean> reportRoomOrUser(@Query("content") String content, @Query("tagid") int tagid,
                                              @Query("typeid") int typeid, @Query("vid") long vid,
                                              @Query("images") String images, @Query("cid") int cid);

    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("chorus/reportScore?format=json")
    Observable<ErrorMsgBean> reportScore(@Query("cid") int cid, @Query("song_code") String song_code,
                                         @Query("sentence_id") String sentence_id, @Query("score") int score);

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("share/reportShareRoomH5?format=json")
    Observable<ErrorMsgBean> reportShareRoomH5(@Query("uid") int uid, @Query("data") String data);

    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("minigame/reportSingScore?format=json")
    Observable<ErrorMsgBean> reportSingScore(@Query("cid") int cid, @Query("songCode") String songCode,
                                             @Query("gameId") int gameId, @Query("playId") int playId,
                                             @Query("lineIndex") String lineIndex, @Query("score") int score);

    /**
     * BaseResp is used without a type argument, so whatever payload it holds has no compile-time
     * type.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Chatroom/uploadSongRecord?format=json")
    Observable<BaseResp> reportSingerSignInInfo(@Query("cid") int cid, @Query("file") String file);

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("sharescreen/reportStreamState?format=json")
    Observable<ErrorMsgBean> reportStreamState(@Query("id") int id);

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("tips/recInRoom?format=json")
    Observable<ErrorMsgBean> reportTxcNewUserEven(@Query("typeid") String typeid);

    /**
     * This takes only cid, uid and volume. The apiver-carrying variant is reportRemoteVolume.
     */
    @Headers("Domain-Name: BASE_URL_VOL_REPORT")
    @GET("vol-report.gif")
    Observable<EmptyBean> reportVoice(@Query("cid") int cid, @Query("uid") int uid, @Query("volume") String volume);

    /**
     * This overload and the next one share a name but hit different hosts and paths. Java picks
     * between them by argument types: four ints go here, and an int, a String and an int go to the
     * chorus endpoint. Changing an argument's type can silently switch the endpoint.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("nationalgame/reportVolume?format=json")
    Observable<ErrorMsgBean> reportVolume(@Query("cid") int cid, @Query("base_id") int base_id,
                                          @Query("team_id") int team_id, @Query("volume") int volume);

    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("chorus/reportVolume?format=json")
    Observable<ErrorMsgBean> reportVolume(@Query("cid") int cid, @Query("song_code") String song_code,
                                          @Query("volume") int volume);

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Report/volume?format=json")
    Observable<ErrorBean> reportVolumeVoice(@Query("cid") int cid, @Query("roleid") int roleid,
                                            @Query("local_type") int local_type, @Query("remote_type") int remote_type);

    /**
     * "switch" is a Java keyword, so the value travels under the query name "switch" from a
     * parameter called switchValue.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("ktv/reportWheat?format=json")
    Observable<ErrorMsgBean> reportWheat(@Query("cid") int cid, @Query("switch") int switchValue);

    @FormUrlEncoded
    @Headers({"Domain-Name: BASE_URL_PASSPORT", "Content-Type:application/x-www-form-urlencoded",
            "Referer: https://www.app.example"})
    @POST("Auth/requestCode")
    Observable<PhoneCodeBean> requestCode(@Field("data") String data, @Query("format") String format);

    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Drawsomething/setOutGame?format=json")
    Observable<BaseBean1> requestPrepareGame(@Query("cid") int cid, @Query("uid") int uid, @Query("type") int type,
                                             @Query("tryAgain") int tryAgain);

    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Drawsomething/refresnWords?format=json")
    Observable<BaseBean1> requestRefreshWords(@Query("cid") int cid, @Query("uid") int uid);

    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Drawsomething/wordSelection?format=json")
    Observable<BaseBean1> requestSelectWord(@Query("cid") int cid, @Query("wordIndex") int wordIndex);

    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Drawsomething/like?format=json")
    Observable<BaseBean1> requestWhiteBoardLike(@Query("cid") int cid, @Query("likeUid") int likeUid);

    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Drawsomething/likeStatus?format=json")
    Observable<DrawLikesStatusBean> requestWhiteBoardLikeStatus(@Query("cid") int cid, @Query("likeUid") int likeUid);

    /**
     * cid is the only input, and the response is parsed as VipRoomCountStatusRoomBean.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Chatroom/getChannelTime?format=json")
    Observable<VipRoomCountStatusRoomBean> resumeVipCountdownStatus(@Query("cid") int cid);

    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("minigame/resurrectSelf?format=json")
    Observable<ErrorMsgBean> resurrectSelf(@Query("cid") int cid, @Query("gameId") int gameId, @Query("playId") int playId);

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("api/riskShowNodity?format=json")
    Observable<EmptyBean> riskShowNodity(@Query("type") int type);

    /**
     * port is sent as an int query value alongside cid and fid.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Chatroom/runFleet?format=json")
    Observable<GoRunFleetBean> runFleet(@Query("cid") int cid, @Query("fid") int fid, @Query("port") int port);

    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("chatroom/runFleetAgain?format=json")
    Observable<BaseBean> runFleetAgain(@Query("cid") int cid);

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("saibao/checkUserBind?format=json")
    Observable<BaseResp<RespNoData>> saiBaoCheckUserBind(@Query("cid") int cid, @Query("type") String type);

    /**
     * This is a Call as well, so it must be executed or enqueued, and only once per instance. page
     * and limit are ints, so both are always in the query.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("bgm/search?format=json")
    Call<BaseResp<BgmNetSearchResp>> searchSongList(@Query("keyword") String keyword, @Query("page") int page,
                                                    @Query("limit") int limit);

    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Agora/searchSongYjx?format=json")
    Observable<KtvMusicSongListBean> searchSongListYjx(@Query("kw") String kw);

    /**
     * All three song searches take one kw String and return KtvMusicSongListBean. They differ only
     * in host key and path, and a null kw is omitted from the query.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("yinsuda/searchSong?format=json")
    Observable<KtvMusicSongListBean> searchYsdSong(@Query("kw") String kw);

    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Agora/searchZegoSong?format=json")
    Observable<KtvMusicSongListBean> searchZegoSong(@Query("kw") String kw);

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("v3.era/selectEra?format=json")
    Observable<BaseResp<RespNoData>> selectEra(@Query("cid") int cid, @Query("era_id") int era_id);

    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("truth/selectGame?format=json")
    Observable<ErrorMsgBean> selectGame(@Query("cid") int cid, @Query("game_id") int game_id);

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("v3.era/selectHero?format=json")
    Observable<BaseResp<RespNoData>> selectHero(@Query("cid") int cid, @Query("hero_id") int hero_id);

    /**
     * Both game ids are longs, so they carry values past the int range. The other three values are
     * ints.
     */
    @Headers("Domain-Name: BASE_URL_PLATFORM_GAME")
    @GET("bng/api/game/selectQuestion?format=json")
    Observable<BaseResp<RespNoData>> selectQuestion(@Query("cid") int cid, @Query("globalGameId") long globalGameId,
                                                    @Query("gameId") long gameId, @Query("penaltyType") int penaltyType,
                                                    @Query("guestionId") int questionId);

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("userinvite/sendFleetInviteBack?format=json")
    Observable<ErrorMsgBean> sendFleetInviteBack(@Query("cid") int cid, @Query("uid") int uid);

    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("truth/countdown?format=json")
    Observable<ErrorMsgBean> sendGameCountdown(@Query("cid") int cid);

    /**
     * The ErrorMsgBean arrives wrapped in BaseResp here, whereas most calls in this interface
     * return ErrorMsgBean directly.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("fleetinvite/sendInviteIm?format=json")
    Observable<BaseResp<ErrorMsgBean>> sendInviteIm(@Query("fid") int fid, @Query("uid") int uid);
}
