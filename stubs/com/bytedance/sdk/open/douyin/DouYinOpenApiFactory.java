/*
 * Stand-in for the Douyin open SDK's API factory (an outside share service that can't be had
 * here): the API tells whether the Douyin app is installed; a share can't be handed to it and
 * answers false.
 */
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouYinOpenApiFactory {
    private static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";
    private static DouYinOpenConfig config;

    public static boolean init(DouYinOpenConfig openConfig) {
        config = openConfig;
        return openConfig != null;
    }

    public static DouYinOpenApi create(final Activity activity) {
        return new DouYinOpenApi() {
            @Override
            public boolean isAppInstalled() {
                try {
                    activity.getPackageManager().getPackageInfo(DOUYIN_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean share(Share.Request request) {
                return false;
            }
        };
    }
}
