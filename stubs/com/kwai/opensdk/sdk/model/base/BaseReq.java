/*
 * Stand-in for the Kwai open SDK's request base (an outside share service that can't be had here).
 */
package com.kwai.opensdk.sdk.model.base;

public abstract class BaseReq {
    public String sessionId;
    public String transaction;
    private String[] platformArray;

    public void setPlatformArray(String[] platforms) {
        this.platformArray = platforms;
    }

    public String[] getPlatformArray() {
        return platformArray;
    }

    public abstract String getCommand();
}
