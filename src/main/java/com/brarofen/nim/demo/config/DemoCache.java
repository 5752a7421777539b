/*
 * Keeps the current account and notification config in static fields, so they live as long as the
 * process and vanish when it ends; nothing here persists them. getContext reads
 * AppContext.mAppContext on each call.
 */
package com.brarofen.nim.demo.config;

import android.content.Context;

import com.brarofen.android.core.AppContext;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 私聊模块的运行时缓存：当前云信账号与通知栏设置；context 即应用的 context
 */
public class DemoCache {

    private static String account;

    private static StatusBarNotificationConfig notificationConfig;

    public static Context getContext() {
        return AppContext.mAppContext;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
        DemoCache.notificationConfig = notificationConfig;
    }

    /**
     * Resets only account; notificationConfig keeps whatever was last set.
     */
    public static void clear() {
        account = null;
    }
}
