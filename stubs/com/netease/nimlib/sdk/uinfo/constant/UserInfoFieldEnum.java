/*
 * Stand-in for the NetEase IM SDK's user info field (outside IM service, not served; native libraries and an outside server).
 */
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    Name, AVATAR, SIGNATURE, GENDER, EMAIL, BIRTHDAY, MOBILE, EXTEND
}
