package com.brarofen.nim.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.ThreadUtils;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;
import com.brarofen.commonservice.im.IMService;
import com.brarofen.commonservice.im.bean.ComInviteMsg;
import com.brarofen.commonservice.im.callback.BaseChatContactListPopDissInter;
import com.brarofen.nim.activity.NimArticleActivity;
import com.brarofen.nim.activity.NimLyArticleActivity;
import com.brarofen.nim.activity.P2PMessageActivity;
import com.brarofen.nim.activity.TxcImChatActivity;
import com.brarofen.nim.bean.CaptainNewcomerTaskRemindBean;
import com.brarofen.nim.bean.ImEvenTagBean;
import com.brarofen.nim.bean.LoginBean;
import com.brarofen.nim.bean.NimRemarkBeans;
import com.brarofen.nim.constant.ImConstants;
import com.brarofen.nim.custommsg.extension.CaptainNewcomerTaskRemindAttachment;
import com.brarofen.nim.custommsg.extension.KnighthoodUpgradeAttachment;
import com.brarofen.nim.demo.config.DemoCache;
import com.brarofen.nim.demo.event.OnlineStateEventManager;
import com.brarofen.nim.demo.event.PushUserPreferences;
import com.brarofen.nim.demo.login.LogoutHelper;
import com.brarofen.nim.demo.main.reminder.ReminderItem;
import com.brarofen.nim.demo.main.reminder.ReminderManager;
import com.brarofen.nim.demo.session.SessionHelper;
import com.brarofen.nim.fragment.HomeNimSessionFragment;
import com.brarofen.nim.fragment.LYNimSessionFragment;
import com.brarofen.nim.fragment.RecentContactsBottomSheetDialog;
import com.brarofen.nim.fragment.TXCNimSessionFragment;
import com.brarofen.nim.fragment.wolfapp.WolfNimSessionFragment;
import com.brarofen.nim.gift.pop.BaseHomeH5Pop;
import com.brarofen.nim.gift.pop.CaptainNewcomerTaskRemindPop;
import com.brarofen.nim.mmkv.MmkvImUtils;
import com.brarofen.nim.mmkv.key.MmkvImKey;
import com.brarofen.nim.pop.BaseChatContactListPop;
import com.brarofen.nim.pop.RecentContactChatPopup;
import com.brarofen.nim.qiyukf.DianQiYuConfigOptions;
import com.brarofen.nim.qiyukf.QiYuKfManager;
import com.brarofen.nim.search.SearchSessionActivity;
import com.brarofen.nim.ui.friend.LyRecentFriendFragment;
import com.brarofen.nim.ui.team.TeamMessageActivity;
import com.brarofen.nim.uikit.NimUIKit;
import com.brarofen.nim.uikit.common.ui.dialog.DialogMaker;
import com.brarofen.nim.uikit.common.ui.drop.DropManager;
import com.brarofen.nim.uikit.common.util.sys.TimeUtil;
import com.brarofen.nim.uikit.plugin.LoginSyncDataStatusObserver;
import com.brarofen.nim.uikit.recent.ImHelperExtKt;
import com.brarofen.nim.utils.CommonImFloatPopManger;
import com.brarofen.nim.utils.ModelImUtils;
import com.brarofen.nim.utils.NimHelper;
import com.brarofen.nim.utils.NimUserRemarkHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class ImExportInterImpl implements IMService, ReminderManager.UnreadNumChangedCallback {
    private Context mContext;
    private OnNimUnreadNumChangedCallBack onNimUnreadNumChangedCallBack;
    private OnNimUnreadNumChangedRoomCallBack onNimUnreadNumChangedRoomCallBack;
    private BaseChatContactListPop baseChatContactListPop;
    private CaptainNewcomerTaskRemindPop captainNewcomerTaskRemindPop;
    private com.qiyukf.unicorn.api.UnreadCountChangeListener listener;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public Fragment obtainHomeNimSessionFragment() {
        return new HomeNimSessionFragment();
    }

    @Override
    public Fragment obtainLYNimSessionFragment() {
        return new LYNimSessionFragment();
    }

    @Override
    public Fragment obtainWolfNimSessionFragment() {
        return new WolfNimSessionFragment(false);
    }

    @Override
    public Fragment obtainWolfNimSessionFragmentDelay() {
        return new WolfNimSessionFragment(true);
    }

    @Override
    public Fragment obtainTXCNimSessionFragment() {
        return new TXCNimSessionFragment();
    }

    @Override
    public void startP2PMessageActivity(boolean ifFromTraining, String account) {
        startP2PMessageActivity(ifFromTraining, -1, account);
    }

    @Override
    public void startP2PMessageActivity(boolean ifFromTraining, int flags, String account) {
        Intent in;
        if (ImConstants.SYSTEM_NOTICE_ACCOUNT.equals(account)) {
            if (ModelImUtils.isLeYuan()) {
                in = new Intent(mContext, NimLyArticleActivity.class);
            } else {
                in = new Intent(mContext, NimArticleActivity.class);
            }
        } else {
            in = new Intent(mContext, P2PMessageActivity.class);
            in.putExtra("ifFromTraining", ifFromTraining);
            in.putExtra("account", account);
        }
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (flags > 0) {
            in.addFlags(flags);
        }
        mContext.startActivity(in);
    }

    @Override
    public void startP2PMessageActivity(boolean ifFromTraining, String account, int source) {
        Intent in;
        if (ImConstants.SYSTEM_NOTICE_ACCOUNT.equals(account)) {
            if (ModelImUtils.isLeYuan()) {
                in = new Intent(mContext, NimLyArticleActivity.class);
            } else {
                in = new Intent(mContext, NimArticleActivity.class);
            }
        } else {
            in = new Intent(mContext, P2PMessageActivity.class);
            in.putExtra("ifFromTraining", ifFromTraining);
            in.putExtra("entranceType", source);
            in.putExtra("account", account);
        }
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(in);
    }

    @Override
    public void startTeamMessageActivity(int flag, String account) {
        Intent in = new Intent(mContext, TeamMessageActivity.class);
        in.putExtra("account", account);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (flag > 0) {
            in.addFlags(flag);
        }
        mContext.startActivity(in);
    }

    @Override
    public void initNim(Application application, boolean isDebug) {
        NimHelper.initNim(application, false, isDebug);
    }

    @Override
    public void moduleImLogin(OnImLoginCallBack onImLoginCallBack) {
        loginNetease(onImLoginCallBack);
    }

    private void afterLoginSuccess(OnImLoginCallBack onImLoginCallBack) {
        if (onImLoginCallBack != null) {
            onImLoginCallBack.loginSuccess();
        }
        registerObservers(true, onImLoginCallBack);
        initNotificationConfig();
    }

    @Override
    public void unRegisterObserver() {
        registerObservers(false, null);
    }

    private void loginNetease(OnImLoginCallBack onImLoginCallBack) {
        BrarofenImService imSevice = CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class);
        imSevice.loginNetease("json").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<LoginBean>() {
            @Override
            public void onNext(LoginBean loginBean) {
                super.onNext(loginBean);
                if (loginBean != null && loginBean.error == 0) {
                    try {
                        loginIm(loginBean, onImLoginCallBack);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ApmDotHelper.dotUserPath("私聊模块", "IM登录接口获取失败");
                    reloginIm(onImLoginCallBack);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ApmDotHelper.dotUserPath("私聊模块", "IM登录接口出错");
                reloginIm(onImLoginCallBack);
            }
        });

    }

    private int imLoginTimes = 0;

    private void loginIm(LoginBean loginBean, OnImLoginCallBack onImLoginCallBack) {
        ApmDotHelper.dotUserPath("私聊模块", "IM登录接口获取成功");
        NIMClient.getService(AuthServiceObserver.class).observeLoginSyncDataStatus(new Observer<LoginSyncStatus>() {
            @Override
            public void onEvent(LoginSyncStatus loginSyncStatus) {
                if (loginSyncStatus == LoginSyncStatus.SYNC_COMPLETED) {
                    ImEvenTagBean tagBean = new ImEvenTagBean();
                    tagBean.setMessageStr("im_contacts_update");
                    EventBus.getDefault().post(tagBean);
                    ApmDotHelper.dotUserPath("私聊模块", "IM登录成功后，数据同步成功");
                }
            }
        }, true);
        LoginInfo info = new LoginInfo(loginBean.accid + "", loginBean.token, loginBean.appkey);
        NimUIKit.login(info, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                ApmDotHelper.dotUserPath("私聊模块", "IM登录成功");
                DemoCache.setAccount(loginBean.accid + "");
                saveLoginInfo(loginBean.accid + "", loginBean.token);
                afterLoginSuccess(onImLoginCallBack);
            }

            @Override
            public void onFailed(int code) {
                if (onImLoginCallBack != null) {
                    onImLoginCallBack.loginError(code, "NimUIKit login 失败");
                }
                ApmDotHelper.dotUserPath("私聊模块", "IM登录失败，code = " + code);
            }

            @Override
            public void onException(Throwable exception) {
                if (onImLoginCallBack != null) {
                    onImLoginCallBack.loginError(-1, "NimUIKit login 异常");
                }
                ApmDotHelper.dotUserPath("私聊模块", "IM登录异常，message = " + exception.getMessage());
            }
        });

    }

    private void getRemarkList() {
        BrarofenImService imSevice = CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class);
        imSevice.getRemarkList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<NimRemarkBeans>() {
            @Override
            public void onNext(NimRemarkBeans nimRemarkBeans) {
                super.onNext(nimRemarkBeans);
                if (nimRemarkBeans != null && nimRemarkBeans.getError() == 0) {
                    try {
                        NimUserRemarkHelper.getInstance().initData(nimRemarkBeans.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                NimUserRemarkHelper.getInstance().clear();
            }
        });
    }

    private void reloginIm(OnImLoginCallBack onImLoginCallBack) {
        LogoutHelper.logout();
        saveLoginInfo("", "");
        if (imLoginTimes > 3) {
            Log.e("shellray", "moduleImLogin loginNetease  reloginIm im login 重试超时");
            if (onImLoginCallBack != null) {
                onImLoginCallBack.loginError(-1, "im login 重试超时");
            }
        } else {
            Log.e("shellray", "moduleImLogin loginNetease  reloginIm 继续重连");
            imLoginTimes++;
            moduleImLogin(onImLoginCallBack);
        }
    }

    private void registerObservers(boolean register, OnImLoginCallBack onImLoginCallBack) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(code -> {
            if (code.wontAutoLogin()) {
                if (register) {
                    if (code == StatusCode.KICKOUT) {
                        saveLoginInfo("", "");
                        ImEvenTagBean tagBean = new ImEvenTagBean();
                        tagBean.setMessageStr("im_kickout");
                        EventBus.getDefault().post(tagBean);
                        OnlineStateEventManager.onlineStatus = code.getValue();
                        ApmDotHelper.dotUserPath("私聊模块", "IM被其他端踢掉");
                    } else {
                        reloginIm(onImLoginCallBack);
                        OnlineStateEventManager.onlineStatus = -1;
                    }
                }

            } else {
                if (code == StatusCode.LOGINED) {
                    OnlineStateEventManager.onlineStatus = -1;
                    ImEvenTagBean tagBean = new ImEvenTagBean();
                    tagBean.setMessageStr("im_login");
                    EventBus.getDefault().post(tagBean);
                    ApmDotHelper.dotUserPath("私聊模块", "IM重新登录成功");
                }
            }
        }, register);
        if (register) {
            ReminderManager.getInstance().registerUnreadNumChangedCallback(this);
        } else {
            ReminderManager.getInstance().unregisterUnreadNumChangedCallback(this);
        }
    }

    private void initNotificationConfig() {
        StatusBarNotificationConfig config = PushUserPreferences.getStatusConfig();
        if (config == null) {
            config = DemoCache.getNotificationConfig();
            PushUserPreferences.setStatusConfig(config);
        }
        // apply
        NIMClient.updateStatusBarNotificationConfig(config);
        getRemarkList();
    }

    public void initImUnReadNum() {
        ThreadUtils.runOnSubThread(() -> {
            int imCount = NIMClient.getService(MsgService.class).getTotalUnreadCount(true);
            ThreadUtils.runOnUiThread(() -> ReminderManager.getInstance().updateContactUnreadNum(imCount, 0));
        });

    }

    private void saveLoginInfo(String account, String token) {
        MmkvImUtils.getInstance().writeString(MmkvImKey.KEY_IM_ACCOUNT, account);
        MmkvImUtils.getInstance().writeString(MmkvImKey.KEY_IM_TOKEN, token);
    }

    @Override
    public void checkNotifyMsg(Context mContext, Intent intent) {
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            if (messages != null && messages.isEmpty()) {
                if (intent.hasExtra("APP_QUIT")) {
                    LogoutHelper.logout();
                } else if (intent.hasExtra("EXTRA_JUMP_P2P")) {
                    try {
                        Intent data = intent.getParcelableExtra("data");
                        String account = data.getStringExtra("account");
                        if (!TextUtils.isEmpty(account)) {
                            SessionHelper.startP2PSession(mContext, account);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (messages != null) {
                IMMessage message = messages.get(messages.size() - 1);
                boolean open = Arrays.stream(ImConstants.TwWhiteList)
                        .anyMatch(o -> o.equals(message.getFromAccount()));
                if (message.getSessionType() == SessionTypeEnum.P2P && !open) {
                    NimUIKit.startP2PSession(mContext, messages.get(messages.size() - 1).getSessionId());
                }
            }
        }
    }

    @Override
    public void updateImUserInfo(String avatar, String birthday) {
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
        try {
            fields.put(UserInfoFieldEnum.AVATAR, avatar);
            fields.put(UserInfoFieldEnum.BIRTHDAY, birthday);
            NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(new RequestCallbackWrapper<Void>() {
                @Override
                public void onResult(int code, Void result, Throwable exception) {
                    Log.e("----------", "同步成功");
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public int getImUnReadMsgCount() {
        return NIMClient.getService(MsgService.class).getTotalUnreadCount(true);
    }

    @Override
    public void addOnNimUnreadNumChangedCallBack(OnNimUnreadNumChangedCallBack callBack) {
        this.onNimUnreadNumChangedCallBack = callBack;
        initImUnReadNum();
    }

    @Override
    public void addOnNimUnreadNumChangedRoomCallBack(OnNimUnreadNumChangedRoomCallBack onNimUnreadNumChangedRoomCallBack) {
        this.onNimUnreadNumChangedRoomCallBack = onNimUnreadNumChangedRoomCallBack;
        initImUnReadNum();

    }

    @Override
    public void removeOnNimUnreadNumChangedRoomCallBack() {
        onNimUnreadNumChangedRoomCallBack = null;
    }

    @Override
    public void onUnreadNumChanged(ReminderItem item) {
        if (onNimUnreadNumChangedCallBack != null && item != null) {
            onNimUnreadNumChangedCallBack.getUnreadCount(item.getUnread());
        }
        if (onNimUnreadNumChangedRoomCallBack != null && item != null) {
            onNimUnreadNumChangedRoomCallBack.getUnreadCount(item.getUnread());
        }
    }

    @Override
    public void changeMessageNotification(boolean sound) {
        StatusBarNotificationConfig notificationConfig = PushUserPreferences.getStatusConfig();
        notificationConfig.ring = sound;
        PushUserPreferences.setStatusConfig(notificationConfig);
        NIMClient.updateStatusBarNotificationConfig(notificationConfig);
    }

    @Override
    public void flushImList() {
        ImEvenTagBean tagBean = new ImEvenTagBean();
        tagBean.setMessageStr("im_contacts_update");
        EventBus.getDefault().post(tagBean);
    }

    @Override
    public List<String> getBlackList() {
        return NIMClient.getService(FriendService.class).getBlackList();
    }

    @Override
    public void addToBlackList(String account, AddToBlackListInter addToBlackListInter) {
        NIMClient.getService(FriendService.class).addToBlackList(account).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (addToBlackListInter != null) {
                    addToBlackListInter.onAddToBlackListSuccess();
                }
                BaseToastUtils.getInstance().showToast("已添加到黑名单");
            }

            @Override
            public void onFailed(int i) {
                if (addToBlackListInter != null) {
                    addToBlackListInter.onAddToBlackListFailed();
                }
                BaseToastUtils.getInstance().showToast("加入黑名单失败");
            }

            @Override
            public void onException(Throwable throwable) {
                if (addToBlackListInter != null) {
                    addToBlackListInter.onException(throwable);
                }

            }
        });
    }

    @Override
    public void initSdkDebug(boolean isDebug) {

    }


    @Override
    public void syncDistubAndAnnounceData() {
        boolean syncCompleted = LoginSyncDataStatusObserver.getInstance().observeSyncDataCompletedEvent(new Observer<Void>() {
            @Override
            public void onEvent(Void aVoid) {
                syncPushNoDisturb(PushUserPreferences.getStatusConfig());
                DialogMaker.dismissProgressDialog();
            }
        });

        if (syncCompleted) {
            syncPushNoDisturb(PushUserPreferences.getStatusConfig());
        }
    }

    @Override
    public void openHomeH5Pop(Context mContext, String url, H5OtherOperateBean h5OtherOperateBean) {
        new BaseHomeH5Pop(mContext, url, h5OtherOperateBean);
    }

    @Override
    public void startSearchChatContentPage() {
        Intent intent = new Intent(mContext, SearchSessionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("SEARCH_TYPE", 0);
        mContext.startActivity(intent);
    }

    @Override
    public void preInitQiYuKfSdk(Application application, Class<? extends Activity> cls) {
        QiYuKfManager.preInitSdk(application, new DianQiYuConfigOptions(cls));
    }

    @Override
    public void initQiYuKfSdk() {
        QiYuKfManager.initSdk();
    }

    @Override
    public void loginQiYuKf() {
        QiYuKfManager.login(null);
    }

    @Override
    public void loginQiYuKf(String uid) {
        QiYuKfManager.login(uid);
    }

    @Override
    public void logOutQiYuKf() {
        QiYuKfManager.logOut();
    }

    @Override
    public void launchQiYuKfPage(Context context, String goodId) {
        QiYuKfManager.openServiceActivity(context, goodId);
    }

    @Override
    public void launchQiYuKfPage(Context context, String goodId, boolean needLogin) {
        QiYuKfManager.openServiceActivity(context, goodId, needLogin);
    }

    @Override
    public int getQiYuUnReadCount() {
        return QiYuKfManager.getUnreadCount();
    }

    @Override
    public void addQiYuUnreadCountChangeListener(UnreadCountChangeListener changeListener) {
        listener = count -> {
            if (changeListener != null) {
                changeListener.onUnreadCountChange(count);
            }
        };
        QiYuKfManager.addUnreadCountChangeListener(listener);
    }

    @Override
    public void removeQiYuUnreadCountChangeListener() {
        QiYuKfManager.removeUnreadCountChangeListener(listener);
        listener = null;
    }

    private void syncPushNoDisturb(StatusBarNotificationConfig config) {
        if (config == null || NIMClient.getService(MixPushService.class).isPushNoDisturbConfigExist()) {
            return;
        }

        if (config.downTimeToggle) {
            NIMClient.getService(MixPushService.class).setPushNoDisturbConfig(config.downTimeToggle, config.downTimeBegin, config.downTimeEnd);
        }
    }

    @Override
    public void enableMsgNotification(boolean enable) {
        if (enable) {
            NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        } else {
            NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
        }
    }

    @Override
    public void initBaseChatContactListPop(Activity activity, OnChatContactListCallBack onChatContactListCallBack) {
        ensureChatContactListPop(activity, 1);
        if (baseChatContactListPop == null) return;
        baseChatContactListPop.setOnUnreadCountListener(unReadCount -> {
            if (onChatContactListCallBack != null) {
                onChatContactListCallBack.getUnreadCount(unReadCount);
            }
        });

    }

    @Override
    public void initBaseChatContactListPop(Activity activity, OnChatContactListCallBack onChatContactListCallBack, OnSendMsgListener onSendMsgListener) {
        ensureChatContactListPop(activity, 1);
        if (baseChatContactListPop == null) return;
        baseChatContactListPop.setOnUnreadCountListener(unReadCount -> {
            if (onChatContactListCallBack != null) {
                onChatContactListCallBack.getUnreadCount(unReadCount);
            }
        });
        baseChatContactListPop.setOnSendMsgListener((account, msgId) -> {
            if (onSendMsgListener != null) {
                onSendMsgListener.onSendSuccess(account, msgId);
            }
        });
    }

    @Override
    public void showBaseChatContactListPop(Activity activity, OnChatContactListCallBack onChatContactListCallBack, OnSendMsgListener onSendMsgListener) {
        ApmDotHelper.dotUserPath("私聊模块", "厅内点击弹出最近会话列表");
        initBaseChatContactListPop(activity, onChatContactListCallBack, onSendMsgListener);
        baseChatContactListPop.showPopupWindow();
    }

    @Override
    public void initBaseChatContactListPop(Activity activity, int source, OnChatContactListCallBack onChatContactListCallBack) {
        ensureChatContactListPop(activity, source);
        if (baseChatContactListPop == null) return;
        baseChatContactListPop.setOnUnreadCountListener(unReadCount -> {
            if (onChatContactListCallBack != null) {
                onChatContactListCallBack.getUnreadCount(unReadCount);
            }
        });

    }

    @Override
    public void showBaseChatContactListPop(Activity activity, OnChatContactListCallBack onChatContactListCallBack) {
        ApmDotHelper.dotUserPath("私聊模块", "厅内点击弹出最近会话列表");
        initBaseChatContactListPop(activity, onChatContactListCallBack);
        baseChatContactListPop.showPopupWindow();
    }

    @Override
    public void showBaseChatContactListPop(Activity activity, int source, OnChatContactListCallBack onChatContactListCallBack) {
        ApmDotHelper.dotUserPath("私聊模块", "厅内点击弹出最近会话列表");
        initBaseChatContactListPop(activity, source, onChatContactListCallBack);
        baseChatContactListPop.showPopupWindow();
    }

    @Override
    public void showBaseChatContactListPop(Activity activity, int source, BaseChatContactListPopDissInter baseChatContactListPopDissInter) {
        ApmDotHelper.dotUserPath("私聊模块", "厅内点击弹出最近会话列表");
        initBaseChatContactListPop(activity, 2, null);
        baseChatContactListPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (baseChatContactListPopDissInter != null) {
                    baseChatContactListPopDissInter.dissBack();
                }
            }
        });
        baseChatContactListPop.showPopupWindow();
    }

    @Override
    public void showCaptainNewcomerTaskRemindPop(Activity activity, String json) {
        if (captainNewcomerTaskRemindPop != null && captainNewcomerTaskRemindPop.isShowing()) {
            return;
        }
        CaptainNewcomerTaskRemindBean jsonObject = GsonUtil.fromJson(json, CaptainNewcomerTaskRemindBean.class);
        List<CaptainNewcomerTaskRemindBean.GiftInfo> gift = jsonObject.getGift();
        List<CaptainNewcomerTaskRemindAttachment.GiftInfo> gs = new ArrayList<>(gift.size());
        for (int i = 0; i < gift.size(); i++) {
            CaptainNewcomerTaskRemindBean.GiftInfo giftInfo = gift.get(i);
            CaptainNewcomerTaskRemindAttachment.GiftInfo gInfo = new CaptainNewcomerTaskRemindAttachment.GiftInfo();
            gInfo.setComplet(giftInfo.getComplet());
            CaptainNewcomerTaskRemindAttachment.CaptainGift captainGift = new CaptainNewcomerTaskRemindAttachment.CaptainGift();
            CaptainNewcomerTaskRemindAttachment.UserGift userGift = new CaptainNewcomerTaskRemindAttachment.UserGift();
            captainGift.setIcon(giftInfo.getCaptain_gift().getIcon());
            captainGift.setTitle(giftInfo.getCaptain_gift().getTitle());
            userGift.setIcon(giftInfo.getUser_gift().getIcon());
            userGift.setTitle(giftInfo.getUser_gift().getTitle());
            userGift.setNum(giftInfo.getUser_gift().getNum());
            gInfo.setMoney(giftInfo.getMoney());
            gInfo.setCaptain_gift(captainGift);
            gInfo.setUser_gift(userGift);
            gs.add(gInfo);
        }

        CaptainNewcomerTaskRemindAttachment attachment = new CaptainNewcomerTaskRemindAttachment(jsonObject.getUid(), jsonObject.getCaptain_nickname(), jsonObject.getCaptain_avtar(),
                jsonObject.getNickname(), 0L, jsonObject.getAvtar(), jsonObject.getMoney(), gs);
        captainNewcomerTaskRemindPop = new CaptainNewcomerTaskRemindPop(activity, attachment);
        captainNewcomerTaskRemindPop.showPopupWindow();
    }

    @Override
    public void showRecentContactChatPop(Activity activity, String account, int sessionType) {
        ApmDotHelper.dotUserPath("私聊模块", "厅内点击弹出私信详情弹窗");
        RecentContactChatPopup popup = new RecentContactChatPopup(activity, account, SessionTypeEnum.P2P);
        popup.showPopupWindow();
    }

    @Override
    public void successSendGift(Context mContext, int chatRoomId, int roomSourceType, String account, int targetType, String targetId, String targetName, String targetImg, List<Integer> userIdList, int giftId, int giftNum, String giftName, int giftNumPerBox,
                                int isPackage, String packageName) {
        P2PMessageActivity p2PMessageActivity = (P2PMessageActivity) mContext;
        p2PMessageActivity.successSendGift(chatRoomId, roomSourceType, account, targetType, targetId, targetName, targetImg, userIdList,
                giftId, giftNum, giftName, giftNumPerBox, isPackage, packageName);
    }

    @Override
    public void onBaseChatContactListPopDismiss() {
        if (baseChatContactListPop != null && baseChatContactListPop.isShowing()) {
            baseChatContactListPop.dismiss();
        }
    }

    @Override
    public void removeImHandler() {

    }

    @Override
    public void meetingJoin(String couponCode) {

    }

    @Override
    public void closeMeeting() {

    }

    @Override
    public void onDestory() {
        if (baseChatContactListPop == null) {
            return;
        }
        releaseChatContactListPop();
    }

    private void ensureChatContactListPop(Activity activity, int source) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (baseChatContactListPop != null && !baseChatContactListPop.isBoundTo(activity)) {
            releaseChatContactListPop();
        }
        if (baseChatContactListPop == null) {
            baseChatContactListPop = new BaseChatContactListPop(activity, source);
        }
    }

    private void releaseChatContactListPop() {
        if (baseChatContactListPop == null) {
            return;
        }
        if (baseChatContactListPop.isShowing()) {
            baseChatContactListPop.dismiss();
        }
        baseChatContactListPop.onDestory();
        baseChatContactListPop = null;
    }

    @Override
    public void clearMmkvData() {
        MmkvImUtils.getInstance().clear();
    }

    @Override
    public void loginOutAccont() {
        releaseChatContactListPop();
        NimUserRemarkHelper.getInstance().clear();
        registerObservers(false, null);
        NimUIKit.logout();
        DemoCache.clear();
        LoginSyncDataStatusObserver.getInstance().reset();
        DropManager.getInstance().destroy();
        MmkvImUtils.getInstance().clear();
        NIMClient.getService(AuthService.class).logout();
    }

    @Override
    public void sendMsgToMultiProgress(int errorCode, String message) {
        BrarofenImHelp.getInstance().sendMsgToMultiProgress(errorCode, message);
    }

    @Override
    public void showKnightUpgradePop(String json) {
        try {
            KnighthoodUpgradeAttachment attachment = new KnighthoodUpgradeAttachment();
            attachment.fromJson(JSON.parseObject(json));
            CommonImFloatPopManger.getInstance().showKnighthoodUpgrade(attachment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Fragment recentFriendFragment(int top) {
        LyRecentFriendFragment lyRecentFriendFragment = new LyRecentFriendFragment();
        LyRecentFriendFragment.setLayoutMarginTop(top);
        return lyRecentFriendFragment;
    }

    @Override
    public String getImShowTime(long time) {
        return TimeUtil.getTimeShowString2(time);
    }

    @Override
    public void startTxcImChatPage() {
        Intent intent = new Intent(mContext, TxcImChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public DialogFragment obtainRecentContactBottomSheetDialog() {
        return new RecentContactsBottomSheetDialog();
    }

    @Override
     public void sendCompInviteMsgToTeam(ComInviteMsg msg) {
         ImHelperExtKt.sendCompInviteMsgToTeam(msg);
     }

    @Override
    public void sendImageMessage(String sessionId, boolean isTeam, String imageUrl, IImSendCallback callback) {
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(imageUrl)) {
            if (callback != null) {
                callback.onSendResult(false);
            }
            return;
        }
        
        // 根据isTeam参数确定SessionTypeEnum
        SessionTypeEnum sessionType = isTeam ? SessionTypeEnum.Team : SessionTypeEnum.P2P;

        // 判断是否为网络图片
        if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
            // 网络图片需要先下载到本地
            downloadAndSendImage(sessionId, sessionType, imageUrl, callback);
        } else {
            // 本地图片直接发送
            File imageFile = new File(imageUrl);
            if (imageFile.exists()) {
                IMMessage message = MessageBuilder.createImageMessage(sessionId, sessionType, imageFile);
                NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        if (callback != null) {
                            callback.onSendResult(exception == null);
                        }
                    }
                });
            } else {
                if (callback != null) {
                    callback.onSendResult(false);
                }
            }
        }
    }

    /**
     * 下载网络图片并发送IM消息
     */
    private void downloadAndSendImage(String sessionId, SessionTypeEnum sessionType, String imageUrl, IImSendCallback callback) {
        // 在后台线程执行下载
        new Thread(() -> {
            try {
                // 创建缓存目录
                File cacheDir = new File(AppContext.mAppContext.getExternalCacheDir(), "braroFenFiles/imShare");
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                
                // 创建本地文件
                File localFile = new File(cacheDir, "im_share_" + System.currentTimeMillis() + ".jpg");
                
                // 下载图片到本地文件
                URL url = new URL(imageUrl);
                InputStream inputStream = url.openStream();
                FileOutputStream outputStream = new FileOutputStream(localFile);
                
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
                
                outputStream.close();
                inputStream.close();
                
                // 创建IM消息并发送
                IMMessage message = MessageBuilder.createImageMessage(sessionId, sessionType, localFile);
                NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        if (callback != null) {
                            callback.onSendResult(exception == null);
                        }
                    }
                });
                
            } catch (Exception e) {
                if (callback != null) {
                    callback.onSendResult(false);
                }
            }
        }).start();
    }
}
