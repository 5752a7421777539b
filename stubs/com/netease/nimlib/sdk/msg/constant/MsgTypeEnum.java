/*
 * Stand-in for the NetEase IM SDK's message type (outside IM service, not served; native libraries and an outside server).
 */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    undef, text, image, audio, video, location, file, avchat, notification, tip, robot, nrtc_netcall, custom,
    appCustom, qiyuCustom
}
