/*
 * Stand-in for the Kwai open SDK's response base (an outside share service that can't be had
 * here).
 */
package com.kwai.opensdk.sdk.model.base;

public class BaseResp {
    public int errorCode;
    public String errorMsg;
    public String transaction;
    public String platform;
    private final String command;

    public BaseResp(String command) {
        this.command = command;
    }

    public String getCommand() {
        return command;
    }

    @Override
    public String toString() {
        return "BaseResp{errorCode=" + errorCode + ", errorMsg='" + errorMsg + "', command='" + command + "'}";
    }
}
