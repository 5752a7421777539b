/*
 * Holds static, app-wide chat UI state: the current account from the SDK, a shared user-info
 * observable, online-state listeners and the push content provider. Profile lookups go to the
 * NimUserInfoCache singleton.
 */
package com.brarofen.nim.uikit.core;

import com.brarofen.nim.uikit.cache.NimUserInfoCache;
import com.brarofen.nim.uikit.plugin.CustomPushContentProvider;
import com.brarofen.nim.uikit.plugin.OnlineStateChangeListener;
import com.brarofen.nim.uikit.uinfo.UserInfoObservable;
import com.netease.nimlib.sdk.NIMClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 私聊界面组件的全局状态：当前账号、用户资料变化的通知、在线状态监听与自定义推送
 */
public final class NimUIKitImpl {

    /**
     * One observable is shared app-wide, so every notifyUserInfoChanged call reaches all its
     * observers.
     */
    private static final UserInfoObservable userInfoObservable = new UserInfoObservable();

    /**
     * Copy-on-write so listeners can be added or removed while the list is being walked.
     */
    private static final List<OnlineStateChangeListener> onlineStateChangeListeners = new CopyOnWriteArrayList<>();

    /**
     * 没有设置自定义推送时为 null，消息沿用 SDK 的推送文案
     */
    private static CustomPushContentProvider customPushContentProvider;

    private NimUIKitImpl() {
    }

    /**
     * 当前登录的云信账号；未登录时为 null
     */
    public static String getAccount() {
        return NIMClient.getCurrentAccount();
    }

    public static UserInfoObservable getUserInfoObservable() {
        return userInfoObservable;
    }

    /**
     * 通知界面这些账号的资料（昵称、备注等）变了
     */
    public static void notifyUserInfoChanged(List<String> accounts) {
        userInfoObservable.notifyObservers(accounts);
    }

    /**
     * 是否订阅了好友的在线状态：在线状态要由服务端的事件订阅推来，这里没有订阅，故为 false
     */
    public static boolean enableOnlineState() {
        return false;
    }

    public static void addOnlineStateChangeListeners(OnlineStateChangeListener listener) {
        // Null and duplicate listeners are ignored.
        if (listener != null && !onlineStateChangeListeners.contains(listener)) {
            onlineStateChangeListeners.add(listener);
        }
    }

    public static void removeOnlineStateChangeListeners(OnlineStateChangeListener listener) {
        onlineStateChangeListeners.remove(listener);
    }

    public static CustomPushContentProvider getCustomPushContentProvider() {
        return customPushContentProvider;
    }

    /**
     * 用户资料的来源：按账号取资料（头像、昵称）
     */
    public static NimUserInfoCache getUserInfoProvider() {
        // Returns the same singleton that NimUserInfoCache.getInstance gives, so both share one
        // cache.
        return NimUserInfoCache.getInstance();
    }
}
