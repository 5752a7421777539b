/*
 * Static helpers shared by the chat room screens. They send queue and mic requests over a
 * Socket.IO socket as JSON, save room details to MMKV, and turn message text into spannable text
 * with emotion images and crown icons. They also set up the message RecyclerViews with their item
 * delegates, load nine-patch bubble backgrounds through Glide, draw the top-three ranking avatars,
 * and drive the host reply options of a puzzle game. The stateful parts share RoomUsersHelp's
 * emotion map and joined-users map, plus the ranking cached under RoomCacheKey.MAP_RANKING_LIST.
 * Ranking display runs initTopThreeOnTheChatRoomList, then the method ending in 1, then the one
 * ending in 2; reply options run addReplyOptionsView, then hostReplySubmit, then
 * updateReplyOptionsView.
 */
package com.brarofen.chatroom.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.roundview.RoundTextView;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.StringUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.bitmap.NinePatchManager;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.ChatEmotionBean;
import com.brarofen.chatroom.bean.ChatUserArray;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.FlowerListBean;
import com.brarofen.chatroom.bean.GiftUserBean;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.OrderBean;
import com.brarofen.chatroom.bean.SituationPuzzleGameData;
import com.brarofen.chatroom.bean.SituationPuzzleHostReplay;
import com.brarofen.chatroom.bean.TeacherUpMikeBean;
import com.brarofen.chatroom.bean.TeacherUpMikeBean1;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.inter.ChatRoomClickInter;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.multiltem.message.coronation.BlessingRedMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.ConarationGameReportMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.ConarationImageMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.ConarationRedMultiItem1;
import com.brarofen.chatroom.multiltem.message.coronation.ConarationSendBoxMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.CoranationCommonMsgMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.CoranationElseMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.CoranationEnterMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.CoranationGiftMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.CoranationOpenBoxMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.CoranationOrderSongMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.CoranationRedMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.CoranationRoomAnnouncementMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.CoranationSendRedMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.CoranationSystemTextMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.CoranationTextMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.CoranationUpMikeMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.InvitationGameMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.MuteMultiItem;
import com.brarofen.chatroom.multiltem.message.coronation.TitleUpgradeMultiItem;
import com.brarofen.chatroom.multiltem.message.music.BuffContestResultShareMultiItem;
import com.brarofen.chatroom.multiltem.message.music.BuffResultShareMultiItem;
import com.brarofen.chatroom.multiltem.message.music.CoranationPointOutMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicAiGameAnswerMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicAuctionSucceed;
import com.brarofen.chatroom.multiltem.message.music.MusicBlessingRedMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicComLevelTipMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicCommonMsgMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicCompShareRoomMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicConfessionMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicCreatTeamLOLMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicCreatTeamMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicCreatTeamYunDingJJMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicCuteUserMsgMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicEnterMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicFarmHarvestMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicFashionShowMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicGameReportMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicGameRoleMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicGiftMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicGuardMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicImageMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicInvitationGameMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicJumpGameMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicKingGamePlayerAudioMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicKingTeamAudioMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicKingTeamAudioPlusMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicLotteryMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicMuteMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicOpenBoxMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicOrderSongMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicOrderTextMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicPhotoWallGreetMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicPointOutMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicRedMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicRedMultiItem1;
import com.brarofen.chatroom.multiltem.message.music.MusicRoomAnnouncementMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicRoomDriveTimeMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicSendBoxMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicSendRedMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicSongGameInviteMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicSongGameRankMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicSubjudgeMsgMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicSystemImageMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicSystemTextMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicTeacherCardMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicTeacherGameMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicTeacherPhotoMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicTeacherShareGameMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicTeamMatchLaunchMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicTextMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicTitleUpgradeMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicTurtleSoupQuestionMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicUpMikeMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicUserPhotoOperaMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicUserPhotoWallMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicVipRoomTipsMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicVoiceRoomTipsMultiItem;
import com.brarofen.chatroom.multiltem.message.music.MusicYunDingSuccessMultiItem;
import com.brarofen.chatroom.multiltem.message.uitls.RoomMessageUtils;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.key.RoomCacheKey;
import com.brarofen.chatroom.utils.message.MessageListUtils;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;
import com.brarofen.chatroom.views.room.CommonChatRoomUserView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.socket.client.Socket;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the class is used without instances; its public non-final fields are
 * shared, mutable state that any caller can change for every later reader.
 */
public class ChatRoomToolHelper {

    public static boolean ifCloseYingXinBtn;

    /**
     * Paired top and middle offsets for the hasGua and noGua cases, converted from dp to pixels
     * once when the class loads, so they do not follow a later density change; at density 3 they
     * come to about 3, 15, 12 and 24 px.
     */
    public static int hasGuaTop = DimensionUtil.dp2px(1);
    public static int noGuaTop = DimensionUtil.dp2px(5);
    public static int hasGuaMiddle = DimensionUtil.dp2px(4);
    public static int noGuaMiddle = DimensionUtil.dp2px(8);

    /**
     * Public and non-final: assigning it changes the value for every later reader in the process,
     * and no unit is applied to it in this class.
     */
    public static int messageTextSize = 15;


