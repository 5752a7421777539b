package com.brarofen.chatroom.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.JoinTeamBean;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.TeacherUpMikeBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.floatwindow.FloatWindowUtils;
import com.brarofen.chatroom.pop.BaseInvitePop;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.chatroom.views.BaseDialog;
import com.brarofen.game.utils.WebViewManager;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {

    private int mCid;
    private int mCurrentUid;
    private int mLive;
    private int mTypeID;
    private WebRoomDetailsBean mWebRoomDetailsBean;
    private CommonChatContract.View mView;

    /**
     * 转换成悬浮窗
     */
    @Override
    public void chooseFloatWindow() {
        // In room types 41 and 42 a user holding the real singer seat gets a confirmation dialog
        // instead of being sent to a floating window; nothing below runs for them.
        if ((mTypeID == 41 || mTypeID == 42) && mView.getSeatView().isTruthSinger(mCurrentUid)) {
            showSingerBackConfirmDialog();
            return;
        }

        // With overlay permission the system floating window is shown and the room stays open.
        // Without it, the room falls back to the in-app floating window.
        if (Settings.canDrawOverlays(mView.getContext())) {
            showFloatWindow();
            return;
        } else {
            //判断用户是否禁止显示悬浮窗，需要提示用户打开悬浮窗权限
            if (FloatWindowUtils.getInstance().isNeedRequestSystemFlowWindow()) {
                // The flag is cleared before prompting, so the permission dialog is offered at
                // most once while the flag stays false. Later taps go straight to the in-app
                // floating window and close the room.
                FloatWindowUtils.getInstance().setIsNeedRequestSystemFlowWindow(false);
                requeFloatPermission(true);
            } else {
                // The room state is saved before the activity finishes, so the floating window can
                // restore it.
                saveRoomStatu();
                FloatWindowUtils.getInstance().showFloatWindowInApp();
                FloatWindowUtils.getInstance().hideFloatWindow(true);
                mView.getActivity().finish();
            }
            return;
        }
    }

    /**
     * When needCloseChatRoom is false, cancelling only dismisses the dialog. When it is true,
     * cancelling leaves the room the same way the no-permission path in chooseFloatWindow does.
     */
    public void requeFloatPermission(boolean needCloseChatRoom) {
        final BaseDialog dialog = new BaseDialog(mView.getContext(), R.style.base_dialog);
        dialog.show();
        dialog.setTitle("提示");
        dialog.setContent("开启系统悬浮窗");
        dialog.setBtnTexts((view, which, extra) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            if (which == 1) {
                // Opening the overlay settings screen can throw. The exception is caught and a
                // toast tells the user to grant the permission manually.
                try {
                    String packageName = "package:" + mView.getContext().getPackageName();
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse(packageName));
                    mView.getActivity().startActivityForResult(intent, 100);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseToastUtils.getInstance().showToast("无法开启悬浮窗权限，请在权限管理中打开悬浮窗权限");
                }
            } else {
                if (needCloseChatRoom) {
                    saveRoomStatu();
                    FloatWindowUtils.getInstance().showFloatWindowInApp();
                    FloatWindowUtils.getInstance().hideFloatWindow(true);
                    mView.getActivity().finish();
                }
            }
        }, "取消", "去开启");
    }

    /**
     * 麦位头像点击
     */
    @Override
    public void seatClick(SeatClickBean clickBean) {
        View view = clickBean.getView();
        int fid = clickBean.getFid();
        int uid = clickBean.getUid();
        boolean isHost = clickBean.isHost(); //是主持位
        boolean isBoss = clickBean.isBoss(); //是点歌位
        boolean isMystery = clickBean.isMysteryMan(); //是否是神秘人
        // Host seats send type 1 and all other seats send type 2. This value reaches the server
        // only through JoinTeamBean.
        final int type = isHost ? 1 : 2;
        // A positive uid means the seat is occupied, so an info popup is shown. Otherwise the
        // click is treated as a request to take the empty seat.
        if (uid > 0) {
            int position = clickBean.getPosition();
            // In type 25 a fleet seat opens the info view before the own-seat check, so even the
            // user's own fleet seat lands here.
            if (mTypeID == 25) {
                if (fid > 0) {
                    ApmDotHelper.dotUserPath("聊天室模块", "点击主持嘉宾麦位头像，麦位用户uid = " + uid);
                    mView.showInfoView(uid, false, false, 0, fid, position, -1);
                    return;
                }
            }
            if (uid == mCurrentUid) {
                ApmDotHelper.dotUserPath("聊天室模块", "点击了自己的麦位头像");
                mView.showUnderWheatView(fid, uid, isHost, position);
                return;
            }
            // A fid of -1 marks a seat outside any fleet, a positive fid marks a fleet seat, and
            // -2 marks the slot that creates a fleet.
            if (-1 == fid) {//非车队
                if ((33 == mTypeID || 37 == mTypeID) && isMystery) {
                    ChatUserInfo userBean = new ChatUserInfo();
                    userBean.setFace(1);
                    userBean.setNickname("神秘人");
                    userBean.setUid(uid);
                    mView.showItemMysteryUserInfo(userBean);
                } else {
                    if (RoomConditionUtils.isChorusRoom(mTypeID)) {
                        // In chorus rooms positions 0–3 are singer seats and get a flag of true
                        // with mode 2. Song-order positions get false with mode 0; position 5, for
                        // example, gives false and 0.
                        mView.showInfoView(uid, isHost(), position < 4, position < 4 ? 2 : 0, -1, position, -1);
                    } else {
                        boolean isShowT = true;
                        if (RoomConditionUtils.isSquareSmallRoom(mLive)) {
                            isShowT = clickBean.isCanShwoT();
                        }
                        mView.showInfoView(uid, isHost(), isShowT, 2, -1, position, -1);
                    }
                }
            } else {//车队点击弹框
                // Within the fleet branch, the third argument is true only for a host viewer or
                // for a viewer in the same fleet as the clicked seat.
                if (!isHost()) {
                    if (getCurrFid() > 0) {//已经在车队
                        if (getCurrFid() == fid) {//同一车队
                            mView.showInfoView(uid, isHost(), true, 1, -1, position, -1);
                        } else {
                            mView.showInfoView(uid, isHost(), false, 1, -1, position, -1);
                        }
                    } else {
                        mView.showInfoView(uid, isHost(), false, 1, -1, position, -1);
                    }
                } else {
                    mView.showInfoView(uid, isHost(), true, 1, -1, position, -1);
                }
            }
            if (fid > 0) {
                ApmDotHelper.dotUserPath("聊天室模块", "点击车队麦位头像，车队用户uid = " + uid);
            } else {
                ApmDotHelper.dotUserPath("聊天室模块", "点击主持嘉宾麦位头像，麦位用户uid = " + uid);
            }
            return;
        }
        if (fid > 0) {//已经开了车队，麦位为空
            ApmDotHelper.dotUserPath("聊天室模块", "点击车队麦位头像，麦位为空");
        } else {//没开车队，麦位为空
            ApmDotHelper.dotUserPath("聊天室模块", "点击主持嘉宾麦位头像，麦位为空");
        }
        //游戏中不能上主持位或嘉宾位
        if (mTypeID == 5) {
            // The in-game check applies only to type 5 rooms with live 17 or 18. It blocks taking
            // any empty seat while the user's uid is in the web game list.
            if (mLive == 17 || mLive == 18) {
                List<Integer> gameUids = WebViewManager.getInstance().getAllWebGameUid();
                if (gameUids != null && gameUids.size() > 0 && gameUids.contains(mCurrentUid)) {
                    if (isHost) {
                        BaseToastUtils.getInstance().showToast("您正在游戏中,无法上主持位");
                    } else {
                        BaseToastUtils.getInstance().showToast("您正在游戏中,无法上嘉宾位");
                    }
                    return;
                }
            }
        }

        //点歌台不弹窗
        if (RoomConditionUtils.isChorusRoom(mTypeID) && clickBean.getPosition() > 3) {
            // Chorus positions above 3 are the song-order desk, and clicking one when it is empty
            // does nothing.
            return;
        }

        //巡查员不许上麦逻辑
        if (ifSpeAdminUser(mCurrentUid) || ifAdminUser(mCurrentUid)) {
            // Patrol and admin accounts may take a seat only when they are also operator accounts.
            if (!ifOperateUser()) {//不是操作号就不能上麦
                BaseToastUtils.getInstance().showToast("巡查号不可以上麦");
                return;
            }
        }

        // Types 41, 42, 57 and 58 skip the fleet and host flow and are handled by the two branches
        // at the end.
        if (mTypeID != 41 && mTypeID != 42 && mTypeID != 57 && mTypeID != 58) {
            int currFid = getCurrFid();
            if (currFid > 0 && fid > 0 && currFid == fid) {
                // Clicking an empty seat in one's own fleet only opens an invite, and only for the
                // team leader when invites are on.
                if (ifTeamLeader() && mView.getSeatView().getInvite() == 1) {
                    new BaseInvitePop(view.getContext(), mCid, currFid, 0);
                    return;
                }
            } else {
                // Because of short-circuit evaluation, the room details data is read here only in
                // type 5 new-fleet mode.
                if (mTypeID == 5 && mView.getSeatView().isNewFleetMode()
                        && mWebRoomDetailsBean.getData().getGame_type() == 0
                        && mView.getSeatView().getFleetTeamInvite() == 1 && isHost()
                        && mWebRoomDetailsBean.getData().getFleet_type() == 1) {
                    new BaseInvitePop(view.getContext(), mCid, 0, 0);
                    return;
                }
                // Within host seats the checks run in a fixed order: fleet seat, then create-fleet
                // slot, then hall captain, then already in a fleet, then onHost.
                if (isHost) {
                    if (fid > 0) {
                        if (currFid > 0) {
                            BaseToastUtils.getInstance().showToast("您已在其他车队");
                            return;
                        }
                        if (isHost()) {
                            BaseToastUtils.getInstance().showToast("您已经在主持位");
                            return;
                        }
                        if (!isLeader() && mView.getState().getVip4CreateTeamFlag()) {
                            BaseToastUtils.getInstance().showToast("vip4级以上才可以上队长位哦");
                            return;
                        }
                        JoinTeamBean bean = new JoinTeamBean(mCid, fid, mCurrentUid, 0, type);
                        EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", bean));
                        return;
                    }
                    if (fid == -2) {
                        creatItemTeam();
                        return;
                    }
                    // A hall captain in a type 5, live 18 room goes straight up through "setwheat"
                    // rather than the normal onHost path.
                    if (mTypeID == 5 && mLive == 18 && mWebRoomDetailsBean.getData().isHallCaptain()) {
                        TeacherUpMikeBean bean = new TeacherUpMikeBean(mCurrentUid, 2, mCid, 0);
                        bean.setTypeid(mTypeID);
                        EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", bean));
                        return;
                    }
                    if (currFid > 0) {
                        BaseToastUtils.getInstance().showToast("您已在其他车队");
                        return;
                    }
                    onHost(uid, true);
                    return;
                }
                if (fid > 0) {
                    if (currFid > 0) {
                        BaseToastUtils.getInstance().showToast("您已在其他车队");
                        return;
                    }
                    if (isHost()) {
                        BaseToastUtils.getInstance().showToast("您已经在主持位");
                        return;
                    }
                    if (mTypeID == 27) {
                        // Type 27 fleets also send the current team seat count with the join
                        // request.
                        JoinTeamBean bean = new JoinTeamBean(mCid, fid, mCurrentUid, 0, type, 1,
                                mView.getSeatView().getCurrentTeamSeatNum());
                        EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", bean));
                        return;
                    }
                    JoinTeamBean bean = new JoinTeamBean(mCid, fid, mCurrentUid, 0, type);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", bean));
                    return;
                }
                if (fid == -2) {
                    creatItemTeam();
                    return;
                }
                // A missing host (uid -1) blocks guest seats, except in live 13 and 25.
                if (mView.getHostUid() == -1 && 13 != mLive && 25 != mLive) {
                    BaseToastUtils.getInstance().showToast("暂无主持人");
                    return;
                }
                if (isHost() && 13 != mLive) {
                    BaseToastUtils.getInstance().showToast("您已经在主持位");
                    return;
                }
                if (mView.getState() != null) {
                    if (mView.getState().isRadio()) {//守护开通
                        clickShouhu(view);
                        return;
                    }
                    if (!mView.getState().canUpWeat()) {
                        BaseToastUtils.getInstance().showToast("活动厅不能申请上麦");
                        return;
                    }
                    if (isBoss) {//点歌
                        if (mTypeID == 28) {
                            BaseToastUtils.getInstance().showToast("暂无用户");
                            return;
                        }
                        clickOrder();
                        return;
                    }

                    //在嘉宾位占位无法再上麦
                    if (mView.isWeat(mCurrentUid)) {
                        if (60 == mTypeID && mView.getSeatView() != null) {
                            mView.getSeatView().showGameInvitePop();
                            return;
                        }
                        BaseToastUtils.getInstance().showToast(mTypeID == 5 ? "您已在麦位～" : "您当前已经在其他嘉宾位");
                        return;
                    }

                    if (mView.getState() != null) {
                        // These options are tried in order and only the first that matches runs.
                        // If none match, the click does nothing.
                        if (mView.getState().directToWaiter() || (mLive == 25 && getWebRoomDetailsBean().getData().getGroudType() != 0)) {
                            //点击后直接上麦
                            waiterDirectToWheat(3);
                            return;
                        } else if (mTypeID == 38 && (clickBean.getPosition() == 0 || clickBean.getPosition() == 1)) {
                            waiterDirectToWheat(clickBean.getPosition());
                            return;
                        } else if (ifForceSetWheatPri()) {
                            eventForceSetWheatPri();
                            return;
                        } else if (mView.ifAllowUpMikeBtnStatu()) {
                            doJoinHostOther();
                            mView.startUpMikeTime();
                            return;
                        }
                    }
                }
            }
        } else if (isHost) {
            // For these types, a host seat is taken only when it is not a fleet seat and not the
            // create-fleet slot.
            if (fid < 0 && fid != -2) {
                if (getCurrFid() > 0) {
                    BaseToastUtils.getInstance().showToast("您已在其他车队");
                    return;
                }
                onHost(uid, true);
                return;
            }
        } else if (mView.getState() != null && !mView.getState().isRadio() && mView.getState() != null) {
            // Type 41 fills positions 3–4 and type 42 fills positions 3–7 directly. Type 57 fills
            // any position, and type 58 fills any position except 2.
            if (mTypeID == 41 && (clickBean.getPosition() == 3 || clickBean.getPosition() == 4)) {
                waiterDirectToWheat(clickBean.getPosition());
                return;
            } else if (mTypeID == 42 && clickBean.getPosition() >= 3 && clickBean.getPosition() <= 7) {
                waiterDirectToWheat(clickBean.getPosition());
                return;
            } else if (mTypeID == 57 || (mTypeID == 58 && clickBean.getPosition() != 2)) {
                waiterDirectToWheat(clickBean.getPosition());
            } else if (mView.ifAllowUpMikeBtnStatu()) {
                doJoinHostOther();
                mView.startUpMikeTime();
                return;
            }
        }
    }
}
