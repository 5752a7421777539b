/*
 * Maps a game invitation to and from JSON using seven keys, all read through getters. Five keys
 * are display strings, cid is a room id that can be null, and fid is a plain int. packData writes
 * each key back under the name it was read from.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 游戏邀请：游戏图 gameImg、游戏名 order、邀请人 show_title、区服 game_area_title、说明 show_desc，
 * 以及要进入的房间 cid（为空时没有房间）与开启 id fid
 */
public class GameInviteAttachment extends CustomAttachment {

    private String gameImg;
    private String order;
    private String show_title;
    private String game_area_title;
    private String show_desc;
    /**
     * Kept as a boxed Integer so a missing room can be told apart from room 0; check getCid for
     * null before unboxing it.
     */
    private Integer cid;
    private int fid;

    public GameInviteAttachment() {
        super(BaseCustomAttachmentType.GAME_INVITE);
    }

    @Override
    protected void parseData(JSONObject data) {
        gameImg = data.getString("gameImg");
        order = data.getString("order");
        show_title = data.getString("show_title");
        game_area_title = data.getString("game_area_title");
        show_desc = data.getString("show_desc");
        // getInteger keeps a missing or null cid as null, while getIntValue on the next line turns
        // a missing fid into 0.
        cid = data.getInteger("cid");
        fid = data.getIntValue("fid");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("gameImg", gameImg);
        data.put("order", order);
        data.put("show_title", show_title);
        data.put("game_area_title", game_area_title);
        data.put("show_desc", show_desc);
        // A null cid is put in as a null value, so a round trip keeps it null.
        data.put("cid", cid);
        data.put("fid", fid);
        return data;
    }

    public String getGameImg() {
        return gameImg;
    }

    public String getOrder() {
        return order;
    }

    public String getShow_title() {
        return show_title;
    }

    public String getGame_area_title() {
        return game_area_title;
    }

    public String getShow_desc() {
        return show_desc;
    }

    public Integer getCid() {
        return cid;
    }

    public int getFid() {
        return fid;
    }
}
