/*
 * Public fields, so serializers and callers read them directly. The constructor sets the SVGA
 * path, video address, sound, type, price, gift id and receiver. The PAG and VAP addresses, the
 * MD5 values, list and the full-screen flag stay null or 0 until their setters are called.
 */
package com.brarofen.nim.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 私聊/群聊送礼后交给房间服务播放的全屏动画（转成 json 后按房间的全屏动画字段读取）
 */
public class IMFullScreenBean implements Serializable {
    public String pathSvga;
    public String pag_app_url;
    public String video_app_url;
    public String video_app_md5;
    public String vap_app_url;
    public String vap_app_md5;
    public int video_sound;
    public int video_type;
    public int giftPrice;
    public int giftId;
    public int toUid;
    /**
     * A raw List, so its element type is not checked.
     */
    public List list;
    /**
     * Private with only a setter, so only serialization reads it.
     */
    private int isFullScreenGift;

    public IMFullScreenBean(String pathSvga, String video_app_url, int video_sound, int video_type, int giftPrice, int giftId, int toUid) {
        this.pathSvga = pathSvga;
        this.video_app_url = video_app_url;
        this.video_sound = video_sound;
        this.video_type = video_type;
        this.giftPrice = giftPrice;
        this.giftId = giftId;
        this.toUid = toUid;
    }

    /**
     * The setter name drops the "is" of the field it sets.
     */
    public void setFullScreenGift(int isFullScreenGift) {
        this.isFullScreenGift = isFullScreenGift;
    }

    public void setPag_app_url(String pag_app_url) {
        this.pag_app_url = pag_app_url;
    }

    public void setList(List list) {
        this.list = list;
    }

    public void setVap_app_url(String vap_app_url) {
        this.vap_app_url = vap_app_url;
    }

    public void setVap_app_md5(String vap_app_md5) {
        this.vap_app_md5 = vap_app_md5;
    }

    public void setVideo_app_md5(String video_app_md5) {
        this.video_app_md5 = video_app_md5;
    }
}
