/*
 * Holds string keys for the room page's in-memory state, grouped in nested class B. The BOOL_ or
 * INT_ prefix of each name says which value table the key belongs to. Each value is its constant's
 * name in lower case, and the keys are matched by their string values.
 */
package com.brarofen.chatroom.ui.key;

/**
 * 房间页面内存里的状态 Key（CommonChatPresenter 的 int / boolean 表）
 */
public class RoomValueKey {

    /**
     * 房间的状态标记：BOOL_ 开头的存在 boolean 表，INT_ 开头的存在 int 表
     */
    public static class B {
        /**
         * Renaming a constant is harmless, but editing its string turns it into a different key.
         */
        public static final String BOOL_ALLOW_CHAT = "bool_allow_chat";
        /**
         * The mixed case exists only in the constant's name; the stored key is all lower case.
         */
        public static final String BOOL_FIRST_Join_AGORA = "bool_first_join_agora";
        public static final String BOOL_FIRST_LOAD_T1_MARRY = "bool_first_load_t1_marry";
        public static final String BOOL_FIRST_LOAD_T5 = "bool_first_load_t5";
        public static final String BOOL_FLOAT_SET_MIC_T1 = "bool_float_set_mic_t1";
        public static final String BOOL_FLOAT_SET_MIC_T115 = "bool_float_set_mic_t115";
        public static final String BOOL_FLOAT_SET_MIC_T17 = "bool_float_set_mic_t17";
        public static final String BOOL_IN_TEAM = "bool_in_team";
        public static final String BOOL_IS_LEADER = "bool_is_leader";
        public static final String BOOL_IS_ROOM_HOST = "bool_is_room_host";
        public static final String BOOL_LEAVE_TOAST = "bool_leave_toast";
        public static final String BOOL_NEED_BIND_PHONE = "bool_need_bind_phone";
        public static final String BOOL_OPEN_TEAM_LIST = "bool_open_team_list";
        /**
         * The spelling is part of the key and must match wherever the key is used.
         */
        public static final String BOOL_OPOEN_VOICE = "bool_opoen_voice";
        public static final String BOOL_PRESENT_FINISH = "bool_present_finish";
        public static final String BOOL_RECEIVE_HOSTS_VOICE = "bool_receive_hosts_voice";
        public static final String BOOL_SETROLE_T1 = "bool_setrole_t1";
        public static final String BOOL_SET_CHANNEL = "bool_set_channel";
        public static final String BOOL_SHOW_TASK = "bool_show_task";
        public static final String BOOL_SOCKET_FLEET_LIST = "bool_socket_fleet_list";
        public static final String BOOL_SOCKET_FLEET_SCORE_LIST = "bool_socket_fleet_score_list";
        public static final String BOOL_SOCKET_GET_GAME_STATE = "bool_socket_get_game_state";
        public static final String BOOL_SOCKET_GET_MAIN_TASK = "bool_socket_get_main_task";
        public static final String BOOL_SOCKET_GET_ROOM_GUARD_LIST = "bool_socket_get_room_guard_list";
        public static final String BOOL_SOCKET_GET_SONG_LRC = "bool_socket_get_song_lrc";
        public static final String BOOL_SOCKET_INIT_GAME_TRUTH = "bool_socket_init_game_truth";
        public static final String BOOL_SOCKET_INIT_WEDDING_STAGE = "bool_socket_init_wedding_stage";
        public static final String BOOL_SOCKET_LOGIN = "bool_socket_login";
        public static final String BOOL_SOCKET_PUBLIC_LIST = "bool_socket_public_list";
        public static final String BOOL_SOCKET_QUEUE_LIST = "bool_socket_queue_list";
        public static final String BOOL_SOCKET_WHEAT_LIST = "bool_socket_wheat_list";
        /**
         * These four INT_ keys are each named after a BOOL_SOCKET_ key above (fleet score list,
         * public list, queue list, wheat list), and they belong to the int table, not the boolean
         * one.
         */
        public static final String INT_SOCKET_FLEET_SCORE_LIST_TIME = "int_socket_fleet_score_list_time";
        public static final String INT_SOCKET_PUBLIC_LIST_TIME = "int_socket_public_list_time";
        public static final String INT_SOCKET_QUEUE_LIST_TIME = "int_socket_queue_list_time";
        public static final String INT_SOCKET_WHEAT_LIST_TIME = "int_socket_wheat_list_time";
    }
}
