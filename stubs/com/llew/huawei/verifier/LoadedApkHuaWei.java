/*
 * Stand-in for the LoadedApkHuaWei helper (an outside fix for a receiver-count limit on Huawei
 * phones, not served): this runtime has no such limit, so there is nothing to hook.
 */
package com.llew.huawei.verifier;

import android.app.Application;

public class LoadedApkHuaWei {
    public static void hookHuaWeiVerifier(Application application) {
    }
}
