/*
 * Holds the data for one gift animation: the sender, either one receiver id or a list of receiver
 * ids, the gift id and price, and several alternative animation sources (an SVGA path, PAG, MP4
 * and VAP URLs with MD5 values). Display flags, download sizes, timing values and marquee
 * background data sit alongside them. Nothing is checked or derived when a value is written. Only
 * isFullScreenGift() interprets a stored value, and copy() builds a partial duplicate from the
 * constructor fields.
 */
package com.brarofen.chatroom.bean;

import com.brarofen.chatroom.bean.typebean.TypeId33Type5;

import java.util.List;

public class FullScreenBean {
    /**
     * Public fields such as this one and the media URLs can be read and written directly or
     * through their accessors. Both routes reach the same field, so going through a setter is not
     * required.
     */
    public int sendUid;
    public String pathSvga;//svga
    public String pag_app_url;//pag
    public String video_app_url;//mp4
    public String video_app_md5;//md5
    public String vap_app_url;//映客
    public String vap_app_md5;//映客MD5
    public int video_sound;
    public int video_type;
    public int giftPrice;
    public int giftId;
    /**
     * Set by the first constructor. The second constructor leaves it at 0 and fills toUids
     * instead, so a reader looking for receivers has to check both.
     */
    public int toUid;//单个用户不为0
    private int timestamp;
    private int type;
    private int type43NeedHeight;
    /**
     * Null unless the list constructor or setToUids was used, and copy() does not carry it over.
     */
    public List<Integer> toUids;
    /**
     * Holds the same List reference that was passed in. copy() hands this reference to the new
     * object, so both beans share one list.
     */
    public List<TypeId33Type5.DataBeanX.AttrBean> list;
    private int giftUserId;
    private int rebroadcastId;
    private String token;
    private boolean isLargeGift = false;
    private long giftDuration = 0;//动画持续时间
    private boolean isHalfScreenAni = false;//是否半屏赠送
    /**
     * Kept as an int rather than a boolean. isFullScreenGift() treats only the value 1 as true,
     * while getIsFullScreenGift() returns the raw number.
     */
    private int isFullScreenGift = 0;//是否是全屏礼物
    private boolean type43GameState = false;//type43游戏状态  true：游戏选择状态(有高度)  false：游戏显示(无高度-宽高) 四个状态切换 播放&改变高度  type = 43
    /**
     * Both sizes start at 0 and are only stored here; no method in this class compares them or
     * computes a percentage.
     */
    private int needLoadFileSize = 0;//二进制文件大小
    private int currLoadFileSize;//当前文件下载百分比
    private boolean isGift = false;//true:返回是礼物格式  false:非礼物格式-消息
    private String wheat_gif;//上麦动画-动态图地址
    private int wheat_frames;//上麦动画-播放帧数
    private boolean addMicWheat = false;//是否有上麦
    private boolean isFlyWheatGift = false;//飞幕礼物播放的中间态
    private boolean isRoyalGift = false;
    private String royalGiftTag;
    private String giftMetricsId;//礼物播放追踪 id

    public FullScreenBean() {
    }

    /**
     * Single-receiver form: it sets toUid and leaves toUids null. Everything else, including
     * sendUid, the PAG and VAP sources and the MD5 values, keeps its default until a setter runs.
     */
    public FullScreenBean(String pathSvga, String video_app_url, int video_sound, int video_type, int giftPrice, int giftId, int toUid, List<TypeId33Type5.DataBeanX.AttrBean> list) {
        this.pathSvga = pathSvga;
        this.video_app_url = video_app_url;
        this.video_sound = video_sound;
        this.video_type = video_type;
        this.giftPrice = giftPrice;
        this.giftId = giftId;
        this.toUid = toUid;
        this.list = list;
    }

    /**
     * Multi-receiver form: it matches the constructor above except that toUids is stored and toUid
     * stays 0. The overload is chosen by the seventh argument, an int versus a List.
     */
    public FullScreenBean(String pathSvga, String video_app_url, int video_sound, int video_type, int giftPrice, int giftId, List<Integer> toUids, List<TypeId33Type5.DataBeanX.AttrBean> list) {
        this.pathSvga = pathSvga;
        this.video_app_url = video_app_url;
        this.video_sound = video_sound;
        this.video_type = video_type;
        this.giftPrice = giftPrice;
        this.giftId = giftId;
        this.toUids = toUids;
        this.list = list;
    }

