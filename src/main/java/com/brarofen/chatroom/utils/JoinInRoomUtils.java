/*
 * Routes a request to enter a chat room, described by a JoinInRoomBean, to one of three outcomes:
 * an early stop with a toast, a return to the room already shown in the floating window, or a full
 * join that tears down the previous room and starts CommonChatRoomActivity. clickJoinRoom runs its
 * guards in order (network, stored user id, channel name, floating-window match, meeting check)
 * and only after them calls joinNewRoom. Shared state lives in MMKV: the stored uid, channel, type
 * id and room details are read here, and needResetAction writes several room flags before the
 * activity starts. A request counts as a same-room switch when isChangeRoomModle finds a non-empty
 * previous channel equal to the target; that case keeps the user list, the Agora login and the RTC
 * engine. When RoomConditionUtils rejects the type id, an upgrade prompt opens the app's store
 * page instead.
 */
package com.brarofen.chatroom.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brarofen.android.base.AppManager;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.widget.pop.BaseCommonSureTextPop;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.room.RoomExtraBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.floatwindow.FloatWindowUtils;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.pop.BaseSureTextPop;
import com.brarofen.chatroom.pop.common.DoubleConfirmPop;
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.game.ui.GameWebActivity;
import com.brarofen.im.meeting.helper.MeetingHelperKt;

import org.greenrobot.eventbus.EventBus;

public class JoinInRoomUtils {
    /**
     * Delegates to the three-argument form with a null confirm callback.
     */
    public static void clickJoinRoom(Context context, JoinInRoomBean joinInRoomBean) {
        clickJoinRoom(context, null, joinInRoomBean);
    }

