/*
 * Stand-in for the NetEase IM SDK's login sync status (outside IM service, not served; native libraries and an outside server).
 */
package com.netease.nimlib.sdk.auth.constant;

public enum LoginSyncStatus {
    NO_BEGIN, BEGIN_SYNC, SYNC_COMPLETED
}
