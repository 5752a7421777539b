/*
 * Key strings for the MMKV store with id "data", held in public static fields that callers pass
 * when reading or writing values. The strings mix camelCase, snake_case and upper case, and
 * several differ from their field names. A value is therefore found only by the exact string
 * shown, never by the field name.
 */
package com.brarofen.common.utils.mmkv.key;

/**
 * Description: MMKV的 Data下的KEY 配置文件
 */
public class MmkvDataKey {

    public static String MMKV_MMAPID = "data";
    /**
     * The field is DATAKEY_IDONMIKE but the stored key string is ifOnMike.
     */
    public static String DATAKEY_IDONMIKE = "ifOnMike";
    public static String DATAKEY_IFOPENVOICE = "ifOpenVoice";
    public static String DATAKEY_IFISTEACHER = "ifIsTeacher";
    public static String DATAKEY_SET_AUDIO_PROFILE = "setAudioProfile";
    public static String DATAKEY_IFALLOW_RECEIVE_LEADER_VOICE = "ifAllowReceiveLeaderVoice";
    public static String DATAKEY_MINNUM = "minNum";
    public static String DATAKEY_CURENT_AVATOR = "currentAvatar";
    public static String DATAKEY_CURENT_VIP = "currentVip";
    public static String DATAKEY_CURENT_UID = "currentUid";
    public static String DATAKEY_SID = "sId";
    public static String DATAKEY_UUID2 = "uuid2";
    public static String DATAKEY_NAMESS = "namess";
    public static String DATAKEY_RECORDID = "recordid";
    public static String DATAKEY_USER_NAME = "user_name";
    public static String DATAKEY_TEAM_FIDID = "teamfidid";
    public static String DATAKEY_GAME_TABLEID = "game_tableid";
    public static String DATAKEY_EARPHONE_MODE = "earphone_mode";
    public static String DATAKEY_REGISTER_TIME = "registerTime";
    public static String DATAKEY_NOTICE_AID = "notice_aid";
    public static String DATAKEY_PATH = "path";
    public static String DATAKEY_UDID = "udid";
    /**
     * Six bottom_tab keys form one group: two version keys, a start and an end time, and normal
     * and selected text colours.
     */
    public static String DATAKEY_BOTTOM_SHOW_TAB_VERSION = "bottom_tab_show_version";
    public static String DATAKEY_BOTTOM_TAB_VERSION = "bottom_tab_version";
    public static String DATAKEY_BOTTOM_TAB_TIME_START = "bottom_tab_time_start";
    public static String DATAKEY_BOTTOM_TAB_TIME_END = "bottom_tab_time_end";
    public static String DATAKEY_BOTTOM_TAB_TEXT_COLOR_NORMAL = "bottom_tab_text_color_normal";
    public static String DATAKEY_BOTTOM_TAB_TEXT_COLOR_SELECT = "bottom_tab_text_color_select";
    public static String DATAKEY_TEAM_FLEET_BEAN = "teamFleetBean";
    public static String DATAKEY_GAME_FLOATWINDOW = "game_floatwindow";
    public static String DATAKEY_YOUTH_STATUS = "YOUTH_STATUS";
    /**
     * The field name says CAN_CLOSE while the string says NOT_CLOSE; storage uses the string
     * DATAKEY_YOUTH_NOT_CLOSE.
     */
    public static String DATAKEY_YOUTH_CAN_CLOSE = "DATAKEY_YOUTH_NOT_CLOSE";
    public static String DATAKEY_ISSHOW_NEWPERSON = "isShowNewPerson";
    public static String DATAKEY_WCHART_TYPE = "wchart_type";
    public static String DATAKEY_GAME_GAME_ID = "game_game_id";
    /**
     * The key string is day_time_room_pop, with a day_time prefix the field name lacks.
     */
    public static String DATAKEY_TIME_ROOM_POP = "day_time_room_pop";
    public static String DATAKEY_IFHAS_LOCK_SEAT = "ifHasLockSeat";
    public static String DATAKEY_GIFT_UID = "giftUid";
    public static String DATAKEY_GIFT_NIKE_NAME = "giftNikeName";
    public static String DATAKEY_GIFT_AVATAR = "giftAvatar";
    public static String DATAKEY_GIFT_PLAY_VIP = "giftPlayVip";
    public static String DATAKEY_IFHAS_BIND_PHONE = "ifHasBindPhone";
    public static String DATAKEY_LAST_SEND_GIFT_UID = "last_sendgift_uid";
}
