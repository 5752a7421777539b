/*
 * Stand-in for the NetEase IM SDK's attachment (outside IM service, not served; native libraries and an outside server).
 */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
