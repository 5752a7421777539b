/*
 * Stand-in for the NetEase IM SDK's user info (outside IM service, not served; native libraries and an outside server): one account's name and avatar.
 */
package com.netease.nimlib.sdk.uinfo.model;

import java.io.Serializable;

public interface NimUserInfo extends Serializable {
    String getAccount();

    String getName();

    String getAvatar();
}
