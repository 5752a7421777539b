/*
 * Hooks an app implements to plug into the chat UI: register its own item views, hide incoming
 * messages and load message avatars.
 */
package com.brarofen.nim.uikit.core;

import com.brarofen.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 应用接入私聊界面组件的钩子：注册自定义消息的列表项、过滤收到的消息、加载消息头像
 */
public interface BrarofenInitManager {

    /**
     * Called so the app can register list items for its own message types.
     */
    void registerViewHolders();

    /**
     * 为 true 时这条消息不进消息列表
     */
    boolean shouldMsgIgnore(IMMessage msg);

    /**
     * 为 true 时头像已由这里载入
     */
    boolean loadMsgAvator(IMMessage msg, HeadImageView portraitIv);
}
