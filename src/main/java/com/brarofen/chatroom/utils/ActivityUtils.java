package com.brarofen.chatroom.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import com.brarofen.android.base.AppManager;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.core.AppForegroundBackgroundObserver;

/**
 * 页面状态相关的判断
 */
public class ActivityUtils {

    /**
     * 应用在前台且最上层的页面是 className
     */
    public static boolean isForeground(Context context, String className) {
        if (context == null || className == null || !AppForegroundBackgroundObserver.INSTANCE.isAppForeground()) {
            return false;
        }
        Activity top = AppManager.getAppManager().getTopActivity();
        return top != null && className.equals(top.getClass().getName());
    }

    /**
     * 屏幕亮着且未处于锁屏界面（用户能看到当前页面）
     */
    public static boolean isScreenLocked(Context context) {
        if (context == null) {
            return false;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager == null || !powerManager.isInteractive()) {
            return false;
        }
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager == null || !keyguardManager.isKeyguardLocked();
    }

    /**
     * 打开网页
     */
    public static void startWebActivity(Context context, String url) {
        ARouterUtil.startWebActivity(context, url);
    }
}
