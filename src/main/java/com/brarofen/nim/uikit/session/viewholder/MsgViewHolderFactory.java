package com.brarofen.nim.uikit.session.viewholder;

/**
 * 消息列表项的显示来源：0 为完整的聊天界面；大于 0 时（如房间里的小聊天面板）各自定义消息以一行
 * 文字加「立刻前去查看」的简版显示
 */
public class MsgViewHolderFactory {

    public static int mSource = 0;

    public static void setSource(int source) {
        mSource = source;
    }
}
