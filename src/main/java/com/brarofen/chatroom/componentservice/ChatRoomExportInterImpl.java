/*
 * Implements the chat-room service interface for other modules, mostly by parsing JSON strings
 * into room beans and passing them to room, game, socket, audio, popup and Unity helpers, or by
 * starting activities from the stored context. The largest part plays full-screen gifts: playGift
 * picks VAP, alpha video or SVGA playback from the URLs on the bean. Metrics are tracked at
 * trigger, download, parse, first frame and end, and failures are reported to the server. Video
 * gifts share a queue and a playing flag, and each completion or error starts the next queued
 * gift. init must run before any method that builds an intent from mContext. Some popups are kept
 * in fields so a later call can skip, extend or replace the one on screen.
 */
package com.brarofen.chatroom.componentservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lxj.xpopup.XPopup;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.brarofen.agora.utils.AgoraLogUtils;
import com.brarofen.alphavideo.BaseAlphaVideoManager;
import com.brarofen.alphavideo.BrarofenPlayerController;
import com.brarofen.android.base.AppManager;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.entity.GameFoldersBean;
import com.brarofen.android.entity.VapVideoFile;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.entity.bus.group.GroupSocketInitBean;
import com.brarofen.android.inter.VapInter;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.JsonExtend.JSONSupportImpl;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.VapVideoUtil;
import com.brarofen.android.uitl.game.BaseGameAsset;
import com.brarofen.android.uitl.giftutils.RoomGiftUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.widget.NoScrollViewPager;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.BoxItemGiftBean;
import com.brarofen.chatroom.bean.ChatEmotionBean;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.CollectEmotionBean;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.FullScreenBean;
import com.brarofen.chatroom.bean.GameUserReturnBean;
import com.brarofen.chatroom.bean.GiftListBean;
import com.brarofen.chatroom.bean.GiftSuccessBackBean;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.RebroadcastNumBean;
import com.brarofen.chatroom.bean.ReplayGiftBean;
import com.brarofen.chatroom.bean.SendGiftInfo;
import com.brarofen.chatroom.bean.TeacherCardInfo;
import com.brarofen.chatroom.bean.UserDetailsBean;
import com.brarofen.chatroom.bean.XpopChatRoomGiftDataBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type48;
import com.brarofen.chatroom.bean.typebean.TypeId33Type5;
import com.brarofen.chatroom.core.AppStatusManager;
import com.brarofen.chatroom.floatwindow.FloatWindowUtils;
import com.brarofen.chatroom.floatwindow.JCCHelperFloatWindowUtils;
import com.brarofen.chatroom.inter.RechargeBackInter;
import com.brarofen.chatroom.inter.RechargePayResultBack;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.multiltem.message.uitls.RoomMessageUtils;
import com.brarofen.chatroom.pop.BaseComGameSingleTextPop;
import com.brarofen.chatroom.pop.BaseComRechargePop;
import com.brarofen.chatroom.pop.BaseCommonH5Pop;
import com.brarofen.chatroom.pop.BaseGiftWhiteLieAnsPop;
import com.brarofen.chatroom.pop.BaseGiftWhiteLiePop;
import com.brarofen.chatroom.pop.BaseNewUserDetailsPop;
import com.brarofen.chatroom.pop.BaseOpenMyBoxsPop;
import com.brarofen.chatroom.pop.BaseRoomRechargeTipsPop;
import com.brarofen.chatroom.pop.BaseSureTextPop;
import com.brarofen.chatroom.pop.BaseTeacherCardPop;
import com.brarofen.chatroom.pop.BaseXpopCommonH5Pop;
import com.brarofen.chatroom.pop.ReplayDiamondGiftPop;
import com.brarofen.chatroom.pop.ReplayFreeGiftPop;
import com.brarofen.chatroom.pop.WerewolfDanUpgradeAnswerTipPop;
import com.brarofen.chatroom.pop.common.DoubleConfirmPop;
import com.brarofen.chatroom.pop.message.EmojiChartletView;
import com.brarofen.chatroom.pop.newgiftpanel.XpopNewChatRoomGiftPanel;
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity;
import com.brarofen.chatroom.ui.activity.JCCHelperIntroduceActivity;
import com.brarofen.chatroom.ui.activity.NewWebActivity;
import com.brarofen.chatroom.ui.activity.ReportActivity;
import com.brarofen.chatroom.ui.fragment.DDJccHelperIntroFragment;
import com.brarofen.chatroom.ui.hotpanel.GameHotPanelActivity;
import com.brarofen.chatroom.ui.lyhome.followup.GameLeyuanFollowUpActivity;
import com.brarofen.chatroom.ui.lyhome.rank.GameLeyuanRankActivity;
import com.brarofen.chatroom.utils.BannerUtils;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.utils.CommonNetUtils;
import com.brarofen.chatroom.utils.DownloadImageUtils;
import com.brarofen.chatroom.utils.GiftPlayMetricsTracker;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.NetUtils;
import com.brarofen.chatroom.utils.ReportFullGifUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.agora.AudioHandlerAbstract;
import com.brarofen.chatroom.utils.agora.AudioHandlerHelper;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean;
import com.brarofen.chatroom.utils.alphavideo.BaseGiftVideoManager;
import com.brarofen.chatroom.utils.alphavideo.GiftVideoPlayTools;
import com.brarofen.chatroom.utils.webview.AndroidNewJs;
import com.brarofen.chatroom.views.MessageChatRoomEmojiView;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.cocos.bean.CocosRechargeModel;
import com.brarofen.cocos.pop.BaseCocosRechargePayPop;
import com.brarofen.cocos.service.CocosBridgeHelper;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.chartroom.ChatRoomService;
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
import com.brarofen.commonservice.chartroom.callback.UnityDataListener;
import com.brarofen.commonservice.chartroom.callback.bean.GroupAudioVolumeInfo;
import com.brarofen.game.bean.GameSignRewardBean;
import com.brarofen.game.bean.NativeToCocosData;
import com.brarofen.game.pop.GameLeyuanSignSuccessPop;
import com.brarofen.game.pop.GameRewardPop;
import com.brarofen.game.pop.WerewolfAppDanUpgradeAnswerTipPop;
import com.brarofen.game.service.GameAssetManager;
import com.brarofen.game.ui.GameWebActivity;
import com.brarofen.game.ui.GameWebFragment;
import com.brarofen.game.ui.LeyuanDailyTaskActivity;
import com.brarofen.game.ui.WolfShopsActivity;
import com.brarofen.game.utils.GameCreateTablesManager;
import com.brarofen.game.utils.JoinGameUtils;
import com.brarofen.game.utils.WebViewManager;
import com.brarofen.chatroom.bean.JoinCocosRoomBean;
import com.brarofen.game.utils.GameEnterUtils;
import com.brarofen.hub.ChatRoomRouter;
import com.brarofen.im.meeting.helper.MeetingHelperKt;
import com.brarofen.socket.chatroom.RoomSocketService;
import com.brarofen.socket.chatroom.RoomSocketUtils;
import com.brarofen.socket.global.GlobalSocketService;
import com.brarofen.socket.group.GroupSocketService;
import com.brarofen.unity.UnityRoomMainHelper;
import com.unity3d.player.bridge.UnityBridgeHelper;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ChatRoomExportInterImpl implements ChatRoomService {

    /**
     * Set by init and used as the base of every intent started with FLAG_ACTIVITY_NEW_TASK.
     * Android needs that flag when an activity is started from a context that is not an Activity.
     */
    private Context mContext;
    /**
     * Kept across calls so openMyBoxsOpen can append new box gifts to the popup already on screen,
     * or recreate it, instead of stacking a second one.
     */
    private BaseOpenMyBoxsPop baseOpenMyBoxsPop;
    /**
     * showWhiteLieAnsPop checks this field and returns early while the popup is still showing, so
     * repeated answer events open one popup at a time.
     */
    private BaseGiftWhiteLieAnsPop mGiftWhiteLieAnsPop;
    /**
     * Last new-style wolf answer tip popup. showWolfAnswerQuestionsPopRebuild dismisses it before
     * creating the next one.
     */
    private WerewolfAppDanUpgradeAnswerTipPop werewolfAppDanUpgradeAnswerTipPop;
    /**
     * Last old-style wolf answer tip popup, handled the same way as the new-style field but chosen
     * by the platform flag.
     */
    private WerewolfDanUpgradeAnswerTipPop werewolfDanUpgradeAnswerTipPop;

    /**
     * FIFO queue of video gifts that arrived while another video was playing. Completion and error
     * handlers take the head with removeFirst, and clearFullScreenAnimation empties it.
     */
    private LinkedList<FullScreenBean> mVideoGiftLinkedList = new LinkedList<>();
    /**
     * Set to true by startNextVideoGift and back to false by a video's completion or error handler
     * or by clearFullScreenAnimation. playGift reads it to decide whether to queue.
     */
    private boolean ifPlayingVideoGift = false;//是否正在播放视频礼物

    /**
     * Stores the context. Call it before any startXxxActivity method, because those build intents
     * from mContext.
     */
    @Override
    public void init(Context context) {
        this.mContext = context;
    }

    /**
     * Enters a room from its JSON join bean without a confirm callback. If the caller is already
     * the chat room activity and the stored "cid" equals mCid, the call does nothing, because that
     * room is already open.
     */
    @Override
    public void canEnterChatRoom(Activity activity, String mJoinInRoomBeanGson, int mCid) {
        if (activity instanceof CommonChatRoomActivity) {
            // The "cid" entry in MMKV holds the id of the room last entered. It is compared with
            // the requested id to avoid reopening the same room.
            int mCidAct = MmkvDataUtils.getInstance().readInt("cid");
            if (mCidAct != mCid) {//当前房间号与传入的房间号不同时才进房
                jumpChatRoomActivity(activity, null, mJoinInRoomBeanGson);
            }
        } else {
            //执行直接进入房间逻辑
            jumpChatRoomActivity(activity, null, mJoinInRoomBeanGson);
        }
    }

    /**
     * Compares the fully qualified names for equality, so the result is true for
     * CommonChatRoomActivity itself and false for a class that extends it.
     */
    @Override
    public boolean isChatRoomSubClass(Class activity) {
        return activity.getName().equals(CommonChatRoomActivity.class.getName());
    }

    /**
     * Builds a white-lie gift popup from the parsed SendGiftInfo and the given count and id. The
     * caller's recharge and send-success callbacks are called directly from the popup's callbacks,
     * so they must be non-null when the popup fires them.
     */
    @Override
    public void showWhiteLiePop(Activity activity, int giftNum, int giftId, String giftInfoJson, ManyGiftInterBack manyGiftInterBack, ImRechargeBackInter imRechargeBackInter, OnGiftSendSuccess onGiftSendSuccess) {
        BaseGiftWhiteLiePop mGiftWhiteLiePop = new BaseGiftWhiteLiePop(activity);
        mGiftWhiteLiePop.setGiftInfoBean(giftNum, giftId, null, GsonUtil.fromJson(giftInfoJson, SendGiftInfo.class), new ImRechargeBackInter() {
            @Override
            public void imRecharge(float recharge_money) {
                imRechargeBackInter.imRecharge(recharge_money);
            }
        });
        mGiftWhiteLiePop.setSendGiftSuccess(new BaseGiftWhiteLiePop.OnGiftSendSuccess() {
            @Override
            public void onSuccess() {
                onGiftSendSuccess.onSuccess();
            }
        });
        mGiftWhiteLiePop.showPopupWindow();
    }

    /**
     * asSubclass throws ClassCastException unless cla is superClass or one of its subclasses, so
     * the catch turns that exception into false. The same class on both sides gives true.
     */
    private boolean isSubClass(Class cla, Class superClass) {
        try {
            cla.asSubclass(superClass);
            return true;
        } catch (ClassCastException ex) {
            return false;
        }
    }

    /**
     * The room id travels under the extra key "typeid", next to "userID" and "userName".
     * ReportActivity must read those exact keys.
     */
    @Override
    public void startReportActivity(long reportedUId, int roomId, String reportName) {
        Intent intent = new Intent(mContext, ReportActivity.class);
        intent.putExtra("userID", reportedUId);
        intent.putExtra("userName", reportName);
        intent.putExtra("typeid", roomId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * A null or empty map returns without starting anything. Otherwise every entry is copied as a
     * String extra under its own key.
     */
    @Override
    public void startWebActivity(Map<String, String> map) {
        if (null == map || map.size() == 0) return;
        Intent intent = new Intent(mContext, NewWebActivity.class);
        for (String key : map.keySet()) {
            intent.putExtra(key, map.get(key));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Copies only String, Integer, Boolean, Float and Double values. Any other type, such as Long,
     * and null values are skipped without an error, and the page starts without them.
     */
    @Override
    public void startWebActivityMap(Map<String, Object> param) {
        if (null == param || param.isEmpty()) return;
        Intent intent = new Intent(mContext, NewWebActivity.class);
        Set<String> keys = param.keySet();
        for (String key : keys) {
            Object value = param.get(key);
            if (value instanceof String) {
                intent.putExtra(key, (String) value);
            } else if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value instanceof Float) {
                intent.putExtra(key, (Float) value);
            } else if (value instanceof Double) {
                intent.putExtra(key, (Double) value);
            }
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Opens the web page with just the url and the from_achievement extras.
     */
    @Override
    public void startWebActivity(String url, boolean from_achievement) {
        Intent intent = new Intent(mContext, NewWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("from_achievement", from_achievement);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * When isKnighthood is true, it also passes a fixed toolbarRightUrl extra for the page's right
     * toolbar button. Otherwise that extra is absent.
     */
    @Override
    public void startWebActivity(String url, boolean from_achievement, boolean isKnighthood) {
        Intent intent = new Intent(mContext, NewWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("from_achievement", from_achievement);
        intent.putExtra("isKnighthood", isKnighthood);
        if (isKnighthood) {
            intent.putExtra("toolbarRightUrl", "https://y.example/vip_faq");
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Same as the two-flag variant, plus a fromtype string that the web activity can use to tell
     * where the call came from.
     */
    @Override
    public void startWebActivity(String url, boolean from_achievement, String fromtype) {
        Intent intent = new Intent(mContext, NewWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("from_achievement", from_achievement);
        intent.putExtra("fromtype", fromtype);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * allFull travels as "all_full" and hideFactor as "need_skip". The extra keys differ from the
     * parameter names, so search by key when changing the receiver.
     */
    @Override
    public void startWebActivity(String url, boolean from_achievement, boolean allFull, boolean hideFactor) {
        Intent intent = new Intent(mContext, NewWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("from_achievement", from_achievement);
        intent.putExtra("all_full", allFull);
        intent.putExtra("need_skip", hideFactor);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Extends the previous variant with "video_orientation_sensor" for pages that play video.
     */
    @Override
    public void startWebActivity(String url, boolean from_achievement, boolean allFull, boolean hideFactor, boolean isVideoOrientationSensor) {
        Intent intent = new Intent(mContext, NewWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("from_achievement", from_achievement);
        intent.putExtra("all_full", allFull);
        intent.putExtra("need_skip", hideFactor);
        intent.putExtra("video_orientation_sensor", isVideoOrientationSensor);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Same extras as the knighthood variant, plus the lyModule flag.
     */
    @Override
    public void startWebActivityForLY(String url, boolean from_achievement, boolean isKnighthood, boolean lyModule) {
        Intent intent = new Intent(mContext, NewWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("from_achievement", from_achievement);
        intent.putExtra("isKnighthood", isKnighthood);
        if (isKnighthood) {
            intent.putExtra("toolbarRightUrl", "https://y.example/vip_faq");
        }
        intent.putExtra("lyModule", lyModule);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }


    /**
     * Starts the RTC engine through AudioHelper. The group audio methods below rely on it having
     * been set up.
     */
    @Override
    public void initAgro(Context context) {
        AudioHelper.getInstance().initRTC(context);
    }

    /**
     * Parses the join bean, forces the room web-info cache to be cleared, and hands the bean to
     * JoinInRoomUtils. The confirm and cancel choices are forwarded only when the caller passed a
     * callback. Any exception, such as one from a null bean after bad JSON, is printed and the
     * join does not happen.
     */
    @Override
    public void jumpChatRoomActivity(Context context, ExportBaseSureBack baseSureBackExport, String mJoinInRoomBeanGson) {
        try {
            JoinInRoomBean joinInRoomBean = GsonUtil.fromJson(mJoinInRoomBeanGson, JoinInRoomBean.class);
            joinInRoomBean.setClearRoomWebInfoCache(true);
            JoinInRoomUtils.clickJoinRoom(context, new BaseSureTextPop.BaseSureBack() {
                @Override
                public void clickSure() {
                    if (baseSureBackExport != null) {
                        baseSureBackExport.clickSure();
                    }

                }

                @Override
                public void clickNo() {
                    if (baseSureBackExport != null) {
                        baseSureBackExport.clickNo();
                    }
                }
            }, joinInRoomBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tears down in this order: hide the floating window, leave the audio channel, close the
     * in-app floating window, then drop the last room socket events of both versions so a later
     * room does not receive them.
     */
    @Override
    public void exitChatRoom() {
        //首先把浮窗进行关闭
        FloatWindowUtils.getInstance().hideFloatWindow(true);
        //退出音频
        FloatWindowUtils.getInstance().loginOutAgora();
        FloatWindowUtils.getInstance().closeFloatWindowInApp(true);
        RoomSocketUtils.getInstance().removeLastSocketEven();
        RoomSocketUtils.getInstance().removeLastSocketEvenV2();
    }

    /**
     * Lets RoomListEvenBusUtils register its event bus for the given activity. Pair it with
     * destoryRoomEvenBus when that activity goes away.
     */
    @Override
    public void registerRoomEvenBus(FragmentActivity fragmentActivity) {
        RoomListEvenBusUtils.getInstanse().registerEvenBus(fragmentActivity);
    }

    @Override
    public void destoryRoomEvenBus() {
        RoomListEvenBusUtils.getInstanse().onDestroy();
    }

    /**
     * Returns early while an earlier answer popup is showing. Otherwise it parses the data bean
     * and replaces the field with a fresh popup.
     */
    @Override
    public void showWhiteLieAnsPop(Activity activity, String jsonData) {
        if (mGiftWhiteLieAnsPop != null && mGiftWhiteLieAnsPop.isShowing()) return;
        TypeId33Type48.DataBean data = GsonUtil.fromJson(jsonData, TypeId33Type48.DataBean.class);
        mGiftWhiteLieAnsPop = new BaseGiftWhiteLieAnsPop(activity, data);
        mGiftWhiteLieAnsPop.showPopupWindow();
    }

    /**
     * Drops all queued video gifts and clears the playing flag so the next video gift starts at
     * once. It does not remove views already playing in a layout.
     */
    @Override
    public void clearFullScreenAnimation() {
        mVideoGiftLinkedList.clear();
        this.ifPlayingVideoGift = false;
    }

    /**
     * An empty bean string or a finishing activity makes this a no-op, so no gift views are added
     * to a dying screen.
     */
    @Override
    public void initFullScreenAnimation(AppCompatActivity activity, RelativeLayout relativeLayout, String giftBeanStr) {

        if (!TextUtils.isEmpty(giftBeanStr) && !activity.isFinishing()) {
            final FullScreenBean giftBean = GsonUtil.fromJson(giftBeanStr, FullScreenBean.class);
            playGift(activity, relativeLayout, giftBean);
        }
    }

    /**
     * Chooses a player by the first non-empty URL in the order VAP, video, SVGA. A bean with none
     * of them plays nothing. A video gift is queued only when the flag is set and the layout still
     * has children. If the layout is empty, it starts right away even when the flag is set.
     */
    private void playGift(AppCompatActivity activity, final RelativeLayout relativeLayout, final FullScreenBean giftBean) {
        if (!TextUtils.isEmpty(giftBean.getVap_app_url())) {
            startVapVideoGift(activity, relativeLayout, giftBean);
        } else if (!TextUtils.isEmpty(giftBean.getVideo_app_url())) {
            if (ifPlayingVideoGift && relativeLayout.getChildCount() != 0) {
                //当前正在播放视频礼物且动画还没有移除，那么加入队列
                mVideoGiftLinkedList.add(giftBean);
            } else {
                startNextVideoGift(activity, relativeLayout, giftBean);
            }
        } else if (!TextUtils.isEmpty(giftBean.getPathSvga())) {
            prepareItemSvgaGift(activity, relativeLayout, giftBean);
        }
    }

    /**
     * 礼物重播失败的上报
     */
    private void giftRebroadcastFailReport(final FullScreenBean giftBean, String msg) {
        if (giftBean != null) {
            try {
                CommonServiceFactory.getInstance().createCommonService(com.brarofen.chatroom.service.ChatRoomService.class)
                        .giftRebroadcastFailReport(
                                giftBean.getToken(),
                                giftBean.getTimestamp(),
                                giftBean.getType(),
                                giftBean.getGiftUserId(),
                                giftBean.getRebroadcastId(),
                                msg)
                        .compose(RxUtil.io_main())
                        .subscribe(new CommonObserver<ErrorMsgBean>() {

                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Passes the bean to JoinGameUtils.joinGame unchanged.
     */
    @Override
    public void joinGame(Activity activity, JoinGameBean joinInRoomBean) {
        JoinGameUtils.joinGame(activity, joinInRoomBean);
    }

    /**
     * Parses the game bean and returns if the string is empty or parsing gives null.
     */
    @Override
    public void directJoinLyGame(Activity activity, String joinInRoomBeanGson) {
        JoinGameBean joinInRoomBean = null;
        if (!TextUtils.isEmpty(joinInRoomBeanGson)) {
            joinInRoomBean = GsonUtil.fromJson(joinInRoomBeanGson, JoinGameBean.class);
        }
        if (joinInRoomBean == null) return;
        // When the app's channel code equals this value, the game is joined through JoinGameUtils
        // with a new entry built from the game id, run check and authentication skip both off, and
        // area, action, source and entrance type copied. Otherwise the parsed bean goes to
        // GameWebActivity as a serializable extra under "joinInRoomBean".
        if (AppUtil.getUMChannelCode().equals("7004")) {
            JoinGameUtils.joinGame(null, JoinGameBean.configGameEntryParamsByGameId(joinInRoomBean.gameId).isCheckRunGame(false)
                    .isSkipAuthenticate(false)
                    .gameArea(joinInRoomBean.gameArea)
                    .action(joinInRoomBean.action)
                    .enterSource(joinInRoomBean.enterSource)
                    .entranceType(joinInRoomBean.entrance_type));
        } else {
            Intent intent = new Intent(activity, GameWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("joinInRoomBean", joinInRoomBean);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    /**
     * Returns at once for a null, finishing or destroyed activity. Each user string becomes a
     * ChatUserInfo, and the gift list and last-history user are parsed only when non-empty. When
     * iGiftPopCallbackAdapter is null, all three wrapper callbacks are null, including the one
     * that places the fly-to point.
     */
    @Override
    public void openRoomGiftPop(Activity activity, boolean ifSendForSingle,
                                List<String> strlistUser, String strGiftListBean,
                                IGiftPopCallbackAdapter iGiftPopCallbackAdapter,
                                String strHistoryLastUserInfo, int entrance_type,
                                FragmentManager fragmentManager,
                                final GifNumPopShowDissBack gifNumPopShowDissBack,
                                View defaultToView, boolean isImTeamSHow, String imTeamId,
                                int imTeamSize, boolean isShowRing) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        List<ChatUserInfo> listUser = new ArrayList<>();
        if (strlistUser != null && strlistUser.size() > 0) {
            for (int i = 0; i < strlistUser.size(); i++) {
                ChatUserInfo chatUserInfo = GsonUtil.fromJson(strlistUser.get(i), ChatUserInfo.class);
                listUser.add(chatUserInfo);
            }
        }
        GiftListBean listBean = null;
        if (!TextUtils.isEmpty(strGiftListBean)) {
            listBean = GsonUtil.fromJson(strGiftListBean, GiftListBean.class);
        }
        ChatUserInfo histroyLastChatUserInfo = null;
        if (!TextUtils.isEmpty(strHistoryLastUserInfo)) {
            histroyLastChatUserInfo = GsonUtil.fromJson(strHistoryLastUserInfo, ChatUserInfo.class);
        }

        final XpopNewChatRoomGiftPanel chatRoomGiftPop = new XpopNewChatRoomGiftPanel(activity);
        XpopChatRoomGiftDataBean giftDataBean = new XpopChatRoomGiftDataBean(
                ifSendForSingle,
                listUser, listBean,
                iGiftPopCallbackAdapter == null ? null : new com.brarofen.chatroom.inter.ManyGiftInterBack() {
                    @Override
                    public void sendGiftSucces(GiftSuccessBackBean successBackBean) {
                        iGiftPopCallbackAdapter.sendGiftSucces(GsonUtil.toJson(successBackBean));
                    }

                    @Override
                    public void userBaBaGiftSucces() {
                        iGiftPopCallbackAdapter.userBaBaGiftSucces();
                    }
                },
                iGiftPopCallbackAdapter == null ? null : new RechargeBackInter() {
                    @Override
                    public void clickRecharge(float recharge_money) {
                        showComRechargePop(activity, 0);

                    }

                    @Override
                    public void clickRecharge(float recharge_money, int rechargeType) {
                        showComRechargePop(activity, rechargeType);
                    }
                },
                histroyLastChatUserInfo,
                entrance_type,
                iGiftPopCallbackAdapter == null ? null : new com.brarofen.commonservice.chartroom.callback.GifNumPopShowDissBack() {
                    @Override
                    public void onDiss() {
                        // On dismiss, the panel's default target is moved over defaultToView. Its
                        // x becomes left + width/2 − dp2px(18). For example, a view at x 100 with
                        // width 60 gives 130 minus dp2px(18), or 76 if dp2px(18) is 54. The y from
                        // getLocationInWindow stays unchanged.
                        if (defaultToView != null) {
                            final int DEFAULTTOWIDTH = defaultToView.getMeasuredWidth();
                            int[] location = new int[2];
                            defaultToView.getLocationInWindow(location);
                            location[0] = location[0] + DEFAULTTOWIDTH / 2 - DimensionUtil.dp2px(18);
                            chatRoomGiftPop.setDefaultToLocation(location);
                        }
                    }

                    @Override
                    public void onShow() {
                    }

                },
                fragmentManager, isImTeamSHow, ifSendForSingle ? "" : imTeamId, 0, isShowRing
        );
        if (ifSendForSingle) {
            giftDataBean.setImSessionId(imTeamId);
        }
        // The team size is set on the bean after construction, because the constructor receives 0
        // in that position.
        giftDataBean.setImTeamSize(imTeamSize);
        chatRoomGiftPop.setData(giftDataBean);
        // The number-keyboard listener is attached only when the caller gave one. Without it, the
        // panel has no show or dismiss listener for that keyboard.
        if (gifNumPopShowDissBack != null) {
            chatRoomGiftPop.setGiftNumKeyboardListener(gifNumPopShowDissBack);
        }

        // Shown through XPopup with no dim background, no status bar shadow and no move-up with
        // the soft keyboard, so the panel keeps its own layout when the number keyboard opens.
        new XPopup.Builder(activity)
                .hasShadowBg(false)
                .hasStatusBarShadow(false)
                .moveUpToKeyboard(false)
                .asCustom(chatRoomGiftPop)
                .show();
    }

    /**
     * Maps the panel's type to the popup's code. The default is 2003 in wolf recharge mode and
     * 2001 otherwise, and rechargeType 1 overrides both with 2200. For example, type 0 in wolf
     * mode gives 2003, and type 1 gives 2200 in either mode. The raw type is also set on the popup
     * afterwards.
     */
    private void showComRechargePop(Context mContext, int rechargeType) {
        int rechargeTypeTem = PlatformUtil.userWolfRechargeMode() ? 2003 : 2001;
        rechargeTypeTem = 1 == rechargeType ? 2200 : rechargeTypeTem;

        BaseComRechargePop rechargePop = new BaseComRechargePop(mContext, new RechargePayResultBack() {
            @Override
            public void onRechargeSuccess(int dataTemp) {
                // After a successful recharge, event tag 5055 is posted on EventBus for listeners
                // elsewhere to react.
                BaseEvenTagBean event5055 = new BaseEvenTagBean(5055);
                EventBus.getDefault().post(event5055);
            }

            @Override
            public void clickRecharge(float recharge_money, int rechargeType) {
                // A recharge click inside the popup opens a new recharge popup with the newly
                // chosen type, through this same method.
                showComRechargePop(mContext, rechargeType);
            }

        }, rechargeTypeTem);
        rechargePop.setRechargeType(rechargeType);
        rechargePop.showPopupWindow();
    }

    @Override
    public void downloadAllVideoFiles(Context context) {
        CommonNetUtils.downloadAllVideoFiles(context);
    }

    /**
     * Writes status value 1 to AppStatusManager.
     */
    @Override
    public void setAppStatusNormal() {
        AppStatusManager.getInstance().setAppStatus(1);
    }

    /**
     * Leaves the audio channel, destroys and closes the floating window, clears the cached room
     * users and finishes CommonChatRoomActivity. It then resets the last gift-recipient uid to 0
     * and the host voice state to true, so the next room starts from those defaults.
     */
    @Override
    public void stopGroupSocket() {
        FloatWindowUtils.getInstance().loginOutAgora();
        FloatWindowUtils.getInstance().destroyFlowWindow();
        FloatWindowUtils.getInstance().closeFloatWindowInApp(true);
        RoomUsersHelp.getInstance().removeAllUsers();
        AppManager.getAppManager().killActivity(CommonChatRoomActivity.class);
        MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_SENDGIFT_LASTUID, 0);
        MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_HOSTS_VOICE_STATE, true);
    }

    /**
     * If the floating window is showing, the current room is torn down first and the join waits
     * 1000 ms. Otherwise the join is posted with no delay. new Handler() uses the calling thread's
     * Looper, so the caller must be on a thread that has one, such as the main thread.
     */
    @Override
    public void startGroupAgora(String channelKey, String channel_name, int uid, GroupAgoraHandler groupAgoraHandler) {
        final boolean ifUdate;
        if (FloatWindowUtils.getInstance().ifShowing()) {
            ifUdate = true;
            stopGroupSocket();
        } else {
            ifUdate = false;
        }
        new Handler().postDelayed(() -> {
            String key = channelKey;//获取声网鉴权
            String channelName = channel_name;//组id
            int joinUid = uid;
            AudioHelper.getInstance().joinRoomFromGroup(key, channelName, joinUid);
            // The handler is registered under the channel name with type 4. loginOutGroupAgora
            // unregisters the same pair, so the two type values must stay in step.
            AudioHandlerHelper.getInstance().setAudioHandler(channel_name, 4, new AudioHandlerAbstract() {
                @Override
                public void onError(int type, int err) {
                    super.onError(type, err);
                    // Each callback first runs the base behaviour, then forwards to
                    // groupAgoraHandler when it is non-null, so a null handler still joins audio
                    // with no feedback.
                    if (groupAgoraHandler != null) {//添加提示处理
                        groupAgoraHandler.onError(err);
                    }
                }

                @Override
                public void onAudioVolumeIndication(int type, List<AudioVolumeBean> speakers, int totalVolume) {
                    super.onAudioVolumeIndication(type, speakers, totalVolume);
                    if (groupAgoraHandler != null && speakers != null) {
                        // Converts every speaker into a GroupAudioVolumeInfo with its uid and
                        // volume, filling the last two fields with 0 and an empty string. A null
                        // speakers list forwards nothing.
                        List<GroupAudioVolumeInfo> volumeInfos = new ArrayList<>();
                        for (int i = 0; i < speakers.size(); i++) {
                            volumeInfos.add(new GroupAudioVolumeInfo(speakers.get(i).uid, speakers.get(i).volume, 0, ""));
                        }
                        groupAgoraHandler.onAudioVolumeIndication(volumeInfos);
                    }
                }

                @Override
                public void onUserMuteAudio(int uid, boolean muted) {
                    super.onUserMuteAudio(uid, muted);
                    if (groupAgoraHandler != null) {
                        groupAgoraHandler.onUserMuteAudio(uid, muted);
                    }
                }

                @Override
                public void onJoinSuccess() {
                    super.onJoinSuccess();
                    if (groupAgoraHandler != null) {
                        // The join callback reports an empty channel name and the uid this call
                        // joined with, not a uid from the engine.
                        groupAgoraHandler.onJoinChannelSuccess("", joinUid, 0);
                    }
                }

                @Override
                public void onRejoinSuccess() {
                    super.onRejoinSuccess();
                    if (groupAgoraHandler != null) {
                        // Rejoin reports an empty channel and zeros for uid and elapsed time.
                        groupAgoraHandler.onRejoinChannelSuccess("", 0, 0);
                    }
                }
            });
        }, ifUdate ? 1000 : 0);
    }

    /**
     * Mutes or unmutes one group member in the channel stored under MMKV_ROOM_CHANNEL, using the
     * current uid stored under MMKV_ROOM_CURRENT_UID. Both must have been written before this is
     * called.
     */
    @Override
    public void muteRemoteAudioStream(int uidFromGroup, boolean muteTemp) {
        String channel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
        int currentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        AudioHelper.getInstance().muteAudioFromGroup(channel, currentUid, uidFromGroup, muteTemp);
    }

    /**
     * Mutes or unmutes all remote audio in the stored channel.
     */
    @Override
    public void muteRoom(boolean muteTemp) {
        String channel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
        AudioHelper.getInstance().muteAllAudioFromGroup(channel, muteTemp);
    }

    /**
     * Reports whether FloatWindowUtils currently shows the floating window. startGroupAgora uses
     * the same check to decide whether to tear down first.
     */
    @Override
    public boolean ifShowingFloatWindow() {
        return FloatWindowUtils.getInstance().ifShowing();
    }

    /**
     * Unregisters the type-4 handler on the stored channel before leaving, so no callbacks reach
     * the old handler after the engine leaves.
     */
    @Override
    public void loginOutGroupAgora() {
        String channel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
        AudioHandlerHelper.getInstance().unSetIRtcEngineEventHandler(channel, 4);
        AudioHelper.getInstance().disableAndLeaveRoom(channel);
    }

    /**
     * Creates a new JS bridge object for a WebView. The return type is Object, so callers cast it
     * or pass it to addJavascriptInterface.
     */
    @Override
    public Object getAndroidJs(Context context, boolean ifCloseCurrentAct, OtherInteractionInter interactionInter, int h5PageType) {
        return new AndroidNewJs(context, ifCloseCurrentAct, interactionInter, h5PageType);
    }

    /**
     * An empty URL does nothing. A URL containing "isXPop=1" is tested first and opens in XPopup
     * without a shadow. One containing "show_control=1" is only built, and any other URL opens as
     * a normal popup. The checks are plain substring matches anywhere in the URL, so a URL with
     * both markers takes the XPopup branch.
     */
    @Override
    public void openCommonH5Pop(Context context, String webUrl, H5OtherOperateBean h5OtherOperateBean) {
        if (!TextUtils.isEmpty(webUrl)) {
            if (webUrl.contains("isXPop=1")) {//使用xpopup显示
                final BaseXpopCommonH5Pop commonH5Pop = new BaseXpopCommonH5Pop(context, webUrl, h5OtherOperateBean);
                new XPopup.Builder(context)
                        .hasShadowBg(false)
                        .asCustom(commonH5Pop).show();
            } else if (webUrl.contains("show_control=1")) {
                //只创建，不主动显示
                final BaseCommonH5Pop commonH5Pop = new BaseCommonH5Pop(context, webUrl, h5OtherOperateBean);
            } else {
                final BaseCommonH5Pop commonH5Pop = new BaseCommonH5Pop(context, webUrl, h5OtherOperateBean);
                commonH5Pop.showPopupWindow();
            }

        }
    }

    /**
     * Starts the group socket service only if the JSON parses to a non-null bean.
     */
    @Override
    public void startGroupSocket(String groupSocketInitBeanGson) {
        GroupSocketInitBean groupSocketInitBean = GsonUtil.fromJson(groupSocketInitBeanGson, GroupSocketInitBean.class);
        if (groupSocketInitBean != null) {
            GroupSocketService.getInstance().startService(groupSocketInitBean);
        }
    }

    /**
     * Serializes each inner bean to JSON while keeping the nested list shape, the reverse of the
     * parsing at the start of openMyBoxsOpen.
     */
    final List<List<String>> parseListDataToListStr(List<List<BoxItemGiftBean>> boxListDatas) {
        List<List<String>> strBoxListData = new ArrayList<>();
        for (int i = 0; i < boxListDatas.size(); i++) {
            List<BoxItemGiftBean> listN = boxListDatas.get(i);
            List<String> listNStr = new ArrayList<>();
            for (int j = 0; j < listN.size(); j++) {
                listNStr.add(GsonUtil.toJson(listN.get(j)));
            }
            strBoxListData.add(listNStr);
        }
        return strBoxListData;
    }

    /**
     * Returns for a null or finishing activity. Gift attributes are split into image and text maps
     * keyed by skey: typeid 1 maps to the pic, typeid 2 to the title, and other typeids are
     * ignored. A repeated skey keeps the last value.
     */
    private void startVapVideoGift(AppCompatActivity activity, final RelativeLayout relativeLayout, final FullScreenBean giftBean) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        List<TypeId33Type5.DataBeanX.AttrBean> giftAttrList = giftBean.getList();
        final Map<String, String> textMap = new HashMap<>();
        final Map<String, String> picMap = new HashMap<>();
        if (giftAttrList != null && giftAttrList.size() > 0) {
            for (int i = 0; i < giftAttrList.size(); i++) {
                if (giftAttrList.get(i).getTypeid() == 1) {
                    picMap.put(giftAttrList.get(i).getSkey(), giftAttrList.get(i).getData().getPic());
                } else if (giftAttrList.get(i).getTypeid() == 2) {
                    textMap.put(giftAttrList.get(i).getSkey(), giftAttrList.get(i).getData().getTitle());
                }
            }
        }
        
        // Tracking: VAP Trigger
        GiftPlayMetricsTracker.trackTrigger(giftBean, GiftPlayMetricsTracker.GiftType.VAP);

        
        // On a cache hit, the download is recorded as finished and successful right away. On a
        // miss, the download end is recorded when vapStart fires, because the player does the
        // download.
        boolean isDownloaded = GiftPlayMetricsTracker.isVapCacheHit(giftBean.getVap_app_url(), giftBean.getVap_app_md5());
        GiftPlayMetricsTracker.trackDownloadStart(giftBean.getGiftMetricsId(), isDownloaded);
        if (isDownloaded) {
            GiftPlayMetricsTracker.trackDownloadEnd(giftBean.getGiftMetricsId(), true);
        }
        GiftPlayMetricsTracker.trackParseStart(giftBean.getGiftMetricsId());
        
        // The metrics id is captured once here, so the callbacks keep reporting to it even if the
        // bean's id changes later.
        final String metricsId = giftBean.getGiftMetricsId();
         // A one-element array so the lambda callbacks can change it. It records whether vapStart
         // ran, which lets vapFail tell a download failure from a playback failure.
         final boolean[] started = {false};
// 在主线程中播放VAP
        activity.runOnUiThread(() -> {
            final VapVideoFile vapVideoFile = new VapVideoFile(giftBean.getVap_app_url(), giftBean.getVap_app_md5(), -1, -1, textMap, picMap);
            VapVideoUtil.playVapVideo(activity, vapVideoFile, relativeLayout, new VapInter() {
                @Override
                public void vapStart() {
                    // Tracking: VAP Start
                    started[0] = true;
                    if (!isDownloaded) {
                         GiftPlayMetricsTracker.trackDownloadEnd(metricsId, true);
                    }
                    GiftPlayMetricsTracker.trackParseEnd(metricsId, true);
                    GiftPlayMetricsTracker.trackFirstFrame(metricsId);
                }
    
                @Override
                public void vapSuccess() {
                    // Tracking: VAP Success
                    GiftPlayMetricsTracker.trackPlayEnd(metricsId, true);
                }
    
                @Override
                public void vapFail() {
                    if (!started[0]) {
                        // Download Fail
                         GiftPlayMetricsTracker.trackDownloadEnd(metricsId, false);
                         GiftPlayMetricsTracker.trackPlayFail(metricsId, "download_fail");
                    } else {
                        // Play Fail
                        GiftPlayMetricsTracker.trackPlayFail(metricsId, "play_fail");
                    }
                    // Every VAP failure, before or after start, is also reported to the server as
                    // a rebroadcast failure.
                    giftRebroadcastFailReport(giftBean, "vap礼物播放失败");
                }
            });
        });
    }

    /**
     * Sets the playing flag before the asynchronous resource check, so gifts arriving during the
     * download are queued by playGift instead of starting in parallel.
     */
    private void startNextVideoGift(AppCompatActivity activity, final RelativeLayout relativeLayout, final FullScreenBean giftBean) {

        this.ifPlayingVideoGift = true;
        // Tracking: Video Trigger
        GiftPlayMetricsTracker.trackTrigger(giftBean, GiftPlayMetricsTracker.GiftType.VIDEO);
        boolean isDownloaded = GiftPlayMetricsTracker.isVideoCacheHit(giftBean.getVideo_app_url());
        GiftPlayMetricsTracker.trackDownloadStart(giftBean.getGiftMetricsId(), isDownloaded);
        if (isDownloaded) {
             GiftPlayMetricsTracker.trackDownloadEnd(giftBean.getGiftMetricsId(), true);
        }

        RoomGiftUtils.readyToPlay(activity, giftBean.getPathSvga(), giftBean.getVideo_app_url(),
                giftBean.getVideo_sound(),
                giftBean.getVideo_type(),
                giftBean.getVideo_app_md5(),
                new RoomGiftUtils.ReadyToPlay() {
                    @Override
                    public void readyToFinish(boolean ifSucess) {
                        // On success, the video starts first. Then, if the bean also has an SVGA
                        // path, the SVGA is started in the same layout, so both animations can
                        // show at once.
                        if (ifSucess) {
                            // Tracking: Video Download Success
                             if (!isDownloaded) {
                                GiftPlayMetricsTracker.trackDownloadEnd(giftBean.getGiftMetricsId(), true);
                            }
                            prepareItemVideoGift(activity, relativeLayout, giftBean);
                            giftBean.setToUid(-1);
                            if (!TextUtils.isEmpty(giftBean.getPathSvga())) {
                                prepareItemSvgaGift(activity, relativeLayout, giftBean);
                            }
                        } else {
                            // Tracking: Video Download Fail
                             GiftPlayMetricsTracker.trackDownloadEnd(giftBean.getGiftMetricsId(), false);
                             GiftPlayMetricsTracker.trackPlayFail(giftBean.getGiftMetricsId(), "download_fail");
                            BaseToastUtils.getInstance().showToast("视频礼物资源下载失败");
                            giftRebroadcastFailReport(giftBean, "视频礼物下载失败");
                        }
                    }
                });
    }

    private void prepareItemVideoGift(AppCompatActivity activity, final RelativeLayout relativeLayout, final FullScreenBean giftBean) {
        String videoDownLoadUrl = RoomGiftUtils.ifExistsByVideoUrl(giftBean.getVideo_app_url()) ? "file://" + RoomGiftUtils.VIDEO_BASE_PATH + RoomGiftUtils.getFileNameByUrl(giftBean.getVideo_app_url()) : giftBean.getVideo_app_url();
         // Tracking: Parse Start
         GiftPlayMetricsTracker.trackParseStart(giftBean.getGiftMetricsId());
         
         final String metricsId = giftBean.getGiftMetricsId();

        GiftVideoPlayTools.videoStartPlay(
                activity,
                giftBean.getVideo_sound(),
                relativeLayout,
                0,
                giftBean.getVideo_type(),
                videoDownLoadUrl,
                activity,
                new GiftVideoPlayTools.VideoPlayListener() {
                    @Override
                    public void onVideoPlayStart() {
                        // Tracking: Play Start / First Frame
                        GiftPlayMetricsTracker.trackFirstFrame(metricsId);
                        GiftPlayMetricsTracker.trackParseEnd(metricsId, true);
                    }

                    // One completion callback exists for each player type. Each releases its own
                    // player, clears the flag, then starts the next queued gift, which sets the
                    // flag again and tracks it as a new trigger.
                    @Override
                    public void onVideoPlayComplete(BaseAlphaVideoManager alphaVideoManager, BrarofenPlayerController brarofenPlayerController) {
                        // Tracking: Play Success
                        GiftPlayMetricsTracker.trackPlayEnd(metricsId, true);
                        if (alphaVideoManager != null && brarofenPlayerController != null) {
                            alphaVideoManager.releasePlayerController(brarofenPlayerController);
                        }
                        ifPlayingVideoGift = false;
                        if (mVideoGiftLinkedList.size() > 0) {
                            startNextVideoGift(activity, relativeLayout, mVideoGiftLinkedList.removeFirst());
                        }
                    }

                    @Override
                    public void onVideoPlayComplete(BaseGiftVideoManager baseGiftVideoManager) {
                         // Tracking: Play Success
                        GiftPlayMetricsTracker.trackPlayEnd(metricsId, true);
                        if (baseGiftVideoManager != null) {
                            baseGiftVideoManager.releasePlayerView();
                        }
                        ifPlayingVideoGift = false;
                        if (mVideoGiftLinkedList.size() > 0) {
                            startNextVideoGift(activity, relativeLayout, mVideoGiftLinkedList.removeFirst());
                        }
                    }

                    // On a playback error, the queue still advances before the toast and report,
                    // so one broken gift does not leave later queued gifts waiting.
                    @Override
                    public void onVideoPlayError() {
                        // Tracking: Play Fail
                        GiftPlayMetricsTracker.trackParseEnd(metricsId, false);
                        GiftPlayMetricsTracker.trackPlayFail(metricsId, "playback_fail");
                        
                        ifPlayingVideoGift = false;
                        if (mVideoGiftLinkedList.size() > 0) {
                            startNextVideoGift(activity, relativeLayout, mVideoGiftLinkedList.removeFirst());
                        }
                        BaseToastUtils.getInstance().showToast("视频礼物播放失败");
                        giftRebroadcastFailReport(giftBean, "视频礼物播放失败");
                    }
                });
    }

    /**
     * SVGA gifts start with -1 as the target uid.
     */
    private void prepareItemSvgaGift(AppCompatActivity activity, final RelativeLayout relativeLayout, final FullScreenBean giftBean) {
        //SVGA礼物加载逻辑
        startItemSvgaGift(activity, relativeLayout, giftBean, -1);
    }

    /**
     * Records the trigger and whether the file is cached, keyed by path, gift id and the
     * large-gift flag, then looks for a local copy before falling back to the network.
     */
    private void startItemSvgaGift(AppCompatActivity activity, final RelativeLayout relativeLayout, final FullScreenBean giftBean, int toPlayUid) {
        // Tracking: SVGA Trigger
        GiftPlayMetricsTracker.trackTrigger(giftBean, GiftPlayMetricsTracker.GiftType.SVGA);
        boolean isDownloaded = GiftPlayMetricsTracker.isSvgaCacheHit(giftBean.getPathSvga(), giftBean.getGiftId(), giftBean.isLargeGift());
        GiftPlayMetricsTracker.trackDownloadStart(giftBean.getGiftMetricsId(), isDownloaded);

        String svga = giftBean.getPathSvga();
        // Builds the cache name by removing every ".", "/" and "svga" from the path, then keeping
        // the last 8 characters. For example, with path "a/b/x12345678.svga" and gift id 7, the
        // steps give "abx12345678", then "12345678", then "svga712345678.svga". The path needs at
        // least 8 characters left after stripping.
        String fileName = svga.replace(".", "").replace("/", "").replace("svga", "");
        String fromServiceName = "svga" + giftBean.getGiftId() + fileName.trim().substring(fileName.length() - 8) + ".svga";
        if (!TextUtils.isEmpty(fromServiceName)) {
            InputStream inputStream = DownloadImageUtils.getLocationInputStream(fromServiceName);
            // A local stream found means the file is decoded locally and netGift is not called.
            // Without one, the gift is downloaded and decoded by URL.
            if (inputStream != null) {
                startLocationGift(activity, relativeLayout, giftBean, fromServiceName, toPlayUid, inputStream);
                return;
            }
        }
        netGift(activity, relativeLayout, giftBean, toPlayUid);
    }

    private void startLocationGift(AppCompatActivity activity, final RelativeLayout relativeLayout, final FullScreenBean giftBean, String fromServiceName, int toPlayUid, InputStream inputStream) {
        // The download is marked successful at once because the data already comes from local
        // storage. Parsing starts next.
        GiftPlayMetricsTracker.trackDownloadEnd(giftBean.getGiftMetricsId(), true);
        GiftPlayMetricsTracker.trackParseStart(giftBean.getGiftMetricsId());
        final String metricsId = giftBean.getGiftMetricsId();
        
        SVGAParser.Companion.shareParser().decodeFromInputStream(inputStream, fromServiceName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                // Tracking: SVGA Parse Success
                GiftPlayMetricsTracker.trackParseEnd(metricsId, true);
                
                // A dynamic entity is built only when the bean has attributes. Entries with null
                // data are skipped. Typeid 1 replaces the layer named by skey with the image URL.
                // Typeid 2 draws the title with a TextPaint whose color comes from the data, with
                // "#ffffff" passed to parseColor as the fallback, and whose size comes from the
                // data.
                SVGADynamicEntity dynamicEntity = null;
                List<TypeId33Type5.DataBeanX.AttrBean> attr = giftBean.getList();
                if (attr != null && attr.size() > 0) {
                    dynamicEntity = new SVGADynamicEntity();
                    for (int j = 0; j < attr.size(); j++) {
                        if (attr.get(j).getData() != null) {
                            if (attr.get(j).getTypeid() == 1) {
                                dynamicEntity.setDynamicImage(attr.get(j).getData().getPic(), attr.get(j).getSkey());
                            } else if (attr.get(j).getTypeid() == 2) {
                                TextPaint textPaint = new TextPaint();
                                textPaint.setColor(ColorUtils.parseColor(attr.get(j).getData().getColor(), "#ffffff"));
                                textPaint.setTextSize(attr.get(j).getData().getSize());
                                dynamicEntity.setDynamicText(attr.get(j).getData().getTitle(), textPaint, attr.get(j).getSkey());
                            }
                        }
                    }
                }
                SVGAImageView imageView = new SVGAImageView(activity);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(layoutParams);
                imageView.startAnimation();
                SVGADrawable drawable = null;
                if (dynamicEntity == null) {
                    drawable = new SVGADrawable(svgaVideoEntity);
                } else {
                    drawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                }
                imageView.setImageDrawable(drawable);
                // Plays once and holds the last frame when done. The view is not cleared on stop
                // but is cleared when detached. onFinished removes it from the layout.
                imageView.setLoops(1);
                imageView.setFillMode(SVGAImageView.FillMode.Forward);
                imageView.setClearsAfterStop(false);
                imageView.setClearsAfterDetached(true);
                imageView.setCallback(new SVGACallback() {
                    @Override
                    public void onFinished(SVGAImageView svgaImageView) {
                        // If the activity is finishing when playback ends, the view is left in
                        // place and no play end is tracked.
                        if (!activity.isFinishing()) {
                            // Tracking: SVGA Play Success (Finished)
                            GiftPlayMetricsTracker.trackPlayEnd(metricsId, true);
                            
                            svgaImageView.clearAnimation();
                            if (relativeLayout != null) {
                                relativeLayout.removeView(svgaImageView);
                            }
                        }
                    }

                    @Override
                    public void onPause() {
                    }

                    @Override
                    public void onRepeat() {
                    }

                    @Override
                    public void onStep(int frame, double percentage) {
                        // The first frame is recorded when onStep reports frame 1.
                        if (frame == 1) {
                            // Tracking: SVGA First Frame
                            GiftPlayMetricsTracker.trackFirstFrame(metricsId);
                        }
                    }
                });
                imageView.startAnimation();
                if (relativeLayout != null) {
                    relativeLayout.addView(imageView);
                }
            }

            // A failed local decode is reported and its metrics record dropped. The metrics id is
            // cleared so netGift opens a fresh record with a new trigger and download start before
            // it downloads the same gift.
            @Override
            public void onError() {
                giftRebroadcastFailReport(giftBean, "Svga礼物本地解析失败");
                GiftPlayMetricsTracker.abandonTrack(metricsId);
                giftBean.setGiftMetricsId(""); // Clear ID
                netGift(activity, relativeLayout, giftBean, toPlayUid);
            }
        }, true);
    }

    private void netGift(AppCompatActivity activity, final RelativeLayout relativeLayout, final FullScreenBean giftBean, int toPlayUid) {
        // 没有统计ID时重新创建
        if (TextUtils.isEmpty(giftBean.getGiftMetricsId())) {
             GiftPlayMetricsTracker.trackTrigger(giftBean, GiftPlayMetricsTracker.GiftType.SVGA);
             GiftPlayMetricsTracker.trackDownloadStart(giftBean.getGiftMetricsId(), false);
        }
        
        GiftPlayMetricsTracker.trackParseStart(giftBean.getGiftMetricsId());
        final String metricsId = giftBean.getGiftMetricsId();

        try {
            // new URL throws MalformedURLException for a path that is not a valid URL, which lands
            // in the catch below. decodeFromURL downloads and parses in one step, so its success
            // closes both the download and the parse records.
            SVGAParser.Companion.shareParser().decodeFromURL(new URL(giftBean.getPathSvga()), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    // Tracking: SVGA Download & Parse Success
                    GiftPlayMetricsTracker.trackDownloadEnd(metricsId, true);
                    GiftPlayMetricsTracker.trackParseEnd(metricsId, true);
                    
                    SVGADynamicEntity dynamicEntity = null;
                    List<TypeId33Type5.DataBeanX.AttrBean> attr = giftBean.getList();
                    if (attr != null && attr.size() > 0) {
                        dynamicEntity = new SVGADynamicEntity();
                        for (int j = 0; j < attr.size(); j++) {
                            if (attr.get(j).getData() != null) {
                                if (attr.get(j).getTypeid() == 1) {
                                    dynamicEntity.setDynamicImage(attr.get(j).getData().getPic(), attr.get(j).getSkey());
                                } else if (attr.get(j).getTypeid() == 2) {
                                    TextPaint textPaint = new TextPaint();
                                    textPaint.setColor(ColorUtils.parseColor(attr.get(j).getData().getColor(), "#ffffff"));
                                    textPaint.setTextSize(attr.get(j).getData().getSize());
                                    dynamicEntity.setDynamicText(attr.get(j).getData().getTitle(), textPaint, attr.get(j).getSkey());
                                }
                            }
                        }
                    }
                    SVGAImageView imageView = new SVGAImageView(activity);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    imageView.setLayoutParams(layoutParams);
                    imageView.startAnimation();
                    SVGADrawable drawable = null;
                    if (dynamicEntity == null) {
                        drawable = new SVGADrawable(svgaVideoEntity);
                    } else {
                        drawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                    }
                    imageView.setImageDrawable(drawable);
                    imageView.setLoops(1);
                    imageView.setFillMode(SVGAImageView.FillMode.Forward);
                    imageView.setClearsAfterStop(false);
                    imageView.setClearsAfterDetached(true);
                    imageView.setCallback(new SVGACallback() {
                        @Override
                        public void onFinished(SVGAImageView svgaImageView) {
                            if (!activity.isFinishing()) {
                                GiftPlayMetricsTracker.trackPlayEnd(metricsId, true);
                                svgaImageView.clearAnimation();
                                if (relativeLayout != null) {
                                    relativeLayout.removeView(svgaImageView);
                                }
                            }
                        }

                        @Override
                        public void onPause() {
                        }

                        @Override
                        public void onRepeat() {
                        }

                        @Override
                        public void onStep(int frame, double percentage) {
                             if (frame == 1) {
                                GiftPlayMetricsTracker.trackFirstFrame(metricsId);
                            }
                        }
                    });
                    imageView.startAnimation();
                    if (relativeLayout != null) {
                        relativeLayout.addView(imageView);
                    }
                }

                @Override
                public void onError() {
                    // A network decode failure closes download and parse as failed, records
                    // "parse_fail", and reports the error both to the server and to
                    // ReportFullGifUtils with code 3 and the SVGA path.
                    GiftPlayMetricsTracker.trackDownloadEnd(metricsId, false);
                    GiftPlayMetricsTracker.trackParseEnd(metricsId, false);

                    GiftPlayMetricsTracker.trackPlayFail(metricsId, "parse_fail");
                    giftRebroadcastFailReport(giftBean, "Svga礼物网络解析失败");
                    ReportFullGifUtils.addReportGiftEvent(giftBean, 0, 0, 3,
                            "播放svga失败" + giftBean.getPathSvga());
                }
            });
        } catch (MalformedURLException e) {
            // A malformed path is reported like a decode failure but with "parse_exception". No
            // download end is recorded in this case.
            e.printStackTrace();
            GiftPlayMetricsTracker.trackParseEnd(metricsId, false);
            GiftPlayMetricsTracker.trackPlayFail(metricsId, "parse_exception");
            giftRebroadcastFailReport(giftBean, "Svga礼物网络解析异常");
            ReportFullGifUtils.addReportGiftEvent(giftBean, 0, 0, 3,
                    "播放svga失败" + giftBean.getPathSvga());
        }
    }

    @Override
    public void jumpToTeamFleetRoom(Context context, String roomParams) {
        // Joins with room type 5 and cid 0, with the quick-click and clear-cache flags set. The
        // room details come only from roomParams, and no confirm callback is given.
        int roomTypeTemp = 5;//进房类型
        int cidTemp = 0;
        boolean ifClickQuick = true;
        boolean clearCache = true;
        JoinInRoomBean joinInRoomBean = new JoinInRoomBean(roomTypeTemp, roomParams, cidTemp, ifClickQuick, clearCache);
        JoinInRoomUtils.clickJoinRoom(context, null, joinInRoomBean);
    }

    /**
     * Banner clicks described by jump type, id and link are passed to BannerUtils.
     */
    @Override
    public void clickItemBaner(int jumpType, String jumpId, String jumpLink) {
        BannerUtils.clickItemBanner(jumpType, jumpId, jumpLink);
    }

    /**
     * Lets BannerUtils handle a click on a whole banner object.
     */
    @Override
    public void clickItemBaner(Context context, BaseBanner baseBanner) {
        BannerUtils.clickItemBanner(context, baseBanner);
    }

    /**
     * Passes the JSON extra info to BannerUtils.clickWxextinfo.
     */
    @Override
    public void clickWxextinfo(Context context, JSONObject jsonObject) {
        BannerUtils.clickWxextinfo(context, jsonObject);
    }

    @Override
    public View buildEmojiChartletView(Activity mContext, FragmentManager fragmentManager, View mVpEmotion, View mIndicatorView, EmojiChartletInterBack emojiChartletInterBack) {
        // The views passed in are cast to NoScrollViewPager and MagicIndicator, so other view
        // types throw ClassCastException. Sent emoji and collected-emotion beans are serialized to
        // JSON for the callback, and a null callback drops them.
        EmojiChartletView mEmotionView = new EmojiChartletView(mContext);
        //设置属性
        mEmotionView.setParamsInitView(fragmentManager, (NoScrollViewPager) mVpEmotion, (MagicIndicator) mIndicatorView,
                new EmojiChartletView.OnEmojiChartletCallBackListener() {

                    @Override
                    public void onsendEmoji(ChatEmotionBean.DataBean bean) {
                        if (emojiChartletInterBack != null) {
                            emojiChartletInterBack.onsendEmoji(GsonUtil.toJson(bean));
                        }
                    }

                    @Override
                    public void onSendCollectEmotion(CollectEmotionBean.DataBean bean) {
                        if (emojiChartletInterBack != null) {
                            emojiChartletInterBack.onSendCollectEmotion(GsonUtil.toJson(bean));
                        }
                    }
                });
        return mEmotionView;
    }

    /**
     * Starts the app-wide socket service, which sendSocketEvenMessage and stopGlobalSocket act on.
     */
    @Override
    public void startGlobalSocket() {
        GlobalSocketService.getInstance().startGlobalSocketService();
    }

    /**
     * Sends an event key and payload through the global socket service.
     */
    @Override
    public void sendSocketEvenMessage(String eventKey, Object data) {
        GlobalSocketService.getInstance().sendSocketEvenMessage(eventKey, data);
    }

    @Override
    public void stopGlobalSocket() {
        // Stops the global socket and also hides the helper floating window.
        GlobalSocketService.getInstance().stopGlobalSocketService();
        JCCHelperFloatWindowUtils.Companion.getInstance().hideFloatWindow(true);
    }

    @Override
    public void openAgoraLog() {
        // Flips the log-file switch and shows a toast with the new state, so each call reverses
        // the previous one.
        if (AgoraLogUtils.getInstance().logFileSwitch) {
            AgoraLogUtils.getInstance().logFileSwitch = false;
            BaseToastUtils.getInstance().showToast("日志系统已关闭");
        } else {
            AgoraLogUtils.getInstance().logFileSwitch = true;
            BaseToastUtils.getInstance().showToast("日志系统已开启");
        }
    }

    @Override
    public void openMyBoxsOpen(Context context, List<List<String>> boxListDatasStr, View mIvBoxs) {
        try {
            // Parses the nested JSON lists into beans, skipping null or empty inner lists. It
            // returns when the input or the parsed result is empty. Any exception in this method
            // is caught and ignored without logging.
            if (boxListDatasStr == null || boxListDatasStr.size() == 0) return;
            List<List<BoxItemGiftBean>> boxListData = new ArrayList<>();
            for (int i = 0; i < boxListDatasStr.size(); i++) {
                if (boxListDatasStr.get(i) != null && boxListDatasStr.get(i).size() > 0) {
                    List<BoxItemGiftBean> boxItemGiftBeansTem = new ArrayList<>();
                    for (int j = 0; j < boxListDatasStr.get(i).size(); j++) {
                        boxItemGiftBeansTem.add(GsonUtil.fromJson(boxListDatasStr.get(i).get(j), BoxItemGiftBean.class));
                    }
                    boxListData.add(boxItemGiftBeansTem);
                }
            }
            if (boxListData.size() == 0) return;
            // There are four outcomes. With no popup yet, one is created and shown. With a popup
            // that is no longer showing, it is replaced by a new one. With a showing popup whose
            // claim button was pressed, it is dismissed and rebuilt. With a showing popup that has
            // not been claimed, the new boxes are appended through setNewGiftData.
            if (baseOpenMyBoxsPop != null) {
                if (!baseOpenMyBoxsPop.isShowing()) {
                    baseOpenMyBoxsPop = new BaseOpenMyBoxsPop(context, boxListData);
                    if (mIvBoxs != null) {
                        // The fly-to point uses the same rule as the gift panel: the anchor's x
                        // plus half its width, minus dp2px(18). The y stays as returned by
                        // getLocationInWindow.
                        final int DEFAULTTOWIDTH = mIvBoxs.getMeasuredWidth();
                        int[] location = new int[2];
                        mIvBoxs.getLocationInWindow(location);
                        location[0] = location[0] + DEFAULTTOWIDTH / 2 - DimensionUtil.dp2px(18);
                        baseOpenMyBoxsPop.setDefaultToLocation(location);
                    }
                    baseOpenMyBoxsPop.showPopupWindow();
                } else {
                    if (baseOpenMyBoxsPop.isClickLingQu()) {
                        //清除并且重新进行加载
                        baseOpenMyBoxsPop.dismiss();
                        baseOpenMyBoxsPop = new BaseOpenMyBoxsPop(context, boxListData);
                        if (mIvBoxs != null) {
                            final int DEFAULTTOWIDTH = mIvBoxs.getMeasuredWidth();
                            int[] location = new int[2];
                            mIvBoxs.getLocationInWindow(location);
                            location[0] = location[0] + DEFAULTTOWIDTH / 2 - DimensionUtil.dp2px(18);
                            baseOpenMyBoxsPop.setDefaultToLocation(location);
                        }
                        baseOpenMyBoxsPop.showPopupWindow();
                    } else {//添加显示
                        baseOpenMyBoxsPop.setNewGiftData(boxListData);
                    }
                }
            } else {
                baseOpenMyBoxsPop = new BaseOpenMyBoxsPop(context, boxListData);
                if (mIvBoxs != null) {
                    final int DEFAULTTOWIDTH = mIvBoxs.getMeasuredWidth();
                    int[] location = new int[2];
                    mIvBoxs.getLocationInWindow(location);
                    location[0] = location[0] + DEFAULTTOWIDTH / 2 - DimensionUtil.dp2px(18);
                    baseOpenMyBoxsPop.setDefaultToLocation(location);
                }
                baseOpenMyBoxsPop.showPopupWindow();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public View getMessageChatRoomEmojiView(Context context, String emotionDataGson, EmojiChatItemClickBack emojiChatItemClickBack) {
        // Returns null when the emotion JSON parses to null. Otherwise clicks forward the
        // position, the emotion mark and the image URL to the callback, if one was given.
        List<ChatEmotionBean.DataBean> emotionData = GsonUtil.json2List(emotionDataGson, ChatEmotionBean.DataBean.class);
        if (emotionData == null) return null;
        MessageChatRoomEmojiView messageChatRoomEmojiView = new MessageChatRoomEmojiView(
                context,
                emotionData);
        //EMOJI 点击事件
        messageChatRoomEmojiView.setOnItemListner((view, position, dataBean) -> {
            if (emojiChatItemClickBack != null) {
                emojiChatItemClickBack.onItemClick(view, position, dataBean.getMark(), dataBean.getImg());
            }
        });
        return messageChatRoomEmojiView;
    }

    @Override
    public void initGameAsssetInfo() {
        // Reads "game/gameFolders.json" from the app assets and registers its game list. A missing
        // file or an empty list leaves the registry unchanged.
        GameFoldersBean gameFoldersBean = JSONSupportImpl.getProjectFromAssets(AppContext.mAppContext, "game/gameFolders.json", GameFoldersBean.class);
        if (gameFoldersBean != null && gameFoldersBean.gameInfos != null) {
            BaseGameAsset.registerGameFolders(gameFoldersBean.gameInfos);
        }
    }

    @Override
    public void unZipGameAssest(Context mContext, int gameType) {
        // Loads the game registry first if it is empty. A gameType of -1 checks every registered
        // game, passing each folder's own type with the unzip flag on.
        if (BaseGameAsset.getGameInfos() == null || BaseGameAsset.getGameInfos().isEmpty()) {
            initGameAsssetInfo();
        }
        //gameType为-1时解压所有游戏
        if (gameType == -1) {
            for (int i = 0; i < BaseGameAsset.getGameInfos().size(); i++) {
                GameFoldersBean.GameFolder gameFolder = (GameFoldersBean.GameFolder) BaseGameAsset.getGameInfos().get(i);
                if (gameFolder != null) {
                    GameAssetManager.Companion.checkGameSpaceVersion(gameFolder.getGameType(), true, "", null);
                }
            }
        } else {
            GameAssetManager.Companion.checkGameSpaceVersion(gameType, true, "", null);
        }

    }

    @Override
    public void loadGameAssest(Context mContext, int gameType, boolean ifOnlyUnZip) {
        // Loads the registry if it is empty, then checks one game's assets. ifOnlyUnZip is passed
        // through as the mode.
        if (BaseGameAsset.getGameInfos() == null || BaseGameAsset.getGameInfos().isEmpty()) {
            initGameAsssetInfo();
        }
        GameAssetManager.Companion.checkGameSpaceVersion(gameType, ifOnlyUnZip, "", null);
    }

    /**
     * Passes the volume progress value to AudioHelper.
     */
    @Override
    public void roomVolumeProcessing(int progress) {
        AudioHelper.getInstance().roomVolumeProcessing(progress);
    }

    @Override
    public void showWolfAnswerQuestionsPopRebuild(WolfAnswerQuestionsParmBean parmBean) {
        Activity activity = parmBean.getActivity();
        String msgHint = parmBean.getMsgHint();
        int roomType = parmBean.getRoomType();
        int roomId = parmBean.getRoomNum();
        String gameArea = parmBean.getGameArea();
        String h5Url = parmBean.h5Url;
        int is_u3d = parmBean.getIs_u3d();

        // The platform flag picks the popup style. Only the earlier popup of the chosen style is
        // dismissed before the new one is shown. The field of the other style is left as it is.
        if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            if (werewolfAppDanUpgradeAnswerTipPop != null) {
                werewolfAppDanUpgradeAnswerTipPop.dismiss();
            }
            werewolfAppDanUpgradeAnswerTipPop = new WerewolfAppDanUpgradeAnswerTipPop(activity);
            werewolfAppDanUpgradeAnswerTipPop.setData(msgHint, roomType, roomId, parmBean.getVerTypeid(), gameArea, is_u3d, h5Url);
            werewolfAppDanUpgradeAnswerTipPop.showPopupWindow();
        } else {
            if (werewolfDanUpgradeAnswerTipPop != null) {
                werewolfDanUpgradeAnswerTipPop.dismiss();
            }
            werewolfDanUpgradeAnswerTipPop = new WerewolfDanUpgradeAnswerTipPop(activity);
            werewolfDanUpgradeAnswerTipPop.setData(msgHint, roomType, roomId, parmBean.getVerTypeid(), gameArea, is_u3d, h5Url);
            werewolfDanUpgradeAnswerTipPop.showPopupWindow();
        }
    }

    @Override
    public void showGameCommonConfirmPop(Activity activity, String title, String desc, String btnStr, int type) {
        // The second constructor argument is true for every type except 1.
        BaseComGameSingleTextPop gameTypeLoveTeamPop = new BaseComGameSingleTextPop(activity, type != 1, true, null);
        gameTypeLoveTeamPop.updataUi(title, desc, 0, btnStr);
        gameTypeLoveTeamPop.showPopupWindow();
    }

    @Override
    public void showImUserDetailPop(Activity activity, FragmentManager fragmentManager, View imRightbtn, String uId, boolean isMine, String imTeamId, GifNumPopShowDissBack gifNumPopShowDissBack) {
        // Fetches the user info first. The details popup is built only inside the success
        // callback, so nothing shows when the lookup fails.
        RoomUtils.getUsersInfo(uId, true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                super.getUserInfoSuccess(chatUserInfo);
                final BaseNewUserDetailsPop muteCenterPop = new BaseNewUserDetailsPop(activity, new BaseNewUserDetailsPop.BaseNewUserDetailsPopBack() {
                    @Override
                    public void sendUserDetailsGift(ChatUserInfo chatUserInfo) {
                        //引用全局礼物面板进行显示
                        ArrayList<String> boxUserInfoDatas = new ArrayList<>();
                        boxUserInfoDatas.add(GsonUtil.toJson(chatUserInfo));
                        // The send-gift action opens the gift panel for this single user and casts
                        // the activity to IGiftPopCallbackAdapter, so the activity must implement
                        // it. The IM team id becomes the panel's session id because single sending
                        // is on.
                        openRoomGiftPop(activity,
                                true,
                                boxUserInfoDatas,
                                "",
                                (IGiftPopCallbackAdapter) activity,
                                "", 0, fragmentManager, gifNumPopShowDissBack, imRightbtn, true, imTeamId, 0, true);
                    }

                    @Override
                    public void jumpToTeacherInfoPager(ChatUserInfo chatUserInfo) {
                        ARouterUtil.startUserSpaceActivity(chatUserInfo.getUid());
                    }

                    @Override
                    public void showAitUser(ChatUserInfo mChatUserInfo) {
                    }

                    @Override
                    public void tUserInPop(ChatUserInfo chatUserInfo, int ifT) {

                    }

                    @Override
                    public void reportUser(ChatUserInfo chatUserInfo) {

                    }

                    @Override
                    public void imUserInDetailsPop(ChatUserInfo chatUserInfo) {
                    }
                }, 0);
                // The popup is filled from the fetched user before showing. isMine is set
                // separately after updataUi.
                muteCenterPop.updataUi(new UserDetailsBean(chatUserInfo, false, false, 0, 0));
                muteCenterPop.setIsMine(isMine);
                muteCenterPop.showPopupWindow();
            }
        });
    }

    @Override
    public void showWolfCoinBuyPop(Activity activity, String rechargeModelStr) {
        // Shows the Cocos recharge popup only when the model and its data parse to non-null
        // values.
        CocosRechargeModel rechargeModel = GsonUtil.fromJson(rechargeModelStr, CocosRechargeModel.class);
        if (rechargeModel != null && rechargeModel.getData() != null) {
            BaseCocosRechargePayPop rechargePayPop = new BaseCocosRechargePayPop(activity, null);
            rechargePayPop.setData(rechargeModel);
            rechargePayPop.showPopupWindow();
        }
    }

    @Override
    public SpannableString buildContent(String content, int symbolHeight) {
        try {
            // Scans content with the room message pattern. Each match is looked up in the cached
            // emotion map, and known ones get a Drawee image span over the matched text. Unknown
            // tokens stay as plain text. A failure on one span is printed and the scan goes on,
            // while a failure outside the loop, such as null content, makes the method return
            // null.
            ColorDrawable placeHolderDrawable = new ColorDrawable(ResUtil.getColor(R.color.room_transparent));
            SpannableString ss = SpannableString.valueOf(content);
            Pattern pattern = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH);
            Matcher matcher = pattern.matcher(content);
            ChatEmotionBean.DataBean dataBean = null;
            String emotionImgUrl = "";
            // 检查内容中的标记  如果存在 情况去显示gif
            while (matcher.find()) {
                // 获取[符号]，然后根据[符号]去查找符号的表情
                String hold = matcher.group();
                dataBean = (ChatEmotionBean.DataBean) RoomUsersHelp.getInstance().getmMapEmotion().get(hold);
                if (dataBean != null) {
                    try {
                        emotionImgUrl = dataBean.getImg();
                        // The span is square: symbolHeight dp on each side when positive,
                        // otherwise 10 dp. For example, 20 gives a 20 dp by 20 dp image, and 0 or
                        // −5 give 10 dp by 10 dp. A transparent drawable shows until the image
                        // loads.
                        ss.setSpan(new DraweeSpan.Builder(emotionImgUrl)
                                        .setPlaceHolderImage(placeHolderDrawable)
                                        .setLayout(symbolHeight > 0 ? DimensionUtil.dp2px(symbolHeight) : DimensionUtil.dp2px(10),
                                                DimensionUtil.dp2px(symbolHeight > 0 ? symbolHeight : 10))
                                        .setShowAnimaImmediately(true)
                                        .build(),
                                matcher.start(),
                                matcher.end(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return ss;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void startWolfShopsActivity() {
        // Opens the wolf shop from the stored context, with the new-task flag so it also works
        // when that context is not an Activity.
        Intent intent = new Intent(mContext, WolfShopsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void clickReplayBtn(AppCompatActivity activity, RelativeLayout relativeLayout, int giftId) {
        // Asks the server about replaying this gift. The toast text is the server's error message
        // when present, otherwise a default. A null reply, missing data or a non-zero error shows
        // that toast and stops.
        CommonServiceFactory.getInstance().createCommonService(com.brarofen.chatroom.service.ChatRoomService.class)
                .getRebroadcastNum(giftId)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<RebroadcastNumBean>() {

                    @Override
                    public void onNext(RebroadcastNumBean numBean) {
                        super.onNext(numBean);
                        String msg = "异常无法播放";
                        if (numBean != null && !TextUtils.isEmpty(numBean.getError_msg())) {
                            msg = numBean.getError_msg();
                        }
                        if (numBean == null || numBean.getData() == null || numBean.getError() != 0) {
                            BaseToastUtils.getInstance().showToast(msg);
                            return;
                        }
                        // Typeid 1 opens the free replay popup. Typeid 2 replays at once if the
                        // "REPLAY_GIFT_HINT" flag in MMKV is true, and otherwise shows the diamond
                        // confirm popup with the gift title, picture and server message. Any other
                        // typeid shows the toast.
                        if (numBean.getData().getTypeid() == 1) {//免费礼物重播
                            ReplayFreeGiftPop pop = new ReplayFreeGiftPop(activity);
                            pop.addFreeCallBack(() -> replayGift(activity, relativeLayout, giftId));
                            pop.showPopupWindow();
                        } else if (numBean.getData().getTypeid() == 2) {//钻石礼物重播
                            if (MmkvDataUtils.getInstance().readBoolean("REPLAY_GIFT_HINT")) {
                                replayGift(activity, relativeLayout, giftId);
                            } else {
                                ReplayDiamondGiftPop pop = new ReplayDiamondGiftPop(numBean.getData().getTitle(),
                                        numBean.getData().getPic(), numBean.getError_msg(), activity);
                                pop.addDiamondCallBack(() -> replayGift(activity, relativeLayout, giftId));
                                pop.showPopupWindow();
                            }
                        } else {//其他异常情况
                            BaseToastUtils.getInstance().showToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        BaseToastUtils.getInstance().showToast("请求失败");
                    }

                });
    }

    private void replayGift(AppCompatActivity activity, RelativeLayout relativeLayout, int giftId) {
        // Requests the replay. A null reply shows the default toast. Error 0 with data is rebuilt
        // into a FullScreenBean, marked as a large gift, and played through playGift. Error −2
        // opens the diamond activity. Other errors show the server message or the default.
        // Exceptions in this handler are caught and ignored.
        CommonServiceFactory.getInstance().createCommonService(com.brarofen.chatroom.service.ChatRoomService.class)
                .replayGift(giftId)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<ReplayGiftBean>() {

                    @Override
                    public void onNext(ReplayGiftBean giftBean) {
                        super.onNext(giftBean);
                        String msg = "数据异常";
                        if (giftBean == null) {
                            BaseToastUtils.getInstance().showToast(msg);
                            return;
                        }
                        try {
                            if (giftBean.getError() == 0) {//成功则播放
                                TypeId33Type5 giftBeanData = giftBean.getData();
                                if (giftBean.getData() != null && giftBean.getData().getData() != null) {
                                    FullScreenBean fullScreenBean = new FullScreenBean(giftBeanData.getData().getSvga_app(),
                                            giftBeanData.getData().getVideo_app_url(),
                                            giftBeanData.getData().getVideo_sound(),
                                            giftBeanData.getData().getVideo_type(),
                                            10000,
                                            giftBeanData.getData().getGiftid(),
                                            giftBeanData.getData().getTeacherid(),
                                            giftBeanData.getData().getAttr());
                                    // All the fields set below come from the reply. The token,
                                    // timestamp, user id, type and rebroadcast id are the values
                                    // giftRebroadcastFailReport sends if playback fails.
                                    fullScreenBean.setVap_app_url(giftBeanData.getData().getVap_app_url());
                                    fullScreenBean.setVap_app_md5(giftBeanData.getData().getVap_app_md5());
                                    fullScreenBean.setGiftDuration(giftBeanData.getData().getGiftime());
                                    fullScreenBean.setLargeGift(true);
                                    fullScreenBean.setIsGift(giftBeanData.getData().isGift());
                                    fullScreenBean.setPag_app_url(giftBeanData.getData().getPag_app_url());
                                    fullScreenBean.setFullScreenGift(giftBeanData.getData().isFullScreenGift());
                                    fullScreenBean.setWheat_gif(giftBeanData.getData().getWheat_gif());
                                    fullScreenBean.setWheat_frames(giftBeanData.getData().getWheat_frames());
                                    fullScreenBean.setSendUid(giftBeanData.getData().getUid());
                                    fullScreenBean.setToken(giftBeanData.getData().getToken());
                                    fullScreenBean.setTimestamp(giftBeanData.getData().getTimestamp());
                                    fullScreenBean.setGiftUserId(giftBeanData.getData().getGiftUserId());
                                    fullScreenBean.setType(giftBeanData.getData().getType());
                                    fullScreenBean.setRebroadcastId(giftBeanData.getData().getRebroadcastId());
                                    fullScreenBean.setVideo_app_md5(giftBeanData.getData().getVideo_app_md5());
                                    playGift(activity, relativeLayout, fullScreenBean);
                                } else {
                                    BaseToastUtils.getInstance().showToast(msg);
                                }
                            } else if (giftBean.getError() == -2) {
                                //跳转到钻石充值
                                ARouterUtil.navigationCommonUserCenterService().startDiamondActivity(-1);
                            } else {
                                if (!TextUtils.isEmpty(giftBean.getErrorMsg())) {
                                    msg = giftBean.getErrorMsg();
                                }
                                BaseToastUtils.getInstance().showToast(msg);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        BaseToastUtils.getInstance().showToast("请求失败");
                    }

                });
    }

    @Override
    public void meetingJoin(String inviteUrl, String groupId) {
        // Empty invite or group id shows a toast and stops.
        if (TextUtils.isEmpty(inviteUrl) || TextUtils.isEmpty(groupId)) {
            BaseToastUtils.getInstance().showToast("数据异常");
            return;
        }
        // In the same meeting, it rejoins without routing. A different meeting, a room socket or
        // an H5 game each ask for confirmation, close the current one on the right button, then
        // join with routing. The left button only dismisses. With none of these active, event tag
        // 5060 is posted and it joins with routing.
        if (MeetingHelperKt.inMeeting()) {//如果在会议中，并且是同一会议
            // The meeting is treated as the same when the invite URL equals the current meeting id
            // exactly.
            if (TextUtils.equals(inviteUrl, MeetingHelperKt.currentMeetingId())) {
                meetingJoin1(inviteUrl, groupId, false);
            } else {//否则弹出确认框
                MeetingHelperKt.doubleCheckPop("接听新语音后，会退出当前会议", new DoubleConfirmPop.DoubleConfirmBack() {
                    @Override
                    public void clickLeft() {

                    }

                    @Override
                    public void clickRight() {
                        MeetingHelperKt.closeMeeting();
                        meetingJoin1(inviteUrl, groupId, true);
                    }
                });
            }
        } else if (RoomSocketService.getInstance().inRoomSokcet()) {//如果在房间中
            MeetingHelperKt.doubleCheckPop("接听新语音后，会退出当前大厅", new DoubleConfirmPop.DoubleConfirmBack() {
                @Override
                public void clickLeft() {

                }

                @Override
                public void clickRight() {
                    MeetingHelperKt.closeChatRoom();
                    meetingJoin1(inviteUrl, groupId, true);
                }
            });
        } else if (MeetingHelperKt.inH5Gaming()) {//如果在游戏中
            MeetingHelperKt.doubleCheckPop("接听新语音后，会退出当前游戏", new DoubleConfirmPop.DoubleConfirmBack() {
                @Override
                public void clickLeft() {

                }

                @Override
                public void clickRight() {
                    MeetingHelperKt.closeGameing();
                    meetingJoin1(inviteUrl, groupId, true);
                }
            });
        } else {
            BaseEvenTagBean event5060 = new BaseEvenTagBean(5060);
            EventBus.getDefault().post(event5060);
            meetingJoin1(inviteUrl, groupId, true);
        }

    }

    /**
     * Joins the meeting on the server. Error 0 or 4 routes to the meeting activity, passing
     * ifRouter on. Any other error shows the server's message, and a network error shows a fixed
     * toast.
     */
    private void meetingJoin1(String inviteUrl, String groupId, boolean ifRouter) {
        CommonServiceFactory.getInstance().createCommonService(com.brarofen.chatroom.service.ChatRoomService.class)
                .joinMeeting(inviteUrl, groupId)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<ErrorMsgBean>() {

                    @Override
                    public void onNext(ErrorMsgBean numBean) {
                        super.onNext(numBean);
                        if (numBean.getError() == 0 || numBean.getError() == 4) {//error为0或4时不提示，直接路由过去
                            //路由进房
                            ChatRoomRouter.routerToMeetingActivity(inviteUrl, groupId, ifRouter);
                        } else {
                            BaseToastUtils.getInstance().showToast(numBean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        BaseToastUtils.getInstance().showToast("网络异常，会议加入失败");
                    }

                });
    }

    @Override
    public void meetingLeave() {
        MeetingHelperKt.closeMeeting();
    }

    //检查是否可以加入游戏
    @Override
    public void showGameTableCreate(FragmentActivity fragmentActivity, int gameId, int ISSTEP) {
        // Maps ISSTEP to the source tag: 1 gives "gamePosition", 2 gives "lyapp_index", and any
        // other value gives an empty string. The same mapping is used by
        // showGameOfflineTableCreate.
        String source = "";
        if (ISSTEP == 1) {
            source = "gamePosition";
        } else if (ISSTEP == 2) {
            source = "lyapp_index";
        }
        GameCreateTablesManager.Companion.getInstance().checkCanJoinGame(fragmentActivity, gameId, ISSTEP, source);
    }

    @Override
    public void getGameRoomCreateData(int cid, int gameId, int roomType) {
        //获取已经建制的游戏房间
        if (gameId == 1) {
            GameCreateTablesManager.Companion.getInstance().getGameNewCreateInfo(cid, 1, false, 0);

        }
    }

    //跳转到游戏通用
    @Override
    public void joinGameByGameType(int gameId, int gameType, Activity activity, String enterSource) {
        // Passes the join request to GameCreateTablesManager unchanged.
        GameCreateTablesManager.Companion.getInstance().joinGameByGameType(gameId, gameType, activity, enterSource);
    }

    /**
     * 按游戏 id 和房间号进游戏前的检查，canFood 为 true 时先走服务端预检
     */
    @Override
    public void onGameInfoCheck(Activity activity, String roomId, String callBackType, int gameId, boolean canFood) {
        // The room id is kept as a string through setCidStr, and callBackType becomes the enter
        // source. The numeric cid and type are 0, and the extra arguments are null and -1.
        JoinCocosRoomBean joinCocosRoomBean = new JoinCocosRoomBean(0, 0, gameId);
        joinCocosRoomBean.setCidStr(roomId);
        joinCocosRoomBean.setEnterSource(callBackType);
        GameEnterUtils.onGameInfoCheck(activity, joinCocosRoomBean, null, -1, canFood);
    }

    /**
     * 从房间打开 H5 游戏页
     */
    @Override
    public void routerToCocosAppActivityFromRoom(String url) {
        ChatRoomRouter.routerToCocosAppActivityFromRoom(new JoinCocosRoomBean(0, 0, 0, "", url));
    }

    //获取当前房间是否还在存在
    @Override
    public boolean inRoomSokcet() {
        // Reports whether RoomSocketService still has a room socket. meetingJoin uses the same
        // check.
        return RoomSocketService.getInstance().inRoomSokcet();
    }

    @Override
    public void startLYDailyTaskActivity() {
        // Opens the daily task screen from the stored context with the new-task flag.
        Intent intent = new Intent(mContext, LeyuanDailyTaskActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public Fragment obtainWolfHomeFragment() {
        // Returns a plain, empty Fragment.
        return new Fragment();
    }

    @Override
    public Fragment obtainCocosGameFragment(String joinInRoomBeanStr) {
        // Arguments are attached only when the JSON parses. Otherwise the game fragment is
        // returned without a "joinInRoomBean" argument.
        Fragment cocosXfireFragment = new GameWebFragment();
        JoinGameBean joinInRoomBean = GsonUtil.fromJson(joinInRoomBeanStr, JoinGameBean.class);
        if (joinInRoomBean != null) {
            Bundle args = new Bundle();
            args.putSerializable("joinInRoomBean", joinInRoomBean);
            cocosXfireFragment.setArguments(args);
        }
        return cocosXfireFragment;
    }

    @Override
    public void onWebCallBack(String jsonString) {
        // Wraps the string as "result" in a map and sends it to the web view as a "showStorePage"
        // message with code 0.
        HashMap<String, Object> data = new HashMap<>();
        data.put("result", jsonString);
        WebViewManager.Companion.getInstance().onWebCallBack(GsonUtil.toJson(new NativeToCocosData("showStorePage", 0, data)));
    }

    @Override
    public void onWebCallBack(String json, int ifBase64, String result) {
        // With ifBase64 equal to 1, emoji are first replaced by "[emoji]" and the result is
        // Base64-encoded. Any other value sends the string as given.
        if (ifBase64 == 1) {
            result = CocosBridgeHelper.getBase64(CocosBridgeHelper.filterEmoji(result, "[emoji]"));
        }
        WebViewManager.Companion.getInstance().onWebCallBack(GsonUtil.toJson(new NativeToCocosData(json, 0, result)));
    }

    @Override
    public void onWebCallBack(int gameId, String json, int ifBase64, String result) {
        // Same encoding rule as the two-argument variant, but the message is sent to the web view
        // of the given game id.
        if (ifBase64 == 1) {
            result = CocosBridgeHelper.getBase64(CocosBridgeHelper.filterEmoji(result, "[emoji]"));
        }
        WebViewManager.Companion.getInstance().onWebCallBack(gameId, GsonUtil.toJson(new NativeToCocosData(json, 0, result)));
    }

    @Override
    public void onWebCallBack(int gameId, String json, int isBase64, HashMap<String, Object> result) {
        // Sends the map result to the given game's web view without encoding.
        WebViewManager.Companion.getInstance().onWebCallBack(gameId, GsonUtil.toJson(new NativeToCocosData(json, 0, result)));
    }

    @Override
    public void startGameLeyuanRankActivity() {
        // Opens the rank screen from the stored context with the new-task flag.
        Intent intent = new Intent(mContext, GameLeyuanRankActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * These three status checks return MeetingHelperKt's answers unchanged.
     */
    @Override
    public boolean inGaming() {
        return MeetingHelperKt.inGaming();
    }

    @Override
    public boolean inH5Gaming() {
        return MeetingHelperKt.inH5Gaming();
    }

    @Override
    public boolean inMultiGaming() {
        return MeetingHelperKt.inMultiGaming();
    }

    @Override
    public void startGameLeyuanFollowUpActivity() {
        // Opens the follow-up screen from the stored context with the new-task flag.
        Intent intent = new Intent(mContext, GameLeyuanFollowUpActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void showGameRewardResultPop(Context context, String gameRewardListData) {
        try {
            // With the new wolf UI, the JSON is parsed as reward beans and the reward popup is
            // shown only when the context is an Activity. Otherwise it is parsed as sign-in
            // rewards and that popup is shown. Empty lists show nothing, and exceptions are
            // printed.
            if (PlatformUtil.isUseNewWolfUiUMenCode()) {
                List<GameUserReturnBean.GameRewardBean> dataList = GsonUtil.json2List(gameRewardListData, GameUserReturnBean.GameRewardBean.class);
                if (dataList != null && dataList.size() > 0) {
                    if (context instanceof Activity) {
                        GameRewardPop gameRewardPop = new GameRewardPop((Activity) context, dataList);
                        gameRewardPop.showPopupWindow();
                    }
                }
            } else {
                List<GameSignRewardBean> dataList = GsonUtil.json2List(gameRewardListData, GameSignRewardBean.class);
                if (dataList != null && dataList.size() > 0) {
                    GameLeyuanSignSuccessPop gameLeyuanSignSuccessPop = new GameLeyuanSignSuccessPop(context, dataList);
                    gameLeyuanSignSuccessPop.showPopupWindow();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addUnityDataRoomMainHelperListener() {
        // Registers the room-side Unity data helper. removeUnityDataRoomMainHelperListener undoes
        // it.
        UnityRoomMainHelper.register();
    }

    @Override
    public void removeUnityDataRoomMainHelperListener() {
        UnityRoomMainHelper.unRegister();
    }

    @Override
    public void main2UnityActivity(String objectName, String json) {
        // Both main2UnityActivity forms call Unity with 0 as the first argument, one with an
        // object name and JSON, the other with a method name only.
        UnityBridgeHelper.callUnityActivity(0, objectName, json);
    }

    @Override
    public void main2UnityActivity(String methodName) {
        UnityBridgeHelper.callUnityActivity(0, methodName);
    }

    @Override
    public void main2Unity(String json) {
        // Sends the JSON straight to Unity.
        UnityBridgeHelper.main2Unity(json);
    }

    @Override
    public void addUnityDataMainListener(int id, UnityDataListener dataListener) {
        // Wraps the listener so Unity data is forwarded while the listener is non-null. The
        // wrapper is stored under id, so removeUnityDataMainListener must use the same id.
        UnityBridgeHelper.addMainListener(id, (type, json) -> {
            if (dataListener != null) {
                dataListener.onUnityData(type, json);
            }
        });
    }

    @Override
    public void removeUnityDataMainListener(int id) {
        UnityBridgeHelper.removeMainListener(id);
    }

    @Override
    public void showRechargeTipsPop(Context context, String titleTip, String contentTip) {
        // Sets the title and content before showing the recharge tips popup.
        BaseRoomRechargeTipsPop showRoomRechargeTipsPop = new BaseRoomRechargeTipsPop(context);
        showRoomRechargeTipsPop.updateContent(titleTip, contentTip);
        showRoomRechargeTipsPop.showPopupWindow();
    }

    @Override
    public int wolfLoadingImageId() {
        // Returns the drawable used as the 3D wolf loading image.
        return R.drawable.icon_3dwolf_loading;
    }

    @Override
    public void showGameOfflineTableCreate(FragmentActivity fragmentActivity, int gameId, int ISSTEP) {
        // Uses the same source mapping as showGameTableCreate. The manager call takes ISSTEP
        // before gameId, the reverse of this method's parameters.
        String source = "";
        if (ISSTEP == 1) {
            source = "gamePosition";
        } else if (ISSTEP == 2) {
            source = "lyapp_index";
        }
        GameCreateTablesManager.Companion.getInstance().showCreateOfflineGameTablePop(fragmentActivity, ISSTEP, gameId, source);
    }

    @Override
    public void showTeacherCardInfoPop(Context context, String json) {
        // A JSON string that parses to null shows a toast about bad card info instead of the
        // popup.
        TeacherCardInfo teacherCardInfo = GsonUtil.fromJson(json, TeacherCardInfo.class);
        if (teacherCardInfo != null) {
            BaseTeacherCardPop teacherCardPop = new BaseTeacherCardPop(context, teacherCardInfo, false);
            teacherCardPop.showPopupWindow();
        } else {
            BaseToastUtils.getInstance().showToast("个人名片信息异常");
        }
    }

    @Override
    public void reportRabbitAction(String eventName) {
        // Passes the event name to NetUtils.reportNewUserEven.
        NetUtils.reportNewUserEven(eventName);
    }

    @Override
    public void openJccHelperApplyForPop(Context context) {
        // Starts the intro activity from the stored mContext rather than the context argument,
        // with the new-task flag.
        Intent intent = new Intent(mContext, JCCHelperIntroduceActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void showJccHelperFloat() {
        // Reads the saved season tag from MMKV and gives it to the helper before showing, so the
        // floating window opens on that season.
        String currentSession = MmkvDataUtils.getInstance().readString("JccHelperLineUpSeasonTag");
        JCCHelperFloatWindowUtils.Companion.getInstance().setCurrentSeasonTagId(currentSession);
        JCCHelperFloatWindowUtils.Companion.getInstance().showHelperFloat();
    }

    @Override
    public void closeJccHelperFloat() {
        // Hides the helper floating window, the same call stopGlobalSocket makes.
        JCCHelperFloatWindowUtils.Companion.getInstance().hideFloatWindow(true);
    }

    @Override
    public Fragment getDDJCCHelperIntroFragment() {
        // Returns the fragment from DDJccHelperIntroFragment's companion getInstance.
        return DDJccHelperIntroFragment.Companion.getInstance();
    }

    @Override
    public String getCurUnityProcessAppManagerActivityName() {
        // Returns the name of the current activity as reported by the Unity bridge's app manager.
        return UnityBridgeHelper.getAppManagerCurrentActivityName();
    }

    @Override
    public void startPay(Context context, int payType, JSONObject jsonp, com.brarofen.commonservice.chartroom.callback.RechargePayResultBack payResultInter) {

    }

    @Override
    public void startGameHotPanelActivity(Activity activity, int requestCode) {
        if (activity == null) return;
        Intent intent = new Intent(activity, GameHotPanelActivity.class);
        if (requestCode > 0) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void openCocosTask() {
    }
}
