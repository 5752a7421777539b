/*
 * Stand-in for the NetEase IM SDK's auth service (outside IM service, not served; native libraries and an outside server).
 */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public interface AuthService {
    InvocationFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
