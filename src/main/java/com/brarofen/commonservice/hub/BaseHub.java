/*
 * Holds string constants used as the leading segment of route paths, grouped by feature or by app
 * into nested static classes. Other classes build a full path by appending their own segment to
 * one of these. CommonRnHub, for example, turns the RN prefix into
 * "/common_rn/CommonRnServiceImpl". Each value begins with a slash and has no trailing slash, so
 * any appended suffix must start with its own slash. With ARouter, the first path segment is taken
 * as the route group, so every path built on one constant falls into the same group.
 */
package com.brarofen.commonservice.hub;

/**
 * Only static members are declared, so callers reach each constant through its nested class name,
 * such as BaseHub.BaseCommonRnHub.BASE_COMMON_RN, without an instance.
 */
public class BaseHub {
    /***************************
     * 通用圈子 相关
     ***************************/
    public static class BaseCommonGroupHub {
        /**
         * Unlike the per-app classes further down, this prefix carries no app name, so paths built
         * on it are shared by whichever app includes the module.
         */
        public static final String BASE_COMMON_GROUP = "/common_group";
    }

    /***************************
     * 通用IM 相关
     ***************************/
    public static class BaseCommonIMHub {
        /**
         * Shared IM prefix with no app name, like the group prefix above.
         */
        public static final String BASE_COMMON_IM = "/common_im";
    }

    /***************************
     * 用户中心相关
     ***************************/
    public static class BaseUserCenterHub {
        public static final String BASE_USER_CENTER = "/user_center";
    }

    /***************************
     * 通用列表相关
     ***************************/
    public static class BaseCommonListHub {
        /**
         * Prefix for the common list module; its full paths are formed by appending a segment to
         * this value.
         */
        public static final String BASE_COMMON_LIST = "/common_list";
    }

    /***************************
     * 技能教学相关
     ***************************/
    public static class BaseCommonTeachHub {
        /**
         * The class name says Teach and the field name says TECH, so both must be written exactly
         * as declared when referenced.
         */
        public static final String BASE_COMMON_TECH = "/common_tech";
    }

    /***************************
     * 私聊房 相关
     ***************************/
    public static class BaseCommonChatRoomHub {
        /**
         * Shared chat room prefix; like the other shared prefixes, it carries no app name.
         */
        public static final String BASE_COMMON_CHAT_ROOM = "/common_chat_room";
    }

    /***************************
     * RN 相关
     ***************************/
    public static class BaseCommonRnHub {
        /**
         * CommonRnHub appends "/CommonRnServiceImpl" to this value, so changing it also moves that
         * service path.
         */
        public static final String BASE_COMMON_RN = "/common_rn";
    }

    /***************************
     * brarofen APP相关
     ***************************/
    public static class BaseCommonBrarofenHub {
        /**
         * Each app class below repeats roles such as home, yuewan, login, usercenter and group
         * under its own prefix, so one app's routes stay in groups apart from another's.
         */
        public static final String BASE_BRAROFEN_HOME = "/brarofen_home";
        public static final String BASE_BRAROFEN_YUEWAN = "/brarofen_yuewan";
        public static final String BASE_BRAROFEN_LOGIN = "/brarofen_login";
        public static final String BASE_BRAROFEN_USERCENTER = "/brarofen_usercenter";
        public static final String BASE_BRAROFEN_GROUP = "/brarofen_group";


    }


    /***************************
     * tuwanjun APP相关
     ***************************/
    public static class BaseCommonTuwanjunHub {
        public static final String BASE_TUWANJUN_HOME = "/tuwanjun_home";
        public static final String BASE_TUWANJUN_YUEWAN = "/tuwanjun_yuewan";
        public static final String BASE_TUWANJUN_LOGIN = "/tuwanjun_login";
        public static final String BASE_TUWANJUN_USERCENTER = "/tuwanjun_usercenter";
        public static final String BASE_TUWANJUN_GROUP = "/tuwanjun_group";
    }

    /***************************
     * txc APP相关
     ***************************/
    public static class BaseCommonTxcHub {
        public static final String BASE_TXC_HOME = "/txc_home";
        public static final String BASE_TXC_YUEWAN = "/txc_yuewan";
        public static final String BASE_TXC_LOGIN = "/txc_login";
        public static final String BASE_TXC_USERCENTER = "/txc_usercenter";
        /**
         * The value ends in "_grop", not "_group"; paths are compared as exact strings, so every
         * route built on this constant carries that spelling.
         */
        public static final String BASE_TXC_GROUP = "/txc_grop";
    }

    /***************************
     * 音乐相关
     ***************************/
    public static class BaseCommonMusicHub {
        /**
         * The music set has no yuewan entry and adds an alivc prefix that the other app classes
         * lack.
         */
        public static final String BASE_MUSIC_HOME = "/music_home";
        public static final String BASE_MUSIC_LOGIN = "/music_login";
        public static final String BASE_MUSIC_USERCENTER = "/music_usercenter";
        public static final String BASE_MUSIC_GROUP = "/music_group";
        public static final String BASE_MUSIC_ALIVC = "/music_alivc";
    }


