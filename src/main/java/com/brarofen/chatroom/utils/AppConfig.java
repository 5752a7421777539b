package com.brarofen.chatroom.utils;

/**
 * 房间内的全局开关（进程内有效）
 */
public class AppConfig {

    /**
     * 屏蔽礼物特效
     */
    public static boolean SHIELD_GIFT_SWITCH = false;
}
