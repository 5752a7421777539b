/*
 * Stand-in for the NetEase IM SDK's session type (outside IM service, not served; native libraries and an outside server).
 */
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None, P2P, Team, SUPER_TEAM, System, ChatRoom, QChat
}
