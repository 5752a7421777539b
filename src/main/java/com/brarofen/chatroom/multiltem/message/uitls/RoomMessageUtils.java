package com.brarofen.chatroom.multiltem.message.uitls;

/**
 * 房间公屏消息的文字处理
 */
public class RoomMessageUtils {

    /**
     * 消息里方括号标记的匹配，如表情 [微笑]、图标占位 [等级]、[头衔]
     */
    public static final String MESSAGE_REGULAR_MATCH = "\\[[^\\[\\]\\s]+?\\]";
}
