/*
 * Carries one home-user-info reply as read-only data: an error code with its message, and a nested
 * DataBean with the user's identity, VIP and teacher values and several switches. Every field is
 * private and has only a getter, with no setter or constructor, so callers can read the reply but
 * never change it.
 */
package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getHomeUserInfo (User/getInfo): the logged-in user's data
 * and the switches that the home screen stores. error -1 means the login has expired.
 */
public class HomeUserInfoBean {

    private int error;
    private String error_msg;
    /**
     * An unset object field stays null, so callers of getData should allow for a null DataBean.
     */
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

    /**
     * Static nested, so it can exist without an outer HomeUserInfoBean instance.
     */
    public static class DataBean {
        private int uid;
        /**
         * Registration time.
         */
        private long createtime;
        private String avatar;
        private int playvip;
        private String nickname;
        /**
         * 1 for a teacher.
         */
        private int isteacher;
        /**
         * Above 0 switches thumbnails on.
         */
        private int thumbnailswitch;
        private int isNewUser;
        private int cocos_back_type;
        /**
         * These two switches are booleans and default to false when unset, while the int switches
         * above default to 0.
         */
        private boolean closeCatch;
        private boolean removeTaskRemoved;

        public int getUid() {
            return uid;
        }

        public long getCreatetime() {
            return createtime;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getPlayvip() {
            return playvip;
        }

        public String getNickname() {
            return nickname;
        }

        public int getIsteacher() {
            return isteacher;
        }

        public int getThumbnailswitch() {
            return thumbnailswitch;
        }

        public int getIsNewUser() {
            return isNewUser;
        }

        public int getCocos_back_type() {
            return cocos_back_type;
        }

        public boolean isCloseCatch() {
            return closeCatch;
        }

        public boolean isRemoveTaskRemoved() {
            return removeTaskRemoved;
        }
    }
}
