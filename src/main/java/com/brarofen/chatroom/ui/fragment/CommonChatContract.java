/*
 * Declares the two halves of a model-view-presenter pair for the chat room screen. View covers the
 * widgets, seat views, pops, and the audio and video callbacks. Presenter takes user actions and
 * lifecycle calls. View is typed as IBaseView<Presenter>, which ties each view to this contract's
 * presenter, while Presenter extends IBasePresenter. Besides its update and show methods, View
 * exposes queries such as ifInTeam, getAllUid and getSeatView, so state held by the screen can be
 * read by the caller. CommonChatContract has no fields or methods of its own and only groups the
 * two nested interfaces, so all shared state lives in their implementations.
 */
package com.brarofen.chatroom.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.brarofen.chatroom.bean.AdminUserTeamResp;
import com.brarofen.chatroom.bean.AtUserBean;
import com.brarofen.chatroom.bean.AuctionRoomUserState;
import com.brarofen.chatroom.bean.BaoRoomListBean;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.CombineRoomActInfoBean;
import com.brarofen.chatroom.bean.CompetitionScheduleBean;
import com.brarofen.chatroom.bean.DianDanBean;
import com.brarofen.chatroom.bean.FullScreenBean;
import com.brarofen.chatroom.bean.GameCatBoomCreatBean;
import com.brarofen.chatroom.bean.GameClickBean;
import com.brarofen.chatroom.bean.GameFloatViewBean;
import com.brarofen.chatroom.bean.GameRoomBean;
import com.brarofen.chatroom.bean.HasGoTeamBean;
import com.brarofen.chatroom.bean.JoinRandomTableBean;
import com.brarofen.chatroom.bean.KingGameVideoListData;
import com.brarofen.chatroom.bean.Location;
import com.brarofen.chatroom.bean.MainTaskInfo;
import com.brarofen.chatroom.bean.MergedWolfCreatePopBean;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.MikePersonsListBean;
import com.brarofen.chatroom.bean.NewcomerRecommendationBean;
import com.brarofen.chatroom.bean.OpenGiftParameterBean;
import com.brarofen.chatroom.bean.OpenItemUserDetailGiftBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.bean.PlayAppBean;
import com.brarofen.chatroom.bean.RoomPet;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.SharedInfoBean;
import com.brarofen.chatroom.bean.TeamListBean;
import com.brarofen.chatroom.bean.TeamStatusBean;
import com.brarofen.chatroom.bean.TeamType12Bean;
import com.brarofen.chatroom.bean.TeamType33BoxBean;
import com.brarofen.chatroom.bean.Trumpet;
import com.brarofen.chatroom.bean.VideoStreamBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid20Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid39Bean;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.message.CreatTeamSocketBean;
import com.brarofen.chatroom.bean.room.RoomExtraBean;
import com.brarofen.chatroom.bean.socket.SendGiftBean;
import com.brarofen.chatroom.bean.socket.TextMsgBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type102;
import com.brarofen.chatroom.bean.typebean.TypeId33Type103;
import com.brarofen.chatroom.bean.typebean.TypeId33Type104;
import com.brarofen.chatroom.bean.typebean.TypeId33Type129;
import com.brarofen.chatroom.bean.typebean.TypeId33Type206Data;
import com.brarofen.chatroom.bean.typebean.TypeId33Type28;
import com.brarofen.chatroom.bean.typebean.TypeId33Type4;
import com.brarofen.chatroom.bean.typebean.TypeId33Type40;
import com.brarofen.chatroom.bean.typebean.TypeId33Type42;
import com.brarofen.chatroom.bean.typebean.TypeId33Type48;
import com.brarofen.chatroom.bean.typebean.TypeId33Type49;
import com.brarofen.chatroom.bean.typebean.TypeId33Type64;
import com.brarofen.chatroom.bean.typebean.TypeId33Type65;
import com.brarofen.chatroom.bean.typebean.TypeId33Type66;
import com.brarofen.chatroom.bean.typebean.TypeId33Type79;
import com.brarofen.chatroom.bean.typebean.TypeId33Type90;
import com.brarofen.chatroom.bean.typebean.TypeId33Type93;
import com.brarofen.chatroom.bean.typebean.TypeId33Type98;
import com.brarofen.chatroom.musicpusher.beans.RoomSongBean;
import com.brarofen.chatroom.pop.teamlist.BaseTeamListPop;
import com.brarofen.chatroom.seatview.BaseSeatView;
import com.brarofen.chatroom.seatview.state.BaseState;
import com.brarofen.chatroom.ui.base.IBasePresenter;
import com.brarofen.chatroom.ui.base.IBaseView;
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean;
import com.brarofen.chatroom.utils.agora.bean.TwAudioFileInfo;
import com.brarofen.chatroom.views.CommonChatTeamStatusView;
import com.brarofen.chatroom.views.floating.GameChatRootFloatingView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * @Description: 聊天室契约
 */
