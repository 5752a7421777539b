/*
 * Describes one game or channel entry: its family and channel ids, display text and icon, a list
 * of buttons, game identifiers, and how and where it opens (type, position, H5 URL, u3d flag).
 * Route data is kept in TransPara. It is a plain holder with no logic. TransPara is Serializable
 * although the enclosing class is not, and the Serializable join beans hold a field of that type.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class GameRoomBean {
    private int fid;
    private int type;// 家族类型
    private int cid;// 频道ID
    private String channel_name;// 频道名
    private String title;// 标题
    private String content;// 主播或频道描述
    private String type_icon;// 类型图标
    private List<Button> button;
    private int gameid;
    private int verTypeid;
    private int typeid;//游戏类型（1:APP游戏；2:h5游戏)
    private int game_position;//1:左边；2：房间，3顶部 4（房间左侧游戏打开方式）
    private String h5_url;
    /**
     * Public and also exposed through accessors; both reach the same field.
     */
    public int is_u3d;
    /**
     * Starts as an empty string, not null, so readers can call String methods on it before any
     * setter runs.
     */
    private String gameVersion = "";
    private TransPara transPara;

    public int getIs_u3d() {
        return is_u3d;
    }

    public void setIs_u3d(int is_u3d) {
        this.is_u3d = is_u3d;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Button> getButton() {
        return button;
    }

    public void setButton(List<Button> button) {
        this.button = button;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getType_icon() {
        return type_icon;
    }

    public void setType_icon(String type_icon) {
        this.type_icon = type_icon;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    /**
     * gameid and verTypeid have getters but no setters, so no method of this class writes them.
     * They read 0 unless filled by something other than this class's methods.
     */
    public int getGameid() {
        return gameid;
    }

    public int getVerTypeid() {
        return verTypeid;
    }

    public int getGame_position() {
        return game_position;
    }

    public void setGame_position(int game_position) {
        this.game_position = game_position;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    public TransPara getTransPara() {
        return transPara;
    }

    public void setTransPara(TransPara transPara) {
        this.transPara = transPara;
    }

    /**
     * Implements Serializable although GameRoomBean does not. JoinCocosRoomBean and
     * JoinRandomEvenBusBean, both Serializable, keep a field of this type, and Java serialization
     * of them needs it whenever that field is set.
     */
    public static class TransPara implements Serializable {
        private int routeTo;//游戏主播前台站流向  1 小窗，2 全屏； 竖屏直播

        public int getRouteTo() {
            return routeTo;
        }

        public void setRouteTo(int routeTo) {
            this.routeTo = routeTo;
        }
    }

    /**
     * Every field is private with only a getter, so nothing in this class writes them and they
     * keep their defaults unless filled from outside its methods.
     */
    public static class Button {
        private String button;
        private int type;
        private int typeid;
        private int navid;

        public int getType() {
            return type;
        }

        public String getButton() {
            return button;
        }

        public int getTypeid() {
            return typeid;
        }

        public int getNavid() {
            return navid;
        }
    }

}
