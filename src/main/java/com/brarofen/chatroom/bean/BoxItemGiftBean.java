/*
 * A gift record for a box gift, filled in two stages. The long constructor takes the display data:
 * id, count, pictures, title, uid, giftime, box name and count, nickname, and two video addresses
 * with sound and type ints. Setters then add receiveUid, diamond, receivecolor, tid, gold_pic, the
 * animation-location flag and a target location. Most getters simply return their field and do no
 * conversion.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class BoxItemGiftBean implements Serializable {
    /**
     * receiveUid is an int while uid is a string, so comparing the two needs an explicit
     * conversion.
     */
    private int receiveUid;
    private int diamond;
    private String receivecolor;
    private int tid;
    private String gold_pic;
    private int giftId;
    private boolean needAnimLocation;
    /**
     * The setter stores the caller's array itself and the getter returns that same array, so later
     * writes to it by either side are seen by both.
     */
    private int[] toPointLocation;
    private int num;
    private String pathSvga;
    private int svgaShowType;
    private String picCurrentGift;
    private String picCurrentTital;
    private String gifPic;
    private String box_name;
    private int boxnum;
    private String video_pc_url;
    private String video_app_url;
    private int video_sound;
    private int video_type;
    private String uids;
    private int id;
    private String app_gif;
    private int show_type;
    private String pic;
    private String title;
    private String gifpic;
    private String uid;
    private int giftime;
    private int box_num;
    private int arg11;
    private String nickname;

    /**
     * Parameters are positional and many neighbours share a type. Swapping box_num and arg11,
     * video_pc_url and video_app_url, or video_sound and video_type still compiles, so check the
     * order at every call site.
     */
    public BoxItemGiftBean(int id, int num, String app_gif, int show_type, String pic, String title, String gifpic, String uid, int giftime, String box_name, int box_num, int arg11, String nickname, String video_pc_url, String video_app_url, int video_sound, int video_type) {
        this.id = id;
        this.num = num;
        this.app_gif = app_gif;
        this.show_type = show_type;
        this.pic = pic;
        this.title = title;
        this.gifpic = gifpic;
        this.uid = uid;
        this.giftime = giftime;
        this.box_name = box_name;
        this.box_num = box_num;
        this.arg11 = arg11;
        this.nickname = nickname;
        this.video_pc_url = video_pc_url;
        this.video_app_url = video_app_url;
        this.video_sound = video_sound;
        this.video_type = video_type;
    }

    public int getReceiveUid() {
        return receiveUid;
    }
    /**
     * These setter-filled values read 0, null or false until their setter runs, so read them only
     * after the caller has set them.
     */
    public void setReceiveUid(int receiveUid) {
        this.receiveUid = receiveUid;
    }
    public int getDiamond() {
        return diamond;
    }
    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }
    public String getReceivecolor() {
        return receivecolor;
    }
    public void setReceivecolor(String receivecolor) {
        this.receivecolor = receivecolor;
    }
    public int getTid() {
        return tid;
    }
    public void setTid(int tid) {
        this.tid = tid;
    }
    public String getGold_pic() {
        return gold_pic;
    }
    public void setGold_pic(String gold_pic) {
        this.gold_pic = gold_pic;
    }
    public int getGiftId() {
        return giftId;
    }
    /**
     * isNeedAnimLocation and getNeedAnimLocation both return the same field, so either accessor
     * name works for callers.
     */
    public boolean isNeedAnimLocation() {
        return needAnimLocation;
    }
    public boolean getNeedAnimLocation() {
        return needAnimLocation;
    }
    public void setNeedAnimLocation(boolean needAnimLocation) {
        this.needAnimLocation = needAnimLocation;
    }
    public int[] getToPointLocation() {
        return toPointLocation;
    }
    public void setToPointLocation(int[] toPointLocation) {
        this.toPointLocation = toPointLocation;
    }
    public int getNum() {
        return num;
    }
    public String getPathSvga() {
        return pathSvga;
    }
    public int getSvgaShowType() {
        return svgaShowType;
    }
    public String getPicCurrentGift() {
        return picCurrentGift;
    }
    public String getPicCurrentTital() {
        return picCurrentTital;
    }
    public String getGifPic() {
        return gifPic;
    }
    public String getBox_name() {
        return box_name;
    }
    public int getBoxnum() {
        return boxnum;
    }
    public String getVideo_pc_url() {
        return video_pc_url;
    }
    public String getVideo_app_url() {
        return video_app_url;
    }
    public int getVideo_sound() {
        return video_sound;
    }
    public int getVideo_type() {
        return video_type;
    }
    public String getUids() {
        return uids;
    }
}
