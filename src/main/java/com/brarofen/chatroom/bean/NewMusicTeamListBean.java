/*
 * Carries room and game identifiers together with a BaseNewKingTeamListPop.BaseTeamListPopBack
 * callback, so a single object can be handed along instead of many arguments. The constructor
 * fills the callback and five core values. The button-image map and the three boolean switches are
 * not constructor arguments, so they start as null and false until their setters run.
 */
package com.brarofen.chatroom.bean;

import com.brarofen.chatroom.pop.BaseNewKingTeamListPop;

import java.io.Serializable;
import java.util.HashMap;

public class NewMusicTeamListBean implements Serializable {

    private int cid;
    private int typeid;
    /**
     * Only stored and returned here; this class never reads it to decide anything.
     */
    private int pListType; // 房间是在队伍D麦页面 还是在队伍A麦页面， 用于退出房间是否需要登录房间，
    private int gameid;
    private String fleetTitilImg;
    /**
     * Null until setFleet_list_button_img is called. The getter returns the same map instance, so
     * entries changed through it are seen by every holder of this bean.
     */
    private HashMap<String, String> fleet_list_button_img; //群邀请按钮图片（ 开麦、邮轮图标等 ）
    /**
     * Stored as given, including null; this class never invokes the callback itself.
     */
    private BaseNewKingTeamListPop.BaseTeamListPopBack teamListPopBack;
    /**
     * Not a constructor argument, so it stays false unless setSameChannelChange(true) is called
     * after construction.
     */
    private boolean sameChannelChange; // 同一个cid 不同game id切换
    private boolean showWelcomeFleet; // 广播php服务器 欢迎加入群。 ， 首次进入时，需要
    private boolean isAdminUser;

    /**
     * Takes the callback first, followed by the five values in field order. No argument is
     * checked, so a null callback, a null image or zero ids are stored exactly as passed.
     */
    public NewMusicTeamListBean(BaseNewKingTeamListPop.BaseTeamListPopBack teamListPopBack, int cid, int typeid, int pListType, int gameid, String fleetTitilImg) {
        this.teamListPopBack = teamListPopBack;
        this.cid = cid;
        this.typeid = typeid;
        this.pListType = pListType;
        this.gameid = gameid;
        this.fleetTitilImg = fleetTitilImg;
    }

    public BaseNewKingTeamListPop.BaseTeamListPopBack getTeamListPopBack() {
        return teamListPopBack;
    }

    public void setTeamListPopBack(BaseNewKingTeamListPop.BaseTeamListPopBack teamListPopBack) {
        this.teamListPopBack = teamListPopBack;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getpListType() {
        return pListType;
    }

    public void setpListType(int pListType) {
        this.pListType = pListType;
    }

    public int getGameid() {
        return gameid;
    }

    public void setGameid(int gameid) {
        this.gameid = gameid;
    }

    public String getFleetTitilImg() {
        return fleetTitilImg;
    }

    public void setFleetTitilImg(String fleetTitilImg) {
        this.fleetTitilImg = fleetTitilImg;
    }

    public void setSameChannelChange(boolean sameChannelChange) {
        this.sameChannelChange = sameChannelChange;
    }

    public boolean isSameChannelChange() {
        return sameChannelChange;
    }

    public boolean isShowWelcomeFleet() {
        return showWelcomeFleet;
    }

    public void setShowWelcomeFleet(boolean showWelcomeFleet) {
        this.showWelcomeFleet = showWelcomeFleet;
    }

    public void setIsAdminUser(boolean adminUser) {
        isAdminUser = adminUser;
    }

    public boolean isAdminUser() {
        return isAdminUser;
    }

    public HashMap<String, String> getFleet_list_button_img() {
        return fleet_list_button_img;
    }

    public void setFleet_list_button_img(HashMap<String, String> fleet_list_button_img) {
        this.fleet_list_button_img = fleet_list_button_img;
    }
}
