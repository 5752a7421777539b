/*
 * Stand-in for the Qiyu customer-service SDK's notification extra type (outside customer-service SDK, can't be had here).
 */
package com.qiyukf.nimlib.sdk.msg.constant;

public enum NotificationExtraTypeEnum {
    MESSAGE, JSON_ARR_STR
}
