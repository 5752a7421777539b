/*
 * Stand-in for the Qiyu customer-service SDK's user info (outside customer-service SDK, can't be had here).
 */
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String authToken;
    public String data;
}
