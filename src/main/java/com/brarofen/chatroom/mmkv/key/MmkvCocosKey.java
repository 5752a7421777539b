/*
 * Collects the string keys under which the game rooms store values in MMKV; each string is its
 * field name in lower case. The fields are static but not final, so each use reads the field at
 * run time, and assigning one changes the key for every later read and write through it.
 */
package com.brarofen.chatroom.mmkv.key;

/**
 * Description: 游戏房（cocos / unity 小游戏）存在 MMKV 里的数据 Key
 */
public class MmkvCocosKey {
    public static String COCOSKEY_ACTION = "cocoskey_action";
    public static String COCOSKEY_ENTRANCE_TYPE = "cocoskey_entrance_type";
    public static String COCOSKEY_FOLLOW_UID = "cocoskey_follow_uid";
    public static String COCOSKEY_GAME_ID = "cocoskey_game_id";
    public static String COCOSKEY_GAME_MODES = "cocoskey_game_modes";
    public static String COCOSKEY_GAME_PCID = "cocoskey_game_pcid";
    public static String COCOSKEY_GAME_PREVIOUS_CHANNEL_NAME = "cocoskey_game_previous_channel_name";
    public static String COCOSKEY_GAME_PREVIOUS_FID = "cocoskey_game_previous_fid";
    public static String COCOSKEY_GAME_VER_TYPE_ID = "cocoskey_game_ver_type_id";
    public static String COCOSKEY_LAST_GAME_ROOM_CID = "cocoskey_last_game_room_cid";
    public static String COCOSKEY_LAST_GAME_ROOM_FID = "cocoskey_last_game_room_fid";
    public static String COCOSKEY_LAST_GAME_ROOM_ICON = "cocoskey_last_game_room_icon";
    public static String COCOSKEY_ROOM_AREA = "cocoskey_room_area";
    public static String COCOSKEY_ROOM_TYPE = "cocoskey_room_type";
    public static String COCOSKEY_TRANSPARA = "cocoskey_transpara";
    /**
     * From here on the keys carry no cocoskey_ prefix, unlike the ones above.
     */
    public static String DIANDIAN_TEAM_PREVIOUS_CID = "diandian_team_previous_cid";
    public static String LOAD_THEME_ID = "load_theme_id";
    public static String LOAD_THEME_IMG_PATH = "load_theme_img_path";
    public static String WEB_GAME_PREVIOUS_CHANNEL_NAME = "web_game_previous_channel_name";
    public static String WEB_GAME_PREVIOUS_FID = "web_game_previous_fid";
}
