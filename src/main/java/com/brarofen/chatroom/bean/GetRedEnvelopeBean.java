/*
 * A read-only summary with pic, title and money, plus count and amount pairs and a list of
 * UserBean rows. Each row holds an avatar, a nickname, an int money and a time string. The pairs
 * giveNum/totalNum and giveMoney/totalMoney are independent ints, and this class keeps no relation
 * between them.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class GetRedEnvelopeBean implements Serializable {
    private String pic;
    private String title;
    private int money;
    private int giveNum;
    private int totalNum;
    private int totalMoney;
    private int giveMoney;
    /**
     * The list is null when absent. getList returns the stored list itself, so changes a caller
     * makes to it are seen by every holder of this bean.
     */
    private List<UserBean> list;

    public String getPic() {
        return pic;
    }
    public String getTitle() {
        return title;
    }
    public int getMoney() {
        return money;
    }
    public int getGiveNum() {
        return giveNum;
    }
    public int getTotalNum() {
        return totalNum;
    }
    public int getTotalMoney() {
        return totalMoney;
    }
    public int getGiveMoney() {
        return giveMoney;
    }
    public List<UserBean> getList() {
        return list;
    }

    public static class UserBean implements Serializable {
        private String avatar;
        private String nickname;
        private int money;
        /**
         * time stays a String, and any date parsing or formatting is left to the caller.
         */
        private String time;

        public String getAvatar() {
            return avatar;
        }
        public String getNickname() {
            return nickname;
        }
        public int getMoney() {
            return money;
        }
        public String getTime() {
            return time;
        }
    }
}
