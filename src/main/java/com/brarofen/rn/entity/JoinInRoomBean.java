/*
 * Serializable bag of parameters for entering a room. The three constructors each set a larger
 * leading subset of fields, and the remaining fields are set only through setters. Because
 * table_id has a field initializer of -1, it keeps that value unless the six-argument constructor
 * or setTable_id changes it.
 */
package com.brarofen.rn.entity;

import java.io.Serializable;

public class JoinInRoomBean implements Serializable {

    private int typeid; //房间类型
    private String channel_name;
    private int roomtag; //房型 房间播放模式 1=视频   2=音频   12=小视频
    private boolean ifShowAnimation; //是否显示/隐藏入场动画效果
    private boolean ifShowFloatingWindow;//是否显示/隐藏悬浮框
    /**
     * The field initializer runs before every constructor body, so the two- and four-argument
     * constructors leave this at -1; only the six-argument constructor or the setter gives it
     * another value.
     */
    private int table_id = -1; //	桌子id 默认为-1     桌子有值的时候为预约房 预约房房主自动上麦
    private int entrance_type; //	入口类型id  1=h5  2=native
    /**
     * This is a separate field from typeid above; no constructor sets it, so it stays 0 until
     * setType_id is called.
     */
    private int type_id; //	tag
    private String type_title; //类型字符串	如有 “专场，专业，交友”
    private int below_type_id; //	动态类型  	id
    private String below_type_title; // 动态类型 名称	如有 “歌舞，等”
    private int live; // 秀场直播间

    /**
     * roomtag stays 0 and both flags stay false here, so roomtag holds none of the values 1, 2 or
     * 12 listed on its field.
     */
    public JoinInRoomBean(int typeid, String channel_name) {
        this.typeid = typeid;
        this.channel_name = channel_name;
    }

    public JoinInRoomBean(int typeid, String channel_name, int roomtag, boolean ifShowAnimation) {
        this.typeid = typeid;
        this.channel_name = channel_name;
        this.roomtag = roomtag;
        this.ifShowAnimation = ifShowAnimation;
    }

    /**
     * This is the only constructor that sets ifShowFloatingWindow and table_id; passing -1 keeps
     * the default table value.
     */
    public JoinInRoomBean(int typeid, String channel_name, int roomtag, boolean ifShowAnimation, boolean ifShowFloatingWindow,int table_id) {
        this.typeid = typeid;
        this.channel_name = channel_name;
        this.roomtag = roomtag;
        this.ifShowAnimation = ifShowAnimation;
        this.ifShowFloatingWindow = ifShowFloatingWindow;
        this.table_id = table_id;
    }

    public int getLive() {
        return live;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public int getRoomtag() {
        return roomtag;
    }

    public void setRoomtag(int roomtag) {
        this.roomtag = roomtag;
    }

    public boolean isIfShowAnimation() {
        return ifShowAnimation;
    }

    public void setIfShowAnimation(boolean ifShowAnimation) {
        this.ifShowAnimation = ifShowAnimation;
    }

    public boolean isIfShowFloatingWindow() {
        return ifShowFloatingWindow;
    }

    public void setIfShowFloatingWindow(boolean ifShowFloatingWindow) {
        this.ifShowFloatingWindow = ifShowFloatingWindow;
    }

    public int getTable_id() {
        return table_id;
    }

    public void setTable_id(int table_id) {
        this.table_id = table_id;
    }

    public int getEntrance_type() {
        return entrance_type;
    }

    public void setEntrance_type(int entrance_type) {
        this.entrance_type = entrance_type;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getType_title() {
        return type_title;
    }

    public void setType_title(String type_title) {
        this.type_title = type_title;
    }

    public int getBelow_type_id() {
        return below_type_id;
    }

    public void setBelow_type_id(int below_type_id) {
        this.below_type_id = below_type_id;
    }

    public String getBelow_type_title() {
        return below_type_title;
    }

    public void setBelow_type_title(String below_type_title) {
        this.below_type_title = below_type_title;
    }
}
