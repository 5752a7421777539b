/*
 * Stand-in for the Qiyu customer-service SDK's request callback (outside customer-service SDK, can't be had here).
 */
package com.qiyukf.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
