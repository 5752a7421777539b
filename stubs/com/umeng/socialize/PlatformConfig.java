/*
 * Stand-in for the Umeng share SDK's PlatformConfig (outside share/sign-in service, can't be had
 * here): keeps the platform keys and file providers the app sets.
 */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<String, String[]> keys = new HashMap<>();
    private static final Map<String, String> fileProviders = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        keys.put("weixin", new String[]{appId, appSecret});
    }

    public static void setQQZone(String appId, String appKey) {
        keys.put("qq", new String[]{appId, appKey});
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        keys.put("sina", new String[]{appKey, appSecret, redirectUrl});
    }

    public static void setWXFileProvider(String authority) {
        fileProviders.put("weixin", authority);
    }

    public static void setQQFileProvider(String authority) {
        fileProviders.put("qq", authority);
    }

    public static void setSinaFileProvider(String authority) {
        fileProviders.put("sina", authority);
    }
}
