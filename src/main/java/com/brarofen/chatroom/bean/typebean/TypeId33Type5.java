/*
 * Holds an outer cid plus a large data object with user and teacher ids, several resource URLs
 * each next to an MD5 string, integer sound, type and timing codes, a token, a timestamp and a
 * list of attribute entries. Only vap_app_url and vap_app_md5 can be changed after the object
 * exists, through their setters; every other field is read-only. Each attribute entry carries its
 * own SvgaAttrBean.DataBean payload.
 */
package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.SvgaAttrBean;

import java.io.Serializable;
import java.util.List;

public class TypeId33Type5 implements Serializable {
    private DataBeanX data;
    /**
     * Independent of the cid inside DataBeanX. Nothing here copies one to the other, so callers
     * must pick the one they mean.
     */
    private int cid;

    /** The gift animation (the same shape as a gift's animationSvg). */
    public DataBeanX getData() {
        return data;
    }
    public int getCid() {
        return cid;
    }

    public static class DataBeanX implements Serializable {
        private int uid;
        private int teacherid;
        private int cid;
        /**
         * A second cid-style int kept next to cid. Both default to 0, so a 0 cannot be told apart
         * from a value that was never set.
         */
        private int exclude_cid;
        /**
         * A second URL and MD5 pair kept apart from vap_app_url and vap_app_md5. Unlike that pair,
         * it has no setter.
         */
        private String vap_app_url_2;
        private String vap_app_md5_2;
        private String vap_app_url;
        private String vap_app_md5;
        private String svga_app;
        private String video_app_url;
        private boolean gift;
        private int video_sound;
        private int video_type;
        private int giftid;
        private List<AttrBean> attr;
        private int giftime;
        private String video_app_md5;
        private String pag_app_url;
        /**
         * Held as an int even though its getter is named isFullScreenGift(), so callers test it
         * against a number.
         */
        private int fullScreenGift;
        private String wheat_gif;
        private int wheat_frames;
        /**
         * Read through isIs_ignore(); it is false when never set.
         */
        private boolean is_ignore;
        private String token;
        /**
         * A 32-bit int, so a millisecond timestamp would not fit in it.
         */
        private int timestamp;
        private int giftUserId;
        private int type;
        private int rebroadcastId;

        public int getUid() {
            return uid;
        }
        public int getTeacherid() {
            return teacherid;
        }
        public int getCid() {
            return cid;
        }
        public int getExclude_cid() {
            return exclude_cid;
        }
        public String getVap_app_url_2() {
            return vap_app_url_2;
        }
        public String getVap_app_md5_2() {
            return vap_app_md5_2;
        }
        public String getVap_app_url() {
            return vap_app_url;
        }
        /**
         * One of only two setters in the class. Changing the URL does not touch vap_app_md5, so a
         * caller updating one must set the other itself.
         */
        public void setVap_app_url(String vap_app_url) {
            this.vap_app_url = vap_app_url;
        }
        public String getVap_app_md5() {
            return vap_app_md5;
        }
        public void setVap_app_md5(String vap_app_md5) {
            this.vap_app_md5 = vap_app_md5;
        }
        public String getSvga_app() {
            return svga_app;
        }
        public String getVideo_app_url() {
            return video_app_url;
        }
        public boolean isGift() {
            return gift;
        }
        public int getVideo_sound() {
            return video_sound;
        }
        public int getVideo_type() {
            return video_type;
        }
        public int getGiftid() {
            return giftid;
        }
        /**
         * Returns the stored list itself, so changes a caller makes to it show up in this object;
         * it is null when never set.
         */
        public List<AttrBean> getAttr() {
            return attr;
        }
        public int getGiftime() {
            return giftime;
        }
        public String getVideo_app_md5() {
            return video_app_md5;
        }
        public String getPag_app_url() {
            return pag_app_url;
        }
        public int isFullScreenGift() {
            return fullScreenGift;
        }
        public String getWheat_gif() {
            return wheat_gif;
        }
        public int getWheat_frames() {
            return wheat_frames;
        }
        public boolean isIs_ignore() {
            return is_ignore;
        }
        public String getToken() {
            return token;
        }
        public int getTimestamp() {
            return timestamp;
        }
        public int getGiftUserId() {
            return giftUserId;
        }
        public int getType() {
            return type;
        }
        public int getRebroadcastId() {
            return rebroadcastId;
        }

        /**
         * One attribute entry: a type id, a key, a picture, a title, color and size strings, and a
         * nested SvgaAttrBean.DataBean.
         */
        public static class AttrBean implements Serializable {
            private int typeid;
            private String skey;
            private String pic;
            private String title;
            private String color;
            private String size;
            private SvgaAttrBean.DataBean data;

            public SvgaAttrBean.DataBean getData() {
                return data;
            }
            public int getTypeid() {
                return typeid;
            }
            public String getSkey() {
                return skey;
            }
            public String getPic() {
                return pic;
            }
            public String getTitle() {
                return title;
            }
            public String getColor() {
                return color;
            }
            public String getSize() {
                return size;
            }
        }
    }
}
