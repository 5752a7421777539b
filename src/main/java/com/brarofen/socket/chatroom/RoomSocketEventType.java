/*
 * String constants that name chat room socket message types, such as mic lists, song requests,
 * fleet, stage lighting and game state. Several values differ from their constant names, so search
 * by the string value when tracing a message type.
 */
package com.brarofen.socket.chatroom;

/***
 * 聊天室消息类型
 */
public class RoomSocketEventType {
    public static final String TYPE_TEST_CONN = "testConn";
    public static final String TYPE_MESSAGE = "message";// 信息
    public static final String TYPE_WHEAT_LIST = "wheatlist";// 麦序信息
    public static final String TYPE_QUEUELIST = "queuelist"; //排麦序
    public static final String TYPE_REPORT_WINDOW = "reportWindow";// 关闭举报框
    public static final String TYPE_CLOSE_WINDOW = "closeWindow";// 是否打开、关闭窗口(含当前语音房是否直播)
    public static final String TYPE_SETORDER = "setorder";// 点歌/下麦
    public static final String TYPE_SETQUEUE = "setqueue";
    public static final String TYPE_SETWHEAT = "setwheat";
    public static final String TYPE_SETCHANNEL = "setchannel";
    public static final String TYPE_FLEETLIST = "fleetlist";
    public static final String TYPE_FLEET_SCORE = "fleetScoreList";
    public static final String TYPE_LOGIN = "login";
    public static final String TYPE_PUBLISH_LIST = "publishList";
    public static final String TYPE_PUBLISH_FLEET = "publishFleet";
    public static final String TYPE_SET_FLEET = "setfleet";
    public static final String TYPE_SITDOWN = "sitdown";
    public static final String TYPE_SET_SONG_PLAY = "setSongPlay";
    public static final String TYPE_PUBLISH_OPER = "publishOper";
    public static final String TYPE_GET_LIVE_USERS = "getLiveUsers";
    public static final String TYPE_GET_SUBSCRIBE_LIST = "getSubscribeList";
    /**
     * The value "setLive" does not match the constant name; TYPE_VIDEO_RECOMMEND below uses the
     * related "setLiveRec".
     */
    public static final String TYPE_VIDEO_OPEN_OR_OFF = "setLive";
    public static final String TYPE_VIDEO_RECOMMEND = "setLiveRec";

    public static final String TYPE_PUBLISH_KILL_FLEET = "publishKillFleet";
    public static final String TYPE_PUBLISH_BOMB_CAT = "publishBombCat";
    public static final String TYPE_DISCONNECT = "disconnect"; // 被踢 断开连接
    public static final String TYPE_CLEAR_QUEUE = "clearQueue"; //点歌后 清空下麦等待上麦的列表

    /**
     * The set form "setBlindStage" is separate from TYPE_BLIND_STAGE ("getBlindStage") at the end
     * of the class.
     */
    public static final String TYPE_SET_BLIND_STAGE = "setBlindStage"; //设置宇宙舞台是否发光
    public static final String TYPE_SET_BLIND_LIGHT = "setBlindLight"; //设置透明舞池或者宇宙舞台灯光颜色
    public static final String TYPE_SET_BLIND_SOUND = "setBlindSound"; //设置宇宙舞台或者两告白机添加背景音乐
    public static final String TYPE_SET_BLIND_FACE = "setBlindFace"; //设置选手表情

    /**
     * The value "initWeddingStage" does not follow the constant name, so match on the string.
     */
    public static final String TYPE_SET_MARRY_STATE = "initWeddingStage";
    public static final String TYPE_GET_SONG_LRC = "getSongLrc";

    //真心话大冒险游戏
    public static final String TYPE_INIT_GAME_TRUTH = "initGameTruth";

    //K歌
    public static final String TYPE_INIT_SING_PK_STATE = "initChatroomStage";
    //舞池初始化状态
    public static final String TYPE_BLIND_STAGE = "getBlindStage";
}