    public static void clickJoinRoom(Context context,
            BaseSureTextPop.BaseSureBack baseSureBack,
            JoinInRoomBean joinInRoomBean) {
        // Each early return calls sendHideLoading, so a Cocos caller is brought back to the app
        // and a same-room switch logs out of Agora even when the join stops here.
        if (!ChatRoomUtils.isAvailable(context)) {
            BaseToastUtils.getInstance().showToast("暂无网络");
            sendHideLoading(context, joinInRoomBean);
            return;
        }
        // A stored uid of zero or below means the profile is not loaded yet; flushUserInfo
        // refreshes it and the user has to tap again.
        if (MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID) <= 0) {
            BaseToastUtils.getInstance().showToast("个人资料更新中，请再次进入");
            NetUtils.flushUserInfo();
            sendHideLoading(context, joinInRoomBean);
            return;
        }
        String channel_name = joinInRoomBean.getChannel_name();
        if (TextUtils.isEmpty(channel_name)) {
            BaseToastUtils.getInstance().showToast("厅信息错误");
            sendHideLoading(context, joinInRoomBean);
            return;
        }
        //悬浮窗显示中且是同一个厅，直接从悬浮窗返回房间
        if (joinInRoomBean.isIfShowAnimation() && FloatWindowUtils.getInstance().ifShowing()
                && channel_name.equals(MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL))
                && !isChangeRoomModle(joinInRoomBean) && isSameTypeId(joinInRoomBean)) {
            // Reached only when animation is requested, the window is showing, the stored channel
            // matches, the request is not a same-room switch and the type id is unchanged; e.g.
            // stored channel "a", target "a", no previous channel, previous and current type 3.
            // The window is hidden and closed and the room reopens from saved details without a
            // new join.
            FloatWindowUtils.getInstance().hideFloatWindow(false);
            FloatWindowUtils.getInstance().closeFloatWindowInApp(true);
            backRoomFromFloatWindow(context, joinInRoomBean.getTypeid(), joinInRoomBean.getChannel_name());
            sendHideLoading(context, joinInRoomBean);
            return;
        }
        //会议中需二次确认，进入后挂断会议
        if (MmkvDataUtils.getInstance().readBoolean("isOpen_meeting", true) && MeetingHelperKt.inMeeting()) {
            // The meeting check is on by default when the isOpen_meeting key is absent. Confirming
            // closes the meeting and then joins; the left button does nothing, so the request is
            // dropped.
            MeetingHelperKt.doubleCheckPop("进入大厅后，当前会议将挂断", new DoubleConfirmPop.DoubleConfirmBack() {
                @Override
                public void clickRight() {
                    MeetingHelperKt.closeMeeting();
                    joinNewRoom(context, joinInRoomBean);
                }

                @Override
                public void clickLeft() {

                }
            });
            // Returns without joining; the join continues only from clickRight.
            return;
        }
        joinNewRoom(context, joinInRoomBean);
    }

    /**
     * Rebuilds the room screen from the room details JSON saved in MMKV, so type id and live come
     * from the saved data; the typeId argument only chooses between reopening and the upgrade
     * prompt.
     */
    private static void backRoomFromFloatWindow(Context context, int typeId, String channelName) {
        WebRoomDetailsBean saveRoomDetailsBean =
                GsonUtil.fromJson(MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS), WebRoomDetailsBean.class);
        // Missing or unparsable saved details end here with a toast and no navigation.
        if (saveRoomDetailsBean == null || saveRoomDetailsBean.getData() == null) {
            BaseToastUtils.getInstance().showToast("数据异常");
        } else {
            if (RoomConditionUtils.allowUserCommonChatFragment(typeId)) {
                Intent intent = new Intent(context, CommonChatRoomActivity.class);
                RoomExtraBean roomExtraBean = new RoomExtraBean();
                roomExtraBean.setTypeId(saveRoomDetailsBean.getData().getTypeid());
                roomExtraBean.setChannelName(channelName);
                roomExtraBean.setFloatWindowOpen(true);
                roomExtraBean.setLive(saveRoomDetailsBean.getData().getLive());
                roomExtraBean.setEnterType(12);
                roomExtraBean.setRoomDetailsBean(saveRoomDetailsBean);
                // The CP H5 url is restored from MMKV only when the saved type id is 5 and live is
                // 14.
                if (saveRoomDetailsBean.getData().getTypeid() == 5 && saveRoomDetailsBean.getData().getLive() == 14) {
                    roomExtraBean.setCpH5url(MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CP_H5_URL));
                }
                intent.putExtra("RoomExtraBean", roomExtraBean);
                // An Application context has no task of its own, so starting an activity from it
                // needs FLAG_ACTIVITY_NEW_TASK.
                if (context instanceof Application) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else {
                BaseCommonSureTextPop baseCommonSureTextPop = new BaseCommonSureTextPop(context, new BaseCommonSureTextPop.BaseSureBack() {
                    @Override
                    public void clickSure() {
                        try {
                            // Opens this package's store listing through a market: URI; the catch
                            // covers devices where no app handles that URI.
                            Uri uri = Uri.parse("market://details?id=" + PlatformUtil.getPacketName());
                            Intent i = new Intent(Intent.ACTION_VIEW, uri);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void clickNo() {

                    }
                });
                baseCommonSureTextPop.updataUi("", "立即升级 APP，解锁全新体验", "拒绝", "确定");
                baseCommonSureTextPop.showPopupWindow();
            }
        }
    }

    /**
     * 进入新房间
     */
    private static void joinNewRoom(Context context, JoinInRoomBean joinInRoomBean) {//离开以前的聊天厅

        // The service is looked up twice; only a non-null result has its timer stopped.
        if (ARouterUtil.navigationTxcYueWanService() != null) {
            ARouterUtil.navigationTxcYueWanService().stopTimer();
        }
        FloatWindowUtils.getInstance().initInnerChatRoomWindowFloat();
        // Posts event tag 5060 to EventBus subscribers before the old room is torn down.
        BaseEvenTagBean baseEvenTagBean = new BaseEvenTagBean(5060);
        EventBus.getDefault().post(baseEvenTagBean);
        int typeId = joinInRoomBean.getTypeid();//房间类型
        int roomTag = joinInRoomBean.getRoomtag();//房间标签
        String channelName = joinInRoomBean.getChannel_name();
        boolean ifShowAnimation = joinInRoomBean.isIfShowAnimation();//有动画
        //加入房间之前需要做的事情
        needResetAction(joinInRoomBean, typeId);
        //房间同房间切换，保留用户列表
        if (!isChangeRoomModle(joinInRoomBean)) {
            // For a same-room switch the user list and Agora login are kept; otherwise users are
            // cleared here and Agora is logged out below.
            RoomUsersHelp.getInstance().removeAllUsers();
        }
        FloatWindowUtils.getInstance().destroyFlowWindow();

        FloatWindowUtils.getInstance().closeFloatWindowInApp(true);
        //需要离开原来麦上在进入导致上卖状态
        if (!isChangeRoomModle(joinInRoomBean)) {
            FloatWindowUtils.getInstance().loginOutAgora();
        }
        // Any open CommonChatRoomActivity is finished before the new one is started below, so one
        // room screen remains.
        AppManager.getAppManager().killActivity(CommonChatRoomActivity.class);
        //同房间切换，不需要重新初始化引擎
        if (!isChangeRoomModle(joinInRoomBean)) {
            // The voice type is derived from the channel name before the RTC engine is created;
            // same-room switches skip this and keep the running engine.
            int changeType = AudioHelper.getInstance().getVoiceTypeByChannel(channelName);
            //初始化RTC引擎
            AudioHelper.getInstance().initRTCEngine(changeType);
        }
        //同房间切换且原类型为48时，离开所有子频道
        if (isChangeRoomModle(joinInRoomBean)) {
            // Sub-channels are left only when the previous type id was 48.
            if(joinInRoomBean.getBeforeTypeid() == 48){
                AudioHelper.getInstance().leaveAllSubRoomChannel();
            }
        }
        // Type ids not accepted here skip all prefetching and navigation and show the upgrade
        // prompt instead.
        if (RoomConditionUtils.allowUserCommonChatFragment(typeId)) {
            try {
                // Each prefetch runs unless its MMKV config flag is set; the room details cache is
                // cleared first only on request, while the mic list cache is cleared before every
                // mic list prefetch.
                if (!MmkvConfigUtils.getInstance().readBoolean("CLOSE_CACHE_ROOM_INFO")) {
                    if (joinInRoomBean.isClearRoomWebInfoCache()) {
                        RoomDetailsCacheUtils.getInstance().clearCache(channelName);
                    }
                    RoomDetailsCacheUtils.getInstance().prefetchRoomDetails(channelName);
                }
                //预加载麦上用户列表
                if (!MmkvConfigUtils.getInstance().readBoolean("CLOSE_CACHE_TYPE1_INFO_1")) {
                    WheatListCacheUtils.getInstance().clearAllCache();
                    WheatListCacheUtils.getInstance().prefetchWheatList(channelName);
                }
                Intent intent = new Intent(context, CommonChatRoomActivity.class);
                //聊天房间
                RoomExtraBean roomExtraBean = new RoomExtraBean();
                roomExtraBean.setTypeId(typeId);
                roomExtraBean.setChannelName(channelName);
                roomExtraBean.setFloatWindowOpen(false);
                roomExtraBean.setLive(joinInRoomBean.getLive());
                roomExtraBean.setEnterType(joinInRoomBean.getEntrance_type());
                roomExtraBean.setType_id(joinInRoomBean.getType_id());
                roomExtraBean.setType_title(joinInRoomBean.getType_title());
                roomExtraBean.setBelow_type_id(joinInRoomBean.getBelow_type_id());
                roomExtraBean.setBelow_type_title(joinInRoomBean.getBelow_type_title());
                roomExtraBean.setDirectH5Url(joinInRoomBean.getDirectH5Url());
                roomExtraBean.setCpH5url(joinInRoomBean.getCpH5url());
                roomExtraBean.setEntrance_position(joinInRoomBean.getEntrance_position());
                //房间同房间切换
                if (isChangeRoomModle(joinInRoomBean)) {
                    // Same-room switches also carry the previous type id and the room details
                    // already held by the request.
                    roomExtraBean.setSameRoomChanged(true);
                    roomExtraBean.setBeforeRoomTypeid(joinInRoomBean.getBeforeTypeid());
                    roomExtraBean.setRoomDetailsBean(joinInRoomBean.getWebRoomDetailsBean());
                }
                intent.putExtra("RoomExtraBean", roomExtraBean);

                if (context instanceof Application) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                // This cast and the finish below assume an Activity context; any exception in this
                // block is caught and ignored, after the activity has already been started.
                if (!ifShowAnimation) {
                    ((Activity) context).overridePendingTransition(0, 0);
                }
                //游戏过来的需要关闭 游戏Activity
                if (joinInRoomBean.isIfNeesFinishAcctivity() && context instanceof GameWebActivity) {
                    ((Activity) context).finish();
                }

            } catch (Exception e) {
            }
        } else {
            // Hide-loading runs before the prompt so a Cocos caller is returned to the app.
            sendHideLoading(context, joinInRoomBean);
            BaseCommonSureTextPop baseCommonSureTextPop = new BaseCommonSureTextPop(context, new BaseCommonSureTextPop.BaseSureBack() {
                @Override
                public void clickSure() {
                    try {
                        Uri uri = Uri.parse("market://details?id=" + PlatformUtil.getPacketName());
                        Intent i = new Intent(Intent.ACTION_VIEW, uri);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void clickNo() {

                }
            });
            baseCommonSureTextPop.updataUi("", "立即升级 APP，解锁全新体验", "拒绝", "确定");
            baseCommonSureTextPop.showPopupWindow();
        }
    }

    /**
     * Relaunches the app's launcher intent when the request came from Cocos, and logs out of Agora
     * when the request is a same-room switch; otherwise it does nothing.
     */
    private static void sendHideLoading(Context context, JoinInRoomBean joinInRoomBean) {
        if (joinInRoomBean.isFromCocos()) {
            Intent room = context.getPackageManager().getLaunchIntentForPackage(AppContext.mAppContext.getPackageName());
            context.startActivity(room);
        }
        if (isChangeRoomModle(joinInRoomBean)) {
            FloatWindowUtils.getInstance().loginOutAgora();
        }
    }

    /**
     * Prepares audio and MMKV state before joining: resets the last gift uid to 0, marks host
     * voice on, and stores the one-order-room flag, true only for type id 1 with room tag 2.
     */
    private static void needResetAction(JoinInRoomBean joinInRoomBean, int typeId) {
        AudioHelper.getInstance().operateBeforeJoinRoom(joinInRoomBean.getChannel_name(), typeId);
        MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_SENDGIFT_LASTUID, 0);
        MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_HOSTS_VOICE_STATE, true);
        MmkvDataUtils.getInstance().writeBoolean(
                "current_one_order_room",
                typeId == 1
                        && joinInRoomBean.getRoomtag() == 2);//当前是否是一位一约房间
        // For animated joins that are not same-room switches, the previous type id and channel
        // decide whether to leave the mic; e.g. stored channel "a" with type 1 and target "b"
        // differ, so if type 1 needs leaving and the target type is neither 60 nor 61,
        // leaveRoomDownWeat runs with the stored cid.
        if (joinInRoomBean.isIfShowAnimation() && !isChangeRoomModle(joinInRoomBean)) {//有动画 跳转
            //判断是否要下卖
            int lastTypeId = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TYPEID);
            String readChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
            // An empty stored channel never counts as the same channel, so the mic check still
            // applies.
            boolean ifSameChannel = !TextUtils.isEmpty(readChannel)
                    && readChannel.equals(joinInRoomBean.getChannel_name())
                    && lastTypeId == joinInRoomBean.getTypeid();
            if (RoomConditionUtils.needUnderWheatByTypeId(lastTypeId)
                    && !ifSameChannel
                    && 60 != typeId
                    && 61 != typeId) {
                LeaveRoomUtils.leaveRoomDownWeat(MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID), lastTypeId);
            }
        }
        //游戏浮窗默认要关闭
        boolean ifShowGameFloat =
                (typeId == 25
                        || typeId == 32
                        || typeId == 36)
                        && joinInRoomBean.isIfShowFloatingWindow();
        // The game float flag is true only for type ids 25, 32 or 36 when the request's floating
        // window flag is set; every other join writes false. The table id is stored in every case.
        MmkvDataUtils.getInstance().writeBoolean(MmkvDataKey.DATAKEY_GAME_FLOATWINDOW, ifShowGameFloat);
        MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_GAME_TABLEID, joinInRoomBean.getTable_id());
    }

    /**
     * True only when both channel names are non-empty and equal; e.g. previous "a" and target "a"
     * give true, while an empty or null previous channel gives false. Called several times during
     * one join to choose between keeping and resetting room state.
     */
    public static boolean isChangeRoomModle(JoinInRoomBean joinInRoomBean) {
        String beforChannelName = joinInRoomBean.getBeforeChannel();
        String needChannelName = joinInRoomBean.getChannel_name();
        if (!TextUtils.isEmpty(beforChannelName) && !TextUtils.isEmpty(needChannelName) && needChannelName.equals(beforChannelName)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 切换前后房间类型是否相同
     */
    public static boolean isSameTypeId(JoinInRoomBean joinInRoomBean) {
        // Used by clickJoinRoom, together with the channel checks, to decide whether the floating
        // window can simply be reopened.
        return joinInRoomBean.getBeforeTypeid() == joinInRoomBean.getTypeid();
    }


}
