/*
 * Stand-in for the NetEase IM SDK's user service (outside IM service, not served; native libraries and an outside server).
 */
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Map;

public interface UserService {
    InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields);

    Map<UserInfoFieldEnum, Object> getMyUserInfo();

    NimUserInfo getUserInfo(String account);
}
