/*
 * Carries a captain's newcomer task reminder as a custom message. parseData reads eight keys from
 * JSON, and packData writes the same eight keys back. The full constructor lets code build one in
 * memory before packing. Gift tiers are held as a list of GiftInfo, each holding a CaptainGift and
 * a UserGift. isInOneMinute compares the stored send time, in seconds, with the device clock.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

import java.util.List;

/**
 * 队长新人任务提醒：队长 captain_nickname、captain_avtar 带的新人 uid、nickname、avtar，任务金额 money，
 * 各档任务的礼物 gift；time（秒）为发出时间
 */
public class CaptainNewcomerTaskRemindAttachment extends CustomAttachment {

    /**
     * The newcomer's uid is kept as an int, and a missing key parses to 0.
     */
    private int uid;
    private String captain_nickname;
    private String captain_avtar;
    private String nickname;
    private long time;
    private String avtar;
    private int money;
    private List<GiftInfo> gift;

    public CaptainNewcomerTaskRemindAttachment() {
        super(BaseCustomAttachmentType.CAPTAIN_NEWCOMER_TASK_REMIND);
    }

    public CaptainNewcomerTaskRemindAttachment(int uid, String captain_nickname, String captain_avtar, String nickname,
                                               long time, String avtar, int money, List<GiftInfo> gift) {
        // Calls the no-argument constructor first, so the attachment type is set before the fields
        // are filled.
        this();
        this.uid = uid;
        this.captain_nickname = captain_nickname;
        this.captain_avtar = captain_avtar;
        this.nickname = nickname;
        this.time = time;
        this.avtar = avtar;
        this.money = money;
        this.gift = gift;
    }

    @Override
    protected void parseData(JSONObject data) {
        uid = data.getIntValue("uid");
        captain_nickname = data.getString("captain_nickname");
        captain_avtar = data.getString("captain_avtar");
        nickname = data.getString("nickname");
        time = data.getLongValue("time");
        avtar = data.getString("avtar");
        money = data.getIntValue("money");
        // A missing gift key leaves the list null rather than empty, so callers of getGiftInfoList
        // must check for null.
        JSONArray array = data.getJSONArray("gift");
        // toJavaList builds each GiftInfo through its setters, so the nested CaptainGift and
        // UserGift need setters as well.
        gift = array == null ? null : array.toJavaList(GiftInfo.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("captain_nickname", captain_nickname);
        data.put("captain_avtar", captain_avtar);
        data.put("nickname", nickname);
        data.put("time", time);
        data.put("avtar", avtar);
        data.put("money", money);
        // The list is put in as it is; the library turns the GiftInfo objects into JSON when the
        // object is serialized, and a null list is stored as null.
        data.put("gift", gift);
        return data;
    }

    public List<GiftInfo> getGiftInfoList() {
        return gift;
    }

    /**
     * 发出不到一分钟
     */
    public boolean isInOneMinute() {
        // Dividing milliseconds by 1000 gives seconds. With time 1000, a clock reading of 1059
        // gives 59 and true, while 1060 gives false. The absolute value also accepts a time up to
        // 59 seconds ahead of the device clock. A missing time parses to 0, so the result is
        // false.
        return Math.abs(System.currentTimeMillis() / 1000 - time) < 60;
    }

    /**
     * 一档任务：完成状态 complet、金额 money、队长得到的 captain_gift 与新人得到的 user_gift
     */
    public static class GiftInfo {
        private int complet;
        private int money;
        private CaptainGift captain_gift;
        private UserGift user_gift;

        public int getComplet() {
            return complet;
        }

        public void setComplet(int complet) {
            this.complet = complet;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public CaptainGift getCaptain_gift() {
            return captain_gift;
        }

        public void setCaptain_gift(CaptainGift captain_gift) {
            this.captain_gift = captain_gift;
        }

        public UserGift getUser_gift() {
            return user_gift;
        }

        public void setUser_gift(UserGift user_gift) {
            this.user_gift = user_gift;
        }
    }

    public static class CaptainGift {
        private String icon;
        private String title;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class UserGift {
        private String icon;
        private String title;
        private int num;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
