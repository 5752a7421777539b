/*
 * Stand-in for the Shanyan one-tap login SDK's login listener (outside one-tap login service,
 * can't be had here).
 */
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
