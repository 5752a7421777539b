/*
 * Plain holder of what is needed to show a full-screen gift effect: SVGA path, video and VAP URLs
 * with checksums, sound and type values, price, gift id, recipient uid, duration and attributes.
 * Unlike GiftSuccessBackBean, it does not implement Serializable. Most fields are public and also
 * have accessors, so they can be read or written either way.
 */
package com.brarofen.group.bean;

import java.util.List;

public class GroupFullScreenBean {
    public String pathSvga;
    public String video_app_url;
    public int video_sound;
    public int video_type;
    public int giftPrice;
    public int giftId;
    public int toUid;
    /**
     * Private, unlike most of its neighbours, so it is reached only through isFullScreenGift and
     * setFullScreenGift.
     */
    private int isFullScreenGift;
    /**
     * Kept as a long, while the other numeric fields are int.
     */
    public long giftDuration;
    private String vap_app_url;
    private String vap_app_md5;
    public String video_app_md5;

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

    public GroupFullScreenBean() {

    }

    /**
     * Sets only these seven values; isFullScreenGift, giftDuration, the VAP fields, video_app_md5,
     * pag_app_url and list stay at their defaults of 0 or null.
     */
    public GroupFullScreenBean(String pathSvga,String video_app_url,int video_sound,int video_type,
    int giftPrice,int giftId,int toUid) {
        this.pathSvga = pathSvga;
        this.video_app_url = video_app_url;
        this.video_sound = video_sound;
        this.video_type = video_type;
        this.giftPrice = giftPrice;
        this.giftId = giftId;
        this.toUid = toUid;
    }

    public String getPathSvga() {
        return pathSvga;
    }

    public void setPathSvga(String pathSvga) {
        this.pathSvga = pathSvga;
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

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    public int getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(int giftPrice) {
        this.giftPrice = giftPrice;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getToUid() {
        return toUid;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    public String pag_app_url;
    public List<GiftAttrBean> list;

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

    public long getGiftDuration() {
        return giftDuration;
    }

    public void setGiftDuration(long giftDuration) {
        this.giftDuration = giftDuration;
    }

    /**
     * There is no getter for list, so readers use the public field directly.
     */
    public void setList(List<GiftAttrBean> list) {
        this.list = list;
    }

    public String getVideo_app_md5() {
        return video_app_md5;
    }

    public void setVideo_app_md5(String video_app_md5) {
        this.video_app_md5 = video_app_md5;
    }
}
