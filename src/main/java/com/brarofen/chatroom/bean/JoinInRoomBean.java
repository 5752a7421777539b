/*
 * Holds the settings for one room entry as a single Serializable value object: a type id, channel
 * name, tag and display flags, plus optional extras such as a previous channel and type, web room
 * details, entrance data and H5 URLs. Callers pick one of four constructors for the core fields
 * and set the rest through setters. Nothing here validates, combines or reacts to the values.
 * Fields left untouched keep Java defaults, except table_id, type_id and below_type_id, which
 * start at -1.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes it from the class shape. Adding, removing
 * or retyping fields changes it, and bytes written before such a change then fail to deserialize
 * with InvalidClassException.
 */
public class JoinInRoomBean implements Serializable {
    private int typeid;
    private String channel_name;
    private int roomtag;
    private boolean ifShowAnimation;
    private boolean ifShowFloatingWindow=false;
    /**
     * The -1 default survives unless the 7- or 8-argument constructor or setTable_id supplies
     * another value.
     */
    private int table_id=-1;//0是开房间
    private boolean isFromCocos;
    /**
     * No constructor touches type_id or below_type_id, so they read -1 until their setters are
     * called.
     */
    private int type_id=-1;
    private String type_title;
    private int below_type_id=-1;
    private String below_type_title;

    private int live;

    public String getBeforeChannel() {
        return beforeChannel;
    }

    public void setBeforeChannel(String beforeChannel) {
        this.beforeChannel = beforeChannel;
    }

    public int getBeforeTypeid() {
        return beforeTypeid;
    }

    public void setBeforeTypeid(int beforeTypeid) {
        this.beforeTypeid = beforeTypeid;
    }

    /**
     * These two fields are declared after the accessors that use them; Java allows this. No
     * constructor sets them, so they read null and 0 until set.
     */
    private String beforeChannel;
    private int beforeTypeid;
    /**
     * Serialization walks this reference too: if WebRoomDetailsBean is not Serializable, writing
     * an instance with a non-null value throws NotSerializableException.
     */
    private WebRoomDetailsBean webRoomDetailsBean;

    public WebRoomDetailsBean getWebRoomDetailsBean() {
        return webRoomDetailsBean;
    }

    public void setWebRoomDetailsBean(WebRoomDetailsBean webRoomDetailsBean) {
        this.webRoomDetailsBean = webRoomDetailsBean;
    }


    private int entrance_type;

    public int getEntrance_type() {
        return entrance_type;
    }

    public void setEntrance_type(int entrance_type) {
        this.entrance_type = entrance_type;
    }

    private boolean ifNeesFinishAcctivity=false;

    public boolean isIfNeesFinishAcctivity() {
        return ifNeesFinishAcctivity;
    }

    /**
     * Returns the same field as isIfNeesFinishAcctivity above, so both readers always agree;
     * removing either one breaks only the callers that use it.
     */
    public boolean getIfNeesFinishAcctivity() {
        return ifNeesFinishAcctivity;
    }

    public void setIfNeesFinishAcctivity(boolean ifNeesFinishAcctivity) {
        this.ifNeesFinishAcctivity = ifNeesFinishAcctivity;
    }

    private String directH5Url;

    public String getDirectH5Url() {
        return directH5Url;
    }

    public void setDirectH5Url(String directH5Url) {
        this.directH5Url = directH5Url;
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

    /**
     * The field and this method share the name isFromCocos, and the setter is setFromCocos.
     * Bean-style tools therefore see a property named fromCocos rather than isFromCocos.
     */
    public boolean isFromCocos() {
        return isFromCocos;
    }

    /**
     * The parameter name differs from the field, so the bare assignment writes the field without
     * needing this.
     */
    public void setFromCocos(boolean fromCocos) {
        isFromCocos = fromCocos;
    }

    private int entrance_position;

    public int getEntrance_position() {
        return entrance_position;
    }

    public void setEntrance_position(int entrance_position) {
        this.entrance_position = entrance_position;
    }
    //进入房间是否清除缓存信息(仅用于站外房间key=8、9)
    private boolean clearRoomWebInfoCache=false;

    public boolean isClearRoomWebInfoCache() {
        return clearRoomWebInfoCache;
    }

    public void setClearRoomWebInfoCache(boolean clearRoomWebInfoCache) {
        this.clearRoomWebInfoCache = clearRoomWebInfoCache;
    }
    private  String cpH5url;

    public String getCpH5url() {
        return cpH5url;
    }

    public void setCpH5url(String cpH5url) {
        this.cpH5url = cpH5url;
    }

    /**
     * Only the four core fields are set. For example, new JoinInRoomBean(3, "a", 1, true) leaves
     * table_id and type_id at -1, isFromCocos and clearRoomWebInfoCache false, and every String
     * other than channel_name null.
     */
    public JoinInRoomBean(int typeid, String channel_name, int roomtag, boolean ifShowAnimation) {
        this.typeid = typeid;
        this.channel_name = channel_name;
        this.roomtag = roomtag;
        this.ifShowAnimation = ifShowAnimation;
    }

    /**
     * Same as the four-argument form, but it also sets clearRoomWebInfoCache. The other fields
     * keep their declared defaults.
     */
    public JoinInRoomBean(int typeid, String channel_name, int roomtag, boolean ifShowAnimation,boolean clearRoomWebInfoCache) {
        this.typeid = typeid;
        this.channel_name = channel_name;
        this.roomtag = roomtag;
        this.ifShowAnimation = ifShowAnimation;
        this.clearRoomWebInfoCache=clearRoomWebInfoCache;
    }

    /**
     * clearRoomWebInfoCache is not a parameter here, so it stays false. Use the eight-argument
     * form when the cache flag is needed together with the table fields.
     */
    public JoinInRoomBean(int typeid, String channel_name, int roomtag, boolean ifShowAnimation, boolean ifShowFloatingWindow, int table_id, boolean isFromCocos) {
        this.typeid = typeid;
        this.channel_name = channel_name;
        this.roomtag = roomtag;
        this.ifShowAnimation = ifShowAnimation;
        this.ifShowFloatingWindow = ifShowFloatingWindow;
        this.table_id = table_id;
        this.isFromCocos = isFromCocos;
    }
    /**
     * Sets every field the other three constructors touch, so it is the only constructor that
     * combines table_id and isFromCocos with the cache flag.
     */
    public JoinInRoomBean(int typeid, String channel_name, int roomtag, boolean ifShowAnimation, boolean ifShowFloatingWindow, int table_id, boolean isFromCocos,boolean clearRoomWebInfoCache) {
        this.typeid = typeid;
        this.channel_name = channel_name;
        this.roomtag = roomtag;
        this.ifShowAnimation = ifShowAnimation;
        this.ifShowFloatingWindow = ifShowFloatingWindow;
        this.table_id = table_id;
        this.isFromCocos = isFromCocos;
        this.clearRoomWebInfoCache=clearRoomWebInfoCache;
    }

}
