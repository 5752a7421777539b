/*
 * Stand-in for the Shanyan one-tap login SDK's pre-login listener (outside one-tap login service,
 * can't be had here).
 */
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
