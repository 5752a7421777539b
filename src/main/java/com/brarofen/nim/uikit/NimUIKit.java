/*
 * Static entry points for the chat UI. login forwards to the NIM AuthService and, on success only,
 * turns on the user-info cache observers before passing the result to the caller. Failures and
 * exceptions go straight through to the caller. logout only turns those observers off and makes no
 * SDK call itself. The remaining methods delegate: a one-to-one chat opens through SessionHelper,
 * and view-holder registration goes to MsgViewHolderFactory.
 */
package com.brarofen.nim.uikit;

import android.content.Context;

import com.brarofen.android.core.AppContext;
import com.brarofen.nim.demo.session.SessionHelper;
import com.brarofen.nim.uikit.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory;

/**
 * 私聊界面组件的入口：登录、登出与打开单聊
 */
public final class NimUIKit {

    /**
     * No instances are made; every member is static.
     */
    private NimUIKit() {
    }

    public static Context getContext() {
        // Returns the application-wide context held by AppContext, never an activity.
        return AppContext.mAppContext;
    }

    /**
     * 登录云信；成功后开始随资料更新刷新用户资料缓存
     */
    public static void login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        // callback is called directly for every outcome, so it must not be null.
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo info) {
                // Observers are registered before the caller hears of success, so the cache is
                // already listening when the caller's onSuccess runs.
                NimUserInfoCache.getInstance().registerObservers(true);
                callback.onSuccess(info);
            }

            @Override
            public void onFailed(int code) {
                callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onException(exception);
            }
        });
    }

    /**
     * 登出界面组件：不再随资料更新刷新缓存
     */
    public static void logout() {
        // Only stops the cache from following profile updates.
        NimUserInfoCache.getInstance().registerObservers(false);
    }

    public static void startP2PSession(Context context, String account) {
        SessionHelper.startP2PSession(context, account);
    }

    /**
     * 这个附件类的自定义消息在消息列表里用 viewHolder 显示
     */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        // Messages whose attachment is of class attach are shown in the list with viewHolder.
        MsgViewHolderFactory.register(attach, viewHolder);
    }

    /**
     * 文本消息在消息列表里用 viewHolder 显示
     */
    public static void registerTextMsgViewHolder(Class<? extends MsgViewHolderBase> viewHolder) {
        // Sets the view holder used for plain text messages.
        MsgViewHolderFactory.registerText(viewHolder);
    }
}
