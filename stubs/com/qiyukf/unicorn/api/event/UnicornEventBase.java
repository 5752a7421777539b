/*
 * Stand-in for the Qiyu customer-service SDK's event handler (outside customer-service SDK, can't be had here).
 */
package com.qiyukf.unicorn.api.event;

import android.content.Context;

public interface UnicornEventBase<T> {
    void onEvent(T entry, Context context, EventCallback<T> callback);
}
