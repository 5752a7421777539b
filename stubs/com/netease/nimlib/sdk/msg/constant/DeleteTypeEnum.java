/*
 * Stand-in for the NetEase IM SDK's recent-contact delete type (outside IM service, not served; native libraries and an outside server).
 */
package com.netease.nimlib.sdk.msg.constant;

public enum DeleteTypeEnum {
    LOCAL, REMOTE, LOCAL_AND_REMOTE
}
