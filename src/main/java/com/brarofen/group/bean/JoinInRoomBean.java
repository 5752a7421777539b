/*
 * Serializable description of a request to enter a room. It holds the room type and channel name,
 * plus display flags, room tag, table id, a live value, and the entrance source and category
 * details. Three constructors fill progressively more fields. The entrance, category and live
 * fields are set only through setters.
 */
package com.brarofen.group.bean;

import java.io.Serializable;

public class JoinInRoomBean implements Serializable {
    /**
     * typeid and type_id are separate fields: every constructor sets typeid, while type_id changes
     * only through setType_id.
     */
    private int typeid;
    private String channel_name;
    private boolean ifShowAnimation;
    //是否显示悬浮窗
    private boolean ifShowFloatingWindow = false;
    //房间标签
    private int roomtag;
    /**
     * Starts at -1 and changes only through the six-argument constructor or setTable_id, so it
     * stays -1 when neither is used.
     */
    private int table_id = -1;
    /**
     * live has no constructor parameter and defaults to 0.
     */
    private int live;
    /**
     * 意义：进房来源
     * */
    private int entrance_type;
    /**
     * 意义：进房大分类
     * */
    private int type_id;
    /**
     * 意义: 进房大分类名字
     * */
    private String type_title;
    /**
     * 意义：进房小分类
     * */
    private int below_type_id;
    /**
     * 意义: 进房小分类名字
     * */
    private String below_type_title;
    /**
     * 意义: 入口排位
     * */
    private int entrance_position;

    /**
     * Leaves roomtag at 0, ifShowAnimation and ifShowFloatingWindow at false, and table_id at -1.
     */
    public JoinInRoomBean(int typeid, String channel_name) {
        this.typeid = typeid;
        this.channel_name = channel_name;
    }

    /**
     * Same as the two-argument form plus room tag and animation flag; the floating window flag
     * stays false and table_id stays -1.
     */
    public JoinInRoomBean(int typeid, String channel_name, int roomtag, boolean ifShowAnimation) {
        this.typeid = typeid;
        this.channel_name = channel_name;
        this.roomtag = roomtag;
        this.ifShowAnimation = ifShowAnimation;
    }

    /**
     * The only constructor that sets ifShowFloatingWindow and table_id.
     */
    public JoinInRoomBean(int typeid, String channel_name, int roomtag, boolean ifShowAnimation,boolean ifShowFloatingWindow, int table_id) {
        this.typeid = typeid;
        this.channel_name = channel_name;
        this.roomtag = roomtag;
        this.ifShowAnimation = ifShowAnimation;
        this.ifShowFloatingWindow = ifShowFloatingWindow;
        this.table_id = table_id;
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

    public int getLive() {
        return live;
    }

    public void setLive(int live) {
        this.live = live;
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

    public int getEntrance_position() {
        return entrance_position;
    }

    public void setEntrance_position(int entrance_position) {
        this.entrance_position = entrance_position;
    }
}
