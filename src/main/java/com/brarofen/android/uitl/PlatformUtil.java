/*
 * Answers per-build platform questions by checking the fixed PLATFORM value against short lists of
 * platform numbers. It also returns the app name, package name, icons and scheme from resources
 * and constants. Because "4" is in none of the lists, isUseTxcUI, isUseNewWolfUiUMenCode and
 * userWolfRechargeMode all return false in this build.
 */
package com.brarofen.android.uitl;

import com.brarofen.android.R;
import com.brarofen.android.core.AppContext;

/**
 * 平台（马甲包）信息。同一套代码出多个 App，各 App 以平台号区分界面与功能：
 * "4" 点点，"124" 乐园，"104"/"174" 狼人杀，"144" 新狼人，"164" TXC。本构建是点点开黑，平台号为 "4"。
 */
public class PlatformUtil {

    /**
     * 本 App 的平台号
     */
    private static final String PLATFORM = "4";
    /**
     * 使用 TXC 界面的平台
     */
    private static final String[] TXC_UI_PLATFORMS = {"164"};
    /**
     * 使用狼人杀新界面与其友盟配置的平台
     */
    private static final String[] WOLF_UI_PLATFORMS = {"144", "174"};
    /**
     * 使用狼人杀充值方式的平台
     */
    private static final String[] WOLF_RECHARGE_PLATFORMS = {"104", "144", "174"};
    /**
     * 外链与刷脸认证回跳使用的 scheme
     */
    private static final String SPLASH_SCHEME = "yuewan";

    public static String getPlatform() {
        return PLATFORM;
    }

    public static boolean isUseTxcUI() {
        return contains(TXC_UI_PLATFORMS, PLATFORM);
    }

    public static boolean isUseNewWolfUiUMenCode() {
        return contains(WOLF_UI_PLATFORMS, PLATFORM);
    }

    public static boolean userWolfRechargeMode() {
        return contains(WOLF_RECHARGE_PLATFORMS, PLATFORM);
    }

    /**
     * Reads through AppContext.mAppContext, which must be set before this is called.
     */
    public static String getAppName() {
        return AppContext.mAppContext.getString(R.string.app_name);
    }

    public static String getPacketName() {
        return AppContext.mAppContext.getPackageName();
    }

    /**
     * Both share-icon flags are constant true in this build.
     */
    public static boolean ifShowWChatIcon() {
        return true;
    }

    public static boolean ifShowQQIcon() {
        return true;
    }

    public static int getAppIcon() {
        return R.drawable.con_ic_app_icon;
    }

    /**
     * The big room icon uses the same drawable as the app icon.
     */
    public static int getAppIconRoomBig() {
        return R.drawable.con_ic_app_icon;
    }

    public static String getAppSplashScheme() {
        return SPLASH_SCHEME;
    }

    /**
     * A linear scan that calls equals on each list entry. A null platform therefore causes no
     * error and simply gives false.
     */
    private static boolean contains(String[] platforms, String platform) {
        for (String p : platforms) {
            if (p.equals(platform)) {
                return true;
            }
        }
        return false;
    }
}
