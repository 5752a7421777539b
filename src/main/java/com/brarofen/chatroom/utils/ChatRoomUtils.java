/*
 * Static helpers for the voice chat room screens. They map room type codes to team types, Agora
 * channel options and text effect enums, and build fixed picker lists. They sort room members into
 * display groups and send fleet-leave messages over the room socket. Some helpers share mutable
 * static state: startKeepLifeService writes the keep-alive bean that stopKeepLifeService reads.
 * getConfessionBgRes advances the two confession cursors that getConfessionTextColor then reads,
 * so for the same item the background call must come first. The current uid, room type and team id
 * are read from MMKV stores on every call, never cached here.
 */
package com.brarofen.chatroom.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.SystemUtil;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.GiftNumBean;
import com.brarofen.chatroom.bean.JoinTeamBean;
import com.brarofen.chatroom.bean.KeepLifeStateBean;
import com.brarofen.chatroom.bean.Location;
import com.brarofen.chatroom.bean.PkCountDownBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.socket.ConfessionMsgBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.core.AppStatusManager;
import com.brarofen.chatroom.floatwindow.FloatWindowUtils;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.service.KeepAppLifeService;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.chatroom.views.drawee.MagicTextView;
import com.brarofen.socket.chatroom.RoomSocketUtils;

import io.agora.rtc2.ChannelMediaOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Room Tools
 */

public class ChatRoomUtils {

    /**
     * startKeepLifeService always writes this with state 1. stopKeepLifeService acts only when the
     * state reads 2, and no method here assigns that value.
     */
    public static KeepLifeStateBean keepLifeStateBean;  //用于存储已经开启保活服务的房间名称

    //收到告白的房间背景
    public static List<Integer> confessionBgRes = new ArrayList<>();
    //收到告白的房间背景简约
    public static List<ConfessionMsgBean.LyConfessionBgData> confessionBgResLy = new ArrayList<>();
    /**
     * getConfessionTextColor fills this lazily with five hex colours. It is indexed by the same
     * cursors as confessionBgRes, and both lists hold five entries, so a background and its colour
     * line up.
     */
    public static List<String> confessionTextColors = new ArrayList<>();
    /**
     * Cursor for message-type confession styling. The value -1 means the next
     * getConfessionBgRes(0) call yields index 0.
     */
    public static int currFessionMsgIndex = -1;
    /**
     * Cursor for list-type confession styling, advanced by getConfessionBgRes with a non-zero type
     * and read by getConfessionTextColor.
     */
    public static int currFessionListIndex = -1;

    /**
     * @param mTypeID 房间玩法
     * @param ptype   房间详情的类型
     * @param live    线上还是线下
     * @param pGameId 小游戏ID
     * @return 房间组队类型 1-4
     */
    public static int getRoomTeamType(int mTypeID, int ptype, int live, int pGameId) {
        // The checks run in order, so a code that matches several groups takes the first. For
        // example, mTypeID 5 with live 10 and pGameId 15 gives 1, the same with pGameId 24 gives
        // 3, and any other game in that room gives 4.
        if (mTypeID == 25 || mTypeID == 32
                || ptype == 25 || ptype == 32 ||
                (mTypeID == 5 && live == 10 && pGameId == 15)) {
            return 1;
        } else if (mTypeID == 36 || ptype == 36) {
            return 2;
        } else if (mTypeID == 44 || ptype == 44 ||
                (mTypeID == 5 && live == 10 && pGameId == 24)) {
            return 3;
        } else {
            return 4;
        }
    }

    /**
     * Volume above which a seat's speaking wave shows, per voice engine (see
     * AudioHelper.getVoiceTypeByChannel): Agora (0, 999) reports 0..255 and takes 4, the threshold
     * of the user's own wave; Zego (1) and TRTC (2) report 0..100 and take the same share, 2.
     */
    public static int getLowVoiceNum(int voiceType) {
        return voiceType == 1 || voiceType == 2 ? 2 : 4;
    }

