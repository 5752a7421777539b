/*
 * Implemented by the session screen so its modules can send messages, with or without a result
 * callback, and can drive input panel and long-press behavior.
 */
package com.brarofen.nim.uikit.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 会话界面各部分（消息列表、输入面板）回到会话本身的入口：发消息、面板展开收起、长按是否可用
 */
public interface ModuleProxy {

    boolean sendMessage(IMMessage msg);

    boolean sendMessage(IMMessage msg, IMessageCallback messageCallback);

    void onInputPanelExpand();

    void onClickPhotoCameraPanelExpand();

    void shouldCollapseInputPanel();

    boolean isLongClickEnabled();

    void onItemFooterClick(IMMessage message);
}
