package com.brarofen.chatroom.service;
import com.brarofen.chatroom.bean.AtUserBean;
import com.brarofen.chatroom.bean.BaseBean1;
import com.brarofen.chatroom.bean.BaseListBean1;
import com.brarofen.chatroom.bean.CbFleetBean;
import com.brarofen.chatroom.bean.CompImTeamBean;
import com.brarofen.chatroom.bean.CompTxcBannerListBean;
import com.brarofen.chatroom.bean.DNFPublishInfoBean;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.FleetGamesData;
import com.brarofen.chatroom.bean.GamePhpCreateDataBean;
import com.brarofen.chatroom.bean.GameSquareWheatData;
import com.brarofen.chatroom.bean.HiSingingChartSongRankBean;
import com.brarofen.chatroom.bean.ItemChatRoomInfoBean;
import com.brarofen.chatroom.bean.JiFenBean;
import com.brarofen.chatroom.bean.KingTeamFloatRewardData;
import com.brarofen.chatroom.bean.KtvMusicSongInfoBean;
import com.brarofen.chatroom.bean.KtvMusicSongListBean;
import com.brarofen.chatroom.bean.KtvSongProgress;
import com.brarofen.chatroom.bean.PkSkillDevoteListBean;
import com.brarofen.chatroom.bean.PlayInfoBean;
import com.brarofen.chatroom.bean.PresideInfoBean;
import com.brarofen.chatroom.bean.QuickJoinTableBean;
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
import com.brarofen.chatroom.bean.SharedChatRoomBean;
import com.brarofen.chatroom.bean.SharedInfoBean;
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
import com.brarofen.chatroom.bean.socket.PublishListBean;
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetMySongTypeResp;
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetRecCustomTagResp;
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp;
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsTypeResp;
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetTagDataResp;
import com.brarofen.chatroom.utils.smoba.SmobaRespBean;
import com.brarofen.commonnet.model.BaseResp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation of this interface. No path starts with "/", so each one is
 * appended to the base URL's own path instead of replacing it. The "Domain-Name" header names a
 * host key rather than a host, and each method is sent to whatever base URL that key resolves to.
 */
public interface ChatRoomService {