    public static List<String> getBrokeColors() {
        // The list has eleven entries and positions 5 through 10 repeat one orange, so a caller
        // indexing by level gets that colour for every level from 5 up.
        String[] brokeColor = {"#ACC0DD", "#4DDE82", "#2CCDE9", "#FF7BD5", "#FFB937", "#FF9225",
                "#FF9225", "#FF9225", "#FF9225", "#FF9225", "#FF9225"};
        // The array is copied into a new ArrayList, so callers can add or remove items, which the
        // fixed-size Arrays.asList view would reject.
        return new ArrayList<>(Arrays.asList(brokeColor));
    }

    /**
     * PK设定倒计时
     */
    public static List<PkCountDownBean> getPkCountDownList() {
        // Values are seconds, and 0 is paired with the immediate-end label. Insertion order is the
        // order the picker shows.
        List<PkCountDownBean> lits = new ArrayList<>();
        lits.add(new PkCountDownBean(10, "10秒后"));
        lits.add(new PkCountDownBean(30, "30秒后"));
        lits.add(new PkCountDownBean(60, "60秒后"));
        lits.add(new PkCountDownBean(0, "立即结束"));
        return lits;
    }

    /**
     * Each entry pairs a gift count with its preset label. A fresh list is built on every call, so
     * callers may change it freely.
     */
    public static List<GiftNumBean> getGiftNumList() {
        List<GiftNumBean> giftNumBeans = new ArrayList<>();
        giftNumBeans.add(new GiftNumBean(1, "一心一意"));
        giftNumBeans.add(new GiftNumBean(10, "十全十美"));
        giftNumBeans.add(new GiftNumBean(66, "一切顺利"));
        giftNumBeans.add(new GiftNumBean(188, "要抱抱"));
        giftNumBeans.add(new GiftNumBean(520, "我爱你"));
        giftNumBeans.add(new GiftNumBean(1314, "一生一世"));
        return giftNumBeans;
    }

    /**
     * TextUtils.equals treats null and a string as unequal, so null or any unrecognised name falls
     * through to NONE. Matching is case-sensitive.
     */
    public static MagicTextView.EffectType getEffectType(String font_effect) {
        if (TextUtils.equals(font_effect, "fault")) {
            return MagicTextView.EffectType.FAULT;
        } else if (TextUtils.equals(font_effect, "shadow")) {
            return MagicTextView.EffectType.SHADOW;
        } else if (TextUtils.equals(font_effect, "spark")) {
            return MagicTextView.EffectType.SPARK;
        } else if (TextUtils.equals(font_effect, "fire")) {
            return MagicTextView.EffectType.FIRE;
        } else if (TextUtils.equals(font_effect, "neon")) {
            return MagicTextView.EffectType.NEON;
        } else if (TextUtils.equals(font_effect, "pixel")) {
            return MagicTextView.EffectType.PIXEL;
        }
        return MagicTextView.EffectType.NONE;
    }

    public static int testEffectType() {
        // Math.random() lies in [0,1), so six times it, truncated, gives 0 to 5. For example, 0.99
        // gives 5.94, which becomes 5.
        return (int) (6 * Math.random());
    }

    public static int getGiftPagerColumnCount() { //横屏和竖屏显示的列数有区别
        // Returns 8 columns when the screen is horizontal and 5 otherwise.
        return SystemUtil.isHorizontalScreen() ? 8 : 5;
    }

    public static int getGiftPagerRowCount(int typeid) {
        // typeid is ignored and every room gets two rows.
        return 2;
    }

    public static int lastEmotionId;

    public static int getClickTypeid(List<WebRoomDetailsBean.DataBean.WheatBgs> data, int position) {
        // Returns -1 for a null or empty list or a position at or past the end. Otherwise it
        // returns the typeid of that entry.
        if (data == null || data.size() == 0 || data.size() <= position)
            return -1;
        return data.get(position).getTypeid();
    }

    public static String getMsgSessionID() {
        // Math.random()*9+1 lies in [1,10), so multiplying by 100000 gives a six-digit number from
        // 100000 to 999999. For example, 0.5 gives 5.5, which gives 550000. The result reads
        // sessionid_, then the uid, the epoch millis and that number, separated by underscores.
        int rand = (int) ((Math.random() * 9 + 1) * 100000);
        int uid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        return "sessionid_" + uid + "_" + new Date().getTime() + "_" + rand;
    }

    public static final String USERLIST_POP_BOSS_SEAT_URL = "http://img3.chatappdata.example/uploads/chatroom/20181127/1575171543313504.png";

