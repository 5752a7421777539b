/*
 * Central table of int codes that tag each kind of chat-room message, plus one fixed welcome text.
 * The codes form a flat namespace: every value from 1 to 58 is taken by exactly one constant, but
 * they are declared out of numeric order, so the next free code has to be found by checking the
 * whole class rather than the last line. Being compile-time constants, they are inlined into every
 * class that reads them, so changing a value means recompiling all of those users as well.
 */
package com.brarofen.chatroom.bean.message;

public class ChatMessageType {
	/**
	 * Codes 1 through 15 run in sequence from here; 16 to 21 are declared near the end of the
	 * class.
	 */
	public static final int ROOM_ANNOUNCEMENT_TYPE = 1;
	public static final int TEXT_TYPE = 2;
	public static final int ORDER_TYPE = 3;
	public static final int ENTER_TYPE = 4;
	public static final int UPMIKE_TYPE = 5;// 上麦
	public static final int GIFT_TYPE = 6;
	public static final int SEN_RED_TYPE = 7;
	public static final int RED_TYPE = 8;
	/**
	 * A separate value from RED_TYPE, so code that matches 8 does not also catch 9.
	 */
	public static final int RED_TYPE1 = 9;
	public static final int IMAGE_TYPE = 10;
	public static final int JUMP_GAME_TYPE = 11;
	public static final int CREAT_TEAM_TYPE = 12;
	public static final int CREAT_TEAM_LOL_TYPE = 13;
	public static final int CREAT_TEAM_YUNDING_JJ_TYPE = 14;
	public static final int CREAT_TEAM_YUNDING_SUCCESS_TYPE = 15;
	/**
	 * Numbering resumes at 22 here because 16 to 21 sit further down.
	 */
	public static final int ORDER_SONG = 22;
	public static final int INVITATION_GAME = 23;
	public static final int BLESSING_RED_ENVEIOPE = 24;// 福气红包
	public static final int TITAL_UPGRADE_TYPE = 25;// 称号升级
	public static final int CHANGE_TO_VIP_ROOM = 26;// 虚拟用户，被升级成vip用户，提醒换房
	public static final int AUCTION_SUCCEED = 27;// 竞拍成功
	public static final int ROOM_DRIVE_TIME_TYPE = 28;// 代言推广宣布
    public static final int ROOM_SUBJUDGE_TYPE = 29;// 主判上线宣布
    public static final int ROOM_CUTE_USER = 30;// 萌新
    public static final int ROOM_GAME_ROLE_TYPE = 31;// 游戏角色选择
    public static final int ROOM_POINT_OUT_TYPE = 32;// 指出
    public static final int ROOM_CONFESSION_TYPE = 33;// 表白
    public static final int COMMON_MESSAGE_TYPE = 34;// 普通消息，不做其他UI展示


	/**
	 * The block jumps to 46 because 38 to 45 are declared after 58 below.
	 */
	public static final int AI_ANSWER_MESSAGE_TYPE = 46;//王者荣耀AI出题推广消息类型
	public static final int KING_TEAM_COM_LEVEL = 47;//王者组队赛龙虎榜

	public static final	int SHARE_MY_CREATE_COMPETITION = 48;  //分享组队比赛

	/**
	 * The only non-numeric member; its four \n separators split it into five lines wherever line
	 * breaks are honoured.
	 */
	public static final String Notify_Text = "欢迎老板驾临派单大厅~~\n(*^▽^*)点单请点击老板座或左下角点单按钮\n" +
			"(*^▽^*)试音请点击导师位或左下角试音按钮\n" +
			"(*^▽^*)派单大厅提供游戏和音乐的派单\n" +
			"(*^▽^*)遇到任何问题：被禁言、被踢等系统提示，点击右下角联系官方客服";

	public static final int TURTLE_SOUP_QUESTION_MESSAGE_TYPE = 49;//海龟汤出题

	public static final int BUFF_CONTEST_SHARE_RESULT_TYPE = 50 ;


	public static final int BUFF_SHARE_RESULT_TYPE = 51 ;//分享BUFF 到自己房间

	public static final int TEACHER_PHOTO_MESSAGE_TYPE = 52;//分享主页相册 留影墙

	public static final int TEACHER_GAME_MESSAGE_TYPE = 53;//分享大神主页组队游戏 (大神与老板)

	public static final int TEACHER_SHARE_GAME_MESSAGE_TYPE = 54;//分享大神主页组队游戏 (大神与大神)

	public static final int TEAM_MATCH_LAUNCH_MESSAGE_TYPE = 55;//组队战队伍状态

	public static final int FASHION_SHOW_MESSAGE_TYPE = 56;//农场 - 时装秀

	public static final int FARM_HARVEST_MESSAGE_TYPE = 57;//农场 - 收获 

	public static final int ROOM_VOICE_TIPS_TYPE = 58;   //是否允许开麦通知消息

	/**
	 * Codes 39 to 45 follow in order from here, and 38 comes last in this block.
	 */
	public static final int USER_PHOTO_WALL_MESSAGE_TYPE = 39;//传音通知，留影墙上麦下麦通知

	public static final int USER_PHOTO_OPERA_MESSAGE_TYPE = 40;//传音通知，戏腔PK

	public static final int SONG_GAME_RANK_MESSAGE_TYPE = 41;//发送音鉴：音鉴得分

	public static final int KING_GAME_PLAYER_AUDIO_MESSAGE_TYPE = 42;//王者荣耀语音

	public static final int USER_PHOTO_GREET_MESSAGE_TYPE = 43;//留影墙打招呼

	public static final int SONG_GAME_INVITE_MESSAGE_TYPE = 44;//发送音鉴：邀请

	public static final int KING_TEAM_AUDIO_PLUS_MESSAGE_TYPE = 45;//王者荣耀组队赛语音

	public static final int KING_TEAM_AUDIO_MESSAGE_TYPE = 38;//王者荣耀组队赛语音



	/**
	 * Open (17) is declared before send (16), so source order does not follow value order here
	 * either.
	 */
	public static final int OPEN_BOXGIFT_TYPE = 17;
	public static final int SEND_BOXGIFT_TYPE = 16;
	public static final int LOTTERY_TYPE = 19;
	public static final int MUTE_TYPE = 20;// 禁言

	public static final int SYSTEM_IMAGE_TYPE = 21;
	public static final int OPEN_GUARLD = 18;
	public static final int GAME_REPORT_MESSAGE_TYPE = 35;//游报消息类型

	/**
	 * 36 and 37 close the 1 to 58 range; no code above 58 is defined, so 59 is the next unused
	 * value.
	 */
	public static final int SYSTEAM_MESSAGE_TYPE = 36;//系統消息
	public static final int TEACHER_CARD_MESSAGE_TYPE = 37;//师傅名片


}
