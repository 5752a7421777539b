/*
 * Maps a knighthood upgrade message to and from JSON using six keys. The four display fields are
 * public, while time and is_ignore are private and are read only through isInOneMinute and
 * isIgnoreMessage. Reward items are held as a list of RewardBean.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

import java.util.List;

/**
 * 骑士（爵位）升级：升到的等级 playvip、升级动画 svga_app 与其帧 frame、可领取的奖励 giftReward；
 * time（秒）为发出时间，is_ignore 为 1 时消息不进聊天列表
 */
public class KnighthoodUpgradeAttachment extends CustomAttachment {

    public int playvip;
    public String svga_app;
    public int frame;
    public List<RewardBean> giftReward;
    private long time;
    private int is_ignore;

    public KnighthoodUpgradeAttachment() {
        super(BaseCustomAttachmentType.KNIGHTHOOD_UPGRADE);
    }

    @Override
    protected void parseData(JSONObject data) {
        playvip = data.getIntValue("playvip");
        svga_app = data.getString("svga_app");
        frame = data.getIntValue("frame");
        JSONArray array = data.getJSONArray("giftReward");
        // A missing giftReward key leaves the list null, and each element is filled into the
        // public fields of a RewardBean.
        giftReward = array == null ? null : array.toJavaList(RewardBean.class);
        time = data.getLongValue("time");
        is_ignore = data.getIntValue("is_ignore");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("playvip", playvip);
        data.put("svga_app", svga_app);
        data.put("frame", frame);
        data.put("giftReward", giftReward);
        data.put("time", time);
        data.put("is_ignore", is_ignore);
        return data;
    }

    /**
     * 发出不到一分钟
     */
    public boolean isInOneMinute() {
        // The device clock in seconds minus time must be under 60 in absolute value, so a missing
        // time, parsed as 0, gives false.
        return Math.abs(System.currentTimeMillis() / 1000 - time) < 60;
    }

    public boolean isIgnoreMessage() {
        // Only exactly 1 returns true; a missing key parses to 0 and returns false.
        return is_ignore == 1;
    }

    /**
     * 一项奖励：图标 icon（.svga 为动画），名称 name，数量 num 与单位 unit
     */
    public static class RewardBean {
        /**
         * These empty-string defaults mean keys absent from a reward item stay empty rather than
         * null.
         */
        public String icon = "";
        public String name = "";
        public int num;
        public String unit = "";
    }
}
