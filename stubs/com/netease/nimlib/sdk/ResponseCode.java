/*
 * Stand-in for the NetEase IM SDK's response codes (outside IM service, not served; native libraries and an outside server).
 */
package com.netease.nimlib.sdk;

public interface ResponseCode {
    int RES_SUCCESS = 200;
    int RES_EUNKNOWN = 400;
    int RES_ENONEXIST = 404;
    int RES_EXCEPTION = 1000;
}
