/*
 * Gathers the fixed NIM account ids of official senders as String constants. TwWhiteList repeats
 * all six constants and adds two ids that have no constant of their own, so an id is on the list
 * only once it is added to the array.
 */
package com.brarofen.nim.constant;

/**
 * 云信里的官方账号：系统消息、订单消息、官方公告、系统推送与组队通知
 */
public class ImConstants {
    public static final String SYSTEM_PUSH_HONGBAO = "brarofen_system";      // 系统消息
    public static final String SYSTEM_ORDER_ACCOUNT = "brarofen_order";      // 订单消息
    public static final String SYSTEM_NOTICE_ACCOUNT = "brarofen_notice";    // 官方公告
    public static final String SYSTEM_PUSH_ACCOUNT = "brarofen_push";        // 系统推送
    public static final String SYSTEM_NOTICE_IM_GROUP = "brarofen_im_group";         // 组队通知
    public static final String SYSTEM_NOTICE_IM_GROUP_TXC = "brarofen_im_group_txc"; // 组队通知（txc）

    /**
     * 以 brarofen 开头、可以发来消息的官方账号
     */
    public static final String[] TwWhiteList = {
            SYSTEM_PUSH_HONGBAO,
            SYSTEM_ORDER_ACCOUNT,
            SYSTEM_NOTICE_ACCOUNT,
            SYSTEM_PUSH_ACCOUNT,
            SYSTEM_NOTICE_IM_GROUP,
            SYSTEM_NOTICE_IM_GROUP_TXC,
            "brarofen_helper",
            "brarofen_broad"
    };
}
