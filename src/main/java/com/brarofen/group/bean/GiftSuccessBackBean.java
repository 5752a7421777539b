/*
 * Serializable data holder describing a delivered gift: count, price, id, display and timing
 * values, recipient uids, an attribute list, and the URLs and checksums of its animation assets.
 * It has no logic beyond getters and setters. Every field keeps its Java default (0, false or
 * null) until it is set.
 */
package com.brarofen.group.bean;

import java.io.Serializable;
import java.util.List;

public class GiftSuccessBackBean implements Serializable {
    private boolean isPurpleGift;
    private int num;
    private int price;
    private int id;
    private String svga;
    private String pic;
    private int showtype;
    private int isFullScreenGift;
    /**
     * Left null until setUids is called; the list is stored as given, so later changes made by the
     * caller show through.
     */
    private List<Integer> uids;
    private int gifttime;
    private int tipstype;
    private int is_show;
    /**
     * pag_app_url and list are public yet also have accessors, so they can be read or written
     * either way.
     */
    public String pag_app_url;
    /**
     * Java serialization of this bean also writes this list, which works only if its elements are
     * serializable.
     */
    public List<GiftAttrBean> list;
    private int video_sound;
    private String vap_app_url;
    /**
     * Checksum stored next to vap_app_url, as video_app_md5 is next to video_app_url; nothing in
     * this class compares them.
     */
    private String vap_app_md5;
    private int video_type;
    private String video_pc_url;
    private String video_app_url;
    private String video_app_md5;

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

    public String getVideo_pc_url() {
        return video_pc_url;
    }

    public void setVideo_pc_url(String video_pc_url) {
        this.video_pc_url = video_pc_url;
    }

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    public String getVideo_app_url() {
        return video_app_url;
    }

    public void setVideo_app_url(String video_app_url) {
        this.video_app_url = video_app_url;
    }

    public int getVideo_sound() {
        return video_sound;
    }

    public void setVideo_sound(int video_sound) {
        this.video_sound = video_sound;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSvga() {
        return svga;
    }

    public void setSvga(String svga) {
        this.svga = svga;
    }

    public int getShowtype() {
        return showtype;
    }

    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * getIsFullScreenGift and isFullScreenGift both read the same int field, and
     * setIsFullScreenGift and setFullScreenGift both write it.
     */
    public int getIsFullScreenGift() {
        return isFullScreenGift;
    }

    public void setIsFullScreenGift(int isFullScreenGift) {
        this.isFullScreenGift = isFullScreenGift;
    }

    public List<Integer> getUids() {
        return uids;
    }

    public void setUids(List<Integer> uids) {
        this.uids = uids;
    }

    public int getGifttime() {
        return gifttime;
    }

    public void setGifttime(int gifttime) {
        this.gifttime = gifttime;
    }

    public int getTipstype() {
        return tipstype;
    }

    public void setTipstype(int tipstype) {
        this.tipstype = tipstype;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public String getPag_app_url() {
        return pag_app_url;
    }

    public void setPag_app_url(String pag_app_url) {
        this.pag_app_url = pag_app_url;
    }

    public int isFullScreenGift() {
        return isFullScreenGift;
    }

    public void setFullScreenGift(int fullScreenGift) {
        isFullScreenGift = fullScreenGift;
    }

    public List<GiftAttrBean> getList() {
        return list;
    }

    public void setList(List<GiftAttrBean> list) {
        this.list = list;
    }

    /**
     * isPurpleGift is the only boolean field and defaults to false.
     */
    public boolean isPurpleGift() {
        return isPurpleGift;
    }

    public void setPurpleGift(boolean purpleGift) {
        isPurpleGift = purpleGift;
    }

    public String getVideo_app_md5() {
        return video_app_md5;
    }

    public void setVideo_app_md5(String video_app_md5) {
        this.video_app_md5 = video_app_md5;
    }
}
