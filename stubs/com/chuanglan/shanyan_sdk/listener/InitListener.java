/*
 * Stand-in for the Shanyan one-tap login SDK's init listener (outside one-tap login service,
 * can't be had here).
 */
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
