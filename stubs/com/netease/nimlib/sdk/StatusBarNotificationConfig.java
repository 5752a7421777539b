/*
 * Stand-in for the NetEase IM SDK's status-bar notification settings (outside IM service, not served; native libraries and an outside server).
 */
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
    public boolean ring = true;
    public String notificationSound;
    public boolean vibrate = true;
    public int ledARGB = -1;
    public int ledOnMs = -1;
    public int ledOffMs = -1;
    public boolean hideContent;
    public boolean downTimeToggle;
    public String downTimeBegin;
    public String downTimeEnd;
    public boolean downTimeEnableNotification = true;
    public boolean titleOnlyShowAppName;
    public boolean notificationFolded = true;
    public Class<? extends Activity> notificationEntrance;
    public int notificationColor;
    public int notificationSmallIconId;
    public boolean showBadge = true;
}
