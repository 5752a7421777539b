package com.brarofen.chatroom.service;
import com.brarofen.chatroom.bean.AmnestyInfoBean;
import com.brarofen.chatroom.bean.AudioEffectResp;
import com.brarofen.chatroom.bean.BaseBean1;
import com.brarofen.chatroom.bean.BaseListBean1;
import com.brarofen.chatroom.bean.CommonGameRoomRankBean;
import com.brarofen.chatroom.bean.CompetitionScheduleBean;
import com.brarofen.chatroom.bean.EnterGameInfo;
import com.brarofen.chatroom.bean.ErrorMsgBean;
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
import com.brarofen.chatroom.bean.NumberBombGamePlayInfo;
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
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.game.bean.FleetWaitAddInfoBean;
import com.brarofen.game.bean.MagicHistoryBean;
import com.brarofen.im.meeting.bean.MeetingInfoBean;
import com.brarofen.im.meeting.bean.MeetingUserCountBean;
import com.brarofen.im.meeting.bean.MeetingUserListBean;

import io.reactivex.Observable;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each method is a Retrofit endpoint. Observable methods send nothing until subscribed, and send
 * again on each new subscription. Call methods send on execute or enqueue, and a given Call can
 * run only once; clone it to retry. The Domain-Name header value is a base-URL key, not a host
 * name, so changing it moves the call to a different server.
 */
public interface ChatRoomService {