    /**
     * 处理语音聊天室显示人的逻辑
     */
    public static List<ChatUserInfo> getRoomUserSort1(List<ChatUserInfo> roomVoiceUserBeanList, int hostuid, List<String> anchorIdsList, List<String> waiterIdsList) {
        // These maps act as sets, with key and value both the parsed id. Only containsKey is ever
        // used on them.
        Map<Integer, Integer> anchorIdsMap = new HashMap<>();
        Map<Integer, Integer> waiterIdsMap = new HashMap<>();
        List<ChatUserInfo> anchorUsers = new ArrayList<>();
        List<ChatUserInfo> managerUsers = new ArrayList<>();
        List<ChatUserInfo> teacherUsers = new ArrayList<>();
        List<ChatUserInfo> userUsers = new ArrayList<>();
        List<ChatUserInfo> hostUsers = new ArrayList<>();
        // One try wraps the whole loop, so a non-numeric id ends parsing at that entry. Ids before
        // it are kept and ids after it are dropped.
        try {
            if (anchorIdsList != null && anchorIdsList.size() > 0) {
                for (int i = 0; i < anchorIdsList.size(); i++) {
                    anchorIdsMap.put(Integer.parseInt(anchorIdsList.get(i)), Integer.parseInt(anchorIdsList.get(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (waiterIdsList != null && waiterIdsList.size() > 0) {
                for (int i = 0; i < waiterIdsList.size(); i++) {
                    waiterIdsMap.put(Integer.parseInt(waiterIdsList.get(i)), Integer.parseInt(waiterIdsList.get(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //排序
        Collections.sort(roomVoiceUserBeanList, (o1, o2) -> {
            if (o1.getVipWealthLevel() < o2.getVipWealthLevel()) {
                return 1;
            } else if (o1.getVipWealthLevel() > o2.getVipWealthLevel()) {
                return -1;
            } else {
                return 0;
            }
        });

        // Anchor membership is tested before waiter membership, so an id in both lists counts as
        // an anchor. The host is singled out only if hostuid also appears in the anchor list;
        // otherwise the host is grouped by the teacher flag like anyone else.
        for (int i = 0; i < roomVoiceUserBeanList.size(); i++) {
            int uid = roomVoiceUserBeanList.get(i).getUid();
            if (anchorIdsMap.containsKey(uid)) {
                if (hostuid == uid) {
                    // Host and anchors both get setShenfen(3). The separate lists only put the
                    // host ahead of the other anchors.
                    roomVoiceUserBeanList.get(i).setShenfen(3);
                    hostUsers.add(roomVoiceUserBeanList.get(i));
                } else {
                    roomVoiceUserBeanList.get(i).setShenfen(3);
                    anchorUsers.add(roomVoiceUserBeanList.get(i));
                }
            } else if (waiterIdsMap.containsKey(uid)) {
                roomVoiceUserBeanList.get(i).setShenfen(2);
                managerUsers.add(roomVoiceUserBeanList.get(i));
            } else {
                // A teacher value of 0 means a plain user (0). Any other value, including
                // negatives, gives 1.
                if (roomVoiceUserBeanList.get(i).getTeacher() == 0) {
                    roomVoiceUserBeanList.get(i).setShenfen(0);
                    userUsers.add(roomVoiceUserBeanList.get(i));
                } else {
                    roomVoiceUserBeanList.get(i).setShenfen(1);
                    teacherUsers.add(roomVoiceUserBeanList.get(i));
                }
            }
        }
        List<ChatUserInfo> listBeans_xiangsort = new ArrayList<>();

        // The final order is host, anchors, waiters, plain users, then teachers, each group still
        // in wealth order. For example, with hostuid 7, anchors [7,9] and waiters [4], user 7
        // comes first, then 9, then 4, then everyone else.
        if (hostUsers.size() > 0) {
            listBeans_xiangsort.addAll(hostUsers);
        }
        if (anchorUsers.size() > 0) {
            listBeans_xiangsort.addAll(anchorUsers);
        }
        if (managerUsers.size() > 0) {
            listBeans_xiangsort.addAll(managerUsers);
        }
        if (userUsers.size() > 0) {
            listBeans_xiangsort.addAll(userUsers);
        }
        if (teacherUsers.size() > 0) {
            listBeans_xiangsort.addAll(teacherUsers);
        }
        return listBeans_xiangsort;
    }

    /**
     * Returns true only for a non-empty string containing one of two fixed host fragments. It is a
     * substring match, so the fragment may sit anywhere in the string.
     */
    public static boolean ifCanShowImage(String img) {
        if (TextUtils.isEmpty(img))
            return false;
        else {
            if (img.contains("chatapp.example") || img.contains("chatappdata.example"))
                return true;
            else
                return false;
        }
    }

    public static String getUidsStrByInter(List<Integer> userIds) {
        // Appends each id followed by a comma, then trims the final comma. For example, [3,5,8]
        // gives "3,5,8", and a null or empty list gives "".
        String uidStrs = "";
        if (userIds != null && userIds.size() > 0) {
            for (int i = 0; i < userIds.size(); i++) {
                uidStrs += String.valueOf(userIds.get(i)) + ",";
            }
        }
        if (uidStrs.length() > 0)
            return uidStrs.substring(0, uidStrs.length() - 1);
        else
            return "";
    }

    public static void getAppStatusInitArgo(FragmentActivity activity, int mTypeid, String channelName) {
        // Runs only when the app status is -1 and the init flag is unset. Setting the flag at the
        // end makes later calls do nothing while it stays true.
        if (AppStatusManager.getInstance().getAppStatus() == -1
                && !AppStatusManager.getInstance().isHaveArgoInitStatus()) {
            //重新初始化agora
            ARouterUtil.navigationChatRoomService().registerRoomEvenBus(activity);
            // live is passed as 0 here, unlike getFirstJoinChannelOptions, which passes the real
            // value.
            boolean isMuted = RoomConditionUtils.getMutedStatus(mTypeid, 0);
            // A null or empty channel name is passed as "".
            AudioHelper.getInstance().roomReInitStatus(TextUtils.isEmpty(channelName) ? "" : channelName, isMuted);
            AppStatusManager.getInstance().setHaveArgoInitStatus(true);
        }
    }

    /**
     * 首次加入Agora频道的配置
     */
    public static ChannelMediaOptions getFirstJoinChannelOptions(int mTypeid, int live) {
        // One mute result drives both subscribe flags, so a muted room subscribes to neither
        // remote audio nor remote video.
        boolean isMuted = RoomConditionUtils.getMutedStatus(mTypeid, live);
        ChannelMediaOptions option = new ChannelMediaOptions();
        //订阅消息
        option.autoSubscribeAudio = !isMuted;
        option.autoSubscribeVideo = !isMuted;
        //发布音频
        option.publishMicrophoneTrack = true;
        //发布视频
        option.publishCameraTrack = mTypeid == 31 ||
                (mTypeid == 5 && live == 1);

        // The microphone track is always published on first join, whatever the mute state. The
        // camera is published only for mTypeid 31, or mTypeid 5 with live 1.
        return option;
    }

    /**
     * 进房间后动态开关麦克风
     */
    public static ChannelMediaOptions getCustomizeJoinChannelOptions(boolean autoSubscribeAudio, boolean publishLocalAudio) {
        // One flag controls both audio and video subscription, and the camera is never published
        // after entry.
        ChannelMediaOptions option = new ChannelMediaOptions();
        option.autoSubscribeAudio = autoSubscribeAudio;
        option.autoSubscribeVideo = autoSubscribeAudio;
        option.publishMicrophoneTrack = publishLocalAudio;
        option.publishCameraTrack = false;
        return option;
    }

    /**
     * 启动保活服务，Android O及以上以前台服务启动
     *
     * @param context
     * @param roomName
     */
    public static void startKeepLifeService(Activity context, String roomName) {
        // From Android O, a background start must use startForegroundService, and the platform
        // then expects the service to call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(context, KeepAppLifeService.class);
            intent.putExtra("roomName", roomName);
            // Both branches record the room name with state 1 before starting the service.
            keepLifeStateBean = new KeepLifeStateBean(roomName, 1);
            context.startForegroundService(intent);
        } else {
            Intent intent = new Intent(context, KeepAppLifeService.class);
            intent.putExtra("roomName", roomName);
            keepLifeStateBean = new KeepLifeStateBean(roomName, 1);
            context.startService(intent);
        }
    }

    /**
     * Returns null until startKeepLifeService has run once.
     */
    public static KeepLifeStateBean getKeepLifeStateBean() {
        return keepLifeStateBean;
    }

    /**
     * 退出房间时检测保活服务状态，需要时关闭
     */
    public static void stopKeepLifeService() {
        // Every exception is swallowed, so a failed stop leaves no trace. A null bean counts as
        // state 0, which stops nothing.
        try {
            KeepLifeStateBean keepLifeStateBean = getKeepLifeStateBean();
            int state = keepLifeStateBean != null ? keepLifeStateBean.getState() : 0;
            if (state == 2) {
                Intent intent = new Intent(AppContext.mAppContext, KeepAppLifeService.class);
                AppContext.mAppContext.stopService(intent);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Rem->获取具体的Socket类型数据
     */
    public static <T> T getTheConcreteObject(String keyMap, Class<T> clazz) {
        try {
            // The Class argument only fixes T. The stored object is returned through an unchecked
            // cast, and null means the key has no value or the lookup threw.
            Object socketBean = RoomListEvenBusUtils.getInstanse().getRoomSocketInfoByMapKey(keyMap);
            if (socketBean == null) return null;
            return (T) socketBean;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Rem->获取具体的Socket类型数据List
     */
    public static <T> List<T> getTheConcreteList(String keyMap, Class<T> clazz) {
        try {
            Object socketBean = RoomListEvenBusUtils.getInstanse().getRoomSocketInfoByMapKey(keyMap);
            if (socketBean == null) return null;
            // As with getTheConcreteObject, the element type is not checked here. Any exception
            // during lookup yields null.
            return (List<T>) socketBean;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Rem->获取具体的Socket类型数据Int
     */
    public static int getTheConcreteInt(String keyMap) {
        try {
            Object socketBean = RoomListEvenBusUtils.getInstanse().getRoomSocketInfoByMapKey(keyMap);
            if (socketBean == null) return -1;
            // Unboxing throws if the stored value is not an Integer, and the catch turns that into
            // -1. A missing key also gives -1, so callers cannot tell either case from a stored
            // -1.
            return (int) socketBean;
        } catch (Exception e) {
            return -1;
        }
    }


    /**
     * The list is recreated if null and filled with five drawables only while empty, so it is
     * filled once and then reused.
     */
    public static int getConfessionBgRes(int type) {
        if (confessionBgRes == null) {
            confessionBgRes = new ArrayList<>();
        }
        if (confessionBgRes.isEmpty()) {
            confessionBgRes.add(R.drawable.bg_room_confession1);
            confessionBgRes.add(R.drawable.bg_room_confession2);
            confessionBgRes.add(R.drawable.bg_room_confession3);
            confessionBgRes.add(R.drawable.bg_room_confession4);
            confessionBgRes.add(R.drawable.bg_room_confession5);
        }
        // Type 0 advances the message cursor and any other type advances the list cursor, wrapping
        // by modulo. Starting from -1, the first call returns index 0, and after index 4 the
        // cursor becomes 5, which wraps to 0, so the backgrounds cycle 0 to 4.
        if (type == 0) {
            currFessionMsgIndex++;
            if (currFessionMsgIndex >= confessionBgRes.size()) {
                currFessionMsgIndex = currFessionMsgIndex % confessionBgRes.size();
            } else if (currFessionMsgIndex < 0) {
                currFessionMsgIndex = 0;
            }
            return confessionBgRes.get(currFessionMsgIndex);
        } else {
            currFessionListIndex++;
            if (currFessionListIndex >= confessionBgRes.size()) {
                currFessionListIndex = currFessionListIndex % confessionBgRes.size();
            } else if (currFessionListIndex < 0) {
                currFessionMsgIndex = 0;
            }
            return confessionBgRes.get(currFessionListIndex);

        }

    }

    /**
     * The list is filled lazily with four background-and-text drawable pairs, once, while it is
     * empty.
     */
    public static ConfessionMsgBean.LyConfessionBgData getConfessionBgResLy(int position) {

        try {
            if (confessionBgResLy == null) {
                confessionBgResLy = new ArrayList<>();
            }
            if (confessionBgResLy.isEmpty()) {
                ConfessionMsgBean.LyConfessionBgData confessionMsgBg1 = new ConfessionMsgBean.LyConfessionBgData(R.drawable.room_ly_bg_confession1, R.drawable.room_ly_bg_confession1_txt);
                ConfessionMsgBean.LyConfessionBgData confessionMsgBg2 = new ConfessionMsgBean.LyConfessionBgData(R.drawable.room_ly_bg_confession2, R.drawable.room_ly_bg_confession2_txt);
                ConfessionMsgBean.LyConfessionBgData confessionMsgBg3 = new ConfessionMsgBean.LyConfessionBgData(R.drawable.room_ly_bg_confession3, R.drawable.room_ly_bg_confession3_txt);
                ConfessionMsgBean.LyConfessionBgData confessionMsgBg4 = new ConfessionMsgBean.LyConfessionBgData(R.drawable.room_ly_bg_confession4, R.drawable.room_ly_bg_confession4_txt);
                confessionBgResLy.add(confessionMsgBg1);
                confessionBgResLy.add(confessionMsgBg2);
                confessionBgResLy.add(confessionMsgBg3);
                confessionBgResLy.add(confessionMsgBg4);
            }
            // The position is reduced modulo 4, so position 6 gives index 2. A negative position
            // makes get throw, and the catch then returns the first style.
            int index = position % confessionBgResLy.size();
            return confessionBgResLy.get(index);

        } catch (Exception e) {
            // The fallback is always a new instance of the first style pair.
            return new ConfessionMsgBean.LyConfessionBgData(R.drawable.room_ly_bg_confession1, R.drawable.room_ly_bg_confession1_txt);
        }


    }

    public static String getConfessionTextColor(int type) {
        if (confessionTextColors == null) {
            confessionTextColors = new ArrayList<>();
        }

        if (confessionTextColors.isEmpty()) {
            confessionTextColors.add("#E7CDFF");
            confessionTextColors.add("#CCC7FF");
            confessionTextColors.add("#F9D5FF");
            confessionTextColors.add("#FFEBBA");
            confessionTextColors.add("#B5E8F3");
        }

        // Unlike getConfessionBgRes, this never advances a cursor. It reads the value the
        // background call left, clamps it and writes it back. With a fresh cursor of -1 it stores
        // 0, so a later getConfessionBgRes call would then start at index 1.
        if (type == 0) {
            if (currFessionMsgIndex >= confessionTextColors.size()) {
                currFessionMsgIndex = currFessionMsgIndex % confessionTextColors.size();
            } else if (currFessionMsgIndex < 0) {
                currFessionMsgIndex = 0;
            }
            return confessionTextColors.get(currFessionMsgIndex);
        } else {
            if (currFessionListIndex >= confessionTextColors.size()) {
                currFessionListIndex = currFessionListIndex % confessionTextColors.size();
            } else if (currFessionListIndex < 0) {
                currFessionListIndex = 0;
            }
            return confessionTextColors.get(currFessionListIndex);
        }

    }


    /**
     * 重置索引
     */
    public static void resetConfessionMsgIndex() {
        // Restoring -1 makes the next type-0 background call return the first entry.
        currFessionMsgIndex = -1;
    }

    /**
     * 重置索引
     */
    public static void resetConfessionListIndex() {
        // Restoring -1 makes the next list-type background call return the first entry.
        currFessionListIndex = -1;
    }

    public static int playId = 0;


    /**
     * 判读是否是IJK播放器
     */
    public static boolean userIJKPlayer() {
        // Reads the IJKPLAYER_USERED flag from the config store, not from the per-room data store.
        boolean useVlc = MmkvConfigUtils.getInstance().readBoolean("IJKPLAYER_USERED");
        return useVlc;
    }


    /**
     * 若在房间则断开连接
     */
    public static void closeSeat() {
        // Acts only while the float window is showing. Room type 10 sends both leave messages,
        // type 12 goes through closeAppSeat, and any other type sends nothing.
        if (FloatWindowUtils.getInstance().ifShowing()) {
            int mTypeID = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TYPEID);
            if (mTypeID == 10) {
                closeDownSeatInTeam(MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)
                        , MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID));
            } else if (mTypeID == 12) {
                closeAppSeat(MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)
                        , MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID));
            }
        }
    }

    /**
     * 若在房间则断开连接
     */
    public static void closeAppSeat(int currentUid, int currentCid) {
        // When the user is in a team, one leave message is sent, with mode 1 if the
        // ifInItemTeamFirst flag is set and mode 2 otherwise. Outside a team, both messages are
        // sent through closeDownSeatInTeam.
        boolean ifInItemTeamFirst = MmkvDataUtils.getInstance().readBoolean("ifInItemTeamFirst");
        if (MmkvDataUtils.getInstance().readBoolean("ifInItemTeam")) {
            //在车队中
            int fidId = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TEAM_FID, -1);
            if (ifInItemTeamFirst) {
                if (fidId > 0) {
                    // The bean holds cid, fid, uid, -1, the mode and 1. Gson serialises it and the
                    // string is parsed back, so it can be emitted as a JSONObject.
                    String leaveContent = GsonUtil.toJson(new JoinTeamBean(currentCid, fidId, currentUid, -1,
                            1, 1));
                    JSONObject lObject = null;
                    try {
                        lObject = new JSONObject(leaveContent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (lObject != null) {
                        // If the socket is null, the message is dropped without any notice.
                        if (RoomSocketUtils.getInstance().getmSocket() != null) {
                            RoomSocketUtils.getInstance().getmSocket().emit("setfleet", lObject);
                        }
                    }
                }
            } else {
                if (fidId > 0) {
                    String leaveContent = GsonUtil.toJson(new JoinTeamBean(currentCid, fidId, currentUid, -1,
                            2, 1));
                    JSONObject lObject = null;
                    try {
                        lObject = new JSONObject(leaveContent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (lObject != null) {
                        if (RoomSocketUtils.getInstance().getmSocket() != null) {
                            RoomSocketUtils.getInstance().getmSocket().emit("setfleet", lObject);
                        }
                    }
                }
            }
        } else {
            closeDownSeatInTeam(currentUid, currentCid);
        }
    }

    /**
     * 若在房间则断开连接
     */
    public static void closeDownSeatInTeam(int currentUid, int currentCid) {
        // Reads the team fid from MMKV. If it is positive, the mode-1 message is sent first and
        // then the mode-2 message.
        int fidId = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TEAM_FID, -1);
        if (fidId > 0) {
            closeLeaderDownSeatInTeam(currentUid, currentCid, fidId);
            closeOtherDownSeatInTeam(currentUid, currentCid, fidId);
        }
    }

    /**
     * Sends the setfleet leave message with mode 1. A parse failure or a null socket skips the
     * send.
     */
    public static void closeLeaderDownSeatInTeam(int currentUid, int currentCid, int fidId) {
        String leaveContentleader = GsonUtil.toJson(new JoinTeamBean(currentCid, fidId, currentUid, -1,
                1, 1));
        JSONObject lObjectleader = null;
        try {
            lObjectleader = new JSONObject(leaveContentleader);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (lObjectleader != null)
            if (RoomSocketUtils.getInstance().getmSocket() != null) {
                RoomSocketUtils.getInstance().getmSocket().emit("setfleet", lObjectleader);
            }
    }

    /**
     * Same as closeLeaderDownSeatInTeam, except the mode field is 2.
     */
    public static void closeOtherDownSeatInTeam(int currentUid, int currentCid, int fidId) {
        String leaveContentother = GsonUtil.toJson(new JoinTeamBean(currentCid, fidId, currentUid, -1,
                2, 1));
        JSONObject lObjectother = null;
        try {
            lObjectother = new JSONObject(leaveContentother);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (lObjectother != null)
            if (RoomSocketUtils.getInstance().getmSocket() != null) {
                RoomSocketUtils.getInstance().getmSocket().emit("setfleet", lObjectother);
            }

    }


    /**
     * 如果网络链接可用返回true
     *
     * @param context
     * @return
     */
    public static boolean isAvailable(Context context) {
        // Returns false for a null context, a missing ConnectivityManager, no active network, or
        // any exception.
        if (context == null) {
            return false;
        }
        try {
            // The application context is used for the system service lookup, not the caller's
            // context.
            ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null)
                return false;

            NetworkInfo info = manager.getActiveNetworkInfo();

            if (info != null && info.isAvailable()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }



    public static boolean isNewUser() {
        // True only when the stored int is exactly 1. The default of 0 and any other value give
        // false.
        int isNewUser = MmkvDataUtils.getInstance().readInt("newUser", 0);
        return 1 == isNewUser;
    }

    /**
     * A global flag in the data store short-circuits to true for every type. Otherwise the
     * per-type, per-uid flag is read from the config store.
     */
    public static boolean hasShowGuideAnim(int type) {
        int showGuide = MmkvDataUtils.getInstance().readInt("show_new_user_guide", 0);
        if (1 == showGuide) {
            return true;
        }
        String key = getGuideMmkvDataKey(type);
        if (TextUtils.isEmpty(key)) {
            return true;
        }
        int guide = MmkvConfigUtils.getInstance().readInt(key, 0);
        return 1 == guide;
    }

    /**
     * Writes 1 under the per-type, per-uid key, so hasShowGuideAnim returns true for that type and
     * user from then on.
     */
    public static void saveGuideAnim(int type) {
        String key = getGuideMmkvDataKey(type);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        MmkvConfigUtils.getInstance().writeInt(key, 1);
    }

    /**
     * 获取新人房动画引导key
     *
     * @param type 引导类型
     * @return 引导key
     */
    private static String getGuideMmkvDataKey(int type) {
        // The key starts empty and the uid is always appended. Type 1 with uid 123 gives
        // "new_user_chedui_guide123", while an unlisted type gives just "123".
        String key = "";
        switch (type) {
            case 1:
                //车队引导
                key = "new_user_chedui_guide";
                break;
            case 2:
                //第一首歌
                key = "new_user_song1_guide";
                break;

            case 3:
                //第二首歌
                key = "new_user_song2_guide";
                break;
            case 4:
                //上麦引导
                key = "new_user_up_mic_guide";
                break;
            case 5:
                //发消息引导
                key = "new_user_send_msg";
                break;
        }

        return key + MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
    }

    /**
     * Each coordinate comes from half the displacement from start to end, shifted by fixed offsets
     * that depend on the direction of travel and on the start's side of the screen. For example,
     * start (100,500) and end (300,500) share a y, so the result is (100,-100).
     */
    public static Location getControllerPoint(Location startPoint, Location endPoint) {
        Location location;
        // The same-y test runs first, so identical start and end points take this branch and give
        // (0,-100).
        if (startPoint.getY() == endPoint.getY()) {
            location = new Location(-(startPoint.getX() - endPoint.getX()) / 2, -100);
        } else if (startPoint.getX() == endPoint.getX()) {
            // A start left of the screen centre bends +200 and one at or right of centre bends
            // -200. This test is strict, while the tests below use <=.
            if (startPoint.getX() < DimensionUtil.screenWidth() / 2) {
                location = new Location(200, -(startPoint.getY() - endPoint.getY()) / 2);
            } else {
                location = new Location(-200, -(startPoint.getY() - endPoint.getY()) / 2);
            }
        } else {
            // An upward move (start y greater than end y) takes half the y delta minus 100. A
            // downward move uses a fixed y of 100. Either way x is half the x delta, +30 on the
            // left half and -30 on the right.
            if (startPoint.getY() > endPoint.getY()) {
                if (startPoint.getX() <= DimensionUtil.screenWidth() / 2) {
                    location = new Location(-(startPoint.getX() - endPoint.getX()) / 2 + 30, -(startPoint.getY() - endPoint.getY()) / 2 - 100);
                } else {
                    location = new Location(-(startPoint.getX() - endPoint.getX()) / 2 - 30, -(startPoint.getY() - endPoint.getY()) / 2 - 100);
                }
            } else {
                if (startPoint.getX() <= DimensionUtil.screenWidth() / 2) {
                    location = new Location(-(startPoint.getX() - endPoint.getX()) / 2 + 30, 100);
                } else {
                    location = new Location(-(startPoint.getX() - endPoint.getX()) / 2 - 30, 100);
                }
            }
        }
        return location;
    }
}