    /**
     * Observable methods are cold. Each subscription sends a fresh request, so subscribing twice
     * hits the endpoint twice.
     */
    @GET("pet/getRankList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<RoomPetRanking>> getPetRankList(@Query("cid") int cid, @Query("type") int type);

    @GET("gamesource/getInfoV2?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<GamePhpCreateDataBean>> getPhpCreatGameInfo(@Query("cid") int cid, @Query("position") String position);

    /**
     * Here format is a caller-supplied query rather than fixed in the path. If it is null,
     * Retrofit drops the parameter and the server sees no format at all.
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
     * "ver=1" is fixed in the path. Unlike getTaskMoney, a caller cannot choose the version.
     */
    @GET("Preside/info?format=json&ver=1")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<PresideInfoBean> getPresideInfo(@Query("cid") int cid, @Query("platform") int platform);

    @GET("pubg/getExplatData?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<SaibaoGameStatus>> getPubgExplatData();

    @GET("Chatroom/getPublishInfo?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<DNFPublishInfoBean> getPublishInfoDNF(@Query("cid") int cid);

    /**
     * "cache=1" is fixed in the path and sent on every call. The token travels as a plain query
     * parameter, so it ends up in the request URL.
     */
    @GET("chat/getPublishList?cache=1")
    @Headers({"Domain-Name: BASE_URL_YLOCAL"})
    Observable<PublishListBean> getPublishList(@Query("cid") int cid, @Query("format") String format, @Query("token") String token);

    /**
     * Both parameters are strings, so a null cid or gameType is left out of the query instead of
     * being sent as zero.
     */
    @GET("gamesource/getQuickFidv2?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<QuickJoinTableBean> getQuickFidv2(@Query("cid") String cid, @Query("game_type") String gameType);

    @GET("miniGame/getRankRewards?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<SongGameRewardDatas>> getRankRewards(@Query("cid") int cid, @Query("gameId") int gameId, @Query("playId") int playId);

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
     * cid and tabId are strings. A null in either one drops it from the query rather than sending
     * the text "null".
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

    @GET("bgm/getRecommendSongs?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<List<BgmNetSongsResp>>> getRecommendSongsObservable(@Query("cid") String cid);

    /**
     * This takes no parameters, and the response data is a plain string.
     */
    @GET("permanent/resume")
    @Headers({"Domain-Name: BASE_URL_GAME_API"})
    Observable<BaseResp<String>> getResume();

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

    @GET("v3.jcc.match/hallInfo?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<RoomCombatPowerData>> getRoomCombatPowerState(@Query("cid") int cid);

    /**
     * The response is wrapped in BaseBean1 rather than BaseResp, so success and error fields are
     * read from that wrapper.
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
     * format is passed in rather than fixed in the path, so a null format is omitted from the
     * query.
     */
    @GET("Chatroom/getInfo")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ItemChatRoomInfoBean> getRoomInfo(@Query("id") int id, @Query("format") String format);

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
     * format is passed in rather than fixed, so a null format drops the parameter.
     */
    @GET("Chatroom/getChatUserList")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<SocketGetUserListBean> getRoomUserListBySocket(@Query("format") String format, @Query("cid") int cid);

    /**
     * The list comes wrapped in BaseListBean1 rather than BaseResp.
     */
    @GET("Chatroom/getRoomUsers?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseListBean1<AtUserBean>> getRoomUsers(@Query("cid") int cid);

    @GET("chatroom/getSaibaoGameStatus?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<SaibaoGameStatus>> getSaibaoGameStatus(@Query("cid") int cid, @Query("gametype") int gametype);

    /**
     * The request body is sent exactly as the caller builds it. Its content type and encoding come
     * from the RequestBody, not from this method.
     */
    @POST("content-web/jcc/fw/lineup/searchLineupList")
    @Headers({"Domain-Name: BASE_URL_JCC_TUXIAOCHAN"})
    Observable<LineupSearchBean> getSearchLineupList(@Body RequestBody requestBody);

    @POST("Chatroom/getSetMenu?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<List<RoomSetMenuItem>>> getSetMenuData(@Query("cid") int cid);

    @GET("Share/getContent?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<SharedInfoBean> getShareContent(@Query("id") int id);

    @GET("share/getShareRoom?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<SharedChatRoomBean> getShareRoom(@Query("cid") int cid);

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
     * The response is a raw BaseResp, so any data field comes back untyped.
     */
    @GET("Chatroom/checkClockIn?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp> getSingerSignInState(@Query("cid") int cid);

    /**
     * The Java name song_id is sent under the query key "song_code". The key, not the parameter
     * name, is what the server receives.
     */
    @GET("ktv/singleSongRank?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<HiSingingChartSongRankBean>> getSingleSongRank(@Query("cid") String cid, @Query("song_code") String song_id);

    @GET("game-openapi/turtle-soup/user/info?format=json")
    @Headers({"Domain-Name: BASE_URL_SITUATION_PUZZLE"})
    Observable<BaseResp<SituationPuzzleRecord>> getSituationPuzzleGameRecord(@Query("roomId") int roomId, @Query("seasonId") int seasonId);

    /**
     * The same searchAfter, seasonId and roomId shape serves both the participated list and the
     * solved list below. A null searchAfter leaves the parameter out of the URL entirely.
     */
    @GET("game-openapi/turtle-soup/user/participated?format=json")
    @Headers({"Domain-Name: BASE_URL_SITUATION_PUZZLE"})
    Observable<BaseResp<SituationPuzzleJoinRecordData>> getSituationPuzzlePlayData(@Query("seasonId") int seasonId,@Query("roomId") int roomId, @Query("searchAfter") String searchAfter);

    @GET("game-openapi/turtle-soup/user/share/image?format=json")
    @Headers({"Domain-Name: BASE_URL_SITUATION_PUZZLE"})
    Observable<BaseResp<SituationPuzzleShareData>> getSituationPuzzleShareData(@Query("roomId") int roomId);

    /**
     * This takes the same parameters and returns the same type as getSituationPuzzlePlayData. Only
     * the path decides which records come back.
     */
    @GET("game-openapi/turtle-soup/user/solved?format=json")
    @Headers({"Domain-Name: BASE_URL_SITUATION_PUZZLE"})
    Observable<BaseResp<SituationPuzzleJoinRecordData>> getSituationPuzzleSolvedData(@Query("seasonId") int seasonId,@Query("roomId") int roomId, @Query("searchAfter") String searchAfter);

    @GET("chatroom.pk/getSkillList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<PkSkillDevoteListBean>> getSkillList(@Query("cid") int cid, @Query("team_id") int team_id);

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
     * This shares its query shape and response type with getSongInfoYjx. Only the endpoint path
     * differs, so callers choose the source by which method they call.
     */
    @GET("Agora/getSongInfo?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<KtvMusicSongInfoBean> getSongInfo(@Query("song_code") String code, @Query("token") String token, @Query("lyric_type") int lyricType);

    /*获取歌曲信息*/
    @GET("Agora/getSongInfoYjx?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<KtvMusicSongInfoBean> getSongInfoYjx(@Query("song_code") String code, @Query("token") String token, @Query("lyric_type") int lyricType);

    /**
     * page is sent as given. Paging starts wherever the server expects it to.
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
     * This has the same signature as getSongList, on the Yjx endpoint.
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

    @GET("bgm/getSongTags?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<List<BgmNetTagDataResp>>> getSongTags();

    /**
     * Retrofit URL-encodes the keyword, so callers pass raw text, spaces and non-ASCII included.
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

    @GET("speed/baseData?format=json")
    @Headers({"Domain-Name: BASE_URL_ACTIVITY"})
    Observable<BaseResp<ActivitySpeedBaseData>> getSpeedBaseData(@Query("cid") int cid);

    /**
     * limit is passed through unchanged, so any bound on it must be applied by the caller.
     */
    @GET("speed/getRankList?format=json")
    @Headers({"Domain-Name: BASE_URL_ACTIVITY"})
    Observable<BaseResp<SpeedRankData>> getSpeedRankList(@Query("cid") int cid, @Query("limit") int limit);

    @GET("speed/recommendList?format=json")
    @Headers({"Domain-Name: BASE_URL_ACTIVITY"})
    Observable<BaseResp<SpeedRecommendData>> getSpeedRecommendList(@Query("cid") int cid);

    /**
     * uid is a string here, while getUserDetailsTime sends it as an int.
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
     * This returns a Call, so nothing is sent until execute or enqueue. A Call can run only once,
     * so retries need clone.
     */
    @GET("PetChange/getList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<SwitchPetResp>> getSwitchPetData(@Query("cid") int cid);

    /**
     * The config arrives as a single string in data, and callers parse it themselves.
     */
    @GET("game-openapi/system/agora/conf?format=json")
    @Headers({"Domain-Name: BASE_URL_SITUATION_PUZZLE"})
    Observable<BaseResp<String>> getSystemAgoraConf();

    /**
     * ver is taken from the caller here, so the response shape can follow whatever version is
     * sent.
     */
    @GET("Chatroomcaptain/taskShow5")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<TaskMoneyBean> getTaskMoney(@Query("format") String format, @Query("cid") int cid, @Query("ver") int ver);

    @GET("Newpersonguidance/tasks")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<TaskNewUserBean> getTaskNewpersion(@Query("format") String format);

    @GET("golden/getwheat?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<BaseResp<GameSquareWheatData>> getTeamGame3Wheat(@Query("cid") int cid);

    /**
     * limit caps the rank list size, and format is supplied by the caller.
     */
    @GET("Chatroom/getTeamRank")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<JiFenBean> getTeamRank(@Query("format") String format,@Query("limit") int limit);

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
     * This takes no parameters. The result depends only on the host key and the request time.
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
     * The channel value is sent under the query key "channel", whatever the Java parameter is
     * called.
     */
    @GET("game-openapi/turtle-soup/game/info?format=json")
    @Headers({"Domain-Name: BASE_URL_SITUATION_PUZZLE"})
    Observable<BaseResp<SituationPuzzleGameData>> getTurtleSoupInfo(@Query("roomId") int roomId, @Query("channel") String TX_CHANNEL);

    @GET("game-openapi/turtle-soup/template/style?format=json")
    @Headers({"Domain-Name: BASE_URL_SITUATION_PUZZLE"})
    Observable<BaseResp<SituationPuzzleGameStyle>> getTurtleSoupUiTheme(@Query("roomId") int roomId);

    /**
     * This returns a Call, and the body is parsed straight into the nested DataBean type.
     */
    @GET("wallet/info?format=json")
    @Headers({"Domain-Name: BASE_URL_GAME_SERVER"})
    Call<BaseResp<UserBalanceInfoBean.DataBean>> getUserBalanceInfo();

    /**
     * platform is a string here, while getPresideInfo sends it as an int.
     */
    @GET("Activity/getUserCard")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<UserCardTimeBean> getUserDetailsTime(@Query("format") String format, @Query("uid") int uid,
                                            @Query("platform") String platform, @Query("cid") int cid);

    /**
     * This takes no parameters. Whose list comes back depends on the request headers, not on any
     * argument.
     */
    @GET("usernew/getUserGameAllList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<RoomBindGameListBean> getUserGameAllList();

}
