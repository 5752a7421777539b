/*
 * Read-only card values: an int error, a vipicon string, boolean flags for game invite, fleet
 * invite, attention and home page, an int is_wheatinvite and a list of DataBean. No setter or
 * constructor assigns them, so an unfilled flag reads false and getData can return null rather
 * than an empty list; check it before iterating.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class UserCardTimeBean implements Serializable {
    private int error;
    private String vipicon;
    private boolean showGameInvite;
    private boolean showFleetInvite;
    private int is_wheatinvite;
    private boolean attention;
    private List<DataBean> data;
    private boolean showHomePage;

    public int getError() {
        return error;
    }
    public String getVipicon() {
        return vipicon;
    }
    public boolean isShowGameInvite() {
        return showGameInvite;
    }
    public boolean isShowFleetInvite() {
        return showFleetInvite;
    }
    public int getIs_wheatinvite() {
        return is_wheatinvite;
    }
    public boolean getAttention() {
        return attention;
    }
    public List<DataBean> getData() {
        return data;
    }
    public boolean showHomePage() {
        return showHomePage;
    }

    /**
     * The pairing shown on the card: is_user "1" shows both avatars (small_image and image),
     * anything else shows time as text.
     */
    public static class DataBean implements Serializable {
        /**
         * Kept as a String, so a check against "1" needs equals, not ==.
         */
        private String is_user;
        private String time;
        private String small_image;
        private String image;

        public String getIs_user() {
            return is_user;
        }
        public String getTime() {
            return time;
        }
        public String getSmall_image() {
            return small_image;
        }
        public String getImage() {
            return image;
        }
    }
}
