package com.brarofen.pay;

import android.app.Activity;

/**
 * Entry point for payments: holds the WeChat app id set at start and hands each order to the
 * WeChat or Alipay channel.
 */
public class PayManager {
    private static String weiXinAppId;

    private PayManager() {
    }

    public static void init(String appId) {
        weiXinAppId = appId;
    }

    public static String getWeiXinAppId() {
        return weiXinAppId;
    }

    public static void payWeChat(Activity activity, WeChatPayData weChatPayData, IPayCallback payCallback) {
        new WeChatPay().pay(activity, weChatPayData, payCallback);
    }

    public static void payAli(Activity activity, String payStr, IPayCallback payCallback) {
        new AliPay().pay(activity, payStr, payCallback);
    }
}
