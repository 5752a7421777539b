/*
 * Declares the chat-room feature contract as an ARouter IProvider, so callers obtain an
 * implementation through the router and call it without depending on the concrete class. It covers
 * voice channel control, room and global sockets, event bus registration, banners, gift and emoji
 * popups, web page launching, web callbacks, game, Unity and Cocos entry points, payments and
 * assorted popups. Several operations come in matching pairs: start and stop of each socket,
 * register and destroy of the event bus, add and remove of the Unity listeners, init and clear of
 * the full-screen animation, show and close of the helper float, and meetingJoin with
 * meetingLeave.
 */
package com.brarofen.commonservice.chartroom;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.brarofen.commonservice.chartroom.bean.BaseBanner;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;
import com.brarofen.commonservice.chartroom.bean.JoinGameBean;
import com.brarofen.commonservice.chartroom.bean.WolfAnswerQuestionsParmBean;
import com.brarofen.commonservice.chartroom.callback.EmojiChartletInterBack;
import com.brarofen.commonservice.chartroom.callback.EmojiChatItemClickBack;
import com.brarofen.commonservice.chartroom.callback.ExportBaseSureBack;
import com.brarofen.commonservice.chartroom.callback.GifNumPopShowDissBack;
import com.brarofen.commonservice.chartroom.callback.GroupAgoraHandler;
import com.brarofen.commonservice.chartroom.callback.IGiftPopCallbackAdapter;
import com.brarofen.commonservice.chartroom.callback.ImRechargeBackInter;
import com.brarofen.commonservice.chartroom.callback.ManyGiftInterBack;
import com.brarofen.commonservice.chartroom.callback.OnGiftSendSuccess;
import com.brarofen.commonservice.chartroom.callback.OtherInteractionInter;
import com.brarofen.commonservice.chartroom.callback.RechargePayResultBack;
import com.brarofen.commonservice.chartroom.callback.UnityDataListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface ChatRoomService extends IProvider {


    /**
     * group Agora
     */

    /**
     * 开始声网通信
     *
     * @param roomId
     */
    void startGroupAgora(String roomId, String channelKey, int groupId, GroupAgoraHandler groupAgoraEngineEventHandler);

    /**
     * 退出声网通信频道
     */
    void loginOutGroupAgora();

    /**
     * 静音/取消静音
     *
     * @param isMute
     */
    void muteRoom(boolean isMute);

    /**
     * @param result
     */
    void roomVolumeProcessing(int result);


    /**
     * 声网：SDK返回消息
     *
     * @param uid
     * @param isMute
     */
    void muteRemoteAudioStream(int uid, boolean isMute);

    /**
     * 开启声网日志
     */
    void openAgoraLog();

    /**
     * Takes only a Context; initAgro is a separate call from startGroupAgora, which receives the
     * room, channel key and handler.
     */
    void initAgro(Context context);

    /**
     * 开始群聊socket
     *
     * @param roomName
     */
    void startGroupSocket(String roomName);

    /**
     * socket：断开socket

     */
    void stopGroupSocket();

    /**
     * 开始全局通知Socket
     */
    void startGlobalSocket();

    /**
     * socket：断开全局socket
     */
    void stopGlobalSocket();

    /**
     * 查看当前是否进入聊天室
     *
     * @return
     */
    boolean inRoomSokcet();

    /**
     * 发送通知
     *
     * @param event
     */
    void sendSocketEvenMessage(String event, Object data);

    /**
     * 注册聊天室eventBus
     */
    void registerRoomEvenBus(FragmentActivity activity);

    /**
     * 销毁聊天室eventBus
     */
    void destoryRoomEvenBus();

    /**
     * 查看其是否是聊天室子类
     */
    boolean isChatRoomSubClass(Class cls);

    /**
     * Takes no arguments, so the implementation must know the current room from its own state.
     */
    void exitChatRoom();


    /**
     * 当用户点击Banner的时候才会有的业务
     *
     * @param type
     * @param initUrl
     * @param title
     */
    void clickItemBaner(int type, String initUrl, String title);

    /**
     * Overload of the type/url/title form that takes the whole BaseBanner plus a Context.
     */
    void clickItemBaner(Context activity, BaseBanner bannerData);

    /**
     * Takes the same AppCompatActivity and RelativeLayout container pair as
     * initFullScreenAnimation, plus a coin count.
     */
    void clickReplayBtn(AppCompatActivity activity, RelativeLayout fullViewFloat, int coins);

    boolean ifShowingFloatWindow();

    /**
     * 展示红包规则弹窗
     *
     * @param context
     */
    void showWhiteLieAnsPop(Activity context, String title);

    /**
     * 动态小礼物动画
     *
     * @param activity
     */
    void initFullScreenAnimation(AppCompatActivity activity, RelativeLayout fullViewFloat, String ifExtremeInfo);

    /**
     * 清除动态小礼物动画信息
     */
    void clearFullScreenAnimation();

    /**
     * 人人play聊天室礼物界面
     *
     * @param mContext
     * @param isSelf
     * @param mNrUserId
     * @param mWolfHouseId
     * @param iGiftPopVoiceCallback
     * @param targetId
     * @param isFullScreen
     * @param fragmentManager
     * @param gifNumPopShowDissBack
     * @param floatNumView
     * @param isScreenShow
     * @param channelName
     * @param unreadMsgCount
     * @param isShowHomeIcon        是否显示了首页气泡
     */
    void openRoomGiftPop(Activity mContext, boolean isSelf, List<String> mNrUserId, String mWolfHouseId,
                         IGiftPopCallbackAdapter iGiftPopVoiceCallback, String targetId, int isFullScreen,
                         FragmentManager fragmentManager, GifNumPopShowDissBack gifNumPopShowDissBack,
                         View floatNumView, boolean isScreenShow, String channelName, int unreadMsgCount, boolean isShowHomeIcon);

    /**
     * Each inner list in boxList is one entry of strings; the popup is positioned against
     * anchorView.
     */
    void openMyBoxsOpen(Context context, List<List<String>> boxList, View anchorView);


    /**
     * Returns the built view for the caller to place. The final modifiers on these interface
     * parameters bind no implementation.
     */
    View buildEmojiChartletView(Activity context, final FragmentManager fm, final View contentView,
                                final View btnCodeView, final EmojiChartletInterBack iEmojiChatCallback);

    /**
     * Despite its name, the context parameter is the text to style; popType selects the variant
     * and the result is a SpannableString.
     */
    SpannableString buildContent(String context, final int popType);

    View getMessageChatRoomEmojiView(Context context, String type, EmojiChatItemClickBack itemClickBack);


    /**
     * @param params
     */
    void startWebActivity(Map<String, String> params);


    /**
     * @param mContext
     * @param userId
     */
    void startReportActivity(long mContext, int userId, String channelId);

    /**
     * 人人play游戏相关

     */

    void startWebActivity(String url, boolean isNoCache);

    /**
     * Five startWebActivity overloads start from url and isNoCache and add flags: this one adds
     * reload and full screen.
     */
    void startWebActivity(String url, boolean isNoCache, boolean isReloadType, boolean isFullScreen);

    /**
     * This overload and the next share arity, and Java picks between them by the third argument's
     * type: a String shareUrl here, a boolean isFullScreen below.
     */
    void startWebActivity(String url, boolean isNoCache, String shareUrl);

    void startWebActivity(String url, boolean isNoCache, boolean isFullScreen);

    /**
     * Widest form: it adds isFullScreenLy to the reload and full-screen flags.
     */
    void startWebActivity(String url, boolean isNoCache, boolean isReloadType, boolean isFullScreen, boolean isFullScreenLy);

    /**
     * Same parameter list as the four-argument startWebActivity, but exposed under its own name.
     */
    void startWebActivityForLY(String url, boolean isNoCache, boolean isReloadType, boolean isFullScreen);

    /**
     * 展示进入房间邀请卡片
     *
     * @param mMginterActivity
     * @param roomId
     */
    void canEnterChatRoom(Activity mMginterActivity, String roomId, int followSource);

    /**
     * 进入房间skip
     *
     * @param context
     * @param isFullScreen
     * @param roomId
     */
    void jumpChatRoomActivity(Context context, ExportBaseSureBack isFullScreen, String roomId);

    /**
     * Unlike jumpChatRoomActivity, it takes no callback, only the context and room id.
     */
    void jumpToTeamFleetRoom(Context context, String roomId);


    void unZipGameAssest(Context context, int gameId);

    /**
     * 显示游戏创建桌子弹窗
     */
    void showGameTableCreate(FragmentActivity activity, int type, int classification);

    /**
     * 显示游戏创建桌桌子弹窗
     */
    void showGameOfflineTableCreate(FragmentActivity activity, int type, int classification);

    /**
     * Returns nothing; from is an extra int beside the type and classification pair that the
     * table-create popups use.
     */
    void getGameRoomCreateData(int type, int classification, int from);

    /**
     * Activity comes before roomId.
     */
    void joinGameByGameType(int type, int classification, Activity activity, String roomId);

    void onGameInfoCheck(Activity activity, String roomId, String callBackType, int gameId, boolean canFood);

    void initGameAsssetInfo();

    /**
     * 初始化游戏资源
     *
     * @param isDownloadRes
     */
    void loadGameAssest(Context context, int classification, boolean isDownloadRes);

    /**
     * Takes no input and returns an int id.
     */
    int wolfLoadingImageId();

    /**
     * 重新设置app状态
     */
    void setAppStatusNormal();

    /**
     * 游戏启动，掉用打开页面
     */
    void openCommonH5Pop(Context activity, String classification, H5OtherOperateBean h5OtherOperateBean);

    /**
     * web 端传递过来消息
     */
    void onWebCallBack(int callbackId, String errMsg, int statusCode, String result);

    /**
     * The four onWebCallBack overloads deliver a result as a string, as a map, as one raw string,
     * or keyed by a String callback id.
     */
    void onWebCallBack(int callbackId, String errMsg, int statusCode, HashMap<String, Object> data);

    void onWebCallBack(String data);

    void onWebCallBack(String callbackId, int statusCode, String result);

    /**
     * Returns Object, so callers must cast the result to whatever type they expect.
     */
    Object getAndroidJs(Context activity, boolean show, OtherInteractionInter callback, int h5PageType);

    void addUnityDataRoomMainHelperListener();

    /**
     * Counterpart of the add call above; neither takes a listener argument.
     */
    void removeUnityDataRoomMainHelperListener();

    void meetingJoin(String channal, String userId);

    /**
     * Listeners are keyed by int, and removal takes only the key, so callers must keep the key
     * they registered with.
     */
    void addUnityDataMainListener(int key, UnityDataListener unityDataMainListener);

    void removeUnityDataMainListener(int key);

    void main2Unity(String classification);

    void main2UnityActivity(String classification);

    /**
     * Same as the single-argument main2UnityActivity, with an extra data string.
     */
    void main2UnityActivity(String classification, String data);

    void routerToCocosAppActivityFromRoom(String url);

    /**
     * Returns a Fragment that the caller hosts itself.
     */
    Fragment obtainCocosGameFragment(String classification);

    /**
     * inH5Gaming, inGaming and inMultiGaming are three separate boolean queries.
     */
    boolean inH5Gaming();


    /**
     * 狼人杀
     */
    void openCocosTask();

    Fragment obtainWolfHomeFragment();


    boolean inGaming();

    void showWolfCoinBuyPop(Activity activity, String propsCostcoin);

    /**
     * Results come back through three callbacks: the gift action, recharge and send success.
     */
    void showWhiteLiePop(Activity mContext, int moneyType, int totalMoney, String sendId, ManyGiftInterBack calback, ImRechargeBackInter rechargeCallback, OnGiftSendSuccess successCallback);

    void startWolfShopsActivity();

    /**
     * fllow passes the current follow state in; dismissal is reported through
     * gifNumPopShowDissBack.
     */
    void showImUserDetailPop(Activity mMginterActivity, FragmentManager fragmentManager, View iconView, String uid, boolean fllow, String targetId, GifNumPopShowDissBack gifNumPopShowDissBack);

    void downloadAllVideoFiles(Context context);

    /**
     * Order details travel as a JSONObject, and the payment outcome comes back through
     * rechargePayResultBack rather than a return value.
     */
    void startPay(Context context, int rechargeWolfCoinType, JSONObject orderPayParms, RechargePayResultBack rechargePayResultBack);

    void showWolfAnswerQuestionsPopRebuild(WolfAnswerQuestionsParmBean bean);

    void showRechargeTipsPop(Context context, String content, String sourceId);

    /**
     * Takes no arguments, unlike meetingJoin, which takes a channel and a user id.
     */
    void meetingLeave();

    /**
     * 进入乐元红包排行页
     */
    void startGameLeyuanRankActivity();

    /**
     * 乐园红包跟随页面
     */
    void startGameLeyuanFollowUpActivity();

    /**
     * Takes a String callbackId, like the String-keyed onWebCallBack form.
     */
    void showGameRewardResultPop(Context context, String callbackId);

    void showGameCommonConfirmPop(Activity activity, String title, String content, String confirmText, int type);


    /**
     * Joins by room id alone, while joinGame takes a JoinGameBean.
     */
    void directJoinLyGame(Activity activity, String roomId);

    void startLYDailyTaskActivity();

    boolean inMultiGaming();

    void showTeacherCardInfoPop(Context activity, String teacherId);

    void joinGame(Activity activity, JoinGameBean joinGameBean);

    /**
     * Takes Object values, unlike startWebActivity's Map of strings.
     */
    void startWebActivityMap(Map<String, Object> param);

    void clickWxextinfo(Context context, JSONObject jsonObject);

    void reportRabbitAction(String eventName);

    void openJccHelperApplyForPop(Context context);

    /**
     * Shows the float with no arguments; it pairs with closeJccHelperFloat below.
     */
    void showJccHelperFloat();

    void closeJccHelperFloat();

    Fragment getDDJCCHelperIntroFragment();

    /**
     * Returns the activity name as a String.
     */
    String getCurUnityProcessAppManagerActivityName();

    /**
     * Takes a requestCode, so the caller can match the reply it later receives.
     */
    void startGameHotPanelActivity(Activity activity, int requestCode);

}