    /***************************
     * 点点相关
     ***************************/
    public static class BaseCommonDianDianHub {
        public static final String BASE_DIANDIAN_HOME = "/diandian_home";
        public static final String BASE_DIANDIAN_YUEWAN = "/diandian_yuewan";
        public static final String BASE_DIANDIAN_LOGIN = "/diandian_login";
        public static final String BASE_DIANDIAN_USERCENTER = "/diandian_usercenter";
        /**
         * The value ends in "_grop", and BASE_OVERSEAS_GROUP repeats it, so both constants lead to
         * the same group.
         */
        public static final String BASE_DIANDIAN_GROUP = "/diandian_grop";
    }



    /***************************
     * 点点相关狼人杀版本
     ***************************/
    public static class BaseCommonDianDianWolfHub {
        /**
         * Wolf prefixes insert "wolf" after "diandian", so they stay distinct from the plain
         * DianDian set above.
         */
        public static final String BASE_DIANDIAN_WOLF_HOME = "/diandian_wolf_home";
        public static final String BASE_DIANDIAN_WOLF_YUEWAN = "/diandian_wolf_yuewan";
        public static final String BASE_DIANDIAN_WOLF_LOGIN = "/diandian_wolf_login";
        public static final String BASE_DIANDIAN_WOLF_USERCENTER = "/diandian_wolf_usercenter";
        public static final String BASE_DIANDIAN_WOLF_GROUP = "/diandian_wolf_group";
    }





    /***************************
     * newwolf相关
     ***************************/
    public static class BaseCommonNewWolfHub {
        /**
         * The new wolf set uses the same five roles under a "new_wolf" prefix.
         */
        public static final String BASE_NEW_WOLF_HOME = "/new_wolf_home";
        public static final String BASE_NEW_WOLF_YUEWAN = "/new_wolf_yuewan";
        public static final String BASE_NEW_WOLF_LOGIN = "/new_wolf_login";
        public static final String BASE_NEW_WOLF_USERCENTER = "/new_wolf_usercenter";
        public static final String BASE_NEW_WOLF_GROUP = "/new_wolf_group";
    }

    /***************************
     * yjld App 相关
     ***************************/
    public static class BaseCommonYJLDHub {
        public static final String BASE_YJLD_HOME = "/yjld_home";
        public static final String BASE_YJLD_YUEWAN = "/yjld_yuewan";
        public static final String BASE_YJLD_LOGIN = "/yjld_login";
        public static final String BASE_YJLD_USERCENTER = "/yjld_usercenter";
        public static final String BASE_YJLD_GROUP = "/yjld_group";
    }


    /***************************
     * yjwolf 相关
     ***************************/
    public static class BaseCommonYJWolfHub {
        /**
         * The yjwolf set follows the same five-role pattern as the other app classes.
         */
        public static final String BASE_YJWOLF_HOME = "/yjwolf_home";
        public static final String BASE_YJWOLF_YUEWAN = "/yjwolf_yuewan";
        public static final String BASE_YJWOLF_LOGIN = "/yjwolf_login";
        public static final String BASE_YJWOLF_USERCENTER = "/yjwolf_usercenter";
        public static final String BASE_YJWOLF_GROUP = "/yjwolf_group";
    }




    /***************************
     * leyuan相关
     ***************************/
    public static class BaseCommonLeyuanHub {
        public static final String BASE_LEYUAN_HOME = "/leyuan_home";
        public static final String BASE_LEYUAN_YUEWAN = "/leyuan_yuewan";
        public static final String BASE_LEYUAN_LOGIN = "/leyuan_login";
        public static final String BASE_LEYUAN_USERCENTER = "/leyuan_usercenter";
        public static final String BASE_LEYUAN_GROUP = "/leyuan_group";
    }





    /***************************
     * 点点狼人杀语音版本
     ***************************/
    public static class BaseCommonDianDianWolfVoiceHub {
        /**
         * Only three prefixes are defined here, with no login or group entry; the voice variant's
         * GroupService lives in its own package.
         */
        public static final String BASE_DIANDIAN_WOLFVOICE_HOME = "/diandian_wolfvoice_home";
        public static final String BASE_DIANDIAN_WOLFVOICE_YUEWAN = "/diandian_wolfvoice_yuewan";
        public static final String BASE_DIANDIAN_WOLFVOICE_USERCENTER = "/diandian_wolfvoice_usercenter";
    }


    /***************************
     * overseas App 相关
     ***************************/
    public static class BaseCommonOverSeasHub {
        /**
         * Every value in this class equals the matching one in BaseCommonDianDianHub, including
         * "/diandian_grop". Routes built from either class therefore land in the same groups, and
         * editing only one set would split them.
         */
        public static final String BASE_OVERSEAS_HOME = "/diandian_home";
        public static final String BASE_OVERSEAS_YUEWAN = "/diandian_yuewan";
        public static final String BASE_OVERSEAS_LOGIN = "/diandian_login";
        public static final String BASE_OVERSEAS_USERCENTER = "/diandian_usercenter";
        public static final String BASE_OVERSEAS_GROUP = "/diandian_grop";
    }

    /***************************
     * lolgame App 相关
     ***************************/
    public static class BaseCommonLolGameHub {
        /**
         * The lolgame set has no yuewan prefix.
         */
        public static final String BASE_LOLGAME_HOME = "/lolgame_home";
        public static final String BASE_LOLGAME_LOGIN = "/lolgame_login";
        public static final String BASE_LOLGAME_USERCENTER = "/lolgame_usercenter";
        public static final String BASE_LOLGAME_GROUP = "/lolgame_group";
    }




}