public class CommonChatContract {
    /**
     * Screen-side contract. It mixes setters and show calls that push data into widgets, callbacks
     * named on... that carry audio, video and stream events, and query methods whose return values
     * expose room state such as uids on seats, the game stage and whether the user is a manager.
     */
    public interface View extends IBaseView<Presenter> {

        /**
         * 打开用户信息
         *
         * @param chatUserInfo
         */
        void showItemUserInfo(ChatUserInfo chatUserInfo);

        /**
         * 如果是神秘人，接受神秘人发送信息
         *
         * @param chatUserInfo
         */
        void showItemMysteryUserInfo(ChatUserInfo chatUserInfo);

        /**
         * 魅力值
         *
         * @param charmValue
         * @param charmValueDesc 魅力值描述信息
         */
        void changeCharm(int charmValue, String charmValueDesc);

        /**
         * 打开礼物
         *
         * @param fromUsers
         */
        void openGiftDialog(List<ChatUserInfo> fromUsers, OpenGiftParameterBean openGiftParameterBean);

        void setLoginOutRoom();

        /**
         * 更新讨论组
         *
         * @param bean
         */
        void setTeamData(TeamListBean bean);

        /**
         * 更新麦位信息
         *
         * @param mikePersonsBean
         */
        void setSeatData(MikePersonsBean mikePersonsBean);

        /**
         * 打开creat room
         */
        void showRoomCreatTeamPop();

        /**
         * Only a flag, isRestData, is passed in, so the implementation alone decides what team
         * data it clears or keeps for each value.
         */
        void changeTeamSate(boolean isRestData);

        /**
         * 创建cat boom的dialog框
         */
        void showCatBoomCreatTeamPop();

        void showWolfCreatTeamPop();

        void dismissTeamListPop();

        void returnBulletScreens(TextMsgBean textMsgBean);

        void dismissChatRoomContactPop();

        void processFloatWindows();

        /**
         * Carries both a single uid and a speakers list, so one call can describe one user and a
         * whole set of AudioVolumeBean entries together; totalVolume and voiceState are plain ints
         * with no range fixed by this contract.
         */
        void changeVoiceUi(int uid, List<AudioVolumeBean> speakers, int totalVolume, int voiceState);

        boolean ifEmptyCurrentTeam();

        /**
         * 关闭（所有）语音声纹抖动动画
         */
        void closeAllVoice();

        /**
         * callback:一段时间内没有接收到本地音频数据
         */
        void onAudioStateChanged(int state, int sinceLastFrame, int receivedBitrate);

        /**
         * call back: 音频文件播放进度更新
         */
        void onMediaPlayerPlayingProgress(int mediaId, long progress);

        /**
         * call back:监听文件内音频信息
         *
         * @param twAudioFileInfo
         * @param error
         */
        void onRequestAudioFileInfo(TwAudioFileInfo twAudioFileInfo, int error);

        /**
         * call back:流消息的网络传输状态发生了改变
         *
         * @param uid       发送者的用户ID。
         * @param streamId  数据流 ID。
         * @param dataBytes 收到的消息内容。
         */
        void onStreamMessage(int uid, int streamId, byte[] dataBytes);

        /**
         * call back: 下载进度更新
         */
        void onDownloadProgressUpdate(String url, float progress);

        void returnRoomSongData(RoomSongBean roomSongBean);

        /**
         * Maps one fid to an int array; the contract fixes neither the array length nor whether
         * null may come back, so callers must check before indexing into it.
         */
        int[] getCurrFid(int fid);

        /**
         * The count arrives as a single int named ss; what zero or a negative value means is left
         * to the implementation.
         */
        void returnVipCountDownTime(int ss);

        /**
         * 初始化进房动画数据
         *
         * @param fullScreenBean
         */
        void initFullScreenAnimation(FullScreenBean fullScreenBean);

