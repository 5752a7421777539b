/*
 * Stand-in for the NetEase IM SDK's connection status (outside IM service, not served; native libraries and an outside server).
 */
package com.netease.nimlib.sdk;

public enum StatusCode {
    INVALID, UNLOGIN, NET_BROKEN, CONNECTING, LOGINING, SYNC, LOGINED, KICKOUT, KICK_BY_OTHER_CLIENT,
    FORBIDDEN, VER_ERROR, PWD_ERROR, DATA_UPGRADE;

    /** The status as a number (its place in this list). */
    public int getValue() {
        return ordinal();
    }

    public boolean wontAutoLogin() {
        return this == KICKOUT || this == KICK_BY_OTHER_CLIENT || this == FORBIDDEN || this == PWD_ERROR;
    }
}
