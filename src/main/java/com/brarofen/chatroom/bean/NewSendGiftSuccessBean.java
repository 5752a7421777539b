/*
 * Reply to sending a gift: an error code with its message, a GiftinfoBean describing the gift, and
 * a list of DataBean tip entries. GiftinfoBean carries the gift's id, count, price-like diamond
 * value and display flags. It also carries several animation sources (SVGA, GIF, PC and app video,
 * VAP and PAG), with MD5 strings kept beside the video and VAP addresses. Every field is
 * read-only, so values arrive only by reflective filling.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

import com.brarofen.chatroom.bean.typebean.TypeId33Type5;

public class NewSendGiftSuccessBean implements Serializable {
    private int error;
    /**
     * Null when the reply has no giftinfo object; getGiftinfo returns it as stored.
     */
    private GiftinfoBean giftinfo;
    private String error_msg;
    private List<DataBean> data;

    public int getError() {
        return error;
    }
    public GiftinfoBean getGiftinfo() {
        return giftinfo;
    }
    public String getError_msg() {
        return error_msg;
    }
    public List<DataBean> getData() {
        return data;
    }

    public static class GiftinfoBean implements Serializable {
        /**
         * One string rather than a list, unlike the UidsBean list in OpenBoxBean.DataBean.
         */
        private String uids;
        private int id;
        private int num;
        private String svga;
        private int showtype;
        private String pic;
        private String title;
        private String gif;
        private int giftime;
        private int tips_type;
        private int is_show;
        private String video_pc_url;
        private String video_app_url;
        private int video_sound;
        private int video_type;
        private int diamond;
        private String vap_app_url;
        private String vap_app_md5;
        private String pag_app_url;
        /**
         * An int rather than a boolean, so readers compare its value; a missing value reads as 0.
         */
        private int isFullScreenGift;
        /**
         * Uses the same attribute type as OpenBoxBean.DataBean.attr, so any change to
         * TypeId33Type5.DataBeanX.AttrBean reaches both replies.
         */
        private List<TypeId33Type5.DataBeanX.AttrBean> attr;
        private String video_app_md5;

        public String getUids() {
            return uids;
        }
        public int getId() {
            return id;
        }
        public int getNum() {
            return num;
        }
        public String getSvga() {
            return svga;
        }
        public int getShowtype() {
            return showtype;
        }
        public String getPic() {
            return pic;
        }
        public String getTitle() {
            return title;
        }
        public String getGif() {
            return gif;
        }
        public int getGiftime() {
            return giftime;
        }
        public int getTips_type() {
            return tips_type;
        }
        public int getIs_show() {
            return is_show;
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
        public int getDiamond() {
            return diamond;
        }
        public String getVideo_app_md5() {
            return video_app_md5;
        }
        public String getVap_app_url() {
            return vap_app_url;
        }
        public String getVap_app_md5() {
            return vap_app_md5;
        }
        public String getPag_app_url() {
            return pag_app_url;
        }
        public int getIsFullScreenGift() {
            return isFullScreenGift;
        }
        public List<TypeId33Type5.DataBeanX.AttrBean> getAttr() {
            return attr;
        }
    }

    /**
     * What the server asks the sender to confirm (error -1100): the tip and its remark.
     */
    public static class DataBean implements Serializable {
        private String tips;
        private String remark;

        public String getTips() {
            return tips;
        }
        public String getRemark() {
            return remark;
        }
    }
}