        /**
         * Shares the FullScreenBean type with initFullScreenAnimation, so one bean can feed either
         * animation path, while initLeftScreenAnimation below takes a SendGiftBean instead.
         */
        void initHalfScreenAnimation(FullScreenBean fullScreenBean);

        void initLeftScreenAnimation(SendGiftBean sendGiftBean);

        void updateNoticeMsg(String content);

        void finishChatRoom(boolean isFinish);

        void changeWeatPic(int seatIndex, String url);

        boolean ifInTeam(int uid);

        /**
         * Takes the uid shown, the flags canOperate and isSelf, a source fid, a position, a
         * groupId and a type. All are primitives, so none can be null, and several share the int
         * type, so a swapped argument still compiles and must be caught by the caller.
         */
        void showInfoView(int uid, boolean canOperate, boolean isSelf, int fromFid, int position, int groupId, int type);

        void activeHostOpenMic();

        void muteHostAndGuestsVoiceIn2s();

        void changeOrderState(boolean isShow);

        void changeOrderApplyListState(boolean isShow);

        void adminUser1v1ButtonVisible(boolean visible);

        /**
         * This method and the two below return boxed Integer lists, so comparing elements with ==
         * against other Integer objects compares references; use equals or unbox first.
         */
        List<Integer> getAllUid();

        List<Integer> getAllFids();

        List<Integer> getAllUidByFid(int fid);

        void updateVideoStreamStatus(VideoStreamBean videoStreamBean);

        void updateSmallRoomVideoLiveStatus(VideoStreamBean videoStreamBean);

        void changeSongState(boolean isShow);

        void clickItemGameTable(GameClickBean gameClickBean);

        /**
         * dataSize travels separately from the MikePersonsListBean, so the two can disagree, and
         * the implementation decides which one it relies on.
         */
        void upBlindDatePop(int dataSize, MikePersonsListBean dataBeans);

        /**
         * Unlike most methods here, the uid arrives as a String and the payload as an org.json
         * JSONObject, so callers holding an int uid convert it before calling.
         */
        void addReport(String uid, JSONObject jsonObject);

        void changeTaskState(boolean isShow);

        void addTopBoxCanClickData(TypeId33Type129 typeId33Type129);

        void addTopBoxData(TeamType33BoxBean teamType33BoxBean);

        void updateGoFlagIcon(WebRoomDetailsBean webRoomDetailsBean);

        /**
         * Size comes in twice: as float scale factors and as int width and height, both passed
         * straight from the caller alongside the video URL string.
         */
        void showNewcomerGiftPack(String vidioUrl, float scaleWidth, float scaleHeight, int upDateWidth, int upDateHeight);

        void showActivityWebPop(TypeId33Type49.DataBean showWebViewUrl);

        void onVoiceViewClick();

        /**
         * Together with prefetchFleetCpMatchCarouselAvatars and currFleetHasNewUser, these fleet
         * methods read or prepare view-held state without taking any arguments.
         */
        boolean isFleetCpMatchViewShowing();

        void prefetchFleetCpMatchCarouselAvatars();

        boolean currFleetHasNewUser();

        void changeYingXinState(boolean isVisiable, boolean isShow);

        boolean showRlNumTeam();

        void joinChannelAfterSeatView(int fromFid);

        String getChannelName();

        void showRoomCombatPowerFloatView(String power_url);

        void changeRoomBackPic(String url, int type);

        void upDataActivityInfo(String url);

        void showTaskRedRoundIcon(boolean isShow);

        void hindRoomLoading();

        void addStickyMessage(ChatMessageBean chatMessageBean);

        /**
         * Five visibility values arrive as ints rather than booleans, in a fixed order, so the
         * implementation defines which values are accepted, and swapping two of them compiles
         * without error.
         */
        void changeRoomBottomButtonState(int teamStatusVisiable, int secondVisiable, int thirdVisiable, int fourthVisiable, int myTeamTabVisiable);

        void changeRoomSlideAuctionButtonState(boolean isShow);

        void updateFindElementData(TypeId33Type103 typeId33Type103);

        void initFindElementData(TypeId33Type102 typeId33Type102);

        void initTopThreeView(int sourceFid);

        void setOrderBtnStr(String str);

        void initRoomTask(boolean taskVisiable, boolean isShow);

