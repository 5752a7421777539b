package com.brarofen.nim.custommsg;

/**
 * Wire codes for the "type" key of custom messages. Values must stay unique because the parser
 * switches on them, and a duplicate case label will not compile. The codes are not contiguous: 3,
 * 5, 6, 8, 10 and 39 are unused here, and LOGIN_DEVICE_DEL sits at 403.
 */
public interface BaseCustomAttachmentType {
    int ORDER = 1;                   // 通用订单通知
    int SYSTEM_PUSH = 2;             // 系统推送
    int EACH_BACK_FOLLOW = 4;        // 互相关注
    int Red = 7;                     // 红包消息
    int Push99 = 9;                  // 定时推送
    int GIFT = 11;                   // 礼物消息
    int NOTICE = 12;                 // 公告消息
    int SEND_BOX = 13;               // 寄宝箱message
    int OPEN_BOX = 14;               // 开宝箱message
    int JOIN_TIME_INVITE = 15;       // 加入队伍邀请
    int VIP_LEVEL_UPGRADE = 16;      // VIP等级升级
    int PRIVILEGE = 17;              // 特权通知
    int AUTHENTICATION = 18;         // 申请认证验证结果
    int TEACHER_DYNAMIC = 19;        // 老师动态
    int GAME_INVITE = 20;            // 游戏邀请
    int TEACHER_TIPS = 21;           // 给老师的私聊
    int WHITE_LIE_QUESTION = 22;     // 真心话大冒险私聊的题目
    int WHITE_LIE_ANSWER = 23;       // 真心话大冒险私聊的答案
    int KNIGHTHOOD_UPGRADE = 24;     // 骑士升级
    int CAPTAIN_NEWCOMER_TASK_REMIND = 25;// 新人任务提醒
    int GLOBAL_H5_NOTIFICATION = 26; // 全局h5弹窗提示
    int APP_EVALUATION = 27;         // app评价
    int APP_TEAM_INVITE = 28;        // 加入房间邀请
    int LOGIN_DEVICE_DEL = 403;      // 设备下线通知
    int SAFETY_TYPE_MESSAGE = 29;    // 安全提醒
    int SHARE_BG_TYPE_MESSAGE = 30;  // 通知修改背景
    int FOLLOW_BACK_MESSAGE = 31;    // 回关消息
    int TEAM_RED_PACKAGE_MESSAGE = 32;    // 组队里推送的红包消息
    int TEAM_ANNOUNCE_MESSAGE = 33;// 组队里推送的公告消息
    int TEAM_JOIN_EXIT_TIP = 34;// 入队和离队的提醒
    int TEAM_BOOK_MEETING = 35;// 预约会议提醒
    int TEAM_VOICE_MEETING_START = 36;    // 语音会议开始
    int TEAM_VOICE_MEETING_ENDING = 37;    // 语音会议结束
    int TEAM_BOOK_TIME_UP_MEETING = 38;// 预约会议时开会的提醒
    int TEAM_FILE_MESSAGE = 40;// 群文件消息
    int APP_IM_HELPER = 41;// 小助手回复私信消息
    int APP_IM_GIVE_PRESENT = 42;// 赠送礼物
    int PHOTO_WALL_MESSAGE = 43;// 照片墙
    int FLEET_INVITE = 44;// 舰队邀请
    int PLAYING_INVITE = 45;// 派对的推送
    int COMP_INVITE = 46;// 我创建的派对的提醒
    int GIFT_AWAKEN_RECEIVE = 47;// 赠送礼物的提醒
}