    @GET("saibao/getExplatSecret?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseBean1<SmobaUserExtplatData>> getExplatSecret();

    @GET("Gamesource/gameTypeRoom?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<EnterGameInfo>> getGameEnterInfo(@Query("typeid") String typeId, @Query("navid") String navId);

    @GET("chatroom/getGuardNum?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<GetGuardNumBean> getGuardNum(@Query("cid") int cid, @Query("hostuid") int hostUid);

    @GET("Chatroom/getFleetUsers?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<HasGoTeamBean> getHasGoTeam(@Query("cid") int cid, @Query("ftype") int fType);

    @GET("Chatroom/getGuardRank?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<GankUserBean> getGuardRankList(@Query("hostuid") int hostUid, @Query("cid") int cid, @Query("page") int page);

    @GET("Chatroom/giftCidRank?type=custom")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<FlowerListBean> getFlowerList(@Query("cid") int cid, @Query("day") int day, @Query("limit") int limit, @Query("format") String format);

    /**
     * Same path as the overload above, but the caller chooses type. A null type or format is left
     * out of the query, so a null type does not fall back to "custom".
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
     * A null activity_name leaves the Activity-Name header out rather than sending an empty one.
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

    @GET("Oss/sts?format=json")
    @Headers({"Domain-Name: BASE_URL_U"})
    Observable<BaseBean1<OssTokenBean>> getOssToken();

    @GET("minigame/indexData?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<SongGameInfo>> getGameInfo(@Query("cid") int cid);

    /**
     * This hits the same endpoint as getGameTypeList below, but returns a blocking-capable Call of
     * the unwrapped list. A path or query change has to be made in both methods.
     */
    @GET("Game/getGameTypeList?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Call<BaseResp<List<WolfGameTypeBean.DataBean>>> getMatchGameInfo();

    /**
     * This is the same endpoint as getMatchGameInfo, parsed into WolfGameTypeBean as an
     * Observable.
     */
    @GET("Game/getGameTypeList?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<WolfGameTypeBean> getGameTypeList();

    @GET("v1.Warchat/warrank?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<List<CommonGameRoomRankBean>>> getGameHeroRankList(@Query("cid") int cid, @Query("type") String type, @Query("sub_type") int subType);

    @GET("v1.Warchat/grade?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<List<GameRoomLevelBean>>> getGameLevelList(@Query("cid") int cid);

    @GET("buildRoom/getInfoV2?format=json")
    @Headers({"Domain-Name: BASE_URL_GAME_API"})
    Observable<BaseResp<GameSelfCreateDataBean>> getGameNewCreateInfo(@Query("preload") int preload, @Query("buildTypeId") int buildTypeId);

    @GET("v3.live/list?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<KingGameVideoListData>> getGameVideoList(@Query("cid") int cid);

    @GET("v3.era/baseData?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<KingHeroChooseListData>> getHeroBaseData(@Query("cid") int cid);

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
     * The isApp argument goes out under the query key "app". The path has no format, so the format
     * argument alone decides the response format, and a null leaves it out.
     */
    @GET("User/indexInfo")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<IndexInfoBean> getIndexInfo(@Query("format") String format, @Query("type") String type, @Query("app") String isApp, @Query("price99") int price99, @Query("apiver") int apiver);

    /**
     * The gameId argument is sent as "pgameId".
     */
    @GET("match/luxuryRoom/questionMark")
    @Headers({"Domain-Name: BASE_URL_GO_MATCH_SPACE_KILLER"})
    Observable<BaseResp<String>> getGoResume(@Query("pgameId") int gameId);

    //判断是否能加入军团
    @GET("Chatroom/checkScoreFleet")
    @Headers({"Domain-Name: BASE_URL_YLOCAL"})
    Observable<ErrorMsgBean> getIfCanJoinTeam(@Query("fid") int fid, @Query("format") String format);

    /**
     * The path carries no format, so the caller's format argument is the only one sent.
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
     * The format argument is the only format sent, because none is fixed in the path.
     */
    @GET("Chatroom/getFleetListApi")
    @Headers({"Domain-Name: BASE_URL_YLOCAL"})
    Observable<PcFleetListBean> getPcFleetList(@Query("format") String format, @Query("cid") int cid);

    // 比赛
    @GET("Chatroom/getMatchEventList?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<MatchEventData>> getMatchEventList();

    /**
     * This wraps the response in BaseBean1 rather than BaseResp, unlike getMatchTypeList, so the
     * two are parsed into different envelopes.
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
     * All six arguments are primitives, so each is always sent, with 0 sent as 0 rather than left
     * out.
     */
    @GET("Teacher/giftLists?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<GiftTabsBean> getGiftTabs(@Query("navid") int navId, @Query("platform") int platform, @Query("cid") int cid, @Query("tid") int tid, @Query("apiver") int apiver, @Query("isRing") int isRing);

    /**
     * gameId is sent as "id". Both arguments are Strings, so a null drops that key from the query.
     */
    @GET("Meeting/getMeeting?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<MeetingInfoBean>> getMeetingInfo(
            @Query("id") String gameId,
            @Query("group_id") String groupId
    );

    /**
     * A null groupId sends the request with no group_id at all.
     */
    @GET("Meeting/getMeetingUserCount?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<MeetingUserCountBean>> getMeetingUserCount(
            @Query("group_id") String groupId
    );

    /**
     * gameId is sent as "id", the same key getMeetingInfo uses for its gameId.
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
     * cid is a String here, unlike the int cid used elsewhere, so a null cid is left out instead
     * of being sent as 0. The same applies to the three rank calls below.
     */
    @GET("ktv/mySongRank?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Call<BaseResp<HiSingingChartSongRankBean>> getHiSingingMySongRank(@Query("cid") String cid);

    /**
     * This uses the same String cid rule as getHiSingingMySongRank, and the same response type, so
     * one parser covers all four rank lists.
     */
    @GET("ktv/todaySongRank?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Call<BaseResp<HiSingingChartSongRankBean>> getHiSingingTodaySongRank(@Query("cid") String cid);

    /**
     * This is the total-rank variant and has the same cid handling as the other rank calls.
     */
    @GET("ktv/totalSongRank?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Call<BaseResp<HiSingingChartSongRankBean>> getHiSingingTotalSongRank(@Query("cid") String cid);

    /**
     * This is the yesterday-rank variant and has the same cid handling as the other rank calls.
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
     * The token goes in the query string, not a header. The path has no format, so the caller's
     * format is the only one sent.
     */
    @GET("Chatroom/getKillList")
    @Headers({"Domain-Name: BASE_URL_YLOCAL"})
    Observable<PublishListBean> getGamePublishList(@Query("cid") int cid, @Query("format") String format, @Query("token") String token);

    /**
     * This uses the same query shape as getGamePublishList, and both parse into PublishListBean.
     */
    @GET("Chatroom/getBombcatList")
    @Headers({"Domain-Name: BASE_URL_YLOCAL"})
    Observable<PublishListBean> getGameCatBoomPublishList(@Query("cid") int cid, @Query("format") String format, @Query("token") String token);

    @GET("userinvite/getFleetInviteBackUserList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseListBean1<PopInviteBean>> getFleetInviteBackUserList(@Query("cid") int cid);

    @GET("fleetinvite/getInviteData?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<FleetInviteInfo>> getFleetInviteInfo(@Query("fid") int fid);

    @GET("fleet/getFleetWaitAddInfo?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<FleetWaitAddInfoBean> getFleetWaitAddInfo(@Query("fid") int fid, @Query("uid") int uid);

    /**
     * The argument is named roomId, but it is sent as "gameId" and is a long.
     */
    @GET("game-openapi/turtle-soup/game/detail?format=json")
    @Headers({"Domain-Name: BASE_URL_SITUATION_PUZZLE"})
    Observable<BaseResp<SituationPuzzleJoinRecordInfo>> getGameDetail(@Query("gameId") long roomId);

    /**
     * Unlike the other two calls on this host, this one sends an int "roomId", not a long
     * "gameId".
     */
    @GET("game-openapi/turtle-soup/init/conf/list?format=json")
    @Headers({"Domain-Name: BASE_URL_SITUATION_PUZZLE"})
    Observable<BaseResp<SituationPuzzleTypeData>> getGameConfig(@Query("roomId") int roomId);

    /**
     * The roomId argument is sent as "gameId" and is a long, matching getGameDetail.
     */
    @GET("game-openapi/turtle-soup/game/clues?format=json")
    @Headers({"Domain-Name: BASE_URL_SITUATION_PUZZLE"})
    Observable<BaseResp<SituationPuzzleClueDatas>> getGameClues(@Query("gameId") long roomId);

    /**
     * The type argument is sent as "penaltyType". The globalGameId and gameId values are long, so
     * they keep their full range.
     */
    @GET("bng/api/game/getPenaltyQuestions?format=json")
    @Headers({"Domain-Name: BASE_URL_PLATFORM_GAME"})
    Observable<BaseResp<List<NumberBombGamePenaltyType>>> getPenaltyQuestions(@Query("cid") int cid, @Query("globalGameId") long globalGameId, @Query("gameId") long gameId, @Query("penaltyType") int type);

    @GET("bng/api/game/gameData?format=json")
    @Headers({"Domain-Name: BASE_URL_PLATFORM_GAME"})
    Observable<BaseResp<NumberBombGameInfo>> getNumberGameInfo(@Query("cid") int cid);

    /**
     * This takes the same cid, globalGameId and gameId set as getNumberBombGiftList and
     * getPenaltyQuestions.
     */
    @GET("bng/api/game/guessNumberQuery?format=json")
    @Headers({"Domain-Name: BASE_URL_PLATFORM_GAME"})
    Observable<BaseResp<NumberBombGamePlayInfo>> getGuessCount(@Query("cid") int cid, @Query("globalGameId") long globalGameId, @Query("gameId") long gameId);

    /**
     * This has the same three identifiers as getGuessCount, in the same order.
     */
    @GET("bng/api/game/giftList?format=json")
    @Headers({"Domain-Name: BASE_URL_PLATFORM_GAME"})
    Observable<BaseResp<NumberBombGameStageInfo>> getNumberBombGiftList(@Query("cid") int cid, @Query("globalGameId") long globalGameId, @Query("gameId") long gameId);

    @GET("warband/leaveNotice?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<LeaveNoticeBean>> getLeaveNotice(@Query("cid") int cid, @Query("type") int type);

    /**
     * This returns a bare response type, not one wrapped in BaseResp, as do the other two calls on
     * this host.
     */
    @GET("content-web/home/queryLineupSeasonTagList")
    @Headers({"Domain-Name: BASE_URL_JCC_TUXIAOCHAN"})
    Observable<RoomLineUpSeasonResp> getJccLineupSeasonTagList();

    /**
     * A null lineupId leaves the key out of the query.
     */
    @GET("content-web/jcc/fw/lineup/detailInfo")
    @Headers({"Domain-Name: BASE_URL_JCC_TUXIAOCHAN"})
    Observable<LineupDetailBean> getLineupDetail(@Query("lineupId") String lineupId);

    /**
     * A null seasonLabel leaves the key out of the query.
     */
    @GET("content-web/jcc/fw/hero/tabInfo")
    @Headers({"Domain-Name: BASE_URL_JCC_TUXIAOCHAN"})
    Observable<LineupAllHeroDataBean> getLineupHeroTabInfoList(@Query("seasonLabel") String seasonLabel);

    /**
     * The path fixes no format, so the caller's format argument is the only one sent.
     */
    @GET("Teacher/getMoney")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<GetMoneyBean> getMoney(@Query("format") String format);

    @GET("userinvite/getNoShowBuildInviteTips?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<StateBean>> getNoShowBuildInviteTips();
}
