/*
 * A read-only reply with no setters: error and error_msg report the check, and data carries the
 * user and the entry choice.
 */
package com.brarofen.common.bean;

/**
 * 登录后的新用户检查：用户资料，以及新用户是否直接进房间（ischeck 为 0 时看 isjump 与房间）
 */
public class IsNewUserBean {
    private int error;
    private String error_msg;
    private DataBean data;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * uid is an int here, while UserInfo keeps it as a String.
         */
        private int uid;
        private String nickname;
        private String avatar;
        /**
         * The yes/no flags playvip, isteacher, ischeck, isjump and is_u3d are ints; any that are
         * unset read as 0.
         */
        private int playvip;
        private int isteacher;
        private int ischeck;
        private int isjump;
        /**
         * typeId and channel describe the room, under names different from
         * AppNewListBean.DataBean's typeid and channel_name.
         */
        private int typeId;
        private String channel;
        /**
         * Same name and type as is_u3d in QuitLoginBean and QuitHomeBean.
         */
        private int is_u3d;

        public int getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getPlayvip() {
            return playvip;
        }

        public int getIsteacher() {
            return isteacher;
        }

        public int getIscheck() {
            return ischeck;
        }

        public int getIsjump() {
            return isjump;
        }

        public int getTypeId() {
            return typeId;
        }

        public String getChannel() {
            return channel;
        }

        public int getIs_u3d() {
            return is_u3d;
        }
    }
}
