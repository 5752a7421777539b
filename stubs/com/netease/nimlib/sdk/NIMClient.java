/*
 * Stand-in for the NetEase IM SDK's entry NIMClient (outside IM service, not served; native
 * libraries and an outside server): hands out the services of a local, in-memory IM (LocalIm), so
 * sign-in, sessions, messages, recent contacts, unread counts, mute and black lists flow through
 * the app's code on this device with no server; no message arrives from others.
 */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class NIMClient {
    private static final LocalIm IM = new LocalIm();
    private static SDKOptions options;
    private static StatusBarNotificationConfig notificationConfig;
    private static boolean notificationOn = true;

    public static void config(Context context, LoginInfo info, SDKOptions sdkOptions) {
        options = sdkOptions;
        if (sdkOptions != null) {
            notificationConfig = sdkOptions.statusBarNotificationConfig;
        }
        if (info != null && info.valid()) {
            IM.login(info);
        }
    }

    public static void init(Context context, LoginInfo info, SDKOptions sdkOptions) {
        config(context, info, sdkOptions);
    }

    public static void initSDK() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz.isInstance(IM)) {
            return (T) IM;
        }
        throw new IllegalArgumentException("no such service: " + clazz.getName());
    }

    public static StatusCode getStatus() {
        return IM.status();
    }

    public static String getCurrentAccount() {
        return IM.account();
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }

    public static void toggleNotification(boolean on) {
        notificationOn = on;
    }

    /** A new outgoing message of the signed-in account (used by MessageBuilder). */
    public static IMMessage newMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum type,
                                       String content, MsgAttachment attachment) {
        return new LocalIm.Message(sessionId, sessionType, IM.account(), type, content, attachment);
    }
}