        void setYaoQingBtnVisiable(boolean visiable);

        void updateAuctionDescContent(TypeId33Type65 typeId33Type65);

        /**
         * Pairs with removeTeamFloatingView; the GameChatRootFloatingView.OnClickFloatView
         * listener is handed in with the data so the floating view can report clicks back to
         * whoever added it.
         */
        void addTeamFloatingView(HasGoTeamBean hasGoTeamBean, GameChatRootFloatingView.OnClickFloatView onClickFloatView);

        void removeTeamFloatingView();

        void isShowRoomTrumpetEntry(boolean isShow);

        void updateMainTask(MainTaskInfo mainTaskInfo);

        void updateRadioApplyWheatNum(MikePersonsListBean mikePersonsListBean);

        void updateMicOrder(MikePersonsListBean mikePersonsListBean, int fid);

        void updateWishList(String msg);

        /**
         * The avatar string travels beside the TypeId33Type64 bean rather than inside it, so
         * callers supply both.
         */
        void updateAuctionStatus(TypeId33Type64 typeId33Type64,String avatar);

        void updateSingPkStatus(TypeId33Type90 typeId33Type90);

        void addMessage(ChatMessageBean chatMessageBean);

        void addFleetTryAgainView(int currFid);

        /**
         * Takes an index into the message list held by the view; nothing in this signature bounds
         * it, so passing an index inside that list is the caller's duty.
         */
        void notifyItemChanged(int mChatMsgIndex);

        void updateRoomTitle(String name);

        void triggerTrumpetAnimQueue();

        void addFleetFacheStatusView(int currFid);

        boolean isLastItemVisible();

        /**
         * 是否可用
         *
         * @return
         */
        boolean getShowActiveView();

        boolean getStartingGame();

        /**
         * The mixer-mode flag is handed in on each call rather than read back from the presenter,
         * so the caller decides which mode the button reflects.
         */
        void resetAudioButton(boolean mMixerMode);

        void onLocalVideoStateChanged(int state);

        void closeUserVoiceInHostsOrTeam(int fid, int uid);

        void closeUserVoiceAnimation(int uid);

        void screenShareMute(int uid);

        void screenShareState(int state);

        void updateCompetitionSchedule(CompetitionScheduleBean competitionScheduleBean);

        void showOpenVoiceTip(String msg);

        void updateMyNationalGameResults(TypeId33Type98 typeId33Type98);

        void updateNationalGames(TypeId33Type93 typeId33Type93);

        void updateComb1v1Time(int leftMinute);

        void changeTeam(TeamType12Bean teamType12Bean);

        void updateTeamListPop(AppTeamTypeid20Bean.DataBean dataBeans, int fromHistory, int position);

        void showUnderWheatView(int fid, int uid, boolean isSelf, int position);

        /**
         * 设置文言icon
         * @param isShow
         * @param url
         */
        void allWheatEmojiIcon(boolean isShow, String url);

        /**
         * These callbacks hand raw video statistics, a frame size in width and height, and a byte
         * array tied to a URL string to the view, one event per call.
         */
        void onRemoteVideoStats(int uid, int delay, int lostRate, int rxKBitRate);

        void onRemoteVideoSizeChange(int uid, int width, int height);

        void onPlayerSyncRecvSEI(String url, byte[] bytes);

        /**
         * Sound levels arrive as a HashMap of String to boxed Float, so get on a missing key
         * returns null and unboxing that to float throws NullPointerException.
         */
        void onAutoMixerSoundLevelUpdate(HashMap<String, Float> resultsMap);

        void cancelUpMikeTimer();

        void cancelCountdownBtn();

        /**
         * Both an Activity accessor and a getContext accessor are declared; an Activity is itself
         * a Context, so code that needs only a Context can use either.
         */
        Activity getActivity();

        void openShouHuPop(int currentFid);

        void showBossQueuePop();

        void updateBossQueue(List<MikePersonsListBean.DataBean> bossQueueDataBeans);

        void showBlindDatePop(int uid);

        void showQueuePop();

        void removeAbsoluteGuardFromSeat();

        Context getContext();

        int getHostUid();

        /**
         * Returns Location entries for the given int; the contract does not rule out an empty or
         * null list.
         */
        List<Location> getLocationsByUid(int fid);

        List<Integer> getHostAndGuests();

        boolean ifAllowUpMikeBtnStatu();