    /**
     * Serializes an OrderBean to JSON with Gson, then reparses it into an org.json JSONObject
     * because the socket emits JSON objects, and sends it as the "setqueue" event. The bean's
     * constructor takes action, uid, rkey, rid, which is not this method's parameter order. A
     * parse failure only prints the stack trace, and a null socket is skipped, so in both cases
     * nothing is sent and the caller gets no signal.
     */
    public static void joinOrLeaveTheOrderQueue(int rid, String rkey, int uid, int action, Socket mSocket) {
        OrderBean mOrderBean = new OrderBean(action, uid, rkey, rid);
        String mJsonString = GsonUtil.toJson(mOrderBean);
        JSONObject obj = null;
        try {
            obj = new JSONObject(mJsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (obj != null) {
            if (mSocket != null)
                mSocket.emit("setqueue", obj);
        }
    }

    /**
     * Same convert-and-emit path as the queue methods, sending a TeacherUpMikeBean built from room
     * id, status, uid and uptime as the "setwheat" event; the values are passed through without
     * any checks.
     */
    public static void setRoomWheat(int rid, int status, int uid, int uptime, Socket socket) {
        TeacherUpMikeBean upMikeBean = new TeacherUpMikeBean(rid, status, uid, uptime);
        String mJsonString = GsonUtil.toJson(upMikeBean);
        JSONObject obj = null;
        try {
            obj = new JSONObject(mJsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (obj != null) {
            if (socket != null)
                socket.emit("setwheat", obj);
        }
    }

    /**
     * Overload that sends the same "setwheat" event built from TeacherUpMikeBean1, which also
     * carries typeid; like the first overload it does nothing on a JSON error or a null socket.
     */
    public static void setRoomWheat(int rid, int status, int uid, int uptime, Socket socket, int typeid) {
        TeacherUpMikeBean1 upMikeBean = new TeacherUpMikeBean1(rid, status, uid, uptime, typeid);
        String mJsonString = GsonUtil.toJson(upMikeBean);
        JSONObject obj = null;
        try {
            obj = new JSONObject(mJsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (obj != null) {
            if (socket != null)
                socket.emit("setwheat", obj);
        }
    }

    /**
     * Builds exactly the same OrderBean payload as joinOrLeaveTheOrderQueue but emits it as
     * "setorder" instead of "setqueue", so the event name is the only difference between the two
     * methods.
     */
    public static void joinOrLeaveTheQueue(int rid, String rkey, int uid, int action, Socket mSocket) {
        OrderBean mOrderBean = new OrderBean(action, uid, rkey, rid);
        String mJsonString = GsonUtil.toJson(mOrderBean);
        JSONObject obj = null;
        try {
            obj = new JSONObject(mJsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (obj != null) {
            if (mSocket != null)
                mSocket.emit("setorder", obj);
        }
    }

    /**
     * 当前房间是否是主持人
     *
     * @param mUid
     * @param mWstag
     * @return
     */
    public static boolean isItTheHostOfTheCurrentRoom(int mUid, List<String> mWstag) {
        // Scans the whole list without stopping at the first hit and returns true if any entry,
        // trimmed of surrounding whitespace, equals the decimal text of mUid; e.g. uid 42 matches
        // " 42" but not "042". An empty list gives false, and the list itself must be non-null.
        boolean isRoomHost = false;
        for (int i = 0; i < mWstag.size(); i++) {
            //是房间主播
            if (mWstag.get(i).trim().equals(mUid + ""))
                isRoomHost = true;
        }
        return isRoomHost;
    }


    /**
     * A null bean, or one without data, returns before any write, so values stored for a previous
     * room stay in place. Otherwise each field goes to its own MMKV key and the whole bean is also
     * stored as JSON under MMKV_ROOM_DETAILS, so readers can fetch a single value or the full
     * object.
     */
    public static void saveRoomInfo(WebRoomDetailsBean bean) {
        if (bean == null || bean.getData() == null) {
            return;
        }
        WebRoomDetailsBean.DataBean data = bean.getData();
        MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_TYPEID, data.getTypeid());
        MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_CID, data.getCid());
        MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_NAME, data.getTitle());
        MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_PIC, data.getImg_cover());
        MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL, data.getChannel());
        MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_LIVE, data.getLive());
        MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_PLIST_TYPE, data.getpListType());
        MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_PTYPE, data.getPtype());
        MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(bean));
    }

    //根据宝箱名称获取宝箱图片地址
    public static String getBoxUrlByName(String giftName) {
        // Tests four name substrings in a fixed order and returns the address of the first one
        // found in giftName, so a name containing two of them gets the earlier branch. A name
        // matching none falls back to the same address as the second branch. giftName must be
        // non-null, since contains is called on it directly.
        if (giftName.contains("金宝箱")) {
            return "https://img.gift-cdn.example/uploads/play2/gift/8190871606379968.png?evn=1";
        }
        if (giftName.contains("银宝箱")) {
            return "https://img.gift-cdn.example/uploads/play2/gift/1202071607098140.png?evn=1";
        }
        if (giftName.contains("铜宝箱")) {
            return "https://img.gift-cdn.example/uploads/play2/gift/1892021607098145.png?evn=1";
        }
        if (giftName.contains("紫晶")) {
            return "https://img.gift-cdn.example/uploads/play2/gift/8797071703313794.png?evn=1";
        }
        return "https://img.gift-cdn.example/uploads/play2/gift/1202071607098140.png?evn=1";
    }

    //获取语音约的音效
    public static int getRawPath(int scefId) {
        // Maps an effect id to a raw sound resource. Ids 1, 2 and 3 share one clip, and 4 to 8 and
        // 10 each have their own. Id 9 and any other value, including 0 and negatives, yield 0,
        // which callers must treat as no sound rather than as a resource id.
        int rawId = 0;
        switch (scefId) {
            case 1:
            case 2:
            case 3:
                rawId = R.raw.voice_date_interlude;
                break;
            case 4:
                rawId = R.raw.voice_date_success;
                break;
            case 5:
                rawId = R.raw.voice_date_fail;
                break;
            case 6:
                rawId = R.raw.voice_date_light_down;
                break;
            case 7:
                rawId = R.raw.voice_date_light_up;
                break;
            case 8:
                rawId = R.raw.voice_date_exp_light;
                break;
            case 9:
                rawId = 0;
                break;
            case 10:
                rawId = R.raw.voice_date_sportlight;
                break;
            default:
                rawId = 0;
                break;
        }
        return rawId;
    }

    /**
     * 去掉昵称中的称号符号 获取名字
     */
    public static String getNameByNikeName(String nikeName) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(nikeName)) {
            return nikeName;
        }
        String name = nikeName;
        try {
            // Each of the three crown symbols is split on in turn, keeping only the text after its
            // last occurrence, so stacked marks in any order are removed; e.g. "♕♔Bob" becomes
            // "♔Bob" and then "Bob". Java's split drops trailing empty pieces, so "Bob♕" leaves
            // "Bob". A string made only of the symbol yields no pieces, and the length check then
            // keeps the previous value.
            String[] split = name.split("♕");
            if (split.length > 0) {
                name = split[split.length - 1];
            }
        } catch (Exception e) {
        }
        try {
            String[] split = name.split("♔");
            if (split.length > 0) {
                name = split[split.length - 1];
            }
        } catch (Exception e) {
        }
        try {
            String[] split = name.split("♚");
            if (split.length > 0) {
                name = split[split.length - 1];
            }
        } catch (Exception e) {
        }

        // Falling back to the original nickname means a non-empty input never produces an empty
        // result.
        if (!TextUtils.isEmpty(name)) {
            return name;
        } else {
            return nikeName;
        }
    }

    /**
     * 初始化音乐聊天室 消息容器
     *
     * @param mMessagesListData
     * @param recyclerView
     * @param clickInter
     */
    public static MultiItemTypeAdapter initMusicChatRoomMessages(Context context, List<ChatMessageBean> mMessagesListData, RecyclerView recyclerView, int fleet_num, final ChatRoomClickInter clickInter) {
        // The current uid and the "userNewUserInfoView" flag, which defaults to true when unset,
        // are read once here and handed to the delegates that take them; a later change to either
        // stored value does not reach an adapter already built.
        int uid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID);
        boolean closeYingXinBtn = MmkvDataUtils.getInstance().readBoolean("userNewUserInfoView", true);
        //消息结构
        MultiItemTypeAdapter mAdapter = new MultiItemTypeAdapter<ChatMessageBean>(context, mMessagesListData);
        MusicRoomAnnouncementMultiItem announcementMultiItem = new MusicRoomAnnouncementMultiItem(context);
        MusicTextMultiItem textMultiItem = new MusicTextMultiItem(context, closeYingXinBtn);
        MusicOrderTextMultiItem orderTextMultiItem = new MusicOrderTextMultiItem(context);
        MusicEnterMultiItem enterMultiItem = new MusicEnterMultiItem(context, uid);
        MusicUpMikeMultiItem upMikeMultiItem = new MusicUpMikeMultiItem(context);
        MusicGiftMultiItem giftMultiItem = new MusicGiftMultiItem(context);
        MusicSendBoxMultiItem sendBoxMultiItem = new MusicSendBoxMultiItem(context);
        MusicOpenBoxMultiItem openBoxMultiItem = new MusicOpenBoxMultiItem(context);
        MusicSendRedMultiItem sendRedMultiItem = new MusicSendRedMultiItem(context, closeYingXinBtn);
        MusicRedMultiItem redMultiItem = new MusicRedMultiItem(context);
        MusicRedMultiItem1 redMultiItem1 = new MusicRedMultiItem1(context);
        MusicImageMultiItem musicImageMultiItem = new MusicImageMultiItem(context, closeYingXinBtn, clickInter);
        MusicCreatTeamMultiItem creatTeamMultiItem = new MusicCreatTeamMultiItem(context, closeYingXinBtn);
        MusicCreatTeamYunDingJJMultiItem creatTeamMultiItem1 = new MusicCreatTeamYunDingJJMultiItem(context, closeYingXinBtn);
        MusicJumpGameMultiItem jumpGameMultiItem = new MusicJumpGameMultiItem(context, closeYingXinBtn);
        MusicYunDingSuccessMultiItem yunDingSuccessMultiItem = new MusicYunDingSuccessMultiItem(context);
        MusicGuardMultiItem guardMultiItem = new MusicGuardMultiItem(context);
        // fleet_num is used only by the LOL team delegate; no other delegate in this method
        // receives it.
        MusicCreatTeamLOLMultiItem creatTeamLOLMultiItem = new MusicCreatTeamLOLMultiItem(context, fleet_num, closeYingXinBtn);
        MusicLotteryMultiItem lotteryMultiItem = new MusicLotteryMultiItem(context);
        MusicMuteMultiItem muteMultiItem = new MusicMuteMultiItem(context);
        MusicSystemImageMultiItem systemImageMultiItem = new MusicSystemImageMultiItem(context);
        MusicOrderSongMultiItem musicOrderSongMultiItem = new MusicOrderSongMultiItem(context);
        MusicInvitationGameMultiItem musicInvitationGameMultiItem = new MusicInvitationGameMultiItem(context);
        MusicBlessingRedMultiItem musicBlessingRedMultiItem = new MusicBlessingRedMultiItem(context);
        MusicTitleUpgradeMultiItem musicTitleUpgradeMultiItem = new MusicTitleUpgradeMultiItem(context);
        MusicVipRoomTipsMultiItem musicVipRoomTipsMultiItem = new MusicVipRoomTipsMultiItem(context);
        MusicAuctionSucceed musicAuctionSucceed = new MusicAuctionSucceed(context);
        MusicRoomDriveTimeMultiItem musicRoomDriveTimeMultiItem = new MusicRoomDriveTimeMultiItem(context);
        MusicSubjudgeMsgMultiItem musicSubjudgeMsgMultiItem = new MusicSubjudgeMsgMultiItem(context);
        MusicCuteUserMsgMultiItem musicCuteUserMsgMultiItem = new MusicCuteUserMsgMultiItem(context);

        MusicGameRoleMultiItem gameRoleMultiItem = new MusicGameRoleMultiItem(context, closeYingXinBtn);
        MusicPointOutMultiItem musicPointOutMultiItem = new MusicPointOutMultiItem(context);
        MusicConfessionMultiItem musicConfessionMultiItem = new MusicConfessionMultiItem(context, closeYingXinBtn, clickInter);
        MusicCommonMsgMultiItem musicCommonMsgMultiItem = new MusicCommonMsgMultiItem(context);
        MusicGameReportMultiItem musicGameReportMultiItem = new MusicGameReportMultiItem(context, clickInter);
        MusicSystemTextMultiItem systemTextMultiItem = new MusicSystemTextMultiItem(context);


        MusicKingTeamAudioMultiItem musicKingTeamAudioMultiItem = new MusicKingTeamAudioMultiItem(context, closeYingXinBtn);
        MusicTeacherCardMultiItem musicTeacherItem = new MusicTeacherCardMultiItem(context, closeYingXinBtn);
        MusicUserPhotoWallMultiItem musicUserPhotoWallMultiItem = new MusicUserPhotoWallMultiItem(context);
        MusicUserPhotoOperaMultiItem musicUserPhotoOperaMultiItem = new MusicUserPhotoOperaMultiItem(context);
        MusicSongGameRankMultiItem musicSongGameRankMultiItem = new MusicSongGameRankMultiItem(context);
        MusicKingGamePlayerAudioMultiItem musicKingGamePlayerAudioMultiItem = new MusicKingGamePlayerAudioMultiItem(context);
        MusicPhotoWallGreetMultiItem musicPhotoWallGreetMultiItem = new MusicPhotoWallGreetMultiItem(context);
        MusicKingTeamAudioPlusMultiItem musicKingTeamAudioPlusMultiItem = new MusicKingTeamAudioPlusMultiItem(context);
        // The cast requires context to be a FragmentActivity; any other Context, such as the
        // application context, throws ClassCastException before the adapter is returned.
        MusicVoiceRoomTipsMultiItem musicVoiceRoomTipsMultiItem = new MusicVoiceRoomTipsMultiItem(context, new NinePatchManager((FragmentActivity) context));
        MusicSongGameInviteMultiItem musicSongGameInviteMultiItem = new MusicSongGameInviteMultiItem(context);
        MusicAiGameAnswerMultiItem musicAiGameAnswerMultiItem = new MusicAiGameAnswerMultiItem(context, uid);
        MusicTurtleSoupQuestionMultiItem musicTurtleSoupQuestionMultiItem = new MusicTurtleSoupQuestionMultiItem(context, uid);
        MusicComLevelTipMultiItem musicComLevelTipMultiItem = new MusicComLevelTipMultiItem();
        MusicCompShareRoomMultiItem musicCompShareRoomMultiItem = new MusicCompShareRoomMultiItem();
        BuffContestResultShareMultiItem buffContestResultShareMultiItem = new BuffContestResultShareMultiItem(context);
        BuffResultShareMultiItem buffResultShareMultiItem = new BuffResultShareMultiItem(context);
        MusicTeacherGameMultiItem musicTeacherGameMultiItem = new MusicTeacherGameMultiItem(context);
        MusicTeacherShareGameMultiItem musicTeacherShareGameMultiItem = new MusicTeacherShareGameMultiItem(context);
        MusicTeamMatchLaunchMultiItem musicTeamMatchLaunchMultiItem = new MusicTeamMatchLaunchMultiItem(context);
        MusicTeacherPhotoMultiItem musicTeacherPhotoMultiItem = new MusicTeacherPhotoMultiItem(context);
        MusicFashionShowMultiItem musicFashionShowMultiItem = new MusicFashionShowMultiItem(context);
        MusicFarmHarvestMultiItem musicFarmHarvestMultiItem = new MusicFarmHarvestMultiItem(context,  uid);
        //直播间 加入消息结构
        mAdapter.addItemViewDelegate(textMultiItem);
        mAdapter.addItemViewDelegate(announcementMultiItem);
        mAdapter.addItemViewDelegate(orderTextMultiItem);
        mAdapter.addItemViewDelegate(enterMultiItem);
        mAdapter.addItemViewDelegate(upMikeMultiItem);
        mAdapter.addItemViewDelegate(giftMultiItem);
        mAdapter.addItemViewDelegate(sendRedMultiItem);
        mAdapter.addItemViewDelegate(redMultiItem);
        mAdapter.addItemViewDelegate(redMultiItem1);
        mAdapter.addItemViewDelegate(musicImageMultiItem);
        mAdapter.addItemViewDelegate(creatTeamMultiItem);
        mAdapter.addItemViewDelegate(creatTeamMultiItem1);
        mAdapter.addItemViewDelegate(jumpGameMultiItem);
        mAdapter.addItemViewDelegate(yunDingSuccessMultiItem);
        mAdapter.addItemViewDelegate(sendBoxMultiItem);
        mAdapter.addItemViewDelegate(openBoxMultiItem);
        mAdapter.addItemViewDelegate(guardMultiItem);
        mAdapter.addItemViewDelegate(creatTeamLOLMultiItem);
        mAdapter.addItemViewDelegate(lotteryMultiItem);
        mAdapter.addItemViewDelegate(muteMultiItem);
        mAdapter.addItemViewDelegate(systemImageMultiItem);
        mAdapter.addItemViewDelegate(musicOrderSongMultiItem);
        mAdapter.addItemViewDelegate(musicInvitationGameMultiItem);
        mAdapter.addItemViewDelegate(musicBlessingRedMultiItem);
        mAdapter.addItemViewDelegate(musicTitleUpgradeMultiItem);
        mAdapter.addItemViewDelegate(musicVipRoomTipsMultiItem);
        mAdapter.addItemViewDelegate(musicAuctionSucceed);
        mAdapter.addItemViewDelegate(musicRoomDriveTimeMultiItem);
        mAdapter.addItemViewDelegate(musicSubjudgeMsgMultiItem);
        mAdapter.addItemViewDelegate(musicCuteUserMsgMultiItem);
        mAdapter.addItemViewDelegate(gameRoleMultiItem);
        mAdapter.addItemViewDelegate(musicPointOutMultiItem);
        mAdapter.addItemViewDelegate(musicConfessionMultiItem);
        mAdapter.addItemViewDelegate(musicCommonMsgMultiItem);
        mAdapter.addItemViewDelegate(musicGameReportMultiItem);
        mAdapter.addItemViewDelegate(systemTextMultiItem);

        mAdapter.addItemViewDelegate(musicTeacherItem);
        mAdapter.addItemViewDelegate(musicKingTeamAudioMultiItem);
        mAdapter.addItemViewDelegate(musicUserPhotoWallMultiItem);
        mAdapter.addItemViewDelegate(musicUserPhotoOperaMultiItem);
        mAdapter.addItemViewDelegate(musicSongGameRankMultiItem);
        mAdapter.addItemViewDelegate(musicKingGamePlayerAudioMultiItem);
        mAdapter.addItemViewDelegate(musicPhotoWallGreetMultiItem);
        mAdapter.addItemViewDelegate(musicKingTeamAudioPlusMultiItem);
        mAdapter.addItemViewDelegate(musicSongGameInviteMultiItem);
        mAdapter.addItemViewDelegate(musicAiGameAnswerMultiItem);
        mAdapter.addItemViewDelegate(musicTurtleSoupQuestionMultiItem);
        mAdapter.addItemViewDelegate(musicComLevelTipMultiItem);
        mAdapter.addItemViewDelegate(musicCompShareRoomMultiItem);
        mAdapter.addItemViewDelegate(buffContestResultShareMultiItem);
        mAdapter.addItemViewDelegate(buffResultShareMultiItem);
        mAdapter.addItemViewDelegate(musicTeacherGameMultiItem);
        mAdapter.addItemViewDelegate(musicTeacherShareGameMultiItem);
        mAdapter.addItemViewDelegate(musicTeamMatchLaunchMultiItem);
        mAdapter.addItemViewDelegate(musicTeacherPhotoMultiItem);
        mAdapter.addItemViewDelegate(musicFashionShowMultiItem);
        mAdapter.addItemViewDelegate(musicFarmHarvestMultiItem);
        mAdapter.addItemViewDelegate(musicVoiceRoomTipsMultiItem);

        // The custom layout manager is switched to its slow setting before it is attached, so
        // smooth scrolls of the message list run at that speed from the first one.
        ScrollSpeedLinearLayoutManger layoutManager = new ScrollSpeedLinearLayoutManger(context);
        layoutManager.setSpeedSlow();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        // Scroll events are forwarded unchanged to clickInter, so it must stay non-null for as
        // long as the RecyclerView lives; the item click listener below has the same requirement.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                clickInter.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                clickInter.onScrolled(recyclerView, dx, dy);
            }
        });
        //点击监听
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                clickInter.onItemClick(view, holder, position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The long click is forwarded and then reported as handled every time, whatever
                // clickInter does with it.
                clickInter.onItemLongClick(view, holder, position);
                return true;
            }
        });
        return mAdapter;
    }


    /**
     * 初始化加冕聊天室 消息容器
     *
     * @param mMessagesListData
     * @param recyclerView
     * @param clickInter
     */
    public static MultiItemTypeAdapter initCoronationChatRoomMessages(Context context, List<ChatMessageBean> mMessagesListData, RecyclerView recyclerView, int fleet_num, final ChatRoomClickInter clickInter) {
        // Only the current uid is read from MMKV here; the coronation delegates are built without
        // the flag that the music variant reads.
        int uid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID);
        //消息结构
        MultiItemTypeAdapter mAdapter = new MultiItemTypeAdapter<ChatMessageBean>(context, mMessagesListData);
        CoranationTextMultiItem coranationTextMultiItem = new CoranationTextMultiItem(context);
        CoranationRoomAnnouncementMultiItem coranationRoomAnnouncementMultiItem = new CoranationRoomAnnouncementMultiItem(context);
        CoranationEnterMultiItem coranationEnterMultiItem = new CoranationEnterMultiItem(context, uid);
        CoranationUpMikeMultiItem coranationUpMikeMultiItem = new CoranationUpMikeMultiItem(context);
        CoranationGiftMultiItem coranationGiftMultiItem = new CoranationGiftMultiItem(context);
        ConarationSendBoxMultiItem conarationSendBoxMultiItem = new ConarationSendBoxMultiItem(context);
        CoranationOpenBoxMultiItem coranationOpenBoxMultiItem = new CoranationOpenBoxMultiItem(context);
        CoranationSendRedMultiItem coranationSendRedMultiItem = new CoranationSendRedMultiItem(context);
        CoranationRedMultiItem coranationRedMultiItem = new CoranationRedMultiItem(context);
        ConarationRedMultiItem1 conarationRedMultiItem1 = new ConarationRedMultiItem1(context);

        ConarationImageMultiItem conarationImageMultiItem = new ConarationImageMultiItem(context, clickInter);
        MuteMultiItem muteMultiItem = new MuteMultiItem(context);
        CoranationOrderSongMultiItem coranationOrderSongMultiItem = new CoranationOrderSongMultiItem(context);
        InvitationGameMultiItem invitationGameMultiItem = new InvitationGameMultiItem(context);
        BlessingRedMultiItem blessingRedMultiItem = new BlessingRedMultiItem(context);
        TitleUpgradeMultiItem titleUpgradeMultiItem = new TitleUpgradeMultiItem(context);
        CoranationElseMultiItem coranationElseMultiItem = new CoranationElseMultiItem(context);
        CoranationPointOutMultiItem coranationPointOutMultiItem = new CoranationPointOutMultiItem(context);
        CoranationCommonMsgMultiItem coranationCommonMsgMultiItem = new CoranationCommonMsgMultiItem(context);
        ConarationGameReportMultiItem conarationGameReportMultiItem = new ConarationGameReportMultiItem(context, clickInter);
        CoranationSystemTextMultiItem systemTextMultiItem = new CoranationSystemTextMultiItem(context);

        //与音乐聊天室共用的消息类型
        MusicKingTeamAudioMultiItem musicKingTeamAudioMultiItem = new MusicKingTeamAudioMultiItem(context);

        MusicUserPhotoWallMultiItem musicUserPhotoWallMultiItem = new MusicUserPhotoWallMultiItem(context);
        MusicUserPhotoOperaMultiItem musicUserPhotoOperaMultiItem = new MusicUserPhotoOperaMultiItem(context);
        MusicPhotoWallGreetMultiItem musicPhotoWallGreetMultiItem = new MusicPhotoWallGreetMultiItem(context);
        MusicKingTeamAudioPlusMultiItem musicKingTeamAudioPlusMultiItem = new MusicKingTeamAudioPlusMultiItem(context);

        MusicAiGameAnswerMultiItem musicAiGameAnswerMultiItem = new MusicAiGameAnswerMultiItem(context, uid);
        MusicTurtleSoupQuestionMultiItem musicTurtleSoupQuestionMultiItem = new MusicTurtleSoupQuestionMultiItem(context, uid);
        MusicComLevelTipMultiItem musicComLevelTipMultiItem = new MusicComLevelTipMultiItem();
        MusicCompShareRoomMultiItem musicCompShareRoomMultiItem = new MusicCompShareRoomMultiItem();
        BuffContestResultShareMultiItem buffContestResultShareMultiItem = new BuffContestResultShareMultiItem(context);
        BuffResultShareMultiItem buffResultShareMultiItem = new BuffResultShareMultiItem(context);
        MusicTeacherGameMultiItem musicTeacherGameMultiItem = new MusicTeacherGameMultiItem(context);
        MusicTeacherShareGameMultiItem musicTeacherShareGameMultiItem = new MusicTeacherShareGameMultiItem(context);
        MusicTeamMatchLaunchMultiItem musicTeamMatchLaunchMultiItem = new MusicTeamMatchLaunchMultiItem(context);
        MusicFashionShowMultiItem musicFashionShowMultiItem = new MusicFashionShowMultiItem(context);
        MusicFarmHarvestMultiItem musicFarmHarvestMultiItem = new MusicFarmHarvestMultiItem(context, uid);
        // Same FragmentActivity requirement as in the music variant: another Context type fails
        // the cast.
        MusicVoiceRoomTipsMultiItem musicVoiceRoomTipsMultiItem = new MusicVoiceRoomTipsMultiItem(context, new NinePatchManager((FragmentActivity) context));
        //直播间 加入消息结构
        mAdapter.addItemViewDelegate(coranationTextMultiItem);
        mAdapter.addItemViewDelegate(coranationRoomAnnouncementMultiItem);
        mAdapter.addItemViewDelegate(coranationEnterMultiItem);
        mAdapter.addItemViewDelegate(coranationUpMikeMultiItem);
        mAdapter.addItemViewDelegate(coranationGiftMultiItem);
        mAdapter.addItemViewDelegate(coranationSendRedMultiItem);
        mAdapter.addItemViewDelegate(coranationRedMultiItem);
        mAdapter.addItemViewDelegate(conarationRedMultiItem1);
        mAdapter.addItemViewDelegate(conarationImageMultiItem);
        mAdapter.addItemViewDelegate(conarationSendBoxMultiItem);
        mAdapter.addItemViewDelegate(coranationOpenBoxMultiItem);
        mAdapter.addItemViewDelegate(coranationElseMultiItem);
        mAdapter.addItemViewDelegate(muteMultiItem);
        mAdapter.addItemViewDelegate(coranationOrderSongMultiItem);
        mAdapter.addItemViewDelegate(invitationGameMultiItem);
        mAdapter.addItemViewDelegate(blessingRedMultiItem);
        mAdapter.addItemViewDelegate(titleUpgradeMultiItem);
        mAdapter.addItemViewDelegate(coranationPointOutMultiItem);
        mAdapter.addItemViewDelegate(coranationCommonMsgMultiItem);
        mAdapter.addItemViewDelegate(conarationGameReportMultiItem);
        mAdapter.addItemViewDelegate(systemTextMultiItem);

        mAdapter.addItemViewDelegate(musicKingTeamAudioMultiItem);
        mAdapter.addItemViewDelegate(musicUserPhotoWallMultiItem);
        mAdapter.addItemViewDelegate(musicUserPhotoOperaMultiItem);
        mAdapter.addItemViewDelegate(musicPhotoWallGreetMultiItem);
        mAdapter.addItemViewDelegate(musicKingTeamAudioPlusMultiItem);
        mAdapter.addItemViewDelegate(musicAiGameAnswerMultiItem);
        mAdapter.addItemViewDelegate(musicTurtleSoupQuestionMultiItem);
        mAdapter.addItemViewDelegate(musicComLevelTipMultiItem);
        mAdapter.addItemViewDelegate(musicCompShareRoomMultiItem);
        mAdapter.addItemViewDelegate(buffContestResultShareMultiItem);
        mAdapter.addItemViewDelegate(buffResultShareMultiItem);
        mAdapter.addItemViewDelegate(musicTeacherGameMultiItem);
        mAdapter.addItemViewDelegate(musicTeacherShareGameMultiItem);
        mAdapter.addItemViewDelegate(musicTeamMatchLaunchMultiItem);
        mAdapter.addItemViewDelegate(musicFashionShowMultiItem);
        mAdapter.addItemViewDelegate(musicFarmHarvestMultiItem);
        mAdapter.addItemViewDelegate(musicVoiceRoomTipsMultiItem);
        // From here the setup matches initMusicChatRoomMessages: slow scrolling, scroll and click
        // events forwarded to clickInter, and long clicks reported as handled.
        ScrollSpeedLinearLayoutManger layoutManager = new ScrollSpeedLinearLayoutManger(context);
        layoutManager.setSpeedSlow();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                clickInter.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                clickInter.onScrolled(recyclerView, dx, dy);
            }
        });
        //点击监听
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                clickInter.onItemClick(view, holder, position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                clickInter.onItemLongClick(view, holder, position);
                return true;
            }
        });
        return mAdapter;
    }


    /**
     * One transparent drawable is shared as the placeholder of every emotion and crown span built
     * by the two-argument buildContent and both buildGuanMingContent overloads; its colour is
     * resolved once, when the class loads.
     */
    public static ColorDrawable placeHolder = new ColorDrawable(ResUtil.getColor(R.color.room_transparent));

    /**
     * Builds "sender 给 receiver 送了 gift" and colours the three names. The sender span covers 0 to
     * its length, the receiver starts three characters later to skip " 给 ", and the gift span is
     * measured back from the end. For sender "Ann" and receiver "Bo" the spans are 0–3 and 6–8.
     * The message, its user info, its gift bean and all three strings must be non-null.
     */
    public static CharSequence buildGiftDanmuContent(ChatMessageBean messageBean) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String nickName = messageBean.getChatUserInfo().getNickname();
        String tousernikename = messageBean.getRoomGiftMsgBean().getTousernikename();
        String giftName = messageBean.getRoomGiftMsgBean().getGiftName();
        builder.append(nickName)
                .append(" 给 ")
                .append(tousernikename)
                .append(" 送了 ")
                .append(giftName);
        // Both names get the same translucent white (alpha 0x99) and the gift name its own colour.
        // Three span objects are needed because setting an already attached span again only moves
        // it.
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#99FFFFFF"));
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#99FFFFFF"));
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#FF6691"));
        builder.setSpan(span, 0, nickName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(span1, nickName.length() + 3, nickName.length() + tousernikename.length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(span2, builder.length() - giftName.length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Emotion tokens are regex matches of RoomMessageUtils.MESSAGE_REGULAR_MATCH. Each match that
     * is a key in RoomUsersHelp's emotion map becomes a 20 dp DraweeSpan loading that emotion's
     * image; matches not in the map stay as plain text.
     */
    public static SpannableString buildContent(final String content, String fontColor) {
        SpannableString value = SpannableString.valueOf(content);
        Matcher matcher = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH).matcher(value);
        // find() moves forward through the text, so every occurrence of the same token gets its
        // own span.
        while (matcher.find()) {
            String group = matcher.group();
            ChatEmotionBean.DataBean dataBean = RoomUsersHelp.getInstance().getmMapEmotion().get(group);
            if (dataBean != null) {
                // A failure while building one span is printed and skipped, leaving that token as
                // text while the rest of the message is still processed.
                try {
                    String url = dataBean.getImg();
                    value.setSpan(new DraweeSpan.Builder(url)
                            .setPlaceHolderImage(placeHolder)
                            .setLayout(DimensionUtil.dp2px(20)
                                    , DimensionUtil.dp2px(20))
                            .setShowAnimaImmediately(true)
                            .build(), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        // The colour span covers the whole content and is applied only for a non-empty fontColor.
        // Values that XuanCaiSpanUtils.isXuancai accepts use the span from XuanCaiSpanUtils; all
        // others get a ForegroundColorSpan from ColorUtils.parseColor.
        ForegroundColorSpan foregroundColorSpan = null;
        if (!TextUtils.isEmpty(fontColor)) {
            //设置玄彩样式画笔
            if (XuanCaiSpanUtils.isXuancai(fontColor)) {
                foregroundColorSpan = XuanCaiSpanUtils.getInstance().getXuanCaiSpan();
            } else {
                foregroundColorSpan = new ForegroundColorSpan(ColorUtils.parseColor(fontColor, "#ffffff"));
            }
            value.setSpan(foregroundColorSpan, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Crown symbols are turned into icons last, through the String overload of
        // buildGuanMingContent with its 24 and 22 dp sizes.
        buildGuanMingContent(value, content);
        return value;
    }

    /**
     * Variant without colour or crowns. An emotion token found in the map is drawn with
     * EmojiManager's drawable for that token text, not the map's image address. The bounds are
     * fixed at 50 by 50 pixels and do not scale with density. A token whose drawable cannot be
     * built is printed and left as text.
     */
    public static SpannableStringBuilder buildContent(final String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        Matcher matcher = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH).matcher(content);
        while (matcher.find()) {
            String group = matcher.group();
            ChatEmotionBean.DataBean dataBean = RoomUsersHelp.getInstance().getmMapEmotion().get(group);
            if (dataBean != null) {
                try {
                    Drawable emojIcon = EmojiManager.getDrawable(AppContext.mAppContext, group);
                    emojIcon.setBounds(0, 0, 50, 50);
                    builder.setSpan(new ImageSpan(emojIcon), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return builder;
    }

    /**
     * Same emotion handling as buildContent, but each span gets a new transparent placeholder
     * instead of the shared one.
     */
    public static SpannableString buildContentAndNickname(final String content, String nickName) {
        SpannableString value = SpannableString.valueOf(content);
        Matcher matcher = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH).matcher(value);
        while (matcher.find()) {
            String group = matcher.group();
            ChatEmotionBean.DataBean dataBean = RoomUsersHelp.getInstance().getmMapEmotion().get(group);
            if (dataBean != null) {
                try {
                    String url = dataBean.getImg();
                    value.setSpan(new DraweeSpan.Builder(url)
                            .setPlaceHolderImage(new ColorDrawable(ResUtil.getColor(R.color.room_transparent)))
                            .setLayout(DimensionUtil.dp2px(20)
                                    , DimensionUtil.dp2px(20))
                            .setShowAnimaImmediately(true)
                            .build(), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Then the first nickName.length() characters are coloured, which assumes content starts
        // with the nickname. For "Ann" and "Ann: hi", characters 0–3 are coloured; a nickname as
        // long as the content or longer gets no colour.
        int start = nickName.length();
        if (start < value.length()) {
            value.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7ee3")), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return value;
    }

    /**
     * StringBuilder overload of the crown conversion. Every ♔ in content gets a 22 dp icon from
     * R.drawable.guan_month and every ♕ an 18 dp icon from R.drawable.guan_year, each loaded
     * through a res URI whose path is the resource id. Matching runs on content but spans go on
     * value, so both must hold the same text at the same offsets.
     */
    public static void buildGuanMingContent(SpannableString value, StringBuilder content) {
        Matcher matcher = Pattern.compile("♔").matcher(content);
        while (matcher.find()) {
            Uri iconUri = new Uri.Builder().scheme("res")
                    .path(String.valueOf(R.drawable.guan_month))
                    .build();
            value.setSpan(new DraweeSpan.Builder(iconUri.toString())
                            .setPlaceHolderImage(placeHolder)
                            .setLayout(DimensionUtil.dp2px(22),
                                    DimensionUtil.dp2px(22))
                            .setShowAnimaImmediately(true)
                            .build(),
                    matcher.start(),
                    matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Matcher matcher1 = Pattern.compile("♕").matcher(content);
        while (matcher1.find()) {
            Uri iconUri = new Uri.Builder().scheme("res")
                    .path(String.valueOf(R.drawable.guan_year))
                    .build();
            value.setSpan(new DraweeSpan.Builder(iconUri.toString())
                            .setPlaceHolderImage(placeHolder)
                            .setLayout(DimensionUtil.dp2px(18),
                                    DimensionUtil.dp2px(18))
                            .setShowAnimaImmediately(true)
                            .build(),
                    matcher1.start(),
                    matcher1.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


    }

    /**
     * String overload used by buildContent; it differs only in size, 24 dp for ♔ and 22 dp for ♕.
     * Neither overload converts ♚, although getNameByNikeName strips it from names.
     */
    public static void buildGuanMingContent(SpannableString value, String content) {
        Matcher matcher = Pattern.compile("♔").matcher(content);
        while (matcher.find()) {
            Uri iconUri = new Uri.Builder().scheme("res")
                    .path(String.valueOf(R.drawable.guan_month))
                    .build();
            value.setSpan(new DraweeSpan.Builder(iconUri.toString())
                            .setPlaceHolderImage(placeHolder)
                            .setLayout(DimensionUtil.dp2px(24),
                                    DimensionUtil.dp2px(24))
                            .setShowAnimaImmediately(true)
                            .build(),
                    matcher.start(),
                    matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Matcher matcher1 = Pattern.compile("♕").matcher(content);
        while (matcher1.find()) {
            Uri iconUri = new Uri.Builder().scheme("res")
                    .path(String.valueOf(R.drawable.guan_year))
                    .build();
            value.setSpan(new DraweeSpan.Builder(iconUri.toString())
                            .setPlaceHolderImage(placeHolder)
                            .setLayout(DimensionUtil.dp2px(22),
                                    DimensionUtil.dp2px(22))
                            .setShowAnimaImmediately(true)
                            .build(),
                    matcher1.start(),
                    matcher1.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


    }


    /**
     * Entry point for bubble backgrounds. A null or destroyed context returns at once, and a
     * non-empty imgUrl is loaded asynchronously. An empty URL, or an exception while starting the
     * load, sets the default R.drawable.qipao bubble only when isSetDefaultOnErr is false; with
     * the flag true the view keeps its current background.
     */
    public static void setNinePathImage(final Context context, final View llnickname, final String imgUrl, boolean isSetDefaultOnErr) {
        try {
            if (!isContextAvaliable(context)) {
                return;
            }
            if (!TextUtils.isEmpty(imgUrl)) {
                loadDian9Tu(context, llnickname, imgUrl, isSetDefaultOnErr);
            } else {
                if (!isSetDefaultOnErr) {
                    llnickname.setBackground(context.getResources().getDrawable(R.drawable.qipao));
                }
            }
        } catch (Exception throwable) {
            if (!isSetDefaultOnErr) {
                llnickname.setBackground(context.getResources().getDrawable(R.drawable.qipao));
            }
        }


    }

    public static void loadDian9Tu(Context context, View llnickname, String imgUrl, boolean isSetDefaultOnErr) {
        if (!isContextAvaliable(context)) {
            return;
        }
        // Glide fetches the image as a file, and the raw bytes are decoded here with
        // BitmapFactory, which keeps a compiled nine-patch chunk in the Bitmap. The URL first gets
        // the 9Patch=1 query parameter from conver9PatchUrl.
        Glide.with(context).asFile().load(conver9PatchUrl(imgUrl)).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File file, @Nullable Transition<? super File> transition) {
                // Checked again because the download callback can arrive after the Activity has
                // been destroyed.
                if (!isContextAvaliable(context)) {
                    return;
                }
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                    Bitmap bit = BitmapFactory.decodeStream(fis);
                    // The decoded bitmap, which is null for data BitmapFactory cannot decode, goes
                    // to the Bitmap overload that picks the drawable. File errors take the qipao
                    // fallback under the same flag rule as above.
                    setNinePathImage(context, llnickname, bit, imgUrl, isSetDefaultOnErr);
                    fis.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    if (!isSetDefaultOnErr) {
                        llnickname.setBackground(context.getResources().getDrawable(R.drawable.qipao));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (!isSetDefaultOnErr) {
                        llnickname.setBackground(context.getResources().getDrawable(R.drawable.qipao));
                    }
                }

            }

            // The file is used only inside onResourceReady and nothing keeps a reference to it, so
            // there is nothing to release here.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * Team-card counterpart of setNinePathImage with no flag: an empty URL, or a failure while
     * starting the load, always sets the R.drawable.zhandui default.
     */
    public static void setNinePathImageTeam(final Context context, final View llnickname, final String imgUrl) {
        try {
            if (!isContextAvaliable(context)) {
                return;
            }
            if (!TextUtils.isEmpty(imgUrl)) {
                loadDian9TuTeam(context, llnickname, imgUrl);
            } else {
                llnickname.setBackground(context.getResources().getDrawable(R.drawable.zhandui));
            }
        } catch (Exception throwable) {
            llnickname.setBackground(context.getResources().getDrawable(R.drawable.zhandui));
        }


    }

    public static void loadDian9TuTeam(Context context, View llnickname, String imgUrl) {
        if (!isContextAvaliable(context)) {
            return;
        }
        // Same file-then-decode path as loadDian9Tu, ending in the Bitmap overload of
        // setNinePathImageTeam; file errors fall back to zhandui.
        Glide.with(context).asFile().load(conver9PatchUrl(imgUrl)).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File file, @Nullable Transition<? super File> transition) {
                if (!isContextAvaliable(context)) {
                    return;
                }
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                    Bitmap bit = BitmapFactory.decodeStream(fis);
                    setNinePathImageTeam(context, llnickname, bit);
                    fis.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    llnickname.setBackground(context.getResources().getDrawable(R.drawable.zhandui));
                } catch (IOException e) {
                    e.printStackTrace();
                    llnickname.setBackground(context.getResources().getDrawable(R.drawable.zhandui));
                }

            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * Null counts as unavailable, and so does a destroyed Activity; a Context that is not an
     * Activity, such as the application context, is accepted.
     */
    private static boolean isContextAvaliable(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Three outcomes: a real nine-patch chunk gives a stretchable NinePatchDrawable with empty
     * padding; otherwise, with the flag false, the qipao default is used; with the flag true and
     * an ImageView target, GlideTools loads the plain image into it with a transparent
     * placeholder. A null bitmap with the flag false gets the default immediately.
     */
    public static void setNinePathImage(Context context, View llnickname, Bitmap bit, String imgUrl, boolean isSetDefaultOnErr) {
        if (bit == null && !isSetDefaultOnErr) {
            llnickname.setBackground(context.getResources().getDrawable(R.drawable.qipao));
            return;
        } else {
            byte[] ninePatchChunk = bit.getNinePatchChunk();
            // getNinePatchChunk returns null for ordinary images and isNinePatchChunk then returns
            // false, so plain images reach the else branch.
            if (NinePatch.isNinePatchChunk(ninePatchChunk)) {
                llnickname.setBackground(new NinePatchDrawable(context.getResources(), bit, ninePatchChunk, new Rect(), null));
            } else {
                if (!isSetDefaultOnErr) {
                    llnickname.setBackground(context.getResources().getDrawable(R.drawable.qipao));
                } else {
                    //加载气泡
                    if (llnickname instanceof ImageView) {
                        GlideTools.loadGiftBitmap(context, imgUrl, ((ImageView) llnickname), R.color.room_transparent);
                    }
                }
            }
        }
    }

    /**
     * A null bitmap gives zhandui and a nine-patch becomes a NinePatchDrawable; any other image
     * has its corners rounded with a 20 px radius and is set as a BitmapDrawable.
     */
    public static void setNinePathImageTeam(Context context, View llnickname, Bitmap bit) {
        if (bit == null) {
            llnickname.setBackground(context.getResources().getDrawable(R.drawable.zhandui));
            return;
        } else {
            byte[] ninePatchChunk = bit.getNinePatchChunk();
            if (NinePatch.isNinePatchChunk(ninePatchChunk)) {
                llnickname.setBackground(new NinePatchDrawable(context.getResources(), bit, ninePatchChunk, new Rect(), null));
            } else {
                Bitmap roundedCornerBitmap = getRoundedCornerBitmap(bit, 20);
                llnickname.setBackground(new BitmapDrawable(context.getResources(), roundedCornerBitmap));
            }
        }
    }

    /**
     * Adds 9Patch=1 with ? or with & depending on whether a query already exists: "img.png"
     * becomes "img.png?9Patch=1" and "img.png?w=1" becomes "img.png?w=1&9Patch=1". imgUrl must be
     * non-null.
     */
    private static String conver9PatchUrl(String imgUrl) {
        String convertUrl = "";
        if (imgUrl.contains("?")) {
            convertUrl = imgUrl + "&9Patch=1";
        } else {
            convertUrl = imgUrl + "?9Patch=1";
        }
        return convertUrl;
    }

    /**
     * Makes a new ARGB_8888 bitmap of the same size, draws an opaque rounded rectangle on it as a
     * mask, then draws the source so only the pixels inside the mask remain and the corners stay
     * transparent. Only the mask colour's full alpha matters, not its RGB. roundPx is a radius in
     * pixels, and the source bitmap is not changed.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int roundPx) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, width, height);
        final RectF rectF = new RectF(rect);
        final float roundPxF = (float) roundPx;

        paint.setAntiAlias(true);
        // 画出4个圆角
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPxF, roundPxF, paint);

        // SRC_IN keeps source pixels only where the destination is already opaque, so the mask
        // must be drawn first; swapping the two draws would not clip the image.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * Leans toward true: a null view, either check passing, or any exception counts as being at
     * the bottom.
     */
    public static boolean isBottomRecyclerView(RecyclerView mRVMessages) {
        if (mRVMessages == null) {
            return true;
        }
        try {
            if (isBottomAtRecyclerView(mRVMessages)) {
                return true;
            }
            // When the pixel test says no, the position test still gets a chance before the answer
            // is false.
            return isBottomByLastVisibleItem(mRVMessages);
        } catch (Exception e) {
        }
        return true;
    }

    public static boolean isBottomByLastVisibleItem(RecyclerView mRVMessages) {
        try {
            final RecyclerView.LayoutManager layoutManager = mRVMessages.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                // A position of -1 (no item fully visible) or 0 counts as bottom, which covers
                // empty lists and lists with a single item.
                if (lastCompletelyVisibleItemPosition <= 0) {
                    return true;
                }
                // The position is compared with MessageListUtils' message count, not the adapter's
                // item count, so both must describe the same list; with 50 messages, position 49
                // is the bottom. A layout manager that is not a LinearLayoutManager falls through
                // to true.
                int messageListSize = MessageListUtils.getInstance().getMessageListSize();
                return lastCompletelyVisibleItemPosition == messageListSize - 1;
            }
        } catch (Exception e) {
        }
        return true;
    }

    public static boolean isBottomAtRecyclerView(RecyclerView mRVMessages) {
        if (mRVMessages == null) {
            return true;
        }
        try {
            // The visible extent plus the scroll offset reaching the total range means nothing is
            // left below; extent 800 and offset 1200 against range 2000 is the bottom, while
            // offset 1190 is not.
            int scrolledYDistance = mRVMessages.computeVerticalScrollExtent() + mRVMessages.computeVerticalScrollOffset();
            int totalYDistance = mRVMessages.computeVerticalScrollRange();
            return scrolledYDistance >= totalYDistance;
        } catch (Exception e) {
        }
        return true;
    }

    @SuppressLint("CheckResult")
    public static void initTopThreeOnTheChatRoomList(final Context context, final int cid, final ViewGroup fl_user_layout, final boolean mSameRoomChanged) {
        // If mSameRoomChanged is true and a ranking is cached under MAP_RANKING_LIST, it is drawn
        // from the cache with no request. Otherwise the ranking for cid is fetched, cached and
        // drawn, and a failed request draws nothing.
        FlowerListBean theConcreteObject = ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_RANKING_LIST, FlowerListBean.class);
        if (mSameRoomChanged && theConcreteObject != null) {
            initTopThreeOnTheChatRoomList1(context, cid, fl_user_layout, theConcreteObject);
            return;
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getFlowerList(cid, 30, 3, "json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<FlowerListBean>() {

                    @Override
                    public void onNext(FlowerListBean bean) {
                        super.onNext(bean);
                        // The ranking is cached before drawing, so the next same-room call can
                        // skip the network even if drawing throws.
                        RoomListEvenBusUtils.getInstanse().putRoomSocketInfoByMapKey(RoomCacheKey.MAP_RANKING_LIST, bean);
                        initTopThreeOnTheChatRoomList1(context, cid, fl_user_layout, bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    public static void initTopThreeOnTheChatRoomList1(final Context context, final int cid, final ViewGroup fl_user_layout, final FlowerListBean bean) {
        // A missing or empty ranking still adds one placeholder view at position 0 with no avatar.
        // Any exception in this method is swallowed, and whatever was not yet added stays undrawn.
        try {

            if (bean == null || bean.getData() == null || bean.getData().size() <= 0) {
                addCommonChatRoomUserView(context, fl_user_layout, 0, "", 0);
                return;
            }
            List<FlowerListBean.DataBean> data = bean.getData();
            // size only guards against an empty list here; the loop below limits itself to the
            // first three entries on its own.
            int size = 0;
            if (data != null) {
                if (data.size() > 3) {
                    size = 3;
                } else {
                    size = data.size();
                }
            }
            if (size <= 0) {
                return;
            }
            List<String> uids = new ArrayList<>();
            // Only the first three ranked uids are collected, and only those not already in the
            // joined-users map, so users already known cost no request.
            for (int i = 0; i < data.size(); i++) {
                if (i < 3) {
                    String uid = data.get(i).getUid() + "";
                    if (!RoomUsersHelp.getInstance().getUsersJoinedMap().containsKey(uid)) {
                        uids.add(uid);
                    }
                }
            }
            // When all of the first three are cached, drawing goes straight to the next step
            // without a request.
            if (uids.size() <= 0) {
                initTopThreeOnTheChatRoomList2(context, cid, fl_user_layout, bean);
                return;
            }
            // The missing uids go out joined into one request. Returned users are added to the
            // joined-users map, and drawing runs after both success and error; on error, uncached
            // users are skipped.
            String join = StringUtils.joinToString(uids);
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                    .getUserInfo(join, "json", cid, AppUtil.getVersionName())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<ChatUserArray>() {
                        @Override
                        public void onNext(ChatUserArray chatUserArray) {
                            super.onNext(chatUserArray);
                            if (chatUserArray != null && chatUserArray.getError() == 0) {
                                if (chatUserArray.data != null && chatUserArray.data.size() > 0) {
                                    for (ChatUserInfo chatUserInfo : chatUserArray.data) {
                                        RoomUsersHelp.getInstance().getUsersJoinedMap().put(chatUserInfo.getUid() + "", chatUserInfo);
                                    }
                                }
                            }
                            initTopThreeOnTheChatRoomList2(context, cid, fl_user_layout, bean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            initTopThreeOnTheChatRoomList2(context, cid, fl_user_layout, bean);
                        }
                    });


        } catch (Exception e) {
        }

    }

    /**
     * Adds up to three avatar views to fl_user_layout, from the last of the first three entries
     * down to the first. Each view is anchored right with a margin of 17 dp times (data.size() - 1
     * - i): three entries give 34, 17 and 0 dp for positions 0, 1 and 2, five entries give 68, 51
     * and 34 dp. Position 0 is added last, so a FrameLayout draws it on top. bean and its data
     * must be non-null, existing children are kept, and clearing the layout is up to the caller.
     */
    public static void initTopThreeOnTheChatRoomList2(final Context context, final int cid, final ViewGroup fl_user_layout, final FlowerListBean bean) {
        List<FlowerListBean.DataBean> data = bean.getData();
        if (data.size() > 0) {
            int controlSpacing = DimensionUtil.dp2px(17);
            int count = Math.min(data.size() - 1, 2);
            for (int i = count; i >= 0; i--) {
                String uid = data.get(i).getUid() + "";
                ChatUserInfo bean1 = RoomUsersHelp.getInstance().getUsersJoinedMap().get(uid);
                // A ranked user not in the joined-users map is skipped, leaving that slot empty
                // while the other views keep their offsets.
                if (bean1 == null) {
                    continue;
                }
                addCommonChatRoomUserView(context, fl_user_layout, i, bean1.getAvatar(), controlSpacing * (data.size() - 1 - i));
            }
        } else {
            addCommonChatRoomUserView(context, fl_user_layout, 0, "", 0);
        }
    }

    @SuppressLint("CheckResult")
    public static void initTopThreeOnTheChatRoomListByType5(final Context context, final int cid, final ViewGroup fl_user_layout) {
        // Alternative source: fetches gift users for cid and uses their avatars directly, without
        // the ranking cache or the joined-users lookup. Margins and drawing order follow the same
        // 17 dp formula, null entries are skipped, an empty result adds the single placeholder,
        // and a failed request adds nothing.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getGiftUser("json", cid, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GiftUserBean>() {
                    @Override
                    public void onNext(GiftUserBean bean) {
                        super.onNext(bean);
                        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                            int controlSpacing = DimensionUtil.dp2px(17);
                            int count = Math.min(bean.getData().size() - 1, 2);
                            for (int i = count; i >= 0; i--) {
                                if (bean.getData().get(i) != null)
                                    addCommonChatRoomUserView(context, fl_user_layout, i, bean.getData().get(i).getAvatar(), controlSpacing * (bean.getData().size() - 1 - i));
                            }
                        } else {
                            addCommonChatRoomUserView(context, fl_user_layout, 0, "", 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });


    }

    /**
     * Creates one avatar view per call, anchored right and centred vertically; the gravity and
     * right margin take effect only when fl_user_layout is a FrameLayout. position and avatar
     * reach the view through setData after it is attached.
     */
    private static void addCommonChatRoomUserView(Context context, final ViewGroup fl_user_layout, int position, String avatar, int controlSpacing) {
        CommonChatRoomUserView chatRoomUserView = new CommonChatRoomUserView(context);
        FrameLayout.LayoutParams roomUserParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        roomUserParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        roomUserParams.rightMargin = controlSpacing;
        fl_user_layout.addView(chatRoomUserView, roomUserParams);
        chatRoomUserView.setData(position, avatar);
    }

    /**
     * Sets the width from the current layout height: height 120 px with ratio 1.5 gives 180,
     * truncated toward zero. The height must already be an exact pixel value, because the negative
     * WRAP_CONTENT and MATCH_PARENT constants would be multiplied like any other number; the view
     * must also have layout params.
     */
    public static void rebuildImageWidth(ImageView imageView, double ratio) {
        if (imageView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        int newHeight = layoutParams.height;
        layoutParams.width = (int) (newHeight * ratio);
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * 判断是否是当前房间主持人
     *
     * @param uid
     * @param userinfo
     * @return
     */
    public static boolean ifIsCurrentRoomHostByUid(int uid, MikePersonsBean.DataBean userinfo) {
        // A null user is never the host; otherwise the uids must be equal.
        if (userinfo == null) {
            return false;
        }
        return userinfo.getUid() == uid;
    }

    /**
     * 主持人回复选项
     *
     * @param hostUid
     * @param llResultSelect
     * @param aiAnswerData
     */
    public static void addReplyOptionsView(int hostUid, LinearLayout llResultSelect, SituationPuzzleGameData aiAnswerData) {
        // Adds one rounded option button per host reply option, 32 dp high with 8 dp side padding
        // and a 6 dp right margin. Nothing is added when the data or its option list is null. Each
        // button stores its option value in its tag, and existing children of llResultSelect are
        // kept.
        if (aiAnswerData != null && aiAnswerData.getHostReplyOptions() != null) {
            int flipheight = DimensionUtil.dp2px(32);
            int margin = DimensionUtil.dp2px(6);
            int padding = DimensionUtil.dp2px(8);
            for (int i = 0; i < aiAnswerData.getHostReplyOptions().size(); i++) {
                RoundTextView textView = new RoundTextView(llResultSelect.getContext());
                textView.setPadding(padding, 0, padding, 0);
                textView.setTextSize(14);
                textView.setGravity(Gravity.CENTER);
                textView.getDelegate().setCornerRadius(8);
                // Initial styling comes from the stored chosen index and the answered flag, so a
                // rebuilt row shows the state already recorded in the game data.
                boolean isChecked = i == aiAnswerData.getReplyOptionsIndex();
                boolean hasClickReplyOptions = aiAnswerData.getHasClickReplyOptions();
                updateTextViewUi(textView, isChecked, hasClickReplyOptions);
                textView.setText(aiAnswerData.getHostReplyOptions().get(i).getLabel());
                textView.setTag(aiAnswerData.getHostReplyOptions().get(i).getValue());
                LinearLayout.LayoutParams textViewLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flipheight);
                textViewLp.rightMargin = margin;
                llResultSelect.addView(textView, textViewLp);
                // finalI copies the loop index into an effectively final local so the anonymous
                // listener can use it.
                int finalI = i;
                textView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The answered flag is read at click time, not when the button is built,
                        // so once any button's submission succeeds, clicks on every button only
                        // show the toast.
                        if (aiAnswerData.getHasClickReplyOptions()) {
                            BaseToastUtils.show("此提问已经选择了选项");
                            return;
                        }
                        String answerType = textView.getTag().toString();
                        // The host's user info is fetched first because the request carries the
                        // full ChatUserInfo; nothing is submitted unless getUserInfoSuccess is
                        // called.
                        RoomUtils.getUsersInfo(hostUid + "", true, new GetUsersInter() {
                            @Override
                            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                                super.getUserInfoSuccess(chatUserInfo);
                                hostReplySubmit(answerType, chatUserInfo, llResultSelect, aiAnswerData, finalI);
                            }
                        });
                    }
                });
            }
        }
    }

    private static void hostReplySubmit(String answerType, ChatUserInfo chatUserInfo, LinearLayout llResultSelect, SituationPuzzleGameData aiAnswerData, int finalI) {
        // answerUid stays 0 when the game data has no user info.
        int answerUid = 0;
        if (aiAnswerData.getUserinfo() != null) {
            answerUid = aiAnswerData.getUserinfo().getUid();
        }
        // The request carries the game id, room id, host user, chosen value, answering uid,
        // question text and question id; its last argument is null.
        SituationPuzzleHostReplay situationPuzzleHostReplay = new SituationPuzzleHostReplay(aiAnswerData.getGameId(), aiAnswerData.getRoomId(), chatUserInfo, answerType, answerUid, aiAnswerData.getQuestion(), aiAnswerData.getQuestionId(), null);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .hostReply(situationPuzzleHostReplay)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                    @Override
                    public void onNext(BaseResp<RespNoData> bean) {
                        super.onNext(bean);
                        // On code 0 the question is marked answered, and the row is restyled only
                        // when the chosen index differs from the stored one. Any other code shows
                        // the server's message, or a default toast when there is none.
                        if (bean.getCode() == 0) {
                            aiAnswerData.setHasClickReplyOptions(true);
                            if (finalI != aiAnswerData.getReplyOptionsIndex()) {
                                aiAnswerData.setReplyOptionsIndex(finalI);
                                updateReplyOptionsView(llResultSelect, aiAnswerData);
                            }
                        } else {
                            if (bean == null || TextUtils.isEmpty(bean.getMessage())) {
                                BaseToastUtils.show("选择提交失败");
                            } else {
                                BaseToastUtils.show(bean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.show("选择提交失败");
                    }
                });
    }

    /**
     * Restyles buttons by child index, which matches option indexes only while the RoundTextViews
     * added by addReplyOptionsView are the first children, in their original order.
     */
    private static void updateReplyOptionsView(LinearLayout llResultSelect, SituationPuzzleGameData aiAnswerData) {
        for (int i = 0; i < llResultSelect.getChildCount(); i++) {
            if (llResultSelect.getChildAt(i) instanceof RoundTextView) {
                RoundTextView textView = (RoundTextView) llResultSelect.getChildAt(i);
                boolean isChecked = i == aiAnswerData.getReplyOptionsIndex();
                boolean hasClickReplyOptions = aiAnswerData.getHasClickReplyOptions();
                updateTextViewUi(textView, isChecked, hasClickReplyOptions);
            }
        }
    }

    /**
     * Three looks: the chosen option gets its own text and background colours, while the other
     * options share one translucent background, with white text before an answer and dimmed white
     * text after it.
     */
    public static void updateTextViewUi(RoundTextView textView, boolean isChecked, boolean hasClickReplyOptions) {
        if (isChecked) {
            // Written fully qualified because the unqualified ColorUtils used earlier in this
            // class is a different class, resolved from this class's own package.
            int textColor = com.brarofen.android.uitl.ColorUtils.parseColorSafely("#1f2b3f");
            textView.setTextColor(textColor);
            int bgColor = com.brarofen.android.uitl.ColorUtils.parseColorSafely("#D6E4FF");
            textView.getDelegate().setBackgroundColor(bgColor);
        } else {
            if (hasClickReplyOptions) {
                int textColor = ResUtil.getColor(R.color.room_66ffffff);
                textView.setTextColor(textColor);
            } else {
                int textColor = ResUtil.getColor(R.color.room_ffffff);
                textView.setTextColor(textColor);
            }
            int bgColor = com.brarofen.android.uitl.ColorUtils.parseColorSafely("#336E82B3");
            textView.getDelegate().setBackgroundColor(bgColor);
        }
    }
}
