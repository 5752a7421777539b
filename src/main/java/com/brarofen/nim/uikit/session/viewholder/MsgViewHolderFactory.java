/*
 * Chooses the holder class for a message from static registries: one maps attachment classes to
 * holders, and a replaceable text holder covers text. getViewHolderByType first looks up the
 * attachment's exact class, then falls back to the text holder for text messages, and uses
 * MsgViewHolderText for anything else left unmatched.
 */
package com.brarofen.nim.uikit.session.viewholder;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息列表项的显示来源：0 为完整的聊天界面；大于 0 时（如房间里的小聊天面板）各自定义消息以一行
 * 文字加「立刻前去查看」的简版显示。自定义消息按附件的类找注册的列表项，没有注册的显示为文本消息；
 * 文本消息用注册的文本列表项
 */
public class MsgViewHolderFactory {

    /**
     * Static, so setSource changes the value for every list in the process at once.
     */
    public static int mSource = 0;

    public static void setSource(int source) {
        mSource = source;
    }

    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new HashMap<>();

    public static void register(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        viewHolders.put(attach, viewHolder);
    }

    private static Class<? extends MsgViewHolderBase> textViewHolder = MsgViewHolderText.class;

    public static void registerText(Class<? extends MsgViewHolderBase> viewHolder) {
        textViewHolder = viewHolder;
    }

    public static Class<? extends MsgViewHolderBase> getViewHolderByType(IMMessage message) {
        // Only an exact class match counts; a subclass of a registered attachment class finds
        // nothing.
        Class<? extends MsgViewHolderBase> viewHolder = message.getAttachment() == null ? null
                : viewHolders.get(message.getAttachment().getClass());
        if (viewHolder == null && message.getMsgType() == MsgTypeEnum.text) {
            return textViewHolder;
        }
        return viewHolder == null ? MsgViewHolderText.class : viewHolder;
    }
}
