/*
 * A Serializable holder for a gift-sending result, so it can travel in an Intent or Bundle. The
 * constructor fills sixteen fields. The rest, such as purpleGift, giftime, tips_type,
 * isFullScreenGift and the pag, vap and md5 values, keep Java defaults (false, 0 or null) unless
 * set some other way, and after construction their getters return those defaults.
 */
package com.brarofen.nim.gift.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 私聊/群聊送礼成功的结果：礼物面板以 json 回传（字段名同房间送礼结果），私聊送礼也可直接构造。
 * 收礼用户 uids、礼物 id、动画资源（svga / pag / vap / 视频）、表白提示类型 tips_type 与其延迟 giftime（毫秒）。
 */
public class GiftSuccessBackBean implements Serializable {
    private int personCount;
    private int num;
    private String sendName;
    private int sendUid;
    private String svga;
    private String personName;
    private String personImg;
    private List<Integer> uids;
    private int selectItem;
    private int id;
    private int showtype;
    private String pic;
    private String pathSvga;
    private boolean purpleGift;
    private int giftime;
    private int tips_type;
    private int isFullScreenGift;
    private String pag_app_url;
    private List list;
    private String video_pc_url;
    private String video_app_url;
    private String video_app_md5;
    private int video_sound;
    private int video_type;
    private String vap_app_url;
    private String vap_app_md5;

    /**
     * Each argument goes to the field of the same name. id is read back through getGiftId, and
     * video_app_url through getVideo_app_url.
     */
    public GiftSuccessBackBean(int personCount, int num, String sendName, int sendUid, String svga, String personName, String personImg, List<Integer> uids, int selectItem, int id, int showtype, String pic, String video_app_url, int video_sound, int video_type, String pathSvga) {
        this.personCount = personCount;
        this.num = num;
        this.sendName = sendName;
        this.sendUid = sendUid;
        this.svga = svga;
        this.personName = personName;
        this.personImg = personImg;
        this.uids = uids;
        this.selectItem = selectItem;
        this.id = id;
        this.showtype = showtype;
        this.pic = pic;
        this.video_app_url = video_app_url;
        this.video_sound = video_sound;
        this.video_type = video_type;
        this.pathSvga = pathSvga;
    }

    public boolean isPurpleGift() {
        return purpleGift;
    }

    public int getTipstype() {
        return tips_type;
    }

    /**
     * Returns the list given to the constructor as it is, so changes made through it show in this
     * bean.
     */
    public List<Integer> getUids() {
        return uids;
    }

    public int getGiftId() {
        return id;
    }

    public int getGifttime() {
        return giftime;
    }

    public String getPathSvga() {
        return pathSvga;
    }

    public String getVideo_pc_url() {
        return video_pc_url;
    }

    public String getVideo_app_url() {
        return video_app_url;
    }

    public String getVideo_app_md5() {
        return video_app_md5;
    }

    public int getVideo_sound() {
        return video_sound;
    }

    public int getVideo_type() {
        return video_type;
    }

    public String getPag_app_url() {
        return pag_app_url;
    }

    /**
     * Returns the stored int as it is rather than a boolean, so callers compare it against a value
     * themselves.
     */
    public int isFullScreenGift() {
        return isFullScreenGift;
    }

    /**
     * A raw List with no element type, so callers cast the elements themselves.
     */
    public List getList() {
        return list;
    }

    public String getVap_app_url() {
        return vap_app_url;
    }

    public String getVap_app_md5() {
        return vap_app_md5;
    }
}
