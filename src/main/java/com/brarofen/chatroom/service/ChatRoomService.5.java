package com.brarofen.chatroom.service;
import com.brarofen.chatroom.bean.BaseBean1;
import com.brarofen.chatroom.bean.BaseListBean1;
import com.brarofen.chatroom.bean.CaptainNewcomerTaskRemindBean;
import com.brarofen.chatroom.bean.ChatUserArray;
import com.brarofen.chatroom.bean.EmptyBean;
import com.brarofen.chatroom.bean.ErrorCodeMessageBean;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.GameRedNumBean;
import com.brarofen.chatroom.bean.GetRedEnvelopeBean;
import com.brarofen.chatroom.bean.GtGetPhoneCodeBean;
import com.brarofen.chatroom.bean.IsAwardBean;
import com.brarofen.chatroom.bean.IsNewUserBean;
import com.brarofen.chatroom.bean.IsVipFleetBean;
import com.brarofen.chatroom.bean.ItemChatRoomInfoBean;
import com.brarofen.chatroom.bean.KingTeamAudioMsgLikeResult;
import com.brarofen.chatroom.bean.KtvMusicSongListBean;
import com.brarofen.chatroom.bean.NewSendGiftSuccessBean;
import com.brarofen.chatroom.bean.NewSendPacketGiftSuccessBean;
import com.brarofen.chatroom.bean.NewcomerRecommendationBean;
import com.brarofen.chatroom.bean.OpenBoxBean;
import com.brarofen.chatroom.bean.OpenGoldProcessBean;
import com.brarofen.chatroom.bean.PlayAppBean;
import com.brarofen.chatroom.bean.PopInviteBean;
import com.brarofen.chatroom.bean.QuestionnaireBean;
import com.brarofen.chatroom.bean.SharedInfoBean;
import com.brarofen.chatroom.bean.SituationPuzzleHostReplay;
import com.brarofen.chatroom.bean.UserZPackBean;
import com.brarofen.chatroom.bean.VideoStreamBean;
import com.brarofen.chatroom.bean.VipGiftPackBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.WelcomeFleetMoneyCheck;
import com.brarofen.chatroom.bean.YingXinInfo;
import com.brarofen.chatroom.bean.YsdMusicUserBean;
import com.brarofen.chatroom.bean.YuEBean;
import com.brarofen.chatroom.bean.socket.PublishListBean;
import com.brarofen.chatroom.bean.socket.WheatListBean;
import com.brarofen.chatroom.bean.typebean.BaseBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type42;
import com.brarofen.chatroom.bean.typebean.WheatAvatrBean;
import com.brarofen.chatroom.utils.music.TwMusicBean;
import com.brarofen.commonnet.interceptors.CookieJar;
import com.brarofen.commonnet.interceptors.Timeout;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.game.bean.WolfGameLoadingEntity;

