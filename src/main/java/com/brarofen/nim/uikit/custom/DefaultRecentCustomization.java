/*
 * Builds the default digest shown for a conversation's last message from its message type.
 */
package com.brarofen.nim.uikit.custom;

import com.brarofen.nim.ui.data.model.ConversationInfo;
import com.brarofen.nim.uikit.session.RecentCustomization;

/**
 * 会话摘要的默认文字：文本与提示显示内容，其余消息显示类型
 */
public class DefaultRecentCustomization extends RecentCustomization {

    @Override
    public String getDefaultDigest(ConversationInfo recent) {
        // A conversation with no message type shows an empty digest.
        if (recent.getMsgType() == null) {
            return "";
        }
        switch (recent.getMsgType()) {
            case text:
            case tip:
                // A null content shows as an empty string rather than "null".
                return recent.getContent() == null ? "" : recent.getContent();
            case image:
                return "[图片]";
            case video:
                return "[视频]";
            case audio:
                return "[语音消息]";
            case location:
                return "[位置]";
            case file:
                return "[文件]";
            case notification:
                return "[通知消息]";
            case robot:
                return "[机器人消息]";
            case avchat:
            // Both call types share one label.
            case nrtc_netcall:
                return "[音视频通话]";
            // Any type not listed, including app-defined types, shows as a custom message.
            default:
                return "[自定义消息]";
        }
    }
}
