/*
 * Stand-in for the Aliyun player SDK's ErrorCode (Aliyun player, native, not served here).
 */
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_UNKNOWN(0x20000000),
    ERROR_LOADING_TIMEOUT(0x20010009),
    ERROR_CODEC_VIDEO_NOT_SUPPORT(0x20060003);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
