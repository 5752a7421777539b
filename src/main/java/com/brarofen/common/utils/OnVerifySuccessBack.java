/*
 * A single callback: the caller logs in again once verification has lifted the account block.
 */
package com.brarofen.common.utils;

/**
 * 封禁账号经人脸认证解封后回调，调用方据此重新登录
 */
public interface OnVerifySuccessBack {
    void onVerifySucReLogin();
}
