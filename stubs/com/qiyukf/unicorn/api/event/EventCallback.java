/*
 * Stand-in for the Qiyu customer-service SDK's event callback (outside customer-service SDK, can't be had here).
 */
package com.qiyukf.unicorn.api.event;

public interface EventCallback<T> {
    void onProcessEventSuccess(T result);

    void onNotPorcessEvent();

    void onInterceptEvent();
}
