/*
 * Starts or stops monitoring through HostMonitorUtils in response to screen broadcasts. Screen off
 * starts a check, but only when notifications are allowed. Screen on cancels the monitor timer,
 * and unlock cancels both the monitor timer and the fleet close timer. Any other action is
 * ignored.
 */
package com.brarofen.chatroom.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import com.hjq.permissions.XXPermissions;
import com.brarofen.android.core.AppContext;
import com.brarofen.chatroom.utils.HostMonitorUtils;

/**
 * 屏幕锁定和解锁的监听
 */

public class ScreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
            onScreenOn();
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
            onScreenOff();
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁
            onUserPresent();
        }
    }

    // 屏幕点亮，取消计时
    private void onScreenOn() {
        HostMonitorUtils.INSTANCE.cancelMonitorTimer();
    }

    // 检测监管状态
    private void onScreenOff() {
        //如果没开启通知，就不监管了
        if (AppContext.mAppContext.getApplicationInfo().targetSdkVersion >= 33) {
            // For apps targeting API level 33 or higher, posting notifications is a runtime
            // permission, so that permission is checked directly.
            if (XXPermissions.isGranted(AppContext.mAppContext, "android.permission.POST_NOTIFICATIONS")) {
                HostMonitorUtils.INSTANCE.checkMonitor();
            }
        } else {
            // For lower targets there is no such permission, so the app-level notifications switch
            // decides whether monitoring starts.
            if (NotificationManagerCompat.from(AppContext.mAppContext).areNotificationsEnabled()) {
                HostMonitorUtils.INSTANCE.checkMonitor();
            }

        }
    }

    // 停止监管
    private void onUserPresent() {
        HostMonitorUtils.INSTANCE.cancelMonitorTimer();
        HostMonitorUtils.INSTANCE.cancelFleetCloseTimer(true);
    }
}