        boolean isWeat(int uid);

        BaseTeamListPop getBaseTeamListPop();

        List<Integer> getOtherHostsUid();

        boolean isAuctionGuest();

        boolean ifInHostOrGuests(int userId);

        void updateRadioBossQueue(MikePersonsListBean bossQueue);

        void updateRadioQueue(MikePersonsListBean waitWheat);

        int getLive();

        /**
         * Metadata comes as raw bytes tied to a uid, with no decoding in the signature, so parsing
         * is left to the implementation.
         */
        void onAudioMetadataReceived(int uid, byte[] bytes);

        void updateGuardBannerData(String imgUrl);

        void joinGameRoonByFid(int fid);

        void openItemUserDetailGift(OpenItemUserDetailGiftBean openItemUserDetailGiftBean);

        CommonChatTeamStatusView getCommonChatTeamStatusView();

        boolean ifInBossMarry(int id);

        boolean ifIsManager();

        /**
         * One call carries an enabled flag, the fid it applies to and a user list bean, so the
         * three always arrive together.
         */
        void updateRadioAudioState(boolean isEnabled, int fid, MikePersonsListBean typeId33Type206UserList);

        void updateMarryStepFromType33TypeId79(TypeId33Type79.DataBeanX dataBeanX);

        void showShareView(SharedInfoBean sharedInfoBean);

        BaseSeatView getSeatView();

        void updateHeartProgress(TypeId33Type42.DataBean dataBean);

        void addWelcomeSvga(TypeId33Type4 typeId33Type4);

        void showKingTeamFloatView(String url);

        void showKingGameFloatView(KingGameVideoListData kingGameVideoListData, boolean shouldShow);

        void showAbsoluteGuardOnSeat();

        void setRoomDetails(RoomExtraBean rb, WebRoomDetailsBean webRoomDetailsBean);

        /**
         * The amount is a boxed Double, so null can be passed, and unboxing it to double would
         * throw NullPointerException.
         */
        void jumpToChong(Double amount);

        void closeVoice(boolean isOpen);

        void showOneOrderRechargePop(DianDanBean diandan);

        void upDataLive1Users(List<AppTeamTypeid39Bean.DataBean> dataBeans);

        void openVoice(boolean isOpen);

        void showDailyRechargePop(PlayAppBean date);

        /**
         * Needs both a JoinRandomTableBean and a GameRoomBean in one call, so a caller must have
         * both ready first.
         */
        void joinRandomTable(JoinRandomTableBean joinRandomTableBean, GameRoomBean gameStatusBean);

        void startUpMikeTime();

        void updateGuestList(MikePersonsListBean guestList);

        void showWeddingRedEnvelope(TypeId33Type40.DataBean dataBean);

        void showTeacherSignNotifyPop();

        void setActivityInfo(CombineRoomActInfoBean combineRoomActInfoBean);

        void showNewcomerRecommendationPop(NewcomerRecommendationBean.DataBean dataBean);

        void showWhiteLieAnsPos(TypeId33Type48.DataBean dataBean);

        void showImageRain(List<String> ulrList);

        void showBroadcastTrumpet(Trumpet newTrumpet);

        void updateRoomPet(RoomPet roomPet);

        /**
         * getGameStage returns a plain int stage with no range fixed here, while isGamePrepare
         * below answers a yes-or-no question separately.
         */
        int getGameStage();

        boolean isGamePrepare();

        void setLeaderVoiceState(boolean isOpen);

        void upBlindDateBottomBtn();

        boolean ifBossEmpty();

        boolean ifInSameTeam(int currFid);

        void updateActivityHallData(TypeId33Type104 raw);

        void showAttentionToMsgView(TypeId33Type206Data typeId33Type206Data);

        void addQuestResultView(int statu ,String title);

        void showOrRemoveMiniGameView(String bankga_url,boolean isShow);

        void updateActiveStatus(TypeId33Type28.DataBean content);

        void clickBlesss(int uid);

        void clickOpenOrCloseVoice();

        /**
         * Two booleans and an int share one call, so their order matters: isShow first, then type,
         * then isRefresh.
         */
        void flushMsgBottomStatu(boolean isShow, int type, boolean isRefresh);

        List<Integer> getAuctionRoomAllGiftUids();

        List<Integer> getAuctionRoomAllowAudio();

