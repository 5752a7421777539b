/*
 * Stand-in for the NetEase IM SDK's message query direction (outside IM service, not served; native libraries and an outside server).
 */
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
