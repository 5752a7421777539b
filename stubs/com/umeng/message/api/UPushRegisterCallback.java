/*
 * Stand-in for the Umeng push SDK's registration callback (outside push service, can't be had
 * here).
 */
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
