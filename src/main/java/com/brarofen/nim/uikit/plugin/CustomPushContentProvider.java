/*
 * Lets callers supply both the push text and the extra push payload map for each outgoing message.
 */
package com.brarofen.nim.uikit.plugin;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

/**
 * 发消息时自定义推送的文案与推送附带的数据
 */
public interface CustomPushContentProvider {
    String getPushContent(IMMessage message);

    Map<String, Object> getPushPayload(IMMessage message);
}
