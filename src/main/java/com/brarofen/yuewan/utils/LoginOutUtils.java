/*
 * Logs the user out across the app's services. loginout shows a loading dialog, calls the server
 * logout on an IO thread and handles the result on the main thread; error codes 0 and -1 both lead
 * to local teardown, anything else shows a toast. The teardown signs out of IM, the chat room and
 * NIM, removes QQ and WeChat authorization, clears both MMKV stores, closes cocos tasks and other
 * activities, clears cookies and routes to one-key login. outApp clears the same stored data and
 * then ends the process.
 */
package com.brarofen.yuewan.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.brarofen.android.base.AppManager;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.common.bean.ErrorBean;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.utils.PublicUtils;
import com.brarofen.common.utils.mmkv.MmkvDataUtils;
import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.service.YueWanService;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 退出所有登陆账号
 */
public class LoginOutUtils {
    /**
     * 退出登陆账号
     */
    public static void loginout(Activity activity) {
        // The loading dialog is cancelled in both onNext and onError, each time only if the
        // activity is still alive.
        CommonDialog.show(activity, "", false, null);
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .mLogInout()
                // 线程调度器
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorBean>() {
                    @Override
                    public void onNext(ErrorBean value) {
                        super.onNext(value);
                        if(activity != null && !activity.isDestroyed() && !activity.isFinishing()){
                            CommonDialog.cancelDialog();
                        }
                        // Both 0 and -1 count as a finished logout; other codes show the server's
                        // error_msg, or "账号退出失败" when it is empty.
                        if (value != null && (value.getError() == 0 || value.getError() == -1)) {
                            // Unlike the dialog check, a finishing but not destroyed activity
                            // still gets the local teardown.
                            if (activity != null && !activity.isDestroyed()) {
                                loginoutAccont(activity);
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(value.getError_msg()) ? "账号退出失败" : value.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(activity != null && !activity.isDestroyed() && !activity.isFinishing()){
                            CommonDialog.cancelDialog();
                        }
                        // Network or parsing failures leave all local session data untouched and
                        // only show the failure toast.
                        BaseToastUtils.getInstance().showToast("账号退出失败");
                    }
                });
    }

    private static void loginoutAccont(Activity activity) {
        // All teardown steps run on the UI thread in sequence, with services clearing their
        // sessions before stored user data is wiped.
        activity.runOnUiThread(() -> {
            // 退出IM
            if (ARouterUtil.navigationImService() != null) {
                ARouterUtil.navigationImService().loginOutAccont();
            }
            // 退出聊天室
            if (ARouterUtil.navigationChatRoomService() != null) {
                ARouterUtil.navigationChatRoomService().exitChatRoom();
            }
            // 清除QQ和微信授权
            UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.QQ, null);
            UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, null);
            // 清除本地存储的用户数据
            MmkvDataUtils.getInstance().clear();
            MmkvInfoUtils.getInstance().clear();
            // 退出云信登录
            NIMClient.getService(AuthService.class).logout();
            // 退出聊天室消息服务
            if (ARouterUtil.navigationChatRoomService() != null) {
                // The global chat room socket is stopped after NIM logout, and only if the chat
                // room service is available.
                ARouterUtil.navigationChatRoomService().stopGlobalSocket();
            }
            // A task whose top activity or task info is null throws inside the loop; the catch
            // ends the scan there without stopping the remaining logout steps.
            try {
                ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null) {
                    List<ActivityManager.AppTask> tasks = am.getAppTasks();
                    if (tasks != null && tasks.size() > 0) {
                        for (int i = 0; i < tasks.size(); i++) {
                            // 关闭cocos页面所在的任务
                            if (tasks.get(i).getTaskInfo().topActivity.getClassName().contains("CocosActivity")) {
                                tasks.get(i).finishAndRemoveTask();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 关闭Activity
            AppManager.getAppManager().killAll(activity.getClass());
            //清楚缓存的cookie
            PublicUtils.clearCookieStr();
            //一键登陆
            if (ARouterUtil.navigationLoginService() != null) {
                // Runs after other activities are closed, so the login screen becomes the next
                // screen the user sees.
                ARouterUtil.navigationLoginService().routerToLoginByOneKeyLoginUtils(activity);
            }
            if (ARouterUtil.navigationImService() != null) { //退出七鱼
                ARouterUtil.navigationImService().logOutQiYuKf();
            }

        });
    }

    /**
     * 完全清除并退出APP
     */
    public static void outApp() {
        //1.清除本地存储的用户数据并关闭所有的Activity
        MmkvDataUtils.getInstance().clear();
        MmkvInfoUtils.getInstance().clear();
        AppManager.getAppManager().killAll();
        try {
            // System.exit does not return when it succeeds, so the killProcess step is reached
            // only if exit throws.
            System.exit(0);
        }catch (Exception e){}
        //2.关闭整个进程
        try {
            android.os.Process.killProcess(android.os.Process.myPid());
        }catch (Exception e){}
    }

}
