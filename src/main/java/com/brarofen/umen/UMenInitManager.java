package com.brarofen.umen;

import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

/**
 * Start-up of the Umeng SDK and of the share/sign-in platforms it drives (QQ, WeChat, Sina
 * Weibo), plus the Douyin and Kwai share SDKs. File providers are the app's
 * "packageName.fileprovider".
 */
public class UMenInitManager {
    private static final String SINA_REDIRECT_URL = "https://sns.whalecloud.com/sina2/callback";

    private static Application sKwaiApplication;

    private UMenInitManager() {
    }

    /**
     * Before the user agrees to the privacy terms: registers the keys only, collects nothing.
     */
    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.preInit(context, appKey, channel);
    }

    public static void init(Context context, String appKey, String channel, String pushSecret) {
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, pushSecret);
    }

    public static void configQQZone(String appId, String appKey, String packageName) {
        PlatformConfig.setQQZone(appId, appKey);
        PlatformConfig.setQQFileProvider(packageName + ".fileprovider");
    }

    public static void configWeChat(String appId, String appSecret, String packageName) {
        PlatformConfig.setWeixin(appId, appSecret);
        PlatformConfig.setWXFileProvider(packageName + ".fileprovider");
    }

    public static void configSinaWeiBo(String appKey, String appSecret, String packageName) {
        PlatformConfig.setSinaWeibo(appKey, appSecret, SINA_REDIRECT_URL);
        PlatformConfig.setSinaFileProvider(packageName + ".fileprovider");
    }

    public static void initDouYin(String clientKey) {
        DouYinOpenApiFactory.init(new DouYinOpenConfig(clientKey));
    }

    /**
     * The Kwai SDK is set up per share (ShareManager builds its KwaiOpenAPI from the activity);
     * this keeps the application it runs in.
     */
    public static void initKwai(Application application) {
        sKwaiApplication = application;
    }
}
