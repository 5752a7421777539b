/*
 * Stand-in for the NetEase IM SDK's attachment parser (outside IM service, not served; native libraries and an outside server).
 */
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
