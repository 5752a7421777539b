/*
 * Stand-in for the Umeng share SDK's config (outside share/sign-in service, can't be had here).
 */
package com.umeng.socialize;

public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    public boolean isNeedAuthOnGetUserInfo() {
        return needAuthOnGetUserInfo;
    }

    public void setNeedAuthOnGetUserInfo(boolean need) {
        this.needAuthOnGetUserInfo = need;
    }
}
