/*
 * Carries a server reply: an error code and message, a list of raw JSON objects, quick messages,
 * room details, and a card with games and labels. RoomsBean and CardInfo nest inside it, and
 * CardInfo holds lists of CardGameItem and LabelItem. The outer class and RoomsBean implement
 * Serializable.
 */
package com.brarofen.nim.bean;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CheckImChatBeanV4 implements Serializable {
    /**
     * Under Gson, fields without SerializedName bind to JSON keys that match their field names,
     * such as error_msg and quicks.
     */
    private int error;
    private String error_msg;
    private int is_show_post;
    private QuickMessage quicks;
    /**
     * Entries stay as fastjson JSONObject items, so their fields are read by key rather than bound
     * to a typed class.
     */
    private List<JSONObject> data;
    private RoomsBean rooms;



    /**
     * Bound to the key card_info through Gson's SerializedName; it is public and has no getter.
     */
    @SerializedName("card_info")
    public CardInfo cardInfo;


    public int getError() {
        return this.error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getError_msg() {
        return this.error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public List<JSONObject> getData() {
        return this.data;
    }

    public void setData(List<JSONObject> data) {
        this.data = data;
    }

    /**
     * Returns the quicks field. Because the getter name differs from the key, renaming the field
     * would change which JSON key it binds to.
     */
    public QuickMessage getQuickMessage() {
        return this.quicks;
    }

    public RoomsBean getRooms() {
        return this.rooms;
    }

    /**
     * Only cid has a setter; the other room fields can only be read once parsed.
     */
    public static class RoomsBean implements Serializable {
        private int cid;
        private int roomId;
        private String roomName;
        private int gameId;
        private String gameTypeName;
        private int gameType;
        private int gameUserNum;

        public int getCid() {
            return this.cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public int getRoomId() {
            return this.roomId;
        }

        public String getRoomName() {
            return this.roomName;
        }

        public int getGameId() {
            return this.gameId;
        }

    }

    /**
     * show_type, game_list and label_list are mapped through SerializedName, while interest and
     * desc bind by their own names.
     */
    public static class CardInfo {
        @SerializedName("show_type")
        public int showType;
        public String interest;
        public String desc;
        @SerializedName("game_list")
        public List<CardGameItem> games;
        @SerializedName("label_list")
        public List<LabelItem> labels;
    }

    public static class CardGameItem {
        @SerializedName("game_name")
        public String gameName;
        @SerializedName("app_icon")
        public String icon;
        public String grading;
        @SerializedName("is_official")
        public boolean isOfficial;
        @SerializedName("bg_color")
        public String bgColor;
        @SerializedName("font_color")
        public String fontColor;
    }

    public static class LabelItem {
        @SerializedName("label_name")
        public String labelName;
    }
}
