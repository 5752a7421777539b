/*
 * Initializes the ad conversion SDK at most once per process with the top Activity; calls made
 * before any Activity exists do nothing and can be repeated.
 */
package com.brarofen.common.utils;

import android.app.Activity;

import com.brarofen.android.base.AppManager;
import com.bytedance.ads.convert.BDConvert;

/**
 * 抖音（巨量）广告转化 SDK：同意隐私协议后初始化一次，SDK 需要一个 Activity 来上报启动
 */
public class DouYinAdsSdkUtil {

    private static boolean hasInit = false;

    /**
     * 用栈顶的 Activity 初始化；还没有 Activity 时不初始化，下次调用再试
     */
    public static synchronized void initSdk() {
        if (hasInit) {
            return;
        }
        Activity activity = AppManager.getAppManager().getTopActivity();
        if (activity == null) {
            return;
        }
        BDConvert.INSTANCE.init(activity.getApplicationContext(), activity);
        // Set only after init returns, so an init that throws leaves the next call free to try
        // again.
        hasInit = true;
    }
}
