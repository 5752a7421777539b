/*
 * Routes a request to enter a game room, carried in a JoinCocosRoomBean, through several gates and
 * then into either a Unity screen or a web game screen. routerToCocosAppActivityFromRoom may first
 * ask NetUtils whether games are allowed for the current channel. canJoinGame then deals with an
 * active meeting, the cases that skip verification, and real-name verification through
 * checkVerified. goToGame leaves the chat room and picks the Unity or H5 path. Verification state
 * is cached under the MMKV key "game_user_verified", which both check methods read and write, so
 * once it is set later calls skip the network request.
 */
package com.brarofen.hub;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brarofen.android.base.AppManager;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.Md5Util;
import com.brarofen.android.uitl.leyuan.LyConfigUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.android.widget.dialogfragment.UserVerifiedDialogFragment;
import com.brarofen.chatroom.bean.CheckUserVerified;
import com.brarofen.chatroom.bean.JoinCocosRoomBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.mmkv.MmkvCocosUtils;
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey;
import com.brarofen.chatroom.pop.common.DoubleConfirmPop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity;
import com.brarofen.chatroom.utils.GameLoadingDownloadWorker;
import com.brarofen.chatroom.utils.NetUtils;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.im.meeting.helper.MeetingHelperKt;
import com.brarofen.unity.UnityRoomMainHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ChatRoomRouter {
    /**
     * Enter sources in this list skip verification in canJoinGame and also count as valid table
     * info in userH5Method; List.contains matches them exactly, so case and spelling must agree.
     */
    private static String[] unCheckFilter = {"Home", "LeYuanSplash", "LeYaunHomeShop"};

    /**
     * Callback run once verification passes; it runs synchronously on the caller's thread when the
     * cached flag is already true, and on the main thread when the server has to be asked.
     */
    public interface CheckVerifiedInter {
        void verifiedSuccess();
    }

    /**
     * A null bean is ignored. The channel re-check runs only when all three conditions hold: the
     * game id is not 90000, the channel code is "5007", and the stored marker string differs from
     * the current version name. In every other case the flow goes straight to canJoinGame.
     */
    public static void routerToCocosAppActivityFromRoom(JoinCocosRoomBean joinInRoomBean) {
        if (joinInRoomBean == null) return;
        LyConfigUtils.isGuideModul = false;
        // 渠道号
        String umChannelCode = AppUtil.getUMChannelCode();
        if (
                90000 != joinInRoomBean.getGameId() &&
                        "5007".equals(umChannelCode) &&  // 小米渠道
                        !MmkvDataUtils.getInstance().readString("xiaomi_app_checked").equals(AppUtil.getVersionName())  // 每个安装包一次
        ) {
            // NetUtils decides asynchronously, and only its canJoin answer continues into
            // canJoinGame.
            NetUtils.reCheckMiGameState(new NetUtils.CheckMiState() {
                @Override
                public void canJoin() {
                    canJoinGame(joinInRoomBean);
                }

                @Override
                public void cantJoin() {
                    // On refusal the pending loading dialog is dismissed so the user is not left
                    // waiting, and a toast is shown instead of entering.
                    CommonDialog.cancelDialog();
                    BaseToastUtils.getInstance().showToast("\u8be5\u529f\u80fd\u5df2\u5173\u95ed");
                    // 再触发查询
                    NetUtils.checkMi();
                }
            });
        } else {
            canJoinGame(joinInRoomBean);
        }
    }

    /*
     * 是否可进入游戏
     * */
    public static void canJoinGame(JoinCocosRoomBean joinInRoomBean) {
        // 判断是否在会议 在会议弹窗
        if (MmkvDataUtils.getInstance().readBoolean("isOpen_meeting", true)
                && MeetingHelperKt.inMeeting()) {
            // This gate runs first and applies only when the "isOpen_meeting" setting (default
            // true) is on and a meeting is active. The left button does nothing, so cancelling
            // leaves the user in the meeting. Confirming hangs up and then always goes through
            // checkVerified, even when the bean or its enter source would otherwise skip
            // verification.
            MeetingHelperKt.doubleCheckPop("\u8fdb\u5165\u6e38\u620f\u540e\uff0c\u5f53\u524d\u4f1a\u8bae\u5c06\u6302\u65ad", new DoubleConfirmPop.DoubleConfirmBack() {
                @Override
                public void clickLeft() {

                }

                @Override
                public void clickRight() {
                    // 挂断会议
                    MeetingHelperKt.closeMeeting();
                    checkVerified(() -> {
                        goToGame(joinInRoomBean);
                    });
                }
            });
            return;
        }
        // Beans flagged to ignore authentication, or whose enter source is in unCheckFilter, go
        // straight to the game; every other entry waits on checkVerified.
        if (joinInRoomBean.isIgnoreAuthrntication()) {
            goToGame(joinInRoomBean);
            return;
        }
        if (!TextUtils.isEmpty(joinInRoomBean.getEnterSource()) && Arrays.asList(unCheckFilter).contains(joinInRoomBean.getEnterSource())) {
            goToGame(joinInRoomBean);
            return;
        }

        checkVerified(() -> {
            goToGame(joinInRoomBean);
        });


    }


    /**
     * Exits the chat room and stores the version type id before either path runs. is_u3d == 1 or
     * game id 1 selects Unity, and any other bean takes the web path; for example, is_u3d 0 with
     * gameId 1 still opens Unity.
     */
    public static void goToGame(JoinCocosRoomBean joinInRoomBean) {
        // 进入游戏前退出聊天室
        ARouterUtil.navigationChatRoomService().exitChatRoom();
        MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_GAME_VER_TYPE_ID, joinInRoomBean.getVerTypeid());
        if (joinInRoomBean.is_u3d == 1 || joinInRoomBean.getGameId() == 1) {
            userUnityMethod(joinInRoomBean);
        } else {
            userH5Method(joinInRoomBean);
        }
    }


    private static void userUnityMethod(JoinCocosRoomBean joinInRoomBean) {

        // Broadcasts tag 5060 on the default EventBus, then restores the volume and closes
        // CommonChatRoomActivity. Exceptions from those two steps are swallowed so the launch
        // still continues.
        BaseEvenTagBean tagBean = new BaseEvenTagBean(5060);
        EventBus.getDefault().post(tagBean);
        try {
            AudioHelper.getInstance().adjustVolumeToInitialValue("\u58f0\u7f51", 100);// 还原音量
            AppManager.getAppManager().killActivity(CommonChatRoomActivity.class);
        } catch (Exception e) {
        }

        // startUnityActivity takes no arguments, so these values written to MmkvCocosUtils are how
        // this method hands the room over; they must be written before the activity starts.
        MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_GAME_ID, joinInRoomBean.getGameId());
        MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_LAST_GAME_ROOM_FID, joinInRoomBean.getFid());
        MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_LAST_GAME_ROOM_CID, joinInRoomBean.getCid());
        MmkvCocosUtils.getInstance().writeString(MmkvCocosKey.COCOSKEY_LAST_GAME_ROOM_ICON, joinInRoomBean.getGameIcon());
        MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_ROOM_TYPE, joinInRoomBean.getRoomType());
        MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_FOLLOW_UID, joinInRoomBean.getFollowUid());
        MmkvCocosUtils.getInstance().writeString(MmkvCocosKey.COCOSKEY_ACTION, joinInRoomBean.getAction());
        MmkvCocosUtils.getInstance().writeString(MmkvCocosKey.COCOSKEY_ROOM_AREA, joinInRoomBean.getGameArea());
        MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_ENTRANCE_TYPE, joinInRoomBean.getEntrance_type());
        MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_GAME_PCID, joinInRoomBean.pcid);

        // Resolved before launch so that LOAD_THEME_IMG_PATH is set, possibly to an empty string,
        // by the time the Unity screen opens.
        handleGameThemeLoading(joinInRoomBean.loadThemeId, joinInRoomBean.loadThemeUrl, joinInRoomBean.loadThemeMd5);

        // Stored only when the parameter is non-null and serialises to non-empty JSON. The value
        // written is its toString() result, not that JSON.
        if (joinInRoomBean.getTransPara() != null && GsonUtil.getGson() != null && !TextUtils.isEmpty(GsonUtil.getGson().toJson(joinInRoomBean.getTransPara()))) {
            MmkvCocosUtils.getInstance().writeString(MmkvCocosKey.COCOSKEY_TRANSPARA, joinInRoomBean.getTransPara().toString());
        }
        // 进入u3d页面
        UnityRoomMainHelper.startUnityActivity();
    }

    /**
     * Records the theme id, then sets the image path. A positive id reuses the file
     * wolf_loading_file/<md5> in the app's downloads directory if it exists, is non-empty and its
     * computed MD5 matches; its absolute path is then stored. Otherwise the path is cleared and,
     * when both the URL and the MD5 are present, a background download is queued. An id of zero or
     * below just clears the path. For example, id 3 with a cached file whose hash differs gives
     * path "" plus a queued download.
     */
    private static void handleGameThemeLoading(int loadThemeId, String loadThemeUrl, String loadThemeMd5) {
        MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.LOAD_THEME_ID, loadThemeId);
        if (loadThemeId > 0) {
            File loadFile = AppContext.mAppContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            File downloadFile = new File(loadFile, "wolf_loading_file" + File.separator + loadThemeMd5);
            if (TextUtils.isEmpty(loadThemeMd5) || !downloadFile.exists() || downloadFile.length() <= 0 || !loadThemeMd5.equals(Md5Util.file32bitMd5(downloadFile.getAbsolutePath()))) {
                MmkvCocosUtils.getInstance().writeString(MmkvCocosKey.LOAD_THEME_IMG_PATH, "");
                if (!TextUtils.isEmpty(loadThemeUrl) && !TextUtils.isEmpty(loadThemeMd5)) {
                    Data imageDate = new Data.Builder()
                            .putString("IMAGE_URL", loadThemeUrl)
                            .putString("IMAGE_FILE_MD5", loadThemeMd5)
                            .build();
                    // The worker gets the URL and MD5 under IMAGE_URL and IMAGE_FILE_MD5, runs
                    // only while a network is connected, and retries with linear backoff from 10
                    // seconds. enqueue is not unique, so each entry that finds no valid file
                    // queues another request.
                    OneTimeWorkRequest loginImageWork = new OneTimeWorkRequest.Builder(GameLoadingDownloadWorker.class)
                            .setInputData(imageDate)
                            .setConstraints(new Constraints.Builder()
                                    .setRequiredNetworkType(NetworkType.CONNECTED)
                                    .build())
                            .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                            .build();

                    WorkManager.getInstance(AppContext.mAppContext).enqueue(loginImageWork);
                }
            } else {
                String loadingPath = downloadFile.getAbsolutePath();
                MmkvCocosUtils.getInstance().writeString(MmkvCocosKey.LOAD_THEME_IMG_PATH, loadingPath);
            }
        } else {
            MmkvCocosUtils.getInstance().writeString(MmkvCocosKey.LOAD_THEME_IMG_PATH, "");
        }
    }

    /**
     * Requires either an enter source in the filter, or a positive fid, a positive room type, or a
     * non-empty game area; otherwise only an error toast appears. A GameWebActivity already on top
     * is finished first so a fresh one opens with this bean. The chat room activity is closed
     * after navigation, and any exception is printed and dropped.
     */
    private static void userH5Method(JoinCocosRoomBean joinInRoomBean) {
        if ((!TextUtils.isEmpty(joinInRoomBean.getEnterSource()) && Arrays.asList(unCheckFilter).contains(joinInRoomBean.getEnterSource())) || joinInRoomBean.getFid() > 0 || joinInRoomBean.getRoomType() > 0 || !TextUtils.isEmpty(joinInRoomBean.getGameArea())) {
            try {
                if (AppManager.getAppManager().getTopActivity() != null && "GameWebActivity".equals(AppManager.getAppManager().getTopActivity().getClass().getSimpleName())) {
                    AppManager.getAppManager().getTopActivity().finish();
                }
                ARouter.getInstance().build("/common_chat_room/game_web_activity").withSerializable("joinInRoomBean", joinInRoomBean).navigation();
                AppManager.getAppManager().killActivity(CommonChatRoomActivity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            BaseToastUtils.getInstance().showToast("\u6e38\u620f\u684c\u4fe1\u606f\u5f02\u5e38");
        }
    }

    /**
     * Opens the meeting screen through ARouter, passing the three arguments as extras under their
     * own names.
     */
    public static void routerToMeetingActivity(String meeting_id, String group_id, boolean join_first) {
        ARouter.getInstance().build("/common_chat_room/meeting_activity")
                .withString("group_id", group_id)
                .withString("meeting_id", meeting_id)
                .withBoolean("join_first", join_first).navigation();
    }

    /**
     * A cached true flag calls back at once with no request. Otherwise the server is asked on the
     * io scheduler and the answer is handled on the main thread. Error -1006 dismisses the loading
     * dialog and shows the verification dialog on the top activity if it is still alive; only a
     * successful verification there calls back and caches the flag. Any other error code counts as
     * verified and is cached. A request failure dismisses the dialog and shows a toast without
     * calling back.
     */
    public static void checkVerified(CheckVerifiedInter checkVerifiedInter) {

        boolean localVerified = MmkvDataUtils.getInstance().readBoolean("game_user_verified", false);
        if (localVerified) {
            if (checkVerifiedInter != null) {
                checkVerifiedInter.verifiedSuccess();
            }
            return;
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).checkUserVerified()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<CheckUserVerified>() {
                    @Override
                    public void onNext(CheckUserVerified checkUserVerified) {
                        super.onNext(checkUserVerified);
                        if (checkUserVerified.getError() == -1006) {
                            CommonDialog.cancelDialog();
                            Activity activity = AppManager.getAppManager().getTopActivity();
                            // With no top activity, or one that is finishing, nothing further
                            // happens and the callback never runs.
                            if (activity != null && !activity.isFinishing()) {
                                new UserVerifiedDialogFragment(activity, true, hasVerified -> {
                                    if (hasVerified) {
                                        if (checkVerifiedInter != null) {
                                            checkVerifiedInter.verifiedSuccess();
                                        }
                                        MmkvDataUtils.getInstance().writeBoolean("game_user_verified", true);
                                    }
                                }).showDialog("userVerifiedDialogFragment");
                            }
                        } else {
                            if (checkVerifiedInter != null) {
                                checkVerifiedInter.verifiedSuccess();
                            }
                            MmkvDataUtils.getInstance().writeBoolean("game_user_verified", true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("\u8fdb\u5165\u6e38\u620f\u5931\u8d25");
                    }
                });
    }

    // 供H5 JS调用：弹窗认证成功后只记录状态，不回调
    public static void checkVerifiedInH5JS(CheckVerifiedInter checkVerifiedInter) {

        // Matches checkVerified in the cached path, in the non-(-1006) path and on failure, so the
        // page is called back only when the user is already verified or the server does not return
        // -1006.
        boolean localVerified = MmkvDataUtils.getInstance().readBoolean("game_user_verified", false);
        if (localVerified) {
            if (checkVerifiedInter != null) {
                checkVerifiedInter.verifiedSuccess();
            }
            return;
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).checkUserVerified()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<CheckUserVerified>() {
                    @Override
                    public void onNext(CheckUserVerified checkUserVerified) {
                        super.onNext(checkUserVerified);
                        if (checkUserVerified.getError() == -1006) {
                            CommonDialog.cancelDialog();
                            Activity activity = AppManager.getAppManager().getTopActivity();
                            if (activity != null && !activity.isFinishing()) {
                                new UserVerifiedDialogFragment(activity, true, hasVerified -> {
                                    if (hasVerified) {
                                        // Caching the flag here means the page's next call returns
                                        // through the cached path above and gets its callback.
                                        MmkvDataUtils.getInstance().writeBoolean("game_user_verified", true);
                                    }
                                }).showDialog("userVerifiedDialogFragment");
                            }
                        } else {
                            if (checkVerifiedInter != null) {
                                checkVerifiedInter.verifiedSuccess();
                            }
                            MmkvDataUtils.getInstance().writeBoolean("game_user_verified", true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("\u8fdb\u5165\u6e38\u620f\u5931\u8d25");
                    }
                });
    }

}
