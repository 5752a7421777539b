/*
 * Holds a user's attributes as a mutable bean, with a getter for every field and a setter for
 * every field except age. These include VIP wealth data, icons, bubble style, a guard list, the
 * avatar and sharing texts. Implementing Serializable lets instances pass through Java
 * serialization. That also requires the referenced TopMsgBean, ChatUserInfo.BubbleApp and
 * ChatUserInfo.ChatUserGuard objects to be serializable when present. Two fields start with
 * non-default values, and one getter turns its stored int into a boolean.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class's shape. Adding,
 * removing or retyping a field changes that value. Bytes written before such a change then fail to
 * deserialize with InvalidClassException.
 */
public class SocketUserInfo implements Serializable {

    private int vipWealthLevel;
    private String font_effect;
    private int vipWealthShowType;
    private String vipWealthUrl;
    /**
     * This value is stored as a double, so fractional ratios survive. Its setter enforces no
     * range.
     */
    private double vipWealthRatio;
    private TopMsgBean topMsg;
    private String grade_pic;
    private String match_user_icon;
    private int uid;
    private String nickname;
    private int viplevel;
    private int vipuid;
    private int teacher;
    private String medal;
    private String vipicon;
    private String color;
    private String pendant;
    private int bubble;
    private ChatUserInfo.BubbleApp bubble_app;
    /**
     * A new instance carries the string "4" until setPlatforms replaces it. Calling
     * setPlatforms(null) stores null rather than restoring this starting value.
     */
    private String platforms = "4";
    /**
     * This is explicitly 0, the same value an int field gets anyway, so the initializer does not
     * change behaviour.
     */
    private int isupdate = 0;
    /**
     * getGuard returns this same list reference, and setGuard stores the caller's list without
     * copying. Changes made through either side show up in this object.
     */
    private List<ChatUserInfo.ChatUserGuard> guard;
    private String avatar;
    private int age;
    private int sex;
    /**
     * This field starts as an empty string, so getTime on a fresh instance returns "" rather than
     * null. Only an explicit setTime(null) makes it null.
     */
    private String time = "";
    private int face;
    private String share_desc;
    private String share_nickname;

    private String share_color;

    public int getVipWealthLevel() {
        return vipWealthLevel;
    }

    public void setVipWealthLevel(int vipWealthLevel) {
        this.vipWealthLevel = vipWealthLevel;
    }

    public String getFont_effect() {
        return font_effect;
    }

    public void setFont_effect(String font_effect) {
        this.font_effect = font_effect;
    }

    /**
     * This getter returns true only when the stored int is exactly 1. For example,
     * setVipWealthShowType(1) reads back true, while 0, 2 or -1 read back false. The original int
     * cannot be recovered through this getter.
     */
    public boolean getVipWealthShowType() {
        return vipWealthShowType == 1;
    }

    public void setVipWealthShowType(int vipWealthShowType) {
        this.vipWealthShowType = vipWealthShowType;
    }

    public String getVipWealthUrl() {
        return vipWealthUrl;
    }

    public void setVipWealthUrl(String vipWealthUrl) {
        this.vipWealthUrl = vipWealthUrl;
    }

    public double getVipWealthRatio() {
        return vipWealthRatio;
    }

    public void setVipWealthRatio(double vipWealthRatio) {
        this.vipWealthRatio = vipWealthRatio;
    }

    public TopMsgBean getTopMsg() {
        return topMsg;
    }

    public void setTopMsg(TopMsgBean topMsg) {
        this.topMsg = topMsg;
    }

    public String getMatch_user_icon() {
        return match_user_icon;
    }

    public void setMatch_user_icon(String match_user_icon) {
        this.match_user_icon = match_user_icon;
    }

    public String getGrade_pic() {
        return grade_pic;
    }

    public void setGrade_pic(String grade_pic) {
        this.grade_pic = grade_pic;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getViplevel() {
        return viplevel;
    }

    public void setViplevel(int viplevel) {
        this.viplevel = viplevel;
    }

    public int getVipuid() {
        return vipuid;
    }

    public void setVipuid(int vipuid) {
        this.vipuid = vipuid;
    }

    public int getTeacher() {
        return teacher;
    }

    public void setTeacher(int teacher) {
        this.teacher = teacher;
    }

    public String getMedal() {
        return medal;
    }

    public void setMedal(String medal) {
        this.medal = medal;
    }

    public String getVipicon() {
        return vipicon;
    }

    public void setVipicon(String vipicon) {
        this.vipicon = vipicon;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getPendant() {
        return pendant;
    }

    public void setPendant(String pendant) {
        this.pendant = pendant;
    }

    public int getBubble() {
        return bubble;
    }

    public void setBubble(int bubble) {
        this.bubble = bubble;
    }

    public ChatUserInfo.BubbleApp getBubble_app() {
        return bubble_app;
    }

    public void setBubble_app(ChatUserInfo.BubbleApp bubble_app) {
        this.bubble_app = bubble_app;
    }

    public String getPlatforms() {
        return platforms;
    }

    public void setPlatforms(String platforms) {
        this.platforms = platforms;
    }

    public int getIsupdate() {
        return isupdate;
    }

    public void setIsupdate(int isupdate) {
        this.isupdate = isupdate;
    }

    public List<ChatUserInfo.ChatUserGuard> getGuard() {
        return guard;
    }

    public void setGuard(List<ChatUserInfo.ChatUserGuard> guard) {
        this.guard = guard;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Age has no setter, so it stays at the int default 0 unless a deserialized or reflectively
     * written value sets the field.
     */
    public int getAge() {
        return age;
    }


    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getFace() {
        return face;
    }

    public void setFace(int face) {
        this.face = face;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public String getShare_nickname() {
        return share_nickname;
    }

    public void setShare_nickname(String share_nickname) {
        this.share_nickname = share_nickname;
    }

    public String getShare_color() {
        return share_color;
    }

    public void setShare_color(String share_color) {
        this.share_color = share_color;
    }

    /**
     * This field is declared after the methods. Field position has no effect on Java
     * serialization, which identifies fields by name.
     */
    private String name_color;

    public String getName_color() {
        return name_color;
    }

    public void setName_color(String name_color) {
        this.name_color = name_color;
    }

}