        /**
         * This getter and the next return a BaseState and a live TextView straight from the view,
         * so callers can change the widget directly rather than through other methods.
         */
        BaseState getState();

        TextView getTVMikeStatus();

        void hidenTeamButtons();

        void hindConfessionLayout();

        boolean isVipRoomCountdownRunning();

        void notifyMessagesAdapter();

        void setAssignOrderState(boolean isShow);

        void setTeamListPopData(PcTeamTypeid18Bean teamList);

        void showCreatPhpGamePop();

        void showCreateOrderPop();

        void showJoinNewMusicTeam(PcTeamTypeid18Bean.DataBean teamData);

        void showJoinNewTeam(PcTeamTypeid18Bean.DataBean teamData);

        void showRoomTask(int type);

        void upGameFloatData(GameFloatViewBean gameData);

        void updateAssignOrderList(MikePersonsListBean mikePersonsListBean);

        void updateDataAdminUser1v1TeamList(List<AdminUserTeamResp> adminUserTeamList);

        void updateTeamMatchCutDown(long time);

        /**
         * The AtUserBean and the openEmoji flag arrive together, so one call sets both the user
         * and whether emoji input opens.
         */
        void clickChat(AtUserBean atUser, boolean openEmoji);

        void openContactListDialog(int typeId);
    }

    /**
     * Logic-side contract. It carries lifecycle entry points such as onCreate with a RoomExtraBean
     * and an isRecreate flag, onResume, onAnyOnResume and onDestroy, handlers for gift, order,
     * voice and seat clicks, and queries about a user's role. It also declares String-keyed int
     * and boolean storage through getIntMapValue, putIntMapValue, getBoolsMapValue and
     * putBoolsMapValue.
     */
    public interface Presenter extends IBasePresenter {

        /**
         * 创建房间，并加入讨论组
         *
         * @param roomExtra 聊天室的
         */
        void onCreate(RoomExtraBean roomExtra,boolean isRecreate);

        //处理onresume的操作逻辑
        void onResume();

        /**
         * Declared beside onResume as a separate entry point; the contract does not say whether
         * one calls the other.
         */
        void onAnyOnResume();

        /**
         * 获取点单按钮文字
         * @return
         */
        String getOrderBtnStr();

        /**
         * Takes the OpenGiftParameterBean from the caller, while clearGiftData below takes
         * nothing, so the gift state held between the two lives in the implementation.
         */
        void clickGiftIcon(OpenGiftParameterBean openGiftDialogBean);

        void clearGiftData();

        /**
         * 点击了讨论组广场
         *
         * @param teamData
         */
        void clickItemTeamList(PcTeamTypeid18Bean.DataBean teamData);

        void creatItemTeam();

        void goTeam();

        void creatRoomItemTeam(CreatTeamSocketBean creatTeamSocketBean);

        void clickGoMyTeam();

        void teamBackClick(boolean hid);

        void jiesan();

        void leaveQueueList(int uid);

        void buildTeamList(PcTeamTypeid18Bean teamList);

        void getEmotion();

        /**
         * One boolean, upOrDown, chooses between two directions in a single call, while currFid
         * and currWheat locate the target and type is an int with no range fixed here.
         */
        void underWeat(int currFid, int type, boolean upOrDown, int currWheat);

        /**
         * 点击守护
         */
        void upGuardWeat();

        void downWeat();

        /**
         * These three getters return presenter-held values (a TypeId33Type66, a VideoStreamBean
         * and a mute flag), so other code can read them without their being passed in.
         */
        TypeId33Type66 getTypeId33Type66();

        VideoStreamBean getVideoStreamBean();

        boolean getCocosRoomMute();

        /**
         * 挑选房间（如果是正在连麦的房间有可能是挑选连麦者）
         *
         * @param position
         * @param bao
         */
        void selectRoom(int position, BaoRoomListBean.DataBean bao);

        void getPublishListData();

        /**
         * 创建狼人杀游戏，该游戏实质上是一个讨论组，所以该聊天室也是一个讨论组
         *
         * @param type     游戏类型
         * @param password 房间密码
         */
        void creatWolfRoom(int type, String password);

        void getWebRoomDetails();

        /**
         * @param roomName
         * @param mode     狼人模式
         * @param password 密码
         */
        void wolfTeamJoinInGame(boolean isNew, int mode, int role, String roomName, String password);

