/*
 * Holds the fields of a type-44 (FLEET_INVITE) message and converts them to and from a JSON body.
 * parseData copies only the keys that are present, so each absent key leaves its field unchanged.
 * packData always writes the same thirteen keys, so the two methods mirror each other key for key.
 * The inherited type field takes part in both directions.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 舰队邀请
 */

public class FleetInviteAttachment extends CustomAttachment {

    /**
     * cid and typeid are Integer, so they stay null when never set, unlike the int fields fid and
     * fleet_num, which default to 0.
     */
    private Integer cid;// 房间id
    private Integer typeid;// 房间类型id
    private String channel_name; // 频道名称
    private int fid;    //房间开启id
    private String title;//房间标题
    private String roomTitle;//房间名
    private String roomIcon;//房间头像
    private String bgImg;//背景图
    private String gameIcon;//游戏icon
    private int fleet_num;
    private String token;
    private String from;

    /**
     * Starts with the FLEET_INVITE type, which parseData may replace.
     */
    public FleetInviteAttachment() {
        super(BaseCustomAttachmentType.FLEET_INVITE);
    }


    @Override
    protected void parseData(JSONObject data) {
        // A "type" key in the data overrides the type set by the constructor, so a body carrying
        // another type number changes this attachment's type.
        if (data.containsKey("type")) {
            type = data.getInteger("type");
        }

        if (data.containsKey("cid")) {
            cid = data.getInteger("cid");
        }

        if (data.containsKey("typeid")) {
            typeid = data.getInteger("typeid");
        }

        if (data.containsKey("title")) {
            title = data.getString("title");
        }

        // fid and fleet_num are int, so a key that is present with a null value makes the unboxing
        // of getInteger's result throw NullPointerException.
        if (data.containsKey("fid")) {
            fid = data.getInteger("fid");
        }

        if (data.containsKey("fleet_num")) {
            fleet_num = data.getInteger("fleet_num");
        }

        if (data.containsKey("roomTitle")) {
            roomTitle = data.getString("roomTitle");
        }

        if (data.containsKey("roomIcon")) {
            roomIcon = data.getString("roomIcon");
        }

        if (data.containsKey("bgImg")) {
            bgImg = data.getString("bgImg");
        }

        if (data.containsKey("gameIcon")) {
            gameIcon = data.getString("gameIcon");
        }

        if (data.containsKey("channel_name")) {
            channel_name = data.getString("channel_name");
        }

        if (data.containsKey("token")) {
            token = data.getString("token");
        }

        if (data.containsKey("from")) {
            from = data.getString("from");
        }
    }

    /**
     * Every key is written even when its field is null or 0, so the output always names the same
     * key set that parseData looks for.
     */
    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();

        data.put("cid", cid);

        data.put("typeid", typeid);

        data.put("channel_name", channel_name);

        data.put("type", type);

        data.put("title", title);

        data.put("fid", fid);

        data.put("roomTitle", roomTitle);

        data.put("roomIcon", roomIcon);

        data.put("bgImg", bgImg);

        data.put("gameIcon", gameIcon);

        data.put("fleet_num", fleet_num);

        data.put("token", token);

        data.put("from", from);

        return data;
    }

    /**
     * Only cid, typeid, channel_name, title and fid have setters; the other fields change only
     * through parseData.
     */
    public Integer getCid() {
        return cid;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
    }

    public Integer getTypeid() {
        return typeid;
    }

    public void setTypeid(Integer typeid) {
        this.typeid = typeid;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public String getRoomIcon() {
        return roomIcon;
    }

    public String getBgImg() {
        return bgImg;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public int getFleet_num() {
        return fleet_num;
    }

    public String getToken() {
        return token;
    }

    public String getFrom() {
        return from;
    }
}
