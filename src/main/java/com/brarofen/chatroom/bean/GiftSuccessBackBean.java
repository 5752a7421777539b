/*
 * Carries the details of a sent gift: id, count, animation and video sources, receiver uids and
 * display flags. Fifteen values are fixed by the constructors and have no accessors in this class.
 * Price, the full-screen flag, the pag/vap/md5 strings, the attribute list and purpleGift are set
 * after construction through eight setters. The second constructor only turns an int video_sound
 * into text and delegates, so both constructors build the same state.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

import com.brarofen.chatroom.bean.typebean.TypeId33Type5;
public class GiftSuccessBackBean implements Serializable {
    /**
     * price is not a constructor argument, so it stays 0 unless setPrice is called afterwards.
     */
    private int price;
    private String video_app_md5;
    /**
     * This int flag is 0 until setIsFullScreenGift runs.
     */
    private int isFullScreenGift;
    private String pag_app_url;
    /**
     * Attribute rows typed by the nested AttrBean of TypeId33Type5. setList stores the list by
     * reference, not as a copy.
     */
    private List<TypeId33Type5.DataBeanX.AttrBean> list;
    private String vap_app_url;
    private String vap_app_md5;
    /**
     * Defaults to false until setPurpleGift is called. Its getter is named getPurpleGift rather
     * than isPurpleGift.
     */
    private boolean purpleGift;
    private int id;
    private int num;
    private String svga;
    private int showtype;
    private String pic;
    private String title;
    private String gif;
    /**
     * The constructor keeps the caller's list reference, so later edits to that list show through
     * here.
     */
    private List<Integer> uids;
    private int giftime;
    private int tips_type;
    private int is_show;
    private String video_pc_url;
    private String video_app_url;
    private String video_sound;
    private int video_type;

    /**
     * Assigns every argument as given without checks, so null strings and a null uids list are
     * kept.
     */
    public GiftSuccessBackBean(int id, int num, String svga, int showtype, String pic, String title, String gif, List<Integer> uids, int giftime, int tips_type, int is_show, String video_pc_url, String video_app_url, String video_sound, int video_type) {
        this.id = id;
        this.num = num;
        this.svga = svga;
        this.showtype = showtype;
        this.pic = pic;
        this.title = title;
        this.gif = gif;
        this.uids = uids;
        this.giftime = giftime;
        this.tips_type = tips_type;
        this.is_show = is_show;
        this.video_pc_url = video_pc_url;
        this.video_app_url = video_app_url;
        this.video_sound = video_sound;
        this.video_type = video_type;
    }

    /** The same, for the gift answers that carry video_sound as a number. */
    public GiftSuccessBackBean(int id, int num, String svga, int showtype, String pic, String title, String gif, List<Integer> uids, int giftime, int tips_type, int is_show, String video_pc_url, String video_app_url, int video_sound, int video_type) {
        // String.valueOf turns 3 into "3", so the int form lands in the same String field the
        // first constructor fills.
        this(id, num, svga, showtype, pic, title, gif, uids, giftime, tips_type, is_show, video_pc_url, video_app_url, String.valueOf(video_sound), video_type);
    }

    public int getPrice() {
        return price;
    }
    public void setPrice(int price) {
        this.price = price;
    }
    public String getVideo_app_md5() {
        return video_app_md5;
    }
    public void setVideo_app_md5(String video_app_md5) {
        this.video_app_md5 = video_app_md5;
    }
    public int getIsFullScreenGift() {
        return isFullScreenGift;
    }
    public void setIsFullScreenGift(int isFullScreenGift) {
        this.isFullScreenGift = isFullScreenGift;
    }
    public String getPag_app_url() {
        return pag_app_url;
    }
    public void setPag_app_url(String pag_app_url) {
        this.pag_app_url = pag_app_url;
    }
    public List<TypeId33Type5.DataBeanX.AttrBean> getList() {
        return list;
    }
    public void setList(List<TypeId33Type5.DataBeanX.AttrBean> list) {
        this.list = list;
    }
    public String getVap_app_url() {
        return vap_app_url;
    }
    public void setVap_app_url(String vap_app_url) {
        this.vap_app_url = vap_app_url;
    }
    public String getVap_app_md5() {
        return vap_app_md5;
    }
    public void setVap_app_md5(String vap_app_md5) {
        this.vap_app_md5 = vap_app_md5;
    }
    public boolean getPurpleGift() {
        return purpleGift;
    }
    public void setPurpleGift(boolean purpleGift) {
        this.purpleGift = purpleGift;
    }
}