        /**
         * 创建CatBoom房间
         *
         * @param count
         * @param mode
         * @param password
         */
        void createCatBoomRoom(int count, int mode, String password);

        /**
         * The same name and parameter also appear on View, as with isAuctionGuest and
         * ifInHostOrGuests, so the two sides expose parallel queries that should be kept in step
         * when either changes.
         */
        boolean ifInTeam(int uid);

        GameCatBoomCreatBean getGameCatBoomCreatBean();

        void hostAuctionStartAction();

        void hostAuctionEndAction();

        /**
         * Reads an int stored by putIntMapValue under the same String key; callers also supply
         * defaultValue, so they choose a fallback for keys never written.
         */
        int getIntMapValue(String key, int defaultValue);

        void putIntMapValue(String key, int value);

        /**
         * Unlike getIntMapValue, this takes no default argument, so what comes back for a key
         * never stored by putBoolsMapValue is set by the implementation.
         */
        boolean getBoolsMapValue(String key);

        void putBoolsMapValue(String key, boolean value);

        /**
         * 是不是游戏直播的小房间
         */
        boolean isGameStreamLiveSmallRoom();

        MergedWolfCreatePopBean getGameCreatBean();

        /**
         * Looks up an AuctionRoomUserState by uid; the signature does not rule out null for a uid
         * with no state.
         */
        AuctionRoomUserState getTypePaiMai(int uid);

        boolean isAuctionGuest();

        /**
         * 关闭/打开语音
         */
        void openOrCloseVoiceStatus();

        /**
         * 界面声纹相关操作：如更新声纹抖动动画
         *
         * @param uid 对方uid
         */
        void voiceRemoteBack(int uid);

        /**
         * 自己说话远端抖动
         */
        void voiceLocalBack();

        /**
         * Takes a target fid, not a uid, even though the name mentions one; callers pass a fid.
         */
        void upVideoHostUid(int targetFid);

        //点击邀请好友
        void clickYingXin();

        void backClick();

        void clickOrder();

        /**
         * 退出队伍
         */
        void outTeam(boolean isJustAdmin);

        /**
         * 游戏房间点击配置助手
         */
        void clickAssignOrder();

        /**
         * //保存当前房间状态
         */
        void saveRoomStatu();

        /**
         * 1v1 申请已同意，直接上麦
         * @param currentFid
         */
        void waiterDirectToWheat(int currentFid);

        /**
         * 加入固定房间
         * @param teamData
         */
        void joinNewTeam(PcTeamTypeid18Bean.DataBean teamData, int team_id);

        /**
         * 点击快速加入按钮
         * @param team_id
         * @param mode
         * @param next_mode
         */
        void joinFleetTeam(int team_id, int mode, int next_mode);

        boolean ifForceSetWheatPri();

        void joinTeamFleetByFid(int fleetMsgModeSet);

        void joinHostOther();

        void sucessYanzheng();

        /**
         * The int id is checked per call, so each user is asked about separately rather than as a
         * list.
         */
        boolean ifAllowAudioInAuctionRoom(int id);

        String getCookieStr();

        /**
         * 当前是否是老板团队
         * @return
         */
        boolean ifAdminUser(int uid);

        void joinHost4Radio();

        /**
         * 点击装饰界面
         */
        void chooseFloatWindow();

        /**
         * 是否是主持人or嘉宾
         * @return
         */
        boolean ifInHostOrGuests(int uid);

        void checkQuestionnaireSurvey();

        /**
         * Both groupId and uid are required, so the same uid can yield a different TeamStatusBean
         * in each group.
         */
        TeamStatusBean getTeamStatusByUid(int groupId, int uid);

        /**
         * These role queries each return a boolean; ifOperateUser, ifTeamLeader and isHost take no
         * uid, so they describe the current user only, while ifSpeAdminUser checks any uid given.
         */
        boolean ifOperateUser();

        boolean ifSpeAdminUser(int uid);

        boolean ifTeamLeader();

        boolean isHost();

        void joinTeamAdminUser(AdminUserTeamResp adminUserTeamResp);

        void onDestroy();

        /**
         * Seat taps arrive bundled in one SeatClickBean rather than as separate ints, so new seat
         * fields can be added without changing this signature.
         */
        void seatClick(SeatClickBean seatClickBean);

        /**
         * 使用原来的输入框
         *
         * @return
         */
        boolean userOldInputBoxCommentDialog();
    }
}
