/*
 * Static helpers for a chat room: they turn mic-seat and user lists into lookup maps and sets, and
 * turn gift and box socket payloads into chat messages that are pushed one by one through
 * caller-supplied callbacks. They also decide layout, platform and full-screen gift blocking, and
 * map offset screen-share uids to and from real uids. The helpers keep no state of their own; the
 * only stored value they read is the current uid from MMKV, in the manager check. Each callback
 * helper sends its output in loop order, so the caller gets the messages in that same order.
 */
package com.brarofen.chatroom.utils;

import android.Manifest;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.FullScreenBean;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.message.RadioGuardBean;
import com.brarofen.chatroom.bean.message.RoomGiftMsgBean;
import com.brarofen.chatroom.bean.message.RoomGuardMsgBean;
import com.brarofen.chatroom.bean.message.RoomOpenBoxMsgBean;
import com.brarofen.chatroom.bean.message.RoomSendBoxMsgBean;
import com.brarofen.chatroom.bean.socket.SendGiftBean;
import com.brarofen.chatroom.bean.typebean.TypeId33BoxBean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;

import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChatUtil {

    public static final int KTVAUDIOMIXID = 998;
    public static final int BGMAUDIOMIXID = 997;

    @NonNull
    public static Map<Integer, MikePersonsBean.DataBean> mikeBean2Map(MikePersonsBean mikePersonsListBean) {
        Map<Integer, MikePersonsBean.DataBean> myMikePositionAuDataBeanListMap = new HashMap<>();
        if (mikePersonsListBean == null) return myMikePositionAuDataBeanListMap;
        if (mikePersonsListBean.getData() == null) return myMikePositionAuDataBeanListMap;
        if (mikePersonsListBean.getData().size() <= 0)
            return myMikePositionAuDataBeanListMap;

        for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
            myMikePositionAuDataBeanListMap.put(mikePersonsListBean.getData().get(i).getPosition(), mikePersonsListBean.getData().get(i));
        }
        return myMikePositionAuDataBeanListMap;
    }

    @NonNull
    public static Map<Integer, Integer> mikeBean3Map(MikePersonsBean mikePersonsListBean) {
        Map<Integer, Integer> myMikePositionAuDataBeanListMap = new HashMap<>();
        if (mikePersonsListBean == null) return myMikePositionAuDataBeanListMap;
        if (mikePersonsListBean.getData() == null) return myMikePositionAuDataBeanListMap;
        if (mikePersonsListBean.getData().size() <= 0)
            return myMikePositionAuDataBeanListMap;

        for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
            myMikePositionAuDataBeanListMap.put(mikePersonsListBean.getData().get(i).getUid(), mikePersonsListBean.getData().get(i).getUid());
        }
        return myMikePositionAuDataBeanListMap;
    }


    /**
     * Duplicates collapse, so [3, 3, 5] becomes {3, 5}; a null or empty list gives an empty set.
     */
    public static Set<Integer> listToSet(List<Integer> uids) {
        Set<Integer> newAdminUidList = new HashSet<>();
        if (uids == null) return newAdminUidList;
        if (uids.size() == 0) return newAdminUidList;
        for (int i = 0; i < uids.size(); i++) {
            newAdminUidList.add(uids.get(i));
        }
        return newAdminUidList;
    }

    @NonNull
    public static List<String> getVideoPermissionList() {
        // Each call returns a new mutable list, with camera first and then record-audio.
        List<String> permissionList = new ArrayList<>();
        permissionList.clear();
        permissionList.add(Manifest.permission.CAMERA);
        permissionList.add(Manifest.permission.RECORD_AUDIO);
        return permissionList;
    }

    /**
     * For each recipient index i, in list order, the gift animation callback fires first and then
     * at most one chat message is pushed. The animation needs a non-null sender. A guard message
     * of type 18 wins when the radio-icon flag is set, the guard title is non-empty and
     * radioGuardBean is non-null; otherwise a plain gift message of type 6 is pushed only when the
     * box name is empty. Gifts that have a box name and no guard produce an animation only. The
     * touserinfo list must be non-null.
     */
    public static void initLeftScreenAnimation(SendGiftBean sendGiftBean, boolean ifIsShowRadioIcon, @Nullable RadioGuardBean radioGuardBean, LeftScreenInterBack listenner) {
        SocketUserInfo userInfo = sendGiftBean.getUserinfo();
        for (int i = 0; i < sendGiftBean.getTouserinfo().size(); i++) {
            if (userInfo != null) {
                ChatUserInfo toUserInfo = new ChatUserInfo();
                toUserInfo.setUid(sendGiftBean.getTouserinfo().get(i).getUserid());
                toUserInfo.setNickname(sendGiftBean.getTouserinfo().get(i).getUsername());
                listenner.interStartLeftGiftAnimation(userInfo, toUserInfo, sendGiftBean, i);
            }

            if (ifIsShowRadioIcon && !TextUtils.isEmpty(sendGiftBean.getGuardtital()) && radioGuardBean != null) {
                ChatMessageBean bean = new ChatMessageBean(18);
                bean.setRoomGuardMsgBean(new RoomGuardMsgBean(userInfo, sendGiftBean.getTouserinfo().get(i).getUsername(), sendGiftBean.getGuardtital(), sendGiftBean.getGuardpic(), sendGiftBean.getGuardranking(), sendGiftBean.getGuardtype()));
                bean.setChatUserInfo(userInfo);
                bean.setIndex(i);
                bean.setRadioGuardBean(radioGuardBean);
                listenner.interNotifyDataSetChangedToBottom(bean);
            } else if (TextUtils.isEmpty(sendGiftBean.getBoxname())) {
                ChatMessageBean bean = new ChatMessageBean(6);
                String nickname = "";
                // A missing colour or username becomes an empty string, so the message never holds
                // null for either.
                bean.setRoomGiftMsgBean(new RoomGiftMsgBean(sendGiftBean.getGiftid(), sendGiftBean.getCount(), sendGiftBean.getGiftname(), sendGiftBean.getPathpic(), TextUtils.isEmpty(sendGiftBean.getTouserinfo().get(i).getColor()) ? "" : sendGiftBean.getTouserinfo().get(i).getColor(), !TextUtils.isEmpty(sendGiftBean.getTouserinfo().get(i).getUsername()) ? sendGiftBean.getTouserinfo().get(i).getUsername() : nickname));
                bean.setChatUserInfo(userInfo);
                bean.setIndex(i);
                listenner.interNotifyDataSetChangedToBottom(bean);
            }
        }
    }

    public interface LeftScreenInterBack {
        void interNotifyDataSetChangedToBottom(ChatMessageBean chatMessageBean);

        void interStartLeftGiftAnimation(SocketUserInfo userInfo, ChatUserInfo toUserInfo, SendGiftBean sendGiftBean, int i);
    }

    /**
     * Pushes one message per (gift, user) pair, so two gifts with 3 and 1 users give 4 messages,
     * in nested loop order. When self is 1, each message is a type-17 open-box message that
     * carries the crit flag; otherwise it is a type-16 send-box message that carries the
     * recipient's nickname and colour. Both kinds carry the grade from giftinfo.
     */
    public static void sendBoxMessage(TypeId33BoxBean typeId33BoxBean, BoxMessageInterBack listenner) {
        TypeId33BoxBean.DataBean dataBean = typeId33BoxBean.getData();
        if (dataBean.getSelf() == 1) {
            //自己爆箱
            for (int i = 0; i < dataBean.getGiftinfo().size(); i++) {
                for (int j = 0; j < dataBean.getGiftinfo().get(i).getUsers().size(); j++) {
                    ChatMessageBean bean = new ChatMessageBean(17);
                    RoomOpenBoxMsgBean openBoxMsgBean = new RoomOpenBoxMsgBean(dataBean.getUserinfo(), dataBean.getGiftinfo().get(i).getGiftname(), dataBean.getGiftinfo().get(i).getGiftpic(), dataBean.getGiftinfo().get(i).getUsers().get(j).getNum(), dataBean.getBoxname(), dataBean.getBoxnum(), dataBean.getBox_icon());
                    openBoxMsgBean.setGrade(dataBean.getGiftinfo().get(i).getGrade());
                    openBoxMsgBean.setIfACrit(typeId33BoxBean.getData().isIfACrit());
                    bean.setRoomOpenBoxMsgBean(openBoxMsgBean);
                    bean.setChatUserInfo(dataBean.getUserinfo());

                    listenner.interNotifyDataSetChangedToBottom(bean);
                }
            }
        } else {
            //送出爆箱
            for (int i = 0; i < dataBean.getGiftinfo().size(); i++) {
                for (int j = 0; j < dataBean.getGiftinfo().get(i).getUsers().size(); j++) {
                    ChatMessageBean bean = new ChatMessageBean(16);
                    RoomSendBoxMsgBean sendBoxMsgBean = new RoomSendBoxMsgBean(dataBean.getUserinfo(), dataBean.getGiftinfo().get(i).getUsers().get(j).getNickname(), dataBean.getGiftinfo().get(i).getGiftname(), dataBean.getGiftinfo().get(i).getGiftpic(), dataBean.getGiftinfo().get(i).getUsers().get(j).getNum(), dataBean.getBoxname(), dataBean.getBoxnum(), dataBean.getGiftinfo().get(i).getUsers().get(j).getColor(), dataBean.getBox_icon());
                    sendBoxMsgBean.setGrade(dataBean.getGiftinfo().get(i).getGrade());
                    bean.setRoomSendBoxMsgBean(sendBoxMsgBean);
                    bean.setChatUserInfo(dataBean.getUserinfo());

                    listenner.interNotifyDataSetChangedToBottom(bean);
                }
            }
        }
    }

    public interface BoxMessageInterBack {
        void interNotifyDataSetChangedToBottom(ChatMessageBean chatMessageBean);
    }


    /**
     * 判断是否显示普通布局
     */
    public static boolean ifShowNormalLayout() {
        // Width divided by height: a 1080x2340 screen gives about 0.46, which is below 0.7, so the
        // result is true; a 1536x2048 screen gives 0.75, so the result is false. Any exception
        // from the dimension calls also falls back to true.
        try {
            float ratio = (float) (DimensionUtil.screenWidth() * 1.0 / (DimensionUtil.screenHeight() * 1.0));
            if (ratio < 0.7) {
                return true;
            }
        } catch (Exception e) {
            return true;
        }

        return false;
    }

    public static boolean ifInRoomManageUser(WebRoomDetailsBean bean) {
        // The current uid is read before the null checks, so the MMKV read happens even when bean
        // is null.
        int curruntUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        //判断是否是否是控制台用户列表里面的用户
        if (bean == null) return false;
        if (bean.getData() == null) return false;
        if (bean.getData().getManage_user() == null) return false;
        if (bean.getData().getManage_user().size() == 0) return false;
        boolean ifInRoomUserManage = false;

        // Empty entries are skipped. Every other entry must be numeric, because Integer.parseInt
        // throws on anything else and the exception reaches the caller. The loop goes on past a
        // match, and the result is true if any entry matches.
        for (int i = 0; i < bean.getData().getManage_user().size(); i++) {
            if (TextUtils.isEmpty(bean.getData().getManage_user().get(i))) continue;
            if (curruntUid == Integer.parseInt(bean.getData().getManage_user().get(i))) {
                ifInRoomUserManage = true;
                continue;
            }

        }
        return ifInRoomUserManage;
    }

    /**
     * Only 1, 7, 10, 15, 24 and 30 map to their own rate; every other value, such as 60 or 0,
     * falls back to 24 fps.
     */
    public static VideoEncoderConfiguration.FRAME_RATE getFrame(int frame) {
        if (frame == 1) {
            return VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_1;
        } else if (frame == 7) {
            return VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_7;
        } else if (frame == 10) {
            return VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_10;
        } else if (frame == 15) {
            return VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15;
        } else if (frame == 24) {
            return VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24;
        } else if (frame == 30) {
            return VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30;
        } else {
            return VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24;
        }
    }

    public static boolean whetherToFullBlockGift(@Nullable FullScreenBean fullScreenBean, int myCurrentUid, boolean ifBlockFullScreenGift) {
        if (!ifBlockFullScreenGift) return false;
        if (fullScreenBean != null && fullScreenBean.getToUids() != null && fullScreenBean.getToUids().size() > 0) {
            boolean ifContentMyself = true;
            for (int j = 0; j < fullScreenBean.getToUids().size(); j++) {
                if (fullScreenBean.getToUids().get(j) == myCurrentUid) {
                    ifContentMyself = false;
                }
            }
            if (fullScreenBean.sendUid == myCurrentUid) {
                return false;
            }
            return ifContentMyself;
        } else if (fullScreenBean != null) {
            if (fullScreenBean.isGift()) {
                boolean ifContentMyself = true;
                if (fullScreenBean.sendUid == myCurrentUid) {
                    ifContentMyself = false;
                }
                if (fullScreenBean.getToUid() == myCurrentUid) {
                    return false;
                }
                return ifContentMyself;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * 返回是否是 音乐app 并且是用户音乐布局的活动id
     */
    public static boolean giftIfUserMusicLayout(int typeId) {
        // getPlatform is non-null, so equals is called on it directly; the gift-layout ids 7, 18
        // and 27 are a subset of the ids accepted by ifUserMusicLayout.
        if (getPlatform().equals("64")) {
            return typeId == 7 || typeId == 18 || typeId == 27;
        } else {
            return false;
        }
    }

    /**
     * 返回是否是 音乐app 并且是用户音乐布局的活动id
     */
    public static boolean ifUserMusicLayout(int typeId) {
        // Accepts a wider id set than giftIfUserMusicLayout, adding 5, 30, 31 and 39.
        if (getPlatform().equals("64")) {
            return typeId == 5 || typeId == 7 || typeId == 18 || typeId == 27 || typeId == 30 || typeId == 31 || typeId == 39;
        } else {
            return false;
        }
    }

    /**
     * 是否是音乐app
     */
    public static boolean ifIsMusicApp() {
        if (getPlatform().equals("64")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否是 Ly app
     */
    public static boolean ifIsLyApp() {
        if (getPlatform().equals("124")) {
            return true;
        } else {
            return false;
        }
    }



    @NonNull
    public static String getPlatform() {
        return PlatformUtil.getPlatform();
    }

    public static boolean checkScreenShareUid(int uid) {
        // Strictly greater than the offset: 1200000001 gives true, and 1200000000 itself gives
        // false.
        return uid - 1200000000 > 0;
    }

    /**
     * The checks run in a fixed order, so when several flags are set the first match wins: a user
     * who is both special admin and admin gets 2, never 1. Returns 0 when no flag is set.
     */
    public static int getCurrentAdminStatus(boolean ifAdminUser, boolean ifSpeAdminUser, boolean ifRoomManager, boolean ifCurentHost, boolean ifTeamLeader) {
        if (ifSpeAdminUser) {
            return 2;
        }

        if (ifAdminUser) {
            return 1;
        }

        if (ifRoomManager) {
            return 3;
        }

        if (ifCurentHost) {
            return 4;
        }

        if (ifTeamLeader) {
            return 5;
        }
        return 0;
    }


    /**
     * Removes the offset that getScreenShareUid adds: 1200000123 gives 123. A value at or below
     * the offset is returned unchanged.
     */
    public static int getRealScreenShareUid(int uid) {
        if (uid > 1200000000) {
            return uid - 1200000000;
        }
        return uid;
    }


    public static int getScreenShareUid(int uid) {
        return uid + 1200000000;
    }

    /**
     * Exact inverse check: with my uid 123, only the share uid 1200000123 gives true.
     */
    public static boolean screenShareUidIsMine(int shareUid, int myCurrentUid) {
        return shareUid - 1200000000 == myCurrentUid;
    }
}
