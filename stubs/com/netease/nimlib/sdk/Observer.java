/*
 * Stand-in for the NetEase IM SDK's observer (outside IM service, not served; native libraries and an outside server).
 */
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
