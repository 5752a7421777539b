/*
 * Stand-in for the Kwai open SDK's platform helper (an outside share service that can't be had
 * here): names the Kwai app package that a request's platform targets.
 */
package com.kwai.opensdk.sdk.utils;

import android.content.Context;

import com.kwai.opensdk.sdk.model.base.BaseReq;

public class KwaiPlatformUtil {
    public static final String KWAI_PACKAGE = "com.smile.gifmaker";
    public static final String NEBULA_PACKAGE = "com.kuaishou.nebula";

    public static String getPackageNameByReq(Context context, BaseReq req) {
        String[] platforms = req.getPlatformArray();
        if (platforms != null) {
            for (String p : platforms) {
                if ("nebula_app".equals(p)) {
                    return NEBULA_PACKAGE;
                }
            }
        }
        return KWAI_PACKAGE;
    }
}
