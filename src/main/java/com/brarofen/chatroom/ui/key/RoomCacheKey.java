/*
 * Holds string keys for the room's object cache table. Each value is its constant's name in lower
 * case, and since all the keys share one table, no two values may be equal.
 */
package com.brarofen.chatroom.ui.key;

/**
 * 房间数据缓存（RoomDetailsCacheUtils 的对象表）的 Key
 */
public class RoomCacheKey {
    /**
     * The string itself is the key, so changing a value orphans anything already stored under the
     * old one.
     */
    public static final String MAP_GAME_SEL_CREATE_BEAN = "map_game_sel_create_bean";
    public static final String MAP_GIFT_DATA = "map_gift_data";
    public static final String MAP_HAS_GO_TEAM_BEAN = "map_has_go_team_bean";
    public static final String MAP_NEW_KING_TUIJIAN = "map_new_king_tuijian";
    public static final String MAP_NEW_MUSIC_TUIJIAN = "map_new_music_tuijian";
    public static final String MAP_RANKING_LIST = "map_ranking_list";
    public static final String MAP_ROOM_ACTIVITYS_LIST = "map_room_activitys_list";
    public static final String MAP_STAR_TASK = "map_star_task";
    public static final String MAP_TEAM_TYPE18_BEAN = "map_team_type18_bean";
    public static final String MAP_TEAM_TYPE18_TYPE = "map_team_type18_type";
    public static final String MAP_TYPE17_MESSAGE = "map_type17_message";
    public static final String MAP_TYPE34_MESSAGE = "map_type34_message";
    public static final String MAP_TYPE5_MESSAGE = "map_type5_message";
    public static final String MAP_TYPE9_MESSAGE = "map_type9_message";
}
