/*
 * Single hook that produces the last-message digest shown under each conversation row.
 */
package com.brarofen.nim.uikit.session;

import com.brarofen.nim.ui.data.model.ConversationInfo;

/**
 * 会话列表的定制：每个会话下方显示的最后一条消息摘要
 */
public abstract class RecentCustomization {

    public abstract String getDefaultDigest(ConversationInfo recent);
}
