/*
 * Stand-in for the NetEase IM SDK's message direction (outside IM service, not served; native libraries and an outside server).
 */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
