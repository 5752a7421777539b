/*
 * Models the response to a gift send: an error code and message, details of the sent gift in
 * GiftinfoBean, and a list of TipsData lines. GiftinfoBean groups the gift's display assets
 * (picture, gif, svga, pag, video and vap urls with their md5 values) with integer flags that
 * select how it is shown. Apart from getIs_whole, every accessor returns the stored value
 * unchanged. A few GiftinfoBean fields are public, so they can be written directly as well as
 * through their setters.
 */
package com.brarofen.chatroom.bean;

import com.google.gson.annotations.SerializedName;
import com.brarofen.chatroom.bean.typebean.TypeId33Type5;

import java.io.Serializable;
import java.util.List;

public class NewSendPacketGiftSuccessBean implements Serializable {

    /**
     * Gson reads this from the JSON key error, and also accepts code as an alternate name when
     * reading. It writes the value under error when serializing. The accessors are called getError
     * and setError to match that key rather than the field name.
     */
    @SerializedName(alternate = "code", value = "error")
    private int code; // 错误码
    private String error_msg; // 错误提示.
    private GiftinfoBean giftinfo;//弹幕使用的礼物信息
    /**
     * Has a getter but no setter in this class, so it is filled only by deserialization; it is
     * null when the response carries no data.
     */
    private List<TipsData> data; // 新版礼物详情列表

    public List<TipsData> getData() {
        return data;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public int getError() {
        return code;
    }

    public void setError(int code) {
        this.code = code;
    }

    public GiftinfoBean getGiftinfo() {
        return giftinfo;
    }

    public void setGiftinfo(GiftinfoBean giftinfo) {
        this.giftinfo = giftinfo;
    }

    /**
     * One tip entry; both strings are passed through unchanged, with nothing here parsing remark.
     */
    public static class TipsData implements Serializable {
        private String tips; // 提示语
        private String remark;   //  渐变色.

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    public static class GiftinfoBean implements Serializable {
        private int id;
        private String title;
        private int num;
        private String pic;
        private String gif;
        private String svga;
        /**
         * Stored as the raw int; callers compare it against the codes listed beside it.
         */
        private int showtype;  // 1 普通动画 100 系统礼物 101飞屏 102公屏
        /**
         * Held as a single String rather than a list, so splitting it into individual ids is up to
         * the reader.
         */
        private String uids;  // 礼物的接收者用户id的数组
        public String pag_app_url;  // pag 资源下载地址
        private int isFullScreenGift;   // 结算礼物是否播放滚屏动画
        /**
         * Defaults to 1, so a gift whose value is never supplied counts as shown; 2 is the other
         * value listed.
         */
        private int is_show = 1; // 是否展示（是否发财盒直出结算礼物），1:是、2:否
        private int giftime; // 要显示的大礼物动画时长
        /**
         * Public like pag_app_url and attr, so it can be assigned directly as well as through
         * setTips_type.
         */
        public int tips_type; // 提示类型： tv：电视飞屏、 puv：涂鸦、 scroll：次要提示, 如果是系统消息的话就显示在公屏上， important：重要提示, 重要提示加入弹窗队列
        private int diamond = 0; // 钻石数
        /**
         * Defaults to 0, so a gift without this value makes getIs_whole return false.
         */
        private int is_whole = 0; // 是否奖池奖 1是0否
        public List<TypeId33Type5.DataBeanX.AttrBean> attr; // 头像svga

        // vap 相关字段
        private String video_pc_url;
        private int video_type;
        private String video_app_url;
        private int video_sound;
        /**
         * The app video url and its md5 are separate fields; nothing here checks that they belong
         * together.
         */
        private String video_app_md5;

        // 高配飞屏
        private String vap_app_url;
        private String vap_app_md5;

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

        public int getDiamond() {
            return diamond;
        }

        public void setDiamond(int diamond) {
            this.diamond = diamond;
        }

        /**
         * Converts is_whole to a boolean by an exact comparison with 1, so is_whole = 0 or 2 both
         * give false. There is no setter, so the value comes only from deserialization or the
         * default of 0.
         */
        public boolean getIs_whole() {
            return is_whole == 1;
        }

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public int getGiftime() {
            return giftime;
        }

        public void setGiftime(int giftime) {
            this.giftime = giftime;
        }

        public int getTips_type() {
            return tips_type;
        }

        public void setTips_type(int tips_type) {
            this.tips_type = tips_type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getGif() {
            return gif;
        }

        public void setGif(String gif) {
            this.gif = gif;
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

        public String getUids() {
            return uids;
        }

        public void setUids(String uids) {
            this.uids = uids;
        }

        public String getPag_app_url() {
            return pag_app_url;
        }

        /**
         * Returns the raw int rather than a boolean, so callers compare the value themselves.
         */
        public int isFullScreenGift() {
            return isFullScreenGift;
        }

        public List<TypeId33Type5.DataBeanX.AttrBean> getAttr() {
            return attr;
        }

        public String getVideo_app_md5() {
            return video_app_md5;
        }

        public void setVideo_app_md5(String video_app_md5) {
            this.video_app_md5 = video_app_md5;
        }
    }

}
