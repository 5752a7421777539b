/*
 * Stand-in for the NetEase IM SDK's record type (outside IM service, not served; native libraries and an outside server).
 */
package com.netease.nimlib.sdk.media.record;

public enum RecordType {
    AMR, AAC
}
