/*
 * Stand-in for the NetEase IM SDK's team message notify type (outside IM service, not served; native libraries and an outside server).
 */
package com.netease.nimlib.sdk.team.constant;

public enum TeamMessageNotifyTypeEnum {
    All, Manager, Mute
}
