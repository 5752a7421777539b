/*
 * A nested read-only model: the captain's and newcomer's profiles and money at the top, and gift,
 * a list of GiftInfo tiers. Each tier carries its own money and complet value, plus one Gift for
 * the captain and one for the user. There are no setters, so only JSON parsing fills it, with keys
 * spelled as the fields, including avtar and complet.
 */
package com.brarofen.nim.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 队长新人任务提醒的内容（来自其他模块的 json）：队长与新人的资料、任务金额和各档任务的礼物
 */
public class CaptainNewcomerTaskRemindBean implements Serializable {
    private int uid;
    private String captain_nickname;
    private String captain_avtar;
    private String nickname;
    private String avtar;
    private int money;
    private List<GiftInfo> gift;

    public int getUid() {
        return uid;
    }

    public String getCaptain_nickname() {
        return captain_nickname;
    }

    public String getCaptain_avtar() {
        return captain_avtar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvtar() {
        return avtar;
    }

    public int getMoney() {
        return money;
    }

    public List<GiftInfo> getGift() {
        return gift;
    }

    /**
     * One task tier: its money and complet value, with separate rewards in captain_gift and
     * user_gift.
     */
    public static class GiftInfo implements Serializable {
        private int complet;
        private int money;
        private Gift captain_gift;
        private Gift user_gift;

        public int getComplet() {
            return complet;
        }

        public int getMoney() {
            return money;
        }

        public Gift getCaptain_gift() {
            return captain_gift;
        }

        public Gift getUser_gift() {
            return user_gift;
        }
    }

    /**
     * One reward: its icon, title and count in num.
     */
    public static class Gift implements Serializable {
        private String icon;
        private String title;
        private int num;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public int getNum() {
            return num;
        }
    }
}