    public int getSendUid() {
        return sendUid;
    }

    public void setSendUid(int sendUid) {
        this.sendUid = sendUid;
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

    public List<Integer> getToUids() {
        return toUids;
    }

    public void setToUids(List<Integer> toUids) {
        this.toUids = toUids;
    }

    public List<TypeId33Type5.DataBeanX.AttrBean> getList() {
        return list;
    }

    public void setList(List<TypeId33Type5.DataBeanX.AttrBean> list) {
        this.list = list;
    }

    public boolean isLargeGift() {
        return isLargeGift;
    }

    public void setLargeGift(boolean largeGift) {
        isLargeGift = largeGift;
    }

    public long getGiftDuration() {
        return giftDuration;
    }

    public void setGiftDuration(long giftDuration) {
        this.giftDuration = giftDuration;
    }


    /**
     * Builds the duplicate through the single-receiver constructor, so only pathSvga,
     * video_app_url, video_sound, video_type, giftPrice, giftId, toUid and list are copied.
     * toUids, sendUid, the PAG and VAP sources, the MD5 values, token, the flags and the marquee
     * data come back as 0, false or null. Example: a bean with toUids [5, 7] and toUid 0 copies to
     * one with toUid 0 and toUids null.
     */
    public FullScreenBean copy() {
        FullScreenBean fullScreenBean = new FullScreenBean(this.pathSvga, this.video_app_url, this.video_sound, this.video_type, this.giftPrice, this.giftId, this.toUid, this.list);

        return fullScreenBean;
    }

    public boolean isHalfScreenAni() {
        return isHalfScreenAni;
    }

    public void setHalfScreenAni(boolean halfScreenAni) {
        isHalfScreenAni = halfScreenAni;
    }

    /**
     * Returns true only for the stored value 1; 0, 2 and -1 all give false. Example: after
     * setFullScreenGift(2) this returns false while getIsFullScreenGift() returns 2.
     */
    public boolean isFullScreenGift() {
        return isFullScreenGift == 1;
    }

    /**
     * Takes the raw int, with no check limiting it to 0 or 1.
     */
    public void setFullScreenGift(int fullScreenGift) {
        isFullScreenGift = fullScreenGift;
    }

    public String getPag_app_url() {
        return pag_app_url;
    }

    public void setPag_app_url(String pag_app_url) {
        this.pag_app_url = pag_app_url;
    }

    public int getNeedLoadFileSize() {
        return needLoadFileSize;
    }

    public void setNeedLoadFileSize(int needLoadFileSize) {
        this.needLoadFileSize = needLoadFileSize;
    }

    public int getCurrLoadFileSize() {
        return currLoadFileSize;
    }

    public void setCurrLoadFileSize(int currLoadFileSize) {
        this.currLoadFileSize = currLoadFileSize;
    }

    public boolean isType43GameState() {
        return type43GameState;
    }

    /**
     * Writes type43GameState, which is read back through isType43GameState(); this setter's name
     * drops the 43.
     */
    public void setTypeGameState(boolean type43GameState) {
        this.type43GameState = type43GameState;
    }

    public int getType43NeedHeight() {
        return type43NeedHeight;
    }

    /**
     * Writes type43NeedHeight, which is read back through getType43NeedHeight().
     */
    public void setTypeGameNeedHeight(int type43NeedHeight) {
        this.type43NeedHeight = type43NeedHeight;
    }

    /**
     * Pairs with isGift(); the setter keeps the Is prefix while the getter uses the boolean form.
     */
    public void setIsGift(boolean isGift) {
        this.isGift = isGift;
    }

    public boolean isGift() {
        return isGift;
    }

    public String getWheat_gif() {
        return wheat_gif;
    }

    public void setWheat_gif(String wheat_gif) {
        this.wheat_gif = wheat_gif;
    }

    public int getWheat_frames() {
        return wheat_frames;
    }

    public void setWheat_frames(int wheat_frames) {
        this.wheat_frames = wheat_frames;
    }

    public boolean isAddMicWheat() {
        return addMicWheat;
    }

    public void setAddMicWheat(boolean addMicWheat) {
        this.addMicWheat = addMicWheat;
    }

    public boolean isFlyWheatGift() {
        return isFlyWheatGift;
    }

    public void setFlyWheatGift(boolean flyWheatGift) {
        isFlyWheatGift = flyWheatGift;
    }

    /**
     * Raw counterpart of isFullScreenGift(), returning whatever int was last set (0 by default).
     */
    public int getIsFullScreenGift() {
        return this.isFullScreenGift;
    }

    /**
     * token, timestamp, giftUserId, rebroadcastId and type are plain stored values that no
     * constructor or copy() touches.
     */
    public String getToken() {
        return this.token;
    }

    public int getTimestamp() {
        return this.timestamp;
    }

    public int getGiftUserId() {
        return this.giftUserId;
    }

    public int getRebroadcastId() {
        return this.rebroadcastId;
    }

    public int getType() {
        return this.type;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setGiftUserId(int giftUserId) {
        this.giftUserId = giftUserId;
    }

    public void setRebroadcastId(int rebroadcastId) {
        this.rebroadcastId = rebroadcastId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideo_app_md5() {
        return this.video_app_md5;
    }

    public void setVideo_app_md5(String video_app_md5) {
        this.video_app_md5 = video_app_md5;
    }

    public boolean isRoyalGift() {
        return isRoyalGift;
    }

    public void setRoyalGift(boolean royalGift) {
        isRoyalGift = royalGift;
    }

    public String getRoyalGiftTag() {
        return royalGiftTag;
    }

    public void setRoyalGiftTag(String royalGiftTag) {
        this.royalGiftTag = royalGiftTag;
    }

    public String getGiftMetricsId() {
        return giftMetricsId;
    }

    public void setGiftMetricsId(String giftMetricsId) {
        this.giftMetricsId = giftMetricsId;
    }

    /**
     * Declared after the methods but part of the same state. They start at 0, false or null and
     * change only through their setters.
     */
    private int fly_wheat_length;//飞幕礼物的长度
    private int fly_wheat_flying_duration;//飞幕礼物的飞行时长
    private int royalIndexTag;//皇家跑马灯中的位置：0 中间，1 第一个，3 最后一个
    private MarqueeBGData marqueeBGData;//多屏效果的背景角标
    private boolean sendGiftPool;//礼物池送礼
    private String giftIcon;

    public int getFly_wheat_length() {
        return fly_wheat_length;
    }

    public void setFly_wheat_length(int fly_wheat_length) {
        this.fly_wheat_length = fly_wheat_length;
    }

    public int getFly_wheat_flying_duration() {
        return fly_wheat_flying_duration;
    }

    public void setFly_wheat_flying_duration(int fly_wheat_flying_duration) {
        this.fly_wheat_flying_duration = fly_wheat_flying_duration;
    }

    public int getRoyalIndexTag() {
        return royalIndexTag;
    }

    public void setRoyalIndexTag(int royalIndexTag) {
        this.royalIndexTag = royalIndexTag;
    }

    /**
     * Returns the stored object itself, so changes made through the returned reference show in
     * this bean.
     */
    public MarqueeBGData getMarqueeBGData() {
        return marqueeBGData;
    }

    public void setMarqueeBGData(MarqueeBGData marqueeBGData) {
        this.marqueeBGData = marqueeBGData;
    }

    public boolean isSendGiftPool() {
        return sendGiftPool;
    }

    public void setSendGiftPool(boolean sendGiftPool) {
        this.sendGiftPool = sendGiftPool;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    /** 跑马灯背景：图片地址、md5 与宽高比 */
    public static class MarqueeBGData {
        private String url;
        private String md5;
        /**
         * Kept as text; no method here parses or checks it.
         */
        private String radio;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public String getRadio() {
            return radio;
        }

        public void setRadio(String radio) {
            this.radio = radio;
        }
    }
}
