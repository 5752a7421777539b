/*
 * Sets up the NIM SDK in order. The SDK is configured with options from NimSDKOptionConfig,
 * optionally with saved login info for auto-login. It is then initialised, after which the custom
 * attachment parser is registered and the view holders for custom messages are registered. Saved
 * credentials come from MMKV.
 */
package com.brarofen.nim.utils;

import android.app.Application;
import android.text.TextUtils;

import com.brarofen.nim.BrarofenInitManagerImpl;
import com.brarofen.nim.activity.PushTransitActivity;
import com.brarofen.nim.custommsg.BaseCustomAttachParser;
import com.brarofen.nim.demo.NimSDKOptionConfig;
import com.brarofen.nim.mmkv.MmkvImUtils;
import com.brarofen.nim.mmkv.key.MmkvImKey;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;

/**
 * 云信 SDK 的初始化：选项（通知栏点开 PushTransitActivity）、自定义消息的解析与各自的消息行
 */
public class NimHelper {

    /**
     * autoLogin 为 true 时用上次保存的账号与 token 自动登录
     */
    public static void initNim(Application application, boolean autoLogin, boolean isDebug) {
        // config must come before initSDK. A null LoginInfo makes the SDK start without
        // auto-login.
        NIMClient.config(application, autoLogin ? savedLoginInfo() : null,
                NimSDKOptionConfig.getSDKOptions(PushTransitActivity.class, application));
        NIMClient.initSDK();
        // Registered after initSDK, since the message service is fetched from the initialised
        // client. Custom attachments are decoded through this parser from then on.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new BaseCustomAttachParser());
        new BrarofenInitManagerImpl(application).registerViewHolders();
    }

    private static LoginInfo savedLoginInfo() {
        String account = MmkvImUtils.getInstance().readString(MmkvImKey.KEY_IM_ACCOUNT);
        String token = MmkvImUtils.getInstance().readString(MmkvImKey.KEY_IM_TOKEN);
        // If either the account or the token is missing or empty, there is no auto-login even when
        // autoLogin is true.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            return null;
        }
        return new LoginInfo(account, token);
    }
}