import io.reactivex.Observable;
import java.util.List;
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
    /*语音房厅部分***************************************************************************************************************/


    @POST("Chatroom/getUserInfo")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ChatUserArray> getUserInfo(@Query("uids") String userIds, @Query("format") String format,@Query(value = "cid") int game,@Query(value = "ver") String ver);

    /**
     * Same endpoint as the overload above, minus the cid argument. Here no "cid" key is sent at
     * all, which differs from sending cid=0. Both overloads are POSTs that carry everything in the
     * query string.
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
     * Returns the list inside BaseResp, keyed by room (cid) and template (tplId). Both ints are
     * always sent.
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
     * No format is fixed in the path, so the caller's format argument is the only one. A null
     * format sends none.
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
     * Takes no arguments. The request depends only on the fixed format=json and whatever the
     * client adds to every call.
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
     * A separate endpoint from usernew/getZPack above (getuserZPack, not getZPack). It takes the
     * pack id and a caller-supplied format, and returns UserZPackBean rather than BaseBean1.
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
     * timestamp is an int, so it can hold epoch seconds (up to 2147483647) but not epoch
     * milliseconds. Narrowing a value near 1.7e12 to int would wrap to a wrong number. reason is a
     * String, so a null reason drops that key.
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
     * Sends only the room id. The path is under truth/ even though the host key is BASE_URL_PAPI.
     */
    @GET("truth/giveRedPacket?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<GameRedNumBean>> giveRedPacket(@Query(value = "cid") int chatroom_id);

    /**
     * Shares the v3.era host and hero_id with helpChooseHero, but hits grabRequest and sends no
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

    @GET("api/sendTGID.ashx")
    @CookieJar
    @Headers({"Domain-Name: BASE_URL_USER"})
    Observable<EmptyBean> gtGetTGID();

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
     * The seat position goes out under the key "number".
     */
    @GET("wedding/guessLip?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseBean> guessLip(@Query(value = "cid") int chatroom_id, @Query(value = "number") int videoSeatPosition);

    /**
     * platform is a String here, so null omits it. In inviteJoinTeam the platform is an int and is
     * always sent.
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
     * Same path family as grabRequest, but calls grab and adds uid, so the choice is made for the
     * given user.
     */
    @GET("v3.era/grab?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<RespNoData>> helpChooseHero(
            @Query(value = "cid") int chatroom_id,
            @Query(value = "hero_id") int hero_id,
            @Query("uid") int uid);

    /**
     * A like on the item with this id. The result comes back typed as KingTeamAudioMsgLikeResult
     * inside BaseResp.
     */
    @GET("activity.hokherov2/like?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<KingTeamAudioMsgLikeResult>> hokherov2(@Query("id") int id);

    /**
     * Returns raw BaseBean1 with no type argument, so the data payload has no compile-time type.
     * Callers that read it need an unchecked cast.
     */
    @GET("Auction/end?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseBean1> hostAuctionEndAction(@Query("cid") int chatroom_id);

    /**
     * Counterpart of hostAuctionEndAction, with the same raw BaseBean1 result and the same single
     * cid argument.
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
     * platform is an int here, unlike the other Newpersonguidance calls, which pass it as a
     * String. status and inviteid are always sent, 0 included.
     */
    @GET("Newpersonguidance/invite")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorMsgBean> inviteJoinTeam(@Query("uid") int uid,
                                            @Query("inviteid") int inviteid,
                                            @Query("status") int status,
                                            @Query("format") String format,
                                            @Query("platform") int platform);

    /**
     * format comes from the caller. The path fixes none.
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
     * The only argument is sent under the key "test". Being an int, it is present on every
     * request.
     */
    @GET("captain/isaward?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<IsAwardBean> isAward(@Query("test") int test);

    /**
     * Returns PlayAppBean. format is caller-supplied, and a null leaves the request with no format
     * key.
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
     * Enrolment endpoint of the Newpersonguidance group. guidanceNewPersonTask and
     * newcomerRecommendation use the same two String keys, format and platform.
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
     * Leave call on the v1.king path that joinKingMatch also uses. It returns ErrorMsgBean rather
     * than the DataBean wrapper.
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
     * The path is truth/countdown, whatever the method name says. Only the room id is sent.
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
     * The path already fixes format=json, and the format argument is appended as a second "format"
     * value. A null format leaves only the fixed one. gift_box_num goes out as "num" and yyid as
     * "tid". is_buy is always sent.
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
     * First of three openGiftBox overloads on the same URL. They differ only in arity: 11
     * arguments here, 13 with pay_confirm and pay_sure, and 15 with extend_params and
     * remindLimitConfirmCode. Despite its name, treasureBoxId is sent as "num". format is sent
     * twice, as in openBlindBox.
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
     * Adds pay_confirm and pay_sure. Since both are ints, a 0 is sent explicitly, which differs
     * from the 11-argument overload where the keys are absent.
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
     * The full form, with extend_params and remindLimitConfirmCode. A null extend_params is
     * omitted, but remindLimitConfirmCode is always present.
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
     * The argument named uid is sent as "tid", and to_user_ids as "imuid". This overload sends
     * neither pay_confirm nor pay_sure.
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
     * Same endpoint with pay_confirm and pay_sure passed by the caller. giftNewMore's confirm
     * overload instead fixes pay_confirm=1 in its path.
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


}
