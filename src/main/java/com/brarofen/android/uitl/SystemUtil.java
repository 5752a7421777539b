/*
 * Reads device and screen state and changes an Activity window's system bars, all through static
 * calls that share no state. Screen checks read either the application context's configuration or
 * the given Activity's default display. The bar helpers OR new flags into the decor view's current
 * system UI visibility, so flags set earlier stay on. Process helpers find the current process
 * name, which inMainProcess compares with the package name.
 */
package com.brarofen.android.uitl;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Process;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brarofen.android.core.AppContext;

import java.util.List;

/**
 * 系统信息、进程与状态栏/导航栏
 */
public class SystemUtil {

    /**
     * 当前是否横屏
     */
    public static boolean isHorizontalScreen() {
        // Reads the application context's resources, so the result follows the app-wide
        // configuration rather than any single Activity's.
        return AppContext.mAppContext.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 全屏，隐藏状态栏
     */
    public static void hideStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // ORing with the current value keeps flags set earlier, such as those from
        // transNavigationBar.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * 是否有虚拟导航栏：屏幕真实高度大于可用高度即有
     */
    public static boolean hasNav(Activity activity) {
        if (activity == null) {
            return false;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        android.util.DisplayMetrics real = new android.util.DisplayMetrics();
        display.getRealMetrics(real);
        android.util.DisplayMetrics usable = new android.util.DisplayMetrics();
        display.getMetrics(usable);
        // Either dimension counts, because in landscape the bar can take width instead of height;
        // for example real 1080x2400 against usable 1080x2270 leaves 130 px, so the result is
        // true.
        return real.heightPixels - usable.heightPixels > 0 || real.widthPixels - usable.widthPixels > 0;
    }

    /**
     * 导航栏透明
     */
    public static void transNavigationBar(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // With IMMERSIVE_STICKY a swipe shows the hidden bar for a moment without clearing
        // HIDE_NAVIGATION.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * 屏幕刷新率（帧/秒）
     */
    public static float getRefreshRate(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        float rate = display.getRefreshRate();
        // A display that reports 0 or less falls back to 60, so the result is always positive.
        return rate > 0 ? rate : 60f;
    }

    /**
     * Any process other than the one named after the package gives false, and so does a null name
     * from getProcessName.
     */
    public static boolean inMainProcess(Context context) {
        return context.getPackageName().equals(getProcessName(context));
    }

    /**
     * 当前进程名
     */
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            // Application.getProcessName exists from API 28, so older versions search the running
            // processes for this pid instead.
            return Application.getProcessName();
        }
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        // Reached when the service or the process list is missing, or when no entry has this pid.
        return null;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
