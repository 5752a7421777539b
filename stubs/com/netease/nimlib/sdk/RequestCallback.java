/*
 * Stand-in for the NetEase IM SDK's request callback (outside IM service, not served; native libraries and an outside server).
 */
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
